package com.telrero.dailyfixme.adapters.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhGoalCardBinding
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.goalsdetail.GoalsDetailFragment
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.PercentUtil
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

/**
 * A ViewHolder class for displaying goal cards in a RecyclerView.
 *
 * This ViewHolder handles the binding of Goal data to the UI components of a goal card,
 * including displaying goal details, progress, and handling user interactions.
 *
 * @property parentActivity The ContainerAbstract that owns this view holder
 * @property binding The view binding for the goal card layout
 * @property showViewAll Determines if the view should display the "View All" formatting
 */
class GoalViewHolder private constructor(
    private val parentActivity: ContainerAbstract,
    val binding: VhGoalCardBinding, private val showViewAll: Boolean
) : RecyclerView.ViewHolder(binding.root), LanguageDetectionAndTranslationHelper {

    // Translation and language support properties
    override val screenOnView = TranslationCacheManager.Screen.TEAM_GOALS
    /**
     * Read once when the holder is built. A language change afterwards is not seen by holders that
     * already exist.
     */
    private val languageTag = LanguageChoicesHelper.getLanguageSelection()

    // Initial look of the card, restored when an incomplete goal is bound.
    private val defaultAnimVisibility = binding.goalCompleteAnim.visibility
    private val defaultPercentColors = binding.goalTimePercent.textColors
    private val defaultTimeLeftColors = binding.goalTimeLeft.textColors
    private val defaultProgressTint = binding.progressBar.progressTintList

    /**
     * Binds goal data to the view holder.
     *
     * This method handles:
     * - Setting visibility states
     * - Loading and displaying goal information
     * - Handling translations
     * - Updating progress indicators
     * - Managing completion states
     * - Setting up click listeners
     *
     * @param data The goal data to be displayed
     * @param pos Optional position in the RecyclerView for conditional formatting
     */
    fun bind(data: Any?, pos: Int? = null) {

        // Exit early if context is unavailable
        val ctx = itemView.context ?: return

        // Exit if data isn't a Goal object
        val goal = data as? Goal ?: return

        // Set up translations for text content
        val lifecycleOwner = this.parentActivity.lifecycle
        // Translations are keyed by the goal's uuid and tied to the activity's lifecycle.
        this.renderTranslatedText(this.languageTag, goal.uuid, goal.title, binding.goalTitle, lifecycleOwner)
        this.renderTranslatedText(this.languageTag, goal.uuid,  goal.description, binding.goalBody, lifecycleOwner)
        goal.reward?.let { this.renderTranslatedText(this.languageTag, goal.uuid, it, null, lifecycleOwner) }
        // Handle description visibility
        binding.goalBody.visibility = if (goal.body.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Apply "View All" specific formatting if needed
        if (!showViewAll) {
            // Throws if the card's params are not MarginLayoutParams. The first row gets 20dp on
            // top and every other row 3dp, including a null pos.
            val p = binding.goalCv.layoutParams as ViewGroup.MarginLayoutParams
            p.topMargin = when (pos) {
                0 -> (20).toDp(ctx) // Extra margin for first item
                else -> (3).toDp(ctx)
            }
            // Assigning the params back requests a new layout. Changing the margin field alone
            // does not.
            binding.goalCv.layoutParams = p
        }

        // Handle progress bar and completion status
        if (!goal.finishDate.isNullOrEmpty() && goal.completedDate.isNullOrEmpty()) {
            // In-progress state
            binding.progressBar.visibility = View.VISIBLE
            // Progress comes from the start and finish dates. This is only reached when a finish
            // date exists and no completion date does.
            val percentComplete = PercentUtil.calculateProgress(goal.startDate, goal.finishDate)
            binding.progressBar.progress = percentComplete
            binding.goalTimePercent.text = "$percentComplete%"
        } else if (!goal.completedDate.isNullOrEmpty()) {
            // Completed state
            binding.progressBar.visibility = View.VISIBLE
            // A completed goal shows a full bar whatever its dates are.
            binding.progressBar.progress = 100
        } else {
            // Hidden state
            binding.progressBar.visibility = View.GONE
            binding.goalTimePercent.text = ""
        }

        // Handle completion date and styling
        if (!goal.completedDate.isNullOrEmpty() && goal.completedDate!!.isNotEmpty()) {
            // Set completion messaging
            binding.goalTimeLeft.text = ctx.resources.getString(R.string.goals_completion_message)
            // Replaces any percent text with the completion label.
            binding.goalTimePercent.text = ctx.getString(R.string.goal_100_complete)

            // Show celebration animation in ViewAll mode
            if (showViewAll) {
                // The animation is shown only in the View All list.
                binding.goalCompleteAnim.visible()
            }

            // Apply success colors
            binding.goalTimePercent.setTextColor(ContextCompat.getColor(ctx, R.color.goalCompleteGreen))
            binding.goalTimeLeft.setTextColor(ContextCompat.getColor(ctx, R.color.goalCompleteGreen))
            // The incomplete branch restores the card's initial colours.
            binding.progressBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.goalCompleteGreen))
        } else {
            binding.goalCompleteAnim.visibility = defaultAnimVisibility
            binding.goalTimePercent.setTextColor(defaultPercentColors)
            binding.goalTimeLeft.setTextColor(defaultTimeLeftColors)
            binding.progressBar.progressTintList = defaultProgressTint

            // Show time remaining for incomplete goals
            if (!goal.finishDate.isNullOrEmpty() && goal.finishDate!!.isNotEmpty()) {
                binding.goalTimeLeft.text = PercentUtil.getTimeLeft(goal.finishDate, ctx)
            } else {
                // Cleared so a recycled card does not keep the previous goal's time left.
                binding.goalTimeLeft.text = ""
            }
        }

        // Set up navigation to goal details
        binding.goalCv.setOnClickListener {
            // The detail screen gets the time-left text, progress and percent read back from the
            // views at tap time, so it shows exactly what the card displays. The listener is
            // replaced on every bind.
            val frag = GoalsDetailFragment(
                goal,
                binding.goalTimeLeft.text.toString(),
                binding.progressBar.progress,
                binding.goalTimePercent.text.toString(),
                pos
            )
            parentActivity.pushFragment(frag, FragmentTransition.Factory.withCrossFade())
        }
    }

    /**
     * Named Factory, so callers use GoalViewHolder.create or GoalViewHolder.Factory.create.
     */
    companion object Factory {
        /**
         * Factory method for creating GoalViewHolder instances.
         *
         * @param parentActivity The parent ContainerAbstract for this view
         * @param parentView The parent ViewGroup that will contain this view
         * @param showViewAll Whether to use "View All" specific formatting
         * @return A new GoalViewHolder instance
         */
        fun create(
            parentActivity: ContainerAbstract,
            parentView: ViewGroup,
            showViewAll: Boolean
        ): GoalViewHolder {
            // attachToRoot is false because RecyclerView attaches the card itself.
            val vhGoalCard =
                VhGoalCardBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
            return GoalViewHolder(parentActivity, vhGoalCard, showViewAll)
        }
    }
}
