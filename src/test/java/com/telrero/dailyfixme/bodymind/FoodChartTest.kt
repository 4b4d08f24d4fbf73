/*
 * Follows the Food category of Body & Mind in Robolectric against a StandInServer restarted for
 * every test. A nutrition disclaimer must be accepted before the Food subcategory opens. The test
 * then goes from the food chart to one item's details, and from the details to the linked recipe.
 * It finally backs out step by step, checking that each fragment comes back with its content.
 */
package com.telrero.dailyfixme.bodymind

import android.view.View
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.bodyandminddetails.BodyAndMindDetailsFragment
import com.telrero.dailyfixme.scenes.bodyandmindfoodcharts.BodyAndMindFoodChartFragment
import com.telrero.dailyfixme.scenes.bodyandmindsubcategory.BodyAndMindSubcategoryFragment
import com.telrero.dailyfixme.scenes.bodyandmindsubcategory.dialog.NutritionDisclaimerFragmentDialog
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The nutrition disclaimer, food charts and a chart's linked recipe, and back to the charts. */
@RunWith(RobolectricTestRunner::class)
class FoodChartTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun acceptDisclaimerOpenChartAndRecipe() {
        val container = Host.signIn()
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Food") }
        tapRow(container, "Food")
        var disclaimer: NutritionDisclaimerFragmentDialog? = null
        settleOn(container) {
            // The disclaimer is a dialog fragment, so it is found in the activity's fragment
            // manager rather than as the top fragment, and the condition holds only once its
            // dialog is showing.
            disclaimer = container.supportFragmentManager.fragments.filterIsInstance<NutritionDisclaimerFragmentDialog>().firstOrNull()
            disclaimer?.dialog?.isShowing == true
        }
        // requireView fails if the dialog fragment has no view yet.
        val dialogView = disclaimer!!.requireView()
        // Continue only works once the agreement is switched on
        assertFalse(dialogView.findViewById<View>(R.id.continueBtn).isEnabled)
        // Switching the agreement on is what lets the Continue tap go through.
        Host.tap(dialogView.findViewById<View>(R.id.agreementSwitch))
        Host.tap(dialogView.findViewById<View>(R.id.continueBtn))
        // Accepting opens the Food subcategory screen, which lists the Food Chart row.
        settleOn(container) { Host.topFragment(container) is BodyAndMindSubcategoryFragment && shows(container, "Food Chart") }

        tapRow(container, "Food Chart")
        settleOn(container) { Host.topFragment(container) is BodyAndMindFoodChartFragment && shows(container, "Oats") }
        tapRow(container, "Oats")
        // The item's details screen shows its energy per 100 g.
        settleOn(container) { Host.topFragment(container) is BodyAndMindDetailsFragment && shows(container, "389 kcal per 100 g") }
        // The recipe link opens the linked post in NoticeDetailFragment.
        Host.tap(container, R.id.recipe_link_container)
        settleOn(container) { Host.topFragment(container) is NoticeDetailFragment && shows(container, "Overnight oats") }
        assertTrue(shows(container, "Oats, milk and berries, left in the fridge overnight."))

        // back from the recipe and the chart, the food chart lists its items again
        container.onBackPressed()
        settleOn(container) { Host.topFragment(container) is BodyAndMindDetailsFragment }
        // The second back press leaves the details screen, and the chart lists its items again.
        container.onBackPressed()
        settleOn(container) { Host.topFragment(container) is BodyAndMindFoodChartFragment && shows(container, "Oats") }
    }
}
