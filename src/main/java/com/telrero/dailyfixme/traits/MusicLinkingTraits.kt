/*
 * Opens a playlist in a music app: Apple Music when the playlist has an Apple Music URL and that
 * app is installed, otherwise Spotify when a Spotify URI exists, otherwise the Play Store listing
 * for Spotify. A playlist with no links is reported, but only while the report flag is unset. The
 * implementer supplies the host activity and keeps that flag. A session log is sent before each
 * app launch when a profile with a login token exists.
 */
package com.telrero.dailyfixme.traits

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.EventType
import com.telrero.dailyfixme.api.routes.ReportingRoutes
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.utils.AppIssueType
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil

interface MusicLinkingTraits {
    /**
     * Set when a missing-links report is sent, so repeated taps send no more; nothing here resets
     * it.
     */
    var hasSentErrorReport: Boolean
    /**
     * When null, tryOpenPlaylist does nothing and appleMusicIsInstalled returns false.
     */
    val hostActivity: FragmentActivity?

    fun appleMusicIsInstalled(): Boolean {
        val activity = hostActivity ?: return false
        val pm: PackageManager = activity.packageManager
        var installed: Boolean
        try {
            // Throws NameNotFoundException when the package is absent, which maps to false.
            pm.getPackageInfo(APPLE_MUSIC_PACKAGE, 0)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            installed = false
        }
        return installed
    }

    fun tryOpenPlaylist(playlist: Playlist) {
        val activity = hostActivity ?: return
        val appleMusicLinked = playlist.appleMusicUrl != null
        val spotifyLinked = playlist.spotifyUri != null
        if (appleMusicLinked && appleMusicIsInstalled()) {
            playlist.appleMusicUrl?.let { openAppleMusicApp(activity, it) }
        } else if (spotifyLinked) {
            playlist.spotifyUri?.let { openSpotifyApp(activity, it) }
        } else if (playlist.appleMusicUrl != null) {
            tryInstallSpotify(activity)
        } else if (!hasSentErrorReport) {
            // Does not have any music linked
            hasSentErrorReport = true
            ReportingRoutes.reportGeneralIssue(
                activity.lifecycleScope,
                "Playlist ${playlist.uuid} has no music links!",
                AppIssueType.UNKNOWN
            )
        }
    }

    /**
     * If the URL fails to parse, the failure is logged and no launch happens.
     */
    private fun openAppleMusicApp(activity: Activity, playlistUrl: String) {
        val uri: Uri
        try {
            uri = Uri.parse(playlistUrl)
        } catch (e: Exception) {
            // Something isn't right, but not worth crashing over
            Lg.e("Bad URL: $playlistUrl")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri

        // The session log goes out only when a host activity and a logged-in profile exist, and it
        // is sent before the launch.
        hostActivity?.let {
            // Log
            ProfileUtil.getProfile()?.loginToken?.let { loginToken ->
                ReportingRoutes.sendAppSessionLog(
                    it.lifecycleScope,
                    loginToken,
                    EventType.BUSINESS_PLAYLIST
                )
            }
        }
        activity.startActivity(intent)
    }

    private fun openSpotifyApp(activity: Activity, playlistUri: String) {
        val packageManager: PackageManager = activity.packageManager
        val uri: Uri
        try {
            uri = Uri.parse(playlistUri)
        } catch (e: Exception) {
            // Something isn't right, but not worth crashing over
            Lg.e("Bad URI: $playlistUri")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri

        // Indicates this app navigated the user
        intent.putExtra(
            Intent.EXTRA_REFERRER,
            Uri.parse("android-app://" + activity.packageName)
        )
        // Any exception from logging or launching, such as no app handling the Spotify URI, yields
        // false and falls back to the store.
        val installStatus = try {
            hostActivity?.let {
                // Log
                ProfileUtil.getProfile()?.loginToken?.let { loginToken ->
                    ReportingRoutes.sendAppSessionLog(
                        it.lifecycleScope,
                        loginToken,
                        EventType.BUSINESS_PLAYLIST
                    )
                }
            }
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
        if (!installStatus) {
            tryInstallSpotify(activity)
        }
    }

    /**
     * Tries the Play Store app's market link first. If no activity handles it, the same listing
     * opens on the web. Other exceptions from the first attempt are only logged.
     */
    private fun tryInstallSpotify(activity: Activity) {
        try {
            var uri: Uri = Uri.parse("market://details").buildUpon()
                .appendQueryParameter("id", SPOTIFY_PACKAGE)
                .build()
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e1: ActivityNotFoundException) {
            var uri: Uri = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id", SPOTIFY_PACKAGE)
                .build()
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            Lg.e(e.message ?: "Exception thrown trying to open Play Store")
        }
    }
}
