/*
 * Groups a navigation page with its tappable view and an optional icon view.
 */
package com.telrero.dailyfixme.traits

import android.view.View

class NavButtonConfig(
    internal val page: Page,
    internal val clickableContainer: View,
    internal val glowingIcon: View?
)
