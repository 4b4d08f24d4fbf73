/*
 * Shows the details of one food chart entry, handed in through the fragment's arguments bundle,
 * with an optional card linking to a recipe notice. newInstance stores the entry under
 * KEY_DETAILS, cacheElements looks up the views, and setupButtons reads the entry back, fills
 * those views and wires the clicks. setupButtons uses the views cached by cacheElements, so
 * cacheElements must run first or the lateinit fields throw. The recipe card opens a
 * NoticeDetailFragment built from whichever notice in the activity-scoped SharedViewModel has the
 * recipe's uuid.
 */
package com.telrero.dailyfixme.scenes.bodyandminddetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.FoodChartList
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton

class BodyAndMindDetailsFragment :
    ContainableFragment() {

    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var category: FoodChartList

    private lateinit var closeButton: DfmImageButton
    private lateinit var title: TextView
    private lateinit var imageView: ImageView
    private lateinit var calories: TextView
    private lateinit var benefits: TextView
    private lateinit var recipeContainer: MaterialCardView
    private lateinit var recipe: TextView
    private lateinit var recipeTitle: TextView
    private lateinit var recipeContent: TextView
    private lateinit var recipeImage: ImageView
    /**
     * Assigned only when a shared notice matches the linked recipe uuid; the recipe card's click
     * listener reads it at click time.
     */
    private lateinit var notice: Notice

    override val layoutId: Int
        get() = R.layout.fragment_body_and_mind_details

    override val rootLayoutId: Int
        get() = R.id.fragment_body_and_mind_details

    override val showsAdBanner: Boolean
        get() = false

    override val isRootFragment: Boolean
        get() = false

    override var themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
    )

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        closeButton = view.findViewById(R.id.close_button)
        title = view.findViewById(R.id.title)
        calories = view.findViewById(R.id.calories_content)
        benefits = view.findViewById(R.id.benefits_content)
        imageView = view.findViewById(R.id.image)

        recipeContainer = view.findViewById(R.id.recipe_link_container)
        recipe = view.findViewById(R.id.recipe)
        recipeTitle = view.findViewById(R.id.recipe_title)
        recipeContent = view.findViewById(R.id.recipe_content)
        recipeImage = view.findViewById(R.id.recipe_icon)
    }

    override fun setupButtons(view: View) {
        // Scoped to the activity, so the same SharedViewModel instance is shared with other
        // fragments of that activity.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        closeButton.setOnClickListener {
            // If the host activity is not a ContainerAbstract, the click does nothing.
            val ca = activity as? ContainerAbstract ?: return@setOnClickListener
            ca.onBackPressed()
        }

        // The close listener is set before this early return, so it still works when no entry was
        // passed, though the other views stay unfilled.
        category = arguments?.getParcelable(KEY_DETAILS) ?: return

        Glide.with(imageView).load(category.imageUrl).into(imageView)
        title.text = category.name
        calories.text = category.calories
        benefits.text = category.benefits

        // Covers a null linkedRecipe as well as a null or empty uuid; in every such case both the
        // label and the card are hidden.
        if (category.linkedRecipe?.uuid.isNullOrEmpty()) {
            recipe.visibility = View.GONE
            recipeContainer.visibility = View.GONE
        } else {
            recipe.visibility = View.VISIBLE
            recipeContainer.visibility = View.VISIBLE
            val linkedRecipe = category.linkedRecipe
            Glide.with(recipeImage)
                .load(linkedRecipe?.imageUrl)
                .into(recipeImage)
            recipeTitle.text = linkedRecipe?.category
            recipeContent.text = linkedRecipe?.title

            // Link the recipe card to the shared notice with the same uuid
            sharedViewModel.sharedNotice?.filter { it.uuid == category.linkedRecipe?.uuid }
                ?.forEach {
                    notice = Notice(
                        uuid = it.uuid,
                        subject = it.subject,
                        message = it.message,
                        image = it.image,
                        posterType = it.posterType,
                        categoryName = it.categoryName,
                        categorySubtitle = it.categorySubtitle,
                        isFavourite = it.isFavourite
                    )

                    recipeContainer.setOnClickListener {
                        (activity as ContainerAbstract).pushFragment(
                            NoticeDetailFragment(notice),
                            FragmentTransition.withCrossFade()
                        )
                    }
                }
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the entry, and setupButtons, which reads
         * it.
         */
        private const val KEY_DETAILS = "details"

        /**
         * Passing the entry in the arguments bundle as a Parcelable, not a constructor parameter,
         * lets it be read again after the fragment is recreated.
         */
        fun newInstance(
            details: FoodChartList
        ): BodyAndMindDetailsFragment {
            val frag = BodyAndMindDetailsFragment()
            val args = bundleOf(
                KEY_DETAILS to details
            )
            frag.arguments = args
            return frag
        }
    }
}
