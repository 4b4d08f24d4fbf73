/*
 * Lists the navigation pages; fromButtons pairs a page with its views to build a NavButtonConfig.
 */
package com.telrero.dailyfixme.traits

import android.view.View

enum class Page {
    PLAYLISTS,
    ARTICLES,
    QUOTES,
    HABITS,
    NOTICEBOARD,
    BUSINESS_COMMUNICATION;

    fun fromButtons(clickableContainer: View, glowingIcon: View?): NavButtonConfig {
        return NavButtonConfig(this, clickableContainer, glowingIcon)
    }
}
