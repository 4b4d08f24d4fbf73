/*
 * Shows one business contact that arrives serialized as a string in the fragment arguments and is
 * deserialized in setupUI. Each optional field reveals its header and card only when present.
 * Email, phone and website cards launch external intents on tap. Glide loads the main image when a
 * URL exists; otherwise the thumbnail shows initials on a coloured background.
 */
package com.telrero.dailyfixme.scenes.directory.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.DirectoryCustomFieldAdapter
import com.telrero.dailyfixme.databinding.DirectoryDetailFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.BusinessContact
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.visible

/**
 * Bundle key under which the secondary constructor stores the serialized contact and setupUI reads
 * it back.
 */
private const val CONTACT_DETAIL = "CONTACT_DETAIL"

class DirectoryDetailFragment() : ContainableFragment() {
    override val showsAdBanner: Boolean = false
    override val showsNavbar: Boolean = false
    override val layoutId: Int = R.layout.directory_detail_fragment
    override val rootLayoutId: Int = R.id.directory_detail_fragment
    override val isRootFragment: Boolean = false

    /**
     * View ids paired with the ViewTheme each should receive when the theme is applied.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    /**
     * Set in onCreateView; setupUI reads it, so setup must not run before inflation.
     */
    private lateinit var binding: DirectoryDetailFragmentBinding

    /**
     * The contact travels as a string in arguments; if serialization returns null, no arguments
     * are set and setupUI later returns without filling anything.
     */
    constructor(businessContact: BusinessContact) : this() {
        val contactString = ObjectSerializerHelper.objectToString(businessContact, BusinessContact::class.java) ?: return
        arguments = Bundle().apply {
            putString(CONTACT_DETAIL, contactString)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot) as DirectoryDetailFragmentBinding
        val root = binding.root
        // The theme is applied to the freshly inflated root before the fields are filled in.
        applyTheme(root)
        setupUI()
        return root
    }

    override fun setupUI() {
        // A missing context, missing arguments, a missing key or a failed deserialization ends
        // setup early and leaves the layout as inflated.
        val ctx = context ?: return
        val params = arguments ?: return
        val stringData = params.getString(CONTACT_DETAIL) ?: return
        val contact = ObjectSerializerHelper.stringToObject(stringData, BusinessContact::class.java) ?: return
        // Stays null unless a Glide load is started, and that decides whether the initials
        // placeholder is shown below.
        var image: ViewTarget<ImageView, Drawable>? = null

        with(binding) {
            // Position
            contact.position?.let { position ->
                setData(title, titleCardView, titleText, position)
            }

            // Department
            contact.department?.let { department ->
                setData(departmentTextView, departmentCardView, departmentText, department)
            }

            // Email
            contact.email?.let { email ->
                setData(emailTextView, emailCardView, emailText, email)
                // Tapping opens an email app addressed to this contact through a mailto: URI.
                emailCardView.setOnClickListener {
                    try { startActivity(Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:$email")
                    }) } catch (e: ActivityNotFoundException) {
                        // No email app is installed, so there is nothing to open.
                    }
                }
            }

            // Phone
            contact.phoneNumber?.let { phone ->
                setData(phoneTextView, phoneCardView, phoneText, phone)
                // ACTION_DIAL opens the dialer with the number prefilled; it does not place the
                // call.
                phoneCardView.setOnClickListener {
                    startActivity(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    )
                }
            }

            // Website
            contact.website?.let { website ->
                visible(websiteView)
                visible(websiteCardView)
                websiteCardView.setOnClickListener {
                    // The website string is parsed as stored, with http:// added when it has no scheme.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(if (Uri.parse(website).scheme == null) "http://$website" else website)))
                }
            }

            // Custom Fields
            if(contact.customFields.isNotEmpty()) {
                visible(customFields)
                // Custom fields get a vertical LinearLayoutManager and an adapter over the
                // contact's list.
                customFields.layoutManager = LinearLayoutManager(root.context)
                customFields.adapter = DirectoryCustomFieldAdapter(contact.customFields)
            }

            // Description
            contact.description?.let { description ->
                visible(descLbl)
                visible(this.description)
                this.description.text = description
            }

            // Main Image
            contact.imageUrl?.let { url ->
                val imageHeight = calculateImageHeight()
                // The thumbnail is sized to full width and the computed height before Glide loads
                // into it.
                directoryThumbnail.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, imageHeight)
                image = Glide.with(root.context).load(url).into(directoryThumbnail)
            }
            // Without an image, show the initials on a coloured background
            if (image == null) {
                directoryThumbnail.setBackgroundColor(ctx.getColor(R.color.quote_category_border))
                // For example, "Acme Home Repair" gives "AH", while "Acme Repair" gives just "A".
                val shortName = contact.title.getInitials()
                placeholder.text = shortName
            }

            name.text = contact.title
            description.text = contact.description
            // Closing defers to the container's back handling; nothing happens if the activity is
            // not a ContainerAbstract.
            closeButton.setOnClickListener {
                (activity as? ContainerAbstract)?.onBackPressed()
            }
        }
    }

    /**
     * Shared by position, department, email and phone: it shows the header and card, then fills
     * the body in black.
     */
    private fun setData(
        header: TextView,
        card: com.google.android.material.card.MaterialCardView,
        body: TextView,
        text: String
    ) {
        visible(header)
        visible(card)
        body.setTextColor(Color.BLACK)
        body.text = text
    }

    /**
     * Titles of three or more words yield the uppercased first letters of the first two words;
     * one- or two-word titles yield only the first letter of the first word.
     */
    private fun String.getInitials(): String {
        val titleWords = split(" ")
        return if (titleWords.size > 2) {
            titleWords.take(2).joinToString("") { it.first().uppercase() }
        } else titleWords.first().first().uppercase()
    }
}
