package org.gallarel.android.sdk.internal.session;
import com.zhuinden.monarchy.Monarchy;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.api.session.SessionLifecycleObserver;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.auth.SessionParamsStore;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase;
import org.gallarel.android.sdk.internal.crypto.OlmMachine;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager;
import org.gallarel.android.sdk.internal.crypto.ShouldEncryptForInvitedMembersUseCase;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository;
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationListenersHolder;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationRequest_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationsProvider;
import org.gallarel.android.sdk.internal.database.RealmSessionProvider;
import org.gallarel.android.sdk.internal.database.SessionRealmConfigurationFactory;
import org.gallarel.android.sdk.internal.database.mapper.AccountDataMapper;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.di.MatrixComponent;
import org.gallarel.android.sdk.internal.di.WorkManagerProvider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.query.QueryStringValueProcessor;
import org.gallarel.android.sdk.internal.session.call.TurnServerDataSource;
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManagerConfigExtractor;
import org.gallarel.android.sdk.internal.session.media.MediaAPI;
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory;
import org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.RoomAvatarResolver;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.RoomDisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberEventHandler;
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryEventsHelper;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineEventDataSource;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineEventDecryptor;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput;
import org.gallarel.android.sdk.internal.session.room.timeline.TokenChunkEventPersistor;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;
import org.gallarel.android.sdk.internal.session.sync.SyncRequestStateTracker;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler;
import org.gallarel.android.sdk.internal.session.sync.SyncTaskSequencer;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore;
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater;
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.UserAccountDataSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.ReadReceiptHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomFullyReadHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTagHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTypingUsersHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.ThreadsAwarenessHandler;
import org.gallarel.android.sdk.internal.session.sync.job.SyncThread;
import org.gallarel.android.sdk.internal.session.sync.parsing.RoomSyncAccountDataHandler;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;
import org.gallarel.android.sdk.internal.session.user.UserDataSource;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataModule_ProvidesAccountDataAPIFactory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.widgets.WidgetManager;
import org.gallarel.android.sdk.internal.session.widgets.WidgetPostMessageAPIProvider;
import org.gallarel.android.sdk.internal.session.widgets.WidgetsAPIProvider;
import org.gallarel.android.sdk.internal.session.widgets.helper.WidgetFactory;
import org.gallarel.android.sdk.internal.session.widgets.token.ScalarTokenStore;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.Normalizer;
import org.gallarel.android.sdk.internal.util.TemporaryFileCreator;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerSessionComponent {

  /**
   * Session-level dependency graph. Provider fields hold the shared bindings, while each private
   * factory method below builds a new object on every call, so two callers of the same method
   * never share an instance.
   */
  private static final class SessionComponentImpl implements SessionComponent {
    private final SessionComponentImpl sessionComponentImpl = this;

    /**
     * Parent component supplying app-wide objects such as Moshi, the Matrix configuration and the
     * session manager.
     */
    private final MatrixComponent matrixComponent;

    /**
     * Kept for homeServerConnectionConfig, which derives the connection config from it on demand.
     */
    private final SessionParams sessionParams;

    private Provider<SessionParams> sessionParamsProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<String> providesSessionIdProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<GlobalErrorHandler> globalErrorHandlerProvider;

    private Provider<TaskExecutor> taskExecutorProvider;

    private Provider<SessionParamsStore> sessionParamsStoreProvider;

    private Provider<WorkManagerProvider> workManagerProvider;

    private Provider<Monarchy> providesMonarchyProvider;

    private Provider<RoomChangeMembershipStateDataSource> roomChangeMembershipStateDataSourceProvider;

    private Provider<SessionCoroutineScopeHolder> sessionCoroutineScopeHolderProvider;

    private Provider<VerificationListenersHolder> verificationListenersHolderProvider;

    private Provider<String> providesUserIdProvider;

    private Provider<ScalarTokenStore> scalarTokenStoreProvider;

    private Provider<WidgetsAPIProvider> widgetsAPIProvider;

    private Provider<WidgetPostMessageAPIProvider> widgetPostMessageAPIProvider;

    private Provider<WidgetFactory> widgetFactoryProvider;

    private Provider<WidgetManager> widgetManagerProvider;

    /**
     * Held as the factory type rather than as a Provider field.
     */
    private VerificationRequest_Factory verificationRequestProvider;

    private Provider<SessionListeners> sessionListenersProvider;

    private Provider<RoomAPI> providesRoomAPIProvider;

    private Provider<WarnOnUnknownDeviceRepository> warnOnUnknownDeviceRepositoryProvider;

    private Provider<OlmMachine> olmMachineProvider;

    private Provider<VerificationsProvider> verificationsProvider;

    private Provider<MediaAPI> providesMediaAPIProvider;

    private Provider<CapabilitiesAPI> providesCapabilitiesAPIProvider;

    private Provider<SessionRealmConfigurationFactory> sessionRealmConfigurationFactoryProvider;

    private Provider<RealmConfiguration> providesRealmConfigurationProvider;

    private Provider<RealmSessionProvider> realmSessionProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<File> providesFilesDirProvider;

    private Provider<SyncTokenStore> syncTokenStoreProvider;

    private Provider<SyncRequestStateTracker> syncRequestStateTrackerProvider;

    private Provider<Set<SessionLifecycleObserver>> setOfSessionLifecycleObserverProvider;

    private Provider<Set<EventInsertLiveProcessor>> setOfEventInsertLiveProcessorProvider;

    private Provider<TimelineEventMapper> timelineEventMapperProvider;

    private Provider<TemporaryFileCreator> temporaryFileCreatorProvider;

    private Provider<TestInterceptor> testInterceptorProvider;

    private Provider<TimelineInput> timelineInputProvider;

    private Provider<UpdateTrustWorkerDataRepository> updateTrustWorkerDataRepositoryProvider;

    private Provider<ShieldSummaryUpdater> shieldSummaryUpdaterProvider;

    private Provider<UserDataSource> userDataSourceProvider;

    private Provider<DefaultRoomGetter> defaultRoomGetterProvider;

    private Provider<SecretShareManager> secretShareManagerProvider;

    private Provider<SessionState> sessionStateProvider;

    private Provider<RoomSummaryEventDecryptor> roomSummaryEventDecryptorProvider;

    private Provider<TimelineEventDecryptor> timelineEventDecryptorProvider;

    private Provider<StreamEventsManager> streamEventsManagerProvider;

    private Provider<ShouldEncryptForInvitedMembersUseCase> shouldEncryptForInvitedMembersUseCaseProvider;

    private Provider<StateEventDataSource> stateEventDataSourceProvider;

    private Provider<TimelineEventDataSource> timelineEventDataSourceProvider;

    private Provider<ViaParameterFinder> viaParameterFinderProvider;

    private Provider<TextPillsUtils> textPillsUtilsProvider;

    private Provider<ThumbnailExtractor> thumbnailExtractorProvider;

    private Provider<TurnServerDataSource> turnServerDataSourceProvider;

    private Provider<ThreadsAwarenessHandler> threadsAwarenessHandlerProvider;

    private Provider<SyncResponsePostTreatmentAggregatorHandler> syncResponsePostTreatmentAggregatorHandlerProvider;

    private Provider<UserAccountDataDataSource> userAccountDataDataSourceProvider;

    private Provider<UserAccountDataSyncHandler> userAccountDataSyncHandlerProvider;

    private Provider<SyncResponseHandler> syncResponseHandlerProvider;

    private Provider<SyncTaskSequencer> syncTaskSequencerProvider;

    private Provider<SyncThread> syncThreadProvider;

    private Provider<TokenChunkEventPersistor> tokenChunkEventPersistorProvider;

    private Provider<DefaultTypingUsersTracker> defaultTypingUsersTrackerProvider;

    /**
     * Both parameters are stored before any initialize step runs, because the providers wired in
     * those steps and the factory methods below read matrixComponent and sessionParams.
     */
    private SessionComponentImpl(MatrixComponent matrixComponentParam,
        SessionParams sessionParamsParam) {
      this.matrixComponent = matrixComponentParam;
      this.sessionParams = sessionParamsParam;
      // The five initialize steps must run in this order: a provider built in a later step may
      // reference one assigned in an earlier step. Calling one out of order would capture a field
      // that is still null.
      initialize(matrixComponentParam, sessionParamsParam);
      initialize2(matrixComponentParam, sessionParamsParam);
      initialize3(matrixComponentParam, sessionParamsParam);
      initialize4(matrixComponentParam, sessionParamsParam);
      initialize5(matrixComponentParam, sessionParamsParam);
    }

    private RoomSyncEphemeralTemporaryStoreFile roomSyncEphemeralTemporaryStoreFile() {
      // A new store object is created on every call. ReadReceiptHandler and
      // SyncResponsePostTreatmentAggregatorHandler each get their own instance, but both use the
      // same files directory and Moshi from the parent component. checkNotNullFromComponent throws
      // NullPointerException if the parent component returns null.
      return new RoomSyncEphemeralTemporaryStoreFile(providesFilesDirProvider.get(), Preconditions.checkNotNullFromComponent(matrixComponent.moshi()));
    }

    private ReadReceiptHandler readReceiptHandler() {
      return new ReadReceiptHandler(roomSyncEphemeralTemporaryStoreFile());
    }

    private DisplayNameResolver displayNameResolver() {
      return new DisplayNameResolver(Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    private RoomDisplayNameResolver roomDisplayNameResolver() {
      // A new Normalizer and a new DisplayNameResolver are created for each resolver. The user id
      // comes from the shared provider, so every resolver sees the same session user.
      return new RoomDisplayNameResolver(Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()), displayNameResolver(), new Normalizer(), providesUserIdProvider.get());
    }

    private RoomAvatarResolver roomAvatarResolver() {
      return new RoomAvatarResolver(Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()), providesUserIdProvider.get());
    }

    private RoomSummaryEventsHelper roomSummaryEventsHelper() {
      return new RoomSummaryEventsHelper(Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    private AccountDataMapper accountDataMapper() {
      return new AccountDataMapper(Preconditions.checkNotNullFromComponent(matrixComponent.moshi()));
    }

    private RoomAccountDataDataSource roomAccountDataDataSource() {
      // Monarchy and the realm session come from shared providers. The mapper is new per call.
      return new RoomAccountDataDataSource(providesMonarchyProvider.get(), realmSessionProvider.get(), accountDataMapper());
    }

    private HomeServerCapabilitiesDataSource homeServerCapabilitiesDataSource() {
      return new HomeServerCapabilitiesDataSource(providesMonarchyProvider.get());
    }

    private DefaultHomeServerCapabilitiesService defaultHomeServerCapabilitiesService() {
      // The capabilities task is created per call. Through defaultGetHomeServerCapabilitiesTask,
      // this also builds a new RetrofitFactory and DefaultGetWellknownTask each time.
      return new DefaultHomeServerCapabilitiesService(homeServerCapabilitiesDataSource(), defaultGetHomeServerCapabilitiesTask());
    }

    private RoomSummaryUpdater roomSummaryUpdater() {
      // The argument order follows the RoomSummaryUpdater constructor. The summary event decryptor
      // is the only dependency here taken from a provider field rather than built fresh.
      return new RoomSummaryUpdater(providesUserIdProvider.get(), roomDisplayNameResolver(), roomAvatarResolver(), roomAccountDataDataSource(), defaultHomeServerCapabilitiesService(), roomSummaryEventDecryptorProvider.get(), roomSummaryEventsHelper());
    }

    private RoomSyncAccountDataHandler roomSyncAccountDataHandler() {
      // Tag and fully-read handlers are stateless here: new ones are made for each call.
      return new RoomSyncAccountDataHandler(new RoomTagHandler(), new RoomFullyReadHandler());
    }

    private RoomMemberEventHandler roomMemberEventHandler() {
      return new RoomMemberEventHandler(providesUserIdProvider.get());
    }

    private RoomTypingUsersHandler roomTypingUsersHandler() {
      return new RoomTypingUsersHandler(providesUserIdProvider.get(), defaultTypingUsersTrackerProvider.get());
    }

    private QueryStringValueProcessor queryStringValueProcessor() {
      return new QueryStringValueProcessor(new Normalizer());
    }

    private StateEventDataSource stateEventDataSource() {
      return new StateEventDataSource(providesMonarchyProvider.get(), realmSessionProvider.get(), queryStringValueProcessor());
    }

    private ViaParameterFinder viaParameterFinder() {
      // The room getter is passed as a Provider rather than an instance, so ViaParameterFinder
      // resolves it only when it asks. The raw cast means the element type is not checked when
      // compiling.
      return new ViaParameterFinder(providesUserIdProvider.get(), (Provider) defaultRoomGetterProvider, stateEventDataSource());
    }

    private PermalinkFactory permalinkFactory() {
      return new PermalinkFactory(providesUserIdProvider.get(), viaParameterFinder(), Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    private DecryptRoomEventUseCase decryptRoomEventUseCase() {
      return new DecryptRoomEventUseCase(olmMachineProvider.get());
    }

    private DefaultGetEventTask defaultGetEventTask() {
      // A fresh clock and decrypt use case are created per task. The use case wraps the shared
      // OlmMachine from its provider.
      return new DefaultGetEventTask(providesRoomAPIProvider.get(), globalErrorHandlerProvider.get(), decryptRoomEventUseCase(), new DefaultClock());
    }

    private ThreadsAwarenessHandler threadsAwarenessHandler() {
      // The lightweight settings storage comes from the parent component. A null value there
      // throws before the handler is built.
      return new ThreadsAwarenessHandler(permalinkFactory(), providesMonarchyProvider.get(), Preconditions.checkNotNullFromComponent(matrixComponent.lightweightSettingsStorage()), defaultGetEventTask(), new DefaultClock());
    }

    private RoomSyncHandler roomSyncHandler() {
      // The stream events manager is wrapped in DoubleCheck.lazy, so it is not obtained while this
      // handler is being built. The first get() on the Lazy resolves it and later calls return the
      // same value. Each call of this method makes a new Lazy. One call also builds three
      // DefaultClock objects (here, in threadsAwarenessHandler and in defaultGetEventTask) and two
      // DefaultHomeServerCapabilitiesService objects (here and inside roomSummaryUpdater).
      return new RoomSyncHandler(readReceiptHandler(), roomSummaryUpdater(), roomSyncAccountDataHandler(), roomMemberEventHandler(), roomTypingUsersHandler(), threadsAwarenessHandler(), roomChangeMembershipStateDataSourceProvider.get(), providesUserIdProvider.get(), defaultHomeServerCapabilitiesService(), Preconditions.checkNotNullFromComponent(matrixComponent.lightweightSettingsStorage()), timelineInputProvider.get(), DoubleCheck.lazy(streamEventsManagerProvider), new DefaultClock(), new UnRequestedForwardManager());
    }

    private DirectChatsHelper directChatsHelper() {
      // Each helper gets the Realm configuration from the shared provider, so all helpers open the
      // same database.
      return new DirectChatsHelper(providesRealmConfigurationProvider.get());
    }

    private AccountDataAPI accountDataAPI() {
      // The account data API is created from the session Retrofit on each call. It is not kept
      // between uses.
      return AccountDataModule_ProvidesAccountDataAPIFactory.providesAccountDataAPI(providesRetrofitProvider.get());
    }

    private DefaultUpdateUserAccountDataTask defaultUpdateUserAccountDataTask() {
      return new DefaultUpdateUserAccountDataTask(accountDataAPI(), providesUserIdProvider.get(), globalErrorHandlerProvider.get());
    }

    private UserAccountDataSyncHandler userAccountDataSyncHandler() {
      // The session id and session manager are passed along with the listeners, so this handler
      // can act on the session through the parent component's manager.
      return new UserAccountDataSyncHandler(providesMonarchyProvider.get(), providesUserIdProvider.get(), directChatsHelper(), defaultUpdateUserAccountDataTask(), roomAvatarResolver(), roomDisplayNameResolver(), providesSessionIdProvider.get(), Preconditions.checkNotNullFromComponent(matrixComponent.sessionManager()), sessionListenersProvider.get());
    }

    private UpdateTrustWorkerDataRepository updateTrustWorkerDataRepository() {
      // Built on every call against the session files directory from the provider.
      return new UpdateTrustWorkerDataRepository(providesFilesDirProvider.get());
    }

    private SyncResponsePostTreatmentAggregatorHandler syncResponsePostTreatmentAggregatorHandler() {
      // updateTrustWorkerDataRepository and roomSyncEphemeralTemporaryStoreFile both resolve the
      // same files directory provider. Their files share one directory.
      return new SyncResponsePostTreatmentAggregatorHandler(directChatsHelper(), roomSyncEphemeralTemporaryStoreFile(), defaultUpdateUserAccountDataTask(), updateTrustWorkerDataRepository(), workManagerProvider.get(), shieldSummaryUpdaterProvider.get(), providesSessionIdProvider.get());
    }

    private RetrofitFactory retrofitFactory() {
      return new RetrofitFactory(Preconditions.checkNotNullFromComponent(matrixComponent.moshi()));
    }

    private DefaultGetWellknownTask defaultGetWellknownTask() {
      // The OkHttp client is wrapped in DoubleCheck.lazy, so building this task does not fetch the
      // client. It is fetched on the first get() and reused by this Lazy afterwards.
      return new DefaultGetWellknownTask(DoubleCheck.lazy(okHttpClientProvider), retrofitFactory());
    }

    private DefaultGetHomeServerCapabilitiesTask defaultGetHomeServerCapabilitiesTask() {
      // Every call builds a fresh well-known task, Retrofit factory and integration manager
      // extractor. Only the API, Monarchy, error handler and user id come from providers.
      return new DefaultGetHomeServerCapabilitiesTask(providesCapabilitiesAPIProvider.get(), providesMediaAPIProvider.get(), providesMonarchyProvider.get(), globalErrorHandlerProvider.get(), defaultGetWellknownTask(), new IntegrationManagerConfigExtractor(), homeServerConnectionConfig(), providesUserIdProvider.get());
    }

    private HomeServerConnectionConfig homeServerConnectionConfig() {
      // This reads the sessionParams field set in the constructor, so it must not be called before
      // construction stores it. Each call derives the config again from the same params.
      return SessionModule_ProvidesHomeServerConnectionConfigFactory.providesHomeServerConnectionConfig(sessionParams);
    }
  }
}
