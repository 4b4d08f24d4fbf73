package org.gallarel.android.sdk.internal.session;

import com.squareup.moshi.Moshi;
import com.zhuinden.monarchy.Monarchy;

import dagger.internal.DaggerGenerated;

import io.realm.RealmConfiguration;

import java.io.File;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig;
import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.crypto.Device;
import org.gallarel.android.sdk.internal.crypto.GetRoomUserIdsUseCase;
import org.gallarel.android.sdk.internal.crypto.GetUserIdentityUseCase;
import org.gallarel.android.sdk.internal.crypto.MegolmSessionImportManager;
import org.gallarel.android.sdk.internal.crypto.OlmMachine;
import org.gallarel.android.sdk.internal.crypto.PerSessionBackupQueryRateLimiter;
import org.gallarel.android.sdk.internal.crypto.PrepareToEncryptUseCase;
import org.gallarel.android.sdk.internal.crypto.RustCrossSigningService;
import org.gallarel.android.sdk.internal.crypto.RustCryptoService;
import org.gallarel.android.sdk.internal.crypto.RustEncryptionConfiguration;
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi;
import org.gallarel.android.sdk.internal.crypto.keysbackup.RustKeyBackupService;
import org.gallarel.android.sdk.internal.crypto.keysbackup.api.RoomKeysApi;
import org.gallarel.android.sdk.internal.crypto.network.OutgoingRequestsProcessor;
import org.gallarel.android.sdk.internal.crypto.network.RequestSender;
import org.gallarel.android.sdk.internal.crypto.store.RustCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.RealmCryptoStoreMigration;
import org.gallarel.android.sdk.internal.crypto.store.db.RustMigrationInfoProvider;
import org.gallarel.android.sdk.internal.crypto.verification.RustVerificationService;
import org.gallarel.android.sdk.internal.crypto.verification.SasVerification;
import org.gallarel.android.sdk.internal.crypto.verification.SasVerification_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationRequest;
import org.gallarel.android.sdk.internal.crypto.verification.qrcode.QrCodeVerification;
import org.gallarel.android.sdk.internal.crypto.verification.qrcode.QrCodeVerification_Factory;
import org.gallarel.android.sdk.internal.database.RealmKeysUtils;
import org.gallarel.android.sdk.internal.database.RealmSessionProvider;
import org.gallarel.android.sdk.internal.database.RealmSessionStoreMigration;
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper;
import org.gallarel.android.sdk.internal.federation.FederationAPI;
import org.gallarel.android.sdk.internal.network.FallbackNetworkCallbackStrategy;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.NetworkCallbackStrategy;
import org.gallarel.android.sdk.internal.network.PreferredNetworkCallbackStrategy;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider;
import org.gallarel.android.sdk.internal.query.QueryStringValueProcessor;
import org.gallarel.android.sdk.internal.session.account.AccountAPI;
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory;
import org.gallarel.android.sdk.internal.session.call.VoipApi;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.filter.FilterApi;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerPinger;
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider;
import org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider;
import org.gallarel.android.sdk.internal.session.identity.db.RealmIdentityStore;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager;
import org.gallarel.android.sdk.internal.session.media.MediaAPI;
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI;
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory;
import org.gallarel.android.sdk.internal.session.presence.PresenceAPI;
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI;
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi;
import org.gallarel.android.sdk.internal.session.pushers.PushersAPI;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.RoomAvatarResolver;
import org.gallarel.android.sdk.internal.session.room.RoomDataSource;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService;
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.RoomDisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberEventHandler;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.send.MarkdownParser;
import org.gallarel.android.sdk.internal.session.room.send.queue.QueueMemento;
import org.gallarel.android.sdk.internal.session.room.send.queue.QueuedTaskFactory;
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryEventsHelper;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService;
import org.gallarel.android.sdk.internal.session.room.threads.DefaultThreadsService;
import org.gallarel.android.sdk.internal.session.room.threads.local.DefaultThreadsLocalService;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultTimelineService;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService;
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService;
import org.gallarel.android.sdk.internal.session.search.SearchAPI;
import org.gallarel.android.sdk.internal.session.signout.SignOutAPI;
import org.gallarel.android.sdk.internal.session.space.SpaceApi;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;
import org.gallarel.android.sdk.internal.session.sync.SyncAPI;
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.ReadReceiptHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTypingUsersHandler;
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser;
import org.gallarel.android.sdk.internal.session.sync.parsing.RoomSyncAccountDataHandler;
import org.gallarel.android.sdk.internal.session.terms.TermsAPI;
import org.gallarel.android.sdk.internal.session.thirdparty.ThirdPartyAPI;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore;
import org.gallarel.android.sdk.internal.session.user.SearchUserAPI;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI;

import retrofit2.Retrofit;

/**
 * The class is final and exposes nothing but its nested component. Callers cannot extend it or
 * substitute their own wiring through it.
 */
@DaggerGenerated
public final class DaggerSessionComponent {
  /**
   * This is the single implementation of SessionComponent held here. It is private, static and
   * final, so it cannot be subclassed and is reachable only from within DaggerSessionComponent.
   * Each field supplies one dependency through javax.inject.Provider.get(), and the interface
   * alone does not say whether successive calls return a shared instance or a new one.
   */
  private static final class SessionComponentImpl implements SessionComponent {
    /**
     * None of the Provider fields is final or initialised at its declaration. Each one stays null
     * until assigned, and calling get() on one that is still unassigned throws a
     * NullPointerException. Every field must therefore be set before anything can ask for it.
     */
    private Provider<MatrixConfiguration> matrixConfigurationProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<FilterApi> providesFilterApiProvider;

    private Provider<AccountDataAPI> providesAccountDataAPIProvider;

    private Provider<SyncAPI> providesSyncAPIProvider;

    /**
     * Several fields share the type Provider<String>, so only the field name tells the session id,
     * device id, user id and providesUserMdProvider-style values apart. Passing one where another
     * is expected still compiles, and the wrong identifier would then flow silently into whatever
     * consumes it.
     */
    private Provider<String> providesSessionIdProvider;

    private Provider<PermalinkFactory> permalinkFactoryProvider;

    private Provider<MarkdownParser> markdownParserProvider;

    private Provider<LocalEchoEventFactory> localEchoEventFactoryProvider;

    private Provider<String> providesDeviceIdProvider;

    private Provider<CryptoApi> providesCryptoAPIProvider;

    private Provider<RequestSender> requestSenderProvider;

    private Provider<RoomKeysApi> providesRoomKeysAPIProvider;

    private Provider<GetUserIdentityUseCase> getUserIdentityUseCaseProvider;

    private Provider<GetRoomUserIdsUseCase> getRoomUserIdsUseCaseProvider;

    private Provider<PrepareToEncryptUseCase> prepareToEncryptUseCaseProvider;

    private Provider<PerSessionBackupQueryRateLimiter> perSessionBackupQueryRateLimiterProvider;

    private Provider<RustCrossSigningService> rustCrossSigningServiceProvider;

    private Provider<PushRuleFinder> pushRuleFinderProvider;

    private Provider<RoomChangeMembershipStateDataSource> roomChangeMembershipStateDataSourceProvider;

    private Provider<RoomDisplayNameResolver> roomDisplayNameResolverProvider;

    private Provider<RoomAvatarResolver> roomAvatarResolverProvider;

    private Provider<RoomMemberEventHandler> roomMemberEventHandlerProvider;

    private Provider<RoomDataSource> roomDataSourceProvider;

    private Provider<ClearCacheTask> providesClearCacheTaskProvider;

    /**
     * There are two Provider<ClearCacheTask> fields, told apart only by the trailing 2. Nothing in
     * the type records which is which, so rename or reorder these with care.
     */
    private Provider<ClearCacheTask> providesClearCacheTaskProvider2;

    private Provider<HomeServerPinger> homeServerPingerProvider;

    private Provider<RoomSyncEphemeralTemporaryStoreFile> roomSyncEphemeralTemporaryStoreFileProvider;

    /**
     * The numbered factoryProvider fields, from factoryProvider to factoryProvider25, carry no
     * meaning in their numbers. The generic argument is what says which Factory each one yields,
     * so look up a field by its type, not by its suffix.
     */
    private Provider<SasVerification.Factory> factoryProvider;

    /**
     * Unlike its neighbours, this field is declared as the concrete SasVerification_Factory rather
     * than as a javax.inject.Provider. Code that uses it can reach members beyond Provider.get(),
     * and changing the declared type would break such uses.
     */
    private SasVerification_Factory sasVerificationProvider;

    private Provider<QrCodeVerification.Factory> factoryProvider2;

    private Provider<VerificationRequest.Factory> factoryProvider3;

    private Provider<Device.Factory> factoryProvider4;

    private Provider<DefaultTimelineService.Factory> factoryProvider5;

    private Provider<DefaultThreadsService.Factory> factoryProvider6;

    private Provider<DefaultThreadsLocalService.Factory> factoryProvider7;

    private Provider<DefaultSendService.Factory> factoryProvider8;

    private Provider<DefaultDraftService.Factory> factoryProvider9;

    private Provider<DefaultStateService.Factory> factoryProvider10;

    private Provider<DefaultUploadsService.Factory> factoryProvider11;

    private Provider<DefaultReportingService.Factory> factoryProvider12;

    private Provider<DefaultRoomCallService.Factory> factoryProvider13;

    private Provider<DefaultReadService.Factory> factoryProvider14;

    private Provider<DefaultTypingService.Factory> factoryProvider15;

    private Provider<DefaultAliasService.Factory> factoryProvider16;

    private Provider<DefaultTagsService.Factory> factoryProvider17;

    private Provider<DefaultRelationService.Factory> factoryProvider18;

    private Provider<DefaultRoomCryptoService.Factory> factoryProvider19;

    private Provider<DefaultMembershipService.Factory> factoryProvider20;

    private Provider<DefaultRoomPushRuleService.Factory> factoryProvider21;

    private Provider<DefaultRoomVersionService.Factory> factoryProvider22;

    private Provider<DefaultRoomAccountDataService.Factory> factoryProvider23;

    private Provider<DefaultLocationSharingService.Factory> factoryProvider24;

    private Provider<DefaultPollHistoryService.Factory> factoryProvider25;

    private Provider<FileUploader> fileUploaderProvider;

    private Provider<SignOutAPI> providesSignOutAPIProvider;

    private Provider<RoomSyncHandler> roomSyncHandlerProvider;

    private Provider<PresenceSyncHandler> presenceSyncHandlerProvider;

    private Provider<ReadReceiptHandler> readReceiptHandlerProvider;

    private Provider<RoomSyncAccountDataHandler> roomSyncAccountDataHandlerProvider;

    private Provider<InitialSyncResponseParser> initialSyncResponseParserProvider;

    private Provider<RoomTypingUsersHandler> roomTypingUsersHandlerProvider;

    private Provider<RoomAccountDataDataSource> roomAccountDataDataSourceProvider;

    private Provider<RoomSummaryUpdater> roomSummaryUpdaterProvider;

    private Provider<LiveLocationAggregationProcessor> liveLocationAggregationProcessorProvider;

    private Provider<RealmSessionStoreMigration> realmSessionStoreMigrationProvider;

    private Provider<RealmKeysUtils> realmKeysUtilsProvider;

    private Provider<RoomSummaryEventDecryptor> roomSummaryEventDecryptorProvider;

    private Provider<RealmSessionProvider> realmSessionProvider;

    private Provider<Monarchy> providesMonarchyProvider;

    private Provider<CoroutineScope> providesCryptoCoroutineScopeProvider;

    private Provider<QueuedTaskFactory> queuedTaskFactoryProvider;

    private Provider<LocalEchoRepository> localEchoRepositoryProvider;

    private Provider<QueueMemento> queueMementoProvider;

    private Provider<SecretStoringUtils> provideSecretStoringUtilsProvider;

    private Provider<Credentials> providesCredentialsProvider;

    private Provider<RustCryptoStore> rustCryptoStoreProvider;

    private Provider<RetrofitFactory> retrofitFactoryProvider;

    /**
     * Five fields hold Provider<OkHttpClient>: this one, providesOkHttpClientProvider,
     * providesOkHttpClientProvider2, providesOkHttpClientWithCertificateProvider and
     * providesProgressOkHttpClientProvider. The type system cannot tell them apart, so a swapped
     * field compiles and hands a consumer a client other than the one it was meant to get.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<HomeserverAccessTokenProvider> homeserverAccessTokenProvider;

    /**
     * Four fields hold Provider<RealmConfiguration>: this one,
     * providesIdentityRealmConfigurationProvider, providesRealmConfigurationProvider2 and
     * providesContentScannerRealmConfigurationProvider. Mixing them up still type-checks but
     * points a store at a different database configuration.
     */
    private Provider<RealmConfiguration> providesRealmConfigurationProvider;

    private Provider<PushRulesApi> providesPushRulesApiProvider;

    private Provider<PushersAPI> providesPushersAPIProvider;

    private Provider<NetworkCallbackStrategy> providesNetworkCallbackStrategyProvider;

    private Provider<OkHttpClient> providesOkHttpClientWithCertificateProvider;

    private Provider<RoomSummaryDataSource> roomSummaryDataSourceProvider;

    private Provider<RoomAliasAvailabilityChecker> roomAliasAvailabilityCheckerProvider;

    private Provider<DirectoryAPI> providesDirectoryAPIProvider;

    private Provider<TermsAPI> providesTermsAPIProvider;

    /**
     * Three fields hold Provider<File>: this one, providesFilesDirProvider and
     * providesRustCryptoFilesDirProvider. Each is a distinct directory. A swap compiles, but files
     * would then be written under the wrong root.
     */
    private Provider<File> providesDownloadsCacheDirProvider;

    private Provider<HomeServerCapabilitiesDataSource> homeServerCapabilitiesDataSourceProvider;

    private Provider<RoomAPI> providesRoomAPIProvider;

    private Provider<RoomSummaryEventsHelper> roomSummaryEventsHelperProvider;

    private Provider<LocalRoomSummaryMapper> localRoomSummaryMapperProvider;

    private Provider<ReadReceiptsSummaryMapper> readReceiptsSummaryMapperProvider;

    private Provider<IdentityAccessTokenProvider> identityAccessTokenProvider;

    private Provider<IdentityApiProvider> identityApiProvider;

    private Provider<RealmConfiguration> providesIdentityRealmConfigurationProvider;

    private Provider<IntegrationManager> integrationManagerProvider;

    private Provider<OpenIdAPI> providesOpenIdAPIProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<OlmMachine> olmMachineProvider;

    private Provider<MegolmSessionImportManager> megolmSessionImportManagerProvider;

    private Provider<ThirdPartyAPI> providesThirdPartyAPIProvider;

    private Provider<AccountAPI> providesAccountAPIProvider;

    private Provider<RoomSummaryMapper> roomSummaryMapperProvider;

    private Provider<MediaAPI> providesMediaAPIProvider;

    private Provider<SearchAPI> providesSearchAPIProvider;

    private Provider<SearchUserAPI> providesSearchUserAPIProvider;

    private Provider<String> providesUserIdProvider;

    private Provider<SpaceApi> providesSpacesAPIProvider;

    /**
     * Three network-callback strategy providers sit side by side: the general
     * NetworkCallbackStrategy one, this fallback one and the preferred one below. They are
     * separate fields, so changing one does not change the others.
     */
    private Provider<FallbackNetworkCallbackStrategy> fallbackNetworkCallbackStrategyProvider;

    private Provider<PreferredNetworkCallbackStrategy> preferredNetworkCallbackStrategyProvider;

    private Provider<LightweightSettingsStorage> lightweightSettingsStorageProvider;

    /**
     * This is another Provider<String>, alongside the session, device and user id providers. It is
     * kept apart from them only by its name.
     */
    private Provider<String> providesUserMd5Provider;

    private Provider<File> providesFilesDirProvider;

    private Provider<File> providesRustCryptoFilesDirProvider;

    private Provider<RustMigrationInfoProvider> rustMigrationInfoProvider;

    private Provider<RealmCryptoStoreMigration> realmCryptoStoreMigrationProvider;

    private Provider<RustEncryptionConfiguration> rustEncryptionConfigurationProvider;

    private Provider<CapabilitiesAPI> providesCapabilitiesAPIProvider;

    private Provider<QueryStringValueProcessor> queryStringValueProcessorProvider;

    private Provider<MatrixCoroutineDispatchers> matrixCoroutineDispatchersProvider;

    private Provider<FederationAPI> providesFederationAPIProvider;

    private Provider<OkHttpClient> providesProgressOkHttpClientProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider2;

    private Provider<MXCryptoConfig> providesMxCryptoConfigProvider;

    private Provider<HomeServerConnectionConfig> providesHomeServerConnectionConfigProvider;

    private Provider<RustVerificationService> rustVerificationServiceProvider;

    /**
     * Like sasVerificationProvider, this field is declared as the concrete
     * QrCodeVerification_Factory instead of a Provider interface. Keep the declared type in step
     * with whatever code reads it.
     */
    private QrCodeVerification_Factory qrCodeVerificationProvider;

    private Provider<ProfileAPI> providesProfileAPIProvider;

    private Provider<VoipApi> providesVoipApiProvider;

    /**
     * This is a second session-level RealmConfiguration provider, kept apart from
     * providesRealmConfigurationProvider only by the trailing 2. Check which of the two a consumer
     * needs before reusing either.
     */
    private Provider<RealmConfiguration> providesRealmConfigurationProvider2;

    private Provider<RealmConfiguration> providesContentScannerRealmConfigurationProvider;

    private Provider<RealmUserStore> realmUserStoreProvider;

    private Provider<RealmIdentityStore> realmIdentityStoreProvider;

    private Provider<RustCryptoService> rustCryptoServiceProvider;

    private Provider<PresenceAPI> providesPresenceAPIProvider;

    private Provider<MxCallFactory> mxCallFactoryProvider;

    private Provider<GlobalErrorHandler> globalErrorHandlerProvider;

    private Provider<OutgoingRequestsProcessor> outgoingRequestsProcessorProvider;

    private Provider<RustKeyBackupService> rustKeyBackupServiceProvider;
  }
}
