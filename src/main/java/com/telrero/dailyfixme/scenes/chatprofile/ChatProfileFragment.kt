/*
 * Shows a profile screen in one of two modes picked from the fragment arguments: another user's
 * details passed in as an EmployeeDetails, or the signed-in user's details read from
 * ProfileUtil.profile. In both modes it fills the name, email, job and department rows, hides rows
 * whose value is empty, lists leadership roles and follows presence through the activity-scoped
 * MatrixViewModel. Only the own-profile mode lets the user set presence from a popup and change or
 * remove the picture. A picture change runs as a chain: openGallery, then onActivityResult keeps
 * the picked uri and asks the presenter for an upload url, then onGenerateSuccess uploads the kept
 * uri, then onMediaUploadCompleted saves the url with updateProfile, and finally
 * onUpdateProfileSuccess stores and redraws it. The uri field and the picture url in
 * chatTempViewModel are the state shared between these steps.
 */
package com.telrero.dailyfixme.scenes.chatprofile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.SimpleSingleTextAdapter
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.UpdateProfileResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.models.LeadershipRoleMembership
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

class ChatProfileFragment : ContainableFragment(), ChatProfileView {

    override var isRootFragment = false
    override var showsNavbar = false
    /**
     * Holds the initials drawn over the photo area when there is no picture or the picture fails
     * to load; the Glide listener and onUpdateProfileSuccess switch it on and off.
     */
    lateinit var initial: TextView
    override val layoutId = R.layout.fragment_chat_profile
    override val rootLayoutId = R.id.fragment_chat_profile

    private lateinit var close: DfmImageButton
    private lateinit var profile: TextView
    private lateinit var toolbar: TextView
    private lateinit var userPhoto: AppCompatImageView
    private lateinit var profileContainer: MaterialCardView
    private lateinit var firstame: TextView
    private lateinit var surname: TextView
    private lateinit var email: TextView
    private lateinit var presence: TextView
    private lateinit var downArrow: AppCompatImageView
    private lateinit var job: TextView
    private lateinit var indicator: AppCompatImageView
    private lateinit var department: TextView
    private lateinit var editProfile: DfmImageButton
    private lateinit var departmentTitle: TextView
    private lateinit var emailTitle: TextView
    private lateinit var jobTitle: TextView
    private lateinit var indicatorLayout: ConstraintLayout
    private lateinit var recyclerLeadershipRoles: RecyclerView
    private lateinit var textLeadershipRolesTitle: TextView

    /**
     * Scoped to this fragment, so the picture url it holds lasts only as long as this screen; the
     * two activity-scoped models are shared with other screens of the same activity.
     */
    private val chatTempViewModel: ChatTempViewModel by viewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val matrixViewModel: MatrixViewModel by activityViewModels()

    /**
     * The image picked in the gallery, kept between onActivityResult and onGenerateSuccess because
     * the upload can only start once the upload url has come back.
     */
    private var uri: Uri? = null
    /**
     * Request code sent with the gallery intent and matched again in onActivityResult.
     */
    private val PICK_IMAGE_REQUEST = 1

    /**
     * The presenter gets this fragment as its view and answers through the ChatProfileView
     * callbacks further down.
     */
    private val presenter: ChatProfilePresenter =
        ChatProfilePresenterImpl(this)

    /**
     * Maps view ids to the theme applied to them. It can be replaced by assigning it.
     */
    override var themedElements = mapOf<Int, ViewTheme>(
        R.id.close_my_profile to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY
    )

    /**
     * Every lateinit view field is assigned here, and setupButtons and the presenter callbacks
     * read them, so using them before this runs throws UninitializedPropertyAccessException.
     */
    @SuppressLint("CutPasteId")
    override fun cacheElements(view: View) {
        super.cacheElements(view)
        close = view.findViewById(R.id.close_my_profile)
        toolbar = view.findViewById(R.id.toolbar_title)
        profile = view.findViewById(R.id.my_profile)
        downArrow = view.findViewById(R.id.down_arrow)
        profileContainer = view.findViewById(R.id.user_profile_container)

        indicator = view.findViewById(R.id.indicator)
        indicatorLayout = view.findViewById(R.id.presence_ll)
        firstame = view.findViewById(R.id.firstname)
        surname = view.findViewById(R.id.surname)
        email = view.findViewById(R.id.email)

        job = view.findViewById(R.id.job)

        initial = view.findViewById(R.id.profile_initial)
        department = view.findViewById(R.id.group)
        userPhoto = view.findViewById(R.id.user_profile)
        jobTitle = view.findViewById(R.id.job_title)
        emailTitle = view.findViewById(R.id.email_title)
        presence = view.findViewById(R.id.presence)
        departmentTitle = view.findViewById(R.id.group_title)
        editProfile = view.findViewById(R.id.edit_profile)

        textLeadershipRolesTitle = view.findViewById(R.id.text_leadership_title)
        recyclerLeadershipRoles = view.findViewById(R.id.recycler_leadership)
    }

    companion object {
        private const val USER = "user"
        private const val VIEW_USER = "view_user"

        /**
         * Packs the mode flag and the user into the arguments. A null or false viewUser reads back
         * as false in setupButtons and gives the own-profile mode. The user is read back with
         * getParcelable, so it travels as a Parcelable.
         */
        fun newInstance(
            viewUser: Boolean? = false,
            user: EmployeeDetails? = null
        ): ChatProfileFragment {
            val fragment = ChatProfileFragment()
            val args = bundleOf(
                VIEW_USER to viewUser,
                USER to user
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        // True shows the passed-in user read-only; false or missing shows the signed-in user with
        // editing.
        val viewUser = arguments?.getBoolean(VIEW_USER) ?: false

        // Seed the picture url with the signed-in user's current picture
        chatTempViewModel.getProfilePictureLiveData().value =
            ProfileUtil.profile?.profilePictureUrl

        // Read-only mode: edit controls are hidden and no presence popup or picture dialog is
        // wired.
        if (viewUser) {
            toolbar.text = ""
            profile.text = getString(R.string.profile)

            gone(editProfile)
            gone(downArrow)

            val user = arguments?.getParcelable<EmployeeDetails>(USER)

            // Without a user in the arguments the rows keep their layout contents and the close
            // button gets no listener.
            if (user != null) {
                val userFirstName = user.firstName
                val userLastName = user.lastName
                val userEmail = user.email
                val userPosition = user.employmentPosition
                val userDepartment = user.department
                val userProfilePictureUrl = user.profilePictureUrl ?: ""
                // An empty id matches no presence entry unless the map has an empty key, so the
                // presence row stays unchanged.
                val userID = user.matrixUserId ?: ""
                // takeIf turns an empty list into null, so the roles title and list are only made
                // visible when there is at least one role.
                val userLeadershipRoles = user.leadershipRoles?.takeIf { it.isNotEmpty() }

                userLeadershipRoles?.let { showLeadershipRoles(it) }

                // Observes the whole presence map and picks the entry whose key equals this user's
                // id; when there is no such entry the display is left as it is.
                matrixViewModel.userPresenceMapLive()
                    .observe(viewLifecycleOwner, Observer { userPresenceMap ->
                        userPresenceMap?.entries
                            ?.firstOrNull { it.key == userID }
                            ?.let { showPresence(it.value) }
                    })

                Glide.with(ApplicationUtil.context)
                    .load(userProfilePictureUrl)
                    .transform(CircleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.background_profile)
                    .error(R.drawable.background_profile)
                    .listener(object : RequestListener<Drawable> {
                        @SuppressLint("SetTextI18n")
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Show initials instead of the picture
                            val firstCharUserFirstName = userFirstName?.take(1) ?: " "
                            val firstCharUserLastName = userLastName?.take(1) ?: " "
                            initial.text = firstCharUserFirstName + firstCharUserLastName
                            initial.visibility = View.VISIBLE
                            // Returning false lets Glide still put the error drawable into
                            // userPhoto under the initials.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Hide initial background
                            initial.visibility = View.GONE
                            // Returning false lets Glide set the loaded drawable into userPhoto as
                            // usual.
                            return false
                        }
                    })
                    .into(userPhoto)

                firstame.text = userFirstName
                surname.text = userLastName
                email.text = userEmail
                job.text = userPosition
                department.text = userDepartment

                // Unlike the own-profile close, this one first tells the shared ChatViewModel not
                // to refresh, then goes back with an empty result bundle.
                close.setOnClickListener {
                    chatViewModel.setShouldRefresh(false)
                    (activity as? ContainerAbstract)?.navigateBackWith(Bundle())
                }

                // The label is hidden together with its value so no empty row is left on screen.
                if (userEmail.isNullOrEmpty()) {
                    emailTitle.visibility = View.GONE
                    email.visibility = View.GONE
                }

                if (userDepartment.isNullOrEmpty()) {
                    department.visibility = View.GONE
                    departmentTitle.visibility = View.GONE
                }

                if (userPosition.isNullOrEmpty()) {
                    job.visibility = View.GONE
                    jobTitle.visibility = View.GONE
                }
            }

        } else {
            // Every value is read through a nullable profile, so with no profile loaded all rows
            // end up hidden and the initials are empty.
            val userFirstName = ProfileUtil.profile?.firstName
            val userLastName = ProfileUtil.profile?.lastName
            val userEmail = ProfileUtil.profile?.email
            val userPosition = ProfileUtil.profile?.employmentPosition
            val userDepartment = ProfileUtil.profile?.department
            val userProfilePictureUrl = ProfileUtil.profile?.profilePictureUrl
            val userLeadershipRoles = ProfileUtil.profile?.leadershipRoles?.takeIf { it.isNotEmpty() }

            userLeadershipRoles?.let { showLeadershipRoles(it) }

            // Here a missing name adds nothing, unlike the space used in the other mode, so first
            // name "Ben" with a null last name shows just "B".
            val firstCharUserFirstName = userFirstName?.take(1) ?: ""
            val firstCharUserLastName = userLastName?.take(1) ?: ""

            // Only the own profile can change presence, through the popup built in showPopupMenu.
            indicatorLayout.setOnClickListener {
                showPopupMenu(it)
            }

            matrixViewModel.getOwnUserId()

            // Follows the signed-in user's own presence, while the other mode picks one entry from
            // the presence map.
            matrixViewModel.userPresenceLive().observe(viewLifecycleOwner, Observer { user ->
                showPresence(user)
            })

            // The picture and the initials are shown exclusively: a non-empty url hides the
            // initials, and an empty or null url shows them instead.
            if (!userProfilePictureUrl.isNullOrEmpty()) {
                initial.visibility = View.GONE
                Glide.with(this)
                    .load(userProfilePictureUrl)
                    .transform(CircleCrop())
                    .into(userPhoto)
            } else {
                initial.visibility = View.VISIBLE
                initial.text = firstCharUserFirstName + firstCharUserLastName
            }

            if (userEmail.isNullOrEmpty()) {
                emailTitle.visibility = View.GONE
                email.visibility = View.GONE
            }

            if (userDepartment.isNullOrEmpty()) {
                department.visibility = View.GONE
                departmentTitle.visibility = View.GONE
            }

            if (userPosition.isNullOrEmpty()) {
                job.visibility = View.GONE
                jobTitle.visibility = View.GONE
            }

            firstame.text = userFirstName
            surname.text = userLastName
            email.text = userEmail
            job.text = userPosition
            department.text = userDepartment

            close.setOnClickListener {
                (activity as? ContainerAbstract)?.navigateBackWith(Bundle())
            }

            // The dialog is chosen from the url in chatTempViewModel, not from the profile read
            // above, so after a removal or upload it follows the value set in
            // onUpdateProfileSuccess.
            profileContainer.setOnClickListener {
                val context = profileContainer.context
                if (!chatTempViewModel.getProfilePictureLiveData().value.isNullOrEmpty()) {
                    AlertDialogUtil.showSingleInstance(
                        context,
                        getString(R.string.edit_profile_image),
                        null,
                        getString(R.string.change_profile_image),
                        { _, _ -> openGallery() },
                        getString(R.string.remove_image),
                        { _, _ ->
                            presenter.updateProfile("")
                        }
                    )
                } else {
                    // With no picture set, the dialog offers only cancel and upload.
                    AlertDialogUtil.showSingleInstance(
                        context,
                        getString(R.string.profile_image),
                        null,
                        getString(R.string.cancel_button),
                        null,
                        getString(R.string.upload_image),
                        { _, _ -> openGallery() }
                    )
                }
            }
        }
    }

    /**
     * presenceState is a color resource id and indicatorState a drawable resource id; both are
     * resolved here and applied to the presence text and the dot.
     */
    private fun userStatus(text: String, presenceState: Int, indicatorState: Int) {
        presence.text = text
        presence.setTextColor(resources.getColor(presenceState))
        indicator.setBackgroundResource(indicatorState)
    }

    /**
     * Asks for an image from the shared image store; the result comes back to onActivityResult
     * under PICK_IMAGE_REQUEST.
     */
    private fun openGallery() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without data is ignored, so the upload chain starts only
        // with a real selection.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            // Kept in the field so onGenerateSuccess can upload the same image once the upload url
            // arrives.
            uri = data.data

            presenter.getGeneratePhotoUrl(getImageFileExtension(uri))
        }
    }

    /**
     * Returns the part of the content resolver's MIME type after the slash, or "unknown" when the
     * resolver reports no type.
     */
    private fun getImageFileExtension(uri: Uri?): String {
        // Decode the image file to get its dimensions
        val inputStream = context?.contentResolver?.openInputStream(uri!!)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds set, only the image header is read and no bitmap is allocated.
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close() // Don't forget to close the input stream

        // Derive the file extension from the MIME type
        val fileExtension = context?.contentResolver?.getType(uri!!)
        // For example "image/jpeg" splits into ["image", "jpeg"] and returns "jpeg"; a null type
        // falls through to "unknown".
        return fileExtension?.split("/")?.get(1) ?: "unknown"
    }

    /**
     * The upload is done, so the uploaded url is now saved as the profile picture, and the
     * presenter reports back through onUpdateProfileSuccess.
     */
    override fun onMediaUploadCompleted(uploadUrl: String) {
        presenter.updateProfile(uploadUrl)
    }

    override fun onMediaUploadStarted() {
    }

    override fun onMediaUploadProgressUpdate(progress: Float) {
    }

    override fun onMediaUploadFailed(errorMsg: String) {
    }

    /**
     * The response url is the upload target for the image kept in uri; if no uri is kept, nothing
     * is uploaded.
     */
    override fun onGenerateSuccess(generatePhotoUrlResponse: GeneratePhotoUrlResponse) {
        val fileName = generatePhotoUrlResponse.url
        uri?.let { presenter.uploadMediaFile(fileName.toString(), it) }
    }

    override fun onGenerateError(error: DfmErrorResponse) {
    }

    /**
     * Saves the new url both in ProfileUtil.profile and in chatTempViewModel, so this screen's
     * dialog and other readers of the profile see it, then draws either the picture or the default
     * background with the initials.
     */
    override fun onUpdateProfileSuccess(updateProfileResponse: UpdateProfileResponse) {
        val resultUrl = updateProfileResponse.profilePictureUrl
        val userFirstName = ProfileUtil.profile?.firstName
        val userLastName = ProfileUtil.profile?.lastName

        val firstCharUserFirstName = userFirstName?.take(1) ?: ""
        val firstCharUserLastName = userLastName?.take(1) ?: ""

        ProfileUtil.profile?.profilePictureUrl = resultUrl.toString()
        chatTempViewModel.getProfilePictureLiveData().value = resultUrl.toString()

        // An empty stored url, as after a removal sends "", takes the else branch and brings the
        // initials back.
        if (!ProfileUtil.profile?.profilePictureUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(resultUrl)
                .transform(CircleCrop())
                .into(userPhoto)
            gone(initial)
        } else {
            Glide.with(this)
                .load(R.drawable.background_profile)
                .transform(CircleCrop())
                .into(userPhoto)
            initial.text = firstCharUserFirstName + firstCharUserLastName
            visible(initial)
        }
    }

    /**
     * Each option updates the presence text and dot at once and then sends the new state through
     * setPresence; it returns true for the two handled items and false for anything else. Nothing
     * opens while the fragment has no context.
     */
    fun showPopupMenu(view: View) {
        context?.let {
            val popupMenu = PopupMenu(it, view)
            popupMenu.menuInflater.inflate(R.menu.presence_menu, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {

                    R.id.online_option -> {
                        presence.text = getString(R.string.online)
                        presence.setTextColor(resources.getColor(R.color.online_indicator))
                        indicator.setBackgroundResource(R.drawable.background_online)
                        matrixViewModel.setPresence(PresenceEnum.ONLINE)
                        true
                    }

                    R.id.offline_option -> {
                        presence.text = getString(R.string.offline)
                        presence.setTextColor(resources.getColor(R.color.header_name))
                        indicator.setBackgroundResource(R.drawable.background_offline)
                        matrixViewModel.setPresence(PresenceEnum.OFFLINE)
                        true
                    }

                    else -> false
                }
            }
            popupMenu.show()
        }
    }

    /**
     * The parameter shadows the presence TextView field, which userStatus still updates. BUSY and
     * UNAVAILABLE are shown the same as OFFLINE, and any other value leaves the display unchanged.
     */
    internal fun showPresence(presence: UserPresence) {
        when (presence.presence) {
            PresenceEnum.ONLINE -> {
                // Update UI for online presence
                userStatus(
                    getString(R.string.online),
                    R.color.online_indicator,
                    R.drawable.background_online
                )
            }

            PresenceEnum.OFFLINE,
            PresenceEnum.BUSY,
            PresenceEnum.UNAVAILABLE -> {
                // Update UI for offline presence
                userStatus(
                    getString(R.string.offline),
                    R.color.header_name,
                    R.drawable.background_offline
                )
            }

            else -> {
            }
        }
    }

    /**
     * Wraps the role names in an ArrayAdapter using the leadership item layout and hands it to
     * SimpleSingleTextAdapter for the RecyclerView; when the fragment has no activity, the roles
     * stay hidden.
     */
    private fun showLeadershipRoles(roles: List<LeadershipRoleMembership>) {
        activity?.let { activity ->
            val items = roles.map { it.name }
            val arrayAdapter = ArrayAdapter(
                activity,
                R.layout.chat_profile_leadership_item,
                items
            )
            recyclerLeadershipRoles.adapter = SimpleSingleTextAdapter(arrayAdapter, null)
            visible(textLeadershipRolesTitle)
            visible(recyclerLeadershipRoles)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes both presence observers that setupButtons registered with this view's lifecycle
        // owner.
        matrixViewModel.userPresenceLive().removeObservers(viewLifecycleOwner)
        matrixViewModel.userPresenceMapLive().removeObservers(viewLifecycleOwner)
    }
}
