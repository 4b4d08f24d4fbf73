/*
 * Fills the injectable fields of an already constructed SendEventWorker from five Dagger
 * providers, for a worker object that is not built through its own constructor. The instance
 * constructor or create() stores the providers, and injectMembers then pulls one value from each
 * provider and hands it to the matching static inject method. Each static method writes one field
 * by plain assignment, so those fields on SendEventWorker must be non-private and visible within
 * this package. Values are set in a fixed order: local echo repository, send task, crypto service,
 * cancel tracker, then Realm configuration.
 */
package org.gallarel.android.sdk.internal.session.room.send;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.internal.crypto.tasks.SendEventTask;
import org.gallarel.android.sdk.internal.di.SessionDatabase;

/**
 * Lists the qualifier used by one of the injected values, so the RealmConfiguration set below is
 * the one bound under SessionDatabase rather than an unqualified one.
 */
@QualifierMetadata("org.gallarel.android.sdk.internal.di.SessionDatabase")
@DaggerGenerated
public final class SendEventWorker_MembersInjector implements MembersInjector<SendEventWorker> {
  private final Provider<LocalEchoRepository> localEchoRepositoryProvider;

  private final Provider<SendEventTask> sendEventTaskProvider;

  private final Provider<CryptoService> cryptoServiceProvider;

  private final Provider<CancelSendTracker> cancelSendTrackerProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs, so building this
   * injector never creates any dependency.
   */
  public SendEventWorker_MembersInjector(Provider<LocalEchoRepository> localEchoRepositoryProvider,
      Provider<SendEventTask> sendEventTaskProvider, Provider<CryptoService> cryptoServiceProvider,
      Provider<CancelSendTracker> cancelSendTrackerProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.localEchoRepositoryProvider = localEchoRepositoryProvider;
    this.sendEventTaskProvider = sendEventTaskProvider;
    this.cryptoServiceProvider = cryptoServiceProvider;
    this.cancelSendTrackerProvider = cancelSendTrackerProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor; swapping two providers of
   * different types would fail to compile, but the order must still match the field order used by
   * injectMembers.
   */
  public static MembersInjector<SendEventWorker> create(
      Provider<LocalEchoRepository> localEchoRepositoryProvider,
      Provider<SendEventTask> sendEventTaskProvider, Provider<CryptoService> cryptoServiceProvider,
      Provider<CancelSendTracker> cancelSendTrackerProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new SendEventWorker_MembersInjector(localEchoRepositoryProvider, sendEventTaskProvider, cryptoServiceProvider, cancelSendTrackerProvider, realmConfigurationProvider);
  }

  /**
   * Resolves every provider again on each call, so injecting twice may give the worker new
   * objects, depending on how each provider is scoped. If any get() throws, the fields set before
   * it stay set and the later ones are left untouched. No null check is made; a provider returning
   * null leaves that field null.
   */
  @Override
  public void injectMembers(SendEventWorker instance) {
    injectLocalEchoRepository(instance, localEchoRepositoryProvider.get());
    injectSendEventTask(instance, sendEventTaskProvider.get());
    injectCryptoService(instance, cryptoServiceProvider.get());
    injectCancelSendTracker(instance, cancelSendTrackerProvider.get());
    injectRealmConfiguration(instance, realmConfigurationProvider.get());
  }

  /**
   * Static so callers can set this single field without holding providers, for example when
   * supplying a ready object by hand.
   */
  @InjectedFieldSignature("org.gallarel.android.sdk.internal.session.room.send.SendEventWorker.localEchoRepository")
  public static void injectLocalEchoRepository(SendEventWorker instance,
      LocalEchoRepository localEchoRepository) {
    instance.localEchoRepository = localEchoRepository;
  }

  @InjectedFieldSignature("org.gallarel.android.sdk.internal.session.room.send.SendEventWorker.sendEventTask")
  public static void injectSendEventTask(SendEventWorker instance, SendEventTask sendEventTask) {
    instance.sendEventTask = sendEventTask;
  }

  @InjectedFieldSignature("org.gallarel.android.sdk.internal.session.room.send.SendEventWorker.cryptoService")
  public static void injectCryptoService(SendEventWorker instance, CryptoService cryptoService) {
    instance.cryptoService = cryptoService;
  }

  @InjectedFieldSignature("org.gallarel.android.sdk.internal.session.room.send.SendEventWorker.cancelSendTracker")
  public static void injectCancelSendTracker(SendEventWorker instance,
      CancelSendTracker cancelSendTracker) {
    instance.cancelSendTracker = cancelSendTracker;
  }

  /**
   * Carries the SessionDatabase qualifier so the configuration passed here is understood as the
   * session database one, matching the qualifier recorded on the class.
   */
  @SessionDatabase
  @InjectedFieldSignature("org.gallarel.android.sdk.internal.session.room.send.SendEventWorker.realmConfiguration")
  public static void injectRealmConfiguration(SendEventWorker instance,
      RealmConfiguration realmConfiguration) {
    instance.realmConfiguration = realmConfiguration;
  }
}
