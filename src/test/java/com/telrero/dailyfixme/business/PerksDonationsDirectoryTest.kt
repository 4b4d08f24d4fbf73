/*
 * Tests the perks, donations and directory screens reached from the business drawer, signed in as
 * staff against a StandInServer under Robolectric. Perks and donations share a layout of included
 * rows, whose image-only tiles firstTile reaches by position. Detail screens are checked for their
 * titles, for the click records the server logs and for the intents they start for websites,
 * donations and mail. The directory tests wait for the container's isDirectoryHaveLoaded flag
 * before using the drawer, and they cover listing, searching, letter filtering and the company
 * setting that removes the directory.
 */
package com.telrero.dailyfixme.business

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.DirectoryAdapter
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.directory.DirectoryFragment
import com.telrero.dailyfixme.scenes.directory.detail.DirectoryDetailFragment
import com.telrero.dailyfixme.scenes.directory.filter.DirectoryFilterFragment
import com.telrero.dailyfixme.scenes.donation.DonationDetailFragment
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import com.telrero.dailyfixme.scenes.perk.PerkDetailFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The company directory, perks and donations, from the business drawer. */
@RunWith(RobolectricTestRunner::class)
class PerksDonationsDirectoryTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /** The first tile of a perk row (the tiles show images only). */
    private fun firstTile(container: LoggedInContainerActivity, row: Int): View {
        val list = container.findViewById<View>(row).findViewById<RecyclerView>(R.id.perkRecycler)
        Host.settle { list.childCount > 0 }
        return list.getChildAt(0)
    }

    /** The running perks, a perk's detail, copying its code and opening its website. */
    @Test
    fun staffOpensAPerkCopiesItsCodeAndVisitsTheWebsite() {
        val container = Host.signIn(Host.STAFF)
        BusinessScreens.openDrawerItem(container, "Perks")
        val general = container.findViewById<View>(R.id.include_me_app_perk)
        // The count text loads asynchronously, so the first row is waited for and the second is
        // read once it has appeared.
        Host.settle { "1 available" in Host.visibleTexts(general) }
        assertTrue("1 available" in Host.visibleTexts(container.findViewById(R.id.include_gifted_app_perk)))

        Host.tap(firstTile(container, R.id.include_me_app_perk).findViewById<View>(R.id.perk_card_view))
        Host.settle { Host.topFragment(container) is PerkDetailFragment }
        assertEquals("Harbour Coffee", BusinessScreens.text(container.findViewById(R.id.perk_detail_fragment), R.id.perkTitle))
        // Opening the detail logs a perkClicks record for this perk and this user.
        Host.settle { server.state.table("perkClicks").any { it["perkUuid"] == "a1000000-0000-4000-8000-000000000001" && it["employeeUuid"] == BusinessScreens.LIAM } }

        Host.tap(container, R.id.copyCode)
        val clipboard = container.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("QUAY2FOR1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The code goes to the clipboard, and a toast confirms it.
        assertEquals(container.getString(R.string.perk_toast_code), ShadowToast.getTextOfLatestToast())

        Host.tap(container, R.id.websiteCardView)
        // nextStartedActivity takes the intent the tap started from Robolectric's queue, and it
        // must be a view intent for the perk's site.
        val web = shadowOf(container).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://harbour-coffee.example/", web.dataString)
    }

    /** The organisations shown to employees, one's detail and its donate link. */
    @Test
    fun staffOpensAnOrganisationAndItsDonateLink() {
        val container = Host.signIn(Host.STAFF)
        BusinessScreens.openDrawerItem(container, "Donations")
        val own = container.findViewById<View>(R.id.include_me_app_perk)
        // the clients-only organisation is not offered to staff
        Host.settle { "1 available" in Host.visibleTexts(own) }
        assertTrue("1 available" in Host.visibleTexts(container.findViewById(R.id.includebusiness_owner_perk)))

        // Here the tile's image is tapped rather than its card.
        Host.tap(firstTile(container, R.id.include_me_app_perk).findViewById<View>(R.id.perk_img))
        Host.settle { Host.topFragment(container) is DonationDetailFragment }
        assertEquals("Sea Rescue", BusinessScreens.text(container.findViewById(R.id.donation_detail_fragment), R.id.donation_title))
        Host.tap(container, R.id.donate_btn)
        val page = shadowOf(container).nextStartedActivity
        assertEquals("https://sea-rescue.example/donate", page.dataString)
        // The click record may be written after the link opens, so it is waited for.
        Host.settle { server.state.table("donationClicks").any { it["donationUuid"] == "a2000000-0000-4000-8000-000000000001" } }
    }

    /** The directory lists the company's current contacts, searches them and mails one. */
    @Test
    fun staffSearchesTheDirectoryAndMailsAContact() {
        val container = Host.signIn(Host.STAFF)
        // The directory loads after sign-in, so the drawer is opened only once the container
        // reports it loaded.
        Host.settle { container.isDirectoryHaveLoaded }
        val directory = BusinessScreens.openDrawerItem(container, "Directory") as DirectoryFragment
        val list = directory.requireView().findViewById<RecyclerView>(R.id.directory_recycler_view)
        BusinessScreens.rowWithText(list, "Bosun Supplies")
        // an expired contact is not listed
        assertEquals(listOf("Bosun Supplies", "Harbour office"),
            (list.adapter as DirectoryAdapter).groupedBusinessContacts.filter { !it.isHeader }.map { it.title })

        // The lower-case query has to match the capitalised title.
        Host.type(container, R.id.search, "harb")
        Host.settle { BusinessScreens.rowTexts(list).let { "Harbour office" in it && "Bosun Supplies" !in it } }
        Host.tap(BusinessScreens.rowWithText(list, "Harbour office").findViewById<View>(R.id.directory_card_view))
        Host.settle { Host.topFragment(container) is DirectoryDetailFragment }
        Host.tap(container, R.id.emailCardView)
        val mail = shadowOf(container).nextStartedActivity
        // The mail intent is a SENDTO with a mailto URI for the contact's address.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:harbour@quay.example", mail.dataString)
    }

    /** The A–Z filter screen offers the letters that have contacts; picking one lists only its contacts. */
    @Test
    fun staffFiltersTheDirectoryByALetter() {
        val container = Host.signIn(Host.STAFF)
        Host.settle { container.isDirectoryHaveLoaded }
        val directory = BusinessScreens.openDrawerItem(container, "Directory") as DirectoryFragment
        BusinessScreens.rowWithText(directory.requireView().findViewById(R.id.directory_recycler_view), "Bosun Supplies")
        Host.tap(container, R.id.filter_directory)
        Host.settle { Host.topFragment(container) is DirectoryFilterFragment }
        val letters = container.findViewById<RecyclerView>(R.id.alphabet_filter_recycler_view)
        // Picking a letter and then closing the filter returns to the directory, which must then
        // list only the contacts under that letter.
        Host.tap(BusinessScreens.rowWithText(letters, "H").findViewById<View>(R.id.alphabet_card_view))
        Host.tap(container, R.id.close_filter)
        Host.settle { Host.topFragment(container) !is DirectoryFilterFragment }
        // The recycler is looked up again on the container after the filter screen closes.
        val list = container.findViewById<RecyclerView>(R.id.directory_recycler_view)
        Host.settle { BusinessScreens.rowTexts(list).let { "Harbour office" in it && "Bosun Supplies" !in it } }
    }

    /** A company without the directory: the server answers 403 and the drawer offers no directory. */
    @Test
    fun theDirectoryIsHiddenWhenTheServerRefusesIt() {
        // The company record is changed in the server state before sign-in, so the app's first
        // contacts request already sees hasDirectory set to false.
        server.state.find("companies", "5f1c2a8e-0c2d-4f7a-9a51-3d2b7c9e1a01")!!["hasDirectory"] = false
        val container = Host.signIn(Host.STAFF)
        // Waiting for the contacts request in the server log and then calling Host.run(500) gives
        // the app time to handle the answer before the drawer is opened.
        Host.settle { "GET /businessContacts/mobile" in server.log }
        Host.run(500)
        Host.tap(container, R.id.nav_business)
        Host.settle { Host.topFragment(container) is DrawerFragment }
        val items = (Host.topFragment(container) as DrawerFragment).requireView().findViewById<RecyclerView>(R.id.drawer_recycler)
        // Finding Perks, scrolling if needed, shows that the drawer items are bound before
        // Directory is checked to be absent and the loaded flag to be false.
        BusinessScreens.rowWithText(items, "Perks", scroll = true)
        assertFalse("Directory" in BusinessScreens.rowTexts(items))
        assertFalse(container.isDirectoryHaveLoaded)
    }
}
