package org.gallarel.android.sdk.internal.session;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.zhuinden.monarchy.Monarchy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.Nullable;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.auth.SessionParamsStore;
import org.gallarel.android.sdk.internal.crypto.OlmMachine;
import org.gallarel.android.sdk.internal.crypto.RustCryptoService;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorker;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorker_MembersInjector;
import org.gallarel.android.sdk.internal.di.MatrixComponent;
import org.gallarel.android.sdk.internal.di.WorkManagerProvider;
import org.gallarel.android.sdk.internal.network.DefaultNetworkConnectivityChecker;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.NetworkConnectivityChecker;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUploadStateTracker;
import org.gallarel.android.sdk.internal.session.content.UploadContentWorker;
import org.gallarel.android.sdk.internal.session.content.UploadContentWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.pushers.AddPusherWorker;
import org.gallarel.android.sdk.internal.session.pushers.AddPusherWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.DeactivateLiveLocationShareWorker;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.DeactivateLiveLocationShareWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker;
import org.gallarel.android.sdk.internal.session.room.send.MultipleEventSendingDispatcherWorker;
import org.gallarel.android.sdk.internal.session.room.send.MultipleEventSendingDispatcherWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.room.send.RedactEventWorker;
import org.gallarel.android.sdk.internal.session.room.send.RedactEventWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.room.send.SendEventWorker;
import org.gallarel.android.sdk.internal.session.room.send.SendEventWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.sync.handler.UpdateUserWorker;
import org.gallarel.android.sdk.internal.session.sync.handler.UpdateUserWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.sync.job.SyncWorker;
import org.gallarel.android.sdk.internal.session.sync.job.SyncWorker_MembersInjector;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.BackgroundDetectionObserver;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

/**
 * Entry point for building the per-session object graph. A session graph is created only through
 * the nested Factory, from the app-wide MatrixComponent plus the parameters of one signed-in
 * session.
 */
@DaggerGenerated
public final class DaggerSessionComponent {
  private static final class Factory implements SessionComponent.Factory {
    @Override
    public SessionComponent create(MatrixComponent matrixComponent, SessionParams params) {
      // Both arguments are checked before anything is built, so a null argument fails here with a
      // NullPointerException rather than later, deep inside a binding.
      Preconditions.checkNotNull(matrixComponent);
      Preconditions.checkNotNull(params);
      return new SessionComponentImpl(matrixComponent, params);
    }
  }

  /**
   * One instance per session. Bindings shared with the whole SDK (task executor, HTTP client,
   * Moshi, context, cache dir and so on) are read from the parent matrixComponent through the
   * small forwarding providers below. Bindings that belong to one session are reached through the
   * Provider fields.
   */
  private static final class SessionComponentImpl implements SessionComponent {
    private final MatrixComponent matrixComponent;

    private Provider<DefaultNetworkConnectivityChecker> defaultNetworkConnectivityCheckerProvider;

    private Provider<RoomAPI> providesRoomAPIProvider;

    private Provider<GlobalErrorHandler> globalErrorHandlerProvider;

    private Provider<DefaultContentUploadStateTracker> defaultContentUploadStateTrackerProvider;

    private Provider<RealmConfiguration> providesRealmConfigurationProvider;

    private Provider<Monarchy> providesMonarchyProvider;

    private Provider<OlmMachine> olmMachineProvider;

    private Provider<CancelSendTracker> cancelSendTrackerProvider;

    private Provider<RustCryptoService> rustCryptoServiceProvider;

    private Provider<WorkManagerProvider> workManagerProvider;

    @Override
    public NetworkConnectivityChecker networkConnectivityChecker() {
      return defaultNetworkConnectivityCheckerProvider.get();
    }

    @Override
    public OlmMachine olmMachine() {
      return olmMachineProvider.get();
    }

    @Override
    public TaskExecutor taskExecutor() {
      // checkNotNullFromComponent throws a NullPointerException if the parent returns null. The
      // parent must therefore always supply a TaskExecutor, even though this call goes straight to
      // the parent rather than through TaskExecutorProvider.
      return Preconditions.checkNotNullFromComponent(matrixComponent.taskExecutor());
    }

    @Override
    public void inject(SendEventWorker sendEventWorker) {
      // Workers are constructed outside this graph, so their dependencies arrive as fields through
      // members injection. A worker must call the matching inject overload before it touches any
      // injected field, because until then those fields are unset. The return value of the private
      // helper is ignored here.
      injectSendEventWorker(sendEventWorker);
    }

    @Override
    public void inject(MultipleEventSendingDispatcherWorker multipleEventSendingDispatcherWorker) {
      injectMultipleEventSendingDispatcherWorker(multipleEventSendingDispatcherWorker);
    }

    @Override
    public void inject(RedactEventWorker redactEventWorker) {
      injectRedactEventWorker(redactEventWorker);
    }

    @Override
    public void inject(UploadContentWorker uploadContentWorker) {
      injectUploadContentWorker(uploadContentWorker);
    }

    @Override
    public void inject(SyncWorker syncWorker) {
      injectSyncWorker(syncWorker);
    }

    @Override
    public void inject(AddPusherWorker addPusherWorker) {
      injectAddPusherWorker(addPusherWorker);
    }

    @Override
    public void inject(UpdateTrustWorker updateTrustWorker) {
      injectUpdateTrustWorker(updateTrustWorker);
    }

    @Override
    public void inject(UpdateUserWorker updateUserWorker) {
      injectUpdateUserWorker(updateUserWorker);
    }

    @Override
    public void inject(DeactivateLiveLocationShareWorker deactivateLiveLocationShareWorker) {
      injectDeactivateLiveLocationShareWorker(deactivateLiveLocationShareWorker);
    }

    /**
     * Each field is set by its own injector call, so one worker's fields come from this session's
     * graph alone. Realm configuration, crypto service and cancel tracker are read from the same
     * Provider fields that other workers use.
     */
    private SendEventWorker injectSendEventWorker(SendEventWorker instance) {
      SendEventWorker_MembersInjector.injectLocalEchoRepository(instance, localEchoRepository());
      SendEventWorker_MembersInjector.injectSendEventTask(instance, defaultSendEventTask());
      SendEventWorker_MembersInjector.injectCryptoService(instance, rustCryptoServiceProvider.get());
      SendEventWorker_MembersInjector.injectCancelSendTracker(instance, cancelSendTrackerProvider.get());
      SendEventWorker_MembersInjector.injectRealmConfiguration(instance, providesRealmConfigurationProvider.get());
      return instance;
    }

    private MultipleEventSendingDispatcherWorker injectMultipleEventSendingDispatcherWorker(
        MultipleEventSendingDispatcherWorker instance) {
      // This worker is handed the WorkManagerProvider and the timeline send helper, so it can
      // queue further work from inside its own run.
      MultipleEventSendingDispatcherWorker_MembersInjector.injectWorkManagerProvider(instance, workManagerProvider.get());
      MultipleEventSendingDispatcherWorker_MembersInjector.injectTimelineSendEventWorkCommon(instance, timelineSendEventWorkCommon());
      MultipleEventSendingDispatcherWorker_MembersInjector.injectLocalEchoRepository(instance, localEchoRepository());
      return instance;
    }

    private RedactEventWorker injectRedactEventWorker(RedactEventWorker instance) {
      RedactEventWorker_MembersInjector.injectRoomAPI(instance, providesRoomAPIProvider.get());
      RedactEventWorker_MembersInjector.injectGlobalErrorReceiver(instance, globalErrorHandlerProvider.get());
      RedactEventWorker_MembersInjector.injectRedactEventTask(instance, defaultRedactEventTask());
      return instance;
    }

    private UploadContentWorker injectUploadContentWorker(UploadContentWorker instance) {
      // This worker takes the most dependencies of any worker here. Adding a field to
      // UploadContentWorker needs a matching injector call in this method, or that field stays
      // unset at runtime.
      UploadContentWorker_MembersInjector.injectFileUploader(instance, fileUploader());
      UploadContentWorker_MembersInjector.injectContentUploadStateTracker(instance, defaultContentUploadStateTrackerProvider.get());
      UploadContentWorker_MembersInjector.injectFileService(instance, defaultFileService());
      UploadContentWorker_MembersInjector.injectCancelSendTracker(instance, cancelSendTrackerProvider.get());
      UploadContentWorker_MembersInjector.injectImageCompressor(instance, imageCompressor());
      UploadContentWorker_MembersInjector.injectImageExitTagRemover(instance, imageExifTagRemover());
      UploadContentWorker_MembersInjector.injectVideoCompressor(instance, videoCompressor());
      UploadContentWorker_MembersInjector.injectThumbnailExtractor(instance, thumbnailExtractor());
      UploadContentWorker_MembersInjector.injectLocalEchoRepository(instance, localEchoRepository());
      UploadContentWorker_MembersInjector.injectTemporaryFileCreator(instance, temporaryFileCreator());
      // A new DefaultClock is created on every injection. The clock is not shared between upload
      // workers.
      UploadContentWorker_MembersInjector.injectClock(instance, new DefaultClock());
      return instance;
    }

    private SyncWorker injectSyncWorker(SyncWorker instance) {
      SyncWorker_MembersInjector.injectSyncTask(instance, defaultSyncTask());
      // SyncWorker receives both the WorkManagerProvider and the work-manager config. With them it
      // can schedule its next run from inside the worker.
      SyncWorker_MembersInjector.injectWorkManagerProvider(instance, workManagerProvider.get());
      SyncWorker_MembersInjector.injectWorkManagerConfig(instance, defaultWorkManagerConfig());
      return instance;
    }

    private AddPusherWorker injectAddPusherWorker(AddPusherWorker instance) {
      AddPusherWorker_MembersInjector.injectAddPusherTask(instance, defaultAddPusherTask());
      return instance;
    }

    private UpdateTrustWorker injectUpdateTrustWorker(UpdateTrustWorker instance) {
      // UpdateTrustWorker and UpdateUserWorker both receive updateTrustWorkerDataRepository().
      // Data written by one worker through it is meant for the other to read.
      UpdateTrustWorker_MembersInjector.injectUpdateTrustWorkerDataRepository(instance, updateTrustWorkerDataRepository());
      return instance;
    }

    private UpdateUserWorker injectUpdateUserWorker(UpdateUserWorker instance) {
      UpdateUserWorker_MembersInjector.injectMonarchy(instance, providesMonarchyProvider.get());
      UpdateUserWorker_MembersInjector.injectUpdateTrustWorkerDataRepository(instance, updateTrustWorkerDataRepository());
      UpdateUserWorker_MembersInjector.injectGetProfileInfoTask(instance, defaultGetProfileInfoTask());
      return instance;
    }

    private DeactivateLiveLocationShareWorker injectDeactivateLiveLocationShareWorker(
        DeactivateLiveLocationShareWorker instance) {
      // The only dependency is the Realm configuration, so this worker opens its own Realm
      // instance from it.
      DeactivateLiveLocationShareWorker_MembersInjector.injectRealmConfiguration(instance, providesRealmConfigurationProvider.get());
      return instance;
    }

    private static final class TestInterceptorProvider implements Provider<TestInterceptor> {
      private final MatrixComponent matrixComponent;

      TestInterceptorProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      @Nullable
      public TestInterceptor get() {
        return matrixComponent.testInterceptor();
      }
    }

    /**
     * The forwarding providers below keep no state beyond the parent reference. Every get() asks
     * matrixComponent again, and whether the same object comes back is decided by the parent's
     * binding, not here. All except TestInterceptorProvider throw on a null from the parent.
     */
    private static final class TaskExecutorProvider implements Provider<TaskExecutor> {
      private final MatrixComponent matrixComponent;

      TaskExecutorProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public TaskExecutor get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.taskExecutor());
      }
    }

    private static final class SessionParamsStoreProvider implements Provider<SessionParamsStore> {
      private final MatrixComponent matrixComponent;

      SessionParamsStoreProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public SessionParamsStore get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.sessionParamsStore());
      }
    }

    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final MatrixComponent matrixComponent;

      SessionManagerProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.sessionManager());
      }
    }

    private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final MatrixComponent matrixComponent;

      OkHttpClientProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.okHttpClient());
      }
    }

    private static final class MoshiProvider implements Provider<Moshi> {
      private final MatrixComponent matrixComponent;

      MoshiProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public Moshi get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.moshi());
      }
    }

    private static final class MatrixCoroutineDispatchersProvider implements Provider<MatrixCoroutineDispatchers> {
      private final MatrixComponent matrixComponent;

      MatrixCoroutineDispatchersProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public MatrixCoroutineDispatchers get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers());
      }
    }

    private static final class MatrixConfigurationProvider implements Provider<MatrixConfiguration> {
      private final MatrixComponent matrixComponent;

      MatrixConfigurationProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public MatrixConfiguration get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration());
      }
    }

    private static final class LightweightSettingsStorageProvider implements Provider<LightweightSettingsStorage> {
      private final MatrixComponent matrixComponent;

      LightweightSettingsStorageProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public LightweightSettingsStorage get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.lightweightSettingsStorage());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final MatrixComponent matrixComponent;

      ContextProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.context());
      }
    }

    /**
     * Provides a File, the cache directory taken from the parent component. Callers receive the
     * directory object, not a fresh temporary file.
     */
    private static final class CacheDirProvider implements Provider<File> {
      private final MatrixComponent matrixComponent;

      CacheDirProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public File get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.cacheDir());
      }
    }

    private static final class BackgroundDetectionObserverProvider implements Provider<BackgroundDetectionObserver> {
      private final MatrixComponent matrixComponent;

      BackgroundDetectionObserverProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public BackgroundDetectionObserver get() {
        return Preconditions.checkNotNullFromComponent(matrixComponent.backgroundDetectionObserver());
      }
    }
  }
}
