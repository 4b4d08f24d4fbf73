/*
 * Shares seeded accounts and navigation helpers among the settings tests. openSettings signs in,
 * waits for the quotes screen and taps its settings button. openGetPremium builds on it, opening
 * Go Premium and picking the monthly card.
 */
package com.telrero.dailyfixme.settings

import android.widget.TextView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import dailyfixme.host.Host

/** Seeded accounts of this area (seed/settings.json): a Kaisol employee, two personal users. */
val KAISOL = "KS-KAI" to "reef-2024"
/**
 * Each account is a pair whose first element is the access code, as Host.signIn and
 * Host.STAFF.first are used elsewhere.
 */
val ZOE = "ZH-ZOE" to "lark-2024"
val AVA = "AV-AVA" to "fern-2024"

/** Signs in and opens Settings with the quotes screen's settings button. */
fun openSettings(account: Pair<String, String>): LoggedInContainerActivity {
    val container = Host.signIn(account)
    Host.settle { Host.topFragment(container) is QuotesScreenFragment }
    Host.tap(container, R.id.qs_home_button)
    Host.settle { Host.topFragment(container) is SettingsFragment }
    return container
}

/** Signs in, opens Go Premium from Settings and picks the monthly subscription. */
fun openGetPremium(account: Pair<String, String>): LoggedInContainerActivity {
    val container = openSettings(account)
    Host.tap(container, R.id.settings_go_premium_button)
    Host.settle { Host.topFragment(container) is GetPremiumFragment }
    // The price text stays blank until it is filled in, so the card is tapped only after the
    // monthly price shows.
    Host.settle { container.findViewById<TextView>(R.id.prem_monthly_price).text.isNotBlank() }
    Host.tap(container, R.id.prem_monthly_price_card)
    return container
}
