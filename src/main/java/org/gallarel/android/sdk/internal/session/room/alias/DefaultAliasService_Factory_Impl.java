/*
 * Adapts DefaultAliasService_Factory to the DefaultAliasService.Factory interface, so callers can
 * request a service by room ID.
 */
package org.gallarel.android.sdk.internal.session.room.alias;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class DefaultAliasService_Factory_Impl implements DefaultAliasService.Factory {
  private final DefaultAliasService_Factory delegateFactory;

  DefaultAliasService_Factory_Impl(DefaultAliasService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultAliasService create(String roomId) {
    return delegateFactory.get(roomId);
  }

  public static Provider<DefaultAliasService.Factory> create(
      DefaultAliasService_Factory delegateFactory) {
    // Wraps the single adapter in an InstanceFactory, so every get on the returned provider yields
    // that same adapter object.
    return InstanceFactory.create(new DefaultAliasService_Factory_Impl(delegateFactory));
  }
}
