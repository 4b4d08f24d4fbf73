/*
 * Supplies EncryptedReferenceAggregationProcessor instances, which take no dependencies, through a
 * single shared factory object.
 */
package org.gallarel.android.sdk.internal.session.room.aggregation.utd;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EncryptedReferenceAggregationProcessor_Factory implements Factory<EncryptedReferenceAggregationProcessor> {
  @Override
  public EncryptedReferenceAggregationProcessor get() {
    // A new processor is still constructed on each call; only the factory object is shared.
    return newInstance();
  }

  public static EncryptedReferenceAggregationProcessor_Factory create() {
    // The same factory is returned every time; the holder class is loaded, and its instance
    // created, on the first use of create.
    return InstanceHolder.INSTANCE;
  }

  public static EncryptedReferenceAggregationProcessor newInstance() {
    return new EncryptedReferenceAggregationProcessor();
  }

  private static final class InstanceHolder {
    private static final EncryptedReferenceAggregationProcessor_Factory INSTANCE = new EncryptedReferenceAggregationProcessor_Factory();
  }
}
