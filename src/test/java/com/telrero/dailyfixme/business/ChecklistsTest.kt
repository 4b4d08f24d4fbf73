package com.telrero.dailyfixme.business

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.enums.ChecklistPriority
import com.telrero.dailyfixme.scenes.checklists.ChecklistUserMemberFragment
import com.telrero.dailyfixme.scenes.checklists.ChecklistsFragment
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistType
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistsAddEditFragment
import com.telrero.dailyfixme.scenes.checklistsaddmembers.ChecklistsTeamMembersFragment
import com.telrero.dailyfixme.scenes.checkliststemplates.ChecklistTemplateViewAllFragment
import com.telrero.dailyfixme.scenes.checkliststemplates.ChecklistTemplatesFragment
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistsViewFragment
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

/** Checklists, from the business drawer. */
@RunWith(RobolectricTestRunner::class)
class ChecklistsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Reads the stored checklist with that fixed UUID and takes its first item whose details equal
     * task. It then returns Liam's entry in that item's itemMembers, and throws if the checklist,
     * the task or the entry is missing. It reads server state anew on every call, so it can be
     * polled inside a wait.
     */
    @Suppress("UNCHECKED_CAST")
    private fun liamsPart(task: String) = (server.state.find("checklists", "c2000000-0000-4000-8000-000000000001")!!["items"] as List<Map<String, Any?>>)
        .first { it["details"] == task }.let { item -> (item["itemMembers"] as List<Map<String, Any?>>).first { it["employeeUuid"] == BusinessScreens.LIAM } }

    /** Staff view an active checklist with no reminder, tick a task there, see who has done a task, then look at the completed ones. */
    @Test
    fun staffTickATaskAndSeeCompletedChecklists() {
        // Ticking a task as this user is expected to complete Liam's part below, so STAFF acts as
        // the Liam member of this checklist.
        val container = Host.signIn(Host.STAFF)
        val checklists = BusinessScreens.openDrawerItem(container, "Checklists") as ChecklistsFragment
        val list = checklists.requireView().findViewById<RecyclerView>(R.id.recycler_view_checklists)
        val card = BusinessScreens.rowWithText(list, "Workshop opening checks")
        // The fire drill is a completed checklist. It is missing from the active list shown first
        // and appears only under the completed tab.
        assertFalse("Quarterly fire drill" in BusinessScreens.rowTexts(list))
        Host.tap(BusinessScreens.textView(card, container.getString(R.string.view)))
        Host.settle { Host.topFragment(container) is ChecklistsViewFragment }
        val view = Host.topFragment(container)!!.requireView()
        // The reminder is shown as the localised Sunday abbreviation followed by the time.
        assertEquals("${container.getString(R.string.sun)} 9:00 AM", BusinessScreens.text(view, R.id.text_reminder_input))
        BusinessScreens.rowWithText(view.findViewById(R.id.recycler_checklist_people), "Emma Reid")
        val tasks = view.findViewById<RecyclerView>(R.id.recycler_tasks)
        Host.tap(BusinessScreens.rowWithText(tasks, "Check the compressor"))
        // Tapping a task asks for confirmation, and the positive button ticks it. The server copy
        // is then polled until Liam's part reads completed.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { liamsPart("Check the compressor")["isCompleted"] == true }

        // who has done "Unlock the roller door": Emma, not yet Liam
        Host.tap(BusinessScreens.rowWithText(tasks, "Unlock the roller door").findViewById<View>(R.id.userCompletedCardView))
        // Tapping the completed-users card on the roller door row opens the member split for that
        // one task.
        Host.settle { Host.topFragment(container) is ChecklistUserMemberFragment }
        // Emma is listed under completed and Liam under pending, which matches the stored state
        // for the roller door task.
        BusinessScreens.rowWithText(container.findViewById(R.id.completed_member_recycler_view), "Emma Reid")
        BusinessScreens.rowWithText(container.findViewById(R.id.pending_member_recycler_view), "Liam Okafor")

        Host.tap(screen(container).findViewById<View>(R.id.close_button))
        Host.settle { Host.topFragment(container) is ChecklistsViewFragment }
        // btn_checklist_view leads back to the checklists list, and button_completed then switches
        // it to completed checklists.
        Host.tap(container, R.id.btn_checklist_view)
        Host.tap(container, R.id.button_completed)
        BusinessScreens.rowWithText(list(container), "Quarterly fire drill")
        // Polled until the active checklist has left the list shown under the completed tab.
        Host.settle { "Workshop opening checks" !in BusinessScreens.rowTexts(list(container)) }
    }

    /** The owner creates a personal checklist, first without a title (the form says so). */
    @Test
    fun ownerCreatesAChecklistWithATask() {
        val container = Host.signIn(Host.OWNER)
        val checklists = BusinessScreens.openDrawerItem(container, "Checklists") as ChecklistsFragment
        val list = checklists.requireView().findViewById<RecyclerView>(R.id.recycler_view_checklists)
        // Waits until the list has loaded the existing checklist before starting a new one.
        BusinessScreens.rowWithText(list, "Workshop opening checks")
        Host.tap(container, R.id.button_add_checklist)
        Host.settle { Host.topFragment(container) is ChecklistTemplatesFragment }
        // card_add_checklist starts from a blank form rather than from a template.
        Host.tap(container, R.id.card_add_checklist)
        Host.settle { Host.topFragment(container) is ChecklistsAddEditFragment }
        val form = Host.topFragment(container)!!.requireView()

        // a new checklist starts with one empty task
        val tasks = form.findViewById<RecyclerView>(R.id.recycler_tasks)
        var task: EditText? = null
        // Header rows have no details field, so the first child that has one is the empty starting
        // task. The search is polled because rows are bound only after layout.
        Host.settle { task = (0 until tasks.childCount).firstNotNullOfOrNull { tasks.getChildAt(it).findViewById<EditText>(R.id.input_checklist_details) }; task != null }
        task!!.setText("Paint the bollards")
        // Spinner positions are taken to equal enum ordinals, so HIGH.ordinal selects High.
        Host.select((task!!.parent as View).findViewById(R.id.spinner_priority), ChecklistPriority.HIGH.ordinal)
        Host.tap(form.findViewById<View>(R.id.text_due_date))
        // Accepting the date dialog as it opened makes its preselected date the due date.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.tap(form.findViewById<View>(R.id.button_save_checklist))
        // Saving without a title keeps the form open and shows the no-title error under it.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.text_error_no_title).visibility)

        Host.type(container, R.id.input_checklist_title, "Quay upkeep")
        Host.tap(form.findViewById<View>(R.id.button_save_checklist))
        // After a successful save the app goes back to the drawer fragment, and the server row is
        // then looked up by title.
        Host.settle { Host.topFragment(container) is DrawerFragment }
        val saved = server.state.table("checklists").single { it["title"] == "Quay upkeep" }
        assertEquals("personal", saved["type"])
        // The members of a personal checklist are expected to be only the signed-in owner's
        // employee UUID, EMMA.
        assertEquals(listOf(BusinessScreens.EMMA), saved["members"])
        // The single task keeps the High choice, stored as the lowercase string high.
        assertEquals("high", (saved["items"] as List<Map<String, Any?>>).single()["priority"])
        BusinessScreens.rowWithText(list(container), "Quay upkeep")
    }

    /** The owner starts a team checklist from a template (the newest of their checklists comes first) and picks who does it. */
    @Test
    fun ownerCreatesATeamChecklistFromATemplate() {
        val container = Host.signIn(Host.OWNER)
        BusinessScreens.openDrawerItem(container, "Checklists")
        // from the completed tab the active ones are fetched after the completed one, and still the newest comes first
        Host.tap(container, R.id.button_completed)
        BusinessScreens.rowWithText(list(container), "Quarterly fire drill")
        Host.tap(container, R.id.button_add_checklist)
        Host.settle { Host.topFragment(container) is ChecklistTemplatesFragment }
        val templates = screen(container).findViewById<RecyclerView>(R.id.recycler_templates)
        // The first child can exist before its title is bound, so the test waits for a non-empty
        // title before reading it.
        Host.settle { templates.childCount > 0 && BusinessScreens.text(templates.getChildAt(0), R.id.text_title).isNotEmpty() }
        assertEquals("Workshop opening checks", BusinessScreens.text(templates.getChildAt(0), R.id.text_title))
        // Creating from this template fills the add-edit form with the template's tasks.
        Host.tap(templates.getChildAt(0).findViewById<View>(R.id.button_create_from_template))
        Host.settle { Host.topFragment(container) is ChecklistsAddEditFragment }

        Host.tap(screen(container).findViewById<View>(R.id.button_add_people))
        Host.settle { Host.topFragment(container) is ChecklistsTeamMembersFragment }
        // Picking Liam adds him to the checklist's people next to the owner.
        Host.tap(BusinessScreens.rowWithText(screen(container).findViewById(R.id.recycler_people), "Liam Okafor"))
        Host.tap(screen(container).findViewById<View>(R.id.button_save))
        Host.settle { Host.topFragment(container) is ChecklistsAddEditFragment }
        BusinessScreens.rowWithText(screen(container).findViewById(R.id.recycler_checklist_people), "Liam Okafor")
        // each task goes to the checklist's people
        for (task in listOf("Unlock the roller door", "Check the compressor")) {
            // Each task's assign button opens the member picker. Saving it unchanged makes the
            // checklist's people that task's assignees.
            val row = BusinessScreens.rowWithText(screen(container).findViewById(R.id.recycler_tasks), task)
            Host.tap(row.findViewById<View>(R.id.button_assign_task_to))
            Host.settle { Host.topFragment(container) is ChecklistsTeamMembersFragment }
            Host.tap(screen(container).findViewById<View>(R.id.button_save))
            Host.settle { Host.topFragment(container) is ChecklistsAddEditFragment }
        }
        Host.tap(screen(container).findViewById<View>(R.id.text_due_date))
        // As with the personal checklist, the date dialog is accepted as it opened.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.tap(container, R.id.button_save_checklist)
        Host.settle { Host.topFragment(container) is DrawerFragment }
        // The template's own checklist has the same title, so it is excluded by its UUID to leave
        // only the new copy.
        val saved = server.state.table("checklists").single { it["title"] == "Workshop opening checks" && it["uuid"] != "c2000000-0000-4000-8000-000000000001" }
        assertEquals("team", saved["type"])
        // Compared as sets, so the stored order of members doesn't matter.
        assertEquals(setOf(BusinessScreens.LIAM, BusinessScreens.EMMA), (saved["members"] as List<*>).toSet())
    }

    /** The owner regroups a template's tasks: after a drag, a type change, a new priority, an added and a deleted task, each priority still has one header over its tasks. */
    @Test
    fun ownerRegroupsTheTasksOfAChecklist() {
        val container = Host.signIn(Host.OWNER)
        BusinessScreens.openDrawerItem(container, "Checklists")
        Host.tap(container, R.id.button_add_checklist)
        Host.settle { Host.topFragment(container) is ChecklistTemplatesFragment }
        // Starts from the template so the form opens with two tasks under two different
        // priorities.
        val template = BusinessScreens.rowWithText(screen(container).findViewById(R.id.recycler_templates), "Workshop opening checks")
        Host.tap(template.findViewById<View>(R.id.button_create_from_template))
        Host.settle { Host.topFragment(container) is ChecklistsAddEditFragment }
        val tasks = screen(container).findViewById<RecyclerView>(R.id.recycler_tasks)
        // the rows on screen, top down; each as it shows: a header's priority or a task's details
        fun shown() = (0 until tasks.childCount).map { tasks.getChildAt(it) }.filter { tasks.getChildAdapterPosition(it) >= 0 }.sortedBy { it.top }
        // Task rows show their details field. Header rows have none and fall back to the priority
        // text, so a header reads High and a new blank task reads as an empty string.
        fun rows() = shown().map { it.findViewById<EditText>(R.id.input_checklist_details)?.text?.toString() ?: BusinessScreens.text(it, R.id.text_task_priority) }
        fun row(task: String) = shown().first { it.findViewById<EditText>(R.id.input_checklist_details)?.text?.toString() == task }
        // The template starts as two groups: High above the roller door and Medium above the
        // compressor.
        Host.settle { rows() == listOf("High", "Unlock the roller door", "Medium", "Check the compressor") }
        // a task held by its handle: a small first move starts the drag, then it moves by dy and is let go
        fun drag(task: View, dy: Float) {
            // Touches are sent to the list in its own coordinates. The handle's window position
            // minus the list's, plus half the handle's size, gives the handle's centre, and y
            // shifts it down, or up when negative.
            val handle = task.findViewById<View>(R.id.image_rearrange)
            val at = IntArray(2).also { handle.getLocationInWindow(it) }
            val list = IntArray(2).also { tasks.getLocationInWindow(it) }
            fun touch(action: Int, y: Float) = tasks.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                at[0] - list[0] + handle.width / 2f, at[1] - list[1] + handle.height / 2f + y, 0))
            touch(MotionEvent.ACTION_DOWN, 0f)
            // The long click on the handle is what starts the drag. A first move of a quarter of
            // the task's height in dy's direction gets it going, and run(200) lets the list react
            // before the full move.
            handle.performLongClick()
            touch(MotionEvent.ACTION_MOVE, Math.signum(dy) * task.height / 4f)
            Host.run(200)
            // Moving to dy and lifting there drops the task at that offset from where it was
            // picked up.
            touch(MotionEvent.ACTION_MOVE, dy)
            touch(MotionEvent.ACTION_UP, dy)
        }
        // the top task dragged up over the top header stays where it was
        val top = row("Unlock the roller door")
        // dy is minus the task's top plus half its height, so the finger ends near the list's top
        // edge, above the High header.
        drag(top, -(top.top + top.height / 2f))
        Host.settle { rows() == listOf("High", "Unlock the roller door", "Medium", "Check the compressor") }
        // made personal, the tasks keep their headers
        Host.select(screen(container).findViewById(R.id.spinner_checklist_type), ChecklistType.PERSONAL.ordinal)
        // Switching the type to personal hides the add-people button. Waiting on that proves the
        // switch took effect before the rows are checked.
        Host.settle { screen(container).findViewById<View>(R.id.button_add_people).visibility != View.VISIBLE }
        Host.settle { rows() == listOf("High", "Unlock the roller door", "Medium", "Check the compressor") }
        // With No Priority chosen, the compressor moves under a No Priority header, and the Medium
        // header goes because nothing is left under it.
        Host.select(row("Check the compressor").findViewById(R.id.spinner_priority), ChecklistPriority.NO_PRIORITY.ordinal)
        Host.settle { rows() == listOf("High", "Unlock the roller door", "No Priority", "Check the compressor") }
        // a task added after the compressor, then the compressor deleted: the new task keeps its header
        Host.tap(container, R.id.layout_button_insert_add_task)
        Host.settle { rows() == listOf("High", "Unlock the roller door", "No Priority", "Check the compressor", "") }
        // Once the compressor is deleted, the blank task sits directly under the No Priority
        // header.
        Host.tap(row("Check the compressor").findViewById<View>(R.id.button_delete_task))
        Host.settle { rows() == listOf("High", "Unlock the roller door", "No Priority", "") }
        // the top task dragged down one step, past the next header, joins that group
        val moved = row("Unlock the roller door")
        // dy is the No Priority header's height plus half the task's height, so the roller door
        // crosses that header. High then has no tasks and its header goes.
        drag(moved, shown()[2].height + moved.height / 2f)
        Host.settle { rows() == listOf("No Priority", "Unlock the roller door", "") }
    }

    /** The checklists fail to load (no network); once it is back the owner's templates load, and "view all" lists them. */
    @Test
    fun ownerViewsAllTemplatesAfterTheChecklistsFailedToLoad() {
        val container = Host.signIn(Host.OWNER)
        // The working base URL is saved so it can be put back once the failure is showing.
        val online = APIClient.baseUrl
        // Loopback port 1 is expected to refuse connections, so the checklists request fails and
        // the retry button appears.
        APIClient.baseUrl = "http://127.0.0.1:1"
        val checklists = BusinessScreens.openDrawerItem(container, "Checklists")
        Host.settle { checklists.requireView().findViewById<View>(R.id.button_retry).visibility == View.VISIBLE }
        APIClient.baseUrl = online
        Host.tap(container, R.id.button_add_checklist)
        Host.settle { Host.topFragment(container) is ChecklistTemplatesFragment }
        // Polled until the view-all button is visible, since the tap below needs it on screen.
        Host.settle { screen(container).findViewById<View>(R.id.button_view_all_templates).visibility == View.VISIBLE }
        Host.tap(screen(container).findViewById<View>(R.id.button_view_all_templates))
        Host.settle { Host.topFragment(container) is ChecklistTemplateViewAllFragment }
        BusinessScreens.rowWithText(screen(container).findViewById(R.id.recycler_templates), "Quarterly fire drill")
    }

    /**
     * Returns the view of whichever fragment is on top, and throws at !! when there is none.
     */
    private fun screen(container: com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity) = Host.topFragment(container)!!.requireView()

    private fun list(container: com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity): RecyclerView {
        // After a save or a back step the checklists fragment may not yet be the content, so the
        // test waits for it before reading its recycler.
        Host.settle { BusinessScreens.content(container) is ChecklistsFragment }
        return BusinessScreens.content(container)!!.requireView().findViewById(R.id.recycler_view_checklists)
    }
}
