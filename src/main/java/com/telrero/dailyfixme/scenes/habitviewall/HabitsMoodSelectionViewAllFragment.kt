/*
 * Shows a full-screen list of either preset or active habits, taken from the activity-scoped
 * HabitViewModel according to the arguments passed to create. setupUI reads those arguments,
 * builds the adapter and, for presets, adds a spinner that filters the list by Daily or Weekly
 * type. The empty-list text is shown or hidden from the list contents or the filter result.
 * Check-in taps from the view holders go to the presenter, and its onHabitCheckIn callback
 * reorders the view model's habits and refreshes the affected row; the other presenter callbacks
 * do nothing.
 */
package com.telrero.dailyfixme.scenes.habitviewall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.HabitViewAllAdapter
import com.telrero.dailyfixme.adapters.viewholders.HabitActiveViewHolder
import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.databinding.HabitsListBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodPresenterImpl
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionPresenter
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionView
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.HabitViewModel

class HabitsMoodSelectionViewAllFragment : ContainableFragment(), HabitsMoodSelectionView,
    HabitActiveViewHolder.OnItemClickListener {

    companion object Factory {
        const val LIST_TITLE = "LIST_TITLE"
        private const val IS_PRESET = "IS_PRESET"
        private const val SHOULD_ALLOW_TO_START = "SHOULD_ALLOW_TO_START"

        /**
         * All three values go into the arguments bundle, and setupUI reads them back, falling back
         * to false when arguments are missing.
         */
        fun create(title: String, isPreset: Boolean, shouldAllowToStart: Boolean) = HabitsMoodSelectionViewAllFragment()
            .apply {
                val args = Bundle()
                args.putString(LIST_TITLE, title)
                args.putBoolean(IS_PRESET, isPreset)
                args.putBoolean(SHOULD_ALLOW_TO_START, shouldAllowToStart)
                arguments = args
            }
    }

    private lateinit var binding: HabitsListBinding
    override val layoutId: Int = R.layout.habits_list
    override val rootLayoutId = R.id.habits_list
    /**
     * The current language selection is kept only when LanguageLoader reports it available and it
     * is not "en"; otherwise the value is null.
     */
    override var languageTagged: String? =
        LanguageChoicesHelper.languageSelection?.let { languageName ->
            if (LanguageLoader.isAvailable(languageName) && languageName != "en") {
                languageName
            } else null
        }

    override val showsNavbar = false
    override val showsAdBanner = false
    override val isRootFragment: Boolean = false

    private var isPreset = false
    private lateinit var listAdapter: HabitViewAllAdapter
    /**
     * The presenter is built with this fragment as its view, so its results come back through the
     * HabitsMoodSelectionView overrides at the end of the class.
     */
    private val presenter: HabitsMoodPresenterImpl = HabitsMoodSelectionPresenter(this)
    /**
     * Because the view model is activity-scoped, the habit lists and the edited-position marker
     * are shared with the other fragments of the hosting activity.
     */
    private val habitViewModel: HabitViewModel by activityViewModels()
    /**
     * Assigned only in onRegainFocus, from the serialized HABIT_EDITED result.
     */
    private var habitDetail: Habit? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        binding =
            DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        // binding is assigned above, before setupUI runs, because setupUI reads its views.
        applyTheme(view)
        setupUI()
        return view
    }

    override fun onRegainFocus(result: Bundle?) {
        super.onRegainFocus(result)
        // If the result is null, has no HABIT_EDITED entry, or does not deserialize into a Habit,
        // habitDetail keeps its previous value.
        result?.getString("HABIT_EDITED")?.let { habitEdited ->
            ObjectSerializerHelper.stringToObject(habitEdited, Habit::class.java)?.let {
                habitDetail = it
            }
        }
    }

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    override fun setupUI() {
        val listTitle = arguments?.getString(LIST_TITLE)

        isPreset = arguments?.getBoolean(IS_PRESET) ?: false
        val shouldAllowToStart = arguments?.getBoolean(SHOULD_ALLOW_TO_START) ?: false

        // When the activity is not a ContainerAbstract, setupUI returns here, before the adapter
        // and the cancel-button listener are set up.
        val container = activity as? ContainerAbstract ?: return

        // The list is a one-time read of the LiveData's current value; later changes are not
        // observed by this fragment.
        val habits =  if (isPreset) {
            habitViewModel.presetHabitList.value
        } else {
            habitViewModel.activeHabitList.value
        }

        listAdapter = HabitViewAllAdapter(this, shouldAllowToStart, container)
        listAdapter.setOnItemClickListener(this)
        binding.habitsRecycler.adapter = listAdapter
        binding.collapsibleAppbar.outlineProvider = null
        listTitle?.let {
            binding.toolbar.setHeading(it)
        }

        if (!habits.isNullOrEmpty()) {

            // A stored edited position triggers a single row refresh and is then cleared, so the
            // same row is not refreshed again the next time setupUI runs.
            val updatedHabitIndex = habitViewModel.getHabitEditedPositioin()

            if (updatedHabitIndex != null) {
                listAdapter.notifyItemChanged(updatedHabitIndex.toInt())
                habitViewModel.setHabitEditedPositioin(null)
            }

            // Both branches fill the adapter, but the preset branch does it inside
            // renderPresetHabits, which also wires up the filter spinner.
            if (isPreset) {
                binding.filterLayout.visible()
                binding.categoryList.categoryTitle.text =
                    getString(R.string.habit_preset_all)
                renderPresetHabits(habits)
            } else {
                binding.filterLayout.gone()
                listAdapter.insertData(habits, isPreset)
            }

            binding.emptyHabitsText.gone()

        } else {
            binding.filterLayout.gone()
            binding.emptyHabitsText.visible()
        }

        binding.cancelButton.setOnClickListener {
            onCancelButtonPressed()
        }
    }

    private fun onCancelButtonPressed() {
        activity?.hideKeyboard()
        activity?.onBackPressed()
    }

    private fun renderPresetHabits(items: List<Habit>) {

        val spinnerArray = mutableListOf(
            getString(R.string.habit_preset_all),
            getString(R.string.habit_daily),
            getString(R.string.habit_weekly)
        )

        // Without an attached context, the method returns before inserting any items, so the list
        // stays empty.
        val ctx = context ?: return

        val spinnerAdapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_item, spinnerArray)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        listAdapter.insertData(items, true)

        with(binding.categoryList) {
            // Tapping the card opens the spinner's dropdown.
            viewCard.setOnClickListener {
                spinner.performClick()
            }

            // The filter listener is attached only once per spinner
            if (spinner.adapter == null) {
                spinner.adapter = spinnerAdapter
                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        pos: Int,
                        id: Long
                    ) {
                        // A selection that arrives without a view is ignored.
                        view ?: return
                        // Positions follow spinnerArray: 0 is all, 1 is daily and 2 is weekly. For
                        // example, pos 2 keeps the habits whose type equals "Weekly" ignoring
                        // case, so "WEEKLY" also matches, while pos 1 keeps the "Daily" ones.
                        if (pos != 0) {
                            val selectedItem = spinnerArray[pos]
                            categoryTitle.text = selectedItem
                            val filteredItems = items.filter { habit ->
                                habit.type.equals(if (pos == 2) "Weekly" else "Daily", ignoreCase = true)
                            }
                            listAdapter.insertData(filteredItems, true)

                            if (filteredItems.isEmpty()) {
                                binding.emptyHabitsText.visible()
                                // The message is formatted with the selected label, such as the
                                // weekly entry, when no habit of that type exists.
                                binding.emptyHabitsText.text = getString(R.string.no_can_be_filtered, selectedItem)
                            } else {
                                binding.emptyHabitsText.gone()
                            }

                        } else {
                            categoryTitle.text = getString(R.string.habit_preset_all)
                            binding.emptyHabitsText.gone()
                            // The full list is inserted again only when the adapter count differs
                            // from items.size, which happens after a filter has narrowed it. If
                            // the filter had matched every item, the counts are equal and the
                            // content is already the same.
                            if (listAdapter.itemCount != items.size) {
                                listAdapter.insertData(items, true)
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                        // Do nothing
                    }
                }
            }
        }

        binding.filterLayout.visible()
    }

    override fun onCheckin(uuid: String, isYes: Boolean) {
        presenter.checkInHabit(uuid, isYes)
    }

    override fun onHabitCheckIn(uuid: String, checkIn: Boolean) {
        // The index is looked up before the view model reorders its habits, so it refers to the
        // habit's position in the adapter before the update; modifyHabit uses that index at the
        // end.
        val indexToUpdate = listAdapter.getIndexToUpdate(uuid)
        habitViewModel.orderByAvailableCheckinActiveAndPauseHabit()

        // Only the active list adopts the reordered habits; a preset list keeps its current data
        // and just has the one row modified.
        if (!isPreset) {
            habitViewModel.activeHabitList.value?.let {
                listAdapter.updateData(it, false)
            }
        }

        listAdapter.modifyHabit(indexToUpdate)
    }

    /**
     * No loading state is shown on this screen.
     */
    override fun onLoadStart() {
        // NA
    }

    /**
     * Full load results are not used here; this screen reads its habits from the view model
     * instead.
     */
    override fun onLoadCompleted(
        habits: List<Habit>,
        presetHabits: List<Habit>,
        moodResponse: MoodResponse,
        totalHabitsCreated: Int
    ) {
        // NA
    }

    override fun onLoadFailed() {
        // NA
    }

    /**
     * Mood check-in results are not handled on this screen.
     */
    override fun moodCheckinCompleted(moodType: String) {
        // NA
    }
}
