/*
 * Lets the user create a new habit, or edit one passed in as Moshi JSON through the fragment
 * arguments, and sends the result to the presenter. onCreateView calls setupButtons before
 * onLateCreateView, which runs bindData. setupButtons parses the habit into
 * habitObjectBeforeChanges, wires the listeners and creates the reminder selector, and bindData
 * then fills the form from that habit. Saving runs validateHabit, which writes the form into the
 * edited habit and builds a NewHabit for the presenter; the presenter reports back through
 * onSaveSuccessful, onSaveFailed and updateLoadingState. Picking an image goes through
 * onImagePickerResult, then presenter.getGeneratePhotoUrl, then onGenerateSuccess, which uploads
 * uri; onMediaUploadCompleted then stores imageUrl for the next save.
 */
package com.telrero.dailyfixme.scenes.newhabit

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.UpdateProfileResponse
import com.telrero.dailyfixme.databinding.NewHabitFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.models.NewHabit
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import com.telrero.dailyfixme.traits.ImagePickerResultHost
import com.telrero.dailyfixme.traits.PermissionsHost
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.DayOfWeekTimeSelector
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ImageVideoPickerUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.HabitViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.FileDescriptor
import java.text.ParseException

class CreateHabitFragment : ContainableFragment(),
    CreateHabitView,
    ImageVideoPickerUtil.ImagePickerCallback{

    override val layoutId: Int = R.layout.new_habit_fragment

    override val rootLayoutId: Int = R.id.new_habit_fragment

    override val isRootFragment: Boolean = false

    override val showsNavbar: Boolean = false

    override val showsAdBanner: Boolean = false

    /**
     * A habit travels through the arguments Bundle as a Moshi JSON string, and getHabit parses it
     * back.
     */
    companion object Factory {
        private const val KEY_HABIT = "KEY_HABIT"
        private const val KEY_UPLOAD_IMAGE = "KEY_UPLOAD_IMAGE"

        /**
         * This key has two roles: an argument flag that puts setupButtons in edit mode, and the
         * key under which onSaveSuccessful returns the saved habit JSON to the previous screen.
         */
        const val HABIT_EDITED = "HABIT_EDITED"

        /**
         * Both flags are stored only when a habit is given, so with a null habit they read back as
         * false and the screen is in create mode; the arguments Bundle is set even when empty.
         */
        fun create(habit: Habit? = null, habitEdited: Boolean = false, uploadImage: Boolean = false): CreateHabitFragment {
            val newFragment = CreateHabitFragment()
            val args = Bundle()
            if(habit != null) {
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter(Habit::class.java)
                val habitJson = adapter.toJson(habit)
                args.putString(KEY_HABIT, habitJson)
                args.putBoolean(HABIT_EDITED, habitEdited)
                args.putBoolean(KEY_UPLOAD_IMAGE, uploadImage)
            }
            newFragment.arguments = args
            return newFragment
        }

        /**
         * Returns null when no habit JSON was stored; otherwise each call parses a fresh Habit
         * object from the JSON.
         */
        private fun getHabit(fragment: CreateHabitFragment): Habit? {
            val habitJson = fragment.arguments?.getString(KEY_HABIT) ?: return null
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(Habit::class.java)
            return adapter.fromJson(habitJson)
        }
    }

    private val presenter: CreateHabitPresenterImpl = CreateHabitPresenter(this)

    private lateinit var binding:  NewHabitFragmentBinding

    /**
     * Holds the last seen keyboard state, so applyWindowInsets acts only when that state flips.
     */
    private var keyboardIsShown = false

    private val habitViewModel: HabitViewModel by activityViewModels()

    /**
     * Null means a new habit is being created. When editing, validateHabit writes the form values
     * into this object and onSaveSuccessful serializes it back.
     */
    private var habitObjectBeforeChanges: Habit? = null
    /**
     * Assigned in setupButtons and again in bindData and the daily/weekly listeners; validateHabit
     * reads its day and time from whichever instance is current.
     */
    private lateinit var reminderDayOfWeekTimeSelector: DayOfWeekTimeSelector
    /**
     * The pulsing alpha animation shown while saving; updateLoadingState cancels any running one
     * before it starts or clears another.
     */
    private var cardAnimator: Animator? = null

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar        to ViewTheme.TOOLBAR,
        R.id.cancelButton   to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.titleCardView        to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.descriptionCardView  to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.daily          to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.weekly         to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.reminder       to ViewTheme.CARD_STROKE_LIGHT_GRAY
    )


    /**
     * The threshold is 80 dp in pixels, e.g. 80 × 2.75 density = 220 px, so a keyboard size of 300
     * counts as shown. The container is called only on a change of state, not on every insets
     * pass.
     */
    override fun applyWindowInsets() {
        super.applyWindowInsets()

        val rootView = view ?: return
        val rv = rootView.resources ?: return
        val dm = rv.displayMetrics ?: return
        val numberOfPixels = 80.0f * dm.density
        val keyboardHeightThreshold = numberOfPixels.toInt()
        val currentKeyboardSize = LayoutUtil.getKeyboardSize()
        val newValue = currentKeyboardSize > keyboardHeightThreshold
        if(newValue == keyboardIsShown){
            return
        }
        keyboardIsShown = newValue
        val ca = (activity as? ContainerAbstract) ?: return
        ca.setActivityForegroundVisibility(false, false)
    }

    /**
     * setupButtons has to run before onLateCreateView, because bindData reads
     * habitObjectBeforeChanges and the views it configures.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        applyTheme(view)
        setupButtons(view)
        onLateCreateView(view, container)
        return view
    }

    /**
     * uri is the locally picked image, and imageUrl is the uploaded address that goes into the
     * saved habit.
     */
    private var uri: Uri? = null
    private var imageUrl: String? = null
    /**
     * Set from the arguments in edit mode. It makes upload completion save at once, and it changes
     * how showImageLoadingState behaves.
     */
    private var triggerUploadImage = false

    /**
     * Everything after the host casts runs only when the activity implements both
     * ImagePickerResultHost and PermissionsHost.
     */
    override fun setupButtons(view: View){
        habitObjectBeforeChanges = getHabit(this)
        val habitEdited = arguments?.getBoolean(HABIT_EDITED) ?: false
        val activity = activity ?: return
        val imagePickerResultHost = activity as? ImagePickerResultHost ?: return
        val permissionsHost = activity as? PermissionsHost ?: return
        if(habitEdited){
            // Edit Habit header and no image card
            if(!habitObjectBeforeChanges?.imageUrl.isNullOrEmpty()){
                visible(binding.habitImage)
                habitObjectBeforeChanges?.imageUrl?.let { Glide.with(binding.root).load(it).into(binding.habitImage) }
                gone(binding.innerCardView)
                visible(binding.changeImage)
                visible(binding.removeImage)
            }
            binding.toolbar.setHeading(R.string.goals_edit_habit)
            binding.title.setText(getString(R.string.habit_title_edit_label))
            triggerUploadImage = arguments?.getBoolean(KEY_UPLOAD_IMAGE) ?: false
            // When an image upload was requested, open the image picker right away.
            if (triggerUploadImage) {
                ImageVideoPickerUtil.pickMedia(requireActivity(), imagePickerResultHost, permissionsHost, "image/*\"", this)
            }
        }

        // Runs on every layout pass. The keypad height is the root view height minus the bottom of
        // the visible frame: with a root height of 2400 and r.bottom of 1500 it is 900, so the
        // padding is 16; with r.bottom at 2350 it is 50, so the padding is 8.
        binding.nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener {
            val r = Rect()
            binding.nestedScrollView.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = binding.nestedScrollView.getRootView().getHeight()

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight: Int = screenHeight - r.bottom
            val bottomPadding = if (keypadHeight < 150) {
                // Keypad hidden
                toDp(8, activity)
            } else {
                // Keypad shown
                toDp(16, activity)
            }
            binding.nestedScrollView.setPadding(0, 0, 0, bottomPadding)
        }

        binding.cancelButton.setOnClickListener {
            onCancelButtonPressed()
        }

        // A null outline provider removes the outline that Android uses to draw the elevation
        // shadow of the app bar.
        binding.collapsibleAppBar.setOutlineProvider(null);

        binding.start.setOnClickListener {
            onSaveButtonPressed()
        }

        // Create mode starts as daily; bindData may switch the form to weekly afterwards.
        setDaily()

        binding.reminderInput.setText(getString(R.string.habit_default_time))
        reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput, false)

        binding.daily.setOnClickListener {
            setDaily()
            // Switching frequency replaces the selector, so a day or time picked under the other
            // mode is dropped and the text is reset to the default.
            reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput)
            binding.reminderInput.setText(getString(R.string.habit_default_time))
        }

        binding.weekly.setOnClickListener {
            setWeekly()
            reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput, true)
            // Weekly mode starts on Sunday at the default time.
            binding.reminderInput.setText(getString(R.string.sun) + " " + getString(R.string.habit_default_time))
        }

        // The switch only enables or disables the time field; its checked state is read again at
        // save time.
        binding.reminderSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.reminderInput.setEnabled(isChecked)
        }

        binding.innerCardView.setOnClickListener {
            ImageVideoPickerUtil.pickMedia(requireActivity(), imagePickerResultHost, permissionsHost, "image/*\"", this)
        }

        binding.changeImage.setOnClickListener {
            ImageVideoPickerUtil.pickMedia(requireActivity(), imagePickerResultHost, permissionsHost, "image/*\"", this)
        }

        // Clears the local uri, the uploaded URL and the habit's own URL, so that validateHabit
        // cannot fall back to the old image. Loading a null uri clears the preview.
        binding.removeImage.setOnClickListener {
            uri = null
            imageUrl = null
            habitObjectBeforeChanges?.imageUrl = null
            Glide.with(binding.root).load(uri).into(binding.habitImage)
            gone(binding.removeImage)
            gone(binding.changeImage)
            visible(binding.innerCardView)
        }
    }

    /**
     * Besides styling the cards, this sets the visibility of dailyImageView, which validateHabit
     * reads to choose the habit type.
     */
    fun setDaily(){
        binding.daily.setCardBackgroundColor(Color.BLACK)
        binding.dailyTextView.setTextColor(Color.WHITE)
        visible(binding.dailyImageView)
        binding.weekly.setCardBackgroundColor(Color.WHITE)
        binding.weeklyTextView.setTextColor(Color.BLACK)
        gone(binding.weeklyImageView)
    }

    fun setWeekly(){
        binding.weekly.setCardBackgroundColor(Color.BLACK)
        binding.weeklyTextView.setTextColor(Color.WHITE)
        visible(binding.weeklyImageView)
        binding.daily.setCardBackgroundColor(Color.WHITE)
        binding.dailyTextView.setTextColor(Color.BLACK)
        gone(binding.dailyImageView)
    }

    /**
     * When the screen was opened only to upload an image, a finished upload saves the habit right
     * away, without the save button.
     */
    override fun onMediaUploadCompleted(uploadUrl: String) {
        imageUrl = uploadUrl
        if(triggerUploadImage) {
            onSaveButtonPressed()
        }
    }

    /**
     * Returns null after focusing the blank field and showing a toast; the title is checked before
     * the body. When editing, it also changes habitObjectBeforeChanges in place.
     */
    private fun validateHabit(): NewHabit? {

        if(binding.titleInput.text.isNullOrEmpty()){
            binding.titleInput.requestFocus()
            LayoutUtil.simpleToast(getString(R.string.goals_validation_title_blank), requireActivity())
            return null
        }

        if(binding.bodyInput.text.isNullOrEmpty()){
            binding.bodyInput.requestFocus()
            LayoutUtil.simpleToast(getString(R.string.habit_validation_motivation_blank), requireActivity())
            return null
        }

        // The selected frequency has no separate field: the checkmark visibility set by setDaily
        // or setWeekly decides it.
        val type = if(binding.dailyImageView.visibility == View.VISIBLE){
            "daily"
        } else {
            "weekly"
        }

        // Null when creating, so the NewHabit carries no uuid.
        val habitObjectBeforeChangesUUID = habitObjectBeforeChanges?.let { habit ->
            habit.uuid
        }

        // The selector leaves these null when the user has picked nothing. For an edited habit the
        // stored values are kept in that case; otherwise the picked values overwrite the habit's
        // values.
        var notificationDay = reminderDayOfWeekTimeSelector.notificationDay
        var notificationTime = reminderDayOfWeekTimeSelector.notificationTime
        habitObjectBeforeChanges?.let { habit ->
            habit.title = binding.titleInput.text.toString()
            habit.motivationText = binding.bodyInput.text.toString()
            habit.type = type
            if (notificationDay == null) {
                notificationDay = habit.notificationDay
            } else {
                habit.notificationDay = notificationDay
            }
            if (notificationTime == null) {
                notificationTime = habit.notificationTime
            } else {
                habit.notificationTime = notificationTime
            }
            habit.notificationEnabled = binding.reminderSwitch.isChecked

            // A new upload wins. Otherwise the habit's current URL is carried into the request,
            // e.g. a null imageUrl and a stored URL "x" send "x", while after removeImage both are
            // null.
            if (imageUrl != null) {
                habit.imageUrl = imageUrl
            } else {
                imageUrl = habit.imageUrl
            }
        }

        // The display time in the "hh:mm a" pattern is converted by DateUtil to 24-hour form; a
        // string that fails to parse is sent unchanged.
        val notificationTime24HrFormat = notificationTime?.let { getTwentyFourHourFromat(it) }
        return NewHabit(
            uuid            = habitObjectBeforeChangesUUID,
            presetHabitVariantUuid = habitObjectBeforeChanges?.presetHabitVariantUuid,
            type            = type,
            title           = binding.titleInput.text.toString(),
            motivationText  = binding.bodyInput.text.toString(),
            notificationDay = notificationDay,
            notificationTime= notificationTime24HrFormat,
            notificationEnabled = binding.reminderSwitch.isChecked,
            imageUrl        = imageUrl
        )
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        bindData()
    }

    /**
     * Runs only in edit mode, and returns at once when there is no habit. Any type other than
     * "daily" shows the weekly layout.
     */
    private fun bindData() {
        val activity = activity ?: return
        val habitObject = habitObjectBeforeChanges ?: return

        binding.titleInput.setText(habitObject.title)
        binding.bodyInput.setText(habitObject.motivationText)

        if(habitObject.type == "daily"){
            setDaily()
        } else {
            setWeekly()
        }

        binding.reminderSwitch.setChecked(habitObject.notificationEnabled == true)
        binding.start.setLabel(getString(R.string.habit_save))

        val defaultTime = getString(R.string.habit_default_time)
        // The stored time is parsed as "HH:mm:ss" and shown in AM/PM form; with no stored time the
        // default text is used.
        val currentTime = habitObject.notificationTime?.let { getFromattedTime(it) } ?: defaultTime

        if (habitObject.type == "weekly") {
            reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput, true)
            val sunday = getString(R.string.sun)
            // The stored day is turned into an index into the selector's daysOfWeek; a null day
            // shows Sunday.
            val dayOfWeek = habitObject.notificationDay?.let { reminderDayOfWeekTimeSelector.daysOfWeek[it.toInt()] } ?: sunday
            binding.reminderInput.setText(dayOfWeek + " " + currentTime)
        } else {
            reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput)
            binding.reminderInput.setText(currentTime.toString())
        }
    }

    /**
     * On a ParseException the raw string is returned, so bad stored data still shows instead of
     * failing.
     */
    private fun getFromattedTime(time: String) : String{
        try {
            return DateUtil.timeTwentyFourHourToAmPm(time, "HH:mm:ss")
        } catch (exception: ParseException){
            return time
        }
    }

    /**
     * Does the reverse of getFromattedTime, and also returns the input unchanged when it cannot be
     * parsed.
     */
    private fun getTwentyFourHourFromat(time:String): String{
        try {
            return DateUtil.timeToTwentyFourHourFormat(time, "hh:mm a")
        } catch (exception: ParseException){
            return time
        }
    }

    /**
     * Returns without navigating when the fragment has no activity; otherwise it hides the
     * keyboard before the back press.
     */
    private fun onCancelButtonPressed(){
        activity?.let{
            it.hideKeyboard()
        } ?: run {
            return
        }

        val ac = (activity as? ComponentActivity) ?: return
        ac.onBackPressed()
    }


    /**
     * The alpha goes from 1.0 down to 0.5 and back, 500 ms each way, without end: at a fraction of
     * 0.4 it is 1 − 0.2 = 0.8. Alpha is reset to 1.0 first, so a canceled animation never leaves
     * the content faded.
     */
    override fun updateLoadingState(loading: Boolean) {
        cardAnimator?.cancel()
        binding.contentView.alpha = 1.0f
        if (loading) {
            cardAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 500
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val newAlpha = 1.0f - (it.animatedFraction * 0.5f)
                    binding.contentView.alpha = newAlpha
                }
                start()
            }
            disableFields()
        } else {
            cardAnimator = null
            enableFields()
        }
    }

    /**
     * In upload-on-open mode only a true value acts, showing the indicator and locking the form
     * until the save flow updates it; otherwise the indicator just follows the flag.
     */
    override fun showImageLoadingState(loading: Boolean) {
        if(triggerUploadImage) {
            if (loading) {
                visible(binding.loadingIndicator)
                disableFields()
            }
        } else {
            if (loading) {
                visible(binding.loadingIndicator)
            } else {
                gone(binding.loadingIndicator)
            }
        }
    }

    /**
     * The time field is disabled here only when the switch is on, because the switch listener
     * already keeps it disabled while the switch is off.
     */
    private fun disableFields(){
        binding.titleInput.setEnabled(false)
        binding.bodyInput.setEnabled(false)
        binding.daily.setEnabled(false)
        binding.weekly.setEnabled(false)
        binding.reminderSwitch.setEnabled(false)
        if(binding.reminderSwitch.isChecked) {
            binding.reminderInput.setEnabled(false)
        }
        binding.start.setEnabled(false)
        this.activity?.hideKeyboard()
    }

    /**
     * Re-enables the time field only when reminders are on, which keeps it in step with the switch
     * listener.
     */
    private fun enableFields(){
        binding.titleInput.setEnabled(true)
        binding.bodyInput.setEnabled(true)
        binding.daily.setEnabled(true)
        binding.weekly.setEnabled(true)
        if(binding.reminderSwitch.isChecked) {
            binding.reminderInput.setEnabled(true)
        }
        binding.reminderSwitch.setEnabled(true)
        binding.start.setEnabled(true)
    }

    /**
     * Nothing is sent when validation fails. The presenter is told whether this is an update,
     * based on whether a habit was passed in.
     */
    private fun onSaveButtonPressed() {
        val newHabitData = validateHabit() ?: return
        val isExistingHabit: Boolean = habitObjectBeforeChanges != null
        this.presenter.saveHabit(newHabitData, isExistingHabit)
    }

    /**
     * The shared activity view model is flagged so that the main habits page refreshes. A new
     * habit clears the whole back stack and moves to mood selection with a cross fade. An edited
     * habit, already updated by validateHabit, is returned as JSON to the previous screen.
     */
    override fun onSaveSuccessful() {
        val ca = (activity as? ContainerAbstract) ?: return
        habitViewModel.setRefreshMainHabitsPage(true)
        val savedHabitObject: Habit? = habitObjectBeforeChanges

        if (savedHabitObject == null) {
            ca.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val newFragment = HabitsMoodSelectionFragment.newInstance()
            pushFragmentCallback(newFragment, FragmentTransition.Factory.withCrossFade())
        } else {
            val moshi: Moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<Habit> = moshi.adapter(Habit::class.java)
            val savedHabitJSON = adapter.toJson(savedHabitObject)
            val bundle = Bundle()
            bundle.putString(HABIT_EDITED, savedHabitJSON)
            ca.navigateBackWith(bundle)
        }
    }

    /**
     * The message is shown only while the activity is a ContainerAbstract.
     */
    override fun onSaveFailed(message: String) {
        val context = (activity as? ContainerAbstract) ?: return
        LayoutUtil.simpleToast(message, context)
    }

    /**
     * The preview shows the local image at once, while the presenter requests an upload URL for
     * the file's extension.
     */
    override fun onImagePickerResult(uri: Uri, fileDescriptor: FileDescriptor) {
        this.uri = uri
        val imageFileExtension = getImageFileExtension(uri)
        this.presenter.getGeneratePhotoUrl(imageFileExtension)
        gone(binding.innerCardView)
        visible(binding.habitImage)
        Glide.with(binding.root).load(uri).into(binding.habitImage)
    }

    /**
     * Decoding with inJustDecodeBounds reads only the image header and allocates no pixels. The
     * extension is the MIME subtype, e.g. "image/png" gives "png", and a null MIME type gives
     * "unknown".
     */
    private fun getImageFileExtension(uri: Uri): String {
        val inputStream = context?.contentResolver?.openInputStream(uri)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()

        val mimeType = context?.contentResolver?.getType(uri)
        return mimeType?.split("/")?.get(1) ?: "unknown"
    }

    /**
     * The upload starts only if uri has not been cleared since the image was picked.
     */
    override fun onGenerateSuccess(generatePhotoUrlResponse: GeneratePhotoUrlResponse) {
        val url = generatePhotoUrlResponse.url
        if(uri != null) {
            presenter.uploadMediaFile(url.toString(), uri!!)
        }
    }

    /**
     * Failures and progress of URL generation and of the upload leave the screen unchanged; these
     * callbacks take no action.
     */
    override fun onGenerateError(error: DfmErrorResponse) {
        // no-op
    }

    override fun onUpdateProfileSuccess(updateProfileResponse: UpdateProfileResponse) {
        // no-op
    }

    override fun onMediaUploadFailed(errorMsg: String) {
        // no-op
    }

    override fun onMediaUploadProgressUpdate(progress: Float) {
        // no-op
    }

    override fun onMediaUploadStarted() {
        // no-op
    }
}
