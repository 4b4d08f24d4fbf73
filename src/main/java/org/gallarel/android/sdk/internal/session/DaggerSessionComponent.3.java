package org.gallarel.android.sdk.internal.session;
import com.zhuinden.monarchy.Monarchy;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor;
import org.gallarel.android.sdk.internal.crypto.RustCryptoService;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultEncryptEventTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask;
import org.gallarel.android.sdk.internal.database.RealmSessionProvider;
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.di.MatrixComponent;
import org.gallarel.android.sdk.internal.di.WorkManagerProvider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.RequestModule_ProvidesRequestExecutorFactory;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.content.ImageCompressor;
import org.gallarel.android.sdk.internal.session.content.ImageExifTagRemover;
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor;
import org.gallarel.android.sdk.internal.session.content.VideoCompressor;
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask;
import org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask;
import org.gallarel.android.sdk.internal.session.filter.FilterApi;
import org.gallarel.android.sdk.internal.session.identity.DefaultEnsureIdentityTokenTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask;
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider;
import org.gallarel.android.sdk.internal.session.identity.db.RealmIdentityStore;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI;
import org.gallarel.android.sdk.internal.session.openid.OpenIdModule_ProvidesOpenIdAPIFactory;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask;
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPusherTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultConditionResolver;
import org.gallarel.android.sdk.internal.session.pushers.PushersAPI;
import org.gallarel.android.sdk.internal.session.pushers.PushersModule_ProvidesPushersAPIFactory;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultProcessEventForPushTask;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultPushRuleService;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.RoomDataSource;
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomBodyBuilder;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomFromLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultLoadRoomMembersTask;
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineSendEventWorkCommon;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask;
import org.gallarel.android.sdk.internal.session.sync.SyncAPI;
import org.gallarel.android.sdk.internal.session.sync.SyncRequestStateTracker;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler;
import org.gallarel.android.sdk.internal.session.sync.SyncTaskSequencer;
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomFullyReadHandler;
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore;
import org.gallarel.android.sdk.internal.session.workmanager.DefaultWorkManagerConfig;
import org.gallarel.android.sdk.internal.util.TemporaryFileCreator;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerSessionComponent {

  /**
   * Each private method below builds a new object on every call, with no caching. Only the
   * Provider fields can hand out shared instances, and only through get().
   */
  private static final class SessionComponentImpl implements SessionComponent {
    /**
     * This is the parent component. Every dependency that comes from it is read through
     * Preconditions.checkNotNullFromComponent, which throws NullPointerException if the parent
     * returns null.
     */
    private final MatrixComponent matrixComponent;

    /**
     * These are the per-session inputs. credentials() derives a Credentials value from them on
     * each call.
     */
    private final SessionParams sessionParams;

    private Provider<RealmSessionProvider> realmSessionProvider;

    /**
     * The session id and the user id are both Provider<String>. Arguments passed in the wrong
     * position still compile, so argument order against each constructor is the only guard.
     */
    private Provider<String> providesSessionIdProvider;

    private Provider<String> providesUserIdProvider;

    private Provider<RealmConfiguration> providesRealmConfigurationProvider;

    private Provider<Monarchy> providesMonarchyProvider;

    private Provider<SyncTaskSequencer> syncTaskSequencerProvider;

    private Provider<DisabledContentScannerService> disabledContentScannerServiceProvider;

    private Provider<TimelineInput> timelineInputProvider;

    private Provider<WorkManagerProvider> workManagerProvider;

    private Provider<DefaultTypingUsersTracker> defaultTypingUsersTrackerProvider;

    private Provider<IdentityAccessTokenProvider> identityAccessTokenProvider;

    private Provider<CryptoSessionInfoProvider> cryptoSessionInfoProvider;

    private Provider<RustCryptoService> rustCryptoServiceProvider;

    private Provider<DefaultRoomGetter> defaultRoomGetterProvider;

    private Provider<DefaultPushRuleService> defaultPushRuleServiceProvider;

    private Provider<File> providesFilesDirProvider;

    private Provider<RealmIdentityStore> realmIdentityStoreProvider;

    private Provider<GlobalErrorHandler> globalErrorHandlerProvider;

    private Provider<FilterApi> providesFilterApiProvider;

    private Provider<SyncAPI> providesSyncAPIProvider;

    private Provider<SyncRequestStateTracker> syncRequestStateTrackerProvider;

    private Provider<DefaultSession> defaultSessionProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<DirectoryAPI> providesDirectoryAPIProvider;

    private Provider<OkHttpClient> providesProgressOkHttpClientProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<SessionListeners> sessionListenersProvider;

    private Provider<OkHttpClient> providesOkHttpClientWithCertificateProvider;

    private Provider<RoomAPI> providesRoomAPIProvider;

    private Provider<ProfileAPI> providesProfileAPIProvider;

    private DefaultConditionResolver defaultConditionResolver() {
      // The resolver needs the current user id to evaluate conditions that compare against the
      // user.
      return new DefaultConditionResolver(defaultRoomGetterProvider.get(), providesUserIdProvider.get());
    }

    private PushRuleFinder pushRuleFinder() {
      return new PushRuleFinder(defaultConditionResolver());
    }

    private EventDecryptor eventDecryptor() {
      return new EventDecryptor(decryptRoomEventUseCase());
    }

    private DefaultProcessEventForPushTask defaultProcessEventForPushTask() {
      // This assembles push evaluation from the rule service, a new rule finder, the user id, and
      // a new decryptor.
      return new DefaultProcessEventForPushTask(
          defaultPushRuleServiceProvider.get(), 
          pushRuleFinder(), 
          providesUserIdProvider.get(), 
          eventDecryptor());
    }

    private PresenceSyncHandler presenceSyncHandler() {
      // A null matrixConfiguration fails here, when the handler is built, rather than later inside
      // presence handling.
      return new PresenceSyncHandler(Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    private SyncResponseHandler syncResponseHandler() {
      // The argument order must match the SyncResponseHandler constructor exactly. The session id
      // goes second, and the user id is never passed here.
      return new SyncResponseHandler(
          providesMonarchyProvider.get(), 
          providesSessionIdProvider.get(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.sessionManager()), 
          sessionListenersProvider.get(), 
          roomSyncHandler(), 
          userAccountDataSyncHandler(), 
          syncResponsePostTreatmentAggregatorHandler(), 
          rustCryptoServiceProvider.get(), 
          syncTokenStore(), 
          defaultProcessEventForPushTask(), 
          defaultPushRuleServiceProvider.get(), 
          presenceSyncHandler(), 
          new DefaultClock(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    private RealmUserStore realmUserStore() {
      return new RealmUserStore(providesMonarchyProvider.get());
    }

    private InitialSyncResponseParser initialSyncResponseParser() {
      // The parser takes Moshi from the parent component and the ephemeral store file produced by
      // this component.
      return new InitialSyncResponseParser(Preconditions.checkNotNullFromComponent(matrixComponent.moshi()), roomSyncEphemeralTemporaryStoreFile());
    }

    private DefaultFilterRepository defaultFilterRepository() {
      return new DefaultFilterRepository(providesMonarchyProvider.get());
    }

    private DefaultSaveFilterTask defaultSaveFilterTask() {
      return new DefaultSaveFilterTask(
          providesUserIdProvider.get(), 
          providesFilterApiProvider.get(), 
          defaultFilterRepository(), 
          globalErrorHandlerProvider.get());
    }

    private DefaultGetCurrentFilterTask defaultGetCurrentFilterTask() {
      // defaultFilterRepository() runs twice for this task, once directly and once inside
      // defaultSaveFilterTask(). The result is two repository objects that share one Monarchy, not
      // one shared repository.
      return new DefaultGetCurrentFilterTask(
          defaultFilterRepository(), 
          homeServerCapabilitiesDataSource(), 
          defaultSaveFilterTask(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    private DefaultSyncTask defaultSyncTask() {
      // syncTokenStore() and roomSyncEphemeralTemporaryStoreFile() are also reached through
      // syncResponseHandler() and initialSyncResponseParser(). Every factory call in this graph
      // runs again each time defaultSyncTask() is called.
      return new DefaultSyncTask(
          providesSyncAPIProvider.get(), 
          providesUserIdProvider.get(), 
          syncResponseHandler(), 
          syncRequestStateTrackerProvider.get(), 
          syncTokenStore(), 
          realmUserStore(), 
          defaultSessionProvider.get(), 
          sessionListenersProvider.get(), 
          syncTaskSequencerProvider.get(), 
          globalErrorHandlerProvider.get(), 
          providesFilesDirProvider.get(), 
          initialSyncResponseParser(), 
          roomSyncEphemeralTemporaryStoreFile(), 
          new DefaultClock(), 
          defaultGetHomeServerCapabilitiesTask(), 
          defaultGetCurrentFilterTask());
    }

    private ReadReceiptsSummaryMapper readReceiptsSummaryMapper() {
      return new ReadReceiptsSummaryMapper(realmSessionProvider.get());
    }

    private TimelineEventMapper timelineEventMapper() {
      return new TimelineEventMapper(readReceiptsSummaryMapper());
    }

    private LocalEchoRepository localEchoRepository() {
      return new LocalEchoRepository(
          providesMonarchyProvider.get(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.taskExecutor()), 
          realmSessionProvider.get(), 
          roomSummaryUpdater(), 
          timelineInputProvider.get(), 
          timelineEventMapper(), 
          new DefaultClock());
    }

    private DefaultEncryptEventTask defaultEncryptEventTask() {
      // DoubleCheck.lazy wraps the crypto provider so RustCryptoService is not obtained when this
      // task is built, only on the first Lazy.get(). Dagger's Lazy then returns that same instance
      // on every later get(). Replacing it with rustCryptoServiceProvider.get() would force the
      // crypto service into existence whenever an encrypt task is assembled.
      return new DefaultEncryptEventTask(localEchoRepository(), DoubleCheck.lazy(rustCryptoServiceProvider));
    }

    private RoomDataSource roomDataSource() {
      return new RoomDataSource(providesMonarchyProvider.get());
    }

    private CryptoSessionInfoProvider cryptoSessionInfoProvider() {
      // This method creates a new CryptoSessionInfoProvider from Monarchy and the user id each
      // time. defaultLoadRoomMembersTask() calls this method, not the provider field of the same
      // name.
      return new CryptoSessionInfoProvider(providesMonarchyProvider.get(), providesUserIdProvider.get());
    }

    private DefaultLoadRoomMembersTask defaultLoadRoomMembersTask() {
      // The crypto service is passed lazily here as well, so loading members does not itself
      // create RustCryptoService until the task calls get().
      return new DefaultLoadRoomMembersTask(
          providesRoomAPIProvider.get(), 
          providesMonarchyProvider.get(), 
          roomDataSource(), 
          syncTokenStore(), 
          roomSummaryUpdater(), 
          roomMemberEventHandler(), 
          cryptoSessionInfoProvider(), 
          DoubleCheck.lazy(rustCryptoServiceProvider), 
          globalErrorHandlerProvider.get(), 
          new DefaultClock());
    }

    private RoomAliasAvailabilityChecker roomAliasAvailabilityChecker() {
      return new RoomAliasAvailabilityChecker(
          providesUserIdProvider.get(), 
          providesDirectoryAPIProvider.get(), 
          globalErrorHandlerProvider.get());
    }

    private DefaultSetReadMarkersTask defaultSetReadMarkersTask() {
      // RoomFullyReadHandler is constructed inline with no dependencies, so each read-marker task
      // gets its own instance.
      return new DefaultSetReadMarkersTask(
          providesRoomAPIProvider.get(), 
          providesMonarchyProvider.get(), 
          new RoomFullyReadHandler(), 
          readReceiptHandler(), 
          providesUserIdProvider.get(), 
          globalErrorHandlerProvider.get(), 
          new DefaultClock(), 
          defaultHomeServerCapabilitiesService(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers()));
    }

    private OpenIdAPI openIdAPI() {
      // A new OpenIdAPI is created from the shared Retrofit on each call. Only the Retrofit
      // instance comes from a Provider.
      return OpenIdModule_ProvidesOpenIdAPIFactory.providesOpenIdAPI(providesRetrofitProvider.get());
    }

    private DefaultGetOpenIdTokenTask defaultGetOpenIdTokenTask() {
      return new DefaultGetOpenIdTokenTask(
          providesUserIdProvider.get(), 
          openIdAPI(), 
          globalErrorHandlerProvider.get());
    }

    private DefaultEnsureIdentityTokenTask defaultEnsureIdentityTokenTask() {
      // The certificate-pinned OkHttpClient is wrapped in a Lazy, so that client is requested only
      // when the task first calls get() and is reused after that. The plain client and the
      // progress client are separate Provider<OkHttpClient> fields of the same type, so only the
      // field name tells them apart.
      return new DefaultEnsureIdentityTokenTask(
          realmIdentityStoreProvider.get(), 
          retrofitFactory(), 
          DoubleCheck.lazy(providesOkHttpClientWithCertificateProvider), 
          defaultGetOpenIdTokenTask(), 
          new DefaultIdentityRegisterTask());
    }

    private TemporaryFileCreator temporaryFileCreator() {
      return new TemporaryFileCreator(Preconditions.checkNotNullFromComponent(matrixComponent.context()));
    }

    private DefaultContentUrlResolver defaultContentUrlResolver() {
      // The content scanner service is read from its Provider, while the server connection config
      // is resolved through a method call each time.
      return new DefaultContentUrlResolver(homeServerConnectionConfig(), disabledContentScannerServiceProvider.get());
    }

    private FileUploader fileUploader() {
      return new FileUploader(
          providesOkHttpClientProvider.get(), 
          globalErrorHandlerProvider.get(), 
          defaultHomeServerCapabilitiesService(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.context()), 
          temporaryFileCreator(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers()), 
          defaultContentUrlResolver(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.moshi()));
    }

    private IdentityAccessTokenProvider identityAccessTokenProvider() {
      return new IdentityAccessTokenProvider(realmIdentityStoreProvider.get());
    }

    private CreateRoomBodyBuilder createRoomBodyBuilder() {
      // Identity store access goes through realmIdentityStoreProvider here and again inside
      // defaultEnsureIdentityTokenTask() and identityAccessTokenProvider().
      return new CreateRoomBodyBuilder(
          defaultEnsureIdentityTokenTask(), 
          rustCryptoServiceProvider.get(), 
          realmIdentityStoreProvider.get(), 
          fileUploader(), 
          providesUserIdProvider.get(), 
          identityAccessTokenProvider());
    }

    private DefaultCreateRoomTask defaultCreateRoomTask() {
      return new DefaultCreateRoomTask(
          providesRoomAPIProvider.get(), 
          providesMonarchyProvider.get(), 
          roomAliasAvailabilityChecker(), 
          directChatsHelper(), 
          defaultUpdateUserAccountDataTask(), 
          defaultSetReadMarkersTask(), 
          providesRealmConfigurationProvider.get(), 
          createRoomBodyBuilder(), 
          globalErrorHandlerProvider.get(), 
          new DefaultClock());
    }

    private RoomSummaryMapper roomSummaryMapper() {
      // RoomSummaryMapper builds its own TimelineEventMapper. LocalEchoRepository builds another
      // one, so the two mappers are distinct objects.
      return new RoomSummaryMapper(timelineEventMapper(), defaultTypingUsersTrackerProvider.get());
    }

    private LocalRoomSummaryMapper localRoomSummaryMapper() {
      // The local summary mapper wraps a second, separately built RoomSummaryMapper rather than
      // the one passed to RoomSummaryDataSource.
      return new LocalRoomSummaryMapper(roomSummaryMapper());
    }

    private RoomSummaryDataSource roomSummaryDataSource() {
      // roomSummaryMapper() is called directly and again inside localRoomSummaryMapper(), so this
      // data source ends up referencing two summary mappers.
      return new RoomSummaryDataSource(
          providesMonarchyProvider.get(), 
          roomSummaryMapper(), 
          localRoomSummaryMapper(), 
          queryStringValueProcessor());
    }

    private DefaultCreateRoomFromLocalRoomTask defaultCreateRoomFromLocalRoomTask() {
      // Creating a room from a local room pulls in the whole create-room graph on every call,
      // including identity token and file upload helpers.
      return new DefaultCreateRoomFromLocalRoomTask(
          providesMonarchyProvider.get(), 
          defaultCreateRoomTask(), 
          roomSummaryDataSource());
    }

    private DefaultSendEventTask defaultSendEventTask() {
      // localEchoRepository() is passed here and also built inside defaultEncryptEventTask(), so
      // the send task and its encrypt task hold two separate LocalEchoRepository objects over the
      // same Monarchy.
      return new DefaultSendEventTask(
          localEchoRepository(), 
          defaultEncryptEventTask(), 
          defaultLoadRoomMembersTask(), 
          defaultCreateRoomFromLocalRoomTask(), 
          providesRoomAPIProvider.get(), 
          globalErrorHandlerProvider.get());
    }

    private Credentials credentials() {
      return SessionModule_ProvidesCredentialsFactory.providesCredentials(sessionParams);
    }

    private DefaultWorkManagerConfig defaultWorkManagerConfig() {
      // Work manager settings combine the session credentials with the homeserver capabilities
      // data source.
      return new DefaultWorkManagerConfig(credentials(), homeServerCapabilitiesDataSource());
    }

    private TimelineSendEventWorkCommon timelineSendEventWorkCommon() {
      // Each call pairs the shared WorkManagerProvider with a newly built
      // DefaultWorkManagerConfig.
      return new TimelineSendEventWorkCommon(workManagerProvider.get(), defaultWorkManagerConfig());
    }

    private DefaultRedactEventTask defaultRedactEventTask() {
      return new DefaultRedactEventTask(
          providesRoomAPIProvider.get(), 
          globalErrorHandlerProvider.get(), 
          homeServerCapabilitiesDataSource());
    }

    private File sessionDownloadsDirectoryFile() {
      // The downloads directory is derived from the session id plus the parent's cacheDir. A
      // different session id therefore gives a different directory under the same cache root.
      return SessionModule_ProvidesDownloadsCacheDirFactory.providesDownloadsCacheDir(providesSessionIdProvider.get(), Preconditions.checkNotNullFromComponent(matrixComponent.cacheDir()));
    }

    private DefaultFileService defaultFileService() {
      return new DefaultFileService(
          Preconditions.checkNotNullFromComponent(matrixComponent.context()), 
          sessionDownloadsDirectoryFile(), 
          defaultContentUrlResolver(), 
          providesProgressOkHttpClientProvider.get(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers()), 
          new DefaultClock());
    }

    private ImageCompressor imageCompressor() {
      // ImageCompressor and ImageExifTagRemover each receive their own TemporaryFileCreator, both
      // built from the parent's context.
      return new ImageCompressor(temporaryFileCreator(), Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers()));
    }

    private ImageExifTagRemover imageExifTagRemover() {
      return new ImageExifTagRemover(temporaryFileCreator(), Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers()));
    }

    private VideoCompressor videoCompressor() {
      // VideoCompressor takes only a temporary file creator and no coroutine dispatchers.
      return new VideoCompressor(temporaryFileCreator());
    }

    private ThumbnailExtractor thumbnailExtractor() {
      return new ThumbnailExtractor(Preconditions.checkNotNullFromComponent(matrixComponent.context()));
    }

    private PushersAPI pushersAPI() {
      // This builds a new PushersAPI from the shared Retrofit on each call, just as openIdAPI()
      // does.
      return PushersModule_ProvidesPushersAPIFactory.providesPushersAPI(providesRetrofitProvider.get());
    }

    private DefaultAddPusherTask defaultAddPusherTask() {
      return new DefaultAddPusherTask(
          pushersAPI(), 
          providesMonarchyProvider.get(), 
          RequestModule_ProvidesRequestExecutorFactory.providesRequestExecutor(), 
          globalErrorHandlerProvider.get());
    }

    private DefaultGetProfileInfoTask defaultGetProfileInfoTask() {
      return new DefaultGetProfileInfoTask(providesProfileAPIProvider.get(), globalErrorHandlerProvider.get(), providesMonarchyProvider.get());
    }
  }
}
