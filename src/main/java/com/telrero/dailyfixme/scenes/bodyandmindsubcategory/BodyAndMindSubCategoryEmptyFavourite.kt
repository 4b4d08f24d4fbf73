/*
 * Shows a screen for when there are no favourites. It inflates a data-bound layout, applies the
 * theme, and sets the toolbar heading from the title passed to newInstance. The close button sends
 * a back press to the hosting activity. Create it through newInstance so the title is stored in
 * the fragment arguments that onCreateView reads.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.BodyMindNoFavouritesBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

/**
 * The [ContainableFragment] subclass, a view with an Empty Favourite.
 */
class BodyAndMindSubCategoryEmptyFavourite : ContainableFragment() {

    override val layoutId: Int = R.layout.body_mind_no_favourites

    override val rootLayoutId: Int = R.id.body_mind_no_favourites

    /**
     * Keys are view ids in the body_mind_no_favourites layout, each paired with the ViewTheme for
     * that view.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.notif_no_favourite_content_warning to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        )

    private lateinit var binding : BodyMindNoFavouritesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater, layoutId, container, attachToRoot
        )
        binding.let {
            val view = it.root
            applyTheme(view)

            // If there are no arguments, or the bundle has no title (for example when the fragment
            // was built with the plain constructor), the heading falls back to the localized
            // favourites string.
            val title: String =
                arguments?.getString(KEY_TITLE) ?: getString(R.string.favourites)
            it.toolbar.setHeading(title)

            it.closeButton.setOnClickListener {
                // The cast is a safe cast. If the fragment is detached or the host is not a
                // ContainerAbstract, the click does nothing.
                val ca = (activity as? ContainerAbstract)
                ca?.onBackPressed()
            }
            return view
        }
    }

    companion object{

        private const val KEY_TITLE = "title"

        /**
         * The title goes into the arguments bundle under KEY_TITLE, and the framework restores
         * that bundle when it recreates the fragment.
         */
        fun newInstance(title:String) = BodyAndMindSubCategoryEmptyFavourite().apply {
            arguments = bundleOf(
                KEY_TITLE to title
            )
        }
    }
}
