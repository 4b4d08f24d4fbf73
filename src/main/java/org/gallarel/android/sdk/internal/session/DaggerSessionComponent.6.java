package org.gallarel.android.sdk.internal.session;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import java.io.File;

import javax.inject.Provider;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.crypto.CryptoModule_ProvidesClearCacheTaskFactory;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager_Factory;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager_Factory;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository_Factory;
import org.gallarel.android.sdk.internal.crypto.secrets.DefaultSharedSecretStorageService_Factory;
import org.gallarel.android.sdk.internal.di.MatrixComponent;
import org.gallarel.android.sdk.internal.federation.DefaultFederationService;
import org.gallarel.android.sdk.internal.federation.DefaultFederationService_Factory;
import org.gallarel.android.sdk.internal.federation.DefaultGetFederationVersionTask;
import org.gallarel.android.sdk.internal.federation.DefaultGetFederationVersionTask_Factory;
import org.gallarel.android.sdk.internal.federation.FederationModule_ProvidesFederationAPIFactory;
import org.gallarel.android.sdk.internal.network.DefaultNetworkConnectivityChecker;
import org.gallarel.android.sdk.internal.network.DefaultNetworkConnectivityChecker_Factory;
import org.gallarel.android.sdk.internal.network.FallbackNetworkCallbackStrategy_Factory;
import org.gallarel.android.sdk.internal.network.NetworkInfoReceiver_Factory;
import org.gallarel.android.sdk.internal.network.PreferredNetworkCallbackStrategy_Factory;
import org.gallarel.android.sdk.internal.network.RequestModule_ProvidesRequestExecutorFactory;
import org.gallarel.android.sdk.internal.session.cache.CacheModule_ProvidesClearCacheTaskFactory;
import org.gallarel.android.sdk.internal.session.cache.DefaultCacheService;
import org.gallarel.android.sdk.internal.session.cache.DefaultCacheService_Factory;
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler;
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession;
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession_Factory;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUploadStateTracker;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUploadStateTracker_Factory;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.download.DefaultContentDownloadStateTracker;
import org.gallarel.android.sdk.internal.session.download.DefaultContentDownloadStateTracker_Factory;
import org.gallarel.android.sdk.internal.session.download.DownloadProgressInterceptor_Factory;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask_Factory;
import org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask_Factory;
import org.gallarel.android.sdk.internal.session.filter.FilterModule_ProvidesFilterApiFactory;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerPinger_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityDisconnectTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultClearPreviewUrlCacheTask;
import org.gallarel.android.sdk.internal.session.media.DefaultClearPreviewUrlCacheTask_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultGetRawPreviewUrlTask;
import org.gallarel.android.sdk.internal.session.media.DefaultGetRawPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultMediaService;
import org.gallarel.android.sdk.internal.session.media.DefaultMediaService_Factory;
import org.gallarel.android.sdk.internal.session.media.UrlsExtractor_Factory;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultAddThreePidTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultAddThreePidTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultDeleteThreePidTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultDeleteThreePidTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultFinalizeAddingThreePidTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultFinalizeAddingThreePidTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService;
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultRefreshUserThreePidsTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultSetAvatarUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultSetDisplayNameTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultValidateSmsCodeTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.PendingThreePidMapper_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPusherTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPusherTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultConditionResolver;
import org.gallarel.android.sdk.internal.session.pushers.DefaultConditionResolver_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushRulesTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushRulesTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushersTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushersTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultPushersService;
import org.gallarel.android.sdk.internal.session.pushers.DefaultPushersService_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePusherTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultSavePushRulesTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultTogglePusherTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleActionsTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleEnableStatusTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.PushersModule_ProvidesPushersAPIFactory;
import org.gallarel.android.sdk.internal.session.pushers.gateway.DefaultPushGatewayNotifyTask;
import org.gallarel.android.sdk.internal.session.pushers.gateway.DefaultPushGatewayNotifyTask_Factory;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultProcessEventForPushTask;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultProcessEventForPushTask_Factory;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultPushRuleService;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultPushRuleService_Factory;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultGetRoomSummaryTask;
import org.gallarel.android.sdk.internal.session.room.DefaultGetRoomSummaryTask_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomDirectoryService_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomService_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultDeleteRoomAliasTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultDeleteRoomAliasTask_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomIdByAliasTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomIdByAliasTask_Factory;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomTask;
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultGetPublicRoomTask;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultGetPublicRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultGetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultGetRoomDirectoryVisibilityTask_Factory;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultSetRoomDirectoryVisibilityTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultJoinRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultMarkAllRoomsReadTask;
import org.gallarel.android.sdk.internal.session.search.DefaultSearchService_Factory;
import org.gallarel.android.sdk.internal.session.search.DefaultSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.search.SearchModule_ProvidesSearchAPIFactory;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignInAgainTask_Factory;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignOutService_Factory;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignOutTask_Factory;
import org.gallarel.android.sdk.internal.session.signout.SignOutModule_ProvidesSignOutAPIFactory;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncService_Factory;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncModule_ProvidesSyncAPIFactory;
import org.gallarel.android.sdk.internal.session.sync.SyncRequestStateTracker_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncTaskSequencer_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.UserAccountDataSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomFullyReadHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTagHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTypingUsersHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.job.SyncThread_Factory;
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser_Factory;
import org.gallarel.android.sdk.internal.session.sync.parsing.RoomSyncAccountDataHandler_Factory;
import org.gallarel.android.sdk.internal.session.terms.DefaultTermsService_Factory;
import org.gallarel.android.sdk.internal.session.terms.TermsModule_ProvidesTermsAPIFactory;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultSaveBreadcrumbsTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultSessionAccountDataService_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateBreadcrumbsTask_Factory;
import org.gallarel.android.sdk.internal.session.widgets.DefaultCreateWidgetTask;
import org.gallarel.android.sdk.internal.session.widgets.DefaultCreateWidgetTask_Factory;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetPostAPIMediator_Factory;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetService_Factory;
import org.gallarel.android.sdk.internal.session.widgets.WidgetManager_Factory;
import org.gallarel.android.sdk.internal.session.widgets.WidgetPostMessageAPIProvider_Factory;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage_Factory;
import org.gallarel.android.sdk.internal.util.BackgroundDetectionObserver;
import org.gallarel.android.sdk.internal.util.time.DefaultClock_Factory;

@DaggerGenerated
public final class DaggerSessionComponent {
  /**
   * There is one Provider field per binding, and the initialize methods assign each field once.
   * Each factory created there keeps the Provider reference it is handed. A field that is still
   * null at that moment stays null inside the factory and fails only on get(). Assignment order is
   * therefore part of correctness, and the compiler does not check it.
   */
  private static final class SessionComponentImpl implements SessionComponent {
    private Provider<ActiveCallHandler> activeCallHandlerProvider;

    private Provider<BackgroundDetectionObserver> backgroundDetectionObserverProvider;

    private Provider<File> cacheDirProvider;

    private Provider<CleanupSession> cleanupSessionProvider;

    private Provider<Context> contextProvider;

    private Provider<DefaultAddPushRuleTask> defaultAddPushRuleTaskProvider;

    private Provider<DefaultAddPusherTask> defaultAddPusherTaskProvider;

    private Provider<DefaultAddThreePidTask> defaultAddThreePidTaskProvider;

    private Provider<DefaultCacheService> defaultCacheServiceProvider;

    private Provider<DefaultClearPreviewUrlCacheTask> defaultClearPreviewUrlCacheTaskProvider;

    private Provider<DefaultConditionResolver> defaultConditionResolverProvider;

    private Provider<DefaultContentDownloadStateTracker> defaultContentDownloadStateTrackerProvider;

    private Provider<DefaultContentUploadStateTracker> defaultContentUploadStateTrackerProvider;

    private Provider<DefaultContentUrlResolver> defaultContentUrlResolverProvider;

    private Provider<DefaultCreateLocalRoomTask> defaultCreateLocalRoomTaskProvider;

    private Provider<DefaultCreateRoomTask> defaultCreateRoomTaskProvider;

    private Provider<DefaultCreateWidgetTask> defaultCreateWidgetTaskProvider;

    private Provider<DefaultDeleteLocalRoomTask> defaultDeleteLocalRoomTaskProvider;

    private Provider<DefaultDeleteRoomAliasTask> defaultDeleteRoomAliasTaskProvider;

    private Provider<DefaultDeleteThreePidTask> defaultDeleteThreePidTaskProvider;

    private Provider<DefaultDeleteUserAccountDataTask> defaultDeleteUserAccountDataTaskProvider;

    private Provider<DefaultFederationService> defaultFederationServiceProvider;

    private Provider<DefaultFileService> defaultFileServiceProvider;

    private Provider<DefaultFilterRepository> defaultFilterRepositoryProvider;

    private Provider<DefaultFinalizeAddingThreePidTask> defaultFinalizeAddingThreePidTaskProvider;

    private Provider<DefaultGetCurrentFilterTask> defaultGetCurrentFilterTaskProvider;

    private Provider<DefaultGetFederationVersionTask> defaultGetFederationVersionTaskProvider;

    private Provider<DefaultGetHomeServerCapabilitiesTask> defaultGetHomeServerCapabilitiesTaskProvider;

    private Provider<DefaultGetOpenIdTokenTask> defaultGetOpenIdTokenTaskProvider;

    private Provider<DefaultGetPreviewUrlTask> defaultGetPreviewUrlTaskProvider;

    private Provider<DefaultGetProfileInfoTask> defaultGetProfileInfoTaskProvider;

    private Provider<DefaultGetPublicRoomTask> defaultGetPublicRoomTaskProvider;

    private Provider<DefaultGetPushRulesTask> defaultGetPushRulesTaskProvider;

    private Provider<DefaultGetPushersTask> defaultGetPushersTaskProvider;

    private Provider<DefaultGetRawPreviewUrlTask> defaultGetRawPreviewUrlTaskProvider;

    private Provider<DefaultGetRoomDirectoryVisibilityTask> defaultGetRoomDirectoryVisibilityTaskProvider;

    private Provider<DefaultGetRoomIdByAliasTask> defaultGetRoomIdByAliasTaskProvider;

    private Provider<DefaultGetRoomSummaryTask> defaultGetRoomSummaryTaskProvider;

    private Provider<DefaultHomeServerCapabilitiesService> defaultHomeServerCapabilitiesServiceProvider;

    private Provider<DefaultIdentityDisconnectTask> defaultIdentityDisconnectTaskProvider;

    private Provider<DefaultJoinRoomTask> defaultJoinRoomTaskProvider;

    private Provider<DefaultLeaveRoomTask> defaultLeaveRoomTaskProvider;

    private Provider<DefaultLightweightSettingsStorage> defaultLightweightSettingsStorageProvider;

    private Provider<DefaultMarkAllRoomsReadTask> defaultMarkAllRoomsReadTaskProvider;

    private Provider<DefaultMediaService> defaultMediaServiceProvider;

    private Provider<DefaultNetworkConnectivityChecker> defaultNetworkConnectivityCheckerProvider;

    private Provider<DefaultPeekRoomTask> defaultPeekRoomTaskProvider;

    private Provider<DefaultProcessEventForPushTask> defaultProcessEventForPushTaskProvider;

    private Provider<DefaultProfileService> defaultProfileServiceProvider;

    private Provider<DefaultPushGatewayNotifyTask> defaultPushGatewayNotifyTaskProvider;

    private Provider<DefaultPushRuleService> defaultPushRuleServiceProvider;

    private Provider<DefaultPushersService> defaultPushersServiceProvider;

    // Wires room, sign-out, push, sync, profile, media, widget and secret storage providers.
    private void initialize4(MatrixComponent component, SessionParams params) {
      // The save-breadcrumbs provider is assigned inside the argument list, so its field is set at
      // the moment the update task captures it. Both tasks write through the same
      // providesMonarchyProvider.
      defaultUpdateBreadcrumbsTaskProvider = DefaultUpdateBreadcrumbsTask_Factory.create(defaultSaveBreadcrumbsTaskProvider = DefaultSaveBreadcrumbsTask_Factory.create(providesMonarchyProvider),
          (Provider) defaultUpdateUserAccountDataTaskProvider, providesMonarchyProvider);
      defaultGetRoomIdByAliasTaskProvider = DefaultGetRoomIdByAliasTask_Factory.create(providesMonarchyProvider,
          providesDirectoryAPIProvider, (Provider) globalErrorHandlerProvider);
      defaultDeleteRoomAliasTaskProvider = DefaultDeleteRoomAliasTask_Factory.create(providesDirectoryAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultResolveRoomStateTaskProvider = DefaultResolveRoomStateTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultGetRoomDirectoryVisibilityTaskProvider = DefaultGetRoomDirectoryVisibilityTask_Factory.create(providesDirectoryAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultGetPublicRoomTaskProvider = DefaultGetPublicRoomTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultGetRoomSummaryTaskProvider = DefaultGetRoomSummaryTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider);
      // Java generics are invariant, so a Provider of an implementation type is not a Provider of
      // the type the factory declares. The raw (Provider) cast satisfies the compiler with no
      // check. Passing the wrong field here compiles and fails only when get() runs. All five
      // tasks read here are assigned above in this method.
      defaultPeekRoomTaskProvider = DefaultPeekRoomTask_Factory.create((Provider) defaultGetRoomIdByAliasTaskProvider,
          (Provider) defaultGetRoomDirectoryVisibilityTaskProvider,
          (Provider) defaultGetPublicRoomTaskProvider, (Provider) defaultGetRoomSummaryTaskProvider,
          (Provider) defaultResolveRoomStateTaskProvider);
      defaultLeaveRoomTaskProvider = DefaultLeaveRoomTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider, stateEventDataSourceProvider, roomSummaryDataSourceProvider,
          roomChangeMembershipStateDataSourceProvider);
      // All arguments are positional and must match the factory signature. The breadcrumbs, alias,
      // resolve-state, peek and leave tasks come from lines above in this method.
      defaultRoomServiceProvider = DefaultRoomService_Factory.create(providesMonarchyProvider,
          (Provider) defaultCreateRoomTaskProvider, (Provider) defaultCreateLocalRoomTaskProvider,
          (Provider) defaultDeleteLocalRoomTaskProvider, (Provider) defaultJoinRoomTaskProvider,
          (Provider) defaultMarkAllRoomsReadTaskProvider, (Provider) defaultUpdateBreadcrumbsTaskProvider,
          (Provider) defaultGetRoomIdByAliasTaskProvider, (Provider) defaultDeleteRoomAliasTaskProvider,
          (Provider) defaultResolveRoomStateTaskProvider, (Provider) defaultPeekRoomTaskProvider,
          (Provider) defaultRoomGetterProvider, roomSummaryDataSourceProvider,
          roomChangeMembershipStateDataSourceProvider, (Provider) defaultLeaveRoomTaskProvider, roomSummaryUpdaterProvider);
      defaultSetRoomDirectoryVisibilityTaskProvider = DefaultSetRoomDirectoryVisibilityTask_Factory.create(providesDirectoryAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultRoomDirectoryServiceProvider = DefaultRoomDirectoryService_Factory.create((Provider) defaultGetPublicRoomTaskProvider,
          (Provider) defaultGetRoomDirectoryVisibilityTaskProvider, (Provider) defaultSetRoomDirectoryVisibilityTaskProvider,
          roomAliasAvailabilityCheckerProvider);
      // The federation API, version task and service are each assigned while being passed on. None
      // of the three is wrapped in DoubleCheck.
      defaultFederationServiceProvider = DefaultFederationService_Factory.create(defaultGetFederationVersionTaskProvider = DefaultGetFederationVersionTask_Factory.create(providesFederationAPIProvider = FederationModule_ProvidesFederationAPIFactory.create(okHttpClientProvider,
          sessionParamsProvider, retrofitFactoryProvider)));
      // There are two clear-cache task providers. This one is built on
      // providesRealmConfigurationProvider, and the crypto one below is built on
      // providesRealmConfigurationProvider2.
      defaultCacheServiceProvider = DefaultCacheService_Factory.create(providesClearCacheTaskProvider = CacheModule_ProvidesClearCacheTaskFactory.create(providesRealmConfigurationProvider),
          taskExecutorProvider);
      // The sign-out API is a component singleton, and the same instance serves both the sign-out
      // task and the sign-in-again task.
      providesSignOutAPIProvider = DoubleCheck.provider(SignOutModule_ProvidesSignOutAPIFactory.create(providesRetrofitProvider));
      providesClearCacheTaskProvider2 = CryptoModule_ProvidesClearCacheTaskFactory.create(providesRealmConfigurationProvider2);
      // This is built from the parent component passed into this method. It is assigned here
      // because the downloads cache dir on the next line captures it.
      cacheDirProvider = new CacheDirProvider(component);
      // The downloads cache dir is derived from the session id and the component's cache dir. The
      // cleanup and file service factories both capture it, so it must stay above them.
      providesDownloadsCacheDirProvider = SessionModule_ProvidesDownloadsCacheDirFactory.create(providesSessionIdProvider,
          cacheDirProvider);
      // CleanupSession takes both clear-cache tasks and both Realm configurations as positional
      // arguments of matching types. Swapping either pair still compiles, but it changes which
      // task and configuration each parameter receives. The downloads cache dir passed here must
      // already be assigned, which is why it sits on the lines just above.
      cleanupSessionProvider = CleanupSession_Factory.create(workManagerProvider,
          providesSessionIdProvider, sessionManagerProvider, sessionParamsStoreProvider,
          providesClearCacheTaskProvider, providesClearCacheTaskProvider2, providesFilesDirProvider, providesDownloadsCacheDirProvider,
          realmKeysUtilsProvider, providesRealmConfigurationProvider, providesRealmConfigurationProvider2,
          providesUserMd5Provider);
      // Sign-out captures cleanupSessionProvider, so the cleanup wiring above must come first.
      defaultSignOutTaskProvider = DefaultSignOutTask_Factory.create(providesSignOutAPIProvider,
          (Provider) globalErrorHandlerProvider, (Provider) defaultIdentityDisconnectTaskProvider, cleanupSessionProvider);
      defaultSignInAgainTaskProvider = DefaultSignInAgainTask_Factory.create(providesSignOutAPIProvider,
          sessionParamsProvider, sessionParamsStoreProvider, (Provider) globalErrorHandlerProvider);
      defaultSignOutServiceProvider = DefaultSignOutService_Factory.create((Provider) defaultSignOutTaskProvider,
          (Provider) defaultSignInAgainTaskProvider, sessionParamsStoreProvider);
      defaultSavePushRulesTaskProvider = DefaultSavePushRulesTask_Factory.create(providesMonarchyProvider);
      defaultGetPushRulesTaskProvider = DefaultGetPushRulesTask_Factory.create(providesPushRulesApiProvider,
          (Provider) defaultSavePushRulesTaskProvider, (Provider) globalErrorHandlerProvider);
      defaultUpdatePushRuleEnableStatusTaskProvider = DefaultUpdatePushRuleEnableStatusTask_Factory.create(providesPushRulesApiProvider,
          (Provider) globalErrorHandlerProvider);
      defaultUpdatePushRuleActionsTaskProvider = DefaultUpdatePushRuleActionsTask_Factory.create(providesPushRulesApiProvider,
          (Provider) globalErrorHandlerProvider);
      // The condition resolver provider is assigned inline because the push rule service on the
      // next statement captures both the finder and this same resolver field.
      pushRuleFinderProvider = PushRuleFinder_Factory.create(defaultConditionResolverProvider = DefaultConditionResolver_Factory.create((Provider) defaultRoomGetterProvider,
          providesUserIdProvider));
      // DoubleCheck makes this one lazily built, thread-safe instance per component. The push
      // processing task and the sync response handler below both receive this same provider, so
      // they share one push rule service and its state. Those lines must stay below this one.
      defaultPushRuleServiceProvider = DoubleCheck.provider(DefaultPushRuleService_Factory.create((Provider) defaultGetPushRulesTaskProvider,
          (Provider) defaultUpdatePushRuleEnableStatusTaskProvider, (Provider) defaultAddPushRuleTaskProvider,
          (Provider) defaultUpdatePushRuleActionsTaskProvider, (Provider) defaultRemovePushRuleTaskProvider,
          pushRuleFinderProvider, taskExecutorProvider, (Provider) defaultConditionResolverProvider,
          providesMonarchyProvider));
      // The pushers API provider is assigned inline and reused by the add, toggle and remove tasks
      // below. Unlike the sign-out, sync, search and filter APIs, it is not wrapped in
      // DoubleCheck, so each get() calls the module method again.
      defaultGetPushersTaskProvider = DefaultGetPushersTask_Factory.create(providesPushersAPIProvider = PushersModule_ProvidesPushersAPIFactory.create(providesRetrofitProvider),
          providesMonarchyProvider, (Provider) globalErrorHandlerProvider);
      // The gateway notify task gets the Retrofit factory and a client instead of the session
      // Retrofit, so it is not bound to providesRetrofitProvider.
      defaultPushGatewayNotifyTaskProvider = DefaultPushGatewayNotifyTask_Factory.create(retrofitFactoryProvider,
          okHttpClientProvider);
      defaultAddPusherTaskProvider = DefaultAddPusherTask_Factory.create(providesPushersAPIProvider,
          providesMonarchyProvider, RequestModule_ProvidesRequestExecutorFactory.create(),
          (Provider) globalErrorHandlerProvider);
      defaultTogglePusherTaskProvider = DefaultTogglePusherTask_Factory.create(providesPushersAPIProvider,
          providesMonarchyProvider, RequestModule_ProvidesRequestExecutorFactory.create(),
          (Provider) globalErrorHandlerProvider);
      defaultRemovePusherTaskProvider = DefaultRemovePusherTask_Factory.create(providesPushersAPIProvider,
          providesMonarchyProvider, (Provider) globalErrorHandlerProvider);
      defaultPushersServiceProvider = DefaultPushersService_Factory.create(workManagerProvider,
          providesMonarchyProvider, providesSessionIdProvider, (Provider) defaultGetPushersTaskProvider,
          (Provider) defaultPushGatewayNotifyTaskProvider, (Provider) defaultAddPusherTaskProvider,
          (Provider) defaultTogglePusherTaskProvider, (Provider) defaultRemovePusherTaskProvider, taskExecutorProvider,
          (Provider) defaultWorkManagerConfigProvider);
      // The terms API is built from providesOkHttpClientWithCertificateProvider and the Retrofit
      // factory, not from providesRetrofitProvider. The terms service also receives that client
      // and factory directly.
      providesTermsAPIProvider = DoubleCheck.provider(TermsModule_ProvidesTermsAPIFactory.create(providesOkHttpClientWithCertificateProvider,
          retrofitFactoryProvider));
      defaultTermsServiceProvider = DefaultTermsService_Factory.create(providesOkHttpClientWithCertificateProvider,
          userAccountDataDataSourceProvider, providesTermsAPIProvider, retrofitFactoryProvider,
          (Provider) defaultGetOpenIdTokenTaskProvider,
          (Provider) DefaultIdentityRegisterTask_Factory.create(),
          (Provider) defaultUpdateUserAccountDataTaskProvider);
      defaultSearchServiceProvider = DefaultSearchService_Factory.create(defaultSearchTaskProvider = DefaultSearchTask_Factory.create(providesSearchAPIProvider = DoubleCheck.provider(SearchModule_ProvidesSearchAPIFactory.create(providesRetrofitProvider)),
          (Provider) globalErrorHandlerProvider, realmSessionProvider));
      // The download state tracker is a component singleton, and that same instance feeds the
      // download progress interceptor. Progress recorded by the interceptor is therefore visible
      // to every reader of defaultContentDownloadStateTrackerProvider.
      downloadProgressInterceptorProvider = DownloadProgressInterceptor_Factory.create(defaultContentDownloadStateTrackerProvider = DoubleCheck.provider(DefaultContentDownloadStateTracker_Factory.create()));
      // The progress client is built once per component from the certificate client and the
      // interceptor above. The file service receives this client rather than a plain one.
      providesProgressOkHttpClientProvider = DoubleCheck.provider(SessionModule_ProvidesProgressOkHttpClientFactory.create(providesOkHttpClientWithCertificateProvider,
          downloadProgressInterceptorProvider, matrixConfigurationProvider));
      defaultFileServiceProvider = DefaultFileService_Factory.create(contextProvider,
          providesDownloadsCacheDirProvider, (Provider) defaultContentUrlResolverProvider, providesProgressOkHttpClientProvider,
          matrixCoroutineDispatchersProvider, (Provider) DefaultClock_Factory.create());
      defaultRefreshUserThreePidsTaskProvider = DefaultRefreshUserThreePidsTask_Factory.create(providesProfileAPIProvider,
          providesMonarchyProvider, (Provider) globalErrorHandlerProvider);
      defaultSetDisplayNameTaskProvider = DefaultSetDisplayNameTask_Factory.create(providesProfileAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultSetAvatarUrlTaskProvider = DefaultSetAvatarUrlTask_Factory.create(providesProfileAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultAddThreePidTaskProvider = DefaultAddThreePidTask_Factory.create(providesProfileAPIProvider,
          providesMonarchyProvider, PendingThreePidMapper_Factory.create(),
          (Provider) globalErrorHandlerProvider);
      defaultValidateSmsCodeTaskProvider = DefaultValidateSmsCodeTask_Factory.create(providesProfileAPIProvider,
          providesMonarchyProvider, PendingThreePidMapper_Factory.create(),
          (Provider) globalErrorHandlerProvider);
      defaultFinalizeAddingThreePidTaskProvider = DefaultFinalizeAddingThreePidTask_Factory.create(providesProfileAPIProvider,
          providesMonarchyProvider, PendingThreePidMapper_Factory.create(),
          (Provider) globalErrorHandlerProvider);
      defaultDeleteThreePidTaskProvider = DefaultDeleteThreePidTask_Factory.create(providesProfileAPIProvider,
          (Provider) globalErrorHandlerProvider);
      realmUserStoreProvider = RealmUserStore_Factory.create(providesMonarchyProvider);
      defaultProfileServiceProvider = DefaultProfileService_Factory.create(taskExecutorProvider,
          providesMonarchyProvider, matrixCoroutineDispatchersProvider,
          (Provider) defaultRefreshUserThreePidsTaskProvider, (Provider) defaultGetProfileInfoTaskProvider,
          (Provider) defaultSetDisplayNameTaskProvider, (Provider) defaultSetAvatarUrlTaskProvider,
          (Provider) defaultAddThreePidTaskProvider, (Provider) defaultValidateSmsCodeTaskProvider,
          (Provider) defaultFinalizeAddingThreePidTaskProvider, (Provider) defaultDeleteThreePidTaskProvider,
          PendingThreePidMapper_Factory.create(), (Provider) realmUserStoreProvider, fileUploaderProvider);
      providesSyncAPIProvider = DoubleCheck.provider(SyncModule_ProvidesSyncAPIFactory.create(providesRetrofitProvider));
      roomSyncAccountDataHandlerProvider = RoomSyncAccountDataHandler_Factory.create(RoomTagHandler_Factory.create(),
          RoomFullyReadHandler_Factory.create());
      roomTypingUsersHandlerProvider = RoomTypingUsersHandler_Factory.create(providesUserIdProvider,
          defaultTypingUsersTrackerProvider);
      // Many arguments here share a generic type and are matched by position only. Their order
      // must follow the factory's create signature, and swapping two of them would still compile.
      roomSyncHandlerProvider = RoomSyncHandler_Factory.create(readReceiptHandlerProvider,
          roomSummaryUpdaterProvider, roomSyncAccountDataHandlerProvider, roomMemberEventHandlerProvider,
          roomTypingUsersHandlerProvider, threadsAwarenessHandlerProvider, roomChangeMembershipStateDataSourceProvider,
          providesUserIdProvider, (Provider) defaultHomeServerCapabilitiesServiceProvider,
          lightweightSettingsStorageProvider, timelineInputProvider, streamEventsManagerProvider,
          (Provider) DefaultClock_Factory.create(), UnRequestedForwardManager_Factory.create());
      userAccountDataSyncHandlerProvider = UserAccountDataSyncHandler_Factory.create(providesMonarchyProvider,
          providesUserIdProvider, directChatsHelperProvider,
          (Provider) defaultUpdateUserAccountDataTaskProvider, roomAvatarResolverProvider,
          roomDisplayNameResolverProvider, providesSessionIdProvider, sessionManagerProvider,
          sessionListenersProvider);
      updateTrustWorkerDataRepositoryProvider = UpdateTrustWorkerDataRepository_Factory.create(providesFilesDirProvider);
      syncResponsePostTreatmentAggregatorHandlerProvider = SyncResponsePostTreatmentAggregatorHandler_Factory.create(directChatsHelperProvider,
          (Provider) roomSyncEphemeralTemporaryStoreFileProvider,
          (Provider) defaultUpdateUserAccountDataTaskProvider, updateTrustWorkerDataRepositoryProvider, workManagerProvider,
          shieldSummaryUpdaterProvider, providesSessionIdProvider);
      defaultProcessEventForPushTaskProvider = DefaultProcessEventForPushTask_Factory.create(defaultPushRuleServiceProvider,
          pushRuleFinderProvider, providesUserIdProvider, eventDecryptorProvider);
      presenceSyncHandlerProvider = PresenceSyncHandler_Factory.create(matrixConfigurationProvider);
      // The push rule service reaches this handler twice: once directly, and once inside the push
      // processing task. Both paths resolve to the same singleton.
      syncResponseHandlerProvider = SyncResponseHandler_Factory.create(providesMonarchyProvider,
          providesSessionIdProvider, sessionManagerProvider, sessionListenersProvider,
          roomSyncHandlerProvider, userAccountDataSyncHandlerProvider,
          syncResponsePostTreatmentAggregatorHandlerProvider, (Provider) rustCryptoServiceProvider,
          syncTokenStoreProvider, (Provider) defaultProcessEventForPushTaskProvider,
          (Provider) defaultPushRuleServiceProvider, presenceSyncHandlerProvider, (Provider) DefaultClock_Factory.create(),
          matrixConfigurationProvider);
      // The request state tracker is a singleton shared by the sync task and the sync service, so
      // both read and update the same sync request state. It runs on the crypto coroutine scope,
      // which the secret storage service below also uses.
      syncRequestStateTrackerProvider = DoubleCheck.provider(SyncRequestStateTracker_Factory.create(providesCryptoCoroutineScopeProvider));
      // A DelegateFactory is a placeholder that lets the sync task below hold a session provider
      // before the real one exists, which breaks a dependency cycle. Its delegate must be set
      // before anything calls get() on it, because Dagger's DelegateFactory throws
      // IllegalStateException otherwise. So nothing may resolve the sync task while this method
      // runs.
      defaultSessionProvider = new DelegateFactory<>();
      // There is one sequencer per component, and every sync task built from
      // defaultSyncTaskProvider receives that same instance.
      syncTaskSequencerProvider = DoubleCheck.provider(SyncTaskSequencer_Factory.create());
      initialSyncResponseParserProvider = InitialSyncResponseParser_Factory.create(moshiProvider,
          (Provider) roomSyncEphemeralTemporaryStoreFileProvider);
      providesFilterApiProvider = DoubleCheck.provider(FilterModule_ProvidesFilterApiFactory.create(providesRetrofitProvider));
      defaultSaveFilterTaskProvider = DefaultSaveFilterTask_Factory.create(providesUserIdProvider,
          providesFilterApiProvider, (Provider) defaultFilterRepositoryProvider, (Provider) globalErrorHandlerProvider);
      // The current-filter task captures the save-filter task assigned just above, and both share
      // defaultFilterRepositoryProvider.
      defaultGetCurrentFilterTaskProvider = DefaultGetCurrentFilterTask_Factory.create((Provider) defaultFilterRepositoryProvider,
          homeServerCapabilitiesDataSourceProvider, (Provider) defaultSaveFilterTaskProvider, matrixConfigurationProvider);
      // This receives the placeholder created above, not a finished provider, so the session it
      // later obtains is whatever delegate gets installed on that placeholder. The sync API,
      // request state tracker and sequencer passed here are per-component singletons, and the same
      // instances reach the sync service and its thread.
      defaultSyncTaskProvider = DefaultSyncTask_Factory.create(providesSyncAPIProvider, providesUserIdProvider,
          syncResponseHandlerProvider, syncRequestStateTrackerProvider, syncTokenStoreProvider,
          (Provider) realmUserStoreProvider, (Provider) defaultSessionProvider, sessionListenersProvider,
          syncTaskSequencerProvider, (Provider) globalErrorHandlerProvider, providesFilesDirProvider,
          initialSyncResponseParserProvider, (Provider) roomSyncEphemeralTemporaryStoreFileProvider,
          (Provider) DefaultClock_Factory.create(), (Provider) defaultGetHomeServerCapabilitiesTaskProvider,
          (Provider) defaultGetCurrentFilterTaskProvider);
      homeServerPingerProvider = HomeServerPinger_Factory.create(taskExecutorProvider,
          providesCapabilitiesAPIProvider);
      // The same background observer provider is passed to both the connectivity checker and the
      // sync thread.
      backgroundDetectionObserverProvider = new BackgroundDetectionObserverProvider(component);
      fallbackNetworkCallbackStrategyProvider = FallbackNetworkCallbackStrategy_Factory.create(contextProvider,
          NetworkInfoReceiver_Factory.create());
      preferredNetworkCallbackStrategyProvider = PreferredNetworkCallbackStrategy_Factory.create(contextProvider);
      // Both strategies are built, and the module factory decides which one is used. Because it is
      // wrapped in DoubleCheck, that decision runs once per component.
      providesNetworkCallbackStrategyProvider = DoubleCheck.provider(SessionModule_ProvidesNetworkCallbackStrategyFactory.create(fallbackNetworkCallbackStrategyProvider,
          preferredNetworkCallbackStrategyProvider));
      // The connectivity checker is a singleton combining the pinger, the background observer and
      // the callback strategy. The sync thread receives this same provider.
      defaultNetworkConnectivityCheckerProvider = DoubleCheck.provider(DefaultNetworkConnectivityChecker_Factory.create(homeServerPingerProvider,
          backgroundDetectionObserverProvider, providesNetworkCallbackStrategyProvider));
      defaultLightweightSettingsStorageProvider = DefaultLightweightSettingsStorage_Factory.create(contextProvider,
          matrixConfigurationProvider);
      // The sync thread factory is unscoped, so each get() builds a new SyncThread. The sync
      // service receives the provider, not an instance.
      syncThreadProvider = SyncThread_Factory.create((Provider) defaultSyncTaskProvider,
          (Provider) defaultNetworkConnectivityCheckerProvider, backgroundDetectionObserverProvider,
          activeCallHandlerProvider, defaultLightweightSettingsStorageProvider, matrixConfigurationProvider);
      // The session state is a singleton, so the sync service and any other holder of this
      // provider see one shared state object.
      sessionStateProvider = DoubleCheck.provider(SessionState_Factory.create());
      defaultSyncServiceProvider = DefaultSyncService_Factory.create(providesSessionIdProvider,
          workManagerProvider, syncThreadProvider, syncTokenStoreProvider, syncRequestStateTrackerProvider,
          sessionStateProvider, (Provider) defaultWorkManagerConfigProvider);
      defaultClearPreviewUrlCacheTaskProvider = DefaultClearPreviewUrlCacheTask_Factory.create(providesMonarchyProvider);
      defaultGetPreviewUrlTaskProvider = DefaultGetPreviewUrlTask_Factory.create(providesMediaAPIProvider,
          (Provider) globalErrorHandlerProvider, providesMonarchyProvider);
      defaultGetRawPreviewUrlTaskProvider = DefaultGetRawPreviewUrlTask_Factory.create(providesMediaAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultMediaServiceProvider = DefaultMediaService_Factory.create((Provider) defaultClearPreviewUrlCacheTaskProvider,
          (Provider) defaultGetPreviewUrlTaskProvider, (Provider) defaultGetRawPreviewUrlTaskProvider, UrlsExtractor_Factory.create());
      defaultCreateWidgetTaskProvider = DefaultCreateWidgetTask_Factory.create(providesMonarchyProvider,
          providesRoomAPIProvider, providesUserIdProvider, (Provider) globalErrorHandlerProvider);
      // The widget manager is a component singleton, and the widget service below wraps this same
      // provider.
      widgetManagerProvider = DoubleCheck.provider(WidgetManager_Factory.create(integrationManagerProvider,
          userAccountDataDataSourceProvider, stateEventDataSourceProvider, (Provider) defaultCreateWidgetTaskProvider,
          widgetFactoryProvider, providesUserIdProvider));
      widgetPostMessageAPIProvider = WidgetPostMessageAPIProvider_Factory.create(contextProvider);
      defaultWidgetPostAPIMediatorProvider = DefaultWidgetPostAPIMediator_Factory.create(moshiProvider,
          widgetPostMessageAPIProvider);
      defaultWidgetServiceProvider = DefaultWidgetService_Factory.create(widgetManagerProvider,
          (Provider) defaultWidgetURLFormatterProvider, (Provider) defaultWidgetPostAPIMediatorProvider);
      // The upload state tracker is a component singleton, so every consumer observes the same
      // upload progress.
      defaultContentUploadStateTrackerProvider = DoubleCheck.provider(DefaultContentUploadStateTracker_Factory.create());
      defaultDeleteUserAccountDataTaskProvider = DefaultDeleteUserAccountDataTask_Factory.create(providesAccountDataAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider);
      // The user account data sync handler factory is unscoped. This service and the sync response
      // handler each get their own handler instance on every get().
      defaultSessionAccountDataServiceProvider = DefaultSessionAccountDataService_Factory.create(providesMonarchyProvider,
          (Provider) defaultUpdateUserAccountDataTaskProvider, (Provider) defaultDeleteUserAccountDataTaskProvider,
          userAccountDataSyncHandlerProvider, userAccountDataDataSourceProvider,
          roomAccountDataDataSourceProvider, taskExecutorProvider);
      secretShareManagerProvider = SecretShareManager_Factory.create(olmMachineProvider,
          outgoingRequestsProcessorProvider);
      // The secret share manager comes from the line above and must be assigned before this line
      // captures it.
      defaultSharedSecretStorageServiceProvider = DefaultSharedSecretStorageService_Factory.create(providesUserIdProvider,
          (Provider) defaultSessionAccountDataServiceProvider, secretShareManagerProvider, matrixCoroutineDispatchersProvider,
          providesCryptoCoroutineScopeProvider);
    }
  }
}
