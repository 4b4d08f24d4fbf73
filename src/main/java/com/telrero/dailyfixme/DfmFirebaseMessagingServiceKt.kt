/*
 * Holds the constants used for push messages. The click_action values choose what a message is
 * about. The payload keys name the fields read from a message's data. Each notification channel
 * has a numeric id and a name string. The quotes, notice, fun-facts and chat channels also keep a
 * one-digit _OLD_ id next to their newer id, which is a multiple of 1000. The only public constant
 * is the company-notice broadcast action.
 */
package com.telrero.dailyfixme

/**
 * Values that may appear under the click_action payload key; each one names a kind of
 * notification.
 */
private const val CLICK_ACTION_HABIT_CHECKIN              = "HabitCheckin"
private const val CLICK_ACTION_FUN_FACT                   = "NewFunFact"
private const val CLICK_ACTION_CHAT                       = "Chat"
private const val CLICK_ACTION_NEW_NOTICE                 = "NewNoticeboardPost"
private const val CLICK_ACTION_MOOD_CHECKIN_REMINDER      = "MoodCheckinReminder"
private const val CLICK_ACTION_NEW_TEAM_GOAL              = "NewTeamGoalNotification"
private const val CLICK_ACTION_TEAM_GOAL_PERSONAL_REMINDER = "TeamGoalPersonalReminder"
private const val CLICK_ACTION_TEAM_GOAL_GROUP_REMINDER    = "TeamGoalGroupReminder"
private const val CLICK_ACTION_CHECKLIST_CREATED          = "ChecklistNew"
private const val CLICK_ACTION_CHECKLIST_UPDATED          = "ChecklistUpdated"
private const val CLICK_ACTION_CHECKLIST_REMINDER_UPDATED = "ChecklistReminder"
private const val CLICK_ACTION_POLL_CREATED               = "NewPollCreated"
private const val CLICK_ACTION_POLL_UPDATED               = "ViewPollResults"
private const val CLICK_ACTION_SURVEY                     = "NewSurveyAvailable"
private const val CLICK_ACTION_OPEN_SURVEY                = "OpenSurvey"
private const val CLICK_ACTION_PREMIUM_QUOTE              = "NewPremiumQuote"

/**
 * Field names read from a message's data map; some are hyphenated and others camelCase, so they
 * must match exactly.
 */
private const val KEY_CLICK_ACTION        = "click_action"
private const val KEY_CATEGORY            = "category"
private const val KEY_TITLE_KEY           = "title_loc_key"
private const val KEY_BODY_KEY            = "body_loc_key"
private const val KEY_NOTICE_TYPE_IDENT   = "typeIdentifier"
private const val KEY_CHAT                = "chat"
private const val KEY_ITEM_UUID           = "uuid"
private const val KEY_ITEM_ARTICLE_UUID   = "article-uuid"
private const val KEY_IMAGE_URL_THUMBNAIL   = "quote-image-url"
private const val KEY_IMAGE_URL_FULL_SIZE   = "quote-image-url-fullsize"
private const val KEY_CHAT_UUID             = "chatMessageUuid"
private const val KEY_EMPLOYEE_UUID         = "employeeUuid"

/**
 * Value of the category field that marks a scheduled quote message.
 */
private const val CATEGORY_QUOTE_SCHEDULE  = "QuoteSchedule"

/**
 * The current channel ids are spaced 1000 apart, from 1000 for quotes up to 9000 for surveys and
 * polls.
 */
private const val CHANNEL_CHECKLIST_ID                 = 8000
private const val CHANNEL_SURVEY_POLL_ID               = 9000
private const val CHANNEL_TEAM_GOAL_ID                 = 6000
private const val CHANNEL_MOOD_REMINDER_ID             = 7000
private const val CHANNEL_HABIT_NOTIF_ID               = 5000
private const val CHANNEL_CHAT_NOTIF_ID                = 4000
/**
 * The one-digit ids sit beside the current ids of the same channel: chat 4 beside 4000, fun facts
 * 3 beside 3000, notices 2 beside 2000 and quotes 1 beside 1000.
 */
private const val CHANNEL_CHAT_OLD_ID                  = 4
private const val CHANNEL_FUN_FACTS_NOTIF_ID           = 3000
private const val CHANNEL_FUN_FACTS_NOTIF_OLD_ID       = 3
private const val CHANNEL_NOTICE_NOTIF_ID              = 2000
private const val CHANNEL_NOTICE_NOTIF_OLD_ID          = 2
private const val CHANNEL_QUOTES_NOTIF_ID              = 1000
private const val CHANNEL_QUOTES_NOTIF_OLD_ID          = 1

/**
 * Public so that code outside this file can send or listen for the company-notice broadcast.
 */
const val ACTION_NOTIFY_NEW_COMPANY_NOTICE = "com.telrero.dailyfixme.NotifyCompanyNotice"

/**
 * Name strings matching the channel ids above; the last five drop the _NAME suffix but follow the
 * same pairing.
 */
private const val CHANNEL_QUOTES_NAME     = "Quotes"
private const val CHANNEL_CHAT_NAME       = "Chats"
private const val CHANNEL_NOTICE_NAME     = "Notices"
private const val CHANNEL_FUN_FACTS_NAME  = "Fun Facts"
private const val CHANNEL_TEAM_GOALS      = "TeamGoals"
private const val CHANNEL_HABITS          = "Habits"
private const val CHANNEL_MOOD_REMINDERS  = "MoodReminders"
private const val CHANNEL_CHECKLISTS      = "Checklists"
private const val CHANNEL_SURVEY_POLLS    = "Surveys & Polls"
