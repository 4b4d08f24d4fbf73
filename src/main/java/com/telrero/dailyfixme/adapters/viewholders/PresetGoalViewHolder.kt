/*
 * Shows one preset goal as a list row. The factory inflates the row binding and can stretch it to
 * the parent's width. bind fills in the title, description and category, and sets a tap that
 * pushes a goal detail screen onto the container activity with a cross-fade. Title and description
 * are written through the hosting fragment's setTextValue, which is reached through a weak
 * reference, so both are skipped once that fragment has been collected. The category is always set
 * directly.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.databinding.VhGoalPresetGoalBinding
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.presetdetail.PresetDetailFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import java.lang.ref.WeakReference

class PresetGoalViewHolder private constructor(
    private val fragment: ContainableFragment,
    private val parentActivity: ContainerAbstract,
    val binding: VhGoalPresetGoalBinding,
    private val showViewAll: Boolean,
    private val createOnlyOneGoal: Boolean
): RecyclerView.ViewHolder(binding.root) {

    // region:     -------------------------  Properties -------------------------------

    private val parentFragment = WeakReference(fragment)

    // endregion:  -------------------------  Properties -------------------------------

    companion object Factory {
        fun create(
            fragment: ContainableFragment,
            parentActivity: ContainerAbstract,
            parentView: ViewGroup,
            showViewAll: Boolean,
            createOnlyOneGoal: Boolean
        ) : PresetGoalViewHolder {
            val binding = VhGoalPresetGoalBinding
                .inflate(LayoutInflater.from(parentView.context), parentView, false)

            // explicitly set the width to match parent.
            if (showViewAll){
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so in view-all mode the row fills
                // the parent's width and wraps its height; otherwise the inflated layout params
                // stay as they are.
                binding.root.layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            return PresetGoalViewHolder(fragment, parentActivity, binding, showViewAll, createOnlyOneGoal)
        }
    }

    fun bind(item: Any?, position: Int? = null){
        // Nothing to bind unless the item is a goal
        if (item !is Goal) return

        // In view-all mode the suggested title's visibility is never changed here, so it keeps
        // whatever the inflated layout sets.
        if(!showViewAll) {
            // only show if its the first item in the array
            if (position == null ||  position != 0) binding.presetSuggestedTitle.gone()
            else binding.presetSuggestedTitle.visible()
        }

        // setting the row data one by one
        setTextViewValue(item.title, binding.presetTitle)
        setTextViewValue(item.description, binding.presetDesc)
        binding.presetCategory.text = item.categoryName

        // setting onclick listener
        binding.goalCard.setOnClickListener {
            // The listener captures this bind's item and position, so a rebound holder opens the
            // goal it shows now. A null position is passed on unchanged.
            parentActivity.pushFragment(
                PresetDetailFragment(item, createOnlyOneGoal, position),
                FragmentTransition.Factory.withCrossFade()
            )
        }

    }

    private fun setTextViewValue(s: String, view: TextView){
        parentFragment.get()?.setTextValue(s, view)
    }

}
