/*
 * Builds LiveLocationAggregationProcessor instances for Dagger from three providers: the session
 * ID string, the work-manager provider and the clock. The constructor and create only store the
 * providers. get resolves each provider at call time and hands the values to newInstance, which
 * calls the processor's constructor, so each get call constructs a new processor.
 */
package org.gallarel.android.sdk.internal.session.room.aggregation.livelocation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.gallarel.android.sdk.internal.di.WorkManagerProvider;
import org.gallarel.android.sdk.internal.util.time.Clock;

@ScopeMetadata
@QualifierMetadata("org.gallarel.android.sdk.internal.di.SessionId")
@DaggerGenerated
public final class LiveLocationAggregationProcessor_Factory implements Factory<LiveLocationAggregationProcessor> {
  /**
   * This is a plain String, told apart from other String bindings by the SessionId qualifier
   * recorded on the class.
   */
  private final Provider<String> sessionIdProvider;

  private final Provider<WorkManagerProvider> workManagerProvider;

  private final Provider<Clock> clockProvider;

  public LiveLocationAggregationProcessor_Factory(Provider<String> sessionIdProvider,
      Provider<WorkManagerProvider> workManagerProvider, Provider<Clock> clockProvider) {
    this.sessionIdProvider = sessionIdProvider;
    this.workManagerProvider = workManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public LiveLocationAggregationProcessor get() {
    // The providers are queried in constructor-argument order: session ID, then work manager, then
    // clock.
    return newInstance(sessionIdProvider.get(), workManagerProvider.get(), clockProvider.get());
  }

  public static LiveLocationAggregationProcessor_Factory create(Provider<String> sessionIdProvider,
      Provider<WorkManagerProvider> workManagerProvider, Provider<Clock> clockProvider) {
    return new LiveLocationAggregationProcessor_Factory(sessionIdProvider, workManagerProvider, clockProvider);
  }

  /**
   * This static entry point skips the providers and lets a caller supply the three values
   * directly.
   */
  public static LiveLocationAggregationProcessor newInstance(String sessionId,
      WorkManagerProvider workManagerProvider, Clock clock) {
    return new LiveLocationAggregationProcessor(sessionId, workManagerProvider, clock);
  }
}
