/*
 * Turns an Android layout resource id and a root view into the matching data-binding object for
 * this module's layouts, and answers the reverse and naming lookups the data-binding library asks
 * a mapper for. getDataBinder first converts the resource id into a dense internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP and insists that the root view carries a tag. It then uses that number
 * to choose one of three switch methods. Each case accepts exactly one tag string and constructs
 * one binding class, throwing when the tag disagrees. The tables are static, filled once during
 * class initialization and only read afterwards.
 */
package com.telrero.dailyfixme;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.databinding.AchievementFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.AchievementLayoutBindingImpl;
import com.telrero.dailyfixme.databinding.BodyMindNoFavouritesBindingImpl;
import com.telrero.dailyfixme.databinding.CalendarDayViewBindingImpl;
import com.telrero.dailyfixme.databinding.CalendarDayViewItemBindingImpl;
import com.telrero.dailyfixme.databinding.CalendarMoodItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChallengesFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.ChatAttachmentFilePreviewBindingImpl;
import com.telrero.dailyfixme.databinding.ChatAttachmentPreviewItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChatEditPopupBindingImpl;
import com.telrero.dailyfixme.databinding.ChatReadReceiptItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChatReadReceiptUsersItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChecklistAddTaskItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChecklistAttachmentItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChecklistItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChecklistMemberStatusItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChecklistTaskItemPriorityBindingImpl;
import com.telrero.dailyfixme.databinding.ChecklistTasksItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChecklistTeamMemberItemBindingImpl;
import com.telrero.dailyfixme.databinding.ChecklistTemplateItemBindingImpl;
import com.telrero.dailyfixme.databinding.CreateHabitGoalTeamgoalFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.DialogMoodnotificationFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.DialogVitaminDisclamerBindingImpl;
import com.telrero.dailyfixme.databinding.DirectoryDetailFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.DirectoryFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.DonationDetailFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.FilterDirectoryFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChatReadReceiptsBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChatSelectAttachmentBottomSheetBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChatSelectNewAdminBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChatSettingsBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChatSettingsNotificationsBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChecklistTemplateViewAllBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChecklistTemplatesBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChecklistsAddEditBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChecklistsBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChecklistsTeamMembersBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentChecklistsViewBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentCompanyAccountCreatedBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentCompanyCreateAccountBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentCompanyInputInformationBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentCompanyWelcomeBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentCustomDialogBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentHabitStatsAndAchievementsBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentNoticeReactionsBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentQuoteSpotlightViewBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentScanQrCodeBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentSettingsRecentQuotesBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentSettingsVoiceBindingImpl;
import com.telrero.dailyfixme.databinding.FragmentSignupAppIconBindingImpl;
import com.telrero.dailyfixme.databinding.FunFactsCategoryFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.FunFactsFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.GoalDetailBindingImpl;
import com.telrero.dailyfixme.databinding.GoalPresetDetailBindingImpl;
import com.telrero.dailyfixme.databinding.GoalsFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.GoalsListBindingImpl;
import com.telrero.dailyfixme.databinding.HabitDetailFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.HabitVariantsBindingImpl;
import com.telrero.dailyfixme.databinding.HabitsListBindingImpl;
import com.telrero.dailyfixme.databinding.HabitsMoodSelectionFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeBestDailyHabitBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeBestWeeklyHabitBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeEditTeamMembersBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeHabitHeaderBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeItemHabitsCategoryBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeLongestGoalBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeMoodItemBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeMoodStatsItemBindingImpl;
import com.telrero.dailyfixme.databinding.IncludePerkCellBindingImpl;
import com.telrero.dailyfixme.databinding.IncludeViewGoalBindingImpl;
import com.telrero.dailyfixme.databinding.ItemDropDownBindingImpl;
import com.telrero.dailyfixme.databinding.LayoutChecklistDropDownBindingImpl;
import com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBindingImpl;
import com.telrero.dailyfixme.databinding.MoodTrackerFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.NewGoalFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.NewHabitFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.NewPollFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.NewTeamGoalFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.NoticeEmojiReactPopupBindingImpl;
import com.telrero.dailyfixme.databinding.NoticeReactionItemBindingImpl;
import com.telrero.dailyfixme.databinding.NoticeReactionPersonItemBindingImpl;
import com.telrero.dailyfixme.databinding.NotificationCenterFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.PerkDetailFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.PerkFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.PerkFragmentListBindingImpl;
import com.telrero.dailyfixme.databinding.PlaylistSettingsBindingImpl;
import com.telrero.dailyfixme.databinding.PollAddPeopleFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.PollDetailFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.PollListFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.PollsFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.QuoteCategoryFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.RowChatAddListBindingImpl;
import com.telrero.dailyfixme.databinding.RowQuotesCategoryBindingImpl;
import com.telrero.dailyfixme.databinding.SettingBiometricFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.SettingsRecentQuoteItemBindingImpl;
import com.telrero.dailyfixme.databinding.StatsAchievementsFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.SurveyHomeFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.TeamGoalDetailBindingImpl;
import com.telrero.dailyfixme.databinding.TeamGoalListBindingImpl;
import com.telrero.dailyfixme.databinding.TeamGoalSelectEmployeeFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.UserMemberDetailFragmentBindingImpl;
import com.telrero.dailyfixme.databinding.VhActiveHabitsBindingImpl;
import com.telrero.dailyfixme.databinding.VhAlphabetItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhCheckinHabitItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhCreatePollBindingImpl;
import com.telrero.dailyfixme.databinding.VhCustomeFieldBindingImpl;
import com.telrero.dailyfixme.databinding.VhDirectoryHeaderBindingImpl;
import com.telrero.dailyfixme.databinding.VhDirectoryItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhEmotionHabitItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhEmployeeItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhGoalArticleBindingImpl;
import com.telrero.dailyfixme.databinding.VhGoalCardBindingImpl;
import com.telrero.dailyfixme.databinding.VhGoalCreateGoalBindingImpl;
import com.telrero.dailyfixme.databinding.VhGoalGoPremiumBindingImpl;
import com.telrero.dailyfixme.databinding.VhGoalPresetGoalBindingImpl;
import com.telrero.dailyfixme.databinding.VhHabitCreateCardBindingImpl;
import com.telrero.dailyfixme.databinding.VhHabitsPresetBindingImpl;
import com.telrero.dailyfixme.databinding.VhOptionAnswerBindingImpl;
import com.telrero.dailyfixme.databinding.VhPerkHorizontalItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhPerkVerticalItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhPlaylistSettingsItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhPollActiveBindingImpl;
import com.telrero.dailyfixme.databinding.VhPollCompletedBindingImpl;
import com.telrero.dailyfixme.databinding.VhPollCompletedItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhPollItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhPollNoDataCvPlaceholderBindingImpl;
import com.telrero.dailyfixme.databinding.VhSurveyActiveBindingImpl;
import com.telrero.dailyfixme.databinding.VhTeamCreateGoalBindingImpl;
import com.telrero.dailyfixme.databinding.VhTeamGoalCardBindingImpl;
import com.telrero.dailyfixme.databinding.VhTeamMemberItemStatusBindingImpl;
import com.telrero.dailyfixme.databinding.VhTierItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhTopvotepercentBindingImpl;
import com.telrero.dailyfixme.databinding.VhUserCompletedBindingImpl;
import com.telrero.dailyfixme.databinding.VhVariantItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBindingImpl;
import com.telrero.dailyfixme.databinding.VhWeeklyHabitsBindingImpl;
import com.telrero.dailyfixme.databinding.VoiceSettingItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every override reads only the static tables and any instance
 * behaves like any other. The three private switch methods are called only from getDataBinder.
 * That caller has already ensured a positive internal number and a non-null tag, so neither
 * condition is checked again inside them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get answers 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of these layouts". The numbers run without gaps up
   * to 137, and that density is what lets (n - 1) / 50 choose a switch method. Here (1 - 1) / 50 =
   * 0, so this layout's case lives in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACHIEVEMENTFRAGMENT = 1;

  /**
   * Each layout is spelled out in five places that must agree: its import, a constant here, a put
   * into INTERNAL_LAYOUT_ID_LOOKUP, a case whose tag string is "layout/<name>_0", and a key in
   * InnerLayoutIdLookup. Renaming achievement_layout, for example, means editing all five. If only
   * the case is left out, a correctly tagged view of that layout produces a null result instead of
   * a binding.
   */
  private static final int LAYOUT_ACHIEVEMENTLAYOUT = 2;

  private static final int LAYOUT_BODYMINDNOFAVOURITES = 3;

  private static final int LAYOUT_CALENDARDAYVIEW = 4;

  private static final int LAYOUT_CALENDARDAYVIEWITEM = 5;

  private static final int LAYOUT_CALENDARMOODITEM = 6;

  private static final int LAYOUT_CHALLENGESFRAGMENT = 7;

  private static final int LAYOUT_CHATATTACHMENTFILEPREVIEW = 8;

  private static final int LAYOUT_CHATATTACHMENTPREVIEWITEM = 9;

  private static final int LAYOUT_CHATEDITPOPUP = 10;

  private static final int LAYOUT_CHATREADRECEIPTITEM = 11;

  private static final int LAYOUT_CHATREADRECEIPTUSERSITEM = 12;

  private static final int LAYOUT_CHECKLISTADDTASKITEM = 13;

  private static final int LAYOUT_CHECKLISTATTACHMENTITEM = 14;

  private static final int LAYOUT_CHECKLISTITEM = 15;

  private static final int LAYOUT_CHECKLISTMEMBERSTATUSITEM = 16;

  private static final int LAYOUT_CHECKLISTTASKITEMPRIORITY = 17;

  private static final int LAYOUT_CHECKLISTTASKSITEM = 18;

  private static final int LAYOUT_CHECKLISTTEAMMEMBERITEM = 19;

  private static final int LAYOUT_CHECKLISTTEMPLATEITEM = 20;

  private static final int LAYOUT_CREATEHABITGOALTEAMGOALFRAGMENT = 21;

  private static final int LAYOUT_DIALOGMOODNOTIFICATIONFRAGMENT = 22;

  private static final int LAYOUT_DIALOGVITAMINDISCLAMER = 23;

  private static final int LAYOUT_DIRECTORYDETAILFRAGMENT = 24;

  private static final int LAYOUT_DIRECTORYFRAGMENT = 25;

  private static final int LAYOUT_DONATIONDETAILFRAGMENT = 26;

  private static final int LAYOUT_FILTERDIRECTORYFRAGMENT = 27;

  private static final int LAYOUT_FRAGMENTCHATREADRECEIPTS = 28;

  private static final int LAYOUT_FRAGMENTCHATSELECTATTACHMENTBOTTOMSHEET = 29;

  private static final int LAYOUT_FRAGMENTCHATSELECTNEWADMIN = 30;

  private static final int LAYOUT_FRAGMENTCHATSETTINGS = 31;

  private static final int LAYOUT_FRAGMENTCHATSETTINGSNOTIFICATIONS = 32;

  /**
   * The six checklist constants here are declared in the order 36, 37, 38, 35, 34, 33. Their
   * values follow the order in which the layouts are put into INTERNAL_LAYOUT_ID_LOOKUP further
   * down, with fragment_checklist_template_view_all first. Declaration order has no effect. What
   * matters is that the six values stay distinct and inside 1..50, because
   * internalGetViewDataBinding0 holds all six cases.
   */
  private static final int LAYOUT_FRAGMENTCHECKLISTSADDEDIT = 36;

  private static final int LAYOUT_FRAGMENTCHECKLISTSTEAMMEMBERS = 37;

  private static final int LAYOUT_FRAGMENTCHECKLISTSVIEW = 38;

  /**
   * Value 35 sits between templates (34) and add_edit (36). Giving any other constant one of these
   * numbers would stop the class from compiling, because two case labels in the same switch would
   * then share a value.
   */
  private static final int LAYOUT_FRAGMENTCHECKLISTS = 35;

  private static final int LAYOUT_FRAGMENTCHECKLISTTEMPLATES = 34;

  /**
   * The lowest of the checklist group despite being declared last. 33 gives (33 - 1) / 50 = 0, the
   * same bucket as its five neighbours, so no move between switch methods is involved.
   */
  private static final int LAYOUT_FRAGMENTCHECKLISTTEMPLATEVIEWALL = 33;

  private static final int LAYOUT_FRAGMENTCOMPANYACCOUNTCREATED = 39;

  private static final int LAYOUT_FRAGMENTCOMPANYCREATEACCOUNT = 40;

  private static final int LAYOUT_FRAGMENTCOMPANYINPUTINFORMATION = 41;

  private static final int LAYOUT_FRAGMENTCOMPANYWELCOME = 42;

  private static final int LAYOUT_FRAGMENTCUSTOMDIALOG = 43;

  private static final int LAYOUT_FRAGMENTHABITSTATSANDACHIEVEMENTS = 44;

  private static final int LAYOUT_FRAGMENTNOTICEREACTIONS = 45;

  private static final int LAYOUT_FRAGMENTQUOTESPOTLIGHTVIEW = 46;

  private static final int LAYOUT_FRAGMENTSCANQRCODE = 47;

  private static final int LAYOUT_FRAGMENTSETTINGSRECENTQUOTES = 48;

  private static final int LAYOUT_FRAGMENTSETTINGSVOICE = 49;

  /**
   * Last number of the first bucket: (50 - 1) / 50 = 0, so fragment_signup_app_icon is the final
   * case of internalGetViewDataBinding0. If a renumbering pushed this layout to 51, its case would
   * have to move into internalGetViewDataBinding1; otherwise getDataBinder would route it there,
   * find no case and return null.
   */
  private static final int LAYOUT_FRAGMENTSIGNUPAPPICON = 50;

  /**
   * First number of the second bucket: (51 - 1) / 50 = 1, so its case opens
   * internalGetViewDataBinding1. One less and it would belong to the first method.
   */
  private static final int LAYOUT_FUNFACTSCATEGORYFRAGMENT = 51;

  private static final int LAYOUT_FUNFACTSFRAGMENT = 52;

  private static final int LAYOUT_GOALDETAIL = 53;

  private static final int LAYOUT_GOALPRESETDETAIL = 54;

  private static final int LAYOUT_GOALSFRAGMENT = 55;

  private static final int LAYOUT_GOALSLIST = 56;

  private static final int LAYOUT_HABITDETAILFRAGMENT = 57;

  /**
   * Declared before HABITVARIANTS yet numbered after it: habit_variants is 58 and habits_list is
   * 59, matching the put order below. Both lie in 51..100, so both cases sit in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_HABITSLIST = 59;

  private static final int LAYOUT_HABITSMOODSELECTIONFRAGMENT = 60;

  /**
   * 58 fills the slot between HABITDETAILFRAGMENT (57) and HABITSLIST (59), which keeps the
   * sequence 1..137 free of holes. A hole would not break lookups, but its number would reach a
   * switch with no case and come back as null.
   */
  private static final int LAYOUT_HABITVARIANTS = 58;

  private static final int LAYOUT_INCLUDEBESTDAILYHABIT = 61;

  private static final int LAYOUT_INCLUDEBESTWEEKLYHABIT = 62;

  private static final int LAYOUT_INCLUDEEDITTEAMMEMBERS = 63;

  private static final int LAYOUT_INCLUDEHABITHEADER = 64;

  private static final int LAYOUT_INCLUDEITEMHABITSCATEGORY = 65;

  private static final int LAYOUT_INCLUDELONGESTGOAL = 66;

  private static final int LAYOUT_INCLUDEMOODITEM = 67;

  private static final int LAYOUT_INCLUDEMOODSTATSITEM = 68;

  private static final int LAYOUT_INCLUDEPERKCELL = 69;

  private static final int LAYOUT_INCLUDEVIEWGOAL = 70;

  private static final int LAYOUT_ITEMDROPDOWN = 71;

  private static final int LAYOUT_LAYOUTCHECKLISTDROPDOWN = 72;

  private static final int LAYOUT_LAYOUTGENERICLOADINGRETRY = 73;

  private static final int LAYOUT_MOODTRACKERFRAGMENT = 74;

  private static final int LAYOUT_NEWGOALFRAGMENT = 75;

  private static final int LAYOUT_NEWHABITFRAGMENT = 76;

  private static final int LAYOUT_NEWPOLLFRAGMENT = 77;

  private static final int LAYOUT_NEWTEAMGOALFRAGMENT = 78;

  private static final int LAYOUT_NOTICEEMOJIREACTPOPUP = 79;

  private static final int LAYOUT_NOTICEREACTIONITEM = 80;

  private static final int LAYOUT_NOTICEREACTIONPERSONITEM = 81;

  private static final int LAYOUT_NOTIFICATIONCENTERFRAGMENT = 82;

  private static final int LAYOUT_PERKDETAILFRAGMENT = 83;

  private static final int LAYOUT_PERKFRAGMENT = 84;

  private static final int LAYOUT_PERKFRAGMENTLIST = 85;

  private static final int LAYOUT_PLAYLISTSETTINGS = 86;

  private static final int LAYOUT_POLLADDPEOPLEFRAGMENT = 87;

  private static final int LAYOUT_POLLDETAILFRAGMENT = 88;

  private static final int LAYOUT_POLLLISTFRAGMENT = 89;

  private static final int LAYOUT_POLLSFRAGMENT = 90;

  private static final int LAYOUT_QUOTECATEGORYFRAGMENT = 91;

  private static final int LAYOUT_ROWCHATADDLIST = 92;

  private static final int LAYOUT_ROWQUOTESCATEGORY = 93;

  private static final int LAYOUT_SETTINGBIOMETRICFRAGMENT = 94;

  private static final int LAYOUT_SETTINGSRECENTQUOTEITEM = 95;

  private static final int LAYOUT_STATSACHIEVEMENTSFRAGMENT = 96;

  private static final int LAYOUT_SURVEYHOMEFRAGMENT = 97;

  private static final int LAYOUT_TEAMGOALDETAIL = 98;

  private static final int LAYOUT_TEAMGOALLIST = 99;

  /**
   * Last number of the second bucket: (100 - 1) / 50 = 1, so team_goal_select_employee_fragment
   * closes internalGetViewDataBinding1.
   */
  private static final int LAYOUT_TEAMGOALSELECTEMPLOYEEFRAGMENT = 100;

  /**
   * First number of the third bucket: (101 - 1) / 50 = 2, so user_member_detail_fragment opens
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_USERMEMBERDETAILFRAGMENT = 101;

  private static final int LAYOUT_VHACTIVEHABITS = 102;

  private static final int LAYOUT_VHALPHABETITEM = 103;

  private static final int LAYOUT_VHCHECKINHABITITEM = 104;

  private static final int LAYOUT_VHCREATEPOLL = 105;

  private static final int LAYOUT_VHCUSTOMEFIELD = 106;

  private static final int LAYOUT_VHDIRECTORYHEADER = 107;

  private static final int LAYOUT_VHDIRECTORYITEM = 108;

  private static final int LAYOUT_VHEMOTIONHABITITEM = 109;

  private static final int LAYOUT_VHEMPLOYEEITEM = 110;

  private static final int LAYOUT_VHGOALARTICLE = 111;

  private static final int LAYOUT_VHGOALCARD = 112;

  private static final int LAYOUT_VHGOALCREATEGOAL = 113;

  private static final int LAYOUT_VHGOALGOPREMIUM = 114;

  private static final int LAYOUT_VHGOALPRESETGOAL = 115;

  private static final int LAYOUT_VHHABITCREATECARD = 116;

  private static final int LAYOUT_VHHABITSPRESET = 117;

  private static final int LAYOUT_VHOPTIONANSWER = 118;

  private static final int LAYOUT_VHPERKHORIZONTALITEM = 119;

  private static final int LAYOUT_VHPERKVERTICALITEM = 120;

  private static final int LAYOUT_VHPLAYLISTSETTINGSITEM = 121;

  private static final int LAYOUT_VHPOLLACTIVE = 122;

  private static final int LAYOUT_VHPOLLCOMPLETED = 123;

  private static final int LAYOUT_VHPOLLCOMPLETEDITEM = 124;

  private static final int LAYOUT_VHPOLLITEM = 125;

  private static final int LAYOUT_VHPOLLNODATACVPLACEHOLDER = 126;

  private static final int LAYOUT_VHSURVEYACTIVE = 127;

  private static final int LAYOUT_VHTEAMCREATEGOAL = 128;

  private static final int LAYOUT_VHTEAMGOALCARD = 129;

  private static final int LAYOUT_VHTEAMMEMBERITEMSTATUS = 130;

  private static final int LAYOUT_VHTIERITEM = 131;

  private static final int LAYOUT_VHTOPVOTEPERCENT = 132;

  private static final int LAYOUT_VHUSERCOMPLETED = 133;

  private static final int LAYOUT_VHVARIANTITEM = 134;

  private static final int LAYOUT_VHWEEKLYHABITITEM = 135;

  private static final int LAYOUT_VHWEEKLYHABITS = 136;

  /**
   * Highest internal number. The third bucket spans 101..150, so layouts numbered 138 to 150 would
   * still be sent to internalGetViewDataBinding2 and need cases added there. A 151st layout would
   * compute (151 - 1) / 50 = 3, for which getDataBinder has no case. It would return null until a
   * fourth method and a matching outer case exist.
   */
  private static final int LAYOUT_VOICESETTINGITEM = 137;

  /**
   * Maps layout resource ids onto the dense internal numbers declared above, so the switch methods
   * can dispatch on small known constants. The initial capacity 137 equals the number of puts in
   * the static block. Nothing writes to the array after class initialization, and a key that was
   * never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(137);

  static {
    // A layout that is never put here is never bound by this mapper, even if a case for it exists,
    // because its lookup returns 0. Putting the same resource id twice keeps only the later value,
    // so the first mapping would be silently lost.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_fragment, LAYOUT_ACHIEVEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_layout, LAYOUT_ACHIEVEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.body_mind_no_favourites, LAYOUT_BODYMINDNOFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_day_view, LAYOUT_CALENDARDAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_day_view_item, LAYOUT_CALENDARDAYVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_mood_item, LAYOUT_CALENDARMOODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenges_fragment, LAYOUT_CHALLENGESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_attachment_file_preview, LAYOUT_CHATATTACHMENTFILEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_attachment_preview_item, LAYOUT_CHATATTACHMENTPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_edit_popup, LAYOUT_CHATEDITPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_read_receipt_item, LAYOUT_CHATREADRECEIPTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_read_receipt_users_item, LAYOUT_CHATREADRECEIPTUSERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_add_task_item, LAYOUT_CHECKLISTADDTASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_attachment_item, LAYOUT_CHECKLISTATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_item, LAYOUT_CHECKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_member_status_item, LAYOUT_CHECKLISTMEMBERSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_task_item_priority, LAYOUT_CHECKLISTTASKITEMPRIORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_tasks_item, LAYOUT_CHECKLISTTASKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_team_member_item, LAYOUT_CHECKLISTTEAMMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_template_item, LAYOUT_CHECKLISTTEMPLATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_habit_goal_teamgoal_fragment, LAYOUT_CREATEHABITGOALTEAMGOALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_moodnotification_fragment, LAYOUT_DIALOGMOODNOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vitamin_disclamer, LAYOUT_DIALOGVITAMINDISCLAMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.directory_detail_fragment, LAYOUT_DIRECTORYDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.directory_fragment, LAYOUT_DIRECTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.donation_detail_fragment, LAYOUT_DONATIONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_directory_fragment, LAYOUT_FILTERDIRECTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_read_receipts, LAYOUT_FRAGMENTCHATREADRECEIPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_select_attachment_bottom_sheet, LAYOUT_FRAGMENTCHATSELECTATTACHMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_select_new_admin, LAYOUT_FRAGMENTCHATSELECTNEWADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_settings, LAYOUT_FRAGMENTCHATSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_settings_notifications, LAYOUT_FRAGMENTCHATSETTINGSNOTIFICATIONS);
    // fragment_checklist_template_view_all is put before fragment_checklist_templates and
    // fragment_checklists, matching values 33, 34 and 35. The order of these puts does not affect
    // lookups; only the key/value pairs do.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklist_template_view_all, LAYOUT_FRAGMENTCHECKLISTTEMPLATEVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklist_templates, LAYOUT_FRAGMENTCHECKLISTTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklists, LAYOUT_FRAGMENTCHECKLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklists_add_edit, LAYOUT_FRAGMENTCHECKLISTSADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklists_team_members, LAYOUT_FRAGMENTCHECKLISTSTEAMMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklists_view, LAYOUT_FRAGMENTCHECKLISTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_account_created, LAYOUT_FRAGMENTCOMPANYACCOUNTCREATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_create_account, LAYOUT_FRAGMENTCOMPANYCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_input_information, LAYOUT_FRAGMENTCOMPANYINPUTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_welcome, LAYOUT_FRAGMENTCOMPANYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_dialog, LAYOUT_FRAGMENTCUSTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_habit_stats_and_achievements, LAYOUT_FRAGMENTHABITSTATSANDACHIEVEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_reactions, LAYOUT_FRAGMENTNOTICEREACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quote_spotlight_view, LAYOUT_FRAGMENTQUOTESPOTLIGHTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_qr_code, LAYOUT_FRAGMENTSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_recent_quotes, LAYOUT_FRAGMENTSETTINGSRECENTQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_voice, LAYOUT_FRAGMENTSETTINGSVOICE);
    // Last put whose value lies in 1..50. Every layout from the top of this block down to here
    // resolves through internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_app_icon, LAYOUT_FRAGMENTSIGNUPAPPICON);
    // First put in 51..100: fun_facts_category_fragment resolves through
    // internalGetViewDataBinding1, as does each layout from here down to
    // team_goal_select_employee_fragment.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_facts_category_fragment, LAYOUT_FUNFACTSCATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_facts_fragment, LAYOUT_FUNFACTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goal_detail, LAYOUT_GOALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goal_preset_detail, LAYOUT_GOALPRESETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goals_fragment, LAYOUT_GOALSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goals_list, LAYOUT_GOALSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.habit_detail_fragment, LAYOUT_HABITDETAILFRAGMENT);
    // habit_variants → 58 is put ahead of habits_list → 59, the same order as their values and
    // their case labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.habit_variants, LAYOUT_HABITVARIANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.habits_list, LAYOUT_HABITSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.habits_mood_selection_fragment, LAYOUT_HABITSMOODSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_best_daily_habit, LAYOUT_INCLUDEBESTDAILYHABIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_best_weekly_habit, LAYOUT_INCLUDEBESTWEEKLYHABIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_edit_team_members, LAYOUT_INCLUDEEDITTEAMMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_habit_header, LAYOUT_INCLUDEHABITHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_habits_category, LAYOUT_INCLUDEITEMHABITSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_longest_goal, LAYOUT_INCLUDELONGESTGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_mood_item, LAYOUT_INCLUDEMOODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_mood_stats_item, LAYOUT_INCLUDEMOODSTATSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_perk_cell, LAYOUT_INCLUDEPERKCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_view_goal, LAYOUT_INCLUDEVIEWGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drop_down, LAYOUT_ITEMDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checklist_drop_down, LAYOUT_LAYOUTCHECKLISTDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_generic_loading_retry, LAYOUT_LAYOUTGENERICLOADINGRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mood_tracker_fragment, LAYOUT_MOODTRACKERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_goal_fragment, LAYOUT_NEWGOALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_habit_fragment, LAYOUT_NEWHABITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_poll_fragment, LAYOUT_NEWPOLLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_team_goal_fragment, LAYOUT_NEWTEAMGOALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_emoji_react_popup, LAYOUT_NOTICEEMOJIREACTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_reaction_item, LAYOUT_NOTICEREACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_reaction_person_item, LAYOUT_NOTICEREACTIONPERSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_center_fragment, LAYOUT_NOTIFICATIONCENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.perk_detail_fragment, LAYOUT_PERKDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.perk_fragment, LAYOUT_PERKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.perk_fragment_list, LAYOUT_PERKFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_settings, LAYOUT_PLAYLISTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_add_people_fragment, LAYOUT_POLLADDPEOPLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_detail_fragment, LAYOUT_POLLDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_list_fragment, LAYOUT_POLLLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.polls_fragment, LAYOUT_POLLSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quote_category_fragment, LAYOUT_QUOTECATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chat_add_list, LAYOUT_ROWCHATADDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_quotes_category, LAYOUT_ROWQUOTESCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_biometric_fragment, LAYOUT_SETTINGBIOMETRICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_recent_quote_item, LAYOUT_SETTINGSRECENTQUOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_achievements_fragment, LAYOUT_STATSACHIEVEMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_home_fragment, LAYOUT_SURVEYHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_goal_detail, LAYOUT_TEAMGOALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_goal_list, LAYOUT_TEAMGOALLIST);
    // team_goal_select_employee_fragment → 100 is the last entry of the second bucket.
    // user_member_detail_fragment → 101 on the next line starts the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_goal_select_employee_fragment, LAYOUT_TEAMGOALSELECTEMPLOYEEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_member_detail_fragment, LAYOUT_USERMEMBERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_active_habits, LAYOUT_VHACTIVEHABITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_alphabet_item, LAYOUT_VHALPHABETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_checkin_habit_item, LAYOUT_VHCHECKINHABITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_create_poll, LAYOUT_VHCREATEPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_custome_field, LAYOUT_VHCUSTOMEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_directory_header, LAYOUT_VHDIRECTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_directory_item, LAYOUT_VHDIRECTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_emotion_habit_item, LAYOUT_VHEMOTIONHABITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_employee_item, LAYOUT_VHEMPLOYEEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_goal_article, LAYOUT_VHGOALARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_goal_card, LAYOUT_VHGOALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_goal_create_goal, LAYOUT_VHGOALCREATEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_goal_go_premium, LAYOUT_VHGOALGOPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_goal_preset_goal, LAYOUT_VHGOALPRESETGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_habit_create_card, LAYOUT_VHHABITCREATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_habits_preset, LAYOUT_VHHABITSPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_option_answer, LAYOUT_VHOPTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_perk_horizontal_item, LAYOUT_VHPERKHORIZONTALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_perk_vertical_item, LAYOUT_VHPERKVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_playlist_settings_item, LAYOUT_VHPLAYLISTSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_poll_active, LAYOUT_VHPOLLACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_poll_completed, LAYOUT_VHPOLLCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_poll_completed_item, LAYOUT_VHPOLLCOMPLETEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_poll_item, LAYOUT_VHPOLLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_poll_no_data_cv_placeholder, LAYOUT_VHPOLLNODATACVPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_survey_active, LAYOUT_VHSURVEYACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_team_create_goal, LAYOUT_VHTEAMCREATEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_team_goal_card, LAYOUT_VHTEAMGOALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_team_member_item_status, LAYOUT_VHTEAMMEMBERITEMSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_tier_item, LAYOUT_VHTIERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_topvotepercent, LAYOUT_VHTOPVOTEPERCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_user_completed, LAYOUT_VHUSERCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_variant_item, LAYOUT_VHVARIANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_weekly_habit_item, LAYOUT_VHWEEKLYHABITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_weekly_habits, LAYOUT_VHWEEKLYHABITS);
    // Last of the 137 puts, matching the capacity hint above. A new layout needs a put here;
    // SparseIntArray grows on its own, so a stale hint costs only a reallocation, not a lost
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_setting_item, LAYOUT_VOICESETTINGITEM);
  }

  /**
   * Handles internal numbers 1 to 50. The matching case compares the root view's tag with the
   * single string written for that layout, and on a match constructs the binding from the
   * component and view. On a mismatch it throws IllegalArgumentException naming the layout and
   * quoting the tag received. A number with no case falls out of the switch and returns null,
   * which getDataBinder hands straight back to its caller.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is a value from INTERNAL_LAYOUT_ID_LOOKUP, not a resource id, so the case labels
    // are the LAYOUT_ constants in 1..50 rather than R.layout values.
    switch(internalId) {
      case  LAYOUT_ACHIEVEMENTFRAGMENT: {
        // equals is called on the literal, not on the tag, so any tag type is accepted. A tag that
        // is not a String, or a different string, gives false and reaches the throw below rather
        // than a ClassCastException. A null tag cannot arrive because getDataBinder rejected it
        // first.
        if ("layout/achievement_fragment_0".equals(tag)) {
          // The component is passed through exactly as getDataBinder received it. The view is the
          // same root whose tag was just matched.
          return new AchievementFragmentBindingImpl(component, view);
        }
        // Concatenation renders the tag with its toString(). For example, a root tagged
        // "layout/achievement_layout_0" but bound with R.layout.achievement_fragment produces "The
        // tag for achievement_fragment is invalid. Received: layout/achievement_layout_0".
        throw new IllegalArgumentException("The tag for achievement_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHIEVEMENTLAYOUT: {
        if ("layout/achievement_layout_0".equals(tag)) {
          return new AchievementLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for achievement_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BODYMINDNOFAVOURITES: {
        if ("layout/body_mind_no_favourites_0".equals(tag)) {
          return new BodyMindNoFavouritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for body_mind_no_favourites is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARDAYVIEW: {
        if ("layout/calendar_day_view_0".equals(tag)) {
          return new CalendarDayViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_day_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARDAYVIEWITEM: {
        if ("layout/calendar_day_view_item_0".equals(tag)) {
          return new CalendarDayViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_day_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARMOODITEM: {
        if ("layout/calendar_mood_item_0".equals(tag)) {
          return new CalendarMoodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_mood_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHALLENGESFRAGMENT: {
        if ("layout/challenges_fragment_0".equals(tag)) {
          return new ChallengesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for challenges_fragment is invalid. Received: " + tag);
      }
      // Tags are compared in full, not by prefix. A root tagged
      // "layout/chat_attachment_preview_item_0", which shares the "layout/chat_attachment_" start,
      // still fails this check and throws.
      case  LAYOUT_CHATATTACHMENTFILEPREVIEW: {
        if ("layout/chat_attachment_file_preview_0".equals(tag)) {
          return new ChatAttachmentFilePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_attachment_file_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATATTACHMENTPREVIEWITEM: {
        if ("layout/chat_attachment_preview_item_0".equals(tag)) {
          return new ChatAttachmentPreviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_attachment_preview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATEDITPOPUP: {
        if ("layout/chat_edit_popup_0".equals(tag)) {
          return new ChatEditPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_edit_popup is invalid. Received: " + tag);
      }
      // chat_read_receipt_item and chat_read_receipt_users_item differ by one word. Each case
      // matches only its own complete string, so a view tagged for one never yields the other's
      // binding.
      case  LAYOUT_CHATREADRECEIPTITEM: {
        if ("layout/chat_read_receipt_item_0".equals(tag)) {
          return new ChatReadReceiptItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_read_receipt_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATREADRECEIPTUSERSITEM: {
        if ("layout/chat_read_receipt_users_item_0".equals(tag)) {
          return new ChatReadReceiptUsersItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_read_receipt_users_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTADDTASKITEM: {
        if ("layout/checklist_add_task_item_0".equals(tag)) {
          return new ChecklistAddTaskItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_add_task_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTATTACHMENTITEM: {
        if ("layout/checklist_attachment_item_0".equals(tag)) {
          return new ChecklistAttachmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_attachment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTITEM: {
        if ("layout/checklist_item_0".equals(tag)) {
          return new ChecklistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTMEMBERSTATUSITEM: {
        if ("layout/checklist_member_status_item_0".equals(tag)) {
          return new ChecklistMemberStatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_member_status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTTASKITEMPRIORITY: {
        if ("layout/checklist_task_item_priority_0".equals(tag)) {
          return new ChecklistTaskItemPriorityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_task_item_priority is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTTASKSITEM: {
        if ("layout/checklist_tasks_item_0".equals(tag)) {
          return new ChecklistTasksItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_tasks_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTTEAMMEMBERITEM: {
        if ("layout/checklist_team_member_item_0".equals(tag)) {
          return new ChecklistTeamMemberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_team_member_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTTEMPLATEITEM: {
        if ("layout/checklist_template_item_0".equals(tag)) {
          return new ChecklistTemplateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_template_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEHABITGOALTEAMGOALFRAGMENT: {
        if ("layout/create_habit_goal_teamgoal_fragment_0".equals(tag)) {
          return new CreateHabitGoalTeamgoalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_habit_goal_teamgoal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOODNOTIFICATIONFRAGMENT: {
        if ("layout/dialog_moodnotification_fragment_0".equals(tag)) {
          return new DialogMoodnotificationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moodnotification_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVITAMINDISCLAMER: {
        if ("layout/dialog_vitamin_disclamer_0".equals(tag)) {
          return new DialogVitaminDisclamerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vitamin_disclamer is invalid. Received: " + tag);
      }
      case  LAYOUT_DIRECTORYDETAILFRAGMENT: {
        if ("layout/directory_detail_fragment_0".equals(tag)) {
          return new DirectoryDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for directory_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIRECTORYFRAGMENT: {
        if ("layout/directory_fragment_0".equals(tag)) {
          return new DirectoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for directory_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DONATIONDETAILFRAGMENT: {
        if ("layout/donation_detail_fragment_0".equals(tag)) {
          return new DonationDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for donation_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERDIRECTORYFRAGMENT: {
        if ("layout/filter_directory_fragment_0".equals(tag)) {
          return new FilterDirectoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_directory_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATREADRECEIPTS: {
        if ("layout/fragment_chat_read_receipts_0".equals(tag)) {
          return new FragmentChatReadReceiptsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_read_receipts is invalid. Received: " + tag);
      }
      // The longest tag in this method. Equality is exact, including letter case and the trailing
      // "_0", and no trimming or normalising happens before the comparison.
      case  LAYOUT_FRAGMENTCHATSELECTATTACHMENTBOTTOMSHEET: {
        if ("layout/fragment_chat_select_attachment_bottom_sheet_0".equals(tag)) {
          return new FragmentChatSelectAttachmentBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_select_attachment_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATSELECTNEWADMIN: {
        if ("layout/fragment_chat_select_new_admin_0".equals(tag)) {
          return new FragmentChatSelectNewAdminBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_select_new_admin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATSETTINGS: {
        if ("layout/fragment_chat_settings_0".equals(tag)) {
          return new FragmentChatSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATSETTINGSNOTIFICATIONS: {
        if ("layout/fragment_chat_settings_notifications_0".equals(tag)) {
          return new FragmentChatSettingsNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_settings_notifications is invalid. Received: " + tag);
      }
      // The case for value 33 is listed first in the checklist group even though its constant is
      // declared last. The position of a case inside a switch has no effect on which case runs.
      case  LAYOUT_FRAGMENTCHECKLISTTEMPLATEVIEWALL: {
        if ("layout/fragment_checklist_template_view_all_0".equals(tag)) {
          return new FragmentChecklistTemplateViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklist_template_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLISTTEMPLATES: {
        if ("layout/fragment_checklist_templates_0".equals(tag)) {
          return new FragmentChecklistTemplatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklist_templates is invalid. Received: " + tag);
      }
      // Value 35. fragment_checklists is also the start of the names for 36, 37 and 38, but exact
      // matching keeps the four apart. For example, "layout/fragment_checklists_view_0" fails here
      // and throws.
      case  LAYOUT_FRAGMENTCHECKLISTS: {
        if ("layout/fragment_checklists_0".equals(tag)) {
          return new FragmentChecklistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklists is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLISTSADDEDIT: {
        if ("layout/fragment_checklists_add_edit_0".equals(tag)) {
          return new FragmentChecklistsAddEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklists_add_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLISTSTEAMMEMBERS: {
        if ("layout/fragment_checklists_team_members_0".equals(tag)) {
          return new FragmentChecklistsTeamMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklists_team_members is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLISTSVIEW: {
        if ("layout/fragment_checklists_view_0".equals(tag)) {
          return new FragmentChecklistsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklists_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYACCOUNTCREATED: {
        if ("layout/fragment_company_account_created_0".equals(tag)) {
          return new FragmentCompanyAccountCreatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_account_created is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYCREATEACCOUNT: {
        if ("layout/fragment_company_create_account_0".equals(tag)) {
          return new FragmentCompanyCreateAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_create_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYINPUTINFORMATION: {
        if ("layout/fragment_company_input_information_0".equals(tag)) {
          return new FragmentCompanyInputInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_input_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYWELCOME: {
        if ("layout/fragment_company_welcome_0".equals(tag)) {
          return new FragmentCompanyWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMDIALOG: {
        if ("layout/fragment_custom_dialog_0".equals(tag)) {
          return new FragmentCustomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHABITSTATSANDACHIEVEMENTS: {
        if ("layout/fragment_habit_stats_and_achievements_0".equals(tag)) {
          return new FragmentHabitStatsAndAchievementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_habit_stats_and_achievements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICEREACTIONS: {
        if ("layout/fragment_notice_reactions_0".equals(tag)) {
          return new FragmentNoticeReactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_reactions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUOTESPOTLIGHTVIEW: {
        if ("layout/fragment_quote_spotlight_view_0".equals(tag)) {
          return new FragmentQuoteSpotlightViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quote_spotlight_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANQRCODE: {
        if ("layout/fragment_scan_qr_code_0".equals(tag)) {
          return new FragmentScanQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSRECENTQUOTES: {
        if ("layout/fragment_settings_recent_quotes_0".equals(tag)) {
          return new FragmentSettingsRecentQuotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_recent_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSVOICE: {
        if ("layout/fragment_settings_voice_0".equals(tag)) {
          return new FragmentSettingsVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_voice is invalid. Received: " + tag);
      }
      // Final case for value 50, the top of this method's range. Any case for a number above 50
      // placed here would never be reached, because getDataBinder sends such numbers to the other
      // two methods.
      case  LAYOUT_FRAGMENTSIGNUPAPPICON: {
        if ("layout/fragment_signup_app_icon_0".equals(tag)) {
          return new FragmentSignupAppIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_app_icon is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 1..50 that has no case. Every number in that range currently
    // has one, so calls from getDataBinder end in a return or a throw inside the switch.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal numbers 51 to 100, which
   * getDataBinder sends here when (n - 1) / 50 is 1. Each number in that range has exactly one
   * case below.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Opens the range with 51. A case for a number at or below 50 would be unreachable here,
      // because getDataBinder routes those numbers elsewhere.
      case  LAYOUT_FUNFACTSCATEGORYFRAGMENT: {
        if ("layout/fun_facts_category_fragment_0".equals(tag)) {
          return new FunFactsCategoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_facts_category_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FUNFACTSFRAGMENT: {
        if ("layout/fun_facts_fragment_0".equals(tag)) {
          return new FunFactsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_facts_fragment is invalid. Received: " + tag);
      }
      // Trace: R.layout.goal_detail maps to 53, and (53 - 1) / 50 = 1 selects this method. This
      // case then returns a GoalDetailBindingImpl when the root's tag is "layout/goal_detail_0"
      // and throws otherwise. goal_preset_detail is a separate case with its own tag.
      case  LAYOUT_GOALDETAIL: {
        if ("layout/goal_detail_0".equals(tag)) {
          return new GoalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goal_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_GOALPRESETDETAIL: {
        if ("layout/goal_preset_detail_0".equals(tag)) {
          return new GoalPresetDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goal_preset_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_GOALSFRAGMENT: {
        if ("layout/goals_fragment_0".equals(tag)) {
          return new GoalsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goals_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GOALSLIST: {
        if ("layout/goals_list_0".equals(tag)) {
          return new GoalsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goals_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HABITDETAILFRAGMENT: {
        if ("layout/habit_detail_fragment_0".equals(tag)) {
          return new HabitDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for habit_detail_fragment is invalid. Received: " + tag);
      }
      // habit_variants (58) is listed before habits_list (59) although its constant is declared
      // after it. The two cases accept different tags, so neither can stand in for the other.
      case  LAYOUT_HABITVARIANTS: {
        if ("layout/habit_variants_0".equals(tag)) {
          return new HabitVariantsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for habit_variants is invalid. Received: " + tag);
      }
      case  LAYOUT_HABITSLIST: {
        if ("layout/habits_list_0".equals(tag)) {
          return new HabitsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for habits_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HABITSMOODSELECTIONFRAGMENT: {
        if ("layout/habits_mood_selection_fragment_0".equals(tag)) {
          return new HabitsMoodSelectionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for habits_mood_selection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEBESTDAILYHABIT: {
        if ("layout/include_best_daily_habit_0".equals(tag)) {
          return new IncludeBestDailyHabitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_best_daily_habit is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEBESTWEEKLYHABIT: {
        if ("layout/include_best_weekly_habit_0".equals(tag)) {
          return new IncludeBestWeeklyHabitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_best_weekly_habit is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEEDITTEAMMEMBERS: {
        if ("layout/include_edit_team_members_0".equals(tag)) {
          return new IncludeEditTeamMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_edit_team_members is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEHABITHEADER: {
        if ("layout/include_habit_header_0".equals(tag)) {
          return new IncludeHabitHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_habit_header is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEITEMHABITSCATEGORY: {
        if ("layout/include_item_habits_category_0".equals(tag)) {
          return new IncludeItemHabitsCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_item_habits_category is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELONGESTGOAL: {
        if ("layout/include_longest_goal_0".equals(tag)) {
          return new IncludeLongestGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_longest_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMOODITEM: {
        if ("layout/include_mood_item_0".equals(tag)) {
          return new IncludeMoodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_mood_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMOODSTATSITEM: {
        if ("layout/include_mood_stats_item_0".equals(tag)) {
          return new IncludeMoodStatsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_mood_stats_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPERKCELL: {
        if ("layout/include_perk_cell_0".equals(tag)) {
          return new IncludePerkCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_perk_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEVIEWGOAL: {
        if ("layout/include_view_goal_0".equals(tag)) {
          return new IncludeViewGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_view_goal is invalid. Received: " + tag);
      }
      // The error text uses the bare layout name, without the "layout/" prefix or trailing "_0". A
      // bad tag here reads "The tag for item_drop_down is invalid. Received: " followed by the
      // tag.
      case  LAYOUT_ITEMDROPDOWN: {
        if ("layout/item_drop_down_0".equals(tag)) {
          return new ItemDropDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drop_down is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHECKLISTDROPDOWN: {
        if ("layout/layout_checklist_drop_down_0".equals(tag)) {
          return new LayoutChecklistDropDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_checklist_drop_down is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGENERICLOADINGRETRY: {
        if ("layout/layout_generic_loading_retry_0".equals(tag)) {
          return new LayoutGenericLoadingRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_generic_loading_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_MOODTRACKERFRAGMENT: {
        if ("layout/mood_tracker_fragment_0".equals(tag)) {
          return new MoodTrackerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mood_tracker_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWGOALFRAGMENT: {
        if ("layout/new_goal_fragment_0".equals(tag)) {
          return new NewGoalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_goal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWHABITFRAGMENT: {
        if ("layout/new_habit_fragment_0".equals(tag)) {
          return new NewHabitFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_habit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWPOLLFRAGMENT: {
        if ("layout/new_poll_fragment_0".equals(tag)) {
          return new NewPollFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_poll_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWTEAMGOALFRAGMENT: {
        if ("layout/new_team_goal_fragment_0".equals(tag)) {
          return new NewTeamGoalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_team_goal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEEMOJIREACTPOPUP: {
        if ("layout/notice_emoji_react_popup_0".equals(tag)) {
          return new NoticeEmojiReactPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_emoji_react_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEREACTIONITEM: {
        if ("layout/notice_reaction_item_0".equals(tag)) {
          return new NoticeReactionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_reaction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEREACTIONPERSONITEM: {
        if ("layout/notice_reaction_person_item_0".equals(tag)) {
          return new NoticeReactionPersonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_reaction_person_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCENTERFRAGMENT: {
        if ("layout/notification_center_fragment_0".equals(tag)) {
          return new NotificationCenterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_center_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PERKDETAILFRAGMENT: {
        if ("layout/perk_detail_fragment_0".equals(tag)) {
          return new PerkDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for perk_detail_fragment is invalid. Received: " + tag);
      }
      // Exact comparison keeps perk_fragment and perk_fragment_list apart. A root tagged
      // "layout/perk_fragment_list_0" fails this check and throws; it is not bound under the
      // shorter name.
      case  LAYOUT_PERKFRAGMENT: {
        if ("layout/perk_fragment_0".equals(tag)) {
          return new PerkFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for perk_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PERKFRAGMENTLIST: {
        if ("layout/perk_fragment_list_0".equals(tag)) {
          return new PerkFragmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for perk_fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYLISTSETTINGS: {
        if ("layout/playlist_settings_0".equals(tag)) {
          return new PlaylistSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playlist_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLADDPEOPLEFRAGMENT: {
        if ("layout/poll_add_people_fragment_0".equals(tag)) {
          return new PollAddPeopleFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_add_people_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLDETAILFRAGMENT: {
        if ("layout/poll_detail_fragment_0".equals(tag)) {
          return new PollDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLLISTFRAGMENT: {
        if ("layout/poll_list_fragment_0".equals(tag)) {
          return new PollListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_list_fragment is invalid. Received: " + tag);
      }
      // polls_fragment (90) and poll_list_fragment (89) look alike but are distinct entries with
      // distinct tags and binding classes.
      case  LAYOUT_POLLSFRAGMENT: {
        if ("layout/polls_fragment_0".equals(tag)) {
          return new PollsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for polls_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QUOTECATEGORYFRAGMENT: {
        if ("layout/quote_category_fragment_0".equals(tag)) {
          return new QuoteCategoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quote_category_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCHATADDLIST: {
        if ("layout/row_chat_add_list_0".equals(tag)) {
          return new RowChatAddListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_chat_add_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWQUOTESCATEGORY: {
        if ("layout/row_quotes_category_0".equals(tag)) {
          return new RowQuotesCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_quotes_category is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGBIOMETRICFRAGMENT: {
        if ("layout/setting_biometric_fragment_0".equals(tag)) {
          return new SettingBiometricFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_biometric_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSRECENTQUOTEITEM: {
        if ("layout/settings_recent_quote_item_0".equals(tag)) {
          return new SettingsRecentQuoteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_recent_quote_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSACHIEVEMENTSFRAGMENT: {
        if ("layout/stats_achievements_fragment_0".equals(tag)) {
          return new StatsAchievementsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_achievements_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SURVEYHOMEFRAGMENT: {
        if ("layout/survey_home_fragment_0".equals(tag)) {
          return new SurveyHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMGOALDETAIL: {
        if ("layout/team_goal_detail_0".equals(tag)) {
          return new TeamGoalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_goal_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMGOALLIST: {
        if ("layout/team_goal_list_0".equals(tag)) {
          return new TeamGoalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_goal_list is invalid. Received: " + tag);
      }
      // Final case for value 100, the top of this method's range; the next number, 101, is routed
      // to internalGetViewDataBinding2.
      case  LAYOUT_TEAMGOALSELECTEMPLOYEEFRAGMENT: {
        if ("layout/team_goal_select_employee_fragment_0".equals(tag)) {
          return new TeamGoalSelectEmployeeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_goal_select_employee_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 51..100 that has no case. None is missing today, so calls from
    // getDataBinder return or throw inside the switch.
    return null;
  }

  /**
   * Covers 101 to 137, the only bucket that is not full. getDataBinder would also route numbers
   * 138 to 150 here. Those have no case yet, so they would fall through to the null at the end
   * rather than throw.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case, value 101, the lowest number that (n - 1) / 50 maps to quotient 2.
      case  LAYOUT_USERMEMBERDETAILFRAGMENT: {
        if ("layout/user_member_detail_fragment_0".equals(tag)) {
          return new UserMemberDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_member_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VHACTIVEHABITS: {
        if ("layout/vh_active_habits_0".equals(tag)) {
          return new VhActiveHabitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_active_habits is invalid. Received: " + tag);
      }
      case  LAYOUT_VHALPHABETITEM: {
        if ("layout/vh_alphabet_item_0".equals(tag)) {
          return new VhAlphabetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_alphabet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHCHECKINHABITITEM: {
        if ("layout/vh_checkin_habit_item_0".equals(tag)) {
          return new VhCheckinHabitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_checkin_habit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHCREATEPOLL: {
        if ("layout/vh_create_poll_0".equals(tag)) {
          return new VhCreatePollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_create_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_VHCUSTOMEFIELD: {
        if ("layout/vh_custome_field_0".equals(tag)) {
          return new VhCustomeFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_custome_field is invalid. Received: " + tag);
      }
      case  LAYOUT_VHDIRECTORYHEADER: {
        if ("layout/vh_directory_header_0".equals(tag)) {
          return new VhDirectoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_directory_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VHDIRECTORYITEM: {
        if ("layout/vh_directory_item_0".equals(tag)) {
          return new VhDirectoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_directory_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHEMOTIONHABITITEM: {
        if ("layout/vh_emotion_habit_item_0".equals(tag)) {
          return new VhEmotionHabitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_emotion_habit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHEMPLOYEEITEM: {
        if ("layout/vh_employee_item_0".equals(tag)) {
          return new VhEmployeeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_employee_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHGOALARTICLE: {
        if ("layout/vh_goal_article_0".equals(tag)) {
          return new VhGoalArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_goal_article is invalid. Received: " + tag);
      }
      case  LAYOUT_VHGOALCARD: {
        if ("layout/vh_goal_card_0".equals(tag)) {
          return new VhGoalCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_goal_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VHGOALCREATEGOAL: {
        if ("layout/vh_goal_create_goal_0".equals(tag)) {
          return new VhGoalCreateGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_goal_create_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_VHGOALGOPREMIUM: {
        if ("layout/vh_goal_go_premium_0".equals(tag)) {
          return new VhGoalGoPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_goal_go_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_VHGOALPRESETGOAL: {
        if ("layout/vh_goal_preset_goal_0".equals(tag)) {
          return new VhGoalPresetGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_goal_preset_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_VHHABITCREATECARD: {
        if ("layout/vh_habit_create_card_0".equals(tag)) {
          return new VhHabitCreateCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_habit_create_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VHHABITSPRESET: {
        if ("layout/vh_habits_preset_0".equals(tag)) {
          return new VhHabitsPresetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_habits_preset is invalid. Received: " + tag);
      }
      case  LAYOUT_VHOPTIONANSWER: {
        if ("layout/vh_option_answer_0".equals(tag)) {
          return new VhOptionAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_option_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_VHPERKHORIZONTALITEM: {
        if ("layout/vh_perk_horizontal_item_0".equals(tag)) {
          return new VhPerkHorizontalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_perk_horizontal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHPERKVERTICALITEM: {
        if ("layout/vh_perk_vertical_item_0".equals(tag)) {
          return new VhPerkVerticalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_perk_vertical_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHPLAYLISTSETTINGSITEM: {
        if ("layout/vh_playlist_settings_item_0".equals(tag)) {
          return new VhPlaylistSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_playlist_settings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHPOLLACTIVE: {
        if ("layout/vh_poll_active_0".equals(tag)) {
          return new VhPollActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_poll_active is invalid. Received: " + tag);
      }
      case  LAYOUT_VHPOLLCOMPLETED: {
        if ("layout/vh_poll_completed_0".equals(tag)) {
          return new VhPollCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_poll_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_VHPOLLCOMPLETEDITEM: {
        if ("layout/vh_poll_completed_item_0".equals(tag)) {
          return new VhPollCompletedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_poll_completed_item is invalid. Received: " + tag);
      }
      // Round-trip trace: getLayoutId("layout/vh_poll_item_0") returns R.layout.vh_poll_item. The
      // lookup table maps that to 125, and (125 - 1) / 50 = 2 selects this method. The same tag
      // passes this equality check and yields a VhPollItemBindingImpl.
      case  LAYOUT_VHPOLLITEM: {
        if ("layout/vh_poll_item_0".equals(tag)) {
          return new VhPollItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_poll_item is invalid. Received: " + tag);
      }
      // Tag strings keep underscores exactly as in the layout name, so
      // "layout/vh_poll_no_data_cv_placeholder_0" must match character for character.
      case  LAYOUT_VHPOLLNODATACVPLACEHOLDER: {
        if ("layout/vh_poll_no_data_cv_placeholder_0".equals(tag)) {
          return new VhPollNoDataCvPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_poll_no_data_cv_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_VHSURVEYACTIVE: {
        if ("layout/vh_survey_active_0".equals(tag)) {
          return new VhSurveyActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_survey_active is invalid. Received: " + tag);
      }
      case  LAYOUT_VHTEAMCREATEGOAL: {
        if ("layout/vh_team_create_goal_0".equals(tag)) {
          return new VhTeamCreateGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_team_create_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_VHTEAMGOALCARD: {
        if ("layout/vh_team_goal_card_0".equals(tag)) {
          return new VhTeamGoalCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_team_goal_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VHTEAMMEMBERITEMSTATUS: {
        if ("layout/vh_team_member_item_status_0".equals(tag)) {
          return new VhTeamMemberItemStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_team_member_item_status is invalid. Received: " + tag);
      }
      case  LAYOUT_VHTIERITEM: {
        if ("layout/vh_tier_item_0".equals(tag)) {
          return new VhTierItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_tier_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHTOPVOTEPERCENT: {
        if ("layout/vh_topvotepercent_0".equals(tag)) {
          return new VhTopvotepercentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_topvotepercent is invalid. Received: " + tag);
      }
      case  LAYOUT_VHUSERCOMPLETED: {
        if ("layout/vh_user_completed_0".equals(tag)) {
          return new VhUserCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_user_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_VHVARIANTITEM: {
        if ("layout/vh_variant_item_0".equals(tag)) {
          return new VhVariantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_variant_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHWEEKLYHABITITEM: {
        if ("layout/vh_weekly_habit_item_0".equals(tag)) {
          return new VhWeeklyHabitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_weekly_habit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHWEEKLYHABITS: {
        if ("layout/vh_weekly_habits_0".equals(tag)) {
          return new VhWeeklyHabitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_weekly_habits is invalid. Received: " + tag);
      }
      // Final case, value 137, the highest in use. The next layout added at 138 would need its
      // case placed in this method as well.
      case  LAYOUT_VOICESETTINGITEM: {
        if ("layout/voice_setting_item_0".equals(tag)) {
          return new VoiceSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_setting_item is invalid. Received: " + tag);
      }
    }
    // Reached for numbers 138 to 150, or for a number in 101..137 whose case has been removed. In
    // either case the caller receives null, not an exception.
    return null;
  }

  /**
   * Binds a layout inflated to a single root view. It returns null for a layout id not in
   * INTERNAL_LAYOUT_ID_LOOKUP. It returns a new binding when the root's tag matches, and throws
   * when the root has no tag or the wrong one. A fresh binding object is constructed on every
   * successful call; nothing here caches or reuses bindings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any resource id that is not one of the
    // 137 layouts put above yields 0 rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper. For 0 the tag is never read, so an unknown
    // layout returns null even when its root has no tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the switch methods, each of which compares it with the
      // one string expected for its layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root lacks a tag is treated as an error, not a miss, so the caller
        // gets a RuntimeException instead of a silent null binding.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 per lookup method
      switch ((localizedLayoutId - 1) / 50) {
        // Worked example: habits_list maps to 59 and (59 - 1) / 50 = 1, so case 1 runs.
        // achievement_fragment maps to 1 and 0 / 50 = 0, so case 0 runs. Subtracting 1 first keeps
        // 50 in case 0, because 49 / 50 = 0, where 50 / 50 would have pushed it to case 1.
        case (0): {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case (1): {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case (2): {
          // Quotient 2 covers 101 to 150. The largest number in use, 137, gives 136 / 50 = 2 and
          // lands here.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and for any quotient of 3 or more, which no current number
    // produces.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. It returns null for a null or
   * empty array and for an unknown layout. For a known layout it throws if the first view has no
   * tag; otherwise it also returns null, since no binding is constructed in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so the same resource ids count as known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected. It must be non-null for a known layout, and the tags
      // of the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets here returns null: the block above can only throw, never construct a
    // binding.
    return null;
  }

  /**
   * Reverse of the tag checks: turns a root view's tag string into the R.layout id of the layout
   * that owns it. It returns 0 for a null tag or a string not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled up front because HashMap accepts a null key. Returning 0 here keeps null tags from
    // being looked up at all.
    if (tag == null) {
      return 0;
    }
    // Held as Integer because HashMap.get returns null for an unknown tag. Unboxing straight into
    // an int would throw NullPointerException on that path.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test. For example, "layout/goal_detail_0" returns
    // R.layout.goal_detail, while "layout/goal_detail" without the trailing "_0" is not a key and
    // returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id using InnerBrLookup. Ids 0 to 33 have names, and any other id
   * yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so convertBrIdToString(32) gives "viewModel"
    // and convertBrIdToString(34) gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call containing one further mapper, so callers of this method also
   * reach the mappings that mapper provides.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the simple name DataBinderMapperImpl would refer to this class. The
    // added mapper comes from the library's baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built only when convertBrIdToString first reads it,
   * under Java's class-initialization rules. Loading the outer mapper alone does not build it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 34 equals the entries put below, ids 0 through 33 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Id 0 is named "_all". An id absent from this table, such as -1 or 34, has no name and maps
      // to null.
      sKeys.put(0, "_all");
      // "DateUtil" at 1 and "dateUtil" at 8 are separate names under separate ids. Lookups are by
      // id, so letter case never merges them.
      sKeys.put(1, "DateUtil");
      sKeys.put(2, "actionHandler");
      sKeys.put(3, "attachment");
      sKeys.put(4, "callback");
      sKeys.put(5, "canToggleCompletion");
      sKeys.put(6, "checklist");
      sKeys.put(7, "checklistMembersCount");
      // Lower-case counterpart of id 1. Changing either id would change the string returned for it
      // and for no other id.
      sKeys.put(8, "dateUtil");
      sKeys.put(9, "defaultVoice");
      sKeys.put(10, "fileName");
      sKeys.put(11, "isAssignMembers");
      sKeys.put(12, "isCurrentPersonReaction");
      sKeys.put(13, "isEdit");
      sKeys.put(14, "isEmployee");
      sKeys.put(15, "isEmployeeSelected");
      sKeys.put(16, "isHideDivider");
      sKeys.put(17, "isMainChecklistView");
      sKeys.put(18, "isSelected");
      sKeys.put(19, "isShowExpandedIcon");
      sKeys.put(20, "isShowStatus");
      sKeys.put(21, "isTeamChecklist");
      sKeys.put(22, "isVideo");
      sKeys.put(23, "isViewOnly");
      sKeys.put(24, "isViewingActive");
      sKeys.put(25, "isViewingTemplate");
      sKeys.put(26, "person");
      sKeys.put(27, "priority");
      sKeys.put(28, "reaction");
      sKeys.put(29, "task");
      sKeys.put(30, "textQuote");
      sKeys.put(31, "user");
      sKeys.put(32, "viewModel");
      // Highest id named here, 33. Anything above it returns null from convertBrIdToString.
      sKeys.put(33, "voice");
    }
  }

  /**
   * Also loaded on first use, here by getLayoutId. Its keys must be the very strings the switch
   * cases compare with, so that getLayoutId(tag) and then getDataBinder with the returned id leads
   * to the case that accepts that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 137 matches the number of puts below. It is an initial-capacity hint for the map, not a
     * limit on its size.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(137);

    static {
      // Each key pairs a tag with the resource id whose case accepts that tag. If a key here and
      // the string in its case drift apart, getLayoutId would return an id whose binding then
      // rejects the same tag.
      sKeys.put("layout/achievement_fragment_0", com.telrero.dailyfixme.R.layout.achievement_fragment);
      sKeys.put("layout/achievement_layout_0", com.telrero.dailyfixme.R.layout.achievement_layout);
      sKeys.put("layout/body_mind_no_favourites_0", com.telrero.dailyfixme.R.layout.body_mind_no_favourites);
      sKeys.put("layout/calendar_day_view_0", com.telrero.dailyfixme.R.layout.calendar_day_view);
      sKeys.put("layout/calendar_day_view_item_0", com.telrero.dailyfixme.R.layout.calendar_day_view_item);
      sKeys.put("layout/calendar_mood_item_0", com.telrero.dailyfixme.R.layout.calendar_mood_item);
      sKeys.put("layout/challenges_fragment_0", com.telrero.dailyfixme.R.layout.challenges_fragment);
      sKeys.put("layout/chat_attachment_file_preview_0", com.telrero.dailyfixme.R.layout.chat_attachment_file_preview);
      sKeys.put("layout/chat_attachment_preview_item_0", com.telrero.dailyfixme.R.layout.chat_attachment_preview_item);
      sKeys.put("layout/chat_edit_popup_0", com.telrero.dailyfixme.R.layout.chat_edit_popup);
      sKeys.put("layout/chat_read_receipt_item_0", com.telrero.dailyfixme.R.layout.chat_read_receipt_item);
      sKeys.put("layout/chat_read_receipt_users_item_0", com.telrero.dailyfixme.R.layout.chat_read_receipt_users_item);
      sKeys.put("layout/checklist_add_task_item_0", com.telrero.dailyfixme.R.layout.checklist_add_task_item);
      sKeys.put("layout/checklist_attachment_item_0", com.telrero.dailyfixme.R.layout.checklist_attachment_item);
      sKeys.put("layout/checklist_item_0", com.telrero.dailyfixme.R.layout.checklist_item);
      sKeys.put("layout/checklist_member_status_item_0", com.telrero.dailyfixme.R.layout.checklist_member_status_item);
      sKeys.put("layout/checklist_task_item_priority_0", com.telrero.dailyfixme.R.layout.checklist_task_item_priority);
      sKeys.put("layout/checklist_tasks_item_0", com.telrero.dailyfixme.R.layout.checklist_tasks_item);
      sKeys.put("layout/checklist_team_member_item_0", com.telrero.dailyfixme.R.layout.checklist_team_member_item);
      sKeys.put("layout/checklist_template_item_0", com.telrero.dailyfixme.R.layout.checklist_template_item);
      sKeys.put("layout/create_habit_goal_teamgoal_fragment_0", com.telrero.dailyfixme.R.layout.create_habit_goal_teamgoal_fragment);
      sKeys.put("layout/dialog_moodnotification_fragment_0", com.telrero.dailyfixme.R.layout.dialog_moodnotification_fragment);
      sKeys.put("layout/dialog_vitamin_disclamer_0", com.telrero.dailyfixme.R.layout.dialog_vitamin_disclamer);
      sKeys.put("layout/directory_detail_fragment_0", com.telrero.dailyfixme.R.layout.directory_detail_fragment);
      sKeys.put("layout/directory_fragment_0", com.telrero.dailyfixme.R.layout.directory_fragment);
      sKeys.put("layout/donation_detail_fragment_0", com.telrero.dailyfixme.R.layout.donation_detail_fragment);
      sKeys.put("layout/filter_directory_fragment_0", com.telrero.dailyfixme.R.layout.filter_directory_fragment);
      sKeys.put("layout/fragment_chat_read_receipts_0", com.telrero.dailyfixme.R.layout.fragment_chat_read_receipts);
      sKeys.put("layout/fragment_chat_select_attachment_bottom_sheet_0", com.telrero.dailyfixme.R.layout.fragment_chat_select_attachment_bottom_sheet);
      sKeys.put("layout/fragment_chat_select_new_admin_0", com.telrero.dailyfixme.R.layout.fragment_chat_select_new_admin);
      sKeys.put("layout/fragment_chat_settings_0", com.telrero.dailyfixme.R.layout.fragment_chat_settings);
      sKeys.put("layout/fragment_chat_settings_notifications_0", com.telrero.dailyfixme.R.layout.fragment_chat_settings_notifications);
      sKeys.put("layout/fragment_checklist_template_view_all_0", com.telrero.dailyfixme.R.layout.fragment_checklist_template_view_all);
      sKeys.put("layout/fragment_checklist_templates_0", com.telrero.dailyfixme.R.layout.fragment_checklist_templates);
      sKeys.put("layout/fragment_checklists_0", com.telrero.dailyfixme.R.layout.fragment_checklists);
      sKeys.put("layout/fragment_checklists_add_edit_0", com.telrero.dailyfixme.R.layout.fragment_checklists_add_edit);
      sKeys.put("layout/fragment_checklists_team_members_0", com.telrero.dailyfixme.R.layout.fragment_checklists_team_members);
      sKeys.put("layout/fragment_checklists_view_0", com.telrero.dailyfixme.R.layout.fragment_checklists_view);
      sKeys.put("layout/fragment_company_account_created_0", com.telrero.dailyfixme.R.layout.fragment_company_account_created);
      sKeys.put("layout/fragment_company_create_account_0", com.telrero.dailyfixme.R.layout.fragment_company_create_account);
      sKeys.put("layout/fragment_company_input_information_0", com.telrero.dailyfixme.R.layout.fragment_company_input_information);
      sKeys.put("layout/fragment_company_welcome_0", com.telrero.dailyfixme.R.layout.fragment_company_welcome);
      sKeys.put("layout/fragment_custom_dialog_0", com.telrero.dailyfixme.R.layout.fragment_custom_dialog);
      sKeys.put("layout/fragment_habit_stats_and_achievements_0", com.telrero.dailyfixme.R.layout.fragment_habit_stats_and_achievements);
      sKeys.put("layout/fragment_notice_reactions_0", com.telrero.dailyfixme.R.layout.fragment_notice_reactions);
      sKeys.put("layout/fragment_quote_spotlight_view_0", com.telrero.dailyfixme.R.layout.fragment_quote_spotlight_view);
      sKeys.put("layout/fragment_scan_qr_code_0", com.telrero.dailyfixme.R.layout.fragment_scan_qr_code);
      sKeys.put("layout/fragment_settings_recent_quotes_0", com.telrero.dailyfixme.R.layout.fragment_settings_recent_quotes);
      sKeys.put("layout/fragment_settings_voice_0", com.telrero.dailyfixme.R.layout.fragment_settings_voice);
      sKeys.put("layout/fragment_signup_app_icon_0", com.telrero.dailyfixme.R.layout.fragment_signup_app_icon);
      sKeys.put("layout/fun_facts_category_fragment_0", com.telrero.dailyfixme.R.layout.fun_facts_category_fragment);
      sKeys.put("layout/fun_facts_fragment_0", com.telrero.dailyfixme.R.layout.fun_facts_fragment);
      sKeys.put("layout/goal_detail_0", com.telrero.dailyfixme.R.layout.goal_detail);
      sKeys.put("layout/goal_preset_detail_0", com.telrero.dailyfixme.R.layout.goal_preset_detail);
      sKeys.put("layout/goals_fragment_0", com.telrero.dailyfixme.R.layout.goals_fragment);
      sKeys.put("layout/goals_list_0", com.telrero.dailyfixme.R.layout.goals_list);
      sKeys.put("layout/habit_detail_fragment_0", com.telrero.dailyfixme.R.layout.habit_detail_fragment);
      sKeys.put("layout/habit_variants_0", com.telrero.dailyfixme.R.layout.habit_variants);
      sKeys.put("layout/habits_list_0", com.telrero.dailyfixme.R.layout.habits_list);
      sKeys.put("layout/habits_mood_selection_fragment_0", com.telrero.dailyfixme.R.layout.habits_mood_selection_fragment);
      sKeys.put("layout/include_best_daily_habit_0", com.telrero.dailyfixme.R.layout.include_best_daily_habit);
      sKeys.put("layout/include_best_weekly_habit_0", com.telrero.dailyfixme.R.layout.include_best_weekly_habit);
      sKeys.put("layout/include_edit_team_members_0", com.telrero.dailyfixme.R.layout.include_edit_team_members);
      sKeys.put("layout/include_habit_header_0", com.telrero.dailyfixme.R.layout.include_habit_header);
      sKeys.put("layout/include_item_habits_category_0", com.telrero.dailyfixme.R.layout.include_item_habits_category);
      sKeys.put("layout/include_longest_goal_0", com.telrero.dailyfixme.R.layout.include_longest_goal);
      sKeys.put("layout/include_mood_item_0", com.telrero.dailyfixme.R.layout.include_mood_item);
      sKeys.put("layout/include_mood_stats_item_0", com.telrero.dailyfixme.R.layout.include_mood_stats_item);
      sKeys.put("layout/include_perk_cell_0", com.telrero.dailyfixme.R.layout.include_perk_cell);
      sKeys.put("layout/include_view_goal_0", com.telrero.dailyfixme.R.layout.include_view_goal);
      sKeys.put("layout/item_drop_down_0", com.telrero.dailyfixme.R.layout.item_drop_down);
      sKeys.put("layout/layout_checklist_drop_down_0", com.telrero.dailyfixme.R.layout.layout_checklist_drop_down);
      sKeys.put("layout/layout_generic_loading_retry_0", com.telrero.dailyfixme.R.layout.layout_generic_loading_retry);
      sKeys.put("layout/mood_tracker_fragment_0", com.telrero.dailyfixme.R.layout.mood_tracker_fragment);
      sKeys.put("layout/new_goal_fragment_0", com.telrero.dailyfixme.R.layout.new_goal_fragment);
      sKeys.put("layout/new_habit_fragment_0", com.telrero.dailyfixme.R.layout.new_habit_fragment);
      sKeys.put("layout/new_poll_fragment_0", com.telrero.dailyfixme.R.layout.new_poll_fragment);
      sKeys.put("layout/new_team_goal_fragment_0", com.telrero.dailyfixme.R.layout.new_team_goal_fragment);
      sKeys.put("layout/notice_emoji_react_popup_0", com.telrero.dailyfixme.R.layout.notice_emoji_react_popup);
      sKeys.put("layout/notice_reaction_item_0", com.telrero.dailyfixme.R.layout.notice_reaction_item);
      sKeys.put("layout/notice_reaction_person_item_0", com.telrero.dailyfixme.R.layout.notice_reaction_person_item);
      sKeys.put("layout/notification_center_fragment_0", com.telrero.dailyfixme.R.layout.notification_center_fragment);
      sKeys.put("layout/perk_detail_fragment_0", com.telrero.dailyfixme.R.layout.perk_detail_fragment);
      sKeys.put("layout/perk_fragment_0", com.telrero.dailyfixme.R.layout.perk_fragment);
      sKeys.put("layout/perk_fragment_list_0", com.telrero.dailyfixme.R.layout.perk_fragment_list);
      sKeys.put("layout/playlist_settings_0", com.telrero.dailyfixme.R.layout.playlist_settings);
      sKeys.put("layout/poll_add_people_fragment_0", com.telrero.dailyfixme.R.layout.poll_add_people_fragment);
      sKeys.put("layout/poll_detail_fragment_0", com.telrero.dailyfixme.R.layout.poll_detail_fragment);
      sKeys.put("layout/poll_list_fragment_0", com.telrero.dailyfixme.R.layout.poll_list_fragment);
      sKeys.put("layout/polls_fragment_0", com.telrero.dailyfixme.R.layout.polls_fragment);
      sKeys.put("layout/quote_category_fragment_0", com.telrero.dailyfixme.R.layout.quote_category_fragment);
      sKeys.put("layout/row_chat_add_list_0", com.telrero.dailyfixme.R.layout.row_chat_add_list);
      sKeys.put("layout/row_quotes_category_0", com.telrero.dailyfixme.R.layout.row_quotes_category);
      sKeys.put("layout/setting_biometric_fragment_0", com.telrero.dailyfixme.R.layout.setting_biometric_fragment);
      sKeys.put("layout/settings_recent_quote_item_0", com.telrero.dailyfixme.R.layout.settings_recent_quote_item);
      sKeys.put("layout/stats_achievements_fragment_0", com.telrero.dailyfixme.R.layout.stats_achievements_fragment);
      sKeys.put("layout/survey_home_fragment_0", com.telrero.dailyfixme.R.layout.survey_home_fragment);
      sKeys.put("layout/team_goal_detail_0", com.telrero.dailyfixme.R.layout.team_goal_detail);
      sKeys.put("layout/team_goal_list_0", com.telrero.dailyfixme.R.layout.team_goal_list);
      sKeys.put("layout/team_goal_select_employee_fragment_0", com.telrero.dailyfixme.R.layout.team_goal_select_employee_fragment);
      // First layout of the third bucket, user_member_detail_fragment. Bucket boundaries do not
      // apply to this map, which is keyed by tag string and stores resource ids, not internal
      // numbers.
      sKeys.put("layout/user_member_detail_fragment_0", com.telrero.dailyfixme.R.layout.user_member_detail_fragment);
      sKeys.put("layout/vh_active_habits_0", com.telrero.dailyfixme.R.layout.vh_active_habits);
      sKeys.put("layout/vh_alphabet_item_0", com.telrero.dailyfixme.R.layout.vh_alphabet_item);
      sKeys.put("layout/vh_checkin_habit_item_0", com.telrero.dailyfixme.R.layout.vh_checkin_habit_item);
      sKeys.put("layout/vh_create_poll_0", com.telrero.dailyfixme.R.layout.vh_create_poll);
      sKeys.put("layout/vh_custome_field_0", com.telrero.dailyfixme.R.layout.vh_custome_field);
      sKeys.put("layout/vh_directory_header_0", com.telrero.dailyfixme.R.layout.vh_directory_header);
      sKeys.put("layout/vh_directory_item_0", com.telrero.dailyfixme.R.layout.vh_directory_item);
      sKeys.put("layout/vh_emotion_habit_item_0", com.telrero.dailyfixme.R.layout.vh_emotion_habit_item);
      sKeys.put("layout/vh_employee_item_0", com.telrero.dailyfixme.R.layout.vh_employee_item);
      sKeys.put("layout/vh_goal_article_0", com.telrero.dailyfixme.R.layout.vh_goal_article);
      sKeys.put("layout/vh_goal_card_0", com.telrero.dailyfixme.R.layout.vh_goal_card);
      sKeys.put("layout/vh_goal_create_goal_0", com.telrero.dailyfixme.R.layout.vh_goal_create_goal);
      sKeys.put("layout/vh_goal_go_premium_0", com.telrero.dailyfixme.R.layout.vh_goal_go_premium);
      sKeys.put("layout/vh_goal_preset_goal_0", com.telrero.dailyfixme.R.layout.vh_goal_preset_goal);
      sKeys.put("layout/vh_habit_create_card_0", com.telrero.dailyfixme.R.layout.vh_habit_create_card);
      sKeys.put("layout/vh_habits_preset_0", com.telrero.dailyfixme.R.layout.vh_habits_preset);
      sKeys.put("layout/vh_option_answer_0", com.telrero.dailyfixme.R.layout.vh_option_answer);
      sKeys.put("layout/vh_perk_horizontal_item_0", com.telrero.dailyfixme.R.layout.vh_perk_horizontal_item);
      sKeys.put("layout/vh_perk_vertical_item_0", com.telrero.dailyfixme.R.layout.vh_perk_vertical_item);
      sKeys.put("layout/vh_playlist_settings_item_0", com.telrero.dailyfixme.R.layout.vh_playlist_settings_item);
      sKeys.put("layout/vh_poll_active_0", com.telrero.dailyfixme.R.layout.vh_poll_active);
      sKeys.put("layout/vh_poll_completed_0", com.telrero.dailyfixme.R.layout.vh_poll_completed);
      sKeys.put("layout/vh_poll_completed_item_0", com.telrero.dailyfixme.R.layout.vh_poll_completed_item);
      sKeys.put("layout/vh_poll_item_0", com.telrero.dailyfixme.R.layout.vh_poll_item);
      sKeys.put("layout/vh_poll_no_data_cv_placeholder_0", com.telrero.dailyfixme.R.layout.vh_poll_no_data_cv_placeholder);
      sKeys.put("layout/vh_survey_active_0", com.telrero.dailyfixme.R.layout.vh_survey_active);
      sKeys.put("layout/vh_team_create_goal_0", com.telrero.dailyfixme.R.layout.vh_team_create_goal);
      sKeys.put("layout/vh_team_goal_card_0", com.telrero.dailyfixme.R.layout.vh_team_goal_card);
      sKeys.put("layout/vh_team_member_item_status_0", com.telrero.dailyfixme.R.layout.vh_team_member_item_status);
      sKeys.put("layout/vh_tier_item_0", com.telrero.dailyfixme.R.layout.vh_tier_item);
      sKeys.put("layout/vh_topvotepercent_0", com.telrero.dailyfixme.R.layout.vh_topvotepercent);
      sKeys.put("layout/vh_user_completed_0", com.telrero.dailyfixme.R.layout.vh_user_completed);
      sKeys.put("layout/vh_variant_item_0", com.telrero.dailyfixme.R.layout.vh_variant_item);
      sKeys.put("layout/vh_weekly_habit_item_0", com.telrero.dailyfixme.R.layout.vh_weekly_habit_item);
      sKeys.put("layout/vh_weekly_habits_0", com.telrero.dailyfixme.R.layout.vh_weekly_habits);
      // Last of the 137 keys. A layout added elsewhere without a matching put here would still
      // bind through getDataBinder, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/voice_setting_item_0", com.telrero.dailyfixme.R.layout.voice_setting_item);
    }
  }
}
