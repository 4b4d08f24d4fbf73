/*
 * Opens the theme selector from Settings as the personal account ZOE and exercises the promo code
 * screen and the premium offer. Three attempts are sent from AddPromoCodeFragment. An empty field
 * gives a local message, and an unknown code gives the server's message. A known code padded with
 * spaces returns to the selector with the company theme added. Both the server state and
 * ThemeUtil.promoThemes are checked, so the code is saved to the employee and held on the device.
 */
package com.telrero.dailyfixme.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.scenes.aboutus.AddPromoCodeFragment
import com.telrero.dailyfixme.scenes.aboutus.ThemeSelectorFragment
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.utils.ThemeUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Themes for personal users: a promo code unlocks its company's theme; the rest needs premium. */
@RunWith(RobolectricTestRunner::class)
class ThemesTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun openThemes(): android.app.Activity {
        val container = openSettings(ZOE)
        Host.tap(container, R.id.settings_themes_button)
        Host.settle { Host.topFragment(container) is ThemeSelectorFragment }
        return container
    }

    @Test
    fun aPromoCodeUnlocksItsThemeAndAWrongOneShowsTheServersMessage() {
        val container = openThemes()
        Host.tap(container, R.id.add_new_button)
        Host.settle { Host.topFragment(container) is AddPromoCodeFragment }
        val error = container.findViewById<TextView>(R.id.error_message)

        Host.tap(container, R.id.done_button)
        // With nothing typed, the error is the app's own string resource.
        assertEquals(container.getString(R.string.pt_enter_new_promo_before_sending), error.text.toString())

        Host.type(container, R.id.code_input, "MOONRISE")
        Host.tap(container, R.id.done_button)
        // This error text is the server's, so it is compared as a literal.
        Host.settle { error.text.toString() == "This promo code is not valid." }

        // Surrounding spaces and lower case must still match the code.
        Host.type(container, R.id.code_input, " sunrise-cafe ")
        Host.tap(container, R.id.done_button)
        Host.settle { Host.topFragment(container) is ThemeSelectorFragment }
        assertEquals(listOf("Sunrise Cafe"), ThemeUtil.promoThemes.map { it.companyName })
        val zoe = server.state.find("employees", "e3000000-0000-4000-8000-000000000002")!!
        assertEquals(listOf("d3000000-0000-4000-8000-000000000001"), zoe["promoThemeUuids"])
        // listed after the stock themes
        val list = container.findViewById<RecyclerView>(R.id.theme_selector_recycler)
        // The selector lists every StockTheme plus the one promo theme.
        Host.settle { list.adapter!!.itemCount == StockTheme.values().size + 1 }
    }

    @Test
    fun freeUsersAreOfferedPremiumToUnlockAllThemes() {
        val container = openThemes()
        // ZOE has no premium, so the unlock-all button shows.
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.theme_unlock_all_button).visibility)
        Host.tap(container, R.id.theme_unlock_all_button)
        Host.settle { Host.topFragment(container) is GetPremiumFragment }
    }
}
