/*
 * Builds the form for creating a new poll or editing an existing one, checks the input and hands
 * the finished Poll to CreatePollPresenter, which reports back through the CreatePollView
 * callbacks. State that must survive trips to PollContactFragment is kept in the activity-scoped
 * CreatePollViewModel: the poll being edited, the logo URL, the select-all flags and the chosen
 * participants. An image upload takes four steps: onImagePickerResult asks the presenter for an
 * upload URL, onGenerateSuccess uploads the picked file, and uploadToS3Success stores the final
 * URL for addUpdatePoll. A save or delete ends in onSaveSuccessful, onSaveFailed or onDelete.
 */
package com.telrero.dailyfixme.scenes.polls

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PollAnswerOptionAdapter
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.PollDetailResponse
import com.telrero.dailyfixme.databinding.NewPollFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.Participant
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.models.PollOptions
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.polls.viewmodel.CreatePollViewModel
import com.telrero.dailyfixme.scenes.polls.viewmodel.PollViewModel
import com.telrero.dailyfixme.traits.ImagePickerResultHost
import com.telrero.dailyfixme.traits.PermissionsHost
import com.telrero.dailyfixme.utils.DateTimeSelector
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ImageVideoPickerUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import java.io.FileDescriptor
import java.io.FileNotFoundException

class CreatePollFragment : ContainableFragment(), CreatePollView,
    ImageVideoPickerUtil.ImagePickerCallback {
    private lateinit var binding: NewPollFragmentBinding
    /**
     * Created only once, in setupUI, so typed options are kept when the view is rebuilt. The later
     * `!!` uses rely on setupUI having run first.
     */
    private var pollAnswerAdapter: PollAnswerOptionAdapter? = null
    private lateinit var presenter: CreatePollPresenter
    /**
     * Holds the picked image until onGenerateSuccess has an upload URL to send it to.
     */
    private var uri: Uri? = null
    private val createPollViewModel by activityViewModels<CreatePollViewModel>()
    private val pollViewModel by activityViewModels<PollViewModel>()
    /**
     * Set only by uploadToS3Success. addUpdatePoll uses it ahead of the view model's logo.
     */
    private var generatedUrl: String? = null
    private lateinit var startDateSelector: DateTimeSelector
    private lateinit var finishDateSelector: DateTimeSelector
    /**
     * The keyboard state last seen by applyWindowInsets, so that it reacts only when the state
     * changes.
     */
    private var keyboardIsShown = false

    override val layoutId: Int = R.layout.new_poll_fragment

    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false
    override val rootLayoutId: Int = R.layout.new_poll_fragment

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar, ViewTheme.TOOLBAR),
        Pair(
            R.id.cancelButton,
            ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        // The presenter is created before setupUI because the listeners set up there call into it.
        presenter = CreatePollPresenterImpl(view = this)

        val view = binding.root
        applyTheme(view)
        setupUI()
        return view
    }

    override fun applyWindowInsets() {
        super.applyWindowInsets()
        view?.let { view ->
            view.resources?.let { resources ->
                resources.displayMetrics?.let { metrics ->
                    val thresholdKeyboardHeight = (80 * metrics.density).toInt()
                    val isKeyboardNowVisible: Boolean =
                        LayoutUtil.keyboardSize > thresholdKeyboardHeight
                    // A repeat of the same state returns early. Each change, whether opening or
                    // closing, records the new state and hides the activity foreground.
                    if (isKeyboardNowVisible == keyboardIsShown) {
                        return
                    } else {
                        keyboardIsShown = isKeyboardNowVisible
                        (activity as? ContainerAbstract)?.setActivityForegroundVisibility(
                            visible = false,
                            isPremiumView = false
                        )
                    }
                }
            }
        }
    }

    override fun setupUI() {
        // If the activity does not implement both ImagePickerResultHost and PermissionsHost,
        // setupUI returns here and no listener below is set.
        val activity = activity ?: return
        val resultHost = activity as? ImagePickerResultHost ?: return
        val permissionHost = activity as? PermissionsHost ?: return
        binding.collapsibleAppbar.setOutlineProvider(null)

        // Runs on every layout pass. The keyboard height is taken as the root view height minus
        // the bottom of the visible window frame.
        binding.nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val screenRect = Rect()
                binding.nestedScrollView.getWindowVisibleDisplayFrame(screenRect)
                val screenHeight: Int = binding.nestedScrollView.getRootView().getHeight()
                // Smaller bottom padding while the keyboard is hidden.
                val keypadHeight: Int = screenHeight - screenRect.bottom
                // For example, a root height of 2000 and a frame bottom of 1200 give 800, so the
                // padding is 16dp. With no keyboard the difference is near 0, so the padding is
                // 8dp.
                val padding = if (keypadHeight < 150) {
                    8.toDp(context = activity)
                } else {
                    16.toDp(context = activity)
                }
                binding.nestedScrollView.setPadding(0, 0, 0, padding)
            }
        })

        if (pollAnswerAdapter == null) {
            // A new poll starts with two blank answer options.
            pollAnswerAdapter = PollAnswerOptionAdapter()
            pollAnswerAdapter!!.options.addAll(arrayOf(PollOptions(), PollOptions()))
        }
        // Set up date time selectors
        activity?.let {
            startDateSelector = DateTimeSelector(it, binding.startDateInput, true)
            finishDateSelector = DateTimeSelector(it, binding.finishDateInput, true)
        }

        // Must run after the selectors are built, because setPollToEdit writes dates into them.
        createPollViewModel.pollToEdit?.let {
            setPollToEdit(it)
        }

        // A blank or null logo leaves the picker card showing. Otherwise the stored logo replaces
        // it as the preview.
        createPollViewModel.logo?.let {
            if (it.isBlank()) {
                return@let
            }
            binding.pollImage.visible()
            binding.innerCardView.gone()
            Glide.with(binding.root)
                .load(createPollViewModel.logo)
                .into(binding.pollImage)
        }
        binding.innerCardView.setOnClickListener {
            ImageVideoPickerUtil.pickMedia(
                requireActivity(),
                resultHost,
                permissionHost,
                "image/*\"",
                this
            )
        }
        binding.startDateContainer.setOnClickListener {
            binding.startDateInput.performClick()
        }
        binding.finishDateContainer.setOnClickListener {
            binding.finishDateInput.performClick()
        }
        binding.saveButton.setOnClickListener {
            addUpdatePoll()
        }
        // Clears the shared view model state before going back. onSaveSuccessful also leaves
        // through this handler by calling performClick.
        binding.cancelButton.setOnClickListener {
            createPollViewModel.onDestroy()
            this@CreatePollFragment.activity?.let {
                hideKeyboard(context = it)
            }
            this@CreatePollFragment.activity?.onBackPressed()
        }
        binding.addMorePeopleCv.setOnClickListener {
            this@CreatePollFragment.activity?.let {
                hideKeyboard(context = it)
            }

            // false puts PollContactFragment in employee mode, the same as editEmployees.
            // editClients passes true.
            createPollViewModel.editClient(false)
            pushFragmentCallback(
                PollContactFragment(),
                FragmentTransition.Factory.withCrossFade()
            )
        }

        binding.optionRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = pollAnswerAdapter!!
        }
        binding.addMoreOptionCv.setOnClickListener {
            val answerAdapter = pollAnswerAdapter!!
            // At most 10 options. With 10 already present, a tap shows the toast and adds nothing.
            if (answerAdapter.options.size < 10) {
                answerAdapter.addOptions()
            } else {
                LayoutUtil.simpleToast(
                    getString(R.string.poll_min_options),
                    requireActivity()
                )
            }
        }

        binding.editClientContainer.setOnClickListener {
            binding.editClients.performClick()
        }

        binding.editEmployeeContainer.setOnClickListener {
            binding.editEmployees.performClick()
        }
        binding.editEmployees.setOnClickListener {
            createPollViewModel.editClient(false)
            pushFragmentCallback(
                PollContactFragment(),
                FragmentTransition.Factory.withCrossFade()
            )
        }

        binding.editClients.setOnClickListener {
            createPollViewModel.editClient(true)
            pushFragmentCallback(
                PollContactFragment(),
                FragmentTransition.Factory.withCrossFade()
            )
        }
        binding.pollResultVisibilityCv.setOnClickListener {
            binding.pollResultSwitch.performClick()
        }
    }

    private fun setPollToEdit(poll: Poll) {
        // The delete button appears only for the poll's creator. With no profile loaded it stays
        // hidden.
        if (poll.creatorUuid == ProfileUtil.getProfile()?.uuid) {
            binding.deleteButton.visible()
        }
        binding.pollResultSwitch.isChecked = poll.showPollResults
        // In edit mode no options can be added.
        binding.addMoreOptionCv.gone()
        binding.addOptionTitle.gone()
        // After the poll has started, the adapter blocks changes to the existing options.
        if (poll.pollHasStarted()) {
            pollAnswerAdapter!!.disableEditingOfOption = true
        }
        // Removing the image reopens the picker instead of clearing it.
        binding.removeImageButton.setOnClickListener {
            binding.innerCardView.performClick()
        }
        // The view model decides whether to copy the poll into the form. pollHasBeenSet(true)
        // below is reported whichever branch runs.
        if (!createPollViewModel.skipSettingOfPollDetail()) {
            poll.getStartDate()?.let {
                val startDate = poll.getPollFormatedStringDate(it, withDayName = false)
                startDateSelector.setDateAndTime(startDate)
            }
            poll.getEndDate()?.let {
                val endDate = poll.getPollFormatedStringDate(it, withDayName = false)
                finishDateSelector.setDateAndTime(endDate)
            }


            createPollViewModel.selectAllClient(poll.allClientsInPoll)
            createPollViewModel.selectAllEmployee(poll.allEmployeesInPoll)
            poll.image?.let {
                // An image that uses the company logo is not stored as a custom URL, so the remove
                // button stays hidden.
                if (!it.isUsingCompanyLogo) {
                    createPollViewModel.setUrl(it.imageUrl)
                    binding.removeImageButton.visible()
                }
            }
            // Replaces the two default blank options with the poll's own options.
            pollAnswerAdapter!!.options.apply {
                this.clear()
                this.addAll(poll.options)
            }
            binding.pollQuestionEditText.setText(poll.question)
            // Participants
            createPollViewModel.setSelectedParticipants(
                poll.selectedParticipants.map { participant ->
                    participant.uuid
                }.toMutableList()
            )
            // Counts come from the poll itself, because no participant list is passed.
            handleParticipantsLayout(poll, null)
        }
        createPollViewModel.pollHasBeenSet(true)
        binding.deleteButton.setOnClickListener {
            presenter.deletePoll(poll.uuid)
        }
        binding.toolbar.setHeading(R.string.edit_poll_lbl)
        binding.titleImage.setText(R.string.edit_poll_img_lbl)
        binding.pollQuestionTitle.setText(R.string.edit_poll_question)
        binding.saveButton.setText(R.string.poll_save)
    }

    private fun addUpdatePoll() {
        if (withValidationError()) {
            return
        }
        // An empty uuid is sent when creating a new poll.
        val uuid = createPollViewModel.pollToEdit?.uuid ?: ""
        // Both dates are parsed from the shown text. If either fails to parse, poll stays null and
        // nothing is saved.
        val startDate = DateUtil.getFormattedDateTime(binding.startDateInput.text.toString())
        val endDate = DateUtil.getFormattedDateTime(binding.finishDateInput.text.toString())
        var poll: Poll? = null
        if (startDate != null && endDate != null) {
            // Uses the employeeUuid of each selected Participant. If there are none, it falls back
            // to the uuid list stored in the view model, which is what setPollToEdit fills.
            // withValidationError repeats this same choice.
            val selectedParticiapntUuids =
                createPollViewModel.getSelectedParticipants().map { uuid ->
                    uuid.employeeUuid
                }.run {
                    if (isEmpty()) {
                        createPollViewModel.getSelectedParticiapntUuids()
                    } else {
                        this
                    }
                }
            // A newly uploaded image takes priority. Otherwise the view model's logo is used,
            // which may be null.
            val logo = if (!generatedUrl.isNullOrEmpty()) {
                generatedUrl
            } else {
                createPollViewModel.logo
            }
            // Only non-empty options are sent, so blank rows are dropped.
            poll = Poll().createPoll(
                uuid,
                logo,
                binding.pollQuestionEditText.text.toString(),
                selectedParticiapntUuids,
                createPollViewModel.isSelectAllClient,
                createPollViewModel.isSelectAllEmployee,
                startDate,
                endDate,
                (binding.optionRecyclerView.adapter as PollAnswerOptionAdapter).getNonEmptyOptions(),
                binding.pollResultSwitch.isChecked
            )
        }
        poll?.let {
            presenter.saveUpdatePoll(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The root view takes focus so it receives key events. Back is handled on key up by
        // running the cancel path and is consumed. All other keys, and back on key down, are
        // passed on.
        requireView().apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            binding.cancelButton.performClick()
                            return true
                        }
                    }
                    return false
                }
            })
        }
        // Refreshes the participant counts when coming back from PollContactFragment with a
        // selection.
        if (createPollViewModel.getSelectedParticipants().isNotEmpty()) {
            handleParticipantsLayout(null, createPollViewModel.getSelectedParticipants())
        }
    }

    /**
     * Called with a poll when loading for edit and with a participant list on resume. If both are
     * given, the list's counts override the poll's.
     */
    private fun handleParticipantsLayout(poll: Poll?, participantList: List<Participant>?) {
        binding.participantLbl.inVisible()
        binding.textViewEdit.visible()
        binding.editEmployeeContainer.visible()
        binding.editClientContainer.visible()

        // The count stays "all" unless the matching select-all flag is off.
        var numberOfClients: String = requireContext().getString(R.string.all)
        var numberOfEmployees: String = requireContext().getString(R.string.all)

        poll?.let {
            if (!it.allClientsInPoll) {
                // For example, a poll with 5 selected participants, 3 of them clients and
                // allClientsInPoll false, shows "3".
                numberOfClients =
                    it.selectedParticipants.count { it.isClient }.toString()
            }
            if (!it.allEmployeesInPoll) {
                numberOfEmployees = it.selectedParticipants.count { !it.isClient }.toString()
            }
        }
        participantList?.let {
            // Uses the view model's select-all flags, not the poll's.
            if (!createPollViewModel.isSelectAllClient) {
                numberOfClients = it.count { it.isClient }.toString()
            }
            if (!createPollViewModel.isSelectAllEmployee) {
                numberOfEmployees = it.count { !it.isClient }.toString()
            }
        }

        binding.employeeLbl.text = requireContext().getString(
            R.string.poll_edit_emp,
            numberOfEmployees
        )
        binding.client.text = requireContext().getString(
            R.string.poll_edit_clients,
            numberOfClients
        )

    }

    @Throws(FileNotFoundException::class)
    override fun onImagePickerResult(uri: Uri, fileDescriptor: FileDescriptor) {
        this.uri = uri
        val ext = getImageFileExtension(uri)
        // The preview is shown at once from the local uri while the upload URL is requested.
        presenter.getGeneratePhotoUrl(ext)

        binding.innerCardView.gone()
        binding.pollImage.visible()
        Glide.with(binding.root).load(uri).into(binding.pollImage)
    }

    @Throws(FileNotFoundException::class)
    private fun getImageFileExtension(uri: Uri): String {
        val imageStream = context?.contentResolver?.openInputStream(uri)
        val options = BitmapFactory.Options()
        // Only the image bounds are decoded, so no full bitmap is loaded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(imageStream, null, options)
        imageStream?.close()
        // Takes the subtype of the MIME type. For example, "image/png" gives "png", and an unknown
        // type gives "unknown".
        return context?.contentResolver?.getType(uri)?.run {
            split("/")[1]
        } ?: "unknown"
    }

    /**
     * Runs every check without stopping at the first failure, so each error label is updated.
     * Returns true if any check failed.
     */
    private fun withValidationError(): Boolean {
        var error = false
        if (binding.pollQuestionEditText.text.isNullOrEmpty()) {
            binding.pollQuestionError.visible()
            error = true
        } else {
            binding.pollQuestionError.gone()
        }
        if (binding.optionRecyclerView.adapter is PollAnswerOptionAdapter) {
            val answers = (binding.optionRecyclerView.adapter as PollAnswerOptionAdapter)
            if (answers.getNonEmptyOptions().isEmpty()) {
                binding.pollOptionError.visible()
                error = true
            } else {
                binding.pollOptionError.gone()
            }
        }
        val selectedParticiapntUuids =
            createPollViewModel.getSelectedParticipants().map { uuid ->
                uuid.employeeUuid
            }.run {
                if (isEmpty()) {
                    createPollViewModel.getSelectedParticiapntUuids()
                } else {
                    this
                }
            }
        // An empty selection shows the visibility error. A single participant shows a toast and
        // fails, but the label is hidden.
        if (selectedParticiapntUuids
                .isEmpty()
        ) {
            error = true
            binding.pollVisibilityError.visible()
        } else {
            if (selectedParticiapntUuids.size < 2) {
                LayoutUtil.simpleToast(
                    getString(R.string.poll_min_participants),
                    requireActivity()
                )
                error = true
            }
            binding.pollVisibilityError.gone()
        }

        // The start must be strictly before the end, so equal times fail. If either millis value
        // is null, the order is not checked. An ordering failure shows a toast, and the duration
        // label is still hidden.
        if (binding.startDateInput.text.isNullOrEmpty() || binding.finishDateInput.text.isNullOrEmpty()) {
            error = true
            binding.pollDurationError.visible()
        } else {
            val startDate = startDateSelector.getDateTimeInMillis()
            val endDate = finishDateSelector.getDateTimeInMillis()
            if (startDate != null && endDate != null) {
                if (startDate >= endDate) {
                    LayoutUtil.simpleToast(
                        getString(R.string.poll_start_date_error),
                        requireActivity()
                    )
                    error = true
                }
            }
            binding.pollDurationError.gone()
        }
        return error
    }

    override fun onSaveSuccessful(isModified: Boolean, pollDetail: PollDetailResponse) {
        createPollViewModel.onDestroy()
        pollViewModel.refreshMainPollPage = true
        // Only a modified poll is pushed into the list and stored as modifiedPoll. Either way
        // pollViewModel is told to refresh.
        if (isModified) {
            createPollViewModel.updatePollListByPoll(pollDetail.poll)
            createPollViewModel.modifiedPoll = pollDetail.poll
        }
        // Leaves through the cancel handler, which calls createPollViewModel.onDestroy again and
        // hides the keyboard.
        binding.cancelButton.performClick()
    }

    override fun onSaveFailed(message: String) {
        LayoutUtil.simpleToast(message, requireActivity())
    }

    override fun showImageLoadingState(loading: Boolean) {
        if (loading) {
            binding.loadingIndicator.visible()
        } else {
            binding.loadingIndicator.gone()
        }
    }

    override fun updateLoadingState(loading: Boolean) {
        // While loading, the inputs and the save button are disabled.
        if (loading) {
            binding.loading.visible()
            disableFields()
        } else {
            binding.loading.gone()
            enableFields()
        }
    }

    override fun onDelete(uuid: String) {
        pollViewModel.refreshMainPollPage = true
        createPollViewModel.onDestroy()
        (activity ?: return).apply {
            supportFragmentManager.apply {
                createPollViewModel.deletePollFromList(uuid)
                this.popBackStack(
                    PollDetailFragment::class.java.name,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
    }

    /**
     * With no context no dialog is shown and neither callback runs. Because the dialog can't be
     * cancelled, it closes only through one of the buttons.
     */
    override fun confirmDeletion(uuid: String, onConfirm: () -> Unit, cancel: () -> Unit) {
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(R.string.poll_delete)
                setMessage(R.string.poll_delete_question)
                setPositiveButton(R.string.goals_confirm_ok) { _, _ ->
                    onConfirm()
                }
                setNegativeButton(R.string.goals_confirm_cancel) { _, _ ->
                    cancel()
                }
                setCancelable(false)
            }.show()
        }
    }

    /**
     * Mirrors enableFields, and the two lists must be kept the same.
     */
    private fun disableFields() {
        binding.uploadImage.isEnabled = false
        binding.pollQuestionEditText.isEnabled = false
        binding.optionRecyclerView.isEnabled = false
        binding.addMoreOptionCv.isEnabled = false
        binding.addMorePeopleCv.isEnabled = false
        binding.pollDate.isEnabled = false
        binding.saveButton.isEnabled = false
    }

    private fun enableFields() {
        binding.uploadImage.isEnabled = true
        binding.pollQuestionEditText.isEnabled = true
        binding.optionRecyclerView.isEnabled = true
        binding.addMoreOptionCv.isEnabled = true
        binding.addMorePeopleCv.isEnabled = true
        binding.pollDate.isEnabled = true
        binding.saveButton.isEnabled = true
    }

    override fun onGenerateError(error: DfmErrorResponse) {
        LayoutUtil.simpleToast(error.errorMessage, requireActivity())
    }

    override fun onGenerateSuccess(generatedPhotoUrl: GeneratePhotoUrlResponse) {
        val generatedUrl = generatedPhotoUrl.url
        // Uploads only when both a picked uri and a generated URL exist. Otherwise nothing
        // happens.
        if (uri != null && generatedUrl != null) {
            presenter.uploadMediaFile(generatedUrl, uri!!)
        }
    }

    override fun uploadToS3Success(url: String) {
        // Stores the final URL used by addUpdatePoll and copies it into the view model.
        binding.loadingIndicator.gone()
        generatedUrl = url
        createPollViewModel.setUrl(generatedUrl)
    }
}
