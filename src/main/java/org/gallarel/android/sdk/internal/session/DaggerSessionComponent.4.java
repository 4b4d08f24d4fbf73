package org.gallarel.android.sdk.internal.session;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.zhuinden.monarchy.Monarchy;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.realm.RealmConfiguration;

import java.io.File;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig;
import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils;
import org.gallarel.android.sdk.api.securestorage.SecureStorageModule_Companion_ProvideKeyStoreFactory;
import org.gallarel.android.sdk.api.securestorage.SecureStorageModule_Companion_ProvideSecretStoringUtilsFactory;
import org.gallarel.android.sdk.api.util.DefaultBuildVersionSdkIntProvider_Factory;
import org.gallarel.android.sdk.internal.crypto.ComputeShieldForGroupUseCase;
import org.gallarel.android.sdk.internal.crypto.ComputeShieldForGroupUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.CryptoModule_ProvidesCryptoAPIFactory;
import org.gallarel.android.sdk.internal.crypto.CryptoModule_ProvidesCryptoCoroutineScopeFactory;
import org.gallarel.android.sdk.internal.crypto.CryptoModule_ProvidesRealmConfigurationFactory;
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider;
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider_Factory;
import org.gallarel.android.sdk.internal.crypto.EncryptEventContentUseCase;
import org.gallarel.android.sdk.internal.crypto.EncryptEventContentUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.GetRoomUserIdsUseCase;
import org.gallarel.android.sdk.internal.crypto.GetRoomUserIdsUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.MegolmSessionImportManager;
import org.gallarel.android.sdk.internal.crypto.MegolmSessionImportManager_Factory;
import org.gallarel.android.sdk.internal.crypto.OlmMachine;
import org.gallarel.android.sdk.internal.crypto.PerSessionBackupQueryRateLimiter;
import org.gallarel.android.sdk.internal.crypto.PerSessionBackupQueryRateLimiter_Factory;
import org.gallarel.android.sdk.internal.crypto.PrepareToEncryptUseCase;
import org.gallarel.android.sdk.internal.crypto.PrepareToEncryptUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.RustCrossSigningService_Factory;
import org.gallarel.android.sdk.internal.crypto.RustCryptoService_Factory;
import org.gallarel.android.sdk.internal.crypto.RustEncryptionConfiguration_Factory;
import org.gallarel.android.sdk.internal.crypto.ShouldEncryptForInvitedMembersUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi;
import org.gallarel.android.sdk.internal.crypto.keysbackup.RustKeyBackupService_Factory;
import org.gallarel.android.sdk.internal.crypto.network.OutgoingRequestsProcessor;
import org.gallarel.android.sdk.internal.crypto.network.OutgoingRequestsProcessor_Factory;
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository_Factory;
import org.gallarel.android.sdk.internal.crypto.store.RustCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.RealmCryptoStoreMigration_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.RustMigrationInfoProvider_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.MyDeviceLastSeenInfoEntityMapper_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultClaimOneTimeKeysForUsersDevice;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultClaimOneTimeKeysForUsersDevice_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDeleteDeviceTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDeleteDeviceTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDownloadKeysForUsers;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDownloadKeysForUsers_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultEncryptEventTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultEncryptEventTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDeviceInfoTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDeviceInfoTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDevicesTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDevicesTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSetDeviceNameTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSetDeviceNameTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.RustVerificationService_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationListenersHolder_Factory;
import org.gallarel.android.sdk.internal.database.RealmKeysUtils_Factory;
import org.gallarel.android.sdk.internal.database.RealmSessionProvider_Factory;
import org.gallarel.android.sdk.internal.database.RealmSessionStoreMigration_Factory;
import org.gallarel.android.sdk.internal.database.SessionRealmConfigurationFactory_Factory;
import org.gallarel.android.sdk.internal.database.mapper.AccountDataMapper;
import org.gallarel.android.sdk.internal.database.mapper.AccountDataMapper_Factory;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper_Factory;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper_Factory;
import org.gallarel.android.sdk.internal.di.MatrixComponent;
import org.gallarel.android.sdk.internal.di.WorkManagerProvider_Factory;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler_Factory;
import org.gallarel.android.sdk.internal.network.RetrofitFactory_Factory;
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider;
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider_Factory;
import org.gallarel.android.sdk.internal.query.QueryStringValueProcessor;
import org.gallarel.android.sdk.internal.query.QueryStringValueProcessor_Factory;
import org.gallarel.android.sdk.internal.session.contentscanner.ContentScannerModule_ProvidesContentScannerRealmConfigurationFactory;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesModule_ProvidesCapabilitiesAPIFactory;
import org.gallarel.android.sdk.internal.session.identity.IdentityModule_ProvidesIdentityRealmConfigurationFactory;
import org.gallarel.android.sdk.internal.session.identity.db.RealmIdentityStoreMigration_Factory;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManagerConfigExtractor_Factory;
import org.gallarel.android.sdk.internal.session.media.MediaAPI;
import org.gallarel.android.sdk.internal.session.media.MediaModule_ProvidesMediaAPIFactory;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.RoomAvatarResolver_Factory;
import org.gallarel.android.sdk.internal.session.room.RoomDataSource_Factory;
import org.gallarel.android.sdk.internal.session.room.RoomModule_ProvidesRoomAPIFactory;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource_Factory;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultLoadRoomMembersTask;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultLoadRoomMembersTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.RoomDisplayNameResolver_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberEventHandler_Factory;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource_Factory;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryEventsHelper_Factory;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryUpdater_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater_Factory;
import org.gallarel.android.sdk.internal.util.Normalizer_Factory;
import org.gallarel.android.sdk.internal.util.time.DefaultClock_Factory;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerSessionComponent {

    /**
     * One graph per session. A binding wrapped in DoubleCheck is created at most once per
     * SessionComponentImpl, lazily and under a lock, so a new SessionParams gets its own Realm,
     * HTTP client and crypto objects. A binding left as a bare factory builds a new object on
     * every get().
     */
    private static final class SessionComponentImpl implements SessionComponent {
        /**
         * Provider fields stay null until initialize runs. A factory captures the field's value
         * when it is created, not when get() is called, so each field must be assigned before the
         * first line that passes it on.
         */
        private Provider<AccountDataMapper> accountDataMapperProvider;
        private Provider<ComputeShieldForGroupUseCase> computeShieldForGroupUseCaseProvider;
        private Provider<Context> contextProvider;
        private Provider<CryptoSessionInfoProvider> cryptoSessionInfoProvider;
        private Provider<DefaultClaimOneTimeKeysForUsersDevice> defaultClaimOneTimeKeysForUsersDeviceProvider;
        private Provider<DefaultDeleteDeviceTask> defaultDeleteDeviceTaskProvider;
        private Provider<DefaultDownloadKeysForUsers> defaultDownloadKeysForUsersProvider;
        private Provider<DefaultEncryptEventTask> defaultEncryptEventTaskProvider;
        private Provider<DefaultGetDeviceInfoTask> defaultGetDeviceInfoTaskProvider;
        private Provider<DefaultGetDevicesTask> defaultGetDevicesTaskProvider;
        private Provider<DefaultGetHomeServerCapabilitiesTask> defaultGetHomeServerCapabilitiesTaskProvider;
        private Provider<DefaultGetWellknownTask> defaultGetWellknownTaskProvider;
        private Provider<DefaultHomeServerCapabilitiesService> defaultHomeServerCapabilitiesServiceProvider;
        private Provider<DefaultLoadRoomMembersTask> defaultLoadRoomMembersTaskProvider;
        private Provider<DefaultSendToDeviceTask> defaultSendToDeviceTaskProvider;
        private Provider<DefaultSetDeviceNameTask> defaultSetDeviceNameTaskProvider;
        private Provider<DefaultUploadKeysTask> defaultUploadKeysTaskProvider;
        private Provider<DefaultUploadSignaturesTask> defaultUploadSignaturesTaskProvider;
        private Provider<DisplayNameResolver> displayNameResolverProvider;
        private Provider<EncryptEventContentUseCase> encryptEventContentUseCaseProvider;
        private Provider<GetRoomUserIdsUseCase> getRoomUserIdsUseCaseProvider;
        private Provider<GlobalErrorHandler> globalErrorHandlerProvider;
        private Provider<HomeServerCapabilitiesDataSource> homeServerCapabilitiesDataSourceProvider;
        private Provider<HomeserverAccessTokenProvider> homeserverAccessTokenProvider;
        private Provider<LiveLocationAggregationProcessor> liveLocationAggregationProcessorProvider;
        private Provider<LocalEchoRepository> localEchoRepositoryProvider;
        private Provider<MatrixConfiguration> matrixConfigurationProvider;
        private Provider<MatrixCoroutineDispatchers> matrixCoroutineDispatchersProvider;
        private Provider<MegolmSessionImportManager> megolmSessionImportManagerProvider;
        private Provider<Moshi> moshiProvider;
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<OlmMachine> olmMachineProvider;
        private Provider<OutgoingRequestsProcessor> outgoingRequestsProcessorProvider;
        private Provider<PerSessionBackupQueryRateLimiter> perSessionBackupQueryRateLimiterProvider;
        private Provider<PrepareToEncryptUseCase> prepareToEncryptUseCaseProvider;
        private Provider<SecretStoringUtils> provideSecretStoringUtilsProvider;
        private Provider<CapabilitiesAPI> providesCapabilitiesAPIProvider;
        private Provider<RealmConfiguration> providesContentScannerRealmConfigurationProvider;
        private Provider<Credentials> providesCredentialsProvider;
        private Provider<CryptoApi> providesCryptoAPIProvider;
        private Provider<CoroutineScope> providesCryptoCoroutineScopeProvider;
        private Provider<String> providesDeviceIdProvider;
        private Provider<File> providesFilesDirProvider;
        private Provider<HomeServerConnectionConfig> providesHomeServerConnectionConfigProvider;
        private Provider<RealmConfiguration> providesIdentityRealmConfigurationProvider;
        private Provider<MediaAPI> providesMediaAPIProvider;
        private Provider<Monarchy> providesMonarchyProvider;
        private Provider<MXCryptoConfig> providesMxCryptoConfigProvider;
        private Provider<OkHttpClient> providesOkHttpClientProvider;
        private Provider<OkHttpClient> providesOkHttpClientWithCertificateProvider;
        private Provider<RealmConfiguration> providesRealmConfigurationProvider;
        private Provider<RealmConfiguration> providesRealmConfigurationProvider2;
        private Provider<Retrofit> providesRetrofitProvider;
        private Provider<RoomAPI> providesRoomAPIProvider;
        private Provider<File> providesRustCryptoFilesDirProvider;
        private Provider<String> providesSessionIdProvider;
        private Provider<String> providesUserIdProvider;
        private Provider<String> providesUserMd5Provider;
        private Provider<QueryStringValueProcessor> queryStringValueProcessorProvider;
        private Provider<ReadReceiptsSummaryMapper> readReceiptsSummaryMapperProvider;

        // Delegate factories are set late to break the cycles between the crypto and room providers.
        private void initialize(final MatrixComponent component, final SessionParams sessionParamsParam) {
            // The caller's SessionParams is wrapped as a constant provider. Credentials, the
            // homeserver connection config and Retrofit are all derived from this one instance.
            this.sessionParamsProvider = InstanceFactory.create(sessionParamsParam);
            this.contextProvider = new ContextProvider(component);
            // Not cached, so each get() reads the credentials from the same SessionParams again.
            // Session id, user id and user MD5 are cached below, so those stay fixed for the life
            // of the component.
            this.providesCredentialsProvider = SessionModule_ProvidesCredentialsFactory.create(sessionParamsProvider);
            this.providesSessionIdProvider = DoubleCheck.provider(SessionModule_ProvidesSessionIdFactory.create(providesCredentialsProvider));
            this.matrixCoroutineDispatchersProvider = new MatrixCoroutineDispatchersProvider(component);
            // Cached, so WorkManagerProvider, the shield updater, the outgoing request processor,
            // key backup and the decryptor all run in one shared crypto scope.
            this.providesCryptoCoroutineScopeProvider = DoubleCheck.provider(CryptoModule_ProvidesCryptoCoroutineScopeFactory.create(matrixCoroutineDispatchersProvider));
            this.workManagerProvider = DoubleCheck.provider(WorkManagerProvider_Factory.create(contextProvider, providesSessionIdProvider, matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider));
            this.taskExecutorProvider = new TaskExecutorProvider(component);
            this.sessionParamsStoreProvider = new SessionParamsStoreProvider(component);
            this.globalErrorHandlerProvider = DoubleCheck.provider(GlobalErrorHandler_Factory.create(taskExecutorProvider, sessionParamsStoreProvider, providesSessionIdProvider));
            // A raw (Provider) cast here or below passes a factory whose type parameter differs
            // from the one the callee declares. The type check is skipped, so the bound object
            // must really be of the expected type.
            this.provideSecretStoringUtilsProvider = SecureStorageModule_Companion_ProvideSecretStoringUtilsFactory.create(contextProvider, SecureStorageModule_Companion_ProvideKeyStoreFactory.create(), (Provider) DefaultBuildVersionSdkIntProvider_Factory.create());
            // Unscoped, yet it feeds every Realm configuration and the Rust encryption config.
            // Each of those therefore gets its own RealmKeysUtils built from the same Context and
            // SecretStoringUtils.
            this.realmKeysUtilsProvider = RealmKeysUtils_Factory.create(contextProvider, provideSecretStoringUtilsProvider);
            this.realmSessionStoreMigrationProvider = RealmSessionStoreMigration_Factory.create(Normalizer_Factory.create());
            this.providesUserIdProvider = DoubleCheck.provider(SessionModule_ProvidesUserIdFactory.create(providesCredentialsProvider));
            this.providesUserMd5Provider = DoubleCheck.provider(SessionModule_ProvidesUserMd5Factory.create(providesUserIdProvider));
            // The per-session files directory depends on the user MD5 and the session id. The
            // session, crypto, identity and content scanner Realm configurations and the Rust
            // crypto directory are all built from it.
            this.providesFilesDirProvider = DoubleCheck.provider(SessionModule_ProvidesFilesDirFactory.create(providesUserMd5Provider, providesSessionIdProvider, contextProvider));
            this.sessionRealmConfigurationFactoryProvider = SessionRealmConfigurationFactory_Factory.create(realmKeysUtilsProvider, realmSessionStoreMigrationProvider, providesFilesDirProvider, providesSessionIdProvider, providesUserMd5Provider, contextProvider);
            // This configuration is for the session database that Monarchy opens.
            // providesRealmConfigurationProvider2 holds the crypto store's configuration and feeds
            // RustCryptoStore. Passing one in place of the other would open the wrong database.
            this.providesRealmConfigurationProvider = DoubleCheck.provider(SessionModule_ProvidesRealmConfigurationFactory.create(sessionRealmConfigurationFactoryProvider));
            this.providesRustCryptoFilesDirProvider = DoubleCheck.provider(SessionModule_ProvidesRustCryptoFilesDirFactory.create(providesFilesDirProvider));
            this.rustEncryptionConfigurationProvider = DoubleCheck.provider(RustEncryptionConfiguration_Factory.create(providesUserMd5Provider, realmKeysUtilsProvider));
            this.rustMigrationInfoProvider = RustMigrationInfoProvider_Factory.create(providesRustCryptoFilesDirProvider, rustEncryptionConfigurationProvider);
            // The crypto store migration needs the Rust migration info, which in turn needs the
            // Rust crypto directory and encryption config. Those must therefore be assigned first.
            this.realmCryptoStoreMigrationProvider = RealmCryptoStoreMigration_Factory.create((Provider) DefaultClock_Factory.create(), rustMigrationInfoProvider);
            this.providesRealmConfigurationProvider2 = DoubleCheck.provider(CryptoModule_ProvidesRealmConfigurationFactory.create(providesFilesDirProvider, providesUserMd5Provider, realmKeysUtilsProvider, realmCryptoStoreMigrationProvider));
            this.providesIdentityRealmConfigurationProvider = DoubleCheck.provider(IdentityModule_ProvidesIdentityRealmConfigurationFactory.create(realmKeysUtilsProvider, RealmIdentityStoreMigration_Factory.create(), providesFilesDirProvider, providesUserMd5Provider));
            this.providesContentScannerRealmConfigurationProvider = DoubleCheck.provider(ContentScannerModule_ProvidesContentScannerRealmConfigurationFactory.create(realmKeysUtilsProvider, providesFilesDirProvider, providesUserMd5Provider));
            // Cached, so every Realm data source below shares one Monarchy over the session
            // configuration.
            this.providesMonarchyProvider = DoubleCheck.provider(SessionModule_ProvidesMonarchyFactory.create(providesRealmConfigurationProvider));
            this.realmSessionProvider = DoubleCheck.provider(RealmSessionProvider_Factory.create(providesMonarchyProvider));
            this.queryStringValueProcessorProvider = QueryStringValueProcessor_Factory.create(Normalizer_Factory.create());
            this.stateEventDataSourceProvider = StateEventDataSource_Factory.create(providesMonarchyProvider, realmSessionProvider, queryStringValueProcessorProvider);
            this.sessionManagerProvider = new SessionManagerProvider(component);
            this.liveLocationAggregationProcessorProvider = LiveLocationAggregationProcessor_Factory.create(providesSessionIdProvider, workManagerProvider, (Provider) DefaultClock_Factory.create());
            this.okHttpClientProvider = new OkHttpClientProvider(component);
            this.providesHomeServerConnectionConfigProvider = SessionModule_ProvidesHomeServerConnectionConfigFactory.create(sessionParamsProvider);
            // The session client is layered on the component-wide OkHttpClient, adding the
            // homeserver's connection config. The next cached client adds the access token
            // provider, the test interceptor and the configuration. Retrofit and every API built
            // from it use that final client.
            this.providesOkHttpClientWithCertificateProvider = DoubleCheck.provider(SessionModule_ProvidesOkHttpClientWithCertificateFactory.create(okHttpClientProvider, providesHomeServerConnectionConfigProvider));
            this.homeserverAccessTokenProvider = HomeserverAccessTokenProvider_Factory.create(providesSessionIdProvider, sessionParamsStoreProvider);
            this.testInterceptorProvider = new TestInterceptorProvider(component);
            this.matrixConfigurationProvider = new MatrixConfigurationProvider(component);
            this.providesOkHttpClientProvider = DoubleCheck.provider(SessionModule_ProvidesOkHttpClientFactory.create(providesOkHttpClientWithCertificateProvider, (Provider) homeserverAccessTokenProvider, providesSessionIdProvider, testInterceptorProvider, matrixConfigurationProvider));
            this.moshiProvider = new MoshiProvider(component);
            this.retrofitFactoryProvider = RetrofitFactory_Factory.create(moshiProvider);
            this.providesRetrofitProvider = DoubleCheck.provider(SessionModule_ProvidesRetrofitFactory.create(providesOkHttpClientProvider, sessionParamsProvider, retrofitFactoryProvider));
            this.providesRoomAPIProvider = DoubleCheck.provider(RoomModule_ProvidesRoomAPIFactory.create(providesRetrofitProvider));
            // Unscoped: the device id is read from the credentials on each get().
            this.providesDeviceIdProvider = SessionModule_ProvidesDeviceIdFactory.create(providesCredentialsProvider);
            this.providesCryptoAPIProvider = DoubleCheck.provider(CryptoModule_ProvidesCryptoAPIFactory.create(providesRetrofitProvider));
            this.defaultSendToDeviceTaskProvider = DefaultSendToDeviceTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultClaimOneTimeKeysForUsersDeviceProvider = DefaultClaimOneTimeKeysForUsersDevice_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultUploadKeysTaskProvider = DefaultUploadKeysTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultDownloadKeysForUsersProvider = DefaultDownloadKeysForUsers_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultUploadSignaturesTaskProvider = DefaultUploadSignaturesTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.displayNameResolverProvider = DisplayNameResolver_Factory.create(matrixConfigurationProvider);
            this.roomDisplayNameResolverProvider = RoomDisplayNameResolver_Factory.create(matrixConfigurationProvider, displayNameResolverProvider, Normalizer_Factory.create(), providesUserIdProvider);
            this.roomAvatarResolverProvider = RoomAvatarResolver_Factory.create(matrixConfigurationProvider, providesUserIdProvider);
            this.accountDataMapperProvider = AccountDataMapper_Factory.create(moshiProvider);
            this.roomAccountDataDataSourceProvider = RoomAccountDataDataSource_Factory.create(providesMonarchyProvider, realmSessionProvider, accountDataMapperProvider);
            this.homeServerCapabilitiesDataSourceProvider = HomeServerCapabilitiesDataSource_Factory.create(providesMonarchyProvider);
            this.providesCapabilitiesAPIProvider = DoubleCheck.provider(HomeServerCapabilitiesModule_ProvidesCapabilitiesAPIFactory.create(providesRetrofitProvider));
            this.providesMediaAPIProvider = DoubleCheck.provider(MediaModule_ProvidesMediaAPIFactory.create(providesRetrofitProvider));
            // This task takes the component-wide client and the Retrofit factory, not the session
            // Retrofit. Its requests therefore don't pass through the session's access token
            // provider.
            this.defaultGetWellknownTaskProvider = DefaultGetWellknownTask_Factory.create(okHttpClientProvider, retrofitFactoryProvider);
            this.defaultGetHomeServerCapabilitiesTaskProvider = DefaultGetHomeServerCapabilitiesTask_Factory.create(providesCapabilitiesAPIProvider, providesMediaAPIProvider, providesMonarchyProvider, (Provider) globalErrorHandlerProvider, (Provider) defaultGetWellknownTaskProvider, IntegrationManagerConfigExtractor_Factory.create(), providesHomeServerConnectionConfigProvider, providesUserIdProvider);
            this.defaultHomeServerCapabilitiesServiceProvider = DefaultHomeServerCapabilitiesService_Factory.create(homeServerCapabilitiesDataSourceProvider, (Provider) defaultGetHomeServerCapabilitiesTaskProvider);
            // Only a placeholder. RustCryptoStore, ShieldSummaryUpdater and the Rust crypto
            // services keep this reference. A DelegateFactory throws on get() until a delegate is
            // set, so none of them may resolve it while being built here.
            this.olmMachineProvider = new DelegateFactory<OlmMachine>();
            this.rustCryptoStoreProvider = DoubleCheck.provider(RustCryptoStore_Factory.create(providesRealmConfigurationProvider2, (Provider) DefaultClock_Factory.create(), providesUserIdProvider, providesDeviceIdProvider, MyDeviceLastSeenInfoEntityMapper_Factory.create(), olmMachineProvider, matrixCoroutineDispatchersProvider));
            this.providesMxCryptoConfigProvider = DoubleCheck.provider(SessionModule_ProvidesMxCryptoConfigFactory.create(matrixConfigurationProvider));
            this.warnOnUnknownDeviceRepositoryProvider = DoubleCheck.provider(WarnOnUnknownDeviceRepository_Factory.create());
            this.defaultDeleteDeviceTaskProvider = DefaultDeleteDeviceTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultGetDevicesTaskProvider = DefaultGetDevicesTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultGetDeviceInfoTaskProvider = DefaultGetDeviceInfoTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultSetDeviceNameTaskProvider = DefaultSetDeviceNameTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.cryptoSessionInfoProvider = CryptoSessionInfoProvider_Factory.create(providesMonarchyProvider, providesUserIdProvider);
            // Placeholder as well. OutgoingRequestsProcessor, key backup and
            // PrepareToEncryptUseCase hold it, and none of them may call get() on it before a
            // delegate is set.
            this.requestSenderProvider = new DelegateFactory<>();
            this.computeShieldForGroupUseCaseProvider = ComputeShieldForGroupUseCase_Factory.create(providesUserIdProvider);
            // Cached, so the cross-signing and encryption paths share one shield updater through
            // the single OutgoingRequestsProcessor.
            this.shieldSummaryUpdaterProvider = DoubleCheck.provider(ShieldSummaryUpdater_Factory.create(olmMachineProvider, providesCryptoCoroutineScopeProvider, matrixCoroutineDispatchersProvider, cryptoSessionInfoProvider, computeShieldForGroupUseCaseProvider));
            this.outgoingRequestsProcessorProvider = DoubleCheck.provider(OutgoingRequestsProcessor_Factory.create(requestSenderProvider, providesCryptoCoroutineScopeProvider, cryptoSessionInfoProvider, shieldSummaryUpdaterProvider, matrixConfigurationProvider, matrixCoroutineDispatchersProvider));
            this.rustCrossSigningServiceProvider = RustCrossSigningService_Factory.create(olmMachineProvider, outgoingRequestsProcessorProvider, computeShieldForGroupUseCaseProvider);
            this.verificationListenersHolderProvider = DoubleCheck.provider(VerificationListenersHolder_Factory.create(matrixCoroutineDispatchersProvider, providesUserIdProvider));
            // Cached together with its listeners holder, so listeners registered with verification
            // stay attached for the whole session.
            this.rustVerificationServiceProvider = DoubleCheck.provider(RustVerificationService_Factory.create(olmMachineProvider, verificationListenersHolderProvider));
            this.megolmSessionImportManagerProvider = DoubleCheck.provider(MegolmSessionImportManager_Factory.create(matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider));
            // Key backup and its rate limiter need each other. The limiter receives this
            // placeholder, and the real service is set below with the limiter as one of its
            // inputs.
            this.rustKeyBackupServiceProvider = new DelegateFactory<>();
            this.perSessionBackupQueryRateLimiterProvider = PerSessionBackupQueryRateLimiter_Factory.create(matrixCoroutineDispatchersProvider, (Provider) rustKeyBackupServiceProvider, (Provider) DefaultClock_Factory.create());
            // The delegate is a DoubleCheck, so the limiter, PrepareToEncryptUseCase and
            // RustCryptoService all resolve the same key backup service. A second setDelegate on
            // the same factory throws.
            DelegateFactory.setDelegate(rustKeyBackupServiceProvider, DoubleCheck.provider(RustKeyBackupService_Factory.create(olmMachineProvider, requestSenderProvider, matrixCoroutineDispatchersProvider, megolmSessionImportManagerProvider, providesCryptoCoroutineScopeProvider, matrixConfigurationProvider, perSessionBackupQueryRateLimiterProvider)));
            // Cached, so every holder of the crypto service shares one StreamEventsManager.
            this.streamEventsManagerProvider = DoubleCheck.provider(StreamEventsManager_Factory.create());
            this.shouldEncryptForInvitedMembersUseCaseProvider = ShouldEncryptForInvitedMembersUseCase_Factory.create(providesMxCryptoConfigProvider, (Provider) rustCryptoStoreProvider);
            this.getRoomUserIdsUseCaseProvider = GetRoomUserIdsUseCase_Factory.create(shouldEncryptForInvitedMembersUseCaseProvider, cryptoSessionInfoProvider);
            this.roomDataSourceProvider = RoomDataSource_Factory.create(providesMonarchyProvider);
            this.syncTokenStoreProvider = SyncTokenStore_Factory.create(providesMonarchyProvider);
            // Room summaries and crypto form a loop. The load-members task needs
            // RoomSummaryUpdater, which needs the summary event decryptor, which needs
            // RustCryptoService. RustCryptoService needs PrepareToEncryptUseCase, which needs the
            // load-members task again.
            this.roomSummaryUpdaterProvider = new DelegateFactory<>();
            this.roomMemberEventHandlerProvider = RoomMemberEventHandler_Factory.create(providesUserIdProvider);
            // This placeholder lets the load-members task, and through it PrepareToEncryptUseCase,
            // be built before RustCryptoService exists.
            this.rustCryptoServiceProvider = new DelegateFactory<>();
            // A bare factory, so each get() builds a new task. Its roomSummaryUpdater and
            // rustCryptoService inputs are still placeholders at this point.
            this.defaultLoadRoomMembersTaskProvider = DefaultLoadRoomMembersTask_Factory.create(providesRoomAPIProvider, providesMonarchyProvider, roomDataSourceProvider, syncTokenStoreProvider, roomSummaryUpdaterProvider, roomMemberEventHandlerProvider, cryptoSessionInfoProvider, (Provider) rustCryptoServiceProvider, (Provider) globalErrorHandlerProvider, (Provider) DefaultClock_Factory.create());
            // Cached, so RustCryptoService and the encrypt-content use case share one preparation
            // step.
            this.prepareToEncryptUseCaseProvider = DoubleCheck.provider(PrepareToEncryptUseCase_Factory.create(olmMachineProvider, matrixCoroutineDispatchersProvider, (Provider) rustCryptoStoreProvider, getRoomUserIdsUseCaseProvider, requestSenderProvider, (Provider) defaultLoadRoomMembersTaskProvider, rustKeyBackupServiceProvider, shouldEncryptForInvitedMembersUseCaseProvider));
            this.encryptEventContentUseCaseProvider = EncryptEventContentUseCase_Factory.create(olmMachineProvider, prepareToEncryptUseCaseProvider, (Provider) DefaultClock_Factory.create());
            // Set only after all of its inputs above exist. The delegate is cached, so the
            // load-members task, the summary decryptor and the encrypt task all reach this one
            // RustCryptoService.
            DelegateFactory.setDelegate(rustCryptoServiceProvider, DoubleCheck.provider(RustCryptoService_Factory.create(providesUserIdProvider, providesDeviceIdProvider, (Provider) rustCryptoStoreProvider, providesMxCryptoConfigProvider, warnOnUnknownDeviceRepositoryProvider, (Provider) defaultDeleteDeviceTaskProvider, (Provider) defaultGetDevicesTaskProvider, (Provider) defaultGetDeviceInfoTaskProvider, (Provider) defaultSetDeviceNameTaskProvider, cryptoSessionInfoProvider, matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider, olmMachineProvider, (Provider) rustCrossSigningServiceProvider, rustVerificationServiceProvider, rustKeyBackupServiceProvider, megolmSessionImportManagerProvider, streamEventsManagerProvider, prepareToEncryptUseCaseProvider, encryptEventContentUseCaseProvider, getRoomUserIdsUseCaseProvider, outgoingRequestsProcessorProvider, matrixConfigurationProvider, perSessionBackupQueryRateLimiterProvider)));
            // Built after the crypto delegate is set because RoomSummaryUpdater needs it next. It
            // only holds the provider, so the crypto service is not created here.
            this.roomSummaryEventDecryptorProvider = DoubleCheck.provider(RoomSummaryEventDecryptor_Factory.create(providesMonarchyProvider, matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider, (Provider) rustCryptoServiceProvider));
            this.roomSummaryEventsHelperProvider = RoomSummaryEventsHelper_Factory.create(matrixConfigurationProvider);
            // The room summary placeholder is filled last because it needs the decryptor created
            // just above. This delegate is not wrapped in DoubleCheck, so each get() builds a new
            // RoomSummaryUpdater from the shared inputs.
            DelegateFactory.setDelegate(roomSummaryUpdaterProvider, RoomSummaryUpdater_Factory.create(providesUserIdProvider, roomDisplayNameResolverProvider, roomAvatarResolverProvider, roomAccountDataDataSourceProvider, (Provider) defaultHomeServerCapabilitiesServiceProvider, roomSummaryEventDecryptorProvider, roomSummaryEventsHelperProvider));
            // Cached, so LocalEchoRepository and every other consumer in the session feed one
            // TimelineInput.
            this.timelineInputProvider = DoubleCheck.provider(TimelineInput_Factory.create());
            this.readReceiptsSummaryMapperProvider = ReadReceiptsSummaryMapper_Factory.create(realmSessionProvider);
            this.timelineEventMapperProvider = TimelineEventMapper_Factory.create(readReceiptsSummaryMapperProvider);
            // This repository also needs RoomSummaryUpdater, so it can only be created once the
            // summary delegate is set. A get() before that point would throw.
            this.localEchoRepositoryProvider = LocalEchoRepository_Factory.create(providesMonarchyProvider, taskExecutorProvider, realmSessionProvider, roomSummaryUpdaterProvider, timelineInputProvider, timelineEventMapperProvider, (Provider) DefaultClock_Factory.create());
            // Encrypting an event resolves the cached RustCryptoService through the delegate set
            // above, and writes through the local echo repository.
            this.defaultEncryptEventTaskProvider = DefaultEncryptEventTask_Factory.create(localEchoRepositoryProvider, (Provider) rustCryptoServiceProvider);
        }
    }
}
