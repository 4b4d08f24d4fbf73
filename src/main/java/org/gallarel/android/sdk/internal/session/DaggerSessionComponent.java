/*
 * Builds and holds the object graph for one signed-in session. A factory checks its two inputs and
 * constructs SessionComponentImpl, whose constructor runs five initialize steps that store each
 * dependency as a Provider field; many are wrapped in DoubleCheck so they are built once per
 * component and then shared. Objects owned by the parent MatrixComponent arrive through small
 * adapter providers that ask the parent again on every get(). Dependency cycles among the crypto,
 * room-summary, room-getter and session providers are closed with DelegateFactory placeholders
 * that are filled after their dependents have captured them. The public methods hand out the
 * session, sync objects and shared services, and fill the fields of background workers.
 */
package org.gallarel.android.sdk.internal.session;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.zhuinden.monarchy.Monarchy;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Set;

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
import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.session.SessionLifecycleObserver;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.api.util.DefaultBuildVersionSdkIntProvider_Factory;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.auth.SessionParamsStore;
import org.gallarel.android.sdk.internal.crypto.ComputeShieldForGroupUseCase;
import org.gallarel.android.sdk.internal.crypto.ComputeShieldForGroupUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.CryptoModule_ProvidesClearCacheTaskFactory;
import org.gallarel.android.sdk.internal.crypto.CryptoModule_ProvidesCryptoAPIFactory;
import org.gallarel.android.sdk.internal.crypto.CryptoModule_ProvidesCryptoCoroutineScopeFactory;
import org.gallarel.android.sdk.internal.crypto.CryptoModule_ProvidesRealmConfigurationFactory;
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider;
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase;
import org.gallarel.android.sdk.internal.crypto.Device;
import org.gallarel.android.sdk.internal.crypto.EncryptEventContentUseCase;
import org.gallarel.android.sdk.internal.crypto.EncryptEventContentUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor;
import org.gallarel.android.sdk.internal.crypto.GetRoomUserIdsUseCase;
import org.gallarel.android.sdk.internal.crypto.GetRoomUserIdsUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.GetUserIdentityUseCase;
import org.gallarel.android.sdk.internal.crypto.MegolmSessionImportManager;
import org.gallarel.android.sdk.internal.crypto.MegolmSessionImportManager_Factory;
import org.gallarel.android.sdk.internal.crypto.OlmMachine;
import org.gallarel.android.sdk.internal.crypto.PerSessionBackupQueryRateLimiter;
import org.gallarel.android.sdk.internal.crypto.PerSessionBackupQueryRateLimiter_Factory;
import org.gallarel.android.sdk.internal.crypto.PrepareToEncryptUseCase;
import org.gallarel.android.sdk.internal.crypto.PrepareToEncryptUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.RustCrossSigningService;
import org.gallarel.android.sdk.internal.crypto.RustCrossSigningService_Factory;
import org.gallarel.android.sdk.internal.crypto.RustCryptoService;
import org.gallarel.android.sdk.internal.crypto.RustCryptoService_Factory;
import org.gallarel.android.sdk.internal.crypto.RustEncryptionConfiguration;
import org.gallarel.android.sdk.internal.crypto.RustEncryptionConfiguration_Factory;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager_Factory;
import org.gallarel.android.sdk.internal.crypto.ShouldEncryptForInvitedMembersUseCase;
import org.gallarel.android.sdk.internal.crypto.ShouldEncryptForInvitedMembersUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager_Factory;
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorker;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository_Factory;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorker_MembersInjector;
import org.gallarel.android.sdk.internal.crypto.keysbackup.RustKeyBackupService;
import org.gallarel.android.sdk.internal.crypto.keysbackup.RustKeyBackupService_Factory;
import org.gallarel.android.sdk.internal.crypto.keysbackup.api.RoomKeysApi;
import org.gallarel.android.sdk.internal.crypto.network.OutgoingRequestsProcessor;
import org.gallarel.android.sdk.internal.crypto.network.OutgoingRequestsProcessor_Factory;
import org.gallarel.android.sdk.internal.crypto.network.RequestSender;
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository;
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository_Factory;
import org.gallarel.android.sdk.internal.crypto.secrets.DefaultSharedSecretStorageService;
import org.gallarel.android.sdk.internal.crypto.secrets.DefaultSharedSecretStorageService_Factory;
import org.gallarel.android.sdk.internal.crypto.store.RustCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.RustCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.RealmCryptoStoreMigration;
import org.gallarel.android.sdk.internal.crypto.store.db.RealmCryptoStoreMigration_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.RustMigrationInfoProvider;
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
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSetDeviceNameTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSetDeviceNameTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.RustVerificationService;
import org.gallarel.android.sdk.internal.crypto.verification.RustVerificationService_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.SasVerification;
import org.gallarel.android.sdk.internal.crypto.verification.SasVerification_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationListenersHolder;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationListenersHolder_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationRequest;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationRequest_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationsProvider;
import org.gallarel.android.sdk.internal.crypto.verification.qrcode.QrCodeVerification;
import org.gallarel.android.sdk.internal.crypto.verification.qrcode.QrCodeVerification_Factory;
import org.gallarel.android.sdk.internal.database.EventInsertLiveObserver_Factory;
import org.gallarel.android.sdk.internal.database.RealmKeysUtils;
import org.gallarel.android.sdk.internal.database.RealmKeysUtils_Factory;
import org.gallarel.android.sdk.internal.database.RealmSessionProvider;
import org.gallarel.android.sdk.internal.database.RealmSessionProvider_Factory;
import org.gallarel.android.sdk.internal.database.RealmSessionStoreMigration;
import org.gallarel.android.sdk.internal.database.RealmSessionStoreMigration_Factory;
import org.gallarel.android.sdk.internal.database.SessionRealmConfigurationFactory;
import org.gallarel.android.sdk.internal.database.SessionRealmConfigurationFactory_Factory;
import org.gallarel.android.sdk.internal.database.mapper.AccountDataMapper;
import org.gallarel.android.sdk.internal.database.mapper.AccountDataMapper_Factory;
import org.gallarel.android.sdk.internal.database.mapper.LiveLocationShareAggregatedSummaryMapper_Factory;
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper_Factory;
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper_Factory;
import org.gallarel.android.sdk.internal.di.MatrixComponent;
import org.gallarel.android.sdk.internal.di.WorkManagerProvider;
import org.gallarel.android.sdk.internal.di.WorkManagerProvider_Factory;
import org.gallarel.android.sdk.internal.federation.DefaultFederationService;
import org.gallarel.android.sdk.internal.federation.DefaultFederationService_Factory;
import org.gallarel.android.sdk.internal.federation.DefaultGetFederationVersionTask;
import org.gallarel.android.sdk.internal.federation.DefaultGetFederationVersionTask_Factory;
import org.gallarel.android.sdk.internal.federation.FederationAPI;
import org.gallarel.android.sdk.internal.federation.FederationModule_ProvidesFederationAPIFactory;
import org.gallarel.android.sdk.internal.network.DefaultNetworkConnectivityChecker;
import org.gallarel.android.sdk.internal.network.DefaultNetworkConnectivityChecker_Factory;
import org.gallarel.android.sdk.internal.network.FallbackNetworkCallbackStrategy;
import org.gallarel.android.sdk.internal.network.FallbackNetworkCallbackStrategy_Factory;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler_Factory;
import org.gallarel.android.sdk.internal.network.NetworkCallbackStrategy;
import org.gallarel.android.sdk.internal.network.NetworkConnectivityChecker;
import org.gallarel.android.sdk.internal.network.NetworkInfoReceiver_Factory;
import org.gallarel.android.sdk.internal.network.PreferredNetworkCallbackStrategy;
import org.gallarel.android.sdk.internal.network.PreferredNetworkCallbackStrategy_Factory;
import org.gallarel.android.sdk.internal.network.RequestModule_ProvidesRequestExecutorFactory;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.network.RetrofitFactory_Factory;
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider;
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider_Factory;
import org.gallarel.android.sdk.internal.query.QueryStringValueProcessor;
import org.gallarel.android.sdk.internal.query.QueryStringValueProcessor_Factory;
import org.gallarel.android.sdk.internal.session.account.AccountAPI;
import org.gallarel.android.sdk.internal.session.account.AccountModule_ProvidesAccountAPIFactory;
import org.gallarel.android.sdk.internal.session.account.DefaultAccountService;
import org.gallarel.android.sdk.internal.session.account.DefaultAccountService_Factory;
import org.gallarel.android.sdk.internal.session.account.DefaultChangePasswordTask;
import org.gallarel.android.sdk.internal.session.account.DefaultChangePasswordTask_Factory;
import org.gallarel.android.sdk.internal.session.account.DefaultDeactivateAccountTask;
import org.gallarel.android.sdk.internal.session.account.DefaultDeactivateAccountTask_Factory;
import org.gallarel.android.sdk.internal.session.cache.CacheModule_ProvidesClearCacheTaskFactory;
import org.gallarel.android.sdk.internal.session.cache.ClearCacheTask;
import org.gallarel.android.sdk.internal.session.cache.DefaultCacheService;
import org.gallarel.android.sdk.internal.session.cache.DefaultCacheService_Factory;
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler;
import org.gallarel.android.sdk.internal.session.call.CallEventProcessor;
import org.gallarel.android.sdk.internal.session.call.CallEventProcessor_Factory;
import org.gallarel.android.sdk.internal.session.call.CallModule_ProvidesVoipApiFactory;
import org.gallarel.android.sdk.internal.session.call.CallSignalingHandler;
import org.gallarel.android.sdk.internal.session.call.CallSignalingHandler_Factory;
import org.gallarel.android.sdk.internal.session.call.DefaultCallSignalingService;
import org.gallarel.android.sdk.internal.session.call.DefaultCallSignalingService_Factory;
import org.gallarel.android.sdk.internal.session.call.DefaultGetTurnServerTask;
import org.gallarel.android.sdk.internal.session.call.DefaultGetTurnServerTask_Factory;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory_Factory;
import org.gallarel.android.sdk.internal.session.call.TurnServerDataSource;
import org.gallarel.android.sdk.internal.session.call.TurnServerDataSource_Factory;
import org.gallarel.android.sdk.internal.session.call.VoipApi;
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession;
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession_Factory;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUploadStateTracker;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUploadStateTracker_Factory;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.content.ImageCompressor;
import org.gallarel.android.sdk.internal.session.content.ImageExifTagRemover;
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor;
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor_Factory;
import org.gallarel.android.sdk.internal.session.content.UploadContentWorker;
import org.gallarel.android.sdk.internal.session.content.UploadContentWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.content.VideoCompressor;
import org.gallarel.android.sdk.internal.session.contentscanner.ContentScannerModule_ProvidesContentScannerRealmConfigurationFactory;
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver_Factory;
import org.gallarel.android.sdk.internal.session.download.DefaultContentDownloadStateTracker;
import org.gallarel.android.sdk.internal.session.download.DefaultContentDownloadStateTracker_Factory;
import org.gallarel.android.sdk.internal.session.download.DownloadProgressInterceptor_Factory;
import org.gallarel.android.sdk.internal.session.events.DefaultEventService;
import org.gallarel.android.sdk.internal.session.events.DefaultEventService_Factory;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask_Factory;
import org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask;
import org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask_Factory;
import org.gallarel.android.sdk.internal.session.filter.FilterApi;
import org.gallarel.android.sdk.internal.session.filter.FilterModule_ProvidesFilterApiFactory;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesModule_ProvidesCapabilitiesAPIFactory;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerPinger;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerPinger_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultEnsureIdentityTokenTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityBulkLookupTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityBulkLookupTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityDisconnectTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityDisconnectTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityPingTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRequestTokenForBindingTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRequestTokenForBindingTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityService;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityService_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentitySubmitTokenForBindingTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentitySubmitTokenForBindingTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultSign3pidInvitationTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider;
import org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider;
import org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider_Factory;
import org.gallarel.android.sdk.internal.session.identity.IdentityModule_ProvidesIdentityRealmConfigurationFactory;
import org.gallarel.android.sdk.internal.session.identity.IdentityModule_ProvidesOkHttpClientFactory;
import org.gallarel.android.sdk.internal.session.identity.db.RealmIdentityStore;
import org.gallarel.android.sdk.internal.session.identity.db.RealmIdentityStoreMigration_Factory;
import org.gallarel.android.sdk.internal.session.integrationmanager.DefaultIntegrationManagerService;
import org.gallarel.android.sdk.internal.session.integrationmanager.DefaultIntegrationManagerService_Factory;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManagerConfigExtractor;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManagerConfigExtractor_Factory;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultClearPreviewUrlCacheTask;
import org.gallarel.android.sdk.internal.session.media.DefaultClearPreviewUrlCacheTask_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultGetRawPreviewUrlTask;
import org.gallarel.android.sdk.internal.session.media.DefaultGetRawPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultMediaService;
import org.gallarel.android.sdk.internal.session.media.DefaultMediaService_Factory;
import org.gallarel.android.sdk.internal.session.media.MediaAPI;
import org.gallarel.android.sdk.internal.session.media.MediaModule_ProvidesMediaAPIFactory;
import org.gallarel.android.sdk.internal.session.media.UrlsExtractor_Factory;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.openid.DefaultOpenIdService;
import org.gallarel.android.sdk.internal.session.openid.DefaultOpenIdService_Factory;
import org.gallarel.android.sdk.internal.session.openid.OpenIdAPI;
import org.gallarel.android.sdk.internal.session.openid.OpenIdModule_ProvidesOpenIdAPIFactory;
import org.gallarel.android.sdk.internal.session.permalinks.DefaultPermalinkService;
import org.gallarel.android.sdk.internal.session.permalinks.DefaultPermalinkService_Factory;
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory;
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory_Factory;
import org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder;
import org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder_Factory;
import org.gallarel.android.sdk.internal.session.presence.PresenceAPI;
import org.gallarel.android.sdk.internal.session.presence.di.PresenceModule_ProvidesPresenceAPIFactory;
import org.gallarel.android.sdk.internal.session.presence.service.DefaultPresenceService;
import org.gallarel.android.sdk.internal.session.presence.service.DefaultPresenceService_Factory;
import org.gallarel.android.sdk.internal.session.presence.service.task.DefaultGetPresenceTask;
import org.gallarel.android.sdk.internal.session.presence.service.task.DefaultGetPresenceTask_Factory;
import org.gallarel.android.sdk.internal.session.presence.service.task.DefaultSetPresenceTask;
import org.gallarel.android.sdk.internal.session.presence.service.task.DefaultSetPresenceTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultAddThreePidTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultAddThreePidTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultBindThreePidsTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultBindThreePidsTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultDeleteThreePidTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultDeleteThreePidTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultFinalizeAddingThreePidTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultFinalizeAddingThreePidTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService;
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultRefreshUserThreePidsTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultSetAvatarUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultSetDisplayNameTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultUnbindThreePidsTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultValidateSmsCodeTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.PendingThreePidMapper_Factory;
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI;
import org.gallarel.android.sdk.internal.session.profile.ProfileModule_ProvidesProfileAPIFactory;
import org.gallarel.android.sdk.internal.session.pushers.AddPusherWorker;
import org.gallarel.android.sdk.internal.session.pushers.AddPusherWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask_Factory;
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
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePusherTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultSavePushRulesTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultTogglePusherTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleActionsTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleEnableStatusTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi;
import org.gallarel.android.sdk.internal.session.pushers.PushersAPI;
import org.gallarel.android.sdk.internal.session.pushers.PushersModule_ProvidesPushRulesApiFactory;
import org.gallarel.android.sdk.internal.session.pushers.PushersModule_ProvidesPushersAPIFactory;
import org.gallarel.android.sdk.internal.session.pushers.gateway.DefaultPushGatewayNotifyTask;
import org.gallarel.android.sdk.internal.session.pushers.gateway.DefaultPushGatewayNotifyTask_Factory;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultProcessEventForPushTask;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultProcessEventForPushTask_Factory;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultPushRuleService;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultPushRuleService_Factory;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultGetRoomSummaryTask;
import org.gallarel.android.sdk.internal.session.room.DefaultGetRoomSummaryTask_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomDirectoryService;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomDirectoryService_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomFactory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomFactory_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomService;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomService_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultSpaceGetter;
import org.gallarel.android.sdk.internal.session.room.DefaultSpaceGetter_Factory;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.RoomAvatarResolver;
import org.gallarel.android.sdk.internal.session.room.RoomAvatarResolver_Factory;
import org.gallarel.android.sdk.internal.session.room.RoomDataSource;
import org.gallarel.android.sdk.internal.session.room.RoomDataSource_Factory;
import org.gallarel.android.sdk.internal.session.room.RoomModule_ProvidesAdvancedParserFactory;
import org.gallarel.android.sdk.internal.session.room.RoomModule_ProvidesHtmlRendererFactory;
import org.gallarel.android.sdk.internal.session.room.RoomModule_ProvidesRoomAPIFactory;
import org.gallarel.android.sdk.internal.session.room.RoomModule_ProvidesSimpleParserFactory;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultUpdateRoomAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource_Factory;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.DeactivateLiveLocationShareWorker;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.DeactivateLiveLocationShareWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor;
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAddRoomAliasTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAddRoomAliasTask_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultDeleteRoomAliasTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultDeleteRoomAliasTask_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomIdByAliasTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomIdByAliasTask_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService_Factory;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomBodyBuilder;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomStateEventsTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomStateEventsTask_Factory;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomFromLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.RoomCreateEventProcessor_Factory;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultGetPublicRoomTask;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultGetPublicRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultGetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultGetRoomDirectoryVisibilityTask_Factory;
import org.gallarel.android.sdk.internal.session.room.directory.DefaultSetRoomDirectoryVisibilityTask_Factory;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService;
import org.gallarel.android.sdk.internal.session.room.location.DefaultCheckIfExistingActiveLiveTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultCheckIfExistingActiveLiveTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultGetActiveBeaconInfoForUserTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultGetActiveBeaconInfoForUserTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.location.DefaultRedactLiveLocationShareTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultRedactLiveLocationShareTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultSendLiveLocationTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultSendStaticLocationTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultStartLiveLocationShareTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultStopLiveLocationShareTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.LiveLocationShareRedactionEventProcessor_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultLoadRoomMembersTask;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultLoadRoomMembersTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.RoomDisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.membership.RoomDisplayNameResolver_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberEventHandler;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberEventHandler_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.admin.DefaultMembershipAdminTask;
import org.gallarel.android.sdk.internal.session.room.membership.admin.DefaultMembershipAdminTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultInviteTask;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultInviteTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultJoinRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultJoinRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.threepid.DefaultInviteThreePidTask;
import org.gallarel.android.sdk.internal.session.room.membership.threepid.DefaultInviteThreePidTask_Factory;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultSetRoomNotificationStateTask_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask_Factory;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultGetLoadedPollsStatusTask;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultGetLoadedPollsStatusTask_Factory;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultLoadMorePollsTask;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultLoadMorePollsTask_Factory;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService_Factory;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultSyncPollsTask_Factory;
import org.gallarel.android.sdk.internal.session.room.prune.RedactionEventProcessor_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultMarkAllRoomsReadTask;
import org.gallarel.android.sdk.internal.session.room.read.DefaultMarkAllRoomsReadTask_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchEditHistoryTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchEditHistoryTask_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFindReactionEventForUndoTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFindReactionEventForUndoTask_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.relation.EventEditor;
import org.gallarel.android.sdk.internal.session.room.relation.EventEditor_Factory;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService;
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory_Factory;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.send.MarkdownParser;
import org.gallarel.android.sdk.internal.session.room.send.MarkdownParser_Factory;
import org.gallarel.android.sdk.internal.session.room.send.MultipleEventSendingDispatcherWorker;
import org.gallarel.android.sdk.internal.session.room.send.MultipleEventSendingDispatcherWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.room.send.RedactEventWorker;
import org.gallarel.android.sdk.internal.session.room.send.RedactEventWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.room.send.SendEventWorker;
import org.gallarel.android.sdk.internal.session.room.send.SendEventWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.room.send.WaveFormSanitizer_Factory;
import org.gallarel.android.sdk.internal.session.room.send.pills.MentionLinkSpecComparator_Factory;
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils;
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils_Factory;
import org.gallarel.android.sdk.internal.session.room.send.queue.QueueMemento;
import org.gallarel.android.sdk.internal.session.room.send.queue.QueuedTaskFactory;
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource_Factory;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryEventsHelper;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryEventsHelper_Factory;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryUpdater_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultAddTagToRoomTask;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultAddTagToRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultDeleteTagFromRoomTask;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultDeleteTagFromRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.threads.DefaultThreadsService;
import org.gallarel.android.sdk.internal.session.room.threads.local.DefaultThreadsLocalService;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultTimelineService;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineEventDataSource;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineEventDecryptor;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineSendEventWorkCommon;
import org.gallarel.android.sdk.internal.session.room.timeline.TokenChunkEventPersistor;
import org.gallarel.android.sdk.internal.session.room.tombstone.RoomTombstoneEventProcessor_Factory;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultSendTypingTask_Factory;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService_Factory;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionUpgradeTask_Factory;
import org.gallarel.android.sdk.internal.session.search.DefaultSearchService;
import org.gallarel.android.sdk.internal.session.search.DefaultSearchService_Factory;
import org.gallarel.android.sdk.internal.session.search.DefaultSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.search.SearchAPI;
import org.gallarel.android.sdk.internal.session.search.SearchModule_ProvidesSearchAPIFactory;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignInAgainTask_Factory;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignOutService;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignOutService_Factory;
import org.gallarel.android.sdk.internal.session.signout.DefaultSignOutTask_Factory;
import org.gallarel.android.sdk.internal.session.signout.SignOutAPI;
import org.gallarel.android.sdk.internal.session.signout.SignOutModule_ProvidesSignOutAPIFactory;
import org.gallarel.android.sdk.internal.session.space.DefaultJoinSpaceTask;
import org.gallarel.android.sdk.internal.session.space.DefaultJoinSpaceTask_Factory;
import org.gallarel.android.sdk.internal.session.space.DefaultResolveSpaceInfoTask;
import org.gallarel.android.sdk.internal.session.space.DefaultResolveSpaceInfoTask_Factory;
import org.gallarel.android.sdk.internal.session.space.DefaultSpaceService;
import org.gallarel.android.sdk.internal.session.space.DefaultSpaceService_Factory;
import org.gallarel.android.sdk.internal.session.space.SpaceApi;
import org.gallarel.android.sdk.internal.session.space.SpaceModule_ProvidesSpacesAPIFactory;
import org.gallarel.android.sdk.internal.session.space.peeking.DefaultPeekSpaceTask;
import org.gallarel.android.sdk.internal.session.space.peeking.DefaultPeekSpaceTask_Factory;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncService;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncService_Factory;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask_Factory;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;
import org.gallarel.android.sdk.internal.session.sync.SyncAPI;
import org.gallarel.android.sdk.internal.session.sync.SyncModule_ProvidesSyncAPIFactory;
import org.gallarel.android.sdk.internal.session.sync.SyncRequestStateTracker;
import org.gallarel.android.sdk.internal.session.sync.SyncRequestStateTracker_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncTask;
import org.gallarel.android.sdk.internal.session.sync.SyncTaskSequencer;
import org.gallarel.android.sdk.internal.session.sync.SyncTaskSequencer_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater;
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.UpdateUserWorker;
import org.gallarel.android.sdk.internal.session.sync.handler.UpdateUserWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.sync.handler.UserAccountDataSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.UserAccountDataSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.ReadReceiptHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomFullyReadHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomFullyReadHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTagHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTagHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTypingUsersHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTypingUsersHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.ThreadsAwarenessHandler;
import org.gallarel.android.sdk.internal.session.sync.job.SyncThread;
import org.gallarel.android.sdk.internal.session.sync.job.SyncThread_Factory;
import org.gallarel.android.sdk.internal.session.sync.job.SyncWorker;
import org.gallarel.android.sdk.internal.session.sync.job.SyncWorker_MembersInjector;
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser;
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser_Factory;
import org.gallarel.android.sdk.internal.session.sync.parsing.RoomSyncAccountDataHandler;
import org.gallarel.android.sdk.internal.session.sync.parsing.RoomSyncAccountDataHandler_Factory;
import org.gallarel.android.sdk.internal.session.terms.DefaultTermsService;
import org.gallarel.android.sdk.internal.session.terms.DefaultTermsService_Factory;
import org.gallarel.android.sdk.internal.session.terms.TermsAPI;
import org.gallarel.android.sdk.internal.session.terms.TermsModule_ProvidesTermsAPIFactory;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultGetThirdPartyProtocolsTask;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultGetThirdPartyProtocolsTask_Factory;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultGetThirdPartyUserTask;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultGetThirdPartyUserTask_Factory;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultThirdPartyService;
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultThirdPartyService_Factory;
import org.gallarel.android.sdk.internal.session.thirdparty.ThirdPartyAPI;
import org.gallarel.android.sdk.internal.session.thirdparty.ThirdPartyModule_ProvidesThirdPartyAPIFactory;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;
import org.gallarel.android.sdk.internal.session.user.DefaultUserService_Factory;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.SearchUserAPI;
import org.gallarel.android.sdk.internal.session.user.UserDataSource;
import org.gallarel.android.sdk.internal.session.user.UserDataSource_Factory;
import org.gallarel.android.sdk.internal.session.user.UserModule_ProvidesSearchUserAPIFactory;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataModule_ProvidesAccountDataAPIFactory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultSaveBreadcrumbsTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultSessionAccountDataService;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultSessionAccountDataService_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateBreadcrumbsTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateIgnoredUserIdsTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource_Factory;
import org.gallarel.android.sdk.internal.session.user.model.DefaultSearchUserTask_Factory;
import org.gallarel.android.sdk.internal.session.widgets.DefaultCreateWidgetTask;
import org.gallarel.android.sdk.internal.session.widgets.DefaultCreateWidgetTask_Factory;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetPostAPIMediator_Factory;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetService_Factory;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetURLFormatter_Factory;
import org.gallarel.android.sdk.internal.session.widgets.WidgetManager;
import org.gallarel.android.sdk.internal.session.widgets.WidgetManager_Factory;
import org.gallarel.android.sdk.internal.session.widgets.WidgetPostMessageAPIProvider;
import org.gallarel.android.sdk.internal.session.widgets.WidgetPostMessageAPIProvider_Factory;
import org.gallarel.android.sdk.internal.session.widgets.WidgetsAPIProvider;
import org.gallarel.android.sdk.internal.session.widgets.WidgetsAPIProvider_Factory;
import org.gallarel.android.sdk.internal.session.widgets.helper.WidgetFactory;
import org.gallarel.android.sdk.internal.session.widgets.helper.WidgetFactory_Factory;
import org.gallarel.android.sdk.internal.session.widgets.token.DefaultGetScalarTokenTask;
import org.gallarel.android.sdk.internal.session.widgets.token.DefaultGetScalarTokenTask_Factory;
import org.gallarel.android.sdk.internal.session.widgets.token.ScalarTokenStore;
import org.gallarel.android.sdk.internal.session.widgets.token.ScalarTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.workmanager.DefaultWorkManagerConfig;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage_Factory;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.BackgroundDetectionObserver;
import org.gallarel.android.sdk.internal.util.Normalizer;
import org.gallarel.android.sdk.internal.util.Normalizer_Factory;
import org.gallarel.android.sdk.internal.util.TemporaryFileCreator;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.internal.util.time.DefaultClock_Factory;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;

/**
 * Groups the component factory and its implementation as private nested classes, so code outside
 * this class can only use them through the SessionComponent and SessionComponent.Factory
 * interfaces they implement.
 */
@DaggerGenerated
public final class DaggerSessionComponent {
  /**
   * Each create call returns a new, independent SessionComponentImpl. Objects scoped with
   * DoubleCheck are therefore shared inside one returned component but never between two
   * components, even when both were built from the same MatrixComponent and the same
   * SessionParams.
   */
  private static final class Factory implements SessionComponent.Factory {
    @Override
    public SessionComponent create(MatrixComponent matrixComponent, SessionParams params) {
      // Rejects a null MatrixComponent or SessionParams with NullPointerException before any
      // provider is wired, so a bad argument fails at this call site rather than later inside some
      // provider's get().
      Preconditions.checkNotNull(matrixComponent);
      Preconditions.checkNotNull(params);
      // Construction wires every provider eagerly, but a DoubleCheck-wrapped object is not built
      // until the first get() on it, so objects such as the Retrofit instance or the crypto
      // service come into being only when something first asks for them.
      return new SessionComponentImpl(matrixComponent, params);
    }
  }

  /**
   * Holds the bindings as Provider fields of four kinds: unscoped factories that build a new
   * object on every get(), DoubleCheck wrappers that build once and then return the same object,
   * DelegateFactory placeholders that forward to a delegate set later, and adapters that re-read
   * the parent MatrixComponent. The private helper methods construct objects with new, so every
   * call returns fresh objects while still pulling shared state from the scoped providers.
   */
  private static final class SessionComponentImpl implements SessionComponent {
    private final SessionComponentImpl sessionComponentImpl = this;

    /**
     * Parent graph for application-wide objects: context, Moshi, configuration, dispatchers, task
     * executor, session manager, cache dir and settings storage. Helper methods and adapter
     * providers ask it again on every call and pass each answer through
     * Preconditions.checkNotNullFromComponent, which throws NullPointerException when the parent
     * returns null.
     */
    private final MatrixComponent matrixComponent;

    /**
     * Login data this graph belongs to. credentials() and homeServerConnectionConfig() re-derive
     * their values from it on every call, while the provider chains see it through the
     * InstanceFactory in sessionParamsProvider, which always yields this same object.
     */
    private final SessionParams sessionParams;

    /**
     * Adapter onto the parent's MatrixConfiguration with no caching of its own.
     * Configuration-dependent providers such as the crypto config, the display-name and avatar
     * resolvers, the permalink factory and the outgoing-request processor all read through it.
     */
    private Provider<MatrixConfiguration> matrixConfigurationProvider;

    /**
     * Scoped Retrofit built from the authenticated homeserver client, the session params and a
     * RetrofitFactory. Every homeserver API provider in the graph (room, crypto, sync, filter,
     * media, profile, push, search, space, presence and others) creates its interface from this
     * one Retrofit, so they all share that client and its interceptors.
     */
    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<FilterApi> providesFilterApiProvider;

    private Provider<AccountDataAPI> providesAccountDataAPIProvider;

    private Provider<SyncAPI> providesSyncAPIProvider;

    /**
     * Scoped session id derived from the credentials. The same string keys the files dir, the
     * downloads dir, WorkManagerProvider, GlobalErrorHandler, the access-token provider, the
     * pusher and sync services and CleanupSession, so these all agree on which session's storage
     * and work they handle.
     */
    private Provider<String> providesSessionIdProvider;

    private Provider<PermalinkFactory> permalinkFactoryProvider;

    private Provider<MarkdownParser> markdownParserProvider;

    private Provider<LocalEchoEventFactory> localEchoEventFactoryProvider;

    /**
     * Unscoped, unlike the user id and session id: each get() re-derives the device id from a
     * freshly derived Credentials, because providesCredentialsProvider is unscoped too. The crypto
     * store and crypto service capture it, along with MxCallFactory.
     */
    private Provider<String> providesDeviceIdProvider;

    /**
     * Scoped crypto API interface. Each of the device tasks (delete, list, info, rename) and each
     * of the key upload, key download, one-time key claim, signature upload and to-device send
     * tasks is built from it, paired with the global error handler.
     */
    private Provider<CryptoApi> providesCryptoAPIProvider;

    /**
     * Placeholder captured by the outgoing-request processor, the key backup service,
     * PrepareToEncryptUseCase and secret handling before any delegate exists. A DelegateFactory
     * accepts one delegate; get() before setDelegate, or a second setDelegate, throws
     * IllegalStateException.
     */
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

    /**
     * The two ClearCacheTask providers share a type and differ only by suffix: this one is built
     * over the session realm configuration in initialize4, the one suffixed 2 over the crypto
     * realm configuration. CleanupSession takes both, in that order, so swapping the fields would
     * hand it the wrong store in each position.
     */
    private Provider<ClearCacheTask> providesClearCacheTaskProvider;

    private Provider<ClearCacheTask> providesClearCacheTaskProvider2;

    private Provider<HomeServerPinger> homeServerPingerProvider;

    private Provider<RoomSyncEphemeralTemporaryStoreFile> roomSyncEphemeralTemporaryStoreFileProvider;

    /**
     * factoryProvider through factoryProvider4 hold assisted-injection factories for SAS
     * verification, QR code verification, verification requests and devices, whose instances need
     * runtime arguments in addition to injected ones. The numeric suffix only separates fields of
     * otherwise identical names.
     */
    private Provider<SasVerification.Factory> factoryProvider;

    private SasVerification_Factory sasVerificationProvider;

    private Provider<QrCodeVerification.Factory> factoryProvider2;

    private Provider<VerificationRequest.Factory> factoryProvider3;

    private Provider<Device.Factory> factoryProvider4;

    /**
     * factoryProvider5 through factoryProvider25 are the per-room service factories passed by
     * position into DefaultRoomFactory in initialize3. Each has a different Factory type, so a
     * misplaced argument fails to compile; the number itself carries no meaning beyond the order
     * of the fields.
     */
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

    /**
     * FileUploader provider handed to DefaultProfileService; the upload worker and room creation
     * instead use the fileUploader() helper, which builds a new FileUploader on every call.
     */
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

    /**
     * Scoped RealmSessionProvider over the shared Monarchy. It also appears as one of the seven
     * SessionLifecycleObserver entries in initialize3, so the object that data sources query is
     * the same one DefaultSession notifies of lifecycle changes.
     */
    private Provider<RealmSessionProvider> realmSessionProvider;

    /**
     * Scoped Monarchy over the session realm configuration. Most data sources, tasks and helper
     * methods take this single instance, so within one component they all reach the session
     * database through the same Monarchy.
     */
    private Provider<Monarchy> providesMonarchyProvider;

    /**
     * Scoped CoroutineScope for crypto work, built from the parent dispatchers.
     * WorkManagerProvider, the shield updater, outgoing-request processor, megolm import manager,
     * key backup, crypto service, room summary decryptor, sync state tracker and shared secret
     * storage all receive this one scope.
     */
    private Provider<CoroutineScope> providesCryptoCoroutineScopeProvider;

    private Provider<QueuedTaskFactory> queuedTaskFactoryProvider;

    private Provider<LocalEchoRepository> localEchoRepositoryProvider;

    private Provider<QueueMemento> queueMementoProvider;

    private Provider<SecretStoringUtils> provideSecretStoringUtilsProvider;

    private Provider<Credentials> providesCredentialsProvider;

    /**
     * Scoped crypto store over the crypto realm configuration, clock, user id, device id and the
     * OlmMachine placeholder. ShouldEncryptForInvitedMembersUseCase, PrepareToEncryptUseCase and
     * RustCryptoService share this one instance.
     */
    private Provider<RustCryptoStore> rustCryptoStoreProvider;

    private Provider<RetrofitFactory> retrofitFactoryProvider;

    /**
     * Parent's base OkHttpClient, re-read from MatrixComponent on every get(). The well-known
     * lookup, widgets API, push gateway notifier, federation API and 3pid invitation signing use
     * it as-is; the other clients in this graph are derived from it.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Authenticated homeserver client, built once from the certificate client plus the homeserver
     * access-token provider, session id, an optional test interceptor and the configuration. Every
     * Retrofit API from providesRetrofitProvider goes through it, and FileUploader uses it
     * directly.
     */
    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<HomeserverAccessTokenProvider> homeserverAccessTokenProvider;

    /**
     * Scoped session realm configuration. Monarchy, DirectChatsHelper, the event-insert observer,
     * room creation and joining, the clear-cache task, CleanupSession, the send and live-location
     * workers and DefaultSession all take this one configuration.
     */
    private Provider<RealmConfiguration> providesRealmConfigurationProvider;

    private Provider<PushRulesApi> providesPushRulesApiProvider;

    private Provider<PushersAPI> providesPushersAPIProvider;

    private Provider<NetworkCallbackStrategy> providesNetworkCallbackStrategyProvider;

    /**
     * Base client combined with the home server connection config, built once. It is the parent of
     * the authenticated homeserver client, the identity client and the download-progress client,
     * and terms, identity-token and identity-service code use it unchanged.
     */
    private Provider<OkHttpClient> providesOkHttpClientWithCertificateProvider;

    private Provider<RoomSummaryDataSource> roomSummaryDataSourceProvider;

    private Provider<RoomAliasAvailabilityChecker> roomAliasAvailabilityCheckerProvider;

    private Provider<DirectoryAPI> providesDirectoryAPIProvider;

    private Provider<TermsAPI> providesTermsAPIProvider;

    private Provider<File> providesDownloadsCacheDirProvider;

    private Provider<HomeServerCapabilitiesDataSource> homeServerCapabilitiesDataSourceProvider;

    private Provider<RoomAPI> providesRoomAPIProvider;

    private Provider<RoomSummaryEventsHelper> roomSummaryEventsHelperProvider;

    private Provider<LocalRoomSummaryMapper> localRoomSummaryMapperProvider;

    private Provider<ReadReceiptsSummaryMapper> readReceiptsSummaryMapperProvider;

    private Provider<IdentityAccessTokenProvider> identityAccessTokenProvider;

    private Provider<IdentityApiProvider> identityApiProvider;

    /**
     * Scoped identity realm configuration, built from the keys utils, an identity migration, the
     * files dir and the user hash; DefaultSession receives it beside the session, crypto and
     * content-scanner configurations.
     */
    private Provider<RealmConfiguration> providesIdentityRealmConfigurationProvider;

    private Provider<IntegrationManager> integrationManagerProvider;

    private Provider<OpenIdAPI> providesOpenIdAPIProvider;

    private Provider<Moshi> moshiProvider;

    /**
     * Placeholder captured before its delegate exists by the crypto store, shield updater,
     * cross-signing, verification and key backup services, both encryption use cases, the crypto
     * service and the secret share manager. Calling get() on it before a delegate is set throws
     * IllegalStateException.
     */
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

    private Provider<FallbackNetworkCallbackStrategy> fallbackNetworkCallbackStrategyProvider;

    private Provider<PreferredNetworkCallbackStrategy> preferredNetworkCallbackStrategyProvider;

    private Provider<LightweightSettingsStorage> lightweightSettingsStorageProvider;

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

    /**
     * Download client: the certificate client plus the download progress interceptor and
     * configuration, built once. DefaultFileService uses it, so downloads report progress to the
     * scoped DefaultContentDownloadStateTracker that DefaultSession also receives.
     */
    private Provider<OkHttpClient> providesProgressOkHttpClientProvider;

    /**
     * Identity-server client: the certificate client plus the identity access-token provider and
     * configuration, built once, for DefaultIdentityService; it differs from the homeserver client
     * only in which token provider it carries.
     */
    private Provider<OkHttpClient> providesOkHttpClientProvider2;

    private Provider<MXCryptoConfig> providesMxCryptoConfigProvider;

    private Provider<HomeServerConnectionConfig> providesHomeServerConnectionConfigProvider;

    private Provider<RustVerificationService> rustVerificationServiceProvider;

    private QrCodeVerification_Factory qrCodeVerificationProvider;

    private Provider<ProfileAPI> providesProfileAPIProvider;

    private Provider<VoipApi> providesVoipApiProvider;

    /**
     * Scoped crypto realm configuration built from the files dir, user hash, keys utils and a
     * crypto store migration; the crypto store, the crypto clear-cache task, CleanupSession and
     * DefaultSession use it.
     */
    private Provider<RealmConfiguration> providesRealmConfigurationProvider2;

    /**
     * Scoped content-scanner realm configuration from the keys utils, files dir and user hash;
     * only DefaultSession receives it among the uses that appear here.
     */
    private Provider<RealmConfiguration> providesContentScannerRealmConfigurationProvider;

    private Provider<RealmUserStore> realmUserStoreProvider;

    private Provider<RealmIdentityStore> realmIdentityStoreProvider;

    private Provider<RustCryptoService> rustCryptoServiceProvider;

    private Provider<PresenceAPI> providesPresenceAPIProvider;

    private Provider<MxCallFactory> mxCallFactoryProvider;

    private Provider<GlobalErrorHandler> globalErrorHandlerProvider;

    private Provider<OutgoingRequestsProcessor> outgoingRequestsProcessorProvider;

    private Provider<RustKeyBackupService> rustKeyBackupServiceProvider;

    /**
     * InstanceFactory over the constructor's SessionParams. It always returns that same object, so
     * credentials, the connection config, Retrofit, the federation API, sign-in-again, the
     * identity service and DefaultSession all derive from one SessionParams.
     */
    private Provider<SessionParams> sessionParamsProvider;

    private Provider<TaskExecutor> taskExecutorProvider;

    private Provider<SessionParamsStore> sessionParamsStoreProvider;

    private Provider<WorkManagerProvider> workManagerProvider;

    private Provider<SessionCoroutineScopeHolder> sessionCoroutineScopeHolderProvider;

    private Provider<VerificationListenersHolder> verificationListenersHolderProvider;

    private Provider<ScalarTokenStore> scalarTokenStoreProvider;

    private Provider<WidgetsAPIProvider> widgetsAPIProvider;

    private Provider<WidgetPostMessageAPIProvider> widgetPostMessageAPIProvider;

    private Provider<WidgetFactory> widgetFactoryProvider;

    private Provider<WidgetManager> widgetManagerProvider;

    private VerificationRequest_Factory verificationRequestProvider;

    /**
     * Scoped SessionListeners shared by the user account-data sync handler, the sync response
     * handler, the sync task and DefaultSession, so listeners registered through the session are
     * the ones the sync path reaches.
     */
    private Provider<SessionListeners> sessionListenersProvider;

    private Provider<WarnOnUnknownDeviceRepository> warnOnUnknownDeviceRepositoryProvider;

    private Provider<VerificationsProvider> verificationsProvider;

    private Provider<SessionRealmConfigurationFactory> sessionRealmConfigurationFactoryProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<SyncTokenStore> syncTokenStoreProvider;

    private Provider<SyncRequestStateTracker> syncRequestStateTrackerProvider;

    /**
     * Seven observers gathered by SetFactory in initialize3 and handed to DefaultSession. Each
     * get() builds a new set by calling the seven providers, so scoped members come back as the
     * same objects while the unscoped event-insert observer yields a new one.
     */
    private Provider<Set<SessionLifecycleObserver>> setOfSessionLifecycleObserverProvider;

    /**
     * Six event-insert processors collected in initialize3 for EventInsertLiveObserver: redaction,
     * live-location redaction, relation aggregation, tombstone, room-create and call event
     * processors.
     */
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

    private Provider<DisabledContentScannerService> disabledContentScannerServiceProvider;

    private Provider<CryptoSessionInfoProvider> cryptoSessionInfoProvider;

    private Provider<DefaultPushRuleService> defaultPushRuleServiceProvider;

    /**
     * Placeholder for the scoped DefaultSession, created in initialize4 so DefaultSyncTask can
     * capture it, and given its delegate in initialize5. session() and defaultSyncTask() both read
     * it, so both see the same DefaultSession once built.
     */
    private Provider<DefaultSession> defaultSessionProvider;

    private Provider<AccountDataMapper> accountDataMapperProvider;
        /**
         * Unscoped, so each get() builds a new ComputeShieldForGroupUseCase from the user id;
         * ShieldSummaryUpdater and the cross-signing service each receive their own.
         */
        private Provider<ComputeShieldForGroupUseCase> computeShieldForGroupUseCaseProvider;

    private Provider<Context> contextProvider;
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

    private Provider<ActiveCallHandler> activeCallHandlerProvider;

    private Provider<CallEventProcessor> callEventProcessorProvider;

    private Provider<CallSignalingHandler> callSignalingHandlerProvider;

    private Provider<CreateRoomBodyBuilder> createRoomBodyBuilderProvider;

    private Provider<DefaultAddPushRuleTask> defaultAddPushRuleTaskProvider;

    private Provider<DefaultAddRoomAliasTask> defaultAddRoomAliasTaskProvider;

    private Provider<DefaultAddTagToRoomTask> defaultAddTagToRoomTaskProvider;

    /**
     * Fields typed with the concrete X_Factory class rather than Provider hold the unscoped
     * factories that the matching X_Factory_Impl.create calls in initialize3 accept; they are
     * assigned inside those calls.
     */
    private DefaultAliasService_Factory defaultAliasServiceProvider;

    private Provider<DefaultBindThreePidsTask> defaultBindThreePidsTaskProvider;

    private Provider<DefaultCheckIfExistingActiveLiveTask> defaultCheckIfExistingActiveLiveTaskProvider;

    private Provider<DefaultContentUrlResolver> defaultContentUrlResolverProvider;

    private Provider<DefaultCreateLocalRoomStateEventsTask> defaultCreateLocalRoomStateEventsTaskProvider;

    private Provider<DefaultCreateLocalRoomTask> defaultCreateLocalRoomTaskProvider;

    private Provider<DefaultDeleteLocalRoomTask> defaultDeleteLocalRoomTaskProvider;

    private Provider<DefaultDeleteTagFromRoomTask> defaultDeleteTagFromRoomTaskProvider;

    private Provider<DefaultEnsureIdentityTokenTask> defaultEnsureIdentityTokenTaskProvider;

    private Provider<DefaultFetchEditHistoryTask> defaultFetchEditHistoryTaskProvider;

    private Provider<DefaultFindReactionEventForUndoTask> defaultFindReactionEventForUndoTaskProvider;

    private Provider<DefaultGetActiveBeaconInfoForUserTask> defaultGetActiveBeaconInfoForUserTaskProvider;

    private Provider<DefaultGetLoadedPollsStatusTask> defaultGetLoadedPollsStatusTaskProvider;

    private Provider<DefaultGetOpenIdTokenTask> defaultGetOpenIdTokenTaskProvider;

    private Provider<DefaultGetProfileInfoTask> defaultGetProfileInfoTaskProvider;

    private Provider<DefaultGetRoomLocalAliasesTask> defaultGetRoomLocalAliasesTaskProvider;

    private Provider<DefaultGetScalarTokenTask> defaultGetScalarTokenTaskProvider;

    private Provider<DefaultIdentityBulkLookupTask> defaultIdentityBulkLookupTaskProvider;

    private Provider<DefaultIdentityDisconnectTask> defaultIdentityDisconnectTaskProvider;

    private Provider<DefaultIdentityRequestTokenForBindingTask> defaultIdentityRequestTokenForBindingTaskProvider;

    private Provider<DefaultIdentityService> defaultIdentityServiceProvider;

    private Provider<DefaultIdentitySubmitTokenForBindingTask> defaultIdentitySubmitTokenForBindingTaskProvider;

    private Provider<DefaultInviteTask> defaultInviteTaskProvider;

    private Provider<DefaultInviteThreePidTask> defaultInviteThreePidTaskProvider;

    private Provider<DefaultJoinRoomTask> defaultJoinRoomTaskProvider;

    private Provider<DefaultLoadMorePollsTask> defaultLoadMorePollsTaskProvider;

    private DefaultLocationSharingService_Factory defaultLocationSharingServiceProvider;

    private Provider<DefaultMarkAllRoomsReadTask> defaultMarkAllRoomsReadTaskProvider;

    private Provider<DefaultMembershipAdminTask> defaultMembershipAdminTaskProvider;

    private DefaultMembershipService_Factory defaultMembershipServiceProvider;

    private Provider<DefaultPermalinkService> defaultPermalinkServiceProvider;

    private DefaultPollHistoryService_Factory defaultPollHistoryServiceProvider;

    private DefaultReadService_Factory defaultReadServiceProvider;

    private Provider<DefaultRedactLiveLocationShareTask> defaultRedactLiveLocationShareTaskProvider;

    private DefaultRelationService_Factory defaultRelationServiceProvider;

    private Provider<DefaultRemovePushRuleTask> defaultRemovePushRuleTaskProvider;

    private DefaultRoomAccountDataService_Factory defaultRoomAccountDataServiceProvider;

    private DefaultRoomCallService_Factory defaultRoomCallServiceProvider;

    private DefaultRoomCryptoService_Factory defaultRoomCryptoServiceProvider;

    private Provider<BackgroundDetectionObserver> backgroundDetectionObserverProvider;

    private Provider<File> cacheDirProvider;

    private Provider<CleanupSession> cleanupSessionProvider;

    private Provider<DefaultAddPusherTask> defaultAddPusherTaskProvider;

    private Provider<DefaultAddThreePidTask> defaultAddThreePidTaskProvider;

    private Provider<DefaultCacheService> defaultCacheServiceProvider;

    private Provider<DefaultClearPreviewUrlCacheTask> defaultClearPreviewUrlCacheTaskProvider;

    private Provider<DefaultConditionResolver> defaultConditionResolverProvider;

    private Provider<DefaultContentDownloadStateTracker> defaultContentDownloadStateTrackerProvider;

    private Provider<DefaultContentUploadStateTracker> defaultContentUploadStateTrackerProvider;

    private Provider<DefaultCreateRoomTask> defaultCreateRoomTaskProvider;

    private Provider<DefaultCreateWidgetTask> defaultCreateWidgetTaskProvider;

    private Provider<DefaultDeleteRoomAliasTask> defaultDeleteRoomAliasTaskProvider;

    private Provider<DefaultDeleteThreePidTask> defaultDeleteThreePidTaskProvider;

    private Provider<DefaultDeleteUserAccountDataTask> defaultDeleteUserAccountDataTaskProvider;

    private Provider<DefaultFederationService> defaultFederationServiceProvider;

    private Provider<DefaultFileService> defaultFileServiceProvider;

    private Provider<DefaultFilterRepository> defaultFilterRepositoryProvider;

    private Provider<DefaultFinalizeAddingThreePidTask> defaultFinalizeAddingThreePidTaskProvider;

    private Provider<DefaultGetCurrentFilterTask> defaultGetCurrentFilterTaskProvider;

    private Provider<DefaultGetFederationVersionTask> defaultGetFederationVersionTaskProvider;

    private Provider<DefaultGetPreviewUrlTask> defaultGetPreviewUrlTaskProvider;

    private Provider<DefaultGetPublicRoomTask> defaultGetPublicRoomTaskProvider;

    private Provider<DefaultGetPushRulesTask> defaultGetPushRulesTaskProvider;

    private Provider<DefaultGetPushersTask> defaultGetPushersTaskProvider;

    private Provider<DefaultGetRawPreviewUrlTask> defaultGetRawPreviewUrlTaskProvider;

    private Provider<DefaultGetRoomDirectoryVisibilityTask> defaultGetRoomDirectoryVisibilityTaskProvider;

    private Provider<DefaultGetRoomIdByAliasTask> defaultGetRoomIdByAliasTaskProvider;

    private Provider<DefaultGetRoomSummaryTask> defaultGetRoomSummaryTaskProvider;

    private Provider<DefaultLeaveRoomTask> defaultLeaveRoomTaskProvider;

    private Provider<DefaultLightweightSettingsStorage> defaultLightweightSettingsStorageProvider;

    private Provider<DefaultMediaService> defaultMediaServiceProvider;

    private Provider<DefaultNetworkConnectivityChecker> defaultNetworkConnectivityCheckerProvider;

    private Provider<DefaultPeekRoomTask> defaultPeekRoomTaskProvider;

    private Provider<DefaultProcessEventForPushTask> defaultProcessEventForPushTaskProvider;

    private Provider<DefaultProfileService> defaultProfileServiceProvider;

    private Provider<DefaultPushGatewayNotifyTask> defaultPushGatewayNotifyTaskProvider;

    private Provider<DefaultPushersService> defaultPushersServiceProvider;

    private Provider<DefaultAccountService> defaultAccountServiceProvider;

    private Provider<DefaultCallSignalingService> defaultCallSignalingServiceProvider;

    private Provider<DefaultChangePasswordTask> defaultChangePasswordTaskProvider;

    private Provider<DefaultDeactivateAccountTask> defaultDeactivateAccountTaskProvider;

    private Provider<DefaultEventService> defaultEventServiceProvider;

    private Provider<DefaultEventStreamService> defaultEventStreamServiceProvider;

    private Provider<DefaultGetEventTask> defaultGetEventTaskProvider;

    private Provider<DefaultGetPresenceTask> defaultGetPresenceTaskProvider;

    private Provider<DefaultGetThirdPartyProtocolsTask> defaultGetThirdPartyProtocolsTaskProvider;

    private Provider<DefaultGetThirdPartyUserTask> defaultGetThirdPartyUserTaskProvider;

    private Provider<DefaultGetTurnServerTask> defaultGetTurnServerTaskProvider;

    private Provider<DefaultIntegrationManagerService> defaultIntegrationManagerServiceProvider;

    private Provider<DefaultJoinSpaceTask> defaultJoinSpaceTaskProvider;

    private Provider<DefaultOpenIdService> defaultOpenIdServiceProvider;

    private Provider<DefaultPeekSpaceTask> defaultPeekSpaceTaskProvider;

    private Provider<DefaultPresenceService> defaultPresenceServiceProvider;

    private Provider<DefaultResolveRoomStateTask> defaultResolveRoomStateTaskProvider;

    private Provider<DefaultResolveSpaceInfoTask> defaultResolveSpaceInfoTaskProvider;

    private Provider<DefaultRoomDirectoryService> defaultRoomDirectoryServiceProvider;

    private Provider<DefaultRoomService> defaultRoomServiceProvider;

    private Provider<DefaultSearchService> defaultSearchServiceProvider;

    private Provider<DefaultSessionAccountDataService> defaultSessionAccountDataServiceProvider;

    private Provider<DefaultSetPresenceTask> defaultSetPresenceTaskProvider;

    private Provider<DefaultSharedSecretStorageService> defaultSharedSecretStorageServiceProvider;

    private Provider<DefaultSignOutService> defaultSignOutServiceProvider;

    private Provider<DefaultSpaceGetter> defaultSpaceGetterProvider;

    private Provider<DefaultSpaceService> defaultSpaceServiceProvider;

    private Provider<DefaultSyncService> defaultSyncServiceProvider;

    private Provider<DefaultTermsService> defaultTermsServiceProvider;

    private Provider<DefaultThirdPartyService> defaultThirdPartyServiceProvider;

    private Provider<CancelSendTracker> cancelSendTrackerProvider;

    private Provider<EventEditor> eventEditorProvider;

    /**
     * Raw Provider with no type argument. EventEditor, the relation service, the static and live
     * location send tasks, the live-location redaction task and MxCallFactory receive it, and it
     * is also one of the seven SessionLifecycleObserver entries.
     */
    private Provider eventSenderProcessorCoroutineProvider;

    private Provider<DefaultRoomFactory> defaultRoomFactoryProvider;

    private Provider<DefaultToDeviceService> defaultToDeviceServiceProvider;

    private SessionComponentImpl(MatrixComponent matrixComponentParam,
        SessionParams sessionParamsParam) {
      this.matrixComponent = matrixComponentParam;
      this.sessionParams = sessionParamsParam;
      // The five steps run strictly in order. Each create call captures whatever the fields it is
      // given hold at that moment, so a step may only pass fields assigned earlier, or
      // DelegateFactory placeholders filled later. Moving a line so a field is read before
      // assignment hands the factory null, which surfaces only at the first get().
      initialize(matrixComponentParam, sessionParamsParam);
      initialize2(matrixComponentParam, sessionParamsParam);
      initialize3(matrixComponentParam, sessionParamsParam);
      initialize4(matrixComponentParam, sessionParamsParam);
      // defaultSessionProvider receives its delegate in initialize5, so session(), syncTask() and
      // anything reading that placeholder are only usable once the constructor has returned.
      initialize5(matrixComponentParam, sessionParamsParam);
    }

    /**
     * Builds a new RoomSyncEphemeralTemporaryStoreFile on every call, over the scoped files dir
     * and the parent's Moshi. For example one defaultSyncTask() call builds four: one directly,
     * one through initialSyncResponseParser(), one through the read-receipt handler inside
     * roomSyncHandler(), and one through the post-treatment handler, all on the same directory.
     */
    private RoomSyncEphemeralTemporaryStoreFile roomSyncEphemeralTemporaryStoreFile() {
      return new RoomSyncEphemeralTemporaryStoreFile(providesFilesDirProvider.get(), Preconditions.checkNotNullFromComponent(matrixComponent.moshi()));
    }

    /**
     * Each call wraps a new temporary store file, so a read-receipt handler built here shares only
     * the files dir with others, never the store object itself.
     */
    private ReadReceiptHandler readReceiptHandler() {
      return new ReadReceiptHandler(roomSyncEphemeralTemporaryStoreFile());
    }

    private DisplayNameResolver displayNameResolver() {
      return new DisplayNameResolver(Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    /**
     * Builds a fresh DisplayNameResolver and Normalizer for each resolver, while the user id comes
     * from the scoped provider, so every instance receives the same signed-in user's id.
     */
    private RoomDisplayNameResolver roomDisplayNameResolver() {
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

    /**
     * Combines the shared Monarchy and RealmSessionProvider with a new AccountDataMapper over the
     * parent's Moshi; only the mapper is new per call.
     */
    private RoomAccountDataDataSource roomAccountDataDataSource() {
      return new RoomAccountDataDataSource(providesMonarchyProvider.get(), realmSessionProvider.get(), accountDataMapper());
    }

    private HomeServerCapabilitiesDataSource homeServerCapabilitiesDataSource() {
      return new HomeServerCapabilitiesDataSource(providesMonarchyProvider.get());
    }

    /**
     * Each call pairs a new HomeServerCapabilitiesDataSource with a new capabilities task, which
     * in turn builds its own well-known task and RetrofitFactory; the APIs and Monarchy underneath
     * are the scoped ones.
     */
    private DefaultHomeServerCapabilitiesService defaultHomeServerCapabilitiesService() {
      return new DefaultHomeServerCapabilitiesService(homeServerCapabilitiesDataSource(), defaultGetHomeServerCapabilitiesTask());
    }

    /**
     * Assembles a new RoomSummaryUpdater from seven parts: the scoped user id and
     * RoomSummaryEventDecryptor, plus five objects built afresh here (name resolver, avatar
     * resolver, account-data source, capabilities service, events helper). roomSyncHandler(),
     * localEchoRepository() and defaultLoadRoomMembersTask() each call it, so each gets its own
     * updater.
     */
    private RoomSummaryUpdater roomSummaryUpdater() {
      return new RoomSummaryUpdater(providesUserIdProvider.get(), roomDisplayNameResolver(), roomAvatarResolver(), roomAccountDataDataSource(), defaultHomeServerCapabilitiesService(), roomSummaryEventDecryptorProvider.get(), roomSummaryEventsHelper());
    }

    /**
     * The tag and fully-read handlers take no dependencies and are created with new directly, so
     * each RoomSyncAccountDataHandler owns its pair.
     */
    private RoomSyncAccountDataHandler roomSyncAccountDataHandler() {
      return new RoomSyncAccountDataHandler(new RoomTagHandler(), new RoomFullyReadHandler());
    }

    private RoomMemberEventHandler roomMemberEventHandler() {
      return new RoomMemberEventHandler(providesUserIdProvider.get());
    }

    /**
     * The typing tracker is taken from defaultTypingUsersTrackerProvider and also goes to
     * DefaultSession and roomSummaryMapper(), so typing updates recorded during sync are visible
     * to summaries and the session.
     */
    private RoomTypingUsersHandler roomTypingUsersHandler() {
      return new RoomTypingUsersHandler(providesUserIdProvider.get(), defaultTypingUsersTrackerProvider.get());
    }

    /**
     * Wraps a new Normalizer; stateEventDataSource() and roomSummaryDataSource() each build their
     * own processor through this helper.
     */
    private QueryStringValueProcessor queryStringValueProcessor() {
      return new QueryStringValueProcessor(new Normalizer());
    }

    private StateEventDataSource stateEventDataSource() {
      return new StateEventDataSource(providesMonarchyProvider.get(), realmSessionProvider.get(), queryStringValueProcessor());
    }

    /**
     * Passes defaultRoomGetterProvider itself rather than its value, so DefaultRoomGetter is only
     * requested when ViaParameterFinder asks for it. The room getter depends on
     * DefaultRoomFactory, which depends on a ViaParameterFinder, so taking the value here could
     * recurse.
     */
    private ViaParameterFinder viaParameterFinder() {
      return new ViaParameterFinder(providesUserIdProvider.get(), (Provider) defaultRoomGetterProvider, stateEventDataSource());
    }

    /**
     * Each PermalinkFactory gets its own ViaParameterFinder and, through it, its own
     * StateEventDataSource; the user id and configuration are the shared ones.
     */
    private PermalinkFactory permalinkFactory() {
      return new PermalinkFactory(providesUserIdProvider.get(), viaParameterFinder(), Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    /**
     * Reads olmMachineProvider at construction, so each use case holds whatever OlmMachine that
     * provider yields at that moment; eventDecryptor() and defaultGetEventTask() each build one
     * through this helper.
     */
    private DecryptRoomEventUseCase decryptRoomEventUseCase() {
      return new DecryptRoomEventUseCase(olmMachineProvider.get());
    }

    /**
     * Combines the scoped room API and global error handler with a new decrypt use case and a new
     * DefaultClock; threadsAwarenessHandler() builds one of these for each handler it creates.
     */
    private DefaultGetEventTask defaultGetEventTask() {
      return new DefaultGetEventTask(providesRoomAPIProvider.get(), globalErrorHandlerProvider.get(), decryptRoomEventUseCase(), new DefaultClock());
    }

    /**
     * Needs a PermalinkFactory, the shared Monarchy, the parent's settings storage, a fresh
     * event-fetch task and a clock; the settings storage is read from the parent and null-checked
     * on every call.
     */
    private ThreadsAwarenessHandler threadsAwarenessHandler() {
      return new ThreadsAwarenessHandler(permalinkFactory(), providesMonarchyProvider.get(), Preconditions.checkNotNullFromComponent(matrixComponent.lightweightSettingsStorage()), defaultGetEventTask(), new DefaultClock());
    }

    /**
     * Assembles a new RoomSyncHandler from fourteen arguments. The change-membership source and
     * TimelineInput are scoped and shared; StreamEventsManager is wrapped with DoubleCheck.lazy so
     * it is only fetched on first use and then kept; the clock and UnRequestedForwardManager are
     * new per handler.
     */
    private RoomSyncHandler roomSyncHandler() {
      return new RoomSyncHandler(readReceiptHandler(), roomSummaryUpdater(), roomSyncAccountDataHandler(), roomMemberEventHandler(), roomTypingUsersHandler(), threadsAwarenessHandler(), roomChangeMembershipStateDataSourceProvider.get(), providesUserIdProvider.get(), defaultHomeServerCapabilitiesService(), Preconditions.checkNotNullFromComponent(matrixComponent.lightweightSettingsStorage()), timelineInputProvider.get(), DoubleCheck.lazy(streamEventsManagerProvider), new DefaultClock(), new UnRequestedForwardManager());
    }

    /**
     * Uses the session realm configuration directly rather than Monarchy;
     * userAccountDataSyncHandler(), the post-treatment handler and room creation each build their
     * own helper.
     */
    private DirectChatsHelper directChatsHelper() {
      return new DirectChatsHelper(providesRealmConfigurationProvider.get());
    }

    /**
     * Builds the AccountDataAPI interface from the shared Retrofit on every call, bypassing
     * providesAccountDataAPIProvider; only the interface object is new, the client and converter
     * are shared.
     */
    private AccountDataAPI accountDataAPI() {
      return AccountDataModule_ProvidesAccountDataAPIFactory.providesAccountDataAPI(providesRetrofitProvider.get());
    }

    /**
     * userAccountDataSyncHandler(), syncResponsePostTreatmentAggregatorHandler() and
     * defaultCreateRoomTask() each call this, so each holds a separate task instance over the same
     * API and user id.
     */
    private DefaultUpdateUserAccountDataTask defaultUpdateUserAccountDataTask() {
      return new DefaultUpdateUserAccountDataTask(accountDataAPI(), providesUserIdProvider.get(), globalErrorHandlerProvider.get());
    }

    /**
     * Nine arguments: mostly new helpers (direct chats, update task, resolvers) plus the shared
     * Monarchy, user id, session id, the parent's SessionManager and the scoped SessionListeners.
     */
    private UserAccountDataSyncHandler userAccountDataSyncHandler() {
      return new UserAccountDataSyncHandler(providesMonarchyProvider.get(), providesUserIdProvider.get(), directChatsHelper(), defaultUpdateUserAccountDataTask(), roomAvatarResolver(), roomDisplayNameResolver(), providesSessionIdProvider.get(), Preconditions.checkNotNullFromComponent(matrixComponent.sessionManager()), sessionListenersProvider.get());
    }

    /**
     * Each repository wraps the scoped files dir; the post-treatment handler and the trust and
     * user workers each get a separate instance pointing at that same directory.
     */
    private UpdateTrustWorkerDataRepository updateTrustWorkerDataRepository() {
      return new UpdateTrustWorkerDataRepository(providesFilesDirProvider.get());
    }

    /**
     * Runs after sync responses are handled; it shares WorkManagerProvider, ShieldSummaryUpdater
     * and the session id with the rest of the graph, while the direct chats helper, temporary
     * store file, update task and trust repository are new per call.
     */
    private SyncResponsePostTreatmentAggregatorHandler syncResponsePostTreatmentAggregatorHandler() {
      return new SyncResponsePostTreatmentAggregatorHandler(directChatsHelper(), roomSyncEphemeralTemporaryStoreFile(), defaultUpdateUserAccountDataTask(), updateTrustWorkerDataRepository(), workManagerProvider.get(), shieldSummaryUpdaterProvider.get(), providesSessionIdProvider.get());
    }

    /**
     * New RetrofitFactory per call over the parent's Moshi; the well-known and identity-token
     * tasks each build their own.
     */
    private RetrofitFactory retrofitFactory() {
      return new RetrofitFactory(Preconditions.checkNotNullFromComponent(matrixComponent.moshi()));
    }

    /**
     * DoubleCheck.lazy defers asking the parent for its OkHttpClient until the task first needs
     * it, and then keeps that client in the Lazy for this task's lifetime.
     */
    private DefaultGetWellknownTask defaultGetWellknownTask() {
      return new DefaultGetWellknownTask(DoubleCheck.lazy(okHttpClientProvider), retrofitFactory());
    }

    /**
     * Eight arguments: the scoped capabilities and media APIs, Monarchy, the error handler, a new
     * well-known task, a new IntegrationManagerConfigExtractor, the connection config re-derived
     * from sessionParams, and the user id.
     */
    private DefaultGetHomeServerCapabilitiesTask defaultGetHomeServerCapabilitiesTask() {
      return new DefaultGetHomeServerCapabilitiesTask(providesCapabilitiesAPIProvider.get(), providesMediaAPIProvider.get(), providesMonarchyProvider.get(), globalErrorHandlerProvider.get(), defaultGetWellknownTask(), new IntegrationManagerConfigExtractor(), homeServerConnectionConfig(), providesUserIdProvider.get());
    }

    /**
     * Re-derived from sessionParams on every call through the module's static method; the
     * capabilities task and DefaultContentUrlResolver each receive a fresh result.
     */
    private HomeServerConnectionConfig homeServerConnectionConfig() {
      return SessionModule_ProvidesHomeServerConnectionConfigFactory.providesHomeServerConnectionConfig(sessionParams);
    }

    /**
     * Looks up rooms through the scoped DefaultRoomGetter; together with pushRuleFinder() and
     * eventDecryptor() it forms the chain the push-processing task uses to match events to rules.
     */
    private DefaultConditionResolver defaultConditionResolver() {
      return new DefaultConditionResolver(defaultRoomGetterProvider.get(), providesUserIdProvider.get());
    }

    private PushRuleFinder pushRuleFinder() {
      return new PushRuleFinder(defaultConditionResolver());
    }

    private EventDecryptor eventDecryptor() {
      return new EventDecryptor(decryptRoomEventUseCase());
    }

    /**
     * Combines the scoped DefaultPushRuleService, also given to SyncResponseHandler and
     * DefaultSession, with a new rule finder and a new decryptor; only the rule service is shared
     * with the rest of the graph.
     */
    private DefaultProcessEventForPushTask defaultProcessEventForPushTask() {
      return new DefaultProcessEventForPushTask(
          defaultPushRuleServiceProvider.get(), 
          pushRuleFinder(), 
          providesUserIdProvider.get(), 
          eventDecryptor());
    }

    /**
     * Built from the parent configuration alone; SyncResponseHandler receives one new presence
     * handler each time syncResponseHandler() runs.
     */
    private PresenceSyncHandler presenceSyncHandler() {
      return new PresenceSyncHandler(Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    /**
     * Central sync-response path: fourteen arguments combining new room and account-data handlers,
     * the post-treatment handler, the push-processing task and presence handler with the shared
     * Monarchy, session id, SessionManager, listeners, crypto service and push rule service.
     * Reading rustCryptoServiceProvider here builds the scoped crypto service on first use.
     */
    private SyncResponseHandler syncResponseHandler() {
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

    /**
     * Wraps the shared Monarchy; DefaultSyncTask receives a new store each time a sync task is
     * built.
     */
    private RealmUserStore realmUserStore() {
      return new RealmUserStore(providesMonarchyProvider.get());
    }

    /**
     * Uses the parent's Moshi and its own temporary store file, which is one of the four file
     * objects a single defaultSyncTask() call creates.
     */
    private InitialSyncResponseParser initialSyncResponseParser() {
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

    /**
     * Builds its own filter repository and a DefaultSaveFilterTask that builds another, so one
     * call yields two DefaultFilterRepository objects over the same Monarchy; they share only the
     * database, not object state.
     */
    private DefaultGetCurrentFilterTask defaultGetCurrentFilterTask() {
      return new DefaultGetCurrentFilterTask(
          defaultFilterRepository(), 
          homeServerCapabilitiesDataSource(), 
          defaultSaveFilterTask(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.matrixConfiguration()));
    }

    /**
     * Assembles the whole sync pipeline with sixteen arguments. It reads defaultSessionProvider,
     * so the first syncTask() on a component also builds the scoped DefaultSession and everything
     * DefaultSession needs; later calls reuse that session but build new handlers, parser,
     * capabilities and filter tasks each time.
     */
    private DefaultSyncTask defaultSyncTask() {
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

    /**
     * Each TimelineEventMapper owns a new ReadReceiptsSummaryMapper over the shared
     * RealmSessionProvider.
     */
    private TimelineEventMapper timelineEventMapper() {
      return new TimelineEventMapper(readReceiptsSummaryMapper());
    }

    /**
     * Seven arguments: the shared Monarchy, TimelineInput and RealmSessionProvider, the parent's
     * task executor, plus a new RoomSummaryUpdater, a new TimelineEventMapper and a new clock.
     * Send, encrypt and several worker paths call this helper, each receiving its own repository.
     */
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

    /**
     * DoubleCheck.lazy over the crypto service placeholder means building this task never touches
     * the crypto service; the first use fetches it through the placeholder and keeps it.
     */
    private DefaultEncryptEventTask defaultEncryptEventTask() {
      return new DefaultEncryptEventTask(localEchoRepository(), DoubleCheck.lazy(rustCryptoServiceProvider));
    }

    private RoomDataSource roomDataSource() {
      return new RoomDataSource(providesMonarchyProvider.get());
    }

    /**
     * Has the same name as the cryptoSessionInfoProvider field. Java keeps fields and methods
     * apart, so cryptoSessionInfoProvider() builds a new object here while the field is the
     * unscoped factory handed to the crypto providers in initialize.
     */
    private CryptoSessionInfoProvider cryptoSessionInfoProvider() {
      return new CryptoSessionInfoProvider(providesMonarchyProvider.get(), providesUserIdProvider.get());
    }

    /**
     * Ten arguments; like defaultEncryptEventTask(), it takes the crypto service through
     * DoubleCheck.lazy, so building a members task never forces the crypto service into existence.
     */
    private DefaultLoadRoomMembersTask defaultLoadRoomMembersTask() {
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

    /**
     * Nine arguments, including a new RoomFullyReadHandler and a new readReceiptHandler(), which
     * brings its own temporary store file; the capabilities service is new per call as well, while
     * the dispatchers come from the parent.
     */
    private DefaultSetReadMarkersTask defaultSetReadMarkersTask() {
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
      return OpenIdModule_ProvidesOpenIdAPIFactory.providesOpenIdAPI(providesRetrofitProvider.get());
    }

    /**
     * Each token task gets a new OpenIdAPI built from the shared Retrofit through openIdAPI().
     */
    private DefaultGetOpenIdTokenTask defaultGetOpenIdTokenTask() {
      return new DefaultGetOpenIdTokenTask(
          providesUserIdProvider.get(), 
          openIdAPI(), 
          globalErrorHandlerProvider.get());
    }

    /**
     * DoubleCheck.lazy over the certificate client defers fetching it until the task first needs
     * it; DefaultIdentityRegisterTask is created with no dependencies, and the identity store is
     * the shared one.
     */
    private DefaultEnsureIdentityTokenTask defaultEnsureIdentityTokenTask() {
      return new DefaultEnsureIdentityTokenTask(
          realmIdentityStoreProvider.get(), 
          retrofitFactory(), 
          DoubleCheck.lazy(providesOkHttpClientWithCertificateProvider), 
          defaultGetOpenIdTokenTask(), 
          new DefaultIdentityRegisterTask());
    }

    /**
     * Each TemporaryFileCreator takes the parent context; FileUploader and the image and video
     * helpers each build their own.
     */
    private TemporaryFileCreator temporaryFileCreator() {
      return new TemporaryFileCreator(Preconditions.checkNotNullFromComponent(matrixComponent.context()));
    }

    /**
     * The connection config is re-derived per call, while the content scanner service comes from
     * its provider; DefaultFileService and FileUploader each build a resolver through this helper.
     */
    private DefaultContentUrlResolver defaultContentUrlResolver() {
      return new DefaultContentUrlResolver(homeServerConnectionConfig(), disabledContentScannerServiceProvider.get());
    }

    /**
     * Eight arguments: the authenticated homeserver client, error handler, a new capabilities
     * service, the parent context and dispatchers, a new temporary file creator, a new content URL
     * resolver and the parent's Moshi.
     */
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

    /**
     * Shares its name with the identityAccessTokenProvider field; this method builds a new
     * provider over the shared identity store for createRoomBodyBuilder(), while the field is what
     * the invite, disconnect, bind and identity-client providers receive.
     */
    private IdentityAccessTokenProvider identityAccessTokenProvider() {
      return new IdentityAccessTokenProvider(realmIdentityStoreProvider.get());
    }

    /**
     * Six arguments; reading rustCryptoServiceProvider here fetches the crypto service
     * immediately, unlike the lazy handles used by the encrypt and members tasks.
     */
    private CreateRoomBodyBuilder createRoomBodyBuilder() {
      return new CreateRoomBodyBuilder(
          defaultEnsureIdentityTokenTask(), 
          rustCryptoServiceProvider.get(), 
          realmIdentityStoreProvider.get(), 
          fileUploader(), 
          providesUserIdProvider.get(), 
          identityAccessTokenProvider());
    }

    /**
     * Ten arguments; room creation uses a new alias checker, direct chats helper, update and
     * read-marker tasks, and body builder, plus the shared room API, Monarchy, realm configuration
     * and error handler.
     */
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
      return new RoomSummaryMapper(timelineEventMapper(), defaultTypingUsersTrackerProvider.get());
    }

    private LocalRoomSummaryMapper localRoomSummaryMapper() {
      return new LocalRoomSummaryMapper(roomSummaryMapper());
    }

    /**
     * Builds two RoomSummaryMappers: one directly and one inside localRoomSummaryMapper(), each
     * with its own TimelineEventMapper and ReadReceiptsSummaryMapper, so one call creates two of
     * each mapper over the same RealmSessionProvider.
     */
    private RoomSummaryDataSource roomSummaryDataSource() {
      return new RoomSummaryDataSource(
          providesMonarchyProvider.get(), 
          roomSummaryMapper(), 
          localRoomSummaryMapper(), 
          queryStringValueProcessor());
    }

    private DefaultCreateRoomFromLocalRoomTask defaultCreateRoomFromLocalRoomTask() {
      return new DefaultCreateRoomFromLocalRoomTask(
          providesMonarchyProvider.get(), 
          defaultCreateRoomTask(), 
          roomSummaryDataSource());
    }

    /**
     * Six arguments. This task's LocalEchoRepository and the one inside its encrypt task are
     * separate objects, and the members task and local-room task below bring their own helpers
     * too; the room API and error handler are the only shared pieces passed directly.
     */
    private DefaultSendEventTask defaultSendEventTask() {
      return new DefaultSendEventTask(
          localEchoRepository(), 
          defaultEncryptEventTask(), 
          defaultLoadRoomMembersTask(), 
          defaultCreateRoomFromLocalRoomTask(), 
          providesRoomAPIProvider.get(), 
          globalErrorHandlerProvider.get());
    }

    /**
     * Re-derived from sessionParams on every call through the module's static method; only
     * defaultWorkManagerConfig() uses it in this class.
     */
    private Credentials credentials() {
      return SessionModule_ProvidesCredentialsFactory.providesCredentials(sessionParams);
    }

    private DefaultWorkManagerConfig defaultWorkManagerConfig() {
      return new DefaultWorkManagerConfig(credentials(), homeServerCapabilitiesDataSource());
    }

    /**
     * Combines the scoped WorkManagerProvider with a new work config;
     * MultipleEventSendingDispatcherWorker receives one during injection.
     */
    private TimelineSendEventWorkCommon timelineSendEventWorkCommon() {
      return new TimelineSendEventWorkCommon(workManagerProvider.get(), defaultWorkManagerConfig());
    }

    /**
     * Three arguments: the shared room API and error handler plus a new capabilities data source;
     * RedactEventWorker receives a new task at each injection.
     */
    private DefaultRedactEventTask defaultRedactEventTask() {
      return new DefaultRedactEventTask(
          providesRoomAPIProvider.get(), 
          globalErrorHandlerProvider.get(), 
          homeServerCapabilitiesDataSource());
    }

    /**
     * Derives the downloads directory from the session id and the parent cache dir each call;
     * providesDownloadsCacheDirProvider in initialize4 performs the same derivation for the
     * provider graph.
     */
    private File sessionDownloadsDirectoryFile() {
      return SessionModule_ProvidesDownloadsCacheDirFactory.providesDownloadsCacheDir(providesSessionIdProvider.get(), Preconditions.checkNotNullFromComponent(matrixComponent.cacheDir()));
    }

    /**
     * Six arguments: the parent context and dispatchers, the downloads directory, a new URL
     * resolver, the scoped download-progress client and a new clock; UploadContentWorker receives
     * one at each injection.
     */
    private DefaultFileService defaultFileService() {
      return new DefaultFileService(
          Preconditions.checkNotNullFromComponent(matrixComponent.context()), 
          sessionDownloadsDirectoryFile(), 
          defaultContentUrlResolver(), 
          providesProgressOkHttpClientProvider.get(), 
          Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers()), 
          new DefaultClock());
    }

    /**
     * Image compressor and EXIF remover each take a new temporary file creator and the parent's
     * dispatchers; the video compressor below takes only a file creator.
     */
    private ImageCompressor imageCompressor() {
      return new ImageCompressor(temporaryFileCreator(), Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers()));
    }

    private ImageExifTagRemover imageExifTagRemover() {
      return new ImageExifTagRemover(temporaryFileCreator(), Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers()));
    }

    private VideoCompressor videoCompressor() {
      return new VideoCompressor(temporaryFileCreator());
    }

    private ThumbnailExtractor thumbnailExtractor() {
      return new ThumbnailExtractor(Preconditions.checkNotNullFromComponent(matrixComponent.context()));
    }

    /**
     * Builds PushersAPI from the shared Retrofit on each call, outside providesPushersAPIProvider.
     */
    private PushersAPI pushersAPI() {
      return PushersModule_ProvidesPushersAPIFactory.providesPushersAPI(providesRetrofitProvider.get());
    }

    /**
     * Calls the request-executor module method directly, so each add-pusher task gets whatever
     * executor that method returns, together with a new PushersAPI and the shared Monarchy and
     * error handler.
     */
    private DefaultAddPusherTask defaultAddPusherTask() {
      return new DefaultAddPusherTask(
          pushersAPI(), 
          providesMonarchyProvider.get(), 
          RequestModule_ProvidesRequestExecutorFactory.providesRequestExecutor(), 
          globalErrorHandlerProvider.get());
    }

    /**
     * Reads the scoped profile API, which initialize3 assigns; UpdateUserWorker receives a new
     * task at each injection.
     */
    private DefaultGetProfileInfoTask defaultGetProfileInfoTask() {
      return new DefaultGetProfileInfoTask(providesProfileAPIProvider.get(), globalErrorHandlerProvider.get(), providesMonarchyProvider.get());
    }

        // Delegate factories are set late to break the cycles between the crypto and room providers.
        private void initialize(final MatrixComponent component, final SessionParams sessionParamsParam) {
            // InstanceFactory.create throws NullPointerException on null and otherwise returns
            // this exact object on every get(), so every provider chain below starts from the same
            // SessionParams.
            this.sessionParamsProvider = InstanceFactory.create(sessionParamsParam);
            this.contextProvider = new ContextProvider(component);
            // Unscoped: credentials are re-derived from sessionParams on every get(), while the
            // session id and user id providers below cache what they derive from them.
            this.providesCredentialsProvider = SessionModule_ProvidesCredentialsFactory.create(sessionParamsProvider);
            this.providesSessionIdProvider = DoubleCheck.provider(SessionModule_ProvidesSessionIdFactory.create(providesCredentialsProvider));
            this.matrixCoroutineDispatchersProvider = new MatrixCoroutineDispatchersProvider(component);
            // One crypto coroutine scope per component, built from the dispatchers;
            // WorkManagerProvider is the first of many providers below that capture this same
            // scoped provider.
            this.providesCryptoCoroutineScopeProvider = DoubleCheck.provider(CryptoModule_ProvidesCryptoCoroutineScopeFactory.create(matrixCoroutineDispatchersProvider));
            // Scoped WorkManagerProvider keyed by the session id and using the context,
            // dispatchers and crypto scope; the sync, pushers, post-treatment, live-location and
            // cleanup providers all share it.
            this.workManagerProvider = DoubleCheck.provider(WorkManagerProvider_Factory.create(contextProvider, providesSessionIdProvider, matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider));
            this.taskExecutorProvider = new TaskExecutorProvider(component);
            this.sessionParamsStoreProvider = new SessionParamsStoreProvider(component);
            // Scoped GlobalErrorHandler from the task executor, session params store and session
            // id. The (Provider) casts used with it and elsewhere drop the type argument, letting
            // a provider built for one type reach a factory parameter declared with another, since
            // Java does not treat Provider<Impl> as Provider<Interface>.
            this.globalErrorHandlerProvider = DoubleCheck.provider(GlobalErrorHandler_Factory.create(taskExecutorProvider, sessionParamsStoreProvider, providesSessionIdProvider));
            // Unscoped secret-storing utils from context, a key store and the SDK-version
            // provider; realmKeysUtilsProvider below wraps it and is itself unscoped.
            this.provideSecretStoringUtilsProvider = SecureStorageModule_Companion_ProvideSecretStoringUtilsFactory.create(contextProvider, SecureStorageModule_Companion_ProvideKeyStoreFactory.create(), (Provider) DefaultBuildVersionSdkIntProvider_Factory.create());
            // RealmKeysUtils feeds the session, crypto, identity and content-scanner realm
            // configurations, the Rust encryption configuration and CleanupSession.
            this.realmKeysUtilsProvider = RealmKeysUtils_Factory.create(contextProvider, provideSecretStoringUtilsProvider);
            this.realmSessionStoreMigrationProvider = RealmSessionStoreMigration_Factory.create(Normalizer_Factory.create());
            // Derivation path for the storage location: sessionParams, then credentials, then the
            // user id, then the user hash, then the files dir with the session id and context. The
            // user id, hash and files dir are scoped, so each is computed once per component.
            this.providesUserIdProvider = DoubleCheck.provider(SessionModule_ProvidesUserIdFactory.create(providesCredentialsProvider));
            this.providesUserMd5Provider = DoubleCheck.provider(SessionModule_ProvidesUserMd5Factory.create(providesUserIdProvider));
            this.providesFilesDirProvider = DoubleCheck.provider(SessionModule_ProvidesFilesDirFactory.create(providesUserMd5Provider, providesSessionIdProvider, contextProvider));
            // Session realm configuration built from the keys utils, a session store migration,
            // files dir, session id, user hash and context; the scoped provider on the next step
            // caches the resulting configuration.
            this.sessionRealmConfigurationFactoryProvider = SessionRealmConfigurationFactory_Factory.create(realmKeysUtilsProvider, realmSessionStoreMigrationProvider, providesFilesDirProvider, providesSessionIdProvider, providesUserMd5Provider, contextProvider);
            this.providesRealmConfigurationProvider = DoubleCheck.provider(SessionModule_ProvidesRealmConfigurationFactory.create(sessionRealmConfigurationFactoryProvider));
            // Crypto-specific path: a Rust files dir under the session files dir and a Rust
            // encryption configuration feed the migration-info provider, which the crypto realm
            // migration uses alongside a clock.
            this.providesRustCryptoFilesDirProvider = DoubleCheck.provider(SessionModule_ProvidesRustCryptoFilesDirFactory.create(providesFilesDirProvider));
            this.rustEncryptionConfigurationProvider = DoubleCheck.provider(RustEncryptionConfiguration_Factory.create(providesUserMd5Provider, realmKeysUtilsProvider));
            this.rustMigrationInfoProvider = RustMigrationInfoProvider_Factory.create(providesRustCryptoFilesDirProvider, rustEncryptionConfigurationProvider);
            this.realmCryptoStoreMigrationProvider = RealmCryptoStoreMigration_Factory.create((Provider) DefaultClock_Factory.create(), rustMigrationInfoProvider);
            // Scoped crypto realm configuration; CleanupSession and DefaultSession receive it
            // beside the session configuration, and the crypto clear-cache task is built from it
            // in initialize4.
            this.providesRealmConfigurationProvider2 = DoubleCheck.provider(CryptoModule_ProvidesRealmConfigurationFactory.create(providesFilesDirProvider, providesUserMd5Provider, realmKeysUtilsProvider, realmCryptoStoreMigrationProvider));
            this.providesIdentityRealmConfigurationProvider = DoubleCheck.provider(IdentityModule_ProvidesIdentityRealmConfigurationFactory.create(realmKeysUtilsProvider, RealmIdentityStoreMigration_Factory.create(), providesFilesDirProvider, providesUserMd5Provider));
            this.providesContentScannerRealmConfigurationProvider = DoubleCheck.provider(ContentScannerModule_ProvidesContentScannerRealmConfigurationFactory.create(realmKeysUtilsProvider, providesFilesDirProvider, providesUserMd5Provider));
            // Monarchy and the RealmSessionProvider built on it are scoped; most data sources
            // below capture these two providers.
            this.providesMonarchyProvider = DoubleCheck.provider(SessionModule_ProvidesMonarchyFactory.create(providesRealmConfigurationProvider));
            this.realmSessionProvider = DoubleCheck.provider(RealmSessionProvider_Factory.create(providesMonarchyProvider));
            this.queryStringValueProcessorProvider = QueryStringValueProcessor_Factory.create(Normalizer_Factory.create());
            // Unscoped: every get() builds a new StateEventDataSource with a new query processor,
            // though both sit on the shared Monarchy and RealmSessionProvider.
            this.stateEventDataSourceProvider = StateEventDataSource_Factory.create(providesMonarchyProvider, realmSessionProvider, queryStringValueProcessorProvider);
            this.sessionManagerProvider = new SessionManagerProvider(component);
            this.liveLocationAggregationProcessorProvider = LiveLocationAggregationProcessor_Factory.create(providesSessionIdProvider, workManagerProvider, (Provider) DefaultClock_Factory.create());
            // Network chain: the parent's base client, then the certificate client using the
            // connection config, then the authenticated client with token provider, session id,
            // test interceptor and configuration, then Retrofit. Each link except the parent's is
            // scoped, so each client is built once.
            this.okHttpClientProvider = new OkHttpClientProvider(component);
            this.providesHomeServerConnectionConfigProvider = SessionModule_ProvidesHomeServerConnectionConfigFactory.create(sessionParamsProvider);
            this.providesOkHttpClientWithCertificateProvider = DoubleCheck.provider(SessionModule_ProvidesOkHttpClientWithCertificateFactory.create(okHttpClientProvider, providesHomeServerConnectionConfigProvider));
            this.homeserverAccessTokenProvider = HomeserverAccessTokenProvider_Factory.create(providesSessionIdProvider, sessionParamsStoreProvider);
            this.testInterceptorProvider = new TestInterceptorProvider(component);
            this.matrixConfigurationProvider = new MatrixConfigurationProvider(component);
            this.providesOkHttpClientProvider = DoubleCheck.provider(SessionModule_ProvidesOkHttpClientFactory.create(providesOkHttpClientWithCertificateProvider, (Provider) homeserverAccessTokenProvider, providesSessionIdProvider, testInterceptorProvider, matrixConfigurationProvider));
            this.moshiProvider = new MoshiProvider(component);
            this.retrofitFactoryProvider = RetrofitFactory_Factory.create(moshiProvider);
            this.providesRetrofitProvider = DoubleCheck.provider(SessionModule_ProvidesRetrofitFactory.create(providesOkHttpClientProvider, sessionParamsProvider, retrofitFactoryProvider));
            // Scoped room API from the shared Retrofit; room, alias, membership, read-marker,
            // event-fetch and widget tasks all take this provider.
            this.providesRoomAPIProvider = DoubleCheck.provider(RoomModule_ProvidesRoomAPIFactory.create(providesRetrofitProvider));
            this.providesDeviceIdProvider = SessionModule_ProvidesDeviceIdFactory.create(providesCredentialsProvider);
            // The crypto API and the five task providers after it are unscoped factories over the
            // same scoped API and error handler, so each get() yields a new task.
            this.providesCryptoAPIProvider = DoubleCheck.provider(CryptoModule_ProvidesCryptoAPIFactory.create(providesRetrofitProvider));
            this.defaultSendToDeviceTaskProvider = DefaultSendToDeviceTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultClaimOneTimeKeysForUsersDeviceProvider = DefaultClaimOneTimeKeysForUsersDevice_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultUploadKeysTaskProvider = DefaultUploadKeysTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultDownloadKeysForUsersProvider = DefaultDownloadKeysForUsers_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultUploadSignaturesTaskProvider = DefaultUploadSignaturesTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            // Unscoped resolvers for display names, room names and avatars; the room name resolver
            // takes a new Normalizer factory and the display-name resolver factory.
            this.displayNameResolverProvider = DisplayNameResolver_Factory.create(matrixConfigurationProvider);
            this.roomDisplayNameResolverProvider = RoomDisplayNameResolver_Factory.create(matrixConfigurationProvider, displayNameResolverProvider, Normalizer_Factory.create(), providesUserIdProvider);
            this.roomAvatarResolverProvider = RoomAvatarResolver_Factory.create(matrixConfigurationProvider, providesUserIdProvider);
            this.accountDataMapperProvider = AccountDataMapper_Factory.create(moshiProvider);
            this.roomAccountDataDataSourceProvider = RoomAccountDataDataSource_Factory.create(providesMonarchyProvider, realmSessionProvider, accountDataMapperProvider);
            this.homeServerCapabilitiesDataSourceProvider = HomeServerCapabilitiesDataSource_Factory.create(providesMonarchyProvider);
            // Scoped capabilities and media APIs; the capabilities task and home server pinger
            // share the former, and the capabilities task and preview tasks share the latter.
            this.providesCapabilitiesAPIProvider = DoubleCheck.provider(HomeServerCapabilitiesModule_ProvidesCapabilitiesAPIFactory.create(providesRetrofitProvider));
            this.providesMediaAPIProvider = DoubleCheck.provider(MediaModule_ProvidesMediaAPIFactory.create(providesRetrofitProvider));
            this.defaultGetWellknownTaskProvider = DefaultGetWellknownTask_Factory.create(okHttpClientProvider, retrofitFactoryProvider);
            // Unscoped capabilities task over eight providers; the capabilities service provider
            // on the next step wraps it with the data source, and DefaultSession, the identity
            // service, read service and sync handler receive that service provider.
            this.defaultGetHomeServerCapabilitiesTaskProvider = DefaultGetHomeServerCapabilitiesTask_Factory.create(providesCapabilitiesAPIProvider, providesMediaAPIProvider, providesMonarchyProvider, (Provider) globalErrorHandlerProvider, (Provider) defaultGetWellknownTaskProvider, IntegrationManagerConfigExtractor_Factory.create(), providesHomeServerConnectionConfigProvider, providesUserIdProvider);
            this.defaultHomeServerCapabilitiesServiceProvider = DefaultHomeServerCapabilitiesService_Factory.create(homeServerCapabilitiesDataSourceProvider, (Provider) defaultGetHomeServerCapabilitiesTaskProvider);
            // Created now so that providers below can capture it before any OlmMachine exists; a
            // DelegateFactory forwards get() to the delegate it is later given.
            this.olmMachineProvider = new DelegateFactory<OlmMachine>();
            // Scoped crypto store; it captures the OlmMachine placeholder and a fresh device-id
            // factory, along with the crypto realm configuration, clock, user id, mapper and
            // dispatchers.
            this.rustCryptoStoreProvider = DoubleCheck.provider(RustCryptoStore_Factory.create(providesRealmConfigurationProvider2, (Provider) DefaultClock_Factory.create(), providesUserIdProvider, providesDeviceIdProvider, MyDeviceLastSeenInfoEntityMapper_Factory.create(), olmMachineProvider, matrixCoroutineDispatchersProvider));
            this.providesMxCryptoConfigProvider = DoubleCheck.provider(SessionModule_ProvidesMxCryptoConfigFactory.create(matrixConfigurationProvider));
            this.warnOnUnknownDeviceRepositoryProvider = DoubleCheck.provider(WarnOnUnknownDeviceRepository_Factory.create());
            this.defaultDeleteDeviceTaskProvider = DefaultDeleteDeviceTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultGetDevicesTaskProvider = DefaultGetDevicesTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultGetDeviceInfoTaskProvider = DefaultGetDeviceInfoTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.defaultSetDeviceNameTaskProvider = DefaultSetDeviceNameTask_Factory.create(providesCryptoAPIProvider, (Provider) globalErrorHandlerProvider);
            this.cryptoSessionInfoProvider = CryptoSessionInfoProvider_Factory.create(providesMonarchyProvider, providesUserIdProvider);
            // Placeholder for the request sender, captured by the outgoing-request processor, the
            // key backup service, PrepareToEncryptUseCase and the secret share manager's
            // collaborators before any delegate is given.
            this.requestSenderProvider = new DelegateFactory<>();
            this.computeShieldForGroupUseCaseProvider = ComputeShieldForGroupUseCase_Factory.create(providesUserIdProvider);
            // Scoped shield updater: the OlmMachine placeholder, crypto scope, dispatchers,
            // session info and shield computation. The outgoing-request processor on the next step
            // receives this same updater.
            this.shieldSummaryUpdaterProvider = DoubleCheck.provider(ShieldSummaryUpdater_Factory.create(olmMachineProvider, providesCryptoCoroutineScopeProvider, matrixCoroutineDispatchersProvider, cryptoSessionInfoProvider, computeShieldForGroupUseCaseProvider));
            this.outgoingRequestsProcessorProvider = DoubleCheck.provider(OutgoingRequestsProcessor_Factory.create(requestSenderProvider, providesCryptoCoroutineScopeProvider, cryptoSessionInfoProvider, shieldSummaryUpdaterProvider, matrixConfigurationProvider, matrixCoroutineDispatchersProvider));
            // Unscoped: each get() builds a new cross-signing service, so the scoped crypto
            // service that captures it ends up holding one, built when the crypto service is first
            // requested.
            this.rustCrossSigningServiceProvider = RustCrossSigningService_Factory.create(olmMachineProvider, outgoingRequestsProcessorProvider, computeShieldForGroupUseCaseProvider);
            this.verificationListenersHolderProvider = DoubleCheck.provider(VerificationListenersHolder_Factory.create(matrixCoroutineDispatchersProvider, providesUserIdProvider));
            this.rustVerificationServiceProvider = DoubleCheck.provider(RustVerificationService_Factory.create(olmMachineProvider, verificationListenersHolderProvider));
            this.megolmSessionImportManagerProvider = DoubleCheck.provider(MegolmSessionImportManager_Factory.create(matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider));
            // Breaks a two-way dependency: the rate limiter needs the key backup service and the
            // key backup service needs the rate limiter. The placeholder lets the limiter capture
            // it first; setDelegate then installs a scoped backup service built with that limiter.
            this.rustKeyBackupServiceProvider = new DelegateFactory<>();
            this.perSessionBackupQueryRateLimiterProvider = PerSessionBackupQueryRateLimiter_Factory.create(matrixCoroutineDispatchersProvider, (Provider) rustKeyBackupServiceProvider, (Provider) DefaultClock_Factory.create());
            DelegateFactory.setDelegate(rustKeyBackupServiceProvider, DoubleCheck.provider(RustKeyBackupService_Factory.create(olmMachineProvider, requestSenderProvider, matrixCoroutineDispatchersProvider, megolmSessionImportManagerProvider, providesCryptoCoroutineScopeProvider, matrixConfigurationProvider, perSessionBackupQueryRateLimiterProvider)));
            // Scoped StreamEventsManager shared by the crypto service, the sync room handler
            // (lazily) and the event-stream service.
            this.streamEventsManagerProvider = DoubleCheck.provider(StreamEventsManager_Factory.create());
            // Both use cases capture the crypto store through a cast; GetRoomUserIdsUseCase on the
            // next step combines the invited-members rule with crypto session info.
            this.shouldEncryptForInvitedMembersUseCaseProvider = ShouldEncryptForInvitedMembersUseCase_Factory.create(providesMxCryptoConfigProvider, (Provider) rustCryptoStoreProvider);
            this.getRoomUserIdsUseCaseProvider = GetRoomUserIdsUseCase_Factory.create(shouldEncryptForInvitedMembersUseCaseProvider, cryptoSessionInfoProvider);
            this.roomDataSourceProvider = RoomDataSource_Factory.create(providesMonarchyProvider);
            this.syncTokenStoreProvider = SyncTokenStore_Factory.create(providesMonarchyProvider);
            // Placeholder for the room summary updater: the members task below needs it, while the
            // updater needs the summary decryptor, which needs the crypto service, which needs the
            // members task through PrepareToEncryptUseCase.
            this.roomSummaryUpdaterProvider = new DelegateFactory<>();
            this.roomMemberEventHandlerProvider = RoomMemberEventHandler_Factory.create(providesUserIdProvider);
            // Placeholder for the crypto service, closing the cycle in which RustCryptoService
            // needs PrepareToEncryptUseCase, which needs DefaultLoadRoomMembersTask, which needs
            // RustCryptoService.
            this.rustCryptoServiceProvider = new DelegateFactory<>();
            this.defaultLoadRoomMembersTaskProvider = DefaultLoadRoomMembersTask_Factory.create(providesRoomAPIProvider, providesMonarchyProvider, roomDataSourceProvider, syncTokenStoreProvider, roomSummaryUpdaterProvider, roomMemberEventHandlerProvider, cryptoSessionInfoProvider, (Provider) rustCryptoServiceProvider, (Provider) globalErrorHandlerProvider, (Provider) DefaultClock_Factory.create());
            // Scoped prepare-to-encrypt use case with eight providers, including the OlmMachine,
            // request-sender and crypto-service-dependent members task; all three of those are
            // still placeholders or built on them at this point.
            this.prepareToEncryptUseCaseProvider = DoubleCheck.provider(PrepareToEncryptUseCase_Factory.create(olmMachineProvider, matrixCoroutineDispatchersProvider, (Provider) rustCryptoStoreProvider, getRoomUserIdsUseCaseProvider, requestSenderProvider, (Provider) defaultLoadRoomMembersTaskProvider, rustKeyBackupServiceProvider, shouldEncryptForInvitedMembersUseCaseProvider));
            this.encryptEventContentUseCaseProvider = EncryptEventContentUseCase_Factory.create(olmMachineProvider, prepareToEncryptUseCaseProvider, (Provider) DefaultClock_Factory.create());
            // Installs the scoped RustCryptoService with twenty-four providers. Once set, every
            // placeholder user (members task, room summary decryptor, encrypt task, room crypto
            // service, DefaultSession and others) reaches this single instance.
            DelegateFactory.setDelegate(rustCryptoServiceProvider, DoubleCheck.provider(RustCryptoService_Factory.create(providesUserIdProvider, providesDeviceIdProvider, (Provider) rustCryptoStoreProvider, providesMxCryptoConfigProvider, warnOnUnknownDeviceRepositoryProvider, (Provider) defaultDeleteDeviceTaskProvider, (Provider) defaultGetDevicesTaskProvider, (Provider) defaultGetDeviceInfoTaskProvider, (Provider) defaultSetDeviceNameTaskProvider, cryptoSessionInfoProvider, matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider, olmMachineProvider, (Provider) rustCrossSigningServiceProvider, rustVerificationServiceProvider, rustKeyBackupServiceProvider, megolmSessionImportManagerProvider, streamEventsManagerProvider, prepareToEncryptUseCaseProvider, encryptEventContentUseCaseProvider, getRoomUserIdsUseCaseProvider, outgoingRequestsProcessorProvider, matrixConfigurationProvider, perSessionBackupQueryRateLimiterProvider)));
            // Scoped room summary decryptor that captures the crypto service placeholder, which
            // now has its delegate; it is one of the seven inputs to RoomSummaryUpdater.
            this.roomSummaryEventDecryptorProvider = DoubleCheck.provider(RoomSummaryEventDecryptor_Factory.create(providesMonarchyProvider, matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider, (Provider) rustCryptoServiceProvider));
            this.roomSummaryEventsHelperProvider = RoomSummaryEventsHelper_Factory.create(matrixConfigurationProvider);
            // The room summary updater delegate is unscoped, so every get() through the
            // placeholder builds a new RoomSummaryUpdater rather than reusing one.
            DelegateFactory.setDelegate(roomSummaryUpdaterProvider, RoomSummaryUpdater_Factory.create(providesUserIdProvider, roomDisplayNameResolverProvider, roomAvatarResolverProvider, roomAccountDataDataSourceProvider, (Provider) defaultHomeServerCapabilitiesServiceProvider, roomSummaryEventDecryptorProvider, roomSummaryEventsHelperProvider));
            this.timelineInputProvider = DoubleCheck.provider(TimelineInput_Factory.create());
            this.readReceiptsSummaryMapperProvider = ReadReceiptsSummaryMapper_Factory.create(realmSessionProvider);
            this.timelineEventMapperProvider = TimelineEventMapper_Factory.create(readReceiptsSummaryMapperProvider);
            // Unscoped local echo repository over seven providers, including the room summary
            // updater placeholder; the encrypt task after it, the relation editor and the local
            // echo factory capture it.
            this.localEchoRepositoryProvider = LocalEchoRepository_Factory.create(providesMonarchyProvider, taskExecutorProvider, realmSessionProvider, roomSummaryUpdaterProvider, timelineInputProvider, timelineEventMapperProvider, (Provider) DefaultClock_Factory.create());
            this.defaultEncryptEventTaskProvider = DefaultEncryptEventTask_Factory.create(localEchoRepositoryProvider, (Provider) rustCryptoServiceProvider);
        }

    private void initialize3(MatrixComponent component, SessionParams params) {
      // Each X_Factory_Impl.create wraps the matching unscoped X_Factory in its assisted-injection
      // interface, so calling that interface's create with runtime arguments builds a new service
      // from those arguments plus values from the captured providers.
      factoryProvider13 = DefaultRoomCallService_Factory_Impl.create(defaultRoomCallServiceProvider);
      factoryProvider14 = DefaultReadService_Factory_Impl.create(defaultReadServiceProvider = DefaultReadService_Factory.create(providesMonarchyProvider,
          (Provider) defaultSetReadMarkersTaskProvider, readReceiptsSummaryMapperProvider,
          providesUserIdProvider, homeServerCapabilitiesDataSourceProvider,
          matrixCoroutineDispatchersProvider));
      // The nested assignment stores the typing send task in its field and hands it to the typing
      // service factory in the same expression; none of these three layers is scoped.
      factoryProvider15 = DefaultTypingService_Factory_Impl.create(defaultTypingServiceProvider = DefaultTypingService_Factory.create(defaultSendTypingTaskProvider = DefaultSendTypingTask_Factory.create(providesRoomAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider)));
      defaultGetRoomLocalAliasesTaskProvider = DefaultGetRoomLocalAliasesTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider);
      // The assignment-in-cast pattern both stores the provider in its field and keeps a local
      // typed as the concrete factory for the next create call. The cast cannot fail because the
      // right-hand side is that same factory.
      DefaultAddRoomAliasTask_Factory addRoomAliasTaskFactory = (DefaultAddRoomAliasTask_Factory) (defaultAddRoomAliasTaskProvider = DefaultAddRoomAliasTask_Factory.create(providesUserIdProvider,
          providesDirectoryAPIProvider, roomAliasAvailabilityCheckerProvider,
          (Provider) globalErrorHandlerProvider));
      factoryProvider16 = DefaultAliasService_Factory_Impl.create(defaultAliasServiceProvider = DefaultAliasService_Factory.create((Provider) defaultGetRoomLocalAliasesTaskProvider,
          (Provider) addRoomAliasTaskFactory));
      defaultAddTagToRoomTaskProvider = DefaultAddTagToRoomTask_Factory.create(providesRoomAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider);
      DefaultDeleteTagFromRoomTask_Factory deleteTagFromRoomTaskFactory = (DefaultDeleteTagFromRoomTask_Factory) (defaultDeleteTagFromRoomTaskProvider = DefaultDeleteTagFromRoomTask_Factory.create(providesRoomAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider));
      factoryProvider17 = DefaultTagsService_Factory_Impl.create(defaultTagsServiceProvider = DefaultTagsService_Factory.create((Provider) defaultAddTagToRoomTaskProvider,
          (Provider) deleteTagFromRoomTaskFactory));
      // EventEditor captures the raw event-sender provider, the local echo factory placeholder and
      // the local echo repository; the relation service below receives this editor provider.
      eventEditorProvider = EventEditor_Factory.create((Provider) eventSenderProcessorCoroutineProvider,
          localEchoEventFactoryProvider, localEchoRepositoryProvider,
          (Provider) DefaultClock_Factory.create());
      defaultFindReactionEventForUndoTaskProvider = DefaultFindReactionEventForUndoTask_Factory.create(providesMonarchyProvider,
          providesUserIdProvider);
      DefaultFetchEditHistoryTask_Factory fetchEditHistoryTaskFactory = (DefaultFetchEditHistoryTask_Factory) (defaultFetchEditHistoryTaskProvider = DefaultFetchEditHistoryTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider, cryptoSessionInfoProvider, timelineEventDataSourceProvider));
      // Seven arguments: the editor, event sender, local echo factory, reaction-undo and
      // edit-history tasks, timeline event data source and Monarchy.
      factoryProvider18 = DefaultRelationService_Factory_Impl.create(defaultRelationServiceProvider = DefaultRelationService_Factory.create(eventEditorProvider,
          (Provider) eventSenderProcessorCoroutineProvider, localEchoEventFactoryProvider,
          (Provider) defaultFindReactionEventForUndoTaskProvider, (Provider) fetchEditHistoryTaskFactory,
          timelineEventDataSourceProvider, providesMonarchyProvider));
      // The room crypto service takes the crypto service placeholder, which already has its
      // delegate from initialize.
      factoryProvider19 = DefaultRoomCryptoService_Factory_Impl.create(defaultRoomCryptoServiceProvider = DefaultRoomCryptoService_Factory.create((Provider) rustCryptoServiceProvider,
          (Provider) defaultSendStateTaskProvider));
      defaultInviteTaskProvider = DefaultInviteTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider);
      // The 3pid invite task captures the identity store, the identity-token task and the identity
      // access-token provider, as well as the room API and error handler.
      defaultInviteThreePidTaskProvider = DefaultInviteThreePidTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider, (Provider) realmIdentityStoreProvider,
          (Provider) defaultEnsureIdentityTokenTaskProvider, (Provider) identityAccessTokenProvider);
      DefaultMembershipAdminTask_Factory membershipAdminTaskFactory = (DefaultMembershipAdminTask_Factory) (defaultMembershipAdminTaskProvider = DefaultMembershipAdminTask_Factory.create(providesRoomAPIProvider));
      // Nine arguments for the membership service: members, invite, 3pid invite and admin tasks,
      // plus the room data source, crypto service, user id and query processor.
      factoryProvider20 = DefaultMembershipService_Factory_Impl.create(defaultMembershipServiceProvider = DefaultMembershipService_Factory.create(providesMonarchyProvider,
          (Provider) defaultLoadRoomMembersTaskProvider, (Provider) defaultInviteTaskProvider,
          (Provider) defaultInviteThreePidTaskProvider, (Provider) membershipAdminTaskFactory, roomDataSourceProvider,
          (Provider) rustCryptoServiceProvider, providesUserIdProvider, queryStringValueProcessorProvider));
      // The push-rules API provider is created inline, unscoped, and reused by the remove and add
      // tasks here and by the get, enable-status and actions tasks in initialize4.
      defaultRemovePushRuleTaskProvider = DefaultRemovePushRuleTask_Factory.create(providesPushRulesApiProvider = PushersModule_ProvidesPushRulesApiFactory.create(providesRetrofitProvider),
          (Provider) globalErrorHandlerProvider);
      DefaultAddPushRuleTask_Factory addPushRuleTaskFactory = (DefaultAddPushRuleTask_Factory) (defaultAddPushRuleTaskProvider = DefaultAddPushRuleTask_Factory.create(providesPushRulesApiProvider,
          (Provider) globalErrorHandlerProvider));
      // The room notification-state task is nested inside the room push-rule service factory and
      // uses the remove and add push-rule tasks just built.
      factoryProvider21 = DefaultRoomPushRuleService_Factory_Impl.create(defaultRoomPushRuleServiceProvider = DefaultRoomPushRuleService_Factory.create(defaultSetRoomNotificationStateTaskProvider = DefaultSetRoomNotificationStateTask_Factory.create(providesMonarchyProvider,
          (Provider) defaultRemovePushRuleTaskProvider, (Provider) addPushRuleTaskFactory), providesMonarchyProvider));
      DefaultRoomVersionUpgradeTask_Factory roomVersionUpgradeTaskFactory = (DefaultRoomVersionUpgradeTask_Factory) (defaultRoomVersionUpgradeTaskProvider = DefaultRoomVersionUpgradeTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider, providesRealmConfigurationProvider));
      factoryProvider22 = DefaultRoomVersionService_Factory_Impl.create(defaultRoomVersionServiceProvider = DefaultRoomVersionService_Factory.create(homeServerCapabilitiesDataSourceProvider,
          stateEventDataSourceProvider, (Provider) roomVersionUpgradeTaskFactory));
      DefaultUpdateRoomAccountDataTask_Factory updateRoomAccountDataTaskFactory = (DefaultUpdateRoomAccountDataTask_Factory) (defaultUpdateRoomAccountDataTaskProvider = DefaultUpdateRoomAccountDataTask_Factory.create(providesRoomAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider));
      factoryProvider23 = DefaultRoomAccountDataService_Factory_Impl.create(defaultRoomAccountDataServiceProvider = DefaultRoomAccountDataService_Factory.create(roomAccountDataDataSourceProvider,
          (Provider) updateRoomAccountDataTaskFactory));
      // The via-parameter finder depends on the room getter, whose delegate is set further below
      viaParameterFinderProvider = new DelegateFactory<>();
      defaultSendStaticLocationTaskProvider = DefaultSendStaticLocationTask_Factory.create(localEchoEventFactoryProvider,
          (Provider) eventSenderProcessorCoroutineProvider);
      defaultSendLiveLocationTaskProvider = DefaultSendLiveLocationTask_Factory.create(localEchoEventFactoryProvider,
          (Provider) eventSenderProcessorCoroutineProvider);
      defaultStartLiveLocationShareTaskProvider = DefaultStartLiveLocationShareTask_Factory.create(providesUserIdProvider,
          (Provider) DefaultClock_Factory.create(), (Provider) defaultSendStateTaskProvider);
      // The active-beacon lookup task is shared by the stop-share task and the existence check
      // after it; both wrap the same unscoped factory, so each get() still builds new tasks.
      DefaultGetActiveBeaconInfoForUserTask_Factory getActiveBeaconInfoForUserTaskFactory = (DefaultGetActiveBeaconInfoForUserTask_Factory) (defaultGetActiveBeaconInfoForUserTaskProvider = DefaultGetActiveBeaconInfoForUserTask_Factory.create(providesUserIdProvider,
          stateEventDataSourceProvider));
      defaultStopLiveLocationShareTaskProvider = DefaultStopLiveLocationShareTask_Factory.create((Provider) defaultSendStateTaskProvider,
          (Provider) getActiveBeaconInfoForUserTaskFactory);
      defaultCheckIfExistingActiveLiveTaskProvider = DefaultCheckIfExistingActiveLiveTask_Factory.create((Provider) defaultGetActiveBeaconInfoForUserTaskProvider);
      DefaultRedactLiveLocationShareTask_Factory redactLiveLocationShareTaskFactory = (DefaultRedactLiveLocationShareTask_Factory) (defaultRedactLiveLocationShareTaskProvider = DefaultRedactLiveLocationShareTask_Factory.create(providesRealmConfigurationProvider,
          localEchoEventFactoryProvider, (Provider) eventSenderProcessorCoroutineProvider));
      // Eight arguments for the location sharing service, ending with a new live-location summary
      // mapper factory.
      factoryProvider24 = DefaultLocationSharingService_Factory_Impl.create(defaultLocationSharingServiceProvider = DefaultLocationSharingService_Factory.create(providesMonarchyProvider,
          (Provider) defaultSendStaticLocationTaskProvider, (Provider) defaultSendLiveLocationTaskProvider,
          (Provider) defaultStartLiveLocationShareTaskProvider,
          (Provider) defaultStopLiveLocationShareTaskProvider,
          (Provider) defaultCheckIfExistingActiveLiveTaskProvider, (Provider) redactLiveLocationShareTaskFactory,
          LiveLocationShareAggregatedSummaryMapper_Factory.create()));
      defaultLoadMorePollsTaskProvider = DefaultLoadMorePollsTask_Factory.create(providesMonarchyProvider);
      defaultGetLoadedPollsStatusTaskProvider = DefaultGetLoadedPollsStatusTask_Factory.create(providesMonarchyProvider);
      defaultSyncPollsTaskProvider = DefaultSyncPollsTask_Factory.create(providesMonarchyProvider);
      Provider<DefaultPollHistoryService.Factory> pollHistoryServiceFactory;
      // Poll history service over Monarchy, clock, the three poll tasks and the timeline mapper;
      // the local variable and factoryProvider25 hold the same assisted factory.
      factoryProvider25 = pollHistoryServiceFactory = DefaultPollHistoryService_Factory_Impl.create(defaultPollHistoryServiceProvider = DefaultPollHistoryService_Factory.create(providesMonarchyProvider,
          (Provider) DefaultClock_Factory.create(), (Provider) defaultLoadMorePollsTaskProvider,
          (Provider) defaultGetLoadedPollsStatusTaskProvider, (Provider) defaultSyncPollsTaskProvider,
          timelineEventMapperProvider));
      // Scoped DefaultRoomFactory with twenty-four arguments: the summary data source,
      // factoryProvider5 through factoryProvider23, the via-parameter placeholder,
      // factoryProvider24, the poll factory and dispatchers. The placeholder is set a few steps
      // below.
      Provider roomFactory = defaultRoomFactoryProvider = DoubleCheck.provider(DefaultRoomFactory_Factory.create(roomSummaryDataSourceProvider,
          factoryProvider5, factoryProvider6, factoryProvider7, factoryProvider8, factoryProvider9,
          factoryProvider10, factoryProvider11, factoryProvider12, factoryProvider13, factoryProvider14,
          factoryProvider15, factoryProvider16, factoryProvider17, factoryProvider18, factoryProvider19,
          factoryProvider20, factoryProvider21, factoryProvider22, factoryProvider23,
          viaParameterFinderProvider, factoryProvider24, pollHistoryServiceFactory, matrixCoroutineDispatchersProvider));
      // The room getter is scoped and built from RealmSessionProvider and the room factory;
      // setDelegate throws IllegalStateException if this placeholder was already given a delegate.
      DelegateFactory.setDelegate(defaultRoomGetterProvider,
          DoubleCheck.provider(DefaultRoomGetter_Factory.create(realmSessionProvider, roomFactory)));
      // The via-parameter delegate is unscoped, so each get() through the placeholder builds a new
      // ViaParameterFinder; it captures the room getter placeholder, closing the cycle through
      // DefaultRoomFactory.
      DelegateFactory.setDelegate(viaParameterFinderProvider,
          ViaParameterFinder_Factory.create(providesUserIdProvider, (Provider) defaultRoomGetterProvider,
          stateEventDataSourceProvider));
      // The permalink factory delegate is unscoped and uses the via-parameter placeholder, so each
      // PermalinkFactory it builds gets its own finder.
      DelegateFactory.setDelegate(permalinkFactoryProvider,
          PermalinkFactory_Factory.create(providesUserIdProvider, viaParameterFinderProvider,
          matrixConfigurationProvider));
      defaultPermalinkServiceProvider = DefaultPermalinkService_Factory.create(permalinkFactoryProvider);
      // Text pills use a new comparator, the display-name resolver and the permalink service; the
      // markdown parser on the next step takes the text pills provider plus three parser and
      // renderer module factories.
      textPillsUtilsProvider = TextPillsUtils_Factory.create(MentionLinkSpecComparator_Factory.create(),
          displayNameResolverProvider, (Provider) defaultPermalinkServiceProvider);
      markdownParserProvider = MarkdownParser_Factory.create(RoomModule_ProvidesAdvancedParserFactory.create(),
          RoomModule_ProvidesSimpleParserFactory.create(), RoomModule_ProvidesHtmlRendererFactory.create(),
          textPillsUtilsProvider);
      ThumbnailExtractor_Factory thumbnailExtractorFactory = (ThumbnailExtractor_Factory) (thumbnailExtractorProvider = ThumbnailExtractor_Factory.create(contextProvider));
      // Local echo factory delegate with nine providers, including the markdown parser, text
      // pills, thumbnail extractor, waveform sanitizer, local echo repository and permalink
      // factory; it is unscoped, so each get() builds a new factory.
      DelegateFactory.setDelegate(localEchoEventFactoryProvider,
          LocalEchoEventFactory_Factory.create(contextProvider, providesUserIdProvider,
          markdownParserProvider, textPillsUtilsProvider, thumbnailExtractorFactory, WaveFormSanitizer_Factory.create(),
          localEchoRepositoryProvider, permalinkFactoryProvider, (Provider) DefaultClock_Factory.create()));
      // The profile API is created inline and scoped; the profile task, bind and unbind tasks,
      // refresh and 3pid tasks all capture it.
      DefaultGetProfileInfoTask_Factory getProfileInfoTaskFactory = (DefaultGetProfileInfoTask_Factory) (defaultGetProfileInfoTaskProvider = DefaultGetProfileInfoTask_Factory.create(providesProfileAPIProvider = DoubleCheck.provider(ProfileModule_ProvidesProfileAPIFactory.create(providesRetrofitProvider)),
          (Provider) globalErrorHandlerProvider, providesMonarchyProvider));
      // MxCallFactory captures the device id, local echo factory, event sender, configuration,
      // profile task, user id and a clock factory.
      MxCallFactory_Factory mxCallFactoryFactory = (MxCallFactory_Factory) (mxCallFactoryProvider = MxCallFactory_Factory.create(providesDeviceIdProvider,
          localEchoEventFactoryProvider, (Provider) eventSenderProcessorCoroutineProvider,
          matrixConfigurationProvider, (Provider) getProfileInfoTaskFactory, providesUserIdProvider,
          (Provider) DefaultClock_Factory.create()));
      // Scoped call signaling handler built inline and wrapped by a scoped call event processor;
      // the signaling service in initialize5 receives the same handler, and the processor joins
      // the event-insert set.
      callEventProcessorProvider = DoubleCheck.provider(CallEventProcessor_Factory.create(callSignalingHandlerProvider = DoubleCheck.provider(CallSignalingHandler_Factory.create(activeCallHandlerProvider,
          mxCallFactoryFactory, providesUserIdProvider, (Provider) DefaultClock_Factory.create()))));
      // SetFactory.builder(6, 0) declares six individual providers and no collection providers,
      // matching the six addProvider calls; each get() calls all six and builds a new set.
      SetFactory eventInsertLiveProcessors = (SetFactory) (setOfEventInsertLiveProcessorProvider = SetFactory.builder(6, 0)
          .addProvider(RedactionEventProcessor_Factory.create())
          .addProvider(LiveLocationShareRedactionEventProcessor_Factory.create())
          .addProvider(eventRelationsAggregationProcessorProvider)
          .addProvider(RoomTombstoneEventProcessor_Factory.create())
          .addProvider(RoomCreateEventProcessor_Factory.create()).addProvider(callEventProcessorProvider)
          .build());
      // Unscoped event-insert observer over the session realm configuration and the six
      // processors; it is the first entry in the lifecycle observer set.
      eventInsertLiveObserverProvider = EventInsertLiveObserver_Factory.create(providesRealmConfigurationProvider,
          eventInsertLiveProcessors);
      userAccountDataDataSourceProvider = UserAccountDataDataSource_Factory.create(providesMonarchyProvider,
          realmSessionProvider, accountDataMapperProvider);
      // The user data source is created inline and stored in its field; the widget factory takes
      // it along with RealmSessionProvider, the display-name resolver, content URL resolver and
      // user id.
      WidgetFactory_Factory widgetFactoryFactory = (WidgetFactory_Factory) (widgetFactoryProvider = WidgetFactory_Factory.create(userDataSourceProvider = UserDataSource_Factory.create(providesMonarchyProvider,
          realmSessionProvider), realmSessionProvider, displayNameResolverProvider,
          (Provider) defaultContentUrlResolverProvider, providesUserIdProvider));
      // Scoped integration manager shared by the widget URL formatter, widget manager, integration
      // manager service and the lifecycle observer set.
      integrationManagerProvider = DoubleCheck.provider(IntegrationManager_Factory.create(matrixConfigurationProvider,
          providesMonarchyProvider, (Provider) defaultUpdateUserAccountDataTaskProvider,
          userAccountDataDataSourceProvider, widgetFactoryFactory));
      // The widgets API uses the parent's base client rather than the certificate or authenticated
      // client, and is scoped.
      widgetsAPIProvider = DoubleCheck.provider(WidgetsAPIProvider_Factory.create(okHttpClientProvider,
          retrofitFactoryProvider));
      ScalarTokenStore_Factory scalarTokenStoreFactory = (ScalarTokenStore_Factory) (scalarTokenStoreProvider = ScalarTokenStore_Factory.create(providesMonarchyProvider));
      // The scalar token task combines the widgets API, the scalar token store factory and the
      // OpenID token task; the URL formatter on the next step captures it.
      DefaultGetScalarTokenTask_Factory getScalarTokenTaskFactory = (DefaultGetScalarTokenTask_Factory) (defaultGetScalarTokenTaskProvider = DefaultGetScalarTokenTask_Factory.create(widgetsAPIProvider,
          scalarTokenStoreFactory, (Provider) defaultGetOpenIdTokenTaskProvider));
      defaultWidgetURLFormatterProvider = DoubleCheck.provider(DefaultWidgetURLFormatter_Factory.create(integrationManagerProvider,
          (Provider) getScalarTokenTaskFactory, matrixConfigurationProvider));
      // The identity API provider is created inline and scoped; the bulk lookup, disconnect,
      // binding-token tasks and identity service all share it.
      defaultIdentityBulkLookupTaskProvider = DefaultIdentityBulkLookupTask_Factory.create(identityApiProvider = DoubleCheck.provider(IdentityApiProvider_Factory.create()),
          (Provider) realmIdentityStoreProvider, providesUserIdProvider);
      defaultIdentityDisconnectTaskProvider = DefaultIdentityDisconnectTask_Factory.create(identityApiProvider,
          (Provider) identityAccessTokenProvider);
      defaultIdentityRequestTokenForBindingTaskProvider = DefaultIdentityRequestTokenForBindingTask_Factory.create(identityApiProvider,
          (Provider) realmIdentityStoreProvider, providesUserIdProvider);
      // Identity-server client: the certificate client plus identity access tokens and
      // configuration, scoped; DefaultIdentityService receives it as its second client.
      providesOkHttpClientProvider2 = DoubleCheck.provider(IdentityModule_ProvidesOkHttpClientFactory.create(providesOkHttpClientWithCertificateProvider,
          (Provider) identityAccessTokenProvider, matrixConfigurationProvider));
      defaultBindThreePidsTaskProvider = DefaultBindThreePidsTask_Factory.create(providesProfileAPIProvider,
          (Provider) realmIdentityStoreProvider, (Provider) identityAccessTokenProvider,
          (Provider) globalErrorHandlerProvider);
      defaultIdentitySubmitTokenForBindingTaskProvider = DefaultIdentitySubmitTokenForBindingTask_Factory.create(identityApiProvider,
          (Provider) realmIdentityStoreProvider, providesUserIdProvider);
      defaultUnbindThreePidsTaskProvider = DefaultUnbindThreePidsTask_Factory.create(providesProfileAPIProvider,
          (Provider) realmIdentityStoreProvider, (Provider) globalErrorHandlerProvider);
      defaultSign3pidInvitationTaskProvider = DefaultSign3pidInvitationTask_Factory.create(okHttpClientProvider,
          retrofitFactoryProvider, providesUserIdProvider);
      // Scoped identity service with twenty-one providers, including both identity clients and the
      // session params; it is also a member of the lifecycle observer set.
      defaultIdentityServiceProvider = DoubleCheck.provider(DefaultIdentityService_Factory.create((Provider) realmIdentityStoreProvider,
          (Provider) defaultEnsureIdentityTokenTaskProvider, (Provider) defaultGetOpenIdTokenTaskProvider,
          (Provider) defaultIdentityBulkLookupTaskProvider,
          (Provider) DefaultIdentityRegisterTask_Factory.create(),
          (Provider) DefaultIdentityPingTask_Factory.create(),
          (Provider) defaultIdentityDisconnectTaskProvider,
          (Provider) defaultIdentityRequestTokenForBindingTaskProvider,
          providesOkHttpClientWithCertificateProvider, providesOkHttpClientProvider2, retrofitFactoryProvider,
          matrixCoroutineDispatchersProvider, (Provider) defaultUpdateUserAccountDataTaskProvider,
          (Provider) defaultBindThreePidsTaskProvider,
          (Provider) defaultIdentitySubmitTokenForBindingTaskProvider,
          (Provider) defaultUnbindThreePidsTaskProvider, identityApiProvider,
          userAccountDataDataSourceProvider, (Provider) defaultHomeServerCapabilitiesServiceProvider,
          (Provider) defaultSign3pidInvitationTaskProvider, sessionParamsProvider));
      sessionCoroutineScopeHolderProvider = DoubleCheck.provider(SessionCoroutineScopeHolder_Factory.create());
      // SetFactory.builder(7, 0) matches the seven addProvider calls: event-insert observer,
      // integration manager, widget URL formatter, identity service, RealmSessionProvider,
      // coroutine scope holder and event sender.
      setOfSessionLifecycleObserverProvider = SetFactory.builder(7, 0)
          .addProvider(eventInsertLiveObserverProvider).addProvider(integrationManagerProvider)
          .addProvider(defaultWidgetURLFormatterProvider).addProvider(defaultIdentityServiceProvider)
          .addProvider(realmSessionProvider).addProvider(sessionCoroutineScopeHolderProvider)
          .addProvider(eventSenderProcessorCoroutineProvider).build();
      sessionListenersProvider = DoubleCheck.provider(SessionListeners_Factory.create());
      // The search-user API is created inline and scoped; the search-user task and ignored-users
      // task feed the user service below.
      defaultSearchUserTaskProvider = DefaultSearchUserTask_Factory.create(providesSearchUserAPIProvider = DoubleCheck.provider(UserModule_ProvidesSearchUserAPIFactory.create(providesRetrofitProvider)),
          (Provider) globalErrorHandlerProvider);
      DefaultUpdateIgnoredUserIdsTask_Factory updateIgnoredUserIdsTaskFactory = (DefaultUpdateIgnoredUserIdsTask_Factory) (defaultUpdateIgnoredUserIdsTaskProvider = DefaultUpdateIgnoredUserIdsTask_Factory.create(providesAccountDataAPIProvider,
          providesMonarchyProvider, providesUserIdProvider, (Provider) globalErrorHandlerProvider));
      DefaultUserService_Factory userServiceFactory = (DefaultUserService_Factory) (defaultUserServiceProvider = DefaultUserService_Factory.create(userDataSourceProvider,
          (Provider) defaultSearchUserTaskProvider, (Provider) updateIgnoredUserIdsTaskFactory,
          (Provider) defaultGetProfileInfoTaskProvider));
      defaultCreateLocalRoomStateEventsTaskProvider = DefaultCreateLocalRoomStateEventsTask_Factory.create(providesUserIdProvider,
          (Provider) userServiceFactory, (Provider) DefaultClock_Factory.create());
      // The local room task takes the room summary updater and crypto service placeholders, a room
      // body builder provider and the local room state-events task.
      defaultCreateLocalRoomTaskProvider = DefaultCreateLocalRoomTask_Factory.create(providesMonarchyProvider,
          roomMemberEventHandlerProvider, roomSummaryUpdaterProvider, providesRealmConfigurationProvider,
          createRoomBodyBuilderProvider, (Provider) rustCryptoServiceProvider,
          (Provider) DefaultClock_Factory.create(), (Provider) defaultCreateLocalRoomStateEventsTaskProvider);
      defaultDeleteLocalRoomTaskProvider = DefaultDeleteLocalRoomTask_Factory.create(providesMonarchyProvider);
      // Scoped change-membership data source; the join, leave and room service providers and
      // roomSyncHandler() all reach this one instance.
      Provider roomChangeMembershipStateDataSource = roomChangeMembershipStateDataSourceProvider = DoubleCheck.provider(RoomChangeMembershipStateDataSource_Factory.create());
      // The join task captures the read-markers task, the session realm configuration,
      // dispatchers, the shared change-membership source, error handler and a clock.
      defaultJoinRoomTaskProvider = DefaultJoinRoomTask_Factory.create(providesRoomAPIProvider,
          (Provider) defaultSetReadMarkersTaskProvider, providesRealmConfigurationProvider,
          matrixCoroutineDispatchersProvider, roomChangeMembershipStateDataSource, (Provider) globalErrorHandlerProvider,
          (Provider) DefaultClock_Factory.create());
      defaultMarkAllRoomsReadTaskProvider = DefaultMarkAllRoomsReadTask_Factory.create((Provider) defaultSetReadMarkersTaskProvider);
    }

    // Wires room, sign-out, push, sync, profile, media, widget and secret storage providers.
    private void initialize4(MatrixComponent component, SessionParams params) {
      // The save-breadcrumbs task is created inline and fed, together with the user account-data
      // update task and Monarchy, into the update-breadcrumbs task.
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
      // The peek task composes five lookup tasks built just above: room id by alias, directory
      // visibility, public room, room summary and room state.
      defaultPeekRoomTaskProvider = DefaultPeekRoomTask_Factory.create((Provider) defaultGetRoomIdByAliasTaskProvider,
          (Provider) defaultGetRoomDirectoryVisibilityTaskProvider,
          (Provider) defaultGetPublicRoomTaskProvider, (Provider) defaultGetRoomSummaryTaskProvider,
          (Provider) defaultResolveRoomStateTaskProvider);
      defaultLeaveRoomTaskProvider = DefaultLeaveRoomTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider, stateEventDataSourceProvider, roomSummaryDataSourceProvider,
          roomChangeMembershipStateDataSourceProvider);
      // Sixteen arguments for the room service, including the room getter placeholder, which has
      // its delegate from initialize3, and the room summary updater placeholder.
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
      // The federation API is created inline from the parent's base client, session params and a
      // RetrofitFactory, not from the shared Retrofit, so it skips the authenticated client.
      defaultFederationServiceProvider = DefaultFederationService_Factory.create(defaultGetFederationVersionTaskProvider = DefaultGetFederationVersionTask_Factory.create(providesFederationAPIProvider = FederationModule_ProvidesFederationAPIFactory.create(okHttpClientProvider,
          sessionParamsProvider, retrofitFactoryProvider)));
      // Cache service over the session clear-cache task and the task executor; the crypto
      // clear-cache task is built separately two steps below.
      defaultCacheServiceProvider = DefaultCacheService_Factory.create(providesClearCacheTaskProvider = CacheModule_ProvidesClearCacheTaskFactory.create(providesRealmConfigurationProvider),
          taskExecutorProvider);
      providesSignOutAPIProvider = DoubleCheck.provider(SignOutModule_ProvidesSignOutAPIFactory.create(providesRetrofitProvider));
      providesClearCacheTaskProvider2 = CryptoModule_ProvidesClearCacheTaskFactory.create(providesRealmConfigurationProvider2);
      cacheDirProvider = new CacheDirProvider(component);
      // Downloads directory derived from the session id and the parent cache dir through the
      // adapter created on the previous step; unscoped, so it is re-derived on each get().
      providesDownloadsCacheDirProvider = SessionModule_ProvidesDownloadsCacheDirFactory.create(providesSessionIdProvider,
          cacheDirProvider);
      // CleanupSession gathers twelve providers: WorkManager, session id, session manager, params
      // store, both clear-cache tasks, files and downloads dirs, keys utils, both realm
      // configurations and the user hash.
      cleanupSessionProvider = CleanupSession_Factory.create(workManagerProvider,
          providesSessionIdProvider, sessionManagerProvider, sessionParamsStoreProvider,
          providesClearCacheTaskProvider, providesClearCacheTaskProvider2, providesFilesDirProvider, providesDownloadsCacheDirProvider,
          realmKeysUtilsProvider, providesRealmConfigurationProvider, providesRealmConfigurationProvider2,
          providesUserMd5Provider);
      // The sign-out task and DefaultDeactivateAccountTask in initialize5 both take the identity
      // disconnect task and CleanupSession.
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
      // The condition resolver is created inline over the room getter placeholder and user id,
      // then wrapped by the rule finder; the rule service captures both.
      pushRuleFinderProvider = PushRuleFinder_Factory.create(defaultConditionResolverProvider = DefaultConditionResolver_Factory.create((Provider) defaultRoomGetterProvider,
          providesUserIdProvider));
      // Scoped push rule service with nine providers; SyncResponseHandler, the push-processing
      // task and DefaultSession share this instance.
      defaultPushRuleServiceProvider = DoubleCheck.provider(DefaultPushRuleService_Factory.create((Provider) defaultGetPushRulesTaskProvider,
          (Provider) defaultUpdatePushRuleEnableStatusTaskProvider, (Provider) defaultAddPushRuleTaskProvider,
          (Provider) defaultUpdatePushRuleActionsTaskProvider, (Provider) defaultRemovePushRuleTaskProvider,
          pushRuleFinderProvider, taskExecutorProvider, (Provider) defaultConditionResolverProvider,
          providesMonarchyProvider));
      // The pushers API is created inline, unscoped; the get, add, toggle and remove pusher tasks
      // each capture it.
      defaultGetPushersTaskProvider = DefaultGetPushersTask_Factory.create(providesPushersAPIProvider = PushersModule_ProvidesPushersAPIFactory.create(providesRetrofitProvider),
          providesMonarchyProvider, (Provider) globalErrorHandlerProvider);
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
      // Ten arguments for the pushers service, ending with a work-manager config provider; it
      // combines WorkManager, Monarchy, session id, the five pusher-related tasks and the task
      // executor.
      defaultPushersServiceProvider = DefaultPushersService_Factory.create(workManagerProvider,
          providesMonarchyProvider, providesSessionIdProvider, (Provider) defaultGetPushersTaskProvider,
          (Provider) defaultPushGatewayNotifyTaskProvider, (Provider) defaultAddPusherTaskProvider,
          (Provider) defaultTogglePusherTaskProvider, (Provider) defaultRemovePusherTaskProvider, taskExecutorProvider,
          (Provider) defaultWorkManagerConfigProvider);
      // The terms API is scoped and built from the certificate client and a RetrofitFactory rather
      // than the shared Retrofit.
      providesTermsAPIProvider = DoubleCheck.provider(TermsModule_ProvidesTermsAPIFactory.create(providesOkHttpClientWithCertificateProvider,
          retrofitFactoryProvider));
      defaultTermsServiceProvider = DefaultTermsService_Factory.create(providesOkHttpClientWithCertificateProvider,
          userAccountDataDataSourceProvider, providesTermsAPIProvider, retrofitFactoryProvider,
          (Provider) defaultGetOpenIdTokenTaskProvider,
          (Provider) DefaultIdentityRegisterTask_Factory.create(),
          (Provider) defaultUpdateUserAccountDataTaskProvider);
      // Search task and API are created inline; the API is scoped over the shared Retrofit, and
      // the search service wraps the task.
      defaultSearchServiceProvider = DefaultSearchService_Factory.create(defaultSearchTaskProvider = DefaultSearchTask_Factory.create(providesSearchAPIProvider = DoubleCheck.provider(SearchModule_ProvidesSearchAPIFactory.create(providesRetrofitProvider)),
          (Provider) globalErrorHandlerProvider, realmSessionProvider));
      // Scoped download state tracker created inline and wrapped by the progress interceptor; the
      // download client and DefaultSession therefore share one tracker.
      downloadProgressInterceptorProvider = DownloadProgressInterceptor_Factory.create(defaultContentDownloadStateTrackerProvider = DoubleCheck.provider(DefaultContentDownloadStateTracker_Factory.create()));
      providesProgressOkHttpClientProvider = DoubleCheck.provider(SessionModule_ProvidesProgressOkHttpClientFactory.create(providesOkHttpClientWithCertificateProvider,
          downloadProgressInterceptorProvider, matrixConfigurationProvider));
      // File service with six providers: context, downloads dir, URL resolver, download client,
      // dispatchers and a clock factory.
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
      // Profile service with fourteen providers, including the seven profile and 3pid tasks above,
      // a pending-3pid mapper factory, the user store and the FileUploader provider.
      defaultProfileServiceProvider = DefaultProfileService_Factory.create(taskExecutorProvider,
          providesMonarchyProvider, matrixCoroutineDispatchersProvider,
          (Provider) defaultRefreshUserThreePidsTaskProvider, (Provider) defaultGetProfileInfoTaskProvider,
          (Provider) defaultSetDisplayNameTaskProvider, (Provider) defaultSetAvatarUrlTaskProvider,
          (Provider) defaultAddThreePidTaskProvider, (Provider) defaultValidateSmsCodeTaskProvider,
          (Provider) defaultFinalizeAddingThreePidTaskProvider, (Provider) defaultDeleteThreePidTaskProvider,
          PendingThreePidMapper_Factory.create(), (Provider) realmUserStoreProvider, fileUploaderProvider);
      // Scoped sync API from the shared Retrofit, used by DefaultSyncTask.
      providesSyncAPIProvider = DoubleCheck.provider(SyncModule_ProvidesSyncAPIFactory.create(providesRetrofitProvider));
      roomSyncAccountDataHandlerProvider = RoomSyncAccountDataHandler_Factory.create(RoomTagHandler_Factory.create(),
          RoomFullyReadHandler_Factory.create());
      roomTypingUsersHandlerProvider = RoomTypingUsersHandler_Factory.create(providesUserIdProvider,
          defaultTypingUsersTrackerProvider);
      // Provider form of roomSyncHandler(): the same fourteen inputs, except StreamEventsManager
      // is passed as a provider here instead of through DoubleCheck.lazy.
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
      // Provider form of syncResponseHandler() with the same fourteen inputs as providers; it
      // captures the crypto service and push rule service through casts.
      syncResponseHandlerProvider = SyncResponseHandler_Factory.create(providesMonarchyProvider,
          providesSessionIdProvider, sessionManagerProvider, sessionListenersProvider,
          roomSyncHandlerProvider, userAccountDataSyncHandlerProvider,
          syncResponsePostTreatmentAggregatorHandlerProvider, (Provider) rustCryptoServiceProvider,
          syncTokenStoreProvider, (Provider) defaultProcessEventForPushTaskProvider,
          (Provider) defaultPushRuleServiceProvider, presenceSyncHandlerProvider, (Provider) DefaultClock_Factory.create(),
          matrixConfigurationProvider);
      // Scoped sync request state tracker running on the crypto coroutine scope; DefaultSyncTask
      // and DefaultSyncService share it.
      syncRequestStateTrackerProvider = DoubleCheck.provider(SyncRequestStateTracker_Factory.create(providesCryptoCoroutineScopeProvider));
      // Placeholder for DefaultSession, needed now because DefaultSyncTask captures it; the
      // delegate is set at the end of initialize5, after every service DefaultSession depends on
      // exists.
      defaultSessionProvider = new DelegateFactory<>();
      // Scoped sequencer, so every sync task built from this component shares one
      // SyncTaskSequencer.
      syncTaskSequencerProvider = DoubleCheck.provider(SyncTaskSequencer_Factory.create());
      initialSyncResponseParserProvider = InitialSyncResponseParser_Factory.create(moshiProvider,
          (Provider) roomSyncEphemeralTemporaryStoreFileProvider);
      providesFilterApiProvider = DoubleCheck.provider(FilterModule_ProvidesFilterApiFactory.create(providesRetrofitProvider));
      defaultSaveFilterTaskProvider = DefaultSaveFilterTask_Factory.create(providesUserIdProvider,
          providesFilterApiProvider, (Provider) defaultFilterRepositoryProvider, (Provider) globalErrorHandlerProvider);
      defaultGetCurrentFilterTaskProvider = DefaultGetCurrentFilterTask_Factory.create((Provider) defaultFilterRepositoryProvider,
          homeServerCapabilitiesDataSourceProvider, (Provider) defaultSaveFilterTaskProvider, matrixConfigurationProvider);
      // Sixteen providers matching defaultSyncTask(); the sync thread below captures this task
      // provider and, through DefaultSyncService, DefaultSession depends on it, forming the cycle
      // the session placeholder breaks.
      defaultSyncTaskProvider = DefaultSyncTask_Factory.create(providesSyncAPIProvider, providesUserIdProvider,
          syncResponseHandlerProvider, syncRequestStateTrackerProvider, syncTokenStoreProvider,
          (Provider) realmUserStoreProvider, (Provider) defaultSessionProvider, sessionListenersProvider,
          syncTaskSequencerProvider, (Provider) globalErrorHandlerProvider, providesFilesDirProvider,
          initialSyncResponseParserProvider, (Provider) roomSyncEphemeralTemporaryStoreFileProvider,
          (Provider) DefaultClock_Factory.create(), (Provider) defaultGetHomeServerCapabilitiesTaskProvider,
          (Provider) defaultGetCurrentFilterTaskProvider);
      // Unscoped pinger over the task executor and the capabilities API; the connectivity checker
      // below captures it.
      homeServerPingerProvider = HomeServerPinger_Factory.create(taskExecutorProvider,
          providesCapabilitiesAPIProvider);
      backgroundDetectionObserverProvider = new BackgroundDetectionObserverProvider(component);
      fallbackNetworkCallbackStrategyProvider = FallbackNetworkCallbackStrategy_Factory.create(contextProvider,
          NetworkInfoReceiver_Factory.create());
      preferredNetworkCallbackStrategyProvider = PreferredNetworkCallbackStrategy_Factory.create(contextProvider);
      // Scoped network callback strategy chosen by the module from the fallback and preferred
      // strategies built on the previous steps; both are constructed only if the module asks for
      // them.
      providesNetworkCallbackStrategyProvider = DoubleCheck.provider(SessionModule_ProvidesNetworkCallbackStrategyFactory.create(fallbackNetworkCallbackStrategyProvider,
          preferredNetworkCallbackStrategyProvider));
      // Scoped connectivity checker combining the pinger, background observer and callback
      // strategy; networkConnectivityChecker() returns this instance.
      defaultNetworkConnectivityCheckerProvider = DoubleCheck.provider(DefaultNetworkConnectivityChecker_Factory.create(homeServerPingerProvider,
          backgroundDetectionObserverProvider, providesNetworkCallbackStrategyProvider));
      defaultLightweightSettingsStorageProvider = DefaultLightweightSettingsStorage_Factory.create(contextProvider,
          matrixConfigurationProvider);
      // Unscoped sync thread over the sync task, connectivity checker, background observer, active
      // call handler, settings storage and configuration; DefaultSyncService captures it.
      syncThreadProvider = SyncThread_Factory.create((Provider) defaultSyncTaskProvider,
          (Provider) defaultNetworkConnectivityCheckerProvider, backgroundDetectionObserverProvider,
          activeCallHandlerProvider, defaultLightweightSettingsStorageProvider, matrixConfigurationProvider);
      // Scoped session state shared by DefaultSyncService and DefaultSession.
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
      // Scoped widget manager over the integration manager, account-data and state-event sources,
      // the create-widget task, widget factory and user id.
      widgetManagerProvider = DoubleCheck.provider(WidgetManager_Factory.create(integrationManagerProvider,
          userAccountDataDataSourceProvider, stateEventDataSourceProvider, (Provider) defaultCreateWidgetTaskProvider,
          widgetFactoryProvider, providesUserIdProvider));
      widgetPostMessageAPIProvider = WidgetPostMessageAPIProvider_Factory.create(contextProvider);
      defaultWidgetPostAPIMediatorProvider = DefaultWidgetPostAPIMediator_Factory.create(moshiProvider,
          widgetPostMessageAPIProvider);
      defaultWidgetServiceProvider = DefaultWidgetService_Factory.create(widgetManagerProvider,
          (Provider) defaultWidgetURLFormatterProvider, (Provider) defaultWidgetPostAPIMediatorProvider);
      // Scoped upload state tracker; UploadContentWorker injection and DefaultSession both get
      // this one instance.
      defaultContentUploadStateTrackerProvider = DoubleCheck.provider(DefaultContentUploadStateTracker_Factory.create());
      defaultDeleteUserAccountDataTaskProvider = DefaultDeleteUserAccountDataTask_Factory.create(providesAccountDataAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider);
      // Account-data service with seven providers, combining the update and delete tasks, the
      // account-data sync handler, both account-data sources and the task executor.
      defaultSessionAccountDataServiceProvider = DefaultSessionAccountDataService_Factory.create(providesMonarchyProvider,
          (Provider) defaultUpdateUserAccountDataTaskProvider, (Provider) defaultDeleteUserAccountDataTaskProvider,
          userAccountDataSyncHandlerProvider, userAccountDataDataSourceProvider,
          roomAccountDataDataSourceProvider, taskExecutorProvider);
      // Unscoped secret share manager over the OlmMachine placeholder and the outgoing-request
      // processor; the shared secret storage service captures it.
      secretShareManagerProvider = SecretShareManager_Factory.create(olmMachineProvider,
          outgoingRequestsProcessorProvider);
      defaultSharedSecretStorageServiceProvider = DefaultSharedSecretStorageService_Factory.create(providesUserIdProvider,
          (Provider) defaultSessionAccountDataServiceProvider, secretShareManagerProvider, matrixCoroutineDispatchersProvider,
          providesCryptoCoroutineScopeProvider);
    }

    // Wires the account, third-party, call, space and presence providers, then binds the session delegate.
    private void initialize5(MatrixComponent component, SessionParams params) {
      // Scoped account API; password change and deactivation tasks share it, and deactivation also
      // captures CleanupSession and the identity disconnect task.
      this.providesAccountAPIProvider = DoubleCheck.provider(AccountModule_ProvidesAccountAPIFactory.create(providesRetrofitProvider));
      this.defaultChangePasswordTaskProvider = DefaultChangePasswordTask_Factory.create(providesAccountAPIProvider, (Provider) globalErrorHandlerProvider, providesUserIdProvider);
      this.defaultDeactivateAccountTaskProvider = DefaultDeactivateAccountTask_Factory.create(providesAccountAPIProvider, (Provider) globalErrorHandlerProvider, (Provider) defaultIdentityDisconnectTaskProvider, cleanupSessionProvider);
      this.defaultAccountServiceProvider = DefaultAccountService_Factory.create((Provider) defaultChangePasswordTaskProvider, (Provider) defaultDeactivateAccountTaskProvider);
      // Event service over the event-fetch task, the scoped call event processor and
      // RealmSessionProvider.
      this.defaultEventServiceProvider = DefaultEventService_Factory.create((Provider) defaultGetEventTaskProvider, callEventProcessorProvider, realmSessionProvider);
      this.defaultIntegrationManagerServiceProvider = DefaultIntegrationManagerService_Factory.create(integrationManagerProvider);
      this.providesThirdPartyAPIProvider = DoubleCheck.provider(ThirdPartyModule_ProvidesThirdPartyAPIFactory.create(providesRetrofitProvider));
      this.defaultGetThirdPartyProtocolsTaskProvider = DefaultGetThirdPartyProtocolsTask_Factory.create(providesThirdPartyAPIProvider, (Provider) globalErrorHandlerProvider);
      this.defaultGetThirdPartyUserTaskProvider = DefaultGetThirdPartyUserTask_Factory.create(providesThirdPartyAPIProvider, (Provider) globalErrorHandlerProvider);
      this.defaultThirdPartyServiceProvider = DefaultThirdPartyService_Factory.create((Provider) defaultGetThirdPartyProtocolsTaskProvider, (Provider) defaultGetThirdPartyUserTaskProvider);
      // Scoped VoIP API, the TURN server task and its data source feed the call signaling service
      // together with the shared signaling handler and MxCallFactory.
      this.providesVoipApiProvider = DoubleCheck.provider(CallModule_ProvidesVoipApiFactory.create(providesRetrofitProvider));
      this.defaultGetTurnServerTaskProvider = DefaultGetTurnServerTask_Factory.create(providesVoipApiProvider, (Provider) globalErrorHandlerProvider);
      this.turnServerDataSourceProvider = TurnServerDataSource_Factory.create(defaultGetTurnServerTaskProvider);
      // Scoped call signaling service; it shares callSignalingHandlerProvider with the call event
      // processor, so call events from sync and from this service reach the same handler.
      this.defaultCallSignalingServiceProvider = DoubleCheck.provider(DefaultCallSignalingService_Factory.create(callSignalingHandlerProvider, mxCallFactoryProvider, activeCallHandlerProvider, turnServerDataSourceProvider));
      this.defaultJoinSpaceTaskProvider = DefaultJoinSpaceTask_Factory.create((Provider) defaultJoinRoomTaskProvider, providesRealmConfigurationProvider, roomSummaryDataSourceProvider);
      this.defaultSpaceGetterProvider = DefaultSpaceGetter_Factory.create((Provider) defaultRoomGetterProvider);
      this.defaultPeekSpaceTaskProvider = DefaultPeekSpaceTask_Factory.create((Provider) defaultPeekRoomTaskProvider, (Provider) defaultResolveRoomStateTaskProvider);
      this.providesSpacesAPIProvider = DoubleCheck.provider(SpaceModule_ProvidesSpacesAPIFactory.create(providesRetrofitProvider));
      this.defaultResolveSpaceInfoTaskProvider = DefaultResolveSpaceInfoTask_Factory.create(providesSpacesAPIProvider, (Provider) globalErrorHandlerProvider);
      // Eleven providers for the space service, including the room getter and space getter, peek
      // and resolve tasks, and the shared leave task.
      this.defaultSpaceServiceProvider = DefaultSpaceService_Factory.create(providesUserIdProvider, (Provider) defaultCreateRoomTaskProvider, (Provider) defaultJoinSpaceTaskProvider, (Provider) defaultSpaceGetterProvider, (Provider) defaultRoomGetterProvider, roomSummaryDataSourceProvider, stateEventDataSourceProvider, (Provider) defaultPeekSpaceTaskProvider, (Provider) defaultResolveSpaceInfoTaskProvider, (Provider) defaultLeaveRoomTaskProvider, matrixCoroutineDispatchersProvider);
      this.defaultOpenIdServiceProvider = DefaultOpenIdService_Factory.create((Provider) defaultGetOpenIdTokenTaskProvider);
      this.providesPresenceAPIProvider = DoubleCheck.provider(PresenceModule_ProvidesPresenceAPIFactory.create(providesRetrofitProvider));
      this.defaultSetPresenceTaskProvider = DefaultSetPresenceTask_Factory.create(providesPresenceAPIProvider, (Provider) globalErrorHandlerProvider);
      this.defaultGetPresenceTaskProvider = DefaultGetPresenceTask_Factory.create(providesPresenceAPIProvider, (Provider) globalErrorHandlerProvider);
      // Presence service over the user id, set and get presence tasks and the lightweight settings
      // storage provider.
      this.defaultPresenceServiceProvider = DefaultPresenceService_Factory.create(providesUserIdProvider, (Provider) defaultSetPresenceTaskProvider, (Provider) defaultGetPresenceTaskProvider, defaultLightweightSettingsStorageProvider);
      this.defaultToDeviceServiceProvider = DefaultToDeviceService_Factory.create((Provider) defaultSendToDeviceTaskProvider);
      this.defaultEventStreamServiceProvider = DefaultEventStreamService_Factory.create(streamEventsManagerProvider);
      // Installs the scoped DefaultSession with fifty providers. From here on, session() and
      // defaultSyncTask() build it on first get() and then return the same object; setDelegate
      // throws IllegalStateException if this placeholder already has one.
      DelegateFactory.setDelegate(defaultSessionProvider, DoubleCheck.provider(DefaultSession_Factory.create(sessionParamsProvider, workManagerProvider, globalErrorHandlerProvider, providesSessionIdProvider, matrixCoroutineDispatchersProvider, providesRealmConfigurationProvider, providesRealmConfigurationProvider2, providesIdentityRealmConfigurationProvider, providesContentScannerRealmConfigurationProvider, setOfSessionLifecycleObserverProvider, sessionListenersProvider, (Provider) defaultRoomServiceProvider, (Provider) defaultRoomDirectoryServiceProvider, (Provider) defaultUserServiceProvider, (Provider) defaultFederationServiceProvider, (Provider) defaultCacheServiceProvider, (Provider) defaultSignOutServiceProvider, (Provider) defaultPushRuleServiceProvider, (Provider) defaultPushersServiceProvider, (Provider) defaultTermsServiceProvider, (Provider) defaultSearchServiceProvider, (Provider) rustCryptoServiceProvider, (Provider) defaultFileServiceProvider, (Provider) defaultPermalinkServiceProvider, (Provider) defaultProfileServiceProvider, (Provider) defaultSyncServiceProvider, (Provider) defaultMediaServiceProvider, (Provider) defaultWidgetServiceProvider, (Provider) defaultContentUrlResolverProvider, sessionParamsStoreProvider, (Provider) defaultContentUploadStateTrackerProvider, (Provider) defaultTypingUsersTrackerProvider, (Provider) defaultContentDownloadStateTrackerProvider, (Provider) defaultHomeServerCapabilitiesServiceProvider, (Provider) defaultSessionAccountDataServiceProvider, (Provider) defaultSharedSecretStorageServiceProvider, (Provider) defaultAccountServiceProvider, (Provider) defaultEventServiceProvider, (Provider) disabledContentScannerServiceProvider, (Provider) defaultIdentityServiceProvider, (Provider) defaultIntegrationManagerServiceProvider, (Provider) defaultThirdPartyServiceProvider, (Provider) defaultCallSignalingServiceProvider, (Provider) defaultSpaceServiceProvider, (Provider) defaultOpenIdServiceProvider, (Provider) defaultPresenceServiceProvider, (Provider) defaultToDeviceServiceProvider, (Provider) defaultEventStreamServiceProvider, providesOkHttpClientWithCertificateProvider, sessionStateProvider)));
    }

    @Override
    public Session session() {
      // The first call builds DefaultSession through the placeholder and its scoped wrapper; later
      // calls return that same object.
      return defaultSessionProvider.get();
    }

    @Override
    public SyncTask syncTask() {
      // Builds a new DefaultSyncTask with new handlers on every call, although the session,
      // sequencer, tracker and stores underneath are shared.
      return defaultSyncTask();
    }

    @Override
    public SyncTokenStore syncTokenStore() {
      // Each call returns a new SyncTokenStore over the shared Monarchy; the sync task and members
      // task helpers build their own the same way.
      return new SyncTokenStore(providesMonarchyProvider.get());
    }

    @Override
    public MatrixCoroutineDispatchers coroutineDispatchers() {
      // Reads the parent's dispatchers directly and throws NullPointerException if the parent
      // returns null.
      return Preconditions.checkNotNullFromComponent(matrixComponent.matrixCoroutineDispatchers());
    }

    @Override
    public NetworkConnectivityChecker networkConnectivityChecker() {
      // Scoped, so every caller shares one connectivity checker per component.
      return defaultNetworkConnectivityCheckerProvider.get();
    }

    @Override
    public OlmMachine olmMachine() {
      // Returns whatever the OlmMachine placeholder forwards to; get() on a DelegateFactory throws
      // IllegalStateException if no delegate has been set.
      return olmMachineProvider.get();
    }

    @Override
    public TaskExecutor taskExecutor() {
      return Preconditions.checkNotNullFromComponent(matrixComponent.taskExecutor());
    }

    /**
     * The inject methods fill fields of workers that were constructed elsewhere; each one forwards
     * to a private injector that returns the same instance after setting its fields.
     */
    @Override
    public void inject(SendEventWorker sendEventWorker) {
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
     * A single injection builds three LocalEchoRepository objects: one here and two inside
     * defaultSendEventTask(), which also creates its own encrypt, members and local-room tasks.
     * The crypto service, cancel tracker and realm configuration are the shared scoped ones.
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
      // Dispatcher worker gets the shared WorkManagerProvider, a new send-event work helper with
      // its own work config, and a new local echo repository.
      MultipleEventSendingDispatcherWorker_MembersInjector.injectWorkManagerProvider(instance, workManagerProvider.get());
      MultipleEventSendingDispatcherWorker_MembersInjector.injectTimelineSendEventWorkCommon(instance, timelineSendEventWorkCommon());
      MultipleEventSendingDispatcherWorker_MembersInjector.injectLocalEchoRepository(instance, localEchoRepository());
      return instance;
    }

    private RedactEventWorker injectRedactEventWorker(RedactEventWorker instance) {
      // Redact worker gets the shared room API and error handler, the latter as its global error
      // receiver, plus a new redact task with its own capabilities data source.
      RedactEventWorker_MembersInjector.injectRoomAPI(instance, providesRoomAPIProvider.get());
      RedactEventWorker_MembersInjector.injectGlobalErrorReceiver(instance, globalErrorHandlerProvider.get());
      RedactEventWorker_MembersInjector.injectRedactEventTask(instance, defaultRedactEventTask());
      return instance;
    }

    private UploadContentWorker injectUploadContentWorker(UploadContentWorker instance) {
      // Eleven fields: FileUploader and DefaultFileService, the shared upload state and cancel
      // trackers, image, EXIF, video and thumbnail helpers, a local echo repository, a temporary
      // file creator and a clock. Each helper call creates its own TemporaryFileCreator, so this
      // worker ends up with several.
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
      UploadContentWorker_MembersInjector.injectClock(instance, new DefaultClock());
      return instance;
    }

    private SyncWorker injectSyncWorker(SyncWorker instance) {
      // Sync worker receives a new sync task; the first such injection builds DefaultSession if it
      // does not exist yet, because defaultSyncTask() reads the session placeholder.
      SyncWorker_MembersInjector.injectSyncTask(instance, defaultSyncTask());
      SyncWorker_MembersInjector.injectWorkManagerProvider(instance, workManagerProvider.get());
      SyncWorker_MembersInjector.injectWorkManagerConfig(instance, defaultWorkManagerConfig());
      return instance;
    }

    private AddPusherWorker injectAddPusherWorker(AddPusherWorker instance) {
      // Add-pusher worker receives a new task whose request executor comes straight from the
      // module method.
      AddPusherWorker_MembersInjector.injectAddPusherTask(instance, defaultAddPusherTask());
      return instance;
    }

    private UpdateTrustWorker injectUpdateTrustWorker(UpdateTrustWorker instance) {
      // Trust worker receives a new repository over the scoped files dir.
      UpdateTrustWorker_MembersInjector.injectUpdateTrustWorkerDataRepository(instance, updateTrustWorkerDataRepository());
      return instance;
    }

    private UpdateUserWorker injectUpdateUserWorker(UpdateUserWorker instance) {
      // User worker gets the shared Monarchy, a new trust repository and a new profile task over
      // the scoped profile API.
      UpdateUserWorker_MembersInjector.injectMonarchy(instance, providesMonarchyProvider.get());
      UpdateUserWorker_MembersInjector.injectUpdateTrustWorkerDataRepository(instance, updateTrustWorkerDataRepository());
      UpdateUserWorker_MembersInjector.injectGetProfileInfoTask(instance, defaultGetProfileInfoTask());
      return instance;
    }

    private DeactivateLiveLocationShareWorker injectDeactivateLiveLocationShareWorker(
        DeactivateLiveLocationShareWorker instance) {
      // Only the session realm configuration is injected, from its scoped provider.
      DeactivateLiveLocationShareWorker_MembersInjector.injectRealmConfiguration(instance, providesRealmConfigurationProvider.get());
      return instance;
    }

    /**
     * Adapter onto the parent's test interceptor. Unlike the other parent adapters, it does no
     * null check, so get() may return null.
     */
    private static final class TestInterceptorProvider implements Provider<TestInterceptor> {
      private final MatrixComponent matrixComponent;

      TestInterceptorProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      @Nullable
      public TestInterceptor get() {
        // Returns the parent's value as-is, including null, for the authenticated client factory
        // to receive.
        return matrixComponent.testInterceptor();
      }
    }

    /**
     * Each parent adapter below stores the MatrixComponent and asks it again on every get(), with
     * no caching; wrapping one in DoubleCheck elsewhere is what would make it return a single
     * object.
     */
    private static final class TaskExecutorProvider implements Provider<TaskExecutor> {
      private final MatrixComponent matrixComponent;

      TaskExecutorProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public TaskExecutor get() {
        // Throws NullPointerException with Dagger's component message when the parent returns a
        // null executor.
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
        // Null-checked like the other adapters; GlobalErrorHandler, the access-token provider,
        // CleanupSession, sign-in-again and DefaultSession read the params store through this
        // adapter.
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
        // The user account-data sync handler, SyncResponseHandler and CleanupSession reach the
        // parent's SessionManager through this adapter or the equivalent direct call.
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
        // The base client for the network chain; each get() asks the parent again, so the derived
        // clients, which are scoped, capture whatever it returns when they are first built.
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
        // Parent Moshi for RetrofitFactory, mappers, the initial sync parser and the widget post
        // mediator.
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
        // Parent dispatchers; the crypto coroutine scope and most crypto and service providers
        // read them through this adapter.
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
        // Parent configuration, null-checked on each get(); none of its users here cache it except
        // through their own scoped wrappers.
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
        // Parent settings storage, null-checked; helper methods call the parent directly instead
        // of going through this adapter.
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
        // Parent context for WorkManager, secret storage, realm keys, realm configurations,
        // network strategies, the thumbnail extractor and widget messaging.
        return Preconditions.checkNotNullFromComponent(matrixComponent.context());
      }
    }

    private static final class CacheDirProvider implements Provider<File> {
      private final MatrixComponent matrixComponent;

      CacheDirProvider(MatrixComponent matrixComponent) {
        this.matrixComponent = matrixComponent;
      }

      @Override
      public File get() {
        // Parent cache dir, from which the downloads directory provider derives the per-session
        // download location.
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
        // Parent background observer, shared by the connectivity checker and the sync thread.
        return Preconditions.checkNotNullFromComponent(matrixComponent.backgroundDetectionObserver());
      }
    }
  }
}
