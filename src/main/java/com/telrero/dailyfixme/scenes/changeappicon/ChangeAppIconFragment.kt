/*
 * Shows the app icons a user can switch to, in two RecyclerViews. If the profile has a company
 * UUID, a list of that company's icons plus "default" icons replaces the base list. Otherwise the
 * company list is hidden and the base list of icons with no company or "default" is shown. Both
 * adapters share one selection listener. Free icons, or any icon for a premium user, open a
 * restart dialog, while other users are sent to the premium screen. Confirming the dialog marks
 * the icon in both adapters and passes it to updateAppIconAndRestart with the host activity.
 */
package com.telrero.dailyfixme.scenes.changeappicon

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.AdBannerContainerFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.traits.AppIconUpdate
import com.telrero.dailyfixme.traits.HandlesAppIconActions
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar

/**
 * A fragment that displays the available app icons within the context
 * of what the user's selected company is, and allowing the user to
 * change the app icon to one of the options.
 */
class ChangeAppIconFragment : AdBannerContainerFragment(), ChangeAppIconView, AppIconUpdate {

    // region Presenter ------------------------------------------------------------------
    private val presenter: ChangeAppIconPresenter = ChangeAppIconPresenterImpl(this)
    // endregion Presenter ---------------------------------------------------------------

    // region Widgets --------------------------------------------------------------------
    private lateinit var companyRecyclerView: RecyclerView
    /**
     * Null unless the profile has a company UUID, so code using it must allow for its absence; the
     * base adapter is always created.
     */
    private var companyIconsAdapter: AppIconAdapter? = null
    private lateinit var baseRecyclerView: RecyclerView
    private lateinit var baseIconsAdapter: AppIconAdapter

    private lateinit var toolbar: DfmToolbar
    private lateinit var closeButton: DfmImageButton
    // endregion Widgets -----------------------------------------------------------------

    // region AdBannerContainerFragment --------------------------------------------------
    override val showsNavbar: Boolean
        get() = false

    override val requiresDefaultInsets: Boolean
        get() = true

    override val layoutId: Int
        get() = R.layout.change_app_icon_fragment
    override val rootLayoutId: Int
        get() = R.id.change_app_icon_fragment

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.ad_banner_placeholder to ViewTheme.AD_BANNER_PLACEHOLDER,
        R.id.content_layout to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.content_title to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
    )

    /**
     * Read once when the fragment is constructed, not on each access like the getters above.
     */
    override val showsAdBanner: Boolean =
        ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
    // endregion AdBannerContainerFragment -----------------------------------------------

    override fun cacheElements(view: View) {
        closeButton = view.findViewById(R.id.close_button)
        toolbar = view.findViewById(R.id.content_layout)
        companyRecyclerView = view.findViewById(R.id.company_recycler_view)
        baseRecyclerView = view.findViewById(R.id.base_recycler_view)
    }

    /**
     * Uses closeButton, so cacheElements must already have run or the lateinit access throws.
     */
    override fun setupButtons(view: View) {
        super.setupButtons(view)
        closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)

        // One listener is shared by both adapters, so a tap behaves the same in either list.
        val selectionListener = object : HandlesAppIconActions {
            override fun onAppIconSelected(appIcon: AppIcon) {

                // Owning an icon means it is in the free set; premium status is checked only for
                // icons outside it.
                val userHasAppIcon = AppIcon.freeIcons().contains(appIcon)
                when {

                    // Free icon.
                    userHasAppIcon -> showRestartDialog(appIcon)

                    // Not free icon: premium users may apply it, others are offered premium.
                    !userHasAppIcon -> {
                        // Premium status is read from the host activity at tap time, so it
                        // reflects the current user rather than a stored value.
                        val isPremium = (requireActivity() as ContainerAbstract).currentUserIsPremium
                        // Premium users get the restart dialog; others have the premium screen
                        // pushed with a cross-fade, and a host that is not a ContainerAbstract
                        // makes the tap do nothing.
                        if (isPremium) {
                            showRestartDialog(appIcon)
                        } else {
                            (activity as? ContainerAbstract)?.pushFragment(
                                fragment = GetPremiumFragment(),
                                transition = FragmentTransition.Factory.withCrossFade()
                            ) ?: return
                        }
                    }
                }
            }
        }

        val allIcons = AppIcon.values()
        val maybeCompanyUUID = ProfileUtil.getProfile()?.companyUuid
        // A null and an empty UUID both count as no company: the company list is hidden and only
        // the base list stays on screen.
        if (maybeCompanyUUID.isNullOrEmpty()) {
            companyRecyclerView.inVisible()
        } else {
            companyRecyclerView.visible()
            // With a company, the base list is removed and the company list takes its place.
            baseRecyclerView.gone()

            companyIconsAdapter = AppIconAdapter(
                context = requireContext(),
                selectedAppIcon = presenter.getSelectedAppIcon(),
                appIcons = allIcons.filter {
                    // The match is case-sensitive; for UUID "abc" the list holds icons with
                    // companyUuid "abc" plus those marked "default", in reverse enum order.
                    it.companyUuid.equals(
                        other = maybeCompanyUUID,
                        ignoreCase = false
                    ) || it.companyUuid == "default"
                }.reversed().toTypedArray(),
                false,
                actionHandler = selectionListener
            )
            companyRecyclerView.adapter = companyIconsAdapter
        }

        baseIconsAdapter = AppIconAdapter(
            context = requireContext(),
            selectedAppIcon = presenter.getSelectedAppIcon(),
            appIcons = allIcons.filter {
                // Takes icons with no company and "default" icons, so "default" icons appear in
                // both filters.
                it.companyUuid == null || it.companyUuid == "default"
            }.toTypedArray(),
            false,
            actionHandler = selectionListener
        )
        baseRecyclerView.adapter = baseIconsAdapter
    }

    /**
     * Marks the icon selected in both lists before handing off; without a ContainerAbstract host
     * the selection changes on screen but no restart happens.
     */
    private fun applyChangesAndRestart(appIcon: AppIcon) {
        companyIconsAdapter?.setSelectedAppIcon(appIcon)
        baseIconsAdapter.setSelectedAppIcon(appIcon)
        val containerActivity = activity as? ContainerAbstract ?: return
        updateAppIconAndRestart(appIcon, containerActivity)
    }

    /**
     * Only the positive button leads to applyChangesAndRestart; the negative one is given no
     * listener here.
     */
    fun showRestartDialog(appIcon: AppIcon) {
        AlertDialogUtil.show(
            context = requireContext(),
            title = getString(R.string.app_name),
            message = getString(R.string.restart_to_apply_changes),
            positiveText = getString(R.string.restart_app),
            positiveListener = DialogInterface.OnClickListener { _, _ ->
                applyChangesAndRestart(appIcon)
            },
            negativeText = getString(R.string.maybe_later)
        )
    }
}
