/*
 * Fixed strings: the media notification channel and session tag, the intent extra keys
 * AudioNotificationUtil fills, and the values under NOTIFICATION_CLASS that tell which kind of
 * item the intent carries.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

object MediaPlayerConstant {
    const val NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME"
    const val NOTIFICATION_MEDIA_CHANNEL_ID = "NOTIFICATION_MEDIA_CHANNEL_ID"
    const val SESSION_TAG = "MediaPlayerSessionService"

    const val NOTIFICATION_CLASS = "NOTIFICATION_CLASS"
    const val NOTIFICATION_EXTRA_NOTICE = "NOTIFICATION_EXTRA_NOTICE"
    const val NOTIFICATION_EXTRA_EPISODES = "NOTIFICATION_EXTRA_EPISODES"
    const val NOTIFICATION_EXTRA_EPISODE = "NOTIFICATION_EXTRA_EPISODE"

    const val NOTICE_DETAIL = "NOTICE_DETAIL"
    const val NEW_EXCLUSIVE = "NEW_EXCLUSIVE"
    const val BODY_MIND_SERIES = "BODY_MIND_SERIES"

}
