/*
 * Shows the details of one perk, which is handed over as a serialized string in the fragment
 * arguments. The factory writes that string into the bundle, and onCreateView inflates the
 * data-binding layout, applies the theme and calls setupUI. setupUI reads the perk back and fills
 * the views, hiding each section the perk has no data for. The close button and the hardware back
 * key both call the container activity's onBackPressed.
 */
package com.telrero.dailyfixme.scenes.perk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.PerkDetailFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Perk
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class PerkDetailFragment: ContainableFragment() {
    companion object Factory {

        private const val PERK = "PERK"

        /**
         * The perk goes into the arguments bundle as a string, so it is still there when the
         * system recreates the fragment; getPerk turns it back into a Perk using the same class.
         */
        fun create(perk: Perk): PerkDetailFragment {
            val fragment = PerkDetailFragment()
            val perkString = ObjectSerializerHelper.objectToString(perk, Perk::class.java)
            fragment.arguments = Bundle().apply {
                putString(PERK, perkString)
            }
            return fragment
        }
    }

    private lateinit var binding: PerkDetailFragmentBinding
    override val rootLayoutId: Int = R.layout.perk_detail_fragment

    override val layoutId: Int = R.layout.perk_detail_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val newBinding =
            DataBindingUtil.inflate<PerkDetailFragmentBinding>(layoutInflater, layoutId, container, attachToRoot)
        // The binding must be assigned before setupUI runs, because setupUI reads this lateinit
        // property and would throw if it were still unset.
        binding = newBinding
        val root = newBinding.root
        applyTheme(root)
        setupUI()
        return root
    }

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar, ViewTheme.TOOLBAR),
        Pair(R.id.close_button,  ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE),
    )

    override fun setupUI() {
        binding.apply {
            // A null outline provider gives the app bar no outline, so it draws no elevation
            // shadow.
            collapsibleAppbar.outlineProvider = null
            closeButton.setOnClickListener {
                (activity as? ContainerAbstract)?.onBackPressed()
            }

            // If the arguments hold no perk string, this block is skipped and every perk view
            // keeps the state the layout gives it.
            getPerk()?.let { perk ->
                perk.image.imageUrl?.let {
                    Glide.with(root.context).load(it).into(perkImg)
                }

                perkTitle.text = perk.companyName
                perkSubTitle.text = perk.title
                perkDesc.text = perk.description

                // Text code, barcode image, or no code at all
                when {
                    // The text code wins. If a perk has both a promo code and a code image URL,
                    // only the copyable text is shown and the barcode view is hidden.
                    perk.promoCode.isNotEmpty() -> {
                        perkCodeWrapper.visible()
                        copyCode.setOnClickListener {
                            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val code = perk.promoCode
                            // The clip label comes from a string resource, and the clip content is
                            // the raw promo code.
                            val clip = ClipData.newPlainText(getString(R.string.perk_code), code)
                            clipboard.setPrimaryClip(clip)

                            activity?.let {
                                LayoutUtil.simpleToast(getString(R.string.perk_toast_code), it)
                            }
                        }
                        perkTextCode.text = perk.promoCode
                        barQrCode.gone()
                    }

                    perk.promoCodeImageUrl.isNotEmpty() -> {
                        perkCodeWrapper.gone()
                        barQrCode.visible()
                        Glide.with(root.context).load(perk.promoCodeImageUrl).into(barQrCode)
                    }

                    else -> {
                        // With neither kind of code, both the code card and its heading are
                        // hidden.
                        perkCodeCard.gone()
                        perkCode.gone()
                    }
                }

                if (perk.website.isNotEmpty()) {
                    websiteCardView.setOnClickListener {
                        val uri = Uri.parse(perk.website)
                        startActivity(Intent(Intent.ACTION_VIEW, if (uri.scheme == null) Uri.parse("http://${perk.website}") else uri))
                    }
                } else {
                    websiteCardView.gone()
                    websiteView.gone()
                }

                // A null validity hides both the value and its label, so no empty row is left
                // behind.
                perk.perkValidity()?.let {
                    perkValid.text = it
                } ?: run {
                    perkValid.gone()
                    perkValidLbl.gone()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The root view has to be focusable in touch mode and hold focus, or its key listener
        // receives no key events.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Only the release of the back key is consumed and returns true. Its press and all other
        // keys return false and pass on.
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                (activity as? ContainerAbstract)?.onBackPressed()
                true
            } else {
                false
            }
        }
    }
    /**
     * Returns null when there are no arguments or no PERK entry.
     */
    private fun getPerk(): Perk? {
        return arguments?.getString(PERK)?.let {
            ObjectSerializerHelper.stringToObject<Perk>(it, Perk::class.java)
        }
    }

    override val showsNavbar = false
    override val showsAdBanner: Boolean = false
    override val isRootFragment = false
}
