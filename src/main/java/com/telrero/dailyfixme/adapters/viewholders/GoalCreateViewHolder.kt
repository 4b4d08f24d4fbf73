/*
 * Shows a single "create goal" card in a RecyclerView. Tapping it pushes either the premium
 * feature popup or the new-goal screen onto the container activity with a cross-fade, and a flag
 * fixed at creation decides which one.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.goals.NewGoalFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition

/**
 * The private constructor means instances come only from create, which inflates the matching
 * layout.
 */
class GoalCreateViewHolder private constructor(
    private val parentActivity: ContainerAbstract,
    parentView: View, private val createOneGoalOnly: Boolean
) : RecyclerView.ViewHolder(parentView) {

    private val card: MaterialCardView = parentView.findViewById(R.id.cv_create_goal)

    init {
        card.setOnClickListener {
            onAddGoalPressed()
        }
    }


    private fun onAddGoalPressed() {

        // When only one goal is allowed, the tap opens the premium popup for the habits page
        // instead of the goal form.
        if (createOneGoalOnly) {
            parentActivity.pushFragment(
                PremiumFeaturePopupFragment.newInstance(Page.HABITS),
                FragmentTransition.Factory.withCrossFade()
            )

        } else {
            parentActivity.pushFragment(
                NewGoalFragment.create(null),
                FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    companion object {
        fun create(
            parentActivity: ContainerAbstract,
            parentView: ViewGroup,
            createOneGoalOnly: Boolean
        ): GoalCreateViewHolder {
            // Inflates with attachToRoot false, so the parent supplies only layout params and
            // RecyclerView attaches the view itself.
            val view =
                LayoutInflater.from(parentView.context).inflate(
                    R.layout.vh_goal_create_goal, parentView, false
                )

            return GoalCreateViewHolder(parentActivity, view, createOneGoalOnly)
        }
    }
}
