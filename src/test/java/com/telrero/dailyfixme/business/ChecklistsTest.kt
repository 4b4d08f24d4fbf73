package com.telrero.dailyfixme.business

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.checklists.ChecklistsFragment
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistsAddEditFragment
import com.telrero.dailyfixme.scenes.checkliststemplates.ChecklistTemplatesFragment
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J57–J58: checklists, from the business drawer. */
@RunWith(RobolectricTestRunner::class)
class ChecklistsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun liamsPart(task: String) = (server.state.find("checklists", "c2000000-0000-4000-8000-000000000001")!!["items"] as List<Map<String, Any?>>)
        .first { it["details"] == task }.let { item -> (item["itemMembers"] as List<Map<String, Any?>>).first { it["employeeUuid"] == BusinessScreens.LIAM } }

    /** J57: staff tick a task of an active checklist, then look at the completed ones. */
    @Test
    fun staffTickATaskAndSeeCompletedChecklists() {
        val container = Host.signIn(Host.STAFF)
        val checklists = BusinessScreens.openDrawerItem(container, "Checklists") as ChecklistsFragment
        val list = checklists.requireView().findViewById<RecyclerView>(R.id.recycler_view_checklists)
        val card = BusinessScreens.rowWithText(list, "Workshop opening checks")
        assertFalse("Quarterly fire drill" in BusinessScreens.rowTexts(list))
        Host.tap(card.findViewById<View>(R.id.cardview_checklist))
        val tasks = card.findViewById<RecyclerView>(R.id.recycler_tasks)
        Host.tap(BusinessScreens.rowWithText(tasks, "Check the compressor"))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { liamsPart("Check the compressor")["isCompleted"] == true }

        Host.tap(container, R.id.button_completed)
        BusinessScreens.rowWithText(list, "Quarterly fire drill")
        Host.settle { "Workshop opening checks" !in BusinessScreens.rowTexts(list) }
    }

    /** J58: the owner creates a personal checklist, first without a title (the form says so). */
    @Test
    fun ownerCreatesAChecklistWithATask() {
        val container = Host.signIn(Host.OWNER)
        val checklists = BusinessScreens.openDrawerItem(container, "Checklists") as ChecklistsFragment
        val list = checklists.requireView().findViewById<RecyclerView>(R.id.recycler_view_checklists)
        BusinessScreens.rowWithText(list, "Workshop opening checks")
        Host.tap(container, R.id.button_add_checklist)
        Host.settle { Host.topFragment(container) is ChecklistTemplatesFragment }
        Host.tap(container, R.id.card_add_checklist)
        Host.settle { Host.topFragment(container) is ChecklistsAddEditFragment }
        val form = Host.topFragment(container)!!.requireView()

        // a new checklist starts with one empty task
        val tasks = form.findViewById<RecyclerView>(R.id.recycler_tasks)
        var task: EditText? = null
        Host.settle { task = (0 until tasks.childCount).firstNotNullOfOrNull { tasks.getChildAt(it).findViewById<EditText>(R.id.input_checklist_details) }; task != null }
        task!!.setText("Paint the bollards")
        Host.tap(form.findViewById<View>(R.id.text_due_date))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.tap(form.findViewById<View>(R.id.button_save_checklist))
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.text_error_no_title).visibility)

        Host.type(container, R.id.input_checklist_title, "Quay upkeep")
        Host.tap(form.findViewById<View>(R.id.button_save_checklist))
        Host.settle { Host.topFragment(container) is DrawerFragment }
        val saved = server.state.table("checklists").single { it["title"] == "Quay upkeep" }
        assertEquals("personal", saved["type"])
        assertEquals(listOf(BusinessScreens.EMMA), saved["members"])
        BusinessScreens.rowWithText(list(container), "Quay upkeep")
    }

    private fun list(container: com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity): RecyclerView {
        Host.settle { BusinessScreens.content(container) is ChecklistsFragment }
        return BusinessScreens.content(container)!!.requireView().findViewById(R.id.recycler_view_checklists)
    }
}
