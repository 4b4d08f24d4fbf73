/*
 * Lists the screens or actions the app can be directed to, each with a string key and a
 * notification id. Several entries share an id: 0 for splash, company splash and
 * expired-within-grace, 1 for notice and body-and-mind, and 2 for daily and scheduled quote.
 * Because of this the id does not identify a single entry, while the string key does.
 */
package com.telrero.dailyfixme.enums

enum class FragmentInstruction {
    SPLASH_SCREEN {
        override val string = "splash"
        override val notificationId = 0
    },
    COMPANY_SPLASH {
        override val string = "company_splash"
        override val notificationId = 0
    },
    NOTICE {
        override val string = "notice"
        override val notificationId = 1
    },
    BODY_AND_MIND {
        override val string = "body_and_mind"
        override val notificationId = 1
    },
    DAILY {
        override val string = "daily"
        override val notificationId = 2
    },
    SCHEDULED_QUOTE {
        override val string = "scheduledQuote"
        override val notificationId = 2
    },
    CHAT {
        override val string = "chat"
        override val notificationId = 4
    },
    HABIT_CHECKIN {
        override val string = "habitCheckin"
        override val notificationId = 5
    },
    TEAM_GOAL {
        override val string = "teamGoalAlert"
        override val notificationId = 6
    },
    MOOD_CHECKIN_REMINDER {
        override val string = "MoodCheckinReminder"
        override val notificationId = 7
    },
    PREMIUM_QUOTE {
        override val string = "premiumQuote"
        override val notificationId = 8
    },
    MEDIA_PLAYER {
        override val string = "mediaPlayer"
        override val notificationId = 9
    },
    CHECKLIST {
        override val string = "checklist"
        override val notificationId = 10
    },
    SURVEY_POLL {
        override val string = "surveyPoll"
        override val notificationId = 11
    },
    GOAL {
        override val string = "goal"
        override val notificationId = 12
    },
    EXPIRED_WITHIN_GRACE {
        override val string = "expired_within_grace"
        override val notificationId = 0
    };

    /**
     * The keys mix snake_case, camelCase and one leading capital, so any comparison against
     * incoming text must match them exactly.
     */
    abstract val string: String
    abstract val notificationId: Int
}
