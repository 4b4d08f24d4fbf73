/*
 * A signup step where a new user picks an app icon from those tied to their profile's company,
 * plus the default ones. The presenter holds the current choice. The adapter's listener writes
 * each tap to both the presenter and the adapter, so the two stay in step. Continue applies the
 * presenter's choice through updateActiveAppIcon and then moves on, while skip moves on without
 * applying anything. The screen fades in its heading, icons and buttons one after another.
 */
package com.telrero.dailyfixme.scenes.signupappicon

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentSignupAppIconBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.changeappicon.AppIcon
import com.telrero.dailyfixme.scenes.changeappicon.AppIconAdapter
import com.telrero.dailyfixme.scenes.changeappicon.ChangeAppIconPresenter
import com.telrero.dailyfixme.scenes.changeappicon.ChangeAppIconPresenterImpl
import com.telrero.dailyfixme.scenes.changeappicon.ChangeAppIconView
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.selectquotecategories.NewUserSelectQuoteCategoriesFragment
import com.telrero.dailyfixme.traits.AppIconUpdate
import com.telrero.dailyfixme.traits.HandlesAppIconActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.fadeIn

class SignupAppIconFragment : ContainableFragment(), ChangeAppIconView, AppIconUpdate {
    /* variables/constants */
    override val layoutId = R.layout.fragment_signup_app_icon
    override val rootLayoutId = R.id.fragment_signup_app_icon
    private lateinit var binding: FragmentSignupAppIconBinding

    override var themedElements = mapOf(
        R.id.loading_indicator to ViewTheme.LOADING_INDICATOR_WHITE,
        R.id.text_main_heading to ViewTheme.TEXT_PRIMARY,
        R.id.continue_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT,
        R.id.skip_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE,
    )

    private val presenter: ChangeAppIconPresenter = ChangeAppIconPresenterImpl(this)
    private var companyIconsAdapter : AppIconAdapter? = null

    /* lifecycle */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        super.onCreateView(inflater, container, savedInstanceState)

        applyTheme(view)
        return view
    }

    /**
     * The fade sequence runs from the button setup hook, not from view creation.
     */
    override fun setupButtons(view: View) { sequentialFadeIn() }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)

        // General
        binding.textMainHeading.text = getString(R.string.select_prefer_icon_style).replace(".", "")
        binding.skipButton.setOnClickListener{ moveToNextScreen() }

        binding.continueButton.setOnClickListener {
            // If the user tapped no icon, this applies whatever icon the presenter started with,
            // which is the same icon the adapter shows as selected.
            updateActiveAppIcon(presenter.getSelectedAppIcon())
            moveToNextScreen()
        }

        val listener = object : HandlesAppIconActions {
            override fun onAppIconSelected(appIcon: AppIcon) {
                presenter.setSelectedAppIcon(appIcon)
                companyIconsAdapter?.setSelectedAppIcon(appIcon)
            }
        }

        // show company icons and default icon only
        val icons = AppIcon.entries.toTypedArray()
        val profile= ProfileUtil.getProfile()
        val userCompanyUuid = profile?.companyUuid

        // Keeps icons whose companyUuid matches the profile's or is "default", then reverses the
        // entry order. For example, entries [A default, B company X, C company Y] with a user in
        // company X give [B, A].
        val iconArray = icons
            .filter{icon-> icon.companyUuid.equals(userCompanyUuid) || icon.companyUuid == "default"}
            .reversed()
            .toTypedArray()
        // View setup
        val context = requireContext()
        companyIconsAdapter = AppIconAdapter(context, presenter.getSelectedAppIcon(), iconArray, true, listener)

        binding.recyclerBusinessIcons.apply {
            // A single icon gets a one-column list with no spacing decoration. Any other count
            // gets a two-column grid.
            if (iconArray.size == 1) {
                layoutManager = LinearLayoutManager(view.context)
            } else {
                layoutManager = GridLayoutManager(view.context, 2)
                addItemDecoration(GridSpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen.padding_small)))
            }
            adapter = companyIconsAdapter
        }
    }

    /* helpers */
    private fun sequentialFadeIn() {
        // Each fade starts in the completion block of the one before, so the three 500 fades run
        // back to back rather than together.
        binding.textLayout.fadeIn(500) {
            binding.recyclerBusinessIcons.fadeIn(500) {
                binding.buttonGroup.fadeIn(500)
            }
        }
    }

    /**
     * Records the signup progress before pushing the next fragment. The as? casts turn either step
     * into a no-op if the activity is not of that type.
     */
    private fun moveToNextScreen() {
        // Quote categories
        (activity as? LoggedOutContainerActivity)?.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.ConfigureReminders)
        (activity as? ContainerAbstract)?.pushFragment(NewUserSelectQuoteCategoriesFragment(true), FragmentTransition.Factory.withCrossFade())
    }

    /**
     * Splits the horizontal gap so that columns sit spacing apart with no outer margin. With
     * spanCount 2 and spacing 16, column 0 gets left 0 and right 16 - 16/2 = 8, and column 1 gets
     * left 8 and right 16 - 32/2 = 0, which leaves a 16 gap between them.
     */
    class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view) // item position
            val column = position % spanCount // item column

            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            // Only rows after the first get top spacing, so the first row sits flush with the top
            // of the list.
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
