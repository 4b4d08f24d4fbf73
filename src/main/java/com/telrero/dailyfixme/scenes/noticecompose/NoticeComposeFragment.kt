/*
 * Composes a new notice or edits an existing one, with optional header image or video and a list
 * of file attachments. Arguments choose the mode: the secondary constructor sets only ToEmployees
 * for a new post, while newInstance stores the notice with the update and client flags. Picked
 * media passes through fromImagePickerResult, which shrinks and rotates images and checks video
 * aspect ratios, and then into postNotice. The presenter's onNoticeShellCreated then returns an
 * upload URL that is handed to uploadMediaFile, and a later save with the uploaded URL goes to
 * finalisePost. The media flags and pending fields carry this state between those calls.
 */
package com.telrero.dailyfixme.scenes.noticecompose

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.text.util.LinkifyCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.button.MaterialButton
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.NoticeboardAttachmentAdapter
import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.mimeToPostType
import com.telrero.dailyfixme.utils.VideoUploadabilityCheckParams
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmRegularButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import com.telrero.dailyfixme.widgets.TappableToroPlayer
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.util.ArrayList
import kotlin.text.indexOf
import kotlin.text.trim
import kotlin.collections.joinToString
import kotlin.collections.isNotEmpty
import kotlin.collections.contains

/**
 * Argument key for the target board; the constructor and onCreate use the same literal.
 */
private const val ARG_TO_EMPLOYEES = "ToEmployees"
/**
 * Images wider than this are scaled down to this width with their aspect ratio kept.
 */
private const val RESIZE_IMAGE_WIDTH_PX = 1920
/**
 * 1572864 bytes is 1.5 MiB, the most a picked image may weigh before it is recompressed.
 */
private const val MAX_IMAGE_SIZE_BYTES = 1572864L
/**
 * Allows a ratio to be 2% above or below the target.
 */
private const val ASPECT_TOLERANCE = 0.02f
private const val IMAGE_SERVER_URL = "https://image.noticeapp.example/"

class NoticeComposeFragment() : ContainableFragment(), NoticeComposeView, LoadsKeyedImages {

    // UI references
    private lateinit var closeButton: DfmImageButton
    private lateinit var placeholderImg: ImageView
    private lateinit var composeSubject: EditText
    private lateinit var composeMessage: EditText
    private lateinit var saveButton: DfmRegularButton
    private lateinit var pickMediaButton: MaterialButton
    private lateinit var attachmentButton: MaterialButton
    private lateinit var mediaPreviewCell: ViewGroup
    private lateinit var cancelMediaButton: MaterialButton
    private lateinit var postImagePreview: ImageView
    private lateinit var postVideoPreview: TappableToroPlayer
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var noticeboardTypeButtonGroup: ViewGroup
    private lateinit var employeeNoticeboardButton: DfmCheckThemeableButton
    private lateinit var clientNoticeboardButton: DfmCheckThemeableButton
    private lateinit var uploadProgressOverlay: ViewGroup
    private lateinit var uploadProgressMessage: TextView
    private lateinit var uploadProgressIndicator: ProgressBar
    private lateinit var toggleContainer: FrameLayout
    private lateinit var toolbar: DfmToolbar
    lateinit var ncAttachments: TextView
    lateinit var ncEditAttachments: TextView
    lateinit var recyclerAttachments: RecyclerView

    // App Control
    private var sendToEmployees: Boolean = true
    /**
     * Set in onNoticePosted; once true, isPreventingNavigation no longer blocks leaving.
     */
    private var postWasUploaded: Boolean = false
    /**
     * URI of the chosen header media. After shrinking or rotating, this is the cache file copy,
     * not the picked URI.
     */
    private var mediaAttachment: Uri? = null
    /**
     * Either "square" or "widescreen" from isVideoAcceptable; it is sent to finalisePost.
     */
    private var pendingVideoAspectEnum: String? = null
    /**
     * mediaIsChosen, mediaIsUploading and mediaIsUploaded select the branch postNotice takes. The
     * remove helpers and cancelMedia clear them, and the upload callbacks change the last two.
     */
    private var mediaIsChosen = false
    private var mediaIsUploaded = false
    private var mediaIsUploading = false
    /**
     * The upload URL reported on completion, which may still carry a query string; postNotice
     * strips that part before finalising.
     */
    private var pendingMediaImageUrl: String? = null
    /**
     * UUID of the notice created for the media upload; finalisePost needs it.
     */
    private var pendingMediaNoticeUuid: String? = null
    private var previewVideoIsMuted: Boolean = true
    private lateinit var presenter: NoticeComposePresenterAbstract
    /**
     * Starts as "text". In edit mode it is set from the existing post, a media type check changes
     * it, and cancelMedia returns it to "text". It is sent as the post type when editing.
     */
    private var updatedPostType: String? = "text"
    /**
     * Counts toward hasChanges in edit mode and is passed to editNotice, so removing or replacing
     * media counts as an edit.
     */
    private var mediaHasChanged: Boolean = false

    /**
     * Only ToEmployees is stored, so IS_UPDATE reads as false and the screen opens in new-post
     * mode.
     */
    constructor(toEmployees: Boolean) : this() {
        val bundle = Bundle()
        bundle.putBoolean("ToEmployees", toEmployees)
        this.arguments = bundle
    }

    companion object {
        private const val IS_UPDATE = "is_update"
        private const val IS_CLIENT = "is_client"
        private const val POST_DETAILS = "post_details"

        /**
         * The notice is read back with getSerializable and a safe cast, so a missing value leaves
         * edit mode without a post to show.
         */
        fun newInstance(notice: Notice, isUpdate: Boolean, isClient: Boolean) = NoticeComposeFragment().apply {
            arguments = bundleOf(
                    POST_DETAILS to notice,
                    IS_UPDATE to isUpdate,
                    IS_CLIENT to isClient
            )
        }
    }

    // Base Fragment overrides
    override val layoutId: Int = R.layout.notice_compose_fragment
    override val rootLayoutId: Int = R.id.notice_compose_fragment
    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false

    // Themed views
    override var themedElements: Map<Int, ViewTheme> = mapOf(
            R.id.toolbar to ViewTheme.TOOLBAR,
            R.id.nc_board_toggle to ViewTheme.TOGGLE_CONTAINER,

            R.id.notice_input_subject to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_input_message to ViewTheme.TEXT_NOTICEBOARD_LINKIFIED,
            R.id.nc_loading_indicator to ViewTheme.LOADING_INDICATOR,

            R.id.nc_employee_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
            R.id.nc_client_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,

            R.id.notice_input_subject_card to ViewTheme.CARD_STROKE_LIGHT_GRAY,
            R.id.notice_input_body_card to ViewTheme.CARD_STROKE_LIGHT_GRAY,

            R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
            R.id.nc_save_button to ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK
    )

    /*
     *  Android Lifecycle Overrides
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission check runs only on API 32 and lower. The presenter may get a null
        // activity when the fragment is not under LoggedInContainerActivity.
        if (Build.VERSION.SDK_INT <= 32)
            checkAndRequestPermission()
        this.presenter = NoticeComposePresenter(this, activity as? LoggedInContainerActivity)
        this.presenter.onCreate()
        // A missing argument means the employee board.
        this.sendToEmployees = arguments?.getBoolean("ToEmployees") ?: true
    }

    override fun onPause() {
        super.onPause()
        this.presenter.onPause()
        pauseComposeCellVideo()
    }

    override fun onResume() {
        super.onResume()
        this.presenter.onResume()
        resumeComposeCellVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view may never have been cached, in which case there is no player to release.
        if (this::postVideoPreview.isInitialized) {
            postVideoPreview.getPlayer()?.release()
            postVideoPreview.setPlayer(null)
        }
        this.presenter.onDestroy()
    }

    /*
     *  Base Fragment overrides
     */

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        val loggedInContainerActivity = activity as? LoggedInContainerActivity
        // Creates the presenter only if onCreate has not done so already, so views can call it
        // from the first binding.
        if (!this::presenter.isInitialized) {
            this.presenter = NoticeComposePresenter(this, loggedInContainerActivity)
            this.presenter.onCreate()
        }
    }

    /**
     * In new-post mode, leaving is blocked while any subject, message or media exists. In edit
     * mode it is blocked only when something differs from the original. After a successful upload
     * it is never blocked. Example: editing a notice and only adding spaces to the subject counts
     * as no change, because hasChanges trims.
     */
    override fun isPreventingNavigation() : Boolean {
        val isUpdate = this.arguments?.getBoolean(IS_UPDATE)?: false
        return if (isUpdate) {
            !this.postWasUploaded && hasChanges()
        } else {
            !this.postWasUploaded && hasData()
        }
    }

    override fun onNavigationWasPrevented(backAction: () -> Unit) {
        // The prompt wording depends on the mode, and backAction runs only if the user confirms.
        val isUpdate = this.arguments?.getBoolean(IS_UPDATE)?: false
        this.promptDismissal(isUpdate, backAction)
    }

    override fun cacheElements(view: View) {
        this.closeButton = view.findViewById(R.id.close_button)
        this.composeSubject = view.findViewById(R.id.notice_input_subject)
        this.composeMessage = view.findViewById(R.id.notice_input_message)
        this.saveButton = view.findViewById(R.id.nc_save_button)
        this.mediaPreviewCell = view.findViewById(R.id.nc_compose_cell)
        this.pickMediaButton = view.findViewById(R.id.nc_choose_media_button)
        this.attachmentButton = view.findViewById(R.id.nc_attachment_button)
        this.ncAttachments = view.findViewById(R.id.attachments)
        this.ncEditAttachments = view.findViewById(R.id.attachment_title)
        this.recyclerAttachments = view.findViewById(R.id.recycler_attachments)
        this.placeholderImg = view.findViewById(R.id.placeholderImg)
        this.cancelMediaButton = view.findViewById(R.id.notice_cancel_media_button)
        this.postImagePreview = view.findViewById(R.id.notice_post_image_preview)
        this.postVideoPreview = view.findViewById(R.id.notice_post_video_preview)
        this.loadingIndicator = view.findViewById(R.id.nc_loading_indicator)
        this.noticeboardTypeButtonGroup = view.findViewById(R.id.nc_board_toggle)
        this.employeeNoticeboardButton = view.findViewById(R.id.nc_employee_board)
        this.clientNoticeboardButton = view.findViewById(R.id.nc_client_board)
        this.uploadProgressOverlay = view.findViewById(R.id.notice_media_load_overlay)
        this.uploadProgressMessage = view.findViewById(R.id.notice_media_load_text)
        this.uploadProgressIndicator = view.findViewById(R.id.notice_media_load_progress)
        this.toggleContainer = view.findViewById(R.id.nc_board_toggle_container)
        this.toolbar = view.findViewById(R.id.toolbar)

    }

    override fun setupButtons(view: View) {
        val isUpdate = this.arguments?.getBoolean(IS_UPDATE)?: false
        val post = this.arguments?.getSerializable(POST_DETAILS) as? Notice
        if (isUpdate) {
            // In edit mode the board flag comes from IS_CLIENT, false when missing, and replaces
            // the value read in onCreate.
            this.sendToEmployees = this.arguments?.getBoolean(IS_CLIENT)?: false

            this.toolbar.setHeading("Edit Post")
            post?.attachments?.let { a ->
                this.renderAttachments(a)
            }
            this.composeSubject.setText(post?.subject ?: "")
            this.composeMessage.setText(post?.message ?: "")
            // The stored post type decides which preview is restored. An image loads with the
            // media picker hidden and the cancel button shown; a video starts the looping preview.
            // updatedPostType follows the same value.
            when (post?.postType) {
                "text" -> {
                    this.updatedPostType = "text"
                }
                "image" -> {
                    this.updatedPostType = "image"
                    this.postImagePreview.loadKeyedImage(post?.image, 500, null, null, false)
                    this.pickMediaButton.gone()
                    this.cancelMediaButton.visible()
                    this.mediaPreviewCell.visible()
                    this.placeholderImg.gone()
                }
                "video" -> {
                    val vidUri = Uri.parse(post?.video?.videoUrl)
                    this.displayVideoPreview(this.requireContext(), vidUri)
                    this.updatedPostType = "video"
                }
            }

            // Only edit mode renames the save button. Both modes send through postNotice.
            this.saveButton.setButtonText(getString(R.string.save_button))
            this.saveButton.setOnClickListener {
                this.postNotice()
            }
        } else {
            this.pickMediaButton.visible()
            this.toggleContainer.visible()
            this.toolbar.setHeading("New Post")
            this.saveButton.setOnClickListener {
                this.postNotice()
            }
        }

        this.closeButton.setOnClickListener {
            this.activity?.hideKeyboard()
            (this.activity as? ContainerAbstract)?.onBackPressed()
        }

        // A board button switches only when the other tab is selected and the presenter is idle.
        // Switching also asks the presenter to reset its state.
        this.employeeNoticeboardButton.isSelected = this.sendToEmployees
        this.employeeNoticeboardButton.setOnClickListener {
            if (clientNoticeboardButton.isSelected && !presenter.isLoading()) {
                // Switch to employee noticeboard
                this.sendToEmployees = true
                this.employeeNoticeboardButton.isSelected = true
                this.clientNoticeboardButton.isSelected = false

                this.presenter.resetState()
            }
        }

        this.clientNoticeboardButton.isSelected = !this.sendToEmployees
        this.clientNoticeboardButton.setOnClickListener {
            if (employeeNoticeboardButton.isSelected && !presenter.isLoading()) {
                // Switch to client noticeboard
                this.sendToEmployees = false
                this.clientNoticeboardButton.isSelected = true
                this.employeeNoticeboardButton.isSelected = false

                this.presenter.resetState()
            }
        }

        this.pickMediaButton.setOnClickListener { this.pickMedia() }
        this.attachmentButton.setOnClickListener { this.presenter.pickAttachment() }
        this.cancelMediaButton.setOnClickListener { cancelMedia() }

        // Linkify links on text change in message field
        composeMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                LinkifyCompat.addLinks(composeMessage, Linkify.WEB_URLS)
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
    }

    /**
     * Maps the chosen media to a post type. Content URIs ask the content resolver for their MIME
     * type. File URIs look it up from the extension and fall back to "text". Other schemes give
     * "text". Example: a file named temp.jpg gives extension jpg and MIME image/jpeg. Each call
     * also sets updatedPostType and marks the media as changed, including calls that only read the
     * type, such as onMediaUploadStarted.
     */
    private fun determinePostTypeFromMediaUri() : String {
        val mediaAttachment = this.mediaAttachment
        var postType: String? = null
        if (mediaAttachment != null) when (mediaAttachment.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val contentResolver = this.activity?.contentResolver
                postType = contentResolver?.getType(mediaAttachment)
            }
            ContentResolver.SCHEME_FILE -> {
                val file = File(mediaAttachment.path?: "")
                val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(file.path)

                postType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                if (postType == null || postType.isEmpty()) postType = "text"
            }
            else -> postType = "text"
        }
        this.updatedPostType = postType.mimeToPostType()
        this.mediaHasChanged = true
        return postType.mimeToPostType()
    }

    /**
     * In edit mode and in new-post mode the branches are the same. Uploaded media is confirmed and
     * finalised. An upload still running shows a wait message. Chosen but not uploaded media is
     * sent at once with no confirmation, which is the call made right after picking. With no
     * media, the user confirms and then the notice is sent. A screenshotFile value, when given, is
     * used as the post type in place of reading it from the media URI.
     */
    private fun postNotice(screenshotFile: String? = null) {
        val isUpdate = this.arguments?.getBoolean(IS_UPDATE)?: false
        if (isUpdate) {
            val post = this.arguments?.getSerializable(POST_DETAILS) as? Notice
            val employeeBoard = this.employeeNoticeboardButton.isSelected
            val boardType = if (employeeBoard) NoticeReaderType.EMPLOYEES else NoticeReaderType.CLIENTS
            val uploadToS3: String? = this.updatedPostType
            if (this.mediaIsChosen) {
                if (this.mediaIsUploaded) {
                    // Media was uploaded. Finalise the post with it.
                    val noticeUUID = this.pendingMediaNoticeUuid?.let { it } ?: return
                    val imageUrlWithToken = this.pendingMediaImageUrl?.let { it } ?: return
                    // Drops the query string. Example: "a/b.jpg?token=1" becomes "a/b.jpg". A "?"
                    // at position 0 keeps the string whole, since only an index above 0 is cut.
                    val indexOfParameter = imageUrlWithToken.indexOf("?")
                    val imageUrl = if (indexOfParameter > 0) {
                        imageUrlWithToken.substring(0, indexOfParameter)
                    } else imageUrlWithToken

                    // prompt confirmation and continue
                    this.confirmAndThen(boardType) { this.presenter.finalisePost(
                            noticeUUID, this.composeSubject.text.toString(), this.composeMessage.text.toString(),
                            boardType, imageUrl, uploadToS3.toString(), this.pendingVideoAspectEnum,
                            (this.recyclerAttachments.adapter as? NoticeboardAttachmentAdapter)?.attachments
                    ) }
                } else if (this.mediaIsUploading) {
                    this.activity?.let { Toast.makeText(it, R.string.err_must_wait_for_upload, LENGTH_SHORT).show() }
                    return
                } else {
                    // Chosen media that has not been uploaded is sent to editNotice at once, with
                    // no confirmation.
                    editNotice(boardType, uploadToS3.toString(), post?.uuid ?: "")
                }
            } else {
                this.confirmAndThen(boardType) { editNotice(boardType, uploadToS3.toString(), post?.uuid ?: "") }
            }
        } else {
            // The save button is disabled while showPostingIndicator is active, so taps during
            // posting are ignored in new-post mode.
            if (this.saveButton.isEnabled) {
                val employeeBoard = this.employeeNoticeboardButton.isSelected
                val boardType = if (employeeBoard) NoticeReaderType.EMPLOYEES else NoticeReaderType.CLIENTS
                val uploadToS3 = screenshotFile ?: this.determinePostTypeFromMediaUri()

                if (this.mediaIsChosen) {
                    if (this.mediaIsUploaded) {
                        // Media was uploaded. Finalise the post with it.
                        val noticeUUID = this.pendingMediaNoticeUuid?.let { it } ?: return
                        val imageUrlWithToken = this.pendingMediaImageUrl?.let { it } ?: return
                        val indexOfParameter = imageUrlWithToken.indexOf("?")
                        val imageUrl = if (indexOfParameter > 0) {
                            imageUrlWithToken.substring(0, indexOfParameter)
                        } else imageUrlWithToken

                        // prompt confirmation and continue
                        this.confirmAndThen(boardType) { this.presenter.finalisePost(
                                noticeUUID, this.composeSubject.text.toString(), this.composeMessage.text.toString(),
                                boardType, imageUrl, uploadToS3, this.pendingVideoAspectEnum,
                            (this.recyclerAttachments.adapter as? NoticeboardAttachmentAdapter)?.attachments
                        ) }
                    } else if (this.mediaIsUploading) {
                        this.activity?.let { Toast.makeText(it, R.string.err_must_wait_for_upload, LENGTH_SHORT).show() }
                        return
                    } else {
                        this.sendNotice(boardType, uploadToS3)
                    }
                } else {
                    this.confirmAndThen(boardType) { this.sendNotice(boardType, uploadToS3) }
                }
            }
        }
    }

    /**
     * Asks the user to confirm posting to the chosen noticeboard
     *
     * @param   boardType   The {@link NoticeReaderType} to post to: employees or clients
     * @param   whenFinished The callback to execute once the user confirms
     */
    private fun confirmAndThen(boardType: NoticeReaderType, whenFinished: () -> Unit) {
        // UNSPECIFIED uses the profile: with no profile, or one that is not a client, the employee
        // wording is used. Only the dialog text changes, and whenFinished runs only on Send.
        val isSendingToEmployers: Boolean = when(boardType) {
            NoticeReaderType.EMPLOYEES -> true
            NoticeReaderType.UNSPECIFIED -> {
                val profile = ProfileUtil.getProfile()
                profile == null || !profile.isClient
            }
            NoticeReaderType.CLIENTS -> false
        }

        val context = this.requireContext()
        AlertDialog.Builder(context)
                .setTitle(if (isSendingToEmployers) R.string.notice_send_to_employees else R.string.notice_send_to_clients)
                .setMessage(if (isSendingToEmployers) R.string.notice_send_to_employees_confirm else R.string.notice_send_to_clients_confirm)
                .setPositiveButton(R.string.send) { _, _ ->
                    whenFinished()
                }
                .setNegativeButton(R.string.cancel_button) { _, _ ->
                        // do nothing
                        return@setNegativeButton
                }
                .show()
    }

    /**
     * The header media URI is null when none is chosen, and attachments are null when no
     * attachment adapter exists yet.
     */
    private fun sendNotice(boardType: NoticeReaderType, uploadToS3 : String) {
        this.presenter.sendNotice(this.composeSubject.text.toString(), this.composeMessage.text.toString(),
            boardType, this.mediaAttachment, uploadToS3, (recyclerAttachments.adapter as? NoticeboardAttachmentAdapter)?.attachments)
    }

    /**
     * Syncs attachments before editing. Original attachments no longer in the adapter are deleted
     * on the server, matched by equality against adapter entries that have an s3Url. Each deletion
     * needs both a notice UUID and an attachment UUID. Only entries with an empty s3Url, meaning
     * new, are passed to editNotice. Example: the original has A and B, and the adapter holds A
     * and new C, so B is deleted and C is sent.
     */
    private fun editNotice(boardType: NoticeReaderType, uploadToS3 : String, uuid: String) {
        val noticeType = arguments?.getSerializable(POST_DETAILS) as? Notice
        val checkAdded = (recyclerAttachments.adapter as? NoticeboardAttachmentAdapter)?.attachments
        if (!noticeType?.attachments.isNullOrEmpty()) {
            val withoutAddedAttach = if (checkAdded.isNullOrEmpty()) {
                noticeType?.attachments
            } else {
                val newAddedAttachment = checkAdded.filter { it.s3Url.isNotEmpty() }
                noticeType?.attachments?.filterNot { it in newAddedAttachment }
            }

            withoutAddedAttach?.forEach {
                if (!it.noticeUuid.isNullOrEmpty()) {
                    if (!it.uuid.isNullOrEmpty()) {
                        presenter.deleteAttachment(it.noticeUuid, it.uuid)
                    }
                }
            }
        }

        this.presenter.editNotice(
                this.composeSubject.text.toString(),
                this.composeMessage.text.toString(),
                boardType, this.mediaAttachment, uploadToS3, uuid, this.mediaHasChanged,
                checkAdded?.filter { it.s3Url.isEmpty() }?.map { it } as ArrayList<MediaAttachment>?
        )
    }

    private fun pickMedia() {
        // The presenter opens the picker, and the chosen URI comes back to fromImagePickerResult.
        this.presenter.pickHeaderMedia { this.fromImagePickerResult(it) }
    }

    /**
     * Validates and prepares a picked header file. Each rejection shows a toast and returns, and
     * the finally block always closes the picked file's descriptor. Images are shrunk, turned
     * upright and previewed; accepted videos are previewed with their aspect recorded; any other
     * type is refused. Each accepted file goes straight to postNotice, which starts the send or
     * edit.
     */
    private fun fromImagePickerResult(uri: Uri?) {
        // null-check the result
        if (uri == null) return

        // look up current context
        val context = this.activity ?: return

        // check size of file to see if it will be accepted.
        val cr = context.contentResolver
        val pfd = cr.openFileDescriptor(uri, "r")
        try {
            pfd ?: run {
                Toast.makeText(context, R.string.notice_media_type_not_supported, LENGTH_SHORT).show()
                return
            }
            val filedesc = pfd.fileDescriptor?: run {
                Toast.makeText(context, R.string.notice_media_type_not_supported, LENGTH_SHORT).show()
                return
            }

            // Check MIME type
            val contentType = cr.getType(uri) ?: run {
                Toast.makeText(context, R.string.notice_media_type_not_supported, LENGTH_SHORT).show()
                return
            }

            // Matches any MIME type containing "image", ignoring case, for example image/png.
            if (contentType.contains("image", ignoreCase = true)) try {
                var fileSize = pfd.statSize
                var finalUri = uri
                var iteration = 1

                // The size of the image could not be read.
                if (fileSize == -1L) {
                    Toast.makeText(context, R.string.err_picture_reading_failed, LENGTH_SHORT).show()
                    return
                }
                // Resize and compress the image till it is in the desired ballpark
                // Each pass re-encodes the originally picked image, not the previous output, with
                // quality 100 - 10 * iteration: 90, 80, 70… After ten passes quality reaches 0. An
                // eleventh pass gives a negative quality, which Bitmap.compress rejects; the catch
                // below then shows the error toast.
                while (fileSize > MAX_IMAGE_SIZE_BYTES) {
                    // Every pass writes to the same cache file, so only the last output remains. A
                    // null descriptor gives size 0, which ends the loop.
                    val localUri = resizeAndCompressImage(cr, uri, iteration++)
                    val localPfd = cr.openFileDescriptor(localUri, "r")
                    fileSize = localPfd?.statSize ?: 0
                    finalUri = localUri
                }

                // Rotate the image if it is stored at an orientation different from the phone's portrait.
                val fileUri = guaranteeImageIsUpright(cr, finalUri, filedesc)
                // An untouched image takes its post type from its URI, a rewritten one is an image
                var postType: String? = "image"
                // An identical URI means the image was neither shrunk nor rotated. Its type is
                // then taken from the URI, and the picked descriptor is reused.
                val fdUpright = if (fileUri === uri) {
                    postType = null
                    filedesc
                } else {
                    // A shrunk or rotated copy needs its own descriptor. If it cannot be opened,
                    // the pick ends with no message.
                    cr.openFileDescriptor(fileUri, "r")?.fileDescriptor
                            ?: return
                }

                // Remove video from view
                removeVideoAttachment()

                // Display the image preview
                displayImagePreview(context, fileUri, fdUpright)
                mediaIsChosen = true
                mediaAttachment = fileUri
                this.postNotice(postType ?: this.determinePostTypeFromMediaUri())
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, R.string.notice_media_type_not_supported, LENGTH_SHORT).show()
            } else {
                // Videos must pass the aspect check; a failed check supplies the message to show.
                val message: String? = if (contentType.contains("video", ignoreCase = true)) {
                    val vidCheck = isVideoAcceptable(context, uri)

                    if (vidCheck.isAcceptable) {
                        // Remove image and previous video from view
                        removeImageAttachment()
                        removeVideoAttachment()

                        // Display the video preview
                        displayVideoPreview(context, uri)
                        mediaIsChosen = true
                        mediaAttachment = uri
                        pendingVideoAspectEnum = vidCheck.aspectRatioString

                        this.postNotice()
                        // The finally block still closes the descriptor on this early return.
                        return // do not show an error message
                    } else {
                        vidCheck.errorMessage
                    }
                } else (context.resources?.getString(R.string.notice_media_type_not_supported))

                // show the error message
                if (message != null) Toast.makeText(context, message, LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, R.string.notice_media_type_not_supported, LENGTH_SHORT).show()
        } finally {
            pfd?.close()
        }
    }

    private fun displayImagePreview(context: Context, imageUri: Uri, imgStream: FileDescriptor) {
        // Get bounds
        val opts = BitmapFactory.Options()
        // Only the dimensions are decoded here; no pixel data is loaded.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFileDescriptor(imgStream, null, opts)

        // Display the post preview
        mediaPreviewCell.visible()
        cancelMediaButton.visible()
        pickMediaButton.gone()
        placeholderImg.gone()

        // Glide loads the final URI, so the preview shows the shrunk or rotated copy when one was
        // made.
        postImagePreview.visibility = View.VISIBLE
        Glide
                .with(context)
                .load(imageUri)
                .into(postImagePreview)
    }

    /**
     * Builds a new player for each preview. It starts muted, loops from the start, and a touch
     * toggles sound. removeVideoAttachment and onDestroy release it.
     */
    private fun displayVideoPreview(context: Context, vidUri: Uri) {
        // Start muted
        this.previewVideoIsMuted = true
        this.postVideoPreview.setTouchDownCallback { toggleAudio() }

        // Play the video in a loop
        postVideoPreview.visible()
        cancelMediaButton.visible()
        pickMediaButton.gone()
        placeholderImg.gone()

        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "ExoPlayerInfo"))
        val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory)
                .setExtractorsFactory(DefaultExtractorsFactory())
                .createMediaSource(vidUri)
        val newPlayer = ExoPlayerFactory.newSimpleInstance(context)

        newPlayer.playWhenReady = true
        newPlayer.seekTo(0)
        newPlayer.repeatMode = Player.REPEAT_MODE_ALL
        newPlayer.audioComponent?.volume = 0f
        newPlayer.prepare(mediaSource, false, false)
        postVideoPreview.setPlayer(newPlayer)

        mediaPreviewCell.visibility = View.VISIBLE
        pickMediaButton.visibility = View.GONE
    }

    /**
     * Accepts only videos whose first frame is square or close to 16:9, checked in that order.
     * Example: a 1080x1920 portrait frame has a ratio of 0.5625 and fails both. A descriptor that
     * cannot be opened or a frame that cannot be read gives the decode-failure message.
     */
    private fun isVideoAcceptable(context: Context, videoUri: Uri) : VideoUploadabilityCheckParams {
        val cr = context.contentResolver
        val videoPsd = cr.openFileDescriptor(videoUri, "r") ?: return VideoUploadabilityCheckParams.ofError(
                context.resources?.getString(R.string.err_video_decode_fail)?: "")

        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(videoPsd.fileDescriptor)
        val firstFrame = mediaMetadataRetriever.frameAtTime

        // Check if landscape or square
        val width = firstFrame?.width ?: return VideoUploadabilityCheckParams.ofError(
                context.resources?.getString(R.string.err_video_decode_fail)?: "")
        val height = firstFrame.height
        val squareAspectRatio = 1f
        val landscapeAspectRatio = 16f / 9f

        val aspectRatioString = if (this.aspectWithinTolerance(width, height, squareAspectRatio)) "square"
        else if (this.aspectWithinTolerance(width, height, landscapeAspectRatio)) "widescreen"
        else return VideoUploadabilityCheckParams.ofError(context.resources?.getString(
                R.string.err_only_square_or_landscape)?: "")

        return VideoUploadabilityCheckParams.ofValidVideo(aspectRatioString)
    }

    /**
     * Compare two aspect ratios and account for a small tolerance in a wrong ratio
     * @param originalWidth The width of the image or video source
     * @param originalHeight The height of the image or video source
     * @param testAspectRatio The aspect ratio to compare the source to
     *
     * @return Whether the true aspect ratio is similar to the expected aspect ratio
     */
    private fun aspectWithinTolerance(originalWidth: Int, originalHeight: Int, testAspectRatio: Float) : Boolean {
        // Tolerance bounds: square accepts ratios 0.98 to 1.02, and 16:9 (1.7778) accepts 1.7422
        // to 1.8133, so 1280x720 passes and 4:3 (1.333) fails.
        // A zero height gives Infinity or NaN, which fails both comparisons, so the result is
        // false.
        val originalRatio = originalWidth /originalHeight.toFloat()
        // Tolerance bounds: square accepts 0.98 to 1.02, and 16:9 accepts 1.7422 to 1.8133.
        return ((1 - ASPECT_TOLERANCE) * testAspectRatio <= originalRatio &&
                originalRatio <= (1 + ASPECT_TOLERANCE) * testAspectRatio)
    }

    /**
     * Decodes the picked image in full. Images wider than 1920 px are scaled down first, keeping
     * the ratio: 4000x3000 has ratio 1.3333 and becomes 1920x1440. The result is JPEG at quality
     * 100 minus 10 times power. Without an activity the input URI comes back unchanged.
     */
    private fun resizeAndCompressImage(resolver: ContentResolver, inputImageUrl: Uri, power: Int) : Uri {
        val context = this.activity ?: return inputImageUrl
        var fileToBeResized = MediaStore.Images.Media.getBitmap(resolver, inputImageUrl)

        // We shall scale the image to 1920 pixels first and then do compression
        if (fileToBeResized.width > RESIZE_IMAGE_WIDTH_PX) {
            val aspectRatio: Float = fileToBeResized.width / fileToBeResized.height.toFloat()
            val width = RESIZE_IMAGE_WIDTH_PX
            val newHeight: Int = Math.round(width / aspectRatio)

            fileToBeResized = Bitmap.createScaledBitmap(fileToBeResized, width, newHeight, false)
        }

        // Compression factor of 10%
        val tempUri = File(context.cacheDir, "temp.jpg")
        // The cache file is recreated on each call. guaranteeImageIsUpright writes to the same
        // file name.
        if (tempUri.exists())
            tempUri.delete()
        tempUri.createNewFile()
        fileToBeResized.compress(Bitmap.CompressFormat.JPEG, (100 - 10 * power), FileOutputStream(tempUri)) // Reduce quality by 10% every time
        return Uri.fromFile(tempUri)
    }

    /**
     * Only the 90, 180 and 270 degree orientations are rotated; normal, undefined and all other
     * values return the input as it is. The bitmap is fully decoded before temp.jpg is deleted, so
     * a shrunk copy stored in that same file can be read and rewritten. Any exception also returns
     * the input.
     */
    private fun guaranteeImageIsUpright(resolver: ContentResolver, inputImageUrl: Uri, fileDescriptor: FileDescriptor) : Uri {
        val ei = ExifInterface(fileDescriptor)
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> 180.0f
            ExifInterface.ORIENTATION_ROTATE_90 -> 90.0f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270.0f
            ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> return inputImageUrl
            else -> return inputImageUrl
        }

        return try {
            val context = this.activity ?: return inputImageUrl
            val imageAsBitmap = MediaStore.Images.Media.getBitmap(resolver, inputImageUrl)

            // Setup matrix for rotation
            val matrix = Matrix()
            matrix.postRotate(rotationAngle)

            // Rotate imageAsBitmap
            val rotatedBitmap = Bitmap.createBitmap(imageAsBitmap, 0, 0, imageAsBitmap.width, imageAsBitmap.height, matrix, true)

            // Rewrite image to file
            val tempUri = File(context.cacheDir, "temp.jpg")
            if (tempUri.exists())
                tempUri.delete()
            tempUri.createNewFile()
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, FileOutputStream(tempUri)) // Return a presumably similar quality
            Uri.fromFile(tempUri)
        } catch (e: Exception) {
            inputImageUrl
        }
    }

    /**
     * The two remove helpers reset the same media state; this one also clears the image preview.
     */
    private fun removeImageAttachment() {
        this.mediaIsChosen = false
        this.mediaIsUploading = false
        this.mediaIsUploaded = false
        this.mediaAttachment = null
        this.pendingMediaNoticeUuid = null
        this.pendingVideoAspectEnum = null

        postImagePreview.setImageDrawable(null)
        postImagePreview.visibility = View.GONE
    }

    /**
     * Stops, releases and detaches the player, and drops the touch callback so taps no longer
     * toggle audio.
     */
    private fun removeVideoAttachment() {
        this.mediaIsChosen = false
        this.mediaIsUploading = false
        this.mediaIsUploaded = false
        this.mediaAttachment = null
        this.pendingMediaNoticeUuid = null
        this.pendingVideoAspectEnum = null

        postVideoPreview.getPlayer()?.stop()
        postVideoPreview.getPlayer()?.release()
        postVideoPreview.setPlayer(null)
        postVideoPreview.visibility = View.GONE
        postVideoPreview.setTouchDownCallback(null)
    }

    /**
     * Only a player in the READY state is paused here or resumed below; players in other states
     * are left as they are.
     */
    private fun pauseComposeCellVideo() {
        postVideoPreview.getPlayer()?.let {
            if (it.playbackState == Player.STATE_READY)
                it.playWhenReady = false
        }
    }

    private fun resumeComposeCellVideo() {
        postVideoPreview.getPlayer()?.let {
            if (it.playbackState == Player.STATE_READY)
                it.playWhenReady = true
        }
    }

    /**
     * Called on each touch of the video preview. The mute flag flips on every call, while the
     * volume, 0 or 1, is applied only when the player is READY.
     */
    fun toggleAudio() {
        this.previewVideoIsMuted = !this.previewVideoIsMuted

        val vid = postVideoPreview.getPlayer()
        vid?.let { v ->
            if (v.playbackState == Player.STATE_READY)
                (v as? ExoPlayer)?.audioComponent?.volume = if (this.previewVideoIsMuted) 0.0f else 1.0f
        }
    }

    private fun hidePostingIndicator() {
        this.saveButton.isEnabled = true
        this.loadingIndicator.visibility = View.GONE
    }

    /**
     * Disabling the save button is what makes postNotice ignore taps in new-post mode while a
     * request runs.
     */
    override fun showPostingIndicator() {
        this.saveButton.isEnabled = false
        this.loadingIndicator.visibility = View.VISIBLE
    }

    override fun onNoticePosted(notice: Notice, failedUrls: List<String>) {
        // remember the local video URI
        if (notice.postType == "video") {
            // A posted video keeps the local URI of the file it came from.
            notice.video?.localFileUri = this.mediaAttachment
        }

        // mark the post as uploaded
        this.postWasUploaded = true
        val container = activity as? ContainerAbstract ?: return

        container.hideKeyboard()

        // Failed attachment URLs are listed comma-separated in a dialog, and navigation back
        // happens only after OK. Otherwise it returns at once. In both cases the
        // NOTICE_POSTED_UPDATED flag is set.
        if (failedUrls.isNotEmpty()) {
            val bottomMessage = failedUrls.joinToString(", ")
            val title = getString(R.string.attachments_fail_prompt_message)
            AlertDialogUtil.showSingleInstance(context = container, title = title, message = bottomMessage, positiveText = getString(R.string.ok),
                    positiveListener = {_, _ ->
                        val bundle = Bundle()
                        bundle.putBoolean("NOTICE_POSTED_UPDATED", true)
                        container.navigateBackWith(bundle)
                    })

        } else {
            val bundle = Bundle()
            bundle.putBoolean("NOTICE_POSTED_UPDATED", true)
            container.navigateBackWith(bundle)
        }
    }

    override fun onNoticePostError(errorMsg: String?) {
        // Display error message, if any
        if (errorMsg != null) {
            Toast.makeText(ApplicationUtil.getContext(), errorMsg, LENGTH_SHORT).show()
        }

        // Re-enable the save button
        hidePostingIndicator()
    }

    /**
     * The created notice's UUID is kept for finalisePost, and the chosen media starts uploading to
     * the given URL. With no media chosen, this is treated as an error without a message.
     */
    override fun onNoticeShellCreated(notice: Notice, uploadUrl: String) {
        // post shell created successfully. Re-enable the save button
        hidePostingIndicator()

        // note the UUID of the post
        val mediaToUpload = this.mediaAttachment ?: run {
            this.onNoticePostError(null)
            return
        }
        this.pendingMediaNoticeUuid = notice.uuid

        // upload the image / video
        this.presenter.uploadMediaFile(uploadUrl, mediaToUpload)
    }


    override fun onMediaUploadStarted() {
        // This call also sets updatedPostType and mediaHasChanged as a side effect. The label
        // shows image upload only for the "image" type; every other type gets the video text.
        val postType = this.determinePostTypeFromMediaUri()

        // display the loading UI
        this.mediaIsUploading = true
        this.mediaIsUploaded = false
        this.uploadProgressOverlay.visibility = View.VISIBLE
        this.uploadProgressIndicator.progress = 0
        this.uploadProgressMessage.setText(if (postType == "image") R.string.notice_uploading_image else R.string.notice_uploading_video)
    }

    override fun onMediaUploadProgressUpdate(progress: Float) {
        // update loading indicator. Normalize the input to a whole percentage for android
        this.uploadProgressIndicator.progress = (progress * 100.0f).toInt()
    }

    override fun onMediaUploadCompleted(imageUrl: String) {
        // media successfully uploaded. Remember where it went
        this.mediaIsUploaded = true
        this.mediaIsUploading = false
        this.pendingMediaImageUrl = imageUrl
        this.mediaHasChanged = true

        // hide the loading UI
        this.uploadProgressOverlay.visibility = View.GONE
    }

    override fun onMediaUploadFailed(errorMsg: String) {
        // upload failed. Drop the media, but let the user try again
        this.cancelMedia()

        // hide the loading UI
        this.uploadProgressOverlay.visibility = View.GONE

        // pass it to the generic error handler
        this.onNoticePostError(errorMsg)
    }

    /**
     * An empty list changes nothing. The first non-empty list creates the adapter, and later lists
     * are appended one item at a time.
     */
    override fun renderAttachments(attachments: List<MediaAttachment>) {
        // Show the attachment list
        if (attachments.isNotEmpty()) {
            this.ncAttachments.gone()
            this.ncEditAttachments.visible()
            this.recyclerAttachments.visible()
            this.recyclerAttachments.apply {
                if (adapter == null) {
                    adapter = NoticeboardAttachmentAdapter(attachments, NoticeAttachmentActionListener(this, this@NoticeComposeFragment), false, NoticeboardAttachmentAdapter.FragmentType.CreateNotice)
                } else {
                    val attachmentAdapter = adapter as NoticeboardAttachmentAdapter
                    for (attachment in attachments) {
                        attachmentAdapter.addAttachment(attachment)
                    }
                }
            }
        }
    }

    /**
     * Marking the media as changed means removing it counts as an edit in hasChanges. The picker
     * and placeholder are shown again.
     */
    private fun cancelMedia() {
        this.mediaIsUploading = false
        this.mediaIsUploaded = false
        this.updatedPostType = "text"
        this.mediaHasChanged = true

        // Remove all photo and video attachments
        removeImageAttachment()
        removeVideoAttachment()

        // Switch between visible components
        cancelMediaButton.gone()
        mediaPreviewCell.visible()
        pickMediaButton.visible()
        placeholderImg.visible()
    }

    /**
     * Whitespace-only text counts as empty. Example: subject "  ", an empty message and no media
     * give false.
     */
    private fun hasData(): Boolean {
        val headerFilled = composeSubject.text.toString().trim().isNotEmpty()
        val messageFilled = composeMessage.text.toString().trim().isNotEmpty()
        return (this.mediaIsChosen || headerFilled || messageFilled)
    }

    /**
     * Without a stored notice this is false. The trimmed text is compared with the stored subject
     * and message.
     */
    private fun hasChanges(): Boolean {
        val post = this.arguments?.getSerializable(POST_DETAILS) as? Notice ?: return false
        val subject = composeSubject.text.toString().trim()
        val msg = composeMessage.text.toString().trim()
        return (post.message != msg || post.subject != subject || this.mediaHasChanged)
    }

    /**
     * Asks before leaving, using discard wording for a new post and cancel-update wording for an
     * edit. onConfirm runs only on the positive button, and the negative button just closes the
     * dialog.
     */
    private fun promptDismissal(isUpdate: Boolean, onConfirm: () -> Unit) {
        val contextObj = this.context?: return
        val dialog = AlertDialog.Builder(contextObj)
        dialog.setTitle(if (isUpdate) R.string.notice_cancel_update_prompt_title else R.string.notice_discard_prompt_title)
        dialog.setMessage(if (isUpdate) R.string.notice_cancel_update_prompt_body else R.string.notice_discard_prompt_body)

        dialog.setPositiveButton(if (isUpdate) R.string.notice_cancel_update_prompt_confirm else R.string.notice_discard_prompt_confirm) { _, _ ->
            onConfirm()
        }
        dialog.setNegativeButton(R.string.goals_confirm_cancel) { _, _ -> }
        dialog.show()
    }

}
