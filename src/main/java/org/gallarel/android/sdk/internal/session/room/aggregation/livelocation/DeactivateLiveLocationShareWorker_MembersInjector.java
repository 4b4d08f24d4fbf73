/*
 * Sets the session-database Realm configuration on a DeactivateLiveLocationShareWorker that has
 * already been constructed. create wraps a provider of the configuration. injectMembers takes one
 * value from that provider on each call and passes it to the static injectRealmConfiguration,
 * which writes the worker's field. Because that method is static, it can also be called with a
 * configuration obtained some other way.
 */
package org.gallarel.android.sdk.internal.session.room.aggregation.livelocation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import org.gallarel.android.sdk.internal.di.SessionDatabase;

@QualifierMetadata("org.gallarel.android.sdk.internal.di.SessionDatabase")
@DaggerGenerated
public final class DeactivateLiveLocationShareWorker_MembersInjector implements MembersInjector<DeactivateLiveLocationShareWorker> {
  /**
   * The provider is asked again on every injectMembers call, so whether each worker gets the same
   * configuration depends on how the provider is bound.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public DeactivateLiveLocationShareWorker_MembersInjector(
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  public static MembersInjector<DeactivateLiveLocationShareWorker> create(
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new DeactivateLiveLocationShareWorker_MembersInjector(realmConfigurationProvider);
  }

  @Override
  public void injectMembers(DeactivateLiveLocationShareWorker instance) {
    injectRealmConfiguration(instance, realmConfigurationProvider.get());
  }

  /**
   * The SessionDatabase qualifier records that this field takes the configuration bound for the
   * session database, not any other Realm configuration.
   */
  @SessionDatabase
  @InjectedFieldSignature("org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.DeactivateLiveLocationShareWorker.realmConfiguration")
  public static void injectRealmConfiguration(DeactivateLiveLocationShareWorker instance,
      RealmConfiguration realmConfiguration) {
    // The field is assigned directly, so realmConfiguration on the worker must be visible from
    // this package, and nothing here rejects a null value.
    instance.realmConfiguration = realmConfiguration;
  }
}
