/*
 * Renders team goal cards, either as sized horizontal cells or as full-width rows when isViewAll
 * is set. Each holder paints one of two states: a completed goal in green with a full bar, or an
 * in-progress goal with its creator, time left and percentage in the default colors. Because
 * holders are recycled, the default text colors and progress tint are captured once per holder and
 * restored in the in-progress branch. Title, description and reward go through the translation
 * helper, tied to the parent activity's lifecycle. Tapping a card pushes the goal's detail
 * fragment onto that activity.
 */
package com.telrero.dailyfixme.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhTeamGoalCardBinding
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.teamgoal.detail.TeamGoalDetailFragment
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.PercentUtil
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.sizeAndPaddingForHorizontalCell
import com.telrero.dailyfixme.utils.visible

class TeamGoalAdapter(private val parentActivity: ContainerAbstract, private val teamGoals: List<TeamGoal>, private val isViewAll: Boolean = false) : RecyclerView.Adapter<TeamGoalAdapter.TeamGoalViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamGoalViewHolder {
        // Inflated without a parent, so the item has no layout params until onBindViewHolder
        // assigns them.
        val binding = VhTeamGoalCardBinding.inflate(LayoutInflater.from(parentActivity))
        return TeamGoalViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return teamGoals.size
    }

    override fun onBindViewHolder(holder: TeamGoalViewHolder, position: Int) {
        if (!isViewAll) {
            // Recomputed on every bind, because the params come from this cell's position and the
            // current itemCount.
            holder.itemView.layoutParams = holder.itemView.sizeAndPaddingForHorizontalCell(position, itemCount, false)
        } else {
            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        holder.bind(teamGoals[position])
    }

    inner class TeamGoalViewHolder(val binding: VhTeamGoalCardBinding) : RecyclerView.ViewHolder(binding.root),
        LanguageDetectionAndTranslationHelper {
        override val screenOnView: TranslationCacheManager.Screen = TranslationCacheManager.Screen.TEAM_GOALS
        /**
         * Read once when the holder is created, so a later language change reaches only holders
         * created after it.
         */
        private val languageTag = LanguageChoicesHelper.languageSelection
        /**
         * Captured before any bind changes these values, so the in-progress branch can undo the
         * green that a recycled holder may still carry.
         */
        private val defaultTimePercentColors: ColorStateList = binding.goalTimePercent.textColors
        private val defaultTimeLeftColors: ColorStateList = binding.goalTimeLeft.textColors
        private val defaultProgressTint: ColorStateList? = binding.progressBar.progressTintList

        fun bind(teamGoal: TeamGoal) {
            val context = itemView.context ?: return
            with(binding) {
                // Each branch sets the visibility, text and colors of the shared views, so a
                // recycled holder shows nothing left over from its previous goal.
                if (teamGoal.isTeamCompleted) {
                    goalCreator.gone()
                    val colorVal = ContextCompat.getColor(context, R.color.goalCompleteGreen)
                    goalCompleteAnim.visible()
                    goalTimeLeft.text = context.resources.getString(R.string.goals_team_completion_message)
                    goalTimePercent.text = context.getString(R.string.goal_100_complete)
                    progressBar.setProgress(100)
                    goalTimePercent.setTextColor(colorVal)
                    goalTimeLeft.setTextColor(colorVal)
                    progressBar.progressTintList = ColorStateList.valueOf(colorVal)
                    teamCountInProgressCV.gone()
                    teamCompleteCount.text = teamGoal.employeesStatusCompleted.toString()
                } else {
                    goalCreator.visible()
                    goalCreator.text = "Created by " + teamGoal.createdBy
                    goalCompleteAnim.gone()
                    teamCountInProgressCV.visible()
                    val dueDate = teamGoal.finishDate
                    goalTimeLeft.text = PercentUtil.getTimeLeft(dueDate, context)
                    // The completion percentage drives both the bar and the label; for example, 40
                    // puts the bar at 40 and shows the text "40%".
                    progressBar.setProgress(teamGoal.teamGoalCompletionPercentage)
                    goalTimePercent.text = teamGoal.teamGoalCompletionPercentage.toString() + "%"
                    goalTimePercent.setTextColor(defaultTimePercentColors)
                    goalTimeLeft.setTextColor(defaultTimeLeftColors)
                    progressBar.progressTintList = defaultProgressTint
                    teamCount.text = teamGoal.employeeInProgress.toString()
                    teamCompleteCount.text = teamGoal.employeesStatusCompleted.toString()
                }
                // Title and description are rendered into their views and keyed by the goal's
                // uuid; the reward call passes no target view.
                renderTranslatedText(languageTag, teamGoal.uuid, teamGoal.title, goalTitle, parentActivity.lifecycle)
                renderTranslatedText(languageTag, teamGoal.uuid, teamGoal.description, goalBody, parentActivity.lifecycle)
                renderTranslatedText(languageTag, teamGoal.uuid, teamGoal.reward, null, parentActivity.lifecycle)
                // Each bind replaces the listener, so a tap always opens the goal that is
                // currently bound.
                goalCv.setOnClickListener {
                    parentActivity.pushFragment(TeamGoalDetailFragment.newInstance(teamGoal), FragmentTransition.Factory.withCrossFade())
                }
            }
        }
    }
}
