/*
 * Shows one preset habit as a card. create inflates the binding and can force the card to the
 * parent's width, and init applies the card stroke theme once per holder. bind writes the
 * capitalised type, the title, an image loaded with Glide, the first variant's motivation text and
 * the view button label. It then sets a tap that opens the habit detail in START mode. Title and
 * motivation text go through the weak-referenced fragment's setTextValue, so they are skipped once
 * that fragment is gone.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhHabitsPresetBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.habitsdetail.HabitDetailFragment
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference
import java.util.Locale

class PresetHabitViewHolder private constructor(
    val fragment: ContainableFragment,
    val parentActivity: ContainerAbstract,
    val binding: VhHabitsPresetBinding
) : RecyclerView.ViewHolder(binding.root) {

    // region:     -------------------------  Properties -------------------------------

    private val parentFragment = WeakReference(fragment)

    // endregion:  -------------------------  Properties -------------------------------

    init {
        with(this.binding.root) {
            // Theming runs once when the holder is built, not on each bind, because the
            // card-to-light-gray-stroke mapping does not depend on the habit.
            ThemeUtil.applyTheme(this, mapOf(R.id.card to ViewTheme.CARD_STROKE_LIGHT_GRAY))
        }
    }

    // region:     -------------------------  Setup  -------------------------------

    companion object Factory {
        fun create(
            parentFragment: ContainableFragment,
            parentActivity: ContainerAbstract,
            parentView: ViewGroup,
            matchParentWidth: Boolean
        ): PresetHabitViewHolder {
            // The view is inflated without a parent, so the root's XML layout width and height are
            // not applied. When matchParentWidth is false, the layout manager's default params
            // decide the size.
            val binding = VhHabitsPresetBinding.inflate(LayoutInflater.from(parentView.context))

            // explicitly set the width to match parent, or keep set as it is.
            if (matchParentWidth) {
                binding.root.layoutParams = RecyclerView.LayoutParams(-1, -2)
            }

            return PresetHabitViewHolder(parentFragment, parentActivity, binding)
        }
    }

    // endregion:  -------------------------  Setup  -------------------------------

    fun bind(data: Habit, editable: Boolean) {

        with(binding.imageCategoryHabits) {
            // Only the first character is title-cased, using the root locale. For example, "daily"
            // becomes "Daily", "DAILY" stays as it is, and an empty type stays empty.
            type.text = data.type.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }
            setTextViewValue(data.title, title)

            // image
            Glide.with(itemView).load(data.imageUrl).into(image)
        }

        // presetVariant
        data.presetHabitVariants?.also {
            // Only variant 0 is used. A null or empty list leaves presetDesc untouched.
            if (it.isNotEmpty()) {
                setTextViewValue(it[0].motivationText, binding.presetDesc)
            }
        }

        with(binding.includeViewCard) {
            viewGoal.text = parentActivity.getString(R.string.habit_view_habit)
        }

        // setting onclick listener
        binding.card.setOnClickListener {
            // editable becomes allowToStart on the detail screen. No transition argument is given
            // here.
            parentActivity.pushFragment(
                fragment = HabitDetailFragment.newInstance(
                    habitDetail = data,
                    isFromStatsAndAchievement = false,
                    allowToStart = editable,
                    mode = HabitDetailFragment.HabitState.START
                )
            )
        }
    }

    private fun setTextViewValue(s: String, view: TextView){
        parentFragment.get()?.setTextValue(s, view)
    }

}
