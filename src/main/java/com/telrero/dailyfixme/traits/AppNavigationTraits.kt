/*
 * Drives a container activity's bottom navigation: it wires touch and click handling onto each
 * NavButtonConfig, keeps a glowing highlight icon in step with the pressed or selected button, and
 * pushes the fragment for a Page onto the host. Implementers hold the shared state and supply
 * buildPageConfig. buildNavigationOnViewSet has to run first, because it fills glowingIcons and
 * the initial selection that setGlowTo reads. Glow and selection change only after a push actually
 * happens, and a survey may follow it.
 */
package com.telrero.dailyfixme.traits

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.telrero.dailyfixme.api.routes.SurveyRoutes
import com.telrero.dailyfixme.enums.SurveyPage
import com.telrero.dailyfixme.scenes.articlelist.ArticleListFragment
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.isPreventingNavigation
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import com.telrero.dailyfixme.scenes.playlists.PlaylistsFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.survey.SurveyFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.gone

/**
 * Duration in milliseconds, used for both fade-in and fade-out.
 */
private const val ICON_FADE_DURATION = 200L

interface AppNavigationTraits {
  /**
   * Only the click listener checks this; while it is false, touches still move the glow but
   * nothing navigates.
   */
  var navigationEnabled: Boolean
  var lastBlockedNavigation: NavButtonConfig?
  var lastSelectedButton: NavButtonConfig?
  var glowingIcons: List<View>
  /**
   * This is false while a fade-in runs; during that time setGlowTo hides the previous selection's
   * glow at once.
   */
  var isDoneAnimatingGlow: Boolean

  @SuppressLint("ClickableViewAccessibility")
  fun buildNavigationOnViewSet(host: ContainerAbstract, linkages: List<NavButtonConfig>, isArticlesEnabled: Boolean) {
    // Selection starts on QUOTES; if no linkage has that page, it stays null and setGlowTo ignores
    // it.
    lastSelectedButton = linkages.find { it.page == Page.QUOTES }

    val varGlowingIcons = mutableListOf<View>()
    linkages.forEach { config ->
      when (config.page) {
        Page.BUSINESS_COMMUNICATION -> {
          // BUSINESS_COMMUNICATION and ARTICLES exclude each other, so exactly one of the two
          // containers is visible.
          config.clickableContainer.isVisible = !isArticlesEnabled
        }

        Page.ARTICLES -> {
          config.clickableContainer.isVisible = isArticlesEnabled
        }

        else -> {}
      }

      val container = config.clickableContainer
      config.glowingIcon?.let { glowingIcon ->
        varGlowingIcons.add(glowingIcon)
      }
      // Each button's listener has its own flag, and it turns true once the pointer leaves the
      // view during a gesture, so the reset fires only once.
      var isHoveredOut = false

      container.setOnTouchListener { v: View, event: MotionEvent ->
        when (event.action) {
          // A release inside the view restores the selected glow; the click listener then
          // navigates and moves the glow to this button.
          MotionEvent.ACTION_UP -> {
            if (!isHoveredOut) {
              setGlowTo(lastSelectedButton)
            }
          }
          // Example with screen coordinates: a 50x40 view at (100,200) spans x 100..150 and y
          // 200..240, so rawX 160 counts as outside.
          MotionEvent.ACTION_MOVE -> {
            val my_view = v
            val location = IntArray(2)
            my_view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + my_view.width
            val bottom = top + my_view.height
            val x = event.rawX
            val y = event.rawY
            // detect when the finger/mouse cursor moves outside the bounds of the view
            // we reset the glow state to match the last selected button
            if (x < left || x > right || y < top || y > bottom) {
              if (!isHoveredOut) {
                isHoveredOut = true
                setGlowTo(lastSelectedButton)
              }
            }
          }
          else -> {
            // Other actions, such as ACTION_DOWN, start a fresh gesture that previews this
            // button's glow.
            isHoveredOut = false
            setGlowTo(config)
          }
        }

        // return false so that the click listener still receives the event
        false
      }

      container.setOnClickListener {
        if (!navigationEnabled) return@setOnClickListener
        lastBlockedNavigation = null
        navigateTo(host, config)
      }
    }

    glowingIcons = varGlowingIcons
  }

  fun buildPageConfig(page: Page): NavButtonConfig

  fun navigateTo(host: ContainerAbstract, item: Page) {
    navigateTo(host, buildPageConfig(item))
  }

  fun navigateTo(host: ContainerAbstract, item: NavButtonConfig) {
    // The when must cover every Page, so a new Page value needs a fragment here.
    val fragment: ContainableFragment = when (item.page) {
      Page.BUSINESS_COMMUNICATION -> DrawerFragment()
      Page.ARTICLES -> ArticleListFragment()
      Page.PLAYLISTS -> PlaylistsFragment()
      Page.QUOTES -> QuotesScreenFragment()
      Page.HABITS -> HabitsMoodSelectionFragment()
      Page.NOTICEBOARD -> BodyAndMindFragment()
    }
    // This callback runs only if the push happens.
    navigateTo(host, fragment) {
      setGlowTo(item)
      lastSelectedButton = item
      SurveyRoutes.survey?.let { survey ->
        if (item.page != Page.QUOTES && SurveyRoutes.showSurvey(SurveyPage.find(item.page))) {
          navigateTo(host, SurveyFragment(survey)) {

          }
        }
      }
    }
  }

  private fun navigateTo(ca: ContainerAbstract, fragment: ContainableFragment, function: (() -> Unit)) {
    val topFragment = topFragment(ca)
    // Matching by class: tapping Playlists while a PlaylistsFragment is on top changes nothing,
    // not even the glow.
    if (topFragment?.javaClass == fragment.javaClass) {
      // same fragment, do nothing
      return
    }
    if (topFragment is ContainableFragment && topFragment.isPreventingNavigation) {
      // The push and callback run only if the blocking fragment invokes this lambda.
      topFragment.onNavigationWasPrevented {
        ca.pushFragment(fragment, FragmentTransition.Factory.withCrossFade())
        function()
      }
    } else {
      ca.pushFragment(fragment, FragmentTransition.Factory.withCrossFade())
      function()
    }
  }

  private fun setGlowTo(config: NavButtonConfig?) {
    if (config == null) return
    val glowingIcon = config.glowingIcon ?: return

    // fade out the last selected icon as we fade in the target icon
    if (!isDoneAnimatingGlow) {
      lastSelectedButton?.glowingIcon?.gone()
    }

    // fade out all non-target icons that are still shown
    glowingIcons.forEach { itemView ->
      if (itemView != glowingIcon && itemView.visibility != View.GONE && itemView.alpha > 0.9f) {
        itemView.alpha = 1f
        itemView.animate().apply {
          cancel()
          alpha(0f)
          duration = ICON_FADE_DURATION
          withEndAction {
            // Setting GONE lets the check below fade this icon back in later.
            itemView.visibility = View.GONE
          }
          start()
        }
      }
    }

    // fade-in the target glow icon
    if (glowingIcon.visibility == View.GONE) {
      glowingIcon.visibility = View.VISIBLE
      glowingIcon.alpha = 0f
      glowingIcon.animate().apply {
        cancel()
        isDoneAnimatingGlow = false
        alpha(1f)
        duration = ICON_FADE_DURATION
        withEndAction {
          isDoneAnimatingGlow = true
        }
        start()
      }
    }
  }

  fun updateUnreadNoticeCount(unreadNoticesCount: Int)

  private fun topFragment(ca: ContainerAbstract): Fragment? {
    return ca.supportFragmentManager.fragments.run {
      // The last fragment in the manager's list is treated as the top one; the result is null when
      // the list is empty.
      if (isEmpty()) null else get(size - 1)
    }
  }
}
