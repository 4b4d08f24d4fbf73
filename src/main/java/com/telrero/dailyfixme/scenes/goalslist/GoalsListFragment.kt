/*
 * Shows a scrollable list of goals that arrive as serialized strings in the fragment arguments,
 * which one of the two Factory.create overloads builds. setupUI deserializes the list once into
 * goals. After that, onRegainFocus applies an edited goal or a removal by position and then
 * rebuilds the screen. Plain lists keep only goals without a category, sorted newest first. Preset
 * lists get a category spinner whose choice filters what GoalViewAllAdapter receives, and an empty
 * or missing list shows the empty-state text instead.
 */
package com.telrero.dailyfixme.scenes.goalslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.GoalViewAllAdapter
import com.telrero.dailyfixme.databinding.GoalsListBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ScrollLimitingLayoutManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class GoalsListFragment : ContainableFragment() {
    /**
     * Position of the goal last opened in detail, read from the returned arguments; when no edited
     * goal comes back, it marks the entry to drop from goals.
     */
    private var goalDetailIndex: Int? = null
    override val layoutId: Int = R.layout.goals_list
    override val rootLayoutId: Int = R.id.goals_list
    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false
    /**
     * Kept across setupUI calls and loaded from GOAL_LIST only while null, so later removals and
     * replacements build on the already edited list rather than on the original arguments.
     */
    var goals: MutableList<Goal>? = null
    lateinit var listAdapter: GoalViewAllAdapter
    private lateinit var binding: GoalsListBinding
    private var updatedGoal: Goal? = null
    /**
     * Set only when the selected language can be loaded and isn't "en"; otherwise null.
     */
    protected override var languageTagged: String? = LanguageChoicesHelper.languageSelection?.let { language ->
        if (LanguageLoader.isAvailable(language) && language != "en") language else null
    }
    /**
     * Pairs view ids with the ViewTheme each one gets when applyTheme runs in onCreateView.
     */
    override var themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and the base class's attachToRoot; the
        // binding is stored so that setupUI can reach the views later.
        val binding = DataBindingUtil.inflate<GoalsListBinding>(layoutInflater, layoutId, container, attachToRoot)
        this.binding = binding
        val view: View = binding.root
        applyTheme(view)
        return view
    }

    override fun onRegainFocus(arguments: Bundle?) {
        super.onRegainFocus(arguments)
        // The edited goal comes back as a serialized string. Bundle.getInt gives 0 when the key is
        // missing, so any non-null arguments yield an index.
        val stringObject = arguments?.getString("GOAL_EDITED")
        goalDetailIndex = arguments?.getInt("GOAL_DETAIL_POSITION")
        // Cleared first so that a goal from an earlier return isn't applied again; if the string
        // fails to deserialize, the method returns before setupUI and the screen stays as it was.
        updatedGoal = null
        stringObject?.let {
            updatedGoal = ObjectSerializerHelper.stringToObject(it, Goal::class.java) ?: return
        }

        setupUI()
    }

    override fun setupUI() {
        val title = arguments?.getString(LIST_TITLE)
        val isPreset = arguments?.getBoolean(IS_PRESET) ?: false
        val oneGoalOnly = arguments?.getBoolean(ONE_GOAL_ONLY) ?: false
        // Nothing is built without a ContainerAbstract host, because the adapter needs it.
        val containerActivity: ContainerAbstract = activity as? ContainerAbstract ?: return

        binding.goalsRecycler.layoutManager = ScrollLimitingLayoutManager(binding.root.context)
        // A new adapter replaces the previous one on every call.
        listAdapter = GoalViewAllAdapter(
            this,
            containerActivity,
            oneGoalOnly
        )
        binding.goalsRecycler.adapter = listAdapter
        binding.collapsibleAppbar.outlineProvider = null
        this.goals = goals ?: getGoalListArgument(this)?.toMutableList()
        title?.let {
            binding.toolbar.setHeading(it)
        }
        // Without an edited goal, the entry at goalDetailIndex is removed: with goals [A, B, C]
        // and index 1, B goes, leaving [A, C].
        updatedGoal ?: goalDetailIndex?.let {
            goals?.removeAt(it)
        }
        goals?.takeIf { it.isNotEmpty() }?.let { safeGoals ->
            goalDetailIndex?.takeIf { it >= 0 && it < safeGoals.size }?.let {
                updatedGoal?.let { nonNullUpdatedGoal -> safeGoals[it] = nonNullUpdatedGoal }
            }

            if (isPreset) {
                getCategories(this)?.toMutableList()?.let { safeList ->
                    renderPresetGoals(safeList)
                }
            } else {
                binding.filterLayout.gone()
                // Only goals with no category uuid appear in the non-preset list.
                val goalList = safeGoals.filter { it.categoryUuid.isNullOrEmpty() }.toMutableList()
                // Sort by completion date, or finish date if not completed, newest first
                val sortedGoalList = sortByFinishOrCompletionDate(goalList)
                listAdapter.insertData(sortedGoalList, isPreset)
            }

            // The elvis branch below runs when goals is null or empty and shows the empty-state
            // text.
            binding.emptyGoalText.gone()
        } ?: binding.emptyGoalText.visible()

        binding.cancelButton.setOnClickListener { onCancelButtonPressed() }
    }

    /**
     * Hides the keyboard before navigating back through the activity.
     */
    private fun onCancelButtonPressed() {
        activity?.let {
            it.hideKeyboard()
        }
        activity?.onBackPressed()
    }

    private fun renderPresetGoals(categories: MutableList<QuoteCategory>) {
        // Spinner entries are the all-categories label followed by each category name, so spinner
        // position p maps to categories[p - 1].
        val categoryTitles = mutableListOf(getString(R.string.all_categories))
        // Copies the matching category's name onto each goal; goals with no match keep their
        // current categoryName.
        goals?.forEach { goal ->
            categories.find { it.uuid == goal.categoryUuid }?.let {
                goal.categoryName = it.category
            }
        }
        // Position 0 shows this list: every goal that has a category uuid.
        val presetGoalList = goals?.filter { !it.categoryUuid.isNullOrEmpty() }?.toMutableList()

        categories.forEach {
            categoryTitles.add(it.category)
        }

        context?.let { context ->
            val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, categoryTitles)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.categoryList.apply {
                // Tapping the card opens the spinner's dropdown.
                viewCard.setOnClickListener { spinner.performClick() }
                spinner.adapter = adapter
                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        if (position == 0) {
                            presetGoalList?.let {
                                listAdapter.insertData(it, true)
                            }
                            categoryTitle.text = getString(R.string.all_categories)
                        } else {
                            // Example: categories [X, Y] give titles [All, X, Y]; position 2
                            // selects categories[1], which is Y, and shows only goals whose
                            // categoryUuid equals Y's uuid.
                            val category = categories[position - 1]
                            categoryTitle.text = category.category
                            goals?.let {
                                listAdapter.insertData(
                                    it.filter { goal -> goal.categoryUuid == category.uuid },
                                    true
                                )
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
            }
            // The filter row is shown only when a context is available to build the spinner
            // adapter.
            binding.filterLayout.visible()
        }
    }

    /**
     * Each goal's key is its completedDate if set, else its finishDate, parsed to epoch
     * milliseconds. sortedBy orders the keys ascending and asReversed flips the view, so the
     * latest comes first. A goal completed after another goal's finish date therefore sorts ahead
     * of it.
     */
    fun sortByFinishOrCompletionDate(goals: List<Goal>): List<Goal> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

        return try {
            goals.sortedBy { goal ->
                when {
                    !goal.completedDate.isNullOrEmpty() -> dateFormat.parse(goal.completedDate)?.time
                    else -> dateFormat.parse(goal.finishDate)?.time
                }
            }.toMutableList().asReversed()
        } catch (e: ParseException) {
            // Any ParseException abandons sorting and returns the goals in their given order.
            goals.toMutableList()
        }
    }

    /**
     * Both create overloads serialize the goals and the optional categories to strings in the
     * arguments; the private readers below turn them back into lists for setupUI.
     */
    companion object Factory {
        const val LIST_TITLE = "LIST_TITLE"
        private const val GOAL_LIST = "GOAL_LIST"
        private const val IS_PRESET = "IS_PRESET"
        private const val PRESET_CATEGORY = "PRESET_CATEGORY"
        private const val ONE_GOAL_ONLY = "ONE_GOAL_ONLY"

        fun create(
            goals: List<Goal>,
            title: String,
            isPreset: Boolean,
            oneGoalOnly: Boolean,
            categoryList: List<QuoteCategory>? = null
        ): GoalsListFragment {
            val fragment = GoalsListFragment()
            val stringGoal = ObjectSerializerHelper.objectListToString(goals, Goal::class.java)
            val stringCategoryList = categoryList?.let { ObjectSerializerHelper.objectListToString(it, QuoteCategory::class.java) }
            val args = Bundle()
            args.putString(GOAL_LIST, stringGoal)
            args.putString(LIST_TITLE, title)
            args.putBoolean(IS_PRESET, isPreset)
            args.putBoolean(ONE_GOAL_ONLY, oneGoalOnly)
            stringCategoryList?.let {
                args.putString(PRESET_CATEGORY, it)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the titled overload but without LIST_TITLE, so setupUI leaves the toolbar
         * heading as it is.
         */
        fun create(
            goals: List<Goal>,
            isPreset: Boolean,
            oneGoalOnly: Boolean,
            categoryList: List<QuoteCategory>? = null
        ): GoalsListFragment {
            val fragment = GoalsListFragment()
            val stringGoal = ObjectSerializerHelper.objectListToString(goals, Goal::class.java)
            val stringCategoryList = categoryList?.let { ObjectSerializerHelper.objectListToString(it, QuoteCategory::class.java) }
            val args = Bundle()
            args.putString(GOAL_LIST, stringGoal)
            args.putBoolean(IS_PRESET, isPreset)
            args.putBoolean(ONE_GOAL_ONLY, oneGoalOnly)
            stringCategoryList?.let {
                args.putString(PRESET_CATEGORY, it)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns null when there are no arguments or no GOAL_LIST entry; setupUI then finds goals
         * null and shows the empty text.
         */
        private fun getGoalListArgument(fragment: GoalsListFragment): List<Goal>? {
            return fragment.arguments?.getString(GOAL_LIST)?.let { goalListString ->
                ObjectSerializerHelper.stringToObjectListMoshi(
                    goalListString,
                    Goal::class.java
                )
            }
        }

        /**
         * Null without PRESET_CATEGORY; a preset list then skips renderPresetGoals and inserts no
         * goals.
         */
        private fun getCategories(fragment: GoalsListFragment): List<QuoteCategory>? {
            return fragment.arguments?.getString(PRESET_CATEGORY)?.let { categoryListString ->
                ObjectSerializerHelper.stringToObjectListMoshi(categoryListString, QuoteCategory::class.java)
            }
        }
    }
}
