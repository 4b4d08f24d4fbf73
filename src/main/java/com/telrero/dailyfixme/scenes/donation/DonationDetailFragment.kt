/*
 * Shows one donation's details in a screen that hides the ad banner and navbar and themes its
 * toolbar and close button. The Factory serializes a Donation to a string in the arguments bundle,
 * and getDonation reads it back while setupUI fills the views. onCreateView must run first: it
 * inflates the binding, creates the presenter once, applies the theme and then calls setupUI. A
 * tap on donate reports the uuid through the presenter, then opens the donation page with an
 * ACTION_VIEW intent.
 */
package com.telrero.dailyfixme.scenes.donation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.DonationDetailFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Donation
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.gone

class DonationDetailFragment: ContainableFragment(), DfmView {

    companion object Factory {

        /**
         * Arguments key shared by create and getDonation; both must use the same key or the
         * donation is not found.
         */
        private const val DONATION = "DONATION"

        fun create(donation: Donation): DonationDetailFragment {
            val fragment = DonationDetailFragment()
            // The donation is stored as a string, so getDonation must deserialize it with the same
            // Donation class.
            val serialized = ObjectSerializerHelper.objectToString(donation, Donation::class.java)

            val bundle = Bundle()
            bundle.putString(DONATION, serialized)

            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var presenter:DonationDetailPresenter

    private lateinit var binding:DonationDetailFragmentBinding


    //region DfmView

    override val isRootFragment:Boolean = false

    override val showsAdBanner:Boolean = false

    override val showsNavbar: Boolean = false

    override val layoutId: Int = R.layout.donation_detail_fragment

    override val rootLayoutId: Int = R.id.donation_detail_fragment

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar, ViewTheme.TOOLBAR),
        Pair(R.id.close_button, ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE)
    )

    //endregion

    //region ContainableFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<DonationDetailFragmentBinding>(layoutInflater, this.layoutId, container, this.attachToRoot)

        // A presenter that already exists is kept, so recreating the view reuses it instead of
        // building a second one.
        if (!::presenter.isInitialized) { presenter = DonationDetailPresenterImpl(this) }

        val view = binding.root
        applyTheme(view)

        setupUI()

        return view
    }

    override fun setupUI() {
        // With no outline provider the app bar casts no outline shadow.
        binding.collapsibleAppbar.outlineProvider = null

        binding.closeButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        // The close button is wired before this return, so it still works when no donation can be
        // read and the fields stay unfilled.
        val donation = getDonation() ?: return

        donation.image.imageUrl?.let { Glide.with(binding.root.context).load(it).into(binding.donationImg) }
        binding.donationTitle.text = donation.organisationName
        binding.donationSubTitle.text = donation.headline
        binding.donationDesc.text = donation.description

        // An empty page URL hides the donate button entirely; only a non-empty URL gets a click
        // handler.
        if (donation.donationPageUrl.isEmpty()) { binding.donateBtn.gone() }
        else { binding.donateBtn.setOnClickListener {
            presenter.donationClick(donation.uuid)
            val donationUrl = donation.donationPageUrl
            val url = if (URLUtil.isNetworkUrl(donationUrl)) { donationUrl } else { "https://$donationUrl" }

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }}
    }

    override fun onResume() {
        super.onResume()

        // The root view must be focusable in touch mode and hold focus for the key listener below
        // to receive key events.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()

        // Only back on ACTION_UP is consumed, so one press triggers onBackPressed once; every
        // other key returns false and passes on.
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                (activity as? ContainerAbstract)?.onBackPressed()
                return@setOnKeyListener true
            }
            false
        }
    }

    //endregion

    private fun getDonation(): Donation? {
        // Missing arguments or a missing key yield null, which setupUI treats as nothing to
        // display.
        val serialized = arguments?.getString(DONATION) ?: return null

        return ObjectSerializerHelper.stringToObject<Donation>(serialized, Donation::class.java)
    }
}
