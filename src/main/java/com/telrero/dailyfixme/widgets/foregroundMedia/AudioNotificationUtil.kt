/*
 * Builds the notifications for foreground media playback: a plain one that opens the logged-in
 * container, and a media-styled one with a single play/pause action. The object holds the notice,
 * the episode lists and the current episode as process-wide state. Screens set these through the
 * setters before notificationMediaPlayer runs, and it serializes whatever is set into the content
 * intent so that a tap reopens the media player on that item. Values stay until they are replaced,
 * so clearing one needs null or an empty list; otherwise it is carried into every later
 * notification.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.telrero.dailyfixme.MediaPlayerReceiver
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.SeriesEpisode
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant.BODY_MIND_SERIES
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant.NEW_EXCLUSIVE
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant.NOTICE_DETAIL
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant.NOTIFICATION_CLASS
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant.NOTIFICATION_EXTRA_EPISODE
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant.NOTIFICATION_EXTRA_EPISODES
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant.NOTIFICATION_EXTRA_NOTICE
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant.NOTIFICATION_MEDIA_CHANNEL_ID
import com.telrero.dailyfixme.widgets.foregroundMedia.PlayerAction.Pause
import com.telrero.dailyfixme.widgets.foregroundMedia.PlayerAction.Resume

object AudioNotificationUtil {

    /**
     * These fields are read only by notificationMediaPlayer; a null value or an empty list adds
     * nothing to the intent.
     */
    private var notice: Notice? = null
    private var episodes: List<NewAndExclusiveEpisode> = arrayListOf()
    private var episode: NewAndExclusiveEpisode? = null
    private var seriesEpisodes: List<SeriesEpisode> = arrayListOf()
    private var seriesEpisode: SeriesEpisode? = null

    fun getNotice(): Notice? {
        return notice
    }

    fun setNotice(notice: Notice?) {
        this.notice = notice
    }

    fun getEpisodes(): List<NewAndExclusiveEpisode> {
        return episodes
    }

    fun setEpisodes(episodes: List<NewAndExclusiveEpisode>) {
        this.episodes = episodes
    }

    fun getEpisode(): NewAndExclusiveEpisode? {
        return episode
    }

    fun setEpisode(episode: NewAndExclusiveEpisode?) {
        this.episode = episode
    }

    fun getSeriesEpisodes(): List<SeriesEpisode> {
        return seriesEpisodes
    }

    fun setSeriesEpisodes(seriesEpisodes: List<SeriesEpisode>) {
        this.seriesEpisodes = seriesEpisodes
    }


    fun getSeriesEpisode(): SeriesEpisode? {
        return seriesEpisode
    }

    fun setSeriesEpisode(seriesEpisode: SeriesEpisode?) {
        this.seriesEpisode = seriesEpisode
    }


    /**
     * Returns a service-category notification that carries no item state; a tap opens
     * LoggedInContainerActivity with no extras.
     */
    fun createNotification(context: Context): Notification {
        // This intent and the one in notificationMediaPlayer target the same activity, and extras
        // don't count when PendingIntents are matched, so the distinct request codes (123 here, 0
        // there) keep them apart.
        val pendingIntent = PendingIntent.getActivity(
            context,
            123,
            Intent(context, LoggedInContainerActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        // From Android 8 (API 26) a notification must name a channel, and that channel must
        // already exist for the notification to be shown.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, NOTIFICATION_MEDIA_CHANNEL_ID)
                .setContentTitle("Me App")
                .setContentText("Music running in the foreground")
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.me_splash)
                .build()
        } else {
            // Older versions have no channels, so the builder without a channel ID is used.
            NotificationCompat.Builder(context)
                .setContentTitle("Me App")
                .setContentText("Music running in the foreground")
                .setContentIntent(pendingIntent)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setSmallIcon(R.drawable.me_splash)
                .build()
        }
    }

    /**
     * Builds the media notification from the stored item state plus the given style; the one
     * action switches between pause and play to match state.isPlaying.
     */
    fun notificationMediaPlayer(
        context: Context,
        mediaStyle: MediaStyle,
        state: MediaState,
    ): Notification {
        val contentIntent = Intent(context, LoggedInContainerActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Passed as the enum's ordinal, so reordering FragmentInstruction changes the number
            // the reader gets.
            putExtra("fragment", FragmentInstruction.MEDIA_PLAYER.ordinal)
            // Extras are put in the order notice, episodes, episode, series episodes, series
            // episode, and a later put on the same key replaces an earlier one. With several set,
            // NOTIFICATION_CLASS ends as BODY_MIND_SERIES over NEW_EXCLUSIVE over NOTICE_DETAIL.
            notice?.run {
                putExtra(
                    NOTIFICATION_EXTRA_NOTICE,
                    ObjectSerializerHelper.objectToString(this, Notice::class.java)
                )
                putExtra(NOTIFICATION_CLASS, NOTICE_DETAIL)
            }
            if (episodes.isNotEmpty()) {
                putExtra(
                    NOTIFICATION_EXTRA_EPISODES,
                    ObjectSerializerHelper.objectListToString(
                        episodes,
                        NewAndExclusiveEpisode::class.java
                    )
                )
            }
            episode?.run {
                putExtra(NOTIFICATION_CLASS, NEW_EXCLUSIVE)
                putExtra(
                    NOTIFICATION_EXTRA_EPISODE,
                    ObjectSerializerHelper.objectToString(this, NewAndExclusiveEpisode::class.java)
                )
            }
            // This uses the same key, NOTIFICATION_EXTRA_EPISODES, as the list above, so when both
            // lists are non-empty only the series list is left in the intent.
            if (seriesEpisodes.isNotEmpty()) {
                putExtra(
                    NOTIFICATION_EXTRA_EPISODES,
                    ObjectSerializerHelper.objectListToString(
                        seriesEpisodes,
                        SeriesEpisode::class.java
                    )
                )
            }
            seriesEpisode?.run {
                putExtra(NOTIFICATION_CLASS, BODY_MIND_SERIES)
                putExtra(
                    NOTIFICATION_EXTRA_EPISODE,
                    ObjectSerializerHelper.objectToString(this, SeriesEpisode::class.java)
                )
            }
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request code
        // 0, so a repost carries the current item rather than the first one; FLAG_IMMUTABLE keeps
        // senders from changing the intent.
        val bundlePendingIntent = PendingIntent.getActivity(
            context, 0, contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, NOTIFICATION_MEDIA_CHANNEL_ID)
        } else {
            NotificationCompat.Builder(context)
        }
        // The action names what a tap should do: Pause while playing, Resume otherwise, sent as
        // the ordinal string, e.g. "0" for Pause and "1" for Resume.
        val actionType = if (state.isPlaying) Pause else Resume
        val pausePlayIntent =
            Intent(context, MediaPlayerReceiver::class.java).setAction(actionType.ordinal.toString())
        // Pause and Resume intents differ in action, so each gets its own PendingIntent under
        // request code 1.
        val pausePlayPendingIntent = PendingIntent.getBroadcast(
            context, 1, pausePlayIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val pausePlayPendingIntent1 = NotificationCompat.Action(
            if (state.isPlaying) R.drawable.pause else R.drawable.play,
            "PlayPause",
            pausePlayPendingIntent
        )

        return builder.setStyle(mediaStyle)
            .setSmallIcon(R.drawable.me_splash)
            .setOnlyAlertOnce(true)
            .setContentIntent(bundlePendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(pausePlayPendingIntent1)
            .build()
    }

}
