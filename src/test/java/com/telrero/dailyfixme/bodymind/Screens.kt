/*
 * Shared helpers that the Body & Mind tests use to read and tap the screen and to set up media
 * playback. Lookups walk the activity's decor view and count only visible views. settleOn wraps
 * Host.settle so that a timeout also reports what the screen and its dialogs show. mediaService
 * must run before a screen binds MediaPlayerService, since it registers the service's binder for
 * that bind. mediaNotification and mediaNotificationIntent read what the service then posts.
 */
package com.telrero.dailyfixme.bodymind

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.widgets.DfmToolbar
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerService
import dailyfixme.host.Host
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Whether a visible view of the activity shows [text]. */
fun shows(activity: Activity, text: String) = Host.visibleTexts(activity.window.decorView).contains(text)

/** The visible text view that shows [text]. */
fun textView(activity: Activity, text: String): TextView {
    // A depth-first search that skips a hidden view together with all its children, so text inside
    // a hidden layout never matches. The first match in child order wins.
    fun find(view: View): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // The error lists the visible texts, so a failed lookup shows what was on screen instead.
    return find(activity.window.decorView) ?: throw AssertionError("no \"$text\" on screen: ${Host.visibleTexts(activity.window.decorView)}")
}

/** Host.settle, and on a timeout the texts on screen. */
fun settleOn(activity: Activity, done: () -> Boolean) = try { Host.settle(done = done) } catch (e: AssertionError) {
    // Adds the texts of every dialog fragment under the top fragment, since a dialog draws in its
    // own window, which the activity's decor view search does not reach.
    throw AssertionError("${e.message}; on screen: ${Host.visibleTexts(activity.window.decorView)}; dialog: " +
        "${Host.topFragment(activity)?.childFragmentManager?.fragments?.mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let(Host::visibleTexts) }}")
}

/** Taps the row of a list that shows [text]. */
fun tapRow(activity: Activity, text: String) = Host.tap(textView(activity, text).rootRow())

/** The top screen's "Recently added" section [sectionId] shows, [newest] first; its "View all" opens a list of that name. */
fun viewAllRecentlyAdded(activity: Activity, sectionId: Int, newest: String): Fragment {
    val screen = Host.topFragment(activity)!!
    val section = screen.requireView().findViewById<View>(sectionId)
    val items = section.findViewById<RecyclerView>(R.id.notice_recycler)
    val title = activity.getString(R.string.recently_added)
    // Waits until the section is shown and its first row contains newest, which also checks the
    // newest-first order.
    settleOn(activity) { section.isShown && items.childCount > 0 && newest in Host.visibleTexts(items.getChildAt(0)) }
    // Checked again after the wait, so a section that hides itself again after loading fails here.
    if (!section.isShown || title !in Host.visibleTexts(section)) throw AssertionError("the recently added section was hidden once shown")
    Host.tap(section.findViewById(R.id.open_list_button))
    // Waits for a top fragment other than screen that shows newest.
    settleOn(activity) { Host.topFragment(activity) != screen && shows(activity, newest) }
    val list = Host.topFragment(activity)!!
    assertEquals(title, list.requireView().findViewById<DfmToolbar>(R.id.toolbar).heading)
    return list
}

/** The row of a list that holds this view. */
fun View.rootRow(): View {
    var view: View = this
    // Climbs parents until the next parent is a RecyclerView, making the view a direct row, or is
    // not a View at all. Outside a list it therefore returns the topmost view.
    while (view.parent is View && view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
    return view
}

/**
 * What the device does for the media screens: it creates MediaPlayerService when the app binds it
 * (handing its binder over), and its media engine knows how long each file plays.
 */
fun mediaService(): MediaPlayerService {
    // Every file reports a 2,000 ms duration and no preparation delay, so players can prepare and
    // play at once.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.setupService(MediaPlayerService::class.java)
    // Binding to this component now yields the binder of the service created above, so the app and
    // the test work on one instance.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaPlayerService::class.java), service.onBind(null))
    return service
}

/** The media notification that MediaPlayerService posts while it plays. */
fun mediaNotification(activity: Activity): android.app.Notification =
    shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))
        .getNotification(com.telrero.dailyfixme.enums.FragmentInstruction.MEDIA_PLAYER.notificationId)
        ?: throw AssertionError("no media notification")

/** The intent that tapping the media notification opens. */
fun mediaNotificationIntent(activity: Activity): android.content.Intent = shadowOf(mediaNotification(activity).contentIntent).savedIntent
