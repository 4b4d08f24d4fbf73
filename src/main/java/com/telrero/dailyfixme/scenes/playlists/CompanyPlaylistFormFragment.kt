/*
 * Runs a form that either creates a company playlist or edits an existing one. Edit mode applies
 * when the arguments carry a playlist as JSON, and create mode applies otherwise; the mode decides
 * which buttons show and whether change tracking is attached. Submitting turns the fields into a
 * Playlist and hands it to the presenter. Success stores the result in the activity-scoped
 * PlaylistSettingViewModel and leaves the screen. Choosing an image runs a chain of steps: gallery
 * intent, type and size checks, EXIF rotation, upload URL request, file upload, and finally
 * uploadedImageUrl, which validation requires; mediaIsUploading is shared across that chain to
 * hold back new picks and submits.
 */
package com.telrero.dailyfixme.scenes.playlists

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.activityViewModels

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.playlists.viewmodel.PlaylistSettingViewModel
import com.telrero.dailyfixme.traits.ImagePickerResultHost
import com.telrero.dailyfixme.traits.PermissionsHost
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.BubbleImageView
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmRegularButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import com.squareup.moshi.Moshi

import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream

private const val ARG_PLAYLIST_JSON = "PlaylistJson"
/**
 * Works out to 4194304 bytes, the same limit written as fourMb in fromImagePickerResult.
 */
private const val MAX_IMAGE_SIZE_BYTES = (4 * 1048576).toLong()

class CompanyPlaylistFormFragment : ContainableFragment(), CompanyPlaylistFormView {

    companion object Factory {

        /**
         * Sets no arguments, so onLateCreateView finds no JSON and sets the form up for adding a
         * playlist.
         */
        fun newCreateForm(): CompanyPlaylistFormFragment = CompanyPlaylistFormFragment()

        /**
         * Serializes the playlist with Moshi under the same key that onLateCreateView reads back;
         * the key's presence is what puts the form into edit mode.
         */
        fun newUpdateForm(playlist: Playlist): CompanyPlaylistFormFragment {
            val moshi = Moshi.Builder().build().adapter(Playlist::class.java)
            val json = moshi.toJson(playlist)
            val fragment = CompanyPlaylistFormFragment()
            val bundle = Bundle()
            bundle.putString("PlaylistJson", json)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutId: Int = R.layout.company_playlist_form_fragment
    override val rootLayoutId: Int = R.id.company_playlist_form_fragment

    // Created eagerly with this fragment passed in; every save, update, delete and upload-URL
    // request below goes through it.
    private val presenter: CompanyPlaylistFormPresenterAbstract = CompanyPlaylistFormPresenter(this)
    // Scoped to the activity rather than this fragment, so the playlist written here after a save
    // or delete outlives the fragment and can be read by other fragments of the same activity.
    private val playlistViewModel: PlaylistSettingViewModel by activityViewModels()

    private lateinit var toolbar: DfmToolbar
    private lateinit var closeButton: DfmImageButton
    private lateinit var collapsibleAppBar: AppBarLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var contentView: ViewGroup

    // Image picker section
    private lateinit var uploadImage: BubbleImageView
    private lateinit var uploadCardView: MaterialCardView
    private lateinit var uploadImageLabel: TextView
    private lateinit var uploadProgressIndicator: ProgressBar

    // Form fields
    private lateinit var nameInput: EditText
    private lateinit var descriptionInput: EditText
    private lateinit var spotifyInput: EditText
    private lateinit var appleMusicInput: EditText
    private lateinit var showToEmployeesToggle: SwitchCompat
    private lateinit var showToClientsToggle: SwitchCompat

    // Buttons
    private lateinit var addButton: DfmRegularButton
    private lateinit var saveButton: DfmRegularButton
    private lateinit var removeButton: DfmRegularButton

    private var updatingPlaylistUuid: String? = null
    private var uploadedImageUrl: String? = null
    private var imageChosenForUpload: Uri? = null
    private var mediaIsUploading = false
    private var editingDataFields = false

    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false
    // Maps view ids from the layout to the theme applied to each; an id missing from the layout
    // gets no theme from this map.
    override var themedElements: Map<Int, ViewTheme> = mapOf(Pair(R.id.toolbar, ViewTheme.TOOLBAR),
        Pair(R.id.cpf_add_button, ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK),
        Pair(R.id.cpf_save_button, ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK),
        Pair(R.id.cpf_remove_button, ViewTheme.DFM_TEXT_BUTTON_WHITE_ON_RED),
        Pair(R.id.close_button, ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE)
    )
    override val isRootFragment: Boolean = false
    // nameInput is disabled only through updateSavingState(true), so navigation is held back for
    // as long as the saving state is on.
    override fun isPreventingNavigation(): Boolean
        = !nameInput.isEnabled

    // Assigns every lateinit view field; reading any of them before this runs throws
    // UninitializedPropertyAccessException.
    override fun cacheElements(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        closeButton = view.findViewById(R.id.close_button)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        contentView = view.findViewById(R.id.cpf_content)

        addButton = view.findViewById(R.id.cpf_add_button)
        saveButton = view.findViewById(R.id.cpf_save_button)
        removeButton = view.findViewById(R.id.cpf_remove_button)

        collapsibleAppBar = view.findViewById(R.id.cpf_collapsible_appbar)
        uploadImage = view.findViewById(R.id.cpf_upload_image)
        uploadCardView = view.findViewById(R.id.cpf_edit_container)
        uploadImageLabel = view.findViewById(R.id.cpf_image_label)

        nameInput = view.findViewById(R.id.cpf_edit_name)
        descriptionInput = view.findViewById(R.id.cpf_edit_description)
        spotifyInput = view.findViewById(R.id.cpf_edit_spotify)
        appleMusicInput = view.findViewById(R.id.cpf_edit_apple)
        showToEmployeesToggle = view.findViewById(R.id.cpf_switch_employees)
        showToClientsToggle = view.findViewById(R.id.cpf_switch_clients)

        uploadProgressIndicator = view.findViewById(R.id.cpf_media_load_progress)
    }

    override fun setupButtons(view: View) {
        closeButton.setOnClickListener {
            activity?.hideKeyboard()

            // With unsaved differences the screen is left only after the user answers yes;
            // answering no closes the dialog and keeps the form.
            if (editingDataFields) {
                AlertDialogUtil.show(requireContext(),
                    getString(R.string.pl_discard_changes),
                    getString(R.string.pl_discard_changes_confirmation),
                    getString(R.string.fbd_a_yes), { dialog, _ ->
                        activity?.onBackPressed()
                        dialog.dismiss()
                    },
                    getString(R.string.fbd_a_no), null, false)
            } else {
                activity?.onBackPressed()
            }
        }

        // Wire up image picker
        uploadImage.setOnClickListener {
            // Ignores taps while an upload is running, so a second image cannot replace
            // imageChosenForUpload mid-chain.
            if (!mediaIsUploading) pickImage()
        }
        uploadCardView.setOnClickListener {
            // Forwards to the image's own listener so the card is subject to the same upload
            // guard.
            uploadImage.performClick()
        }

        addButton.setOnClickListener { onAddButtonPressed() }
        saveButton.setOnClickListener { onSaveButtonPressed() }
        removeButton.setOnClickListener { onRemoveButtonPressed() }

        // Converts 4 dp to pixels; on a density of 2.75 this gives 11 px.
        uploadCardView.setCardElevation(4f * resources.displayMetrics.density)
        // With no outline the app bar casts no elevation shadow.
        collapsibleAppBar.outlineProvider = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // READ_EXTERNAL_STORAGE only matters up to API 32; from API 33 the platform no longer uses
        // it for images, so pickImage opens the gallery directly there.
        if (Build.VERSION.SDK_INT <= 32) {
            checkAndRequestPermission()
        }
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)

        val moshi = Moshi.Builder().build().adapter(Playlist::class.java)
        // A missing argument leaves playlistToUpdate null and the form in create mode.
        val playlistAsJson = arguments?.getString("PlaylistJson")
        val playlistToUpdate = if (playlistAsJson != null) {
            moshi.fromJson(playlistAsJson)
        } else {
            null
        }

        // Runs on every layout pass and estimates the keyboard height as the root height minus the
        // bottom of the visible frame. For example, with a 2000 px root and r.bottom 2000 the
        // result is 0, giving 8 dp of bottom padding; with r.bottom 1200 the result is 800, giving
        // 16 dp.
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            nestedScrollView.getWindowVisibleDisplayFrame(r)
            val screenHeight = nestedScrollView.rootView.height
            val keypadHeight = screenHeight - r.bottom
            // Below 150 px the gap is treated as no keyboard, which covers small insets such as a
            // navigation bar.
            val offset = if (keypadHeight < 150) 8.toDp(view.context) else 16.toDp(view.context)
            nestedScrollView.setPadding(0, 0, 0, offset)
        }

        val uploadAccessibilityDesc = resources.getString(R.string.acc_upload_playlist_image)

        if (playlistToUpdate != null) {
            toolbar.setHeading(R.string.pl_edit_playlist_title)
            updatingPlaylistUuid = playlistToUpdate.uuid
            uploadedImageUrl = playlistToUpdate.imageUrl
            // Prefill runs before the listeners are attached, so these setText and isChecked calls
            // do not mark the form as edited.
            prefillForm(playlistToUpdate)
            setUpListener(playlistToUpdate)

            // In edit mode only save and remove remain; create mode below hides those two and
            // keeps add.
            addButton.visibility = View.GONE
            uploadImageLabel.setText(R.string.pl_label_change_image)
            uploadImage.loadImage(playlistToUpdate.imageUrl, uploadAccessibilityDesc)
        } else {
            toolbar.setHeading(R.string.pl_add_playlist_title)

            saveButton.visibility = View.GONE
            removeButton.visibility = View.GONE
            uploadImageLabel.setText(R.string.pl_label_upload_image)
            uploadImage.loadImageResource(R.drawable.ic_plus_padded_grey, uploadAccessibilityDesc)
        }
    }

    /**
     * Each listener recomputes editingDataFields by comparing every field with the loaded
     * playlist. The flag therefore reflects whether any field currently differs.
     */
    private fun setUpListener(originalData: Playlist) {
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null name from the model never equals the field text, so any text event on
                // that field counts as edited.
                editingDataFields = formDiffersFrom(originalData)
            }
        })

        descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                editingDataFields = formDiffersFrom(originalData)
            }
        })

        spotifyInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                editingDataFields = formDiffersFrom(originalData)
            }
        })

        appleMusicInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                editingDataFields = formDiffersFrom(originalData)
            }
        })

        showToEmployeesToggle.setOnCheckedChangeListener { _, isChecked ->
            editingDataFields = formDiffersFrom(originalData)
        }

        showToClientsToggle.setOnCheckedChangeListener { _, isChecked ->
            editingDataFields = formDiffersFrom(originalData)
        }
    }

    // The link fields map a null model value to empty, matching prefillForm, so an empty field
    // that was never touched counts as unchanged. Text is compared untrimmed, so adding a trailing
    // space to the name makes this true even though validation would trim it away.
    private fun formDiffersFrom(originalData: Playlist): Boolean =
        originalData.name != nameInput.text.toString() ||
            originalData.description != descriptionInput.text.toString() ||
            (originalData.spotifyUri ?: "") != spotifyInput.text.toString() ||
            (originalData.appleMusicUrl ?: "") != appleMusicInput.text.toString() ||

            showToEmployeesToggle.isChecked != originalData.visibleToEmployees ||
            showToClientsToggle.isChecked != originalData.visibleToClients

    private fun prefillForm(playlist: Playlist) {
        nameInput.setText(playlist.name)
        descriptionInput.setText(playlist.description)
        spotifyInput.setText(playlist.spotifyUri ?: "")
        appleMusicInput.setText(playlist.appleMusicUrl ?: "")
        showToEmployeesToggle.isChecked = playlist.visibleToEmployees
        showToClientsToggle.isChecked = playlist.visibleToClients
    }

    // Checks run in order (name, description, at least one link, image) and stop at the first
    // failure, which focuses the field where there is one, shows a toast and returns null. All
    // text is trimmed: a Spotify field of "  " with an Apple link of "x" passes, and spotifyUri
    // becomes null.
    private fun validateInputs(): Playlist? {
        val name = nameInput.text.toString().trim()
        if (name.isEmpty()) {
            nameInput.requestFocus()
            LayoutUtil.simpleToast(getString(R.string.pl_error_need_name), requireActivity())
            return null
        }

        val description = descriptionInput.text.toString().trim()
        if (description.isEmpty()) {
            descriptionInput.requestFocus()
            LayoutUtil.simpleToast(getString(R.string.pl_error_need_description), requireActivity())
            return null
        }

        val spotify = spotifyInput.text.toString().trim()
        val apple = appleMusicInput.text.toString().trim()
        // Either link alone is enough; focus goes to the Spotify field even if only Apple was
        // meant.
        if (spotify.isEmpty() && apple.isEmpty()) {
            spotifyInput.requestFocus()
            LayoutUtil.simpleToast(getString(R.string.pl_error_need_link), requireActivity())
            return null
        }

        val imageUrl = uploadedImageUrl
        // Holds either the existing playlist image or a finished upload; a pick still uploading
        // does not count yet.
        if (imageUrl == null) {
            LayoutUtil.simpleToast(getString(R.string.pl_error_need_image), requireActivity())
            return null
        }

        // In create mode the uuid is the empty string, and isPlaylistVisible is always true
        // whatever the form shows.
        return Playlist(
            uuid = updatingPlaylistUuid ?: "",
            name = name,
            description = description,
            spotifyUri = spotify.ifEmpty { null },
            appleMusicUrl = apple.ifEmpty { null },
            imageUrl = imageUrl,
            isPlaylistVisible = true,
            visibleToEmployees = showToEmployeesToggle.isChecked,
            visibleToClients = showToClientsToggle.isChecked
        )
    }

    /** Sets the saving state by disabling inputs and dimming views */
    override fun updateSavingState(isSaving: Boolean) {
        val allow = !isSaving
        // The dimming is applied once to the content container rather than to each field.
        val alpha = if (isSaving) 0.5f else 1f
        nameInput.isEnabled = allow
        descriptionInput.isEnabled = allow
        spotifyInput.isEnabled = allow
        appleMusicInput.isEnabled = allow
        addButton.isEnabled = allow
        saveButton.isEnabled = allow
        removeButton.isEnabled = allow
        contentView.alpha = alpha
    }

    // Clears the saving state first, then stores the returned playlist in the shared view model
    // before leaving. If the activity is not a ContainerAbstract, the screen stays open.
    override fun onSaveSuccessful(playlist: Playlist) {
        updateSavingState(false)
        playlistViewModel.updateCompanyPlaylist(playlist)

        val container = activity as? ContainerAbstract
        container?.onBackPressed()
    }

    // Removes the playlist from the shared view model by uuid before leaving, with the same
    // ContainerAbstract condition as a save.
    override fun onDeleteSuccessful(playlistUuid: String) {
        updateSavingState(false)
        playlistViewModel.deletePlaylist(playlistUuid)

        val container = activity as? ContainerAbstract
        container?.onBackPressed()
    }

    // MARK: - Image Upload

    override fun onMediaUploadStarted() {
        // Set here and cleared only by completion or failure; it also makes the add and save
        // handlers refuse to submit.
        mediaIsUploading = true
        uploadImage.alpha = 0.5f
        uploadProgressIndicator.visible()
    }

    override fun onMediaUploadProgressUpdate(progress: Float) {}

    // Second step of the upload: the URL from the presenter receives the stored image. With no
    // image stored, the chain is ended through the failure path so the preview and flag reset.
    override fun onUploadUrlRetrieved(url: String) {
        val image = imageChosenForUpload
        if (image == null) {
            onMediaUploadFailed()
            return
        }
        presenter.uploadImageFile(url, image)
    }

    // The reported URL replaces any earlier image URL and is what validateInputs will put into the
    // playlist.
    override fun onMediaUploadCompleted(uploadUrl: String) {
        mediaIsUploading = false
        uploadedImageUrl = uploadUrl
        uploadImage.alpha = 1.0f
        uploadProgressIndicator.gone()
    }

    override fun onMediaUploadFailed() {
        mediaIsUploading = false
        uploadImage.alpha = 1.0f
        uploadProgressIndicator.gone()

        // Reset the image back to placeholder or previously uploaded url
        val accessibilityString = resources.getString(R.string.acc_upload_playlist_image)
        // Restores the last image that did upload, or the placeholder if none has, since the
        // preview was already switched to the failed pick.
        val currentUrl = uploadedImageUrl
        if (currentUrl == null) {
            uploadImage.loadImageResource(R.drawable.ic_plus_padded_grey, accessibilityString)
        } else {
            uploadImage.loadImage(currentUrl, accessibilityString)
        }
    }

    // MARK: - Actions

    private fun onAddButtonPressed() {
        // Validation runs first, so its toasts appear before the wait-for-upload message.
        val validated = validateInputs() ?: return
        if (mediaIsUploading) {
            val host = activity ?: return
            Toast.makeText(host, R.string.err_must_wait_for_upload, Toast.LENGTH_SHORT).show()
            return
        }
        presenter.savePlaylist(validated)
    }

    private fun onSaveButtonPressed() {
        // Returns in create mode, where no uuid exists.
        val uuid = updatingPlaylistUuid ?: return
        val validated = validateInputs() ?: return
        if (mediaIsUploading) {
            val host = activity ?: return
            Toast.makeText(host, R.string.err_must_wait_for_upload, Toast.LENGTH_SHORT).show()
            return
        }
        presenter.updatePlaylist(uuid, validated)
    }

    private fun onRemoveButtonPressed() {
        val uuid = updatingPlaylistUuid ?: return

        // The delete request is sent only from the dialog's positive button.
        confirmDeletion {
            presenter.deletePlaylist(uuid)
        }
    }

    private fun confirmDeletion(callback: () -> Unit) {
        // Without an attached context no dialog appears and nothing is deleted.
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.pl_confirm_delete_title)
        builder.setMessage(R.string.pl_confirm_delete_message)
        // Cancel has an empty handler; the dialog just closes.
        builder.setPositiveButton(R.string.goals_confirm_ok) { _, _ -> callback() }
        builder.setNegativeButton(R.string.goals_confirm_cancel) { _, _ -> }
        builder.show()
    }

    // MARK: - Image Picker

    private fun pickImage() {
        val host = activity ?: return
        // The activity must implement both interfaces; otherwise the tap does nothing and gives no
        // message.
        val resultHost = host as? ImagePickerResultHost ?: return
        val permissionsHost = host as? PermissionsHost ?: return

        if (Build.VERSION.SDK_INT <= 32) {
            // The gallery opens only once the permission is granted.
            permissionsHost.ifPermissionsGranted(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) { openGallery(resultHost) }
        } else {
            openGallery(resultHost)
        }
    }

    private fun openGallery(resultHost: ImagePickerResultHost) {
        val host = activity ?: return
        // The callback is registered before launching so the result reaches fromImagePickerResult.
        resultHost.setSuccessCallback(::fromImagePickerResult)

        val intent = Intent(Intent.ACTION_PICK)
        intent.setType("image/*")
        try {
            resultHost.launchIntent(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(host, R.string.err_no_gallery_app, Toast.LENGTH_SHORT).show()
        }
    }

    @Suppress("DEPRECATION")
    internal fun fromImagePickerResult(result: Uri?) {
        // A null result means the pick returned nothing, so the form is left unchanged.
        if (result == null) return
        val host = activity ?: return
        val resolver = host.contentResolver

        // The finally block closes this descriptor on every path, including the early returns
        // inside the try.
        val descriptor = resolver.openFileDescriptor(result, "r")
        try {
            val fd = descriptor?.fileDescriptor
            if (fd == null) {
                Toast.makeText(host, R.string.notice_media_type_not_supported, Toast.LENGTH_SHORT).show()
                return
            }

            // Get mimetype
            val rawType = resolver.getType(result)
            if (rawType == null) {
                Toast.makeText(host, R.string.notice_media_type_not_supported, Toast.LENGTH_SHORT).show()
                return
            }
            if (!rawType.contains("image", ignoreCase = true)) {
                Toast.makeText(host, R.string.notice_media_type_not_supported, Toast.LENGTH_SHORT).show()
                return
            }

            // Make sure it's no larger than 4mb
            val nbBytes = descriptor.statSize
            val fourMb = 4194304L
            if (nbBytes == -1L || nbBytes > fourMb) {
                Toast.makeText(host, R.string.err_image_too_large, Toast.LENGTH_SHORT).show()
                return
            }

            // Determine extension
            val extension = when {
                rawType.contains("jpeg") -> "jpg"
                rawType.contains("png") -> "png"
                else -> {
                    Toast.makeText(host, R.string.notice_media_type_not_supported, Toast.LENGTH_SHORT).show()
                    return
                }
            }

            // Rotate image upright based on its EXIF orientation
            val image = guaranteeImageIsUpright(resolver, result, fd)
            val uploadAccessibilityDesc = resources.getString(R.string.acc_upload_playlist_image)
            uploadImage.loadImage(image, uploadAccessibilityDesc)
            imageChosenForUpload = image
            presenter.getUploadUrl(extension)

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(host, R.string.notice_media_type_not_supported, Toast.LENGTH_SHORT).show()
        } finally {
            descriptor?.close()
        }
    }

    /** Uses EXIF data to correct uri into an upright image and returns a new uri to the rotated bitmap */
    private fun guaranteeImageIsUpright(resolver: ContentResolver, uri: Uri, fd: FileDescriptor): Uri {
        // Reads EXIF from the original file's descriptor, which the caller keeps open until this
        // returns.
        val exifInterface = ExifInterface(fd)

        val rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        // Normal and unknown orientations need no work, so the original uri is kept.
        if (rotation == ExifInterface.ORIENTATION_NORMAL || rotation == ExifInterface.ORIENTATION_UNDEFINED) {
            return uri
        }

        val host = activity ?: return uri
        // Only pure rotations are handled; mirrored or transposed orientations fall to else and
        // return the original uri unchanged.
        val angle = when (rotation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return uri
        }

        return try {
            // Decodes the whole image at full size into memory.
            val originalBitmap = MediaStore.Images.Media.getBitmap(resolver, uri)
            val matrix = Matrix()
            matrix.postRotate(angle)

            // Rotating by 90 or 270 swaps the dimensions: a 4000x3000 bitmap becomes 3000x4000.
            val rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)

            // Uses the same cache file name on every pick, so a later rotation deletes and
            // replaces the previous copy.
            val tempFile = File(host.cacheDir, "temp.jpg")
            if (tempFile.exists()) {
                tempFile.delete()
            }
            tempFile.createNewFile()

            val stream = FileOutputStream(tempFile)
            // Always re-encodes as JPEG at quality 95, whatever the source format was.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)
            Uri.fromFile(tempFile)
        } catch (_: Exception) {
            uri
        }
    }
}
