package org.gallarel.android.sdk.internal.session;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

import javax.inject.Provider;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider;
import org.gallarel.android.sdk.internal.database.EventInsertLiveObserver_Factory;
import org.gallarel.android.sdk.internal.database.mapper.AccountDataMapper;
import org.gallarel.android.sdk.internal.database.mapper.LiveLocationShareAggregatedSummaryMapper_Factory;
import org.gallarel.android.sdk.internal.di.MatrixComponent;
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler;
import org.gallarel.android.sdk.internal.session.call.CallEventProcessor;
import org.gallarel.android.sdk.internal.session.call.CallEventProcessor_Factory;
import org.gallarel.android.sdk.internal.session.call.CallSignalingHandler;
import org.gallarel.android.sdk.internal.session.call.CallSignalingHandler_Factory;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory_Factory;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.identity.DefaultEnsureIdentityTokenTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityBulkLookupTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityBulkLookupTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityDisconnectTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityDisconnectTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityPingTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRegisterTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRequestTokenForBindingTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityRequestTokenForBindingTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityService;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityService_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentitySubmitTokenForBindingTask;
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentitySubmitTokenForBindingTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.DefaultSign3pidInvitationTask_Factory;
import org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider_Factory;
import org.gallarel.android.sdk.internal.session.identity.IdentityModule_ProvidesOkHttpClientFactory;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager_Factory;
import org.gallarel.android.sdk.internal.session.openid.DefaultGetOpenIdTokenTask;
import org.gallarel.android.sdk.internal.session.permalinks.DefaultPermalinkService;
import org.gallarel.android.sdk.internal.session.permalinks.DefaultPermalinkService_Factory;
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory_Factory;
import org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultBindThreePidsTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultBindThreePidsTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultUnbindThreePidsTask_Factory;
import org.gallarel.android.sdk.internal.session.profile.ProfileModule_ProvidesProfileAPIFactory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.PushersModule_ProvidesPushRulesApiFactory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomFactory_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter_Factory;
import org.gallarel.android.sdk.internal.session.room.RoomModule_ProvidesAdvancedParserFactory;
import org.gallarel.android.sdk.internal.session.room.RoomModule_ProvidesHtmlRendererFactory;
import org.gallarel.android.sdk.internal.session.room.RoomModule_ProvidesSimpleParserFactory;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultUpdateRoomAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAddRoomAliasTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAddRoomAliasTask_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask_Factory;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService_Factory;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomBodyBuilder;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomStateEventsTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomStateEventsTask_Factory;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.create.RoomCreateEventProcessor_Factory;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultCheckIfExistingActiveLiveTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultCheckIfExistingActiveLiveTask_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultGetActiveBeaconInfoForUserTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultGetActiveBeaconInfoForUserTask_Factory;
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
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.admin.DefaultMembershipAdminTask;
import org.gallarel.android.sdk.internal.session.room.membership.admin.DefaultMembershipAdminTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultInviteTask;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultInviteTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultJoinRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultJoinRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.threepid.DefaultInviteThreePidTask;
import org.gallarel.android.sdk.internal.session.room.membership.threepid.DefaultInviteThreePidTask_Factory;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultSetRoomNotificationStateTask_Factory;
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
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchEditHistoryTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchEditHistoryTask_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFindReactionEventForUndoTask;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultFindReactionEventForUndoTask_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.relation.EventEditor_Factory;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory_Factory;
import org.gallarel.android.sdk.internal.session.room.send.MarkdownParser_Factory;
import org.gallarel.android.sdk.internal.session.room.send.WaveFormSanitizer_Factory;
import org.gallarel.android.sdk.internal.session.room.send.pills.MentionLinkSpecComparator_Factory;
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultAddTagToRoomTask;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultAddTagToRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultDeleteTagFromRoomTask;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultDeleteTagFromRoomTask_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.tombstone.RoomTombstoneEventProcessor_Factory;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultSendTypingTask_Factory;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService_Factory;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionUpgradeTask_Factory;
import org.gallarel.android.sdk.internal.session.user.DefaultUserService_Factory;
import org.gallarel.android.sdk.internal.session.user.UserDataSource_Factory;
import org.gallarel.android.sdk.internal.session.user.UserModule_ProvidesSearchUserAPIFactory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateIgnoredUserIdsTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource_Factory;
import org.gallarel.android.sdk.internal.session.user.model.DefaultSearchUserTask_Factory;
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetURLFormatter_Factory;
import org.gallarel.android.sdk.internal.session.widgets.WidgetsAPIProvider_Factory;
import org.gallarel.android.sdk.internal.session.widgets.helper.WidgetFactory_Factory;
import org.gallarel.android.sdk.internal.session.widgets.token.DefaultGetScalarTokenTask;
import org.gallarel.android.sdk.internal.session.widgets.token.DefaultGetScalarTokenTask_Factory;
import org.gallarel.android.sdk.internal.session.widgets.token.ScalarTokenStore_Factory;
import org.gallarel.android.sdk.internal.util.time.DefaultClock_Factory;

/**
 * Dagger-generated component for a user session. It builds and connects the session's services
 * through provider fields.
 */
@DaggerGenerated
public final class DaggerSessionComponent {

  /**
   * Holds one provider per binding for a single session. DoubleCheck-wrapped providers give one
   * instance per component instance.
   */
  private static final class SessionComponentImpl implements SessionComponent {
    private Provider<AccountDataMapper> accountDataMapperProvider;

    private Provider<ActiveCallHandler> activeCallHandlerProvider;

    private Provider<CallEventProcessor> callEventProcessorProvider;

    private Provider<CallSignalingHandler> callSignalingHandlerProvider;

    /**
     * The context source for the thumbnail extractor and the local echo factory.
     */
    private Provider<Context> contextProvider;

    private Provider<CreateRoomBodyBuilder> createRoomBodyBuilderProvider;

    private Provider<CryptoSessionInfoProvider> cryptoSessionInfoProvider;

    private Provider<DefaultAddPushRuleTask> defaultAddPushRuleTaskProvider;

    private Provider<DefaultAddRoomAliasTask> defaultAddRoomAliasTaskProvider;

    private Provider<DefaultAddTagToRoomTask> defaultAddTagToRoomTaskProvider;

    /**
     * Assisted-injection services are stored as concrete generated factories rather than
     * Providers, because the matching _Factory_Impl.create takes that concrete type.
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

    private Provider<DefaultHomeServerCapabilitiesService> defaultHomeServerCapabilitiesServiceProvider;

    private Provider<DefaultIdentityBulkLookupTask> defaultIdentityBulkLookupTaskProvider;

    private Provider<DefaultIdentityDisconnectTask> defaultIdentityDisconnectTaskProvider;

    private Provider<DefaultIdentityRequestTokenForBindingTask> defaultIdentityRequestTokenForBindingTaskProvider;

    private Provider<DefaultIdentityService> defaultIdentityServiceProvider;

    private Provider<DefaultIdentitySubmitTokenForBindingTask> defaultIdentitySubmitTokenForBindingTaskProvider;

    private Provider<DefaultInviteTask> defaultInviteTaskProvider;

    private Provider<DefaultInviteThreePidTask> defaultInviteThreePidTaskProvider;

    private Provider<DefaultJoinRoomTask> defaultJoinRoomTaskProvider;

    private Provider<DefaultLoadMorePollsTask> defaultLoadMorePollsTaskProvider;

    private Provider<DefaultLoadRoomMembersTask> defaultLoadRoomMembersTaskProvider;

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

    /**
     * Continues the component's wiring. It reads many fields it never assigns, such as
     * providesMonarchyProvider, globalErrorHandlerProvider and the factoryProvider5 to
     * factoryProvider12 used below. Those fields must be set before this runs; otherwise the
     * factories capture null and fail only when an instance is first requested.
     */
    private void initialize3(MatrixComponent component, SessionParams params) {
      // From this line on, each factoryProviderN wraps a generated assisted factory in its
      // _Factory_Impl. That turns it into the factory interface the room factory takes, so
      // per-room services can be created with room-specific arguments.
      factoryProvider13 = DefaultRoomCallService_Factory_Impl.create(defaultRoomCallServiceProvider);
      // The raw DefaultReadService_Factory is kept in its field, and factoryProvider14 exposes it
      // through the Impl. Both refer to the same factory object.
      factoryProvider14 = DefaultReadService_Factory_Impl.create(defaultReadServiceProvider = DefaultReadService_Factory.create(providesMonarchyProvider,
          (Provider) defaultSetReadMarkersTaskProvider, readReceiptsSummaryMapperProvider,
          providesUserIdProvider, homeServerCapabilitiesDataSourceProvider,
          matrixCoroutineDispatchersProvider));
      factoryProvider15 = DefaultTypingService_Factory_Impl.create(defaultTypingServiceProvider = DefaultTypingService_Factory.create(defaultSendTypingTaskProvider = DefaultSendTypingTask_Factory.create(providesRoomAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider)));
      defaultGetRoomLocalAliasesTaskProvider = DefaultGetRoomLocalAliasesTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider);
      // The local is the same object stored in the field, cast to its concrete factory type. The
      // cast holds because create returns that type.
      DefaultAddRoomAliasTask_Factory addRoomAliasTaskFactory = (DefaultAddRoomAliasTask_Factory) (defaultAddRoomAliasTaskProvider = DefaultAddRoomAliasTask_Factory.create(providesUserIdProvider,
          providesDirectoryAPIProvider, roomAliasAvailabilityCheckerProvider,
          (Provider) globalErrorHandlerProvider));
      // The raw (Provider) casts erase generics so that a provider of an implementation type fits
      // a parameter typed for its interface. They are unchecked and add no runtime conversion.
      factoryProvider16 = DefaultAliasService_Factory_Impl.create(defaultAliasServiceProvider = DefaultAliasService_Factory.create((Provider) defaultGetRoomLocalAliasesTaskProvider,
          (Provider) addRoomAliasTaskFactory));
      defaultAddTagToRoomTaskProvider = DefaultAddTagToRoomTask_Factory.create(providesRoomAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider);
      DefaultDeleteTagFromRoomTask_Factory deleteTagFromRoomTaskFactory = (DefaultDeleteTagFromRoomTask_Factory) (defaultDeleteTagFromRoomTaskProvider = DefaultDeleteTagFromRoomTask_Factory.create(providesRoomAPIProvider,
          providesUserIdProvider, (Provider) globalErrorHandlerProvider));
      factoryProvider17 = DefaultTagsService_Factory_Impl.create(defaultTagsServiceProvider = DefaultTagsService_Factory.create((Provider) defaultAddTagToRoomTaskProvider,
          (Provider) deleteTagFromRoomTaskFactory));
      eventEditorProvider = EventEditor_Factory.create((Provider) eventSenderProcessorCoroutineProvider,
          localEchoEventFactoryProvider, localEchoRepositoryProvider,
          (Provider) DefaultClock_Factory.create());
      defaultFindReactionEventForUndoTaskProvider = DefaultFindReactionEventForUndoTask_Factory.create(providesMonarchyProvider,
          providesUserIdProvider);
      // Edit history uses crypto session info and the timeline data source in addition to the room
      // API.
      DefaultFetchEditHistoryTask_Factory fetchEditHistoryTaskFactory = (DefaultFetchEditHistoryTask_Factory) (defaultFetchEditHistoryTaskProvider = DefaultFetchEditHistoryTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider, cryptoSessionInfoProvider, timelineEventDataSourceProvider));
      factoryProvider18 = DefaultRelationService_Factory_Impl.create(defaultRelationServiceProvider = DefaultRelationService_Factory.create(eventEditorProvider,
          (Provider) eventSenderProcessorCoroutineProvider, localEchoEventFactoryProvider,
          (Provider) defaultFindReactionEventForUndoTaskProvider, (Provider) fetchEditHistoryTaskFactory,
          timelineEventDataSourceProvider, providesMonarchyProvider));
      factoryProvider19 = DefaultRoomCryptoService_Factory_Impl.create(defaultRoomCryptoServiceProvider = DefaultRoomCryptoService_Factory.create((Provider) rustCryptoServiceProvider,
          (Provider) defaultSendStateTaskProvider));
      defaultInviteTaskProvider = DefaultInviteTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider);
      defaultInviteThreePidTaskProvider = DefaultInviteThreePidTask_Factory.create(providesRoomAPIProvider,
          (Provider) globalErrorHandlerProvider, (Provider) realmIdentityStoreProvider,
          (Provider) defaultEnsureIdentityTokenTaskProvider, (Provider) identityAccessTokenProvider);
      DefaultMembershipAdminTask_Factory membershipAdminTaskFactory = (DefaultMembershipAdminTask_Factory) (defaultMembershipAdminTaskProvider = DefaultMembershipAdminTask_Factory.create(providesRoomAPIProvider));
      // defaultInviteTaskProvider and defaultInviteThreePidTaskProvider must be assigned above
      // this line. defaultLoadRoomMembersTaskProvider and roomDataSourceProvider come from earlier
      // initialization.
      factoryProvider20 = DefaultMembershipService_Factory_Impl.create(defaultMembershipServiceProvider = DefaultMembershipService_Factory.create(providesMonarchyProvider,
          (Provider) defaultLoadRoomMembersTaskProvider, (Provider) defaultInviteTaskProvider,
          (Provider) defaultInviteThreePidTaskProvider, (Provider) membershipAdminTaskFactory, roomDataSourceProvider,
          (Provider) rustCryptoServiceProvider, providesUserIdProvider, queryStringValueProcessorProvider));
      // The push rules API provider is assigned inline and reused by the add-rule task on the next
      // statement, so this statement has to come first.
      defaultRemovePushRuleTaskProvider = DefaultRemovePushRuleTask_Factory.create(providesPushRulesApiProvider = PushersModule_ProvidesPushRulesApiFactory.create(providesRetrofitProvider),
          (Provider) globalErrorHandlerProvider);
      DefaultAddPushRuleTask_Factory addPushRuleTaskFactory = (DefaultAddPushRuleTask_Factory) (defaultAddPushRuleTaskProvider = DefaultAddPushRuleTask_Factory.create(providesPushRulesApiProvider,
          (Provider) globalErrorHandlerProvider));
      // The notification-state task is built inline from the remove and add push rule tasks above,
      // so both must already be assigned.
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
      // The stop task takes the beacon lookup through this local, and the check task takes it
      // through the field. Both refer to the same factory object.
      DefaultGetActiveBeaconInfoForUserTask_Factory getActiveBeaconInfoForUserTaskFactory = (DefaultGetActiveBeaconInfoForUserTask_Factory) (defaultGetActiveBeaconInfoForUserTaskProvider = DefaultGetActiveBeaconInfoForUserTask_Factory.create(providesUserIdProvider,
          stateEventDataSourceProvider));
      defaultStopLiveLocationShareTaskProvider = DefaultStopLiveLocationShareTask_Factory.create((Provider) defaultSendStateTaskProvider,
          (Provider) getActiveBeaconInfoForUserTaskFactory);
      defaultCheckIfExistingActiveLiveTaskProvider = DefaultCheckIfExistingActiveLiveTask_Factory.create((Provider) defaultGetActiveBeaconInfoForUserTaskProvider);
      DefaultRedactLiveLocationShareTask_Factory redactLiveLocationShareTaskFactory = (DefaultRedactLiveLocationShareTask_Factory) (defaultRedactLiveLocationShareTaskProvider = DefaultRedactLiveLocationShareTask_Factory.create(providesRealmConfigurationProvider,
          localEchoEventFactoryProvider, (Provider) eventSenderProcessorCoroutineProvider));
      factoryProvider24 = DefaultLocationSharingService_Factory_Impl.create(defaultLocationSharingServiceProvider = DefaultLocationSharingService_Factory.create(providesMonarchyProvider,
          (Provider) defaultSendStaticLocationTaskProvider, (Provider) defaultSendLiveLocationTaskProvider,
          (Provider) defaultStartLiveLocationShareTaskProvider,
          (Provider) defaultStopLiveLocationShareTaskProvider,
          (Provider) defaultCheckIfExistingActiveLiveTaskProvider, (Provider) redactLiveLocationShareTaskFactory,
          LiveLocationShareAggregatedSummaryMapper_Factory.create()));
      defaultLoadMorePollsTaskProvider = DefaultLoadMorePollsTask_Factory.create(providesMonarchyProvider);
      defaultGetLoadedPollsStatusTaskProvider = DefaultGetLoadedPollsStatusTask_Factory.create(providesMonarchyProvider);
      defaultSyncPollsTaskProvider = DefaultSyncPollsTask_Factory.create(providesMonarchyProvider);
      // The same provider goes into factoryProvider25 and, through this local, into the room
      // factory argument list.
      Provider<DefaultPollHistoryService.Factory> pollHistoryServiceFactory;
      factoryProvider25 = pollHistoryServiceFactory = DefaultPollHistoryService_Factory_Impl.create(defaultPollHistoryServiceProvider = DefaultPollHistoryService_Factory.create(providesMonarchyProvider,
          (Provider) DefaultClock_Factory.create(), (Provider) defaultLoadMorePollsTaskProvider,
          (Provider) defaultGetLoadedPollsStatusTaskProvider, (Provider) defaultSyncPollsTaskProvider,
          timelineEventMapperProvider));
      // Arguments are positional and follow the parameters of DefaultRoomFactory. factoryProvider5
      // to factoryProvider12 come from earlier initialization, and 13 to 25 are created in this
      // method. DoubleCheck keeps one room factory per component. The same wrapped instance is
      // handed to the room getter, so both share it.
      Provider roomFactory = defaultRoomFactoryProvider = DoubleCheck.provider(DefaultRoomFactory_Factory.create(roomSummaryDataSourceProvider,
          factoryProvider5, factoryProvider6, factoryProvider7, factoryProvider8, factoryProvider9,
          factoryProvider10, factoryProvider11, factoryProvider12, factoryProvider13, factoryProvider14,
          factoryProvider15, factoryProvider16, factoryProvider17, factoryProvider18, factoryProvider19,
          factoryProvider20, factoryProvider21, factoryProvider22, factoryProvider23,
          viaParameterFinderProvider, factoryProvider24, pollHistoryServiceFactory, matrixCoroutineDispatchersProvider));
      // This closes the cycle in which the room factory needs the via-parameter finder, the finder
      // needs the room getter, and the room getter needs the room factory. Each DelegateFactory
      // accepts a delegate only once and throws if get() is called before it is set. Nothing may
      // resolve these providers until this method has finished.
      DelegateFactory.setDelegate(defaultRoomGetterProvider,
          DoubleCheck.provider(DefaultRoomGetter_Factory.create(realmSessionProvider, roomFactory)));
      // The room getter's delegate must be set before this point. Any earlier call to get() on the
      // finder would go through defaultRoomGetterProvider while it is still unset and throw.
      DelegateFactory.setDelegate(viaParameterFinderProvider,
          ViaParameterFinder_Factory.create(providesUserIdProvider, (Provider) defaultRoomGetterProvider,
          stateEventDataSourceProvider));
      // permalinkFactoryProvider has to be a DelegateFactory created before this method runs,
      // because setDelegate accepts only that type. The permalink service, text pills and local
      // echo factory below all capture it.
      DelegateFactory.setDelegate(permalinkFactoryProvider,
          PermalinkFactory_Factory.create(providesUserIdProvider, viaParameterFinderProvider,
          matrixConfigurationProvider));
      defaultPermalinkServiceProvider = DefaultPermalinkService_Factory.create(permalinkFactoryProvider);
      // The permalink service reaches permalinkFactoryProvider, whose delegate was set just above,
      // so this can be created without breaking the cycle again.
      textPillsUtilsProvider = TextPillsUtils_Factory.create(MentionLinkSpecComparator_Factory.create(),
          displayNameResolverProvider, (Provider) defaultPermalinkServiceProvider);
      // The parser and renderer factories from RoomModule are created in place, and the markdown
      // parser reuses the text pills provider from the line above.
      markdownParserProvider = MarkdownParser_Factory.create(RoomModule_ProvidesAdvancedParserFactory.create(),
          RoomModule_ProvidesSimpleParserFactory.create(), RoomModule_ProvidesHtmlRendererFactory.create(),
          textPillsUtilsProvider);
      // The same thumbnail extractor factory is stored in the field and passed to the local echo
      // factory.
      ThumbnailExtractor_Factory thumbnailExtractorFactory = (ThumbnailExtractor_Factory) (thumbnailExtractorProvider = ThumbnailExtractor_Factory.create(contextProvider));
      // localEchoEventFactoryProvider has already been captured by the event editor, the relation
      // service and the location tasks above, while its delegate was still empty. Those captures
      // work because no get() happens before this line. Setting the delegate a second time throws.
      DelegateFactory.setDelegate(localEchoEventFactoryProvider,
          LocalEchoEventFactory_Factory.create(contextProvider, providesUserIdProvider,
          markdownParserProvider, textPillsUtilsProvider, thumbnailExtractorFactory, WaveFormSanitizer_Factory.create(),
          localEchoRepositoryProvider, permalinkFactoryProvider, (Provider) DefaultClock_Factory.create()));
      // The profile API provider is assigned inline here and read again by the bind and unbind
      // three-pid tasks further down. Moving those lines above this one would capture null.
      // DoubleCheck gives one profile API per component.
      DefaultGetProfileInfoTask_Factory getProfileInfoTaskFactory = (DefaultGetProfileInfoTask_Factory) (defaultGetProfileInfoTaskProvider = DefaultGetProfileInfoTask_Factory.create(providesProfileAPIProvider = DoubleCheck.provider(ProfileModule_ProvidesProfileAPIFactory.create(providesRetrofitProvider)),
          (Provider) globalErrorHandlerProvider, providesMonarchyProvider));
      // The call factory needs the filled local echo delegate and the profile task, so it must
      // stay below both.
      MxCallFactory_Factory mxCallFactoryFactory = (MxCallFactory_Factory) (mxCallFactoryProvider = MxCallFactory_Factory.create(providesDeviceIdProvider,
          localEchoEventFactoryProvider, (Provider) eventSenderProcessorCoroutineProvider,
          matrixConfigurationProvider, (Provider) getProfileInfoTaskFactory, providesUserIdProvider,
          (Provider) DefaultClock_Factory.create()));
      // CallSignalingHandler is scoped by DoubleCheck and assigned inline, so the call event
      // processor and any other user of callSignalingHandlerProvider share one handler.
      // activeCallHandlerProvider must be set before this line.
      callEventProcessorProvider = DoubleCheck.provider(CallEventProcessor_Factory.create(callSignalingHandlerProvider = DoubleCheck.provider(CallSignalingHandler_Factory.create(activeCallHandlerProvider,
          mxCallFactoryFactory, providesUserIdProvider, (Provider) DefaultClock_Factory.create()))));
      // builder(6, 0) presizes for six individual providers and no collection providers, matching
      // the six addProvider calls. A new set is built on each get(). Unscoped entries such as
      // RedactionEventProcessor_Factory are asked for a value each time, while the DoubleCheck
      // call processor contributes the same instance every time.
      SetFactory eventInsertLiveProcessors = (SetFactory) (setOfEventInsertLiveProcessorProvider = SetFactory.builder(6, 0)
          .addProvider(RedactionEventProcessor_Factory.create())
          .addProvider(LiveLocationShareRedactionEventProcessor_Factory.create())
          .addProvider(eventRelationsAggregationProcessorProvider)
          .addProvider(RoomTombstoneEventProcessor_Factory.create())
          .addProvider(RoomCreateEventProcessor_Factory.create()).addProvider(callEventProcessorProvider)
          .build());
      // The observer takes the set factory, not a built set, so the processor set is resolved when
      // the observer is created.
      eventInsertLiveObserverProvider = EventInsertLiveObserver_Factory.create(providesRealmConfigurationProvider,
          eventInsertLiveProcessors);
      userAccountDataDataSourceProvider = UserAccountDataDataSource_Factory.create(providesMonarchyProvider,
          realmSessionProvider, accountDataMapperProvider);
      // userDataSourceProvider is assigned inline here and read again by the user service below.
      // The same unscoped factory also feeds the widget factory.
      WidgetFactory_Factory widgetFactoryFactory = (WidgetFactory_Factory) (widgetFactoryProvider = WidgetFactory_Factory.create(userDataSourceProvider = UserDataSource_Factory.create(providesMonarchyProvider,
          realmSessionProvider), realmSessionProvider, displayNameResolverProvider,
          (Provider) defaultContentUrlResolverProvider, providesUserIdProvider));
      // IntegrationManager is scoped and also registered as a session lifecycle observer below,
      // where the same instance is used.
      integrationManagerProvider = DoubleCheck.provider(IntegrationManager_Factory.create(matrixConfigurationProvider,
          providesMonarchyProvider, (Provider) defaultUpdateUserAccountDataTaskProvider,
          userAccountDataDataSourceProvider, widgetFactoryFactory));
      // One widgets API provider per component, shared by the scalar token task.
      widgetsAPIProvider = DoubleCheck.provider(WidgetsAPIProvider_Factory.create(okHttpClientProvider,
          retrofitFactoryProvider));
      ScalarTokenStore_Factory scalarTokenStoreFactory = (ScalarTokenStore_Factory) (scalarTokenStoreProvider = ScalarTokenStore_Factory.create(providesMonarchyProvider));
      // The scalar token task needs the scoped widgets API from the line above and the token store
      // from the line before it.
      DefaultGetScalarTokenTask_Factory getScalarTokenTaskFactory = (DefaultGetScalarTokenTask_Factory) (defaultGetScalarTokenTaskProvider = DefaultGetScalarTokenTask_Factory.create(widgetsAPIProvider,
          scalarTokenStoreFactory, (Provider) defaultGetOpenIdTokenTaskProvider));
      // The URL formatter holds the scoped integration manager, so it must come after that line.
      // It is registered below as a lifecycle observer too.
      defaultWidgetURLFormatterProvider = DoubleCheck.provider(DefaultWidgetURLFormatter_Factory.create(integrationManagerProvider,
          (Provider) getScalarTokenTaskFactory, matrixConfigurationProvider));
      // identityApiProvider is assigned inline and then read by the disconnect, binding-token,
      // submit-token and identity-service lines below. It must stay first among them. DoubleCheck
      // makes all of them share one instance.
      defaultIdentityBulkLookupTaskProvider = DefaultIdentityBulkLookupTask_Factory.create(identityApiProvider = DoubleCheck.provider(IdentityApiProvider_Factory.create()),
          (Provider) realmIdentityStoreProvider, providesUserIdProvider);
      defaultIdentityDisconnectTaskProvider = DefaultIdentityDisconnectTask_Factory.create(identityApiProvider,
          (Provider) identityAccessTokenProvider);
      defaultIdentityRequestTokenForBindingTaskProvider = DefaultIdentityRequestTokenForBindingTask_Factory.create(identityApiProvider,
          (Provider) realmIdentityStoreProvider, providesUserIdProvider);
      // The identity client is built from the certificate-aware client plus the identity access
      // token provider. It is stored as providesOkHttpClientProvider2 and passed to the identity
      // service.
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
      // The arguments follow the constructor parameters of DefaultIdentityService. Every provider
      // listed must be assigned above this line. The scoped instance is the one added to the
      // lifecycle observer set.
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
      // One scope holder per component. The lifecycle set below receives this same instance.
      sessionCoroutineScopeHolderProvider = DoubleCheck.provider(SessionCoroutineScopeHolder_Factory.create());
      // builder(7, 0) matches the seven addProvider calls. The integration manager, URL formatter,
      // identity service and scope holder are DoubleCheck-scoped, so the set holds the same
      // instances other consumers receive. eventInsertLiveObserverProvider is not scoped here.
      setOfSessionLifecycleObserverProvider = SetFactory.builder(7, 0)
          .addProvider(eventInsertLiveObserverProvider).addProvider(integrationManagerProvider)
          .addProvider(defaultWidgetURLFormatterProvider).addProvider(defaultIdentityServiceProvider)
          .addProvider(realmSessionProvider).addProvider(sessionCoroutineScopeHolderProvider)
          .addProvider(eventSenderProcessorCoroutineProvider).build();
      sessionListenersProvider = DoubleCheck.provider(SessionListeners_Factory.create());
      // The search-user API is assigned inline and scoped so that only one instance is created per
      // component.
      defaultSearchUserTaskProvider = DefaultSearchUserTask_Factory.create(providesSearchUserAPIProvider = DoubleCheck.provider(UserModule_ProvidesSearchUserAPIFactory.create(providesRetrofitProvider)),
          (Provider) globalErrorHandlerProvider);
      DefaultUpdateIgnoredUserIdsTask_Factory updateIgnoredUserIdsTaskFactory = (DefaultUpdateIgnoredUserIdsTask_Factory) (defaultUpdateIgnoredUserIdsTaskProvider = DefaultUpdateIgnoredUserIdsTask_Factory.create(providesAccountDataAPIProvider,
          providesMonarchyProvider, providesUserIdProvider, (Provider) globalErrorHandlerProvider));
      // The user service reads the profile task field assigned at the profile API line, so it must
      // stay below it.
      DefaultUserService_Factory userServiceFactory = (DefaultUserService_Factory) (defaultUserServiceProvider = DefaultUserService_Factory.create(userDataSourceProvider,
          (Provider) defaultSearchUserTaskProvider, (Provider) updateIgnoredUserIdsTaskFactory,
          (Provider) defaultGetProfileInfoTaskProvider));
      // Local room state events need the user service factory from the line above.
      defaultCreateLocalRoomStateEventsTaskProvider = DefaultCreateLocalRoomStateEventsTask_Factory.create(providesUserIdProvider,
          (Provider) userServiceFactory, (Provider) DefaultClock_Factory.create());
      defaultCreateLocalRoomTaskProvider = DefaultCreateLocalRoomTask_Factory.create(providesMonarchyProvider,
          roomMemberEventHandlerProvider, roomSummaryUpdaterProvider, providesRealmConfigurationProvider,
          createRoomBodyBuilderProvider, (Provider) rustCryptoServiceProvider,
          (Provider) DefaultClock_Factory.create(), (Provider) defaultCreateLocalRoomStateEventsTaskProvider);
      defaultDeleteLocalRoomTaskProvider = DefaultDeleteLocalRoomTask_Factory.create(providesMonarchyProvider);
      // Scoped, so membership state tracked here is held by one instance per component. The join
      // task receives it through this local.
      Provider roomChangeMembershipStateDataSource = roomChangeMembershipStateDataSourceProvider = DoubleCheck.provider(RoomChangeMembershipStateDataSource_Factory.create());
      defaultJoinRoomTaskProvider = DefaultJoinRoomTask_Factory.create(providesRoomAPIProvider,
          (Provider) defaultSetReadMarkersTaskProvider, providesRealmConfigurationProvider,
          matrixCoroutineDispatchersProvider, roomChangeMembershipStateDataSource, (Provider) globalErrorHandlerProvider,
          (Provider) DefaultClock_Factory.create());
      // Mark-all-read reuses defaultSetReadMarkersTaskProvider, which also feeds the read service
      // and the join task.
      defaultMarkAllRoomsReadTaskProvider = DefaultMarkAllRoomsReadTask_Factory.create((Provider) defaultSetReadMarkersTaskProvider);
    }
  }
}
