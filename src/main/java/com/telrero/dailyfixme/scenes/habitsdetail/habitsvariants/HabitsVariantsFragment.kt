/*
 * Shows a list of preset habit variants, received as one serialized string argument, and returns
 * the chosen position to the hosting container. newInstance writes the argument and setupButtons
 * reads it back, fills the adapter and wires both buttons. The selection is kept in the
 * activity-scoped HabitViewModel, so it survives closing and reopening the screen. It is also sent
 * back through navigateBackWith under SELECTED_VARIANT.
 */
package com.telrero.dailyfixme.scenes.habitsdetail.habitsvariants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.VariantsAdapter
import com.telrero.dailyfixme.databinding.HabitVariantsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.PresetHabitVariants
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ScrollLimitingLayoutManager
import com.telrero.dailyfixme.viewmodels.HabitViewModel

class HabitsVariantsFragment : ContainableFragment() {

    private lateinit var binding: HabitVariantsBinding
    override val showsNavbar: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.habit_variants

    /**
     * Set once in init. It stays null when no language is selected, when the selected code is not
     * available, or when the code is "en".
     */
    override var languageTagged: String?

    override val rootLayoutId: Int
        get() = R.id.habit_variants

    private val habitViewModel: HabitViewModel by activityViewModels()

    init {

        val code = LanguageChoicesHelper.getLanguageSelection()
        languageTagged =
            if (code != null && LanguageLoader.isAvailable(code) && code != "en")
                code
            else
                null
    }

    companion object {

        private const val HABIT_VARIANTS = "HABIT_VARIANTS"
        /**
         * Public because the screen receiving the result bundle reads the chosen position under
         * this key.
         */
        const val SELECTED_VARIANT = "SELECTED_VARIANT"

        fun newInstance(
            presetHabitVariants: List<PresetHabitVariants>
        ) = HabitsVariantsFragment().apply {
            // The list is turned into one string so it can be stored in the Bundle with putString.
            val variants = ObjectSerializerHelper.objectListToString(
                presetHabitVariants,
                PresetHabitVariants::class.java
            )

            arguments = Bundle().apply {
                putString(HABIT_VARIANTS, variants)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding has to be assigned here, before setupButtons runs, because setupButtons
        // reads its views.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val rootView = binding.root

        applyTheme(rootView)
        setupButtons(rootView)

        return rootView
    }

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.variants to ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
    )

    override fun setupButtons(view: View) {

        // Without the argument, the method returns before any listener or adapter is attached, so
        // the screen stays empty and inert.
        val variants = arguments?.getString(HABIT_VARIANTS) ?: return
        val list = ObjectSerializerHelper.stringToObjectList(
            variants,
            PresetHabitVariants::class.java
        )

        val adapter = VariantsAdapter(this)

        val titleText = getString(R.string.select_habit_variant)
        setTextValue(
            titleText,
            binding.habitVariant
        )

        // Only positive saved positions are copied. A saved 0 leaves the adapter's own default
        // selection in place.
        if (habitViewModel.variantPosition > 0) {
            adapter.selectedVariantPosition = habitViewModel.variantPosition
        }

        // Both buttons store the position in the view model before navigating back, so reopening
        // the screen restores the same selection.
        binding.closeButton.setOnClickListener { _ ->
            val containerActivity = activity as? ContainerAbstract ?: return@setOnClickListener
            val bundle = Bundle()
            habitViewModel.variantPosition = adapter.selectedVariantPosition
            bundle.putInt(SELECTED_VARIANT, adapter.selectedVariantPosition)
            containerActivity.navigateBackWith(bundle)

        }

        binding.variants.setOnClickListener { _ ->
            val containerActivity = activity as? ContainerAbstract ?: return@setOnClickListener
            val bundle = Bundle()
            habitViewModel.variantPosition = adapter.selectedVariantPosition
            bundle.putInt(SELECTED_VARIANT, adapter.selectedVariantPosition)
            containerActivity.navigateBackWith(bundle)

        }

        val rvCheckedHabits = binding.variantsRecyclerView
        rvCheckedHabits.layoutManager = ScrollLimitingLayoutManager(view.context)
        rvCheckedHabits.adapter = adapter

        // If deserialization yields null, the adapter stays attached but holds no items.
        if (list != null) {
            adapter.addItems(list)
        }
    }
}
