/*
 * Shows one noticeboard notice in full: subject and message (translated when possible), date,
 * link, recipe tags, downloadable attachments, a favourite toggle, and an image or a playable
 * audio or video item. setupButtons reads the notice from the arguments and passes it to
 * setUpContent. For playable media, setMedia prepares the MediaConsole; once the console reports
 * its bitmap is ready, the fragment starts and binds MediaPlayerService, then drives it through
 * onServiceConnected and the player and surface callbacks. The service's isMediaWasOnFullScreen
 * flag carries playback across the full-screen activity and is checked in onResume,
 * onServiceConnected and surfaceDestroyed. Closing through the close button or the back key sets
 * onClose, which decides in onDestroyView whether the playback position is kept.
 */
package com.telrero.dailyfixme.scenes.noticedetail

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Paint
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.NoticeboardAttachmentAdapter
import com.telrero.dailyfixme.api.enums.RecipeTag
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.setLinkifiedText
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Audio
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.Video
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.fullScreenAudio.MediaFullScreenActivity
import com.telrero.dailyfixme.traits.ChecklistAttachmentActionListener
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.BodyAndMindViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaConsole
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerService
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaState
import com.telrero.dailyfixme.widgets.foregroundMedia.OnMediaPlayerListener
import com.telrero.dailyfixme.widgets.videoPlayer.MediaItem

private const val TAG = "NoticeDetail"
private const val ARG_NOTICE = "NoticeJson" // argument for notice
private const val ARG_IS_FROM_NOTICE = "IsFromNotice" // argument for isFromNotice
const val PREF_ENABLE_VISUALIZER = "PREF_ENABLE_VISUALIZER" // pref for enabling visualizer
/**
 * Running counters in shared preferences, each raised by one whenever setUpContent shows a notice
 * that has an image or a video.
 */
private const val PREF_VIEWED_IMAGE_COUNT = "ViewedImageCount"
private const val PREF_VIEWED_VIDEO_COUNT = "ViewedVideoCount"

/**
 * Serves as its own presenter view, service connection, media player listener and surface
 * callback, so the presenter, MediaPlayerService and MediaConsole all call back into this one
 * instance.
 */
class NoticeDetailFragment() : ContainableFragment(),
    LoadsKeyedImages,
    NoticeboardDetailView,
    ServiceConnection,
    OnMediaPlayerListener,
    SurfaceHolder.Callback,
    LanguageDetectionAndTranslationHelper
{

    // Tells the translation cache which screen the cached translations belong to.
    override val screenOnView: TranslationCacheManager.Screen
        get() = TranslationCacheManager.Screen.NOTICEBOARD
    override val layoutId = R.layout.notice_detail_fragment
    override val rootLayoutId = R.id.notice_detail_fragment
    // Built while the fragment is constructed and given this fragment as its view; favourites and
    // attachment downloads go through it.
    private val presenter: NoticeboardDetailPresenter = NoticeboardDetailPresenterImpl(view = this)

    override var isRootFragment = false
    override var showsAdBanner = false
    override var showsNavbar = false
    // Maps view ids to the themes applied to them.
    override var themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.nd_content to ViewTheme.TEXT_NOTICEBOARD,
        R.id.nd_date_header to ViewTheme.TEXT_NOTICEBOARD,
        R.id.nd_header to ViewTheme.TEXT_NOTICEBOARD,
        R.id.nd_url to ViewTheme.TEXT_NOTICEBOARD,

        R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_BLACK,
    )

    private lateinit var toolbar: DfmToolbar

    private lateinit var thumbnailImage: ImageView
    // Holds the attachment picked while the storage permission prompt is open, so
    // storagePermissionRequest can download it once permission is granted.
    private var attachmentToDownload: MediaAttachment? = null

    private lateinit var mediaContentArea: ViewGroup
    private lateinit var mediaContainer: ConstraintLayout
    private lateinit var mediaConsole: MediaConsole
    private lateinit var closeButton: DfmImageButton
    private lateinit var favouriteIcon: DfmImageButton
    private lateinit var noticeHeader: TextView
    private lateinit var noticeDateLabel: TextView
    private lateinit var noticeContentBody: TextView
    private lateinit var noticeLinkUrl: TextView
    private lateinit var ncAttachments: TextView
    private lateinit var recyclerAttachments: RecyclerView
    private lateinit var gluten: MaterialCardView
    private lateinit var vegetarian: MaterialCardView
    private lateinit var vegan: MaterialCardView

    private var castButton: ImageButton? = null

    // English and unavailable languages need no translation.
    private val languageTag: String? =
        LanguageChoicesHelper.languageSelection?.let { language ->
            if (!LanguageLoader.isAvailable(language) || language == "en") {
                null
            } else {
                language
            }
        }

    // Stores the serialized notice in the arguments.
    constructor(notice: Notice, isFromNotice: Boolean = false, isRoot: Boolean = true) : this() {
        // If serialization returns null, no arguments are set, so isFromNotice is lost as well and
        // setupButtons later finds no notice and returns early.
        ObjectSerializerHelper.objectToString(
            notice,
            Notice::class.java
        )?.also {
            arguments = Bundle().apply {
                putString("NoticeJson", it)
                putBoolean("IsFromNotice", isFromNotice)
            }
        }
    }

    // Scoped to the activity, so favourite changes made here are seen by other screens that share
    // the same view model.
    private val bodyAndMindViewModel: BodyAndMindViewModel by activityViewModels()

    val translationLanguage: String?
        get() {
            return languageTag
        }


    // Non-null only between onServiceConnected and either onServiceDisconnected or onDestroyView;
    // every use goes through a safe call, so callbacks that arrive before binding do nothing.
    private var mediaPlayerService: MediaPlayerService? = null
    private lateinit var notice: Notice
    private var playbackVideo: Video? = null
    private var playbackAudio: Audio? = null

    // Records whether the video surface exists, so onServiceConnected can attach it right away if
    // the surface was created before the service connected.
    private var isSurfaceCreated = false

    // Set once the service has started handling audio; until then both audio permission callbacks
    // return early, so a permission answer cannot start playback before the service exists.
    private var serviceHasCalledThePlayerToPlay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered in onCreate, before super.onCreate, which is early enough in the lifecycle
        // for registerForActivityResult to be allowed.
        reqPermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (!serviceHasCalledThePlayerToPlay) return@registerForActivityResult
                if (isGranted) {
                    mediaConsole.setAudioVisualizer()
                }
                // The preference is saved whether or not permission was granted, so setupButtons
                // does not ask again on later visits; only a grant turns on the visualizer.
                SharedPrefUtil.save(true, "PREF_ENABLE_VISUALIZER")
                if (mediaConsole.selectedMedia != null) {
                    // Playback starts with attachSurface set to true only when the console already
                    // has a selected media item.
                    setAudioPlayerService(true)
                    serviceHasCalledThePlayerToPlay = true
                }
            }
        super.onCreate(savedInstanceState)
    }

    // Must run before setupButtons, because every lateinit view used later is assigned here.
    override fun cacheElements(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        closeButton = view.findViewById(R.id.close_button)
        mediaContentArea = view.findViewById(R.id.nd_media_content_frame)
        mediaConsole = view.findViewById(R.id.mediaConsole)
        thumbnailImage = view.findViewById(R.id.nd_thumbnail)
        castButton = view.findViewById(R.id.exo_cast)
        noticeHeader = view.findViewById(R.id.nd_header)
        noticeDateLabel = view.findViewById(R.id.nd_date_header)
        noticeContentBody = view.findViewById(R.id.nd_content)
        noticeLinkUrl = view.findViewById(R.id.nd_url)
        ncAttachments = view.findViewById(R.id.attachment_title)
        recyclerAttachments = view.findViewById(R.id.recycler_attachments)
        mediaContainer = view.findViewById<ConstraintLayout>(R.id.nc_media_ui_container)
        favouriteIcon = view.findViewById(R.id.icon_favourite)
        gluten = view.findViewById(R.id.gluten)
        vegetarian = view.findViewById(R.id.vegetarian)
        vegan = view.findViewById(R.id.vegan)
    }

    override fun setupButtons(view: View) {
        closeButton.setOnClickListener {
            // Setting onClose before going back makes onPause hide the console and tells
            // onDestroyView not to keep the playback position.
            onClose = true
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        // Accepts the notice under either the fragment argument key or the notification extra key;
        // without either, or if parsing fails, the method returns and no content is set up.
        val noticeJson = this.arguments?.getString("NoticeJson") ?:
            this.arguments?.getString("NOTIFICATION_EXTRA_NOTICE") ?: return
        ObjectSerializerHelper.stringToObject(
            noticeJson,
            Notice::class.java
        )?.also {
            notice = it
        } ?: return

        val notice = this.notice

        // Hidden by default; it becomes visible only when the notice has at least one attachment.
        gone(mediaContainer)

        notice.attachments?.takeIf { it.isNotEmpty() }?.also {
            visible(mediaContainer)
            visible(ncAttachments)
            recyclerAttachments.adapter =
                NoticeboardAttachmentAdapter(
                    it,
                    object : ChecklistAttachmentActionListener {
                        override fun onAttachmentButtonPressed(attachment: MediaAttachment) {
                            val caller = activity ?: return

                            // On API 28 and below without write permission, the attachment is
                            // stored and the permission is requested; the download then continues
                            // in storagePermissionRequest.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                                ContextCompat.checkSelfPermission(
                                    caller,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                attachmentToDownload = attachment
                                storagePermissionRequest.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            } else {
                                LayoutUtil.simpleToast(
                                    getString(R.string.downloading_attachment),
                                    caller
                                )
                                presenter.downloadAttachment(caller, attachment)
                            }
                        }
                    },
                    true,
                    NoticeboardAttachmentAdapter.FragmentType.NoticeDetail
                )
        }


        // Only audio notices ask for the permission, and only until the visualizer preference has
        // been saved once.
        if (notice.audio != null) {
            if (!SharedPrefUtil.loadBoolean("PREF_ENABLE_VISUALIZER")) {
                checkAndRequestForAudioPermission(reqPermission) { isGranted ->
                    if (!serviceHasCalledThePlayerToPlay) return@checkAndRequestForAudioPermission
                    if (isGranted) {
                        mediaConsole.setAudioVisualizer()
                    }
                    SharedPrefUtil.save(true, "PREF_ENABLE_VISUALIZER")
                    setAudioPlayerService(true)
                }
            }
        }

        setUpContent(notice)
    }

    // Assigned in onCreate, so it is ready before setupButtons passes it to
    // checkAndRequestForAudioPermission.
    private lateinit var reqPermission: ActivityResultLauncher<String>

    // Does nothing unless the service is bound and the console has a selected media item. The flag
    // becomes the attachSurface argument of initializeMediaPlayer.
    private fun setAudioPlayerService(playPlayerWithAudioWhenReady: Boolean) {
        mediaConsole.selectedMedia?.let { selectedMedia ->
            mediaPlayerService?.initializeMediaPlayer(
                mediaItem = selectedMedia,
                mediaState = MediaState(
                    title = noticeHeader.text.toString(),
                    bitmap = mediaConsole.bitmap
                ),
                attachSurface = playPlayerWithAudioWhenReady
            )
        }
    }

    // Fills every content view from the notice and then picks one media mode: playable video,
    // playable audio, a still image, or no media area.
    private fun setUpContent(notice: Notice) {
        val isFromNotice: Boolean = (arguments?.getBoolean("IsFromNotice") ?: false)

        // Set recipe tags
        notice.recipeTags?.forEach() { recipeTag ->
            when (recipeTag) {
                RecipeTag.GLUTEN_FREE.key -> visible(gluten)
                RecipeTag.VEGETARIAN.key -> visible(vegetarian)
                RecipeTag.VEGAN.key -> visible(vegan)
            }
        }

        // Opened from a notice: use cached translations when present
        if (isFromNotice) {
            // With no target language, cached entries are looked up under "en".
            val lang = translationLanguage ?: "en"
            notice.subject?.let {
                // The cache is looked up by the notice uuid, the source text and the language;
                // without a hit, the untranslated text is shown.
                val cached = getCachedTranslation(notice.uuid, it, lang)
                if (cached != null) {
                    noticeHeader.setText(cached.translatedText)
                } else {
                    noticeHeader.setText(notice.subject)
                }
            }

            notice.message?.let {
                val cached = getCachedTranslation(notice.uuid, it, lang)
                if (cached != null) {
                    noticeContentBody.setLinkifiedText(cached.translatedText)
                } else {
                    noticeContentBody.setLinkifiedText(notice.message ?: "")
                }
            }
            notice.created_at
        } else {
            // Outside the notice flow, translations are queued against this lifecycle and the text
            // is set when the callback delivers the result.
            if (translationLanguage != null) {
                notice.subject?.let {
                    LanguageLoader.queueTranslation(lifecycle, translationLanguage.toString(), it) {
                        noticeHeader.setText(it)
                    }
                }
                notice.message?.let {
                    LanguageLoader.queueTranslation(lifecycle, translationLanguage.toString(), it) {
                        noticeContentBody.setLinkifiedText(it)
                    }
                }
            } else {
                noticeHeader.setText(notice.subject)
                noticeContentBody.setLinkifiedText(notice.message ?: "")
            }

        }

        // Company notices hide the favourite button and show the date only when not opened from a
        // notice; all other notices never show the date.
        if (PosterType.company.shallContainNotice(notice)) {
            gone(favouriteIcon)
            visibleIf(noticeDateLabel, !isFromNotice)
            noticeDateLabel.text = DateUtil.verboseDateFormat(notice.created_at)
        } else {
            gone(noticeDateLabel)
        }

        // When the date label is hidden, the body gets its own top margin so it does not sit right
        // under the header.
        if (noticeDateLabel.visibility == View.GONE) {
            val layoutParams =
                noticeContentBody.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = resources.getDimension(R.dimen.notice_content_top_margin).toInt()
            noticeContentBody.layoutParams = layoutParams
        }

        playbackVideo = notice.video
        playbackAudio = notice.audio

        var imageData: Image? = notice.image
        // Any audio replaces the notice image with its preview, so imageData is non-null whenever
        // the notice has audio, playable or not.
        playbackAudio?.let { audio ->
            imageData = audio.previewImageUrl.orEmpty().let { previewImageUrl ->
                Image(extractKeyFromUrl(previewImageUrl), audio.width?.toInt(), audio.height?.toInt())
            }
        }

        val screenWidth = resources.displayMetrics.widthPixels
        // Requires the subject, video URL and preview URL to be non-null; a null one throws at the
        // !! operator.
        if (playbackVideo != null && notice.video?.hasPlayableMedia() == true) {
            val quote = MediaItem(
                notice.subject!!,
                notice.video!!.videoUrl!!,
                notice.video!!.previewImageUrl!!,
                isLive = false
            )
            setMedia(quote, screenWidth.toDouble(), notice.aspectNumber)
        } else if (playbackAudio != null && notice.audio?.hasPlayableMedia() == true) {
            notice.audio?.let { audioUrl ->
                val media = MediaItem(
                    title = notice.subject!!,
                    mediaUrl = audioUrl.audioUrl ?: "",
                    posterUrl = audioUrl.previewImageUrl ?: "",
                    isLive = false
                )
                setMedia(media, screenWidth.toDouble(), notice.aspectNumber)
            }
        } else if (imageData != null) {
            mediaContentArea.visibility = View.VISIBLE
            mediaConsole.setOnClickListener(null)
            // Height keeps the image's aspect ratio at full screen width: width 1600, height 900
            // on a 1080 px screen gives 1080 / (1600/900) = 607. A missing dimension falls back to
            // the screen width, so with both missing the image is square.
            thumbnailImage.loadKeyedImage(imageData!!, screenWidth, ((screenWidth / ((imageData!!.width?.toDouble() ?: screenWidth.toDouble()) / (imageData!!.height?.toDouble() ?: screenWidth.toDouble())))).toInt())

        } else if (!(playbackAudio?.hasPlayableMedia() == true && playbackVideo?.hasPlayableMedia() == true)) {
            mediaContentArea.visibility = View.GONE
            mediaConsole.setOnClickListener(null)

        }

        // The whole text view opens the link in a browser; an empty or missing link clears the
        // text and hides the view.
        if (!notice.linkUrl.isNullOrEmpty()) {
            noticeLinkUrl.visibility = View.VISIBLE
            noticeLinkUrl.text = notice.linkUrl
            noticeLinkUrl.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            noticeLinkUrl.movementMethod = LinkMovementMethod()
            noticeLinkUrl.setOnClickListener {
                ApplicationUtil.openInBrowser(notice.linkUrl!!)
            }
        } else {
            noticeLinkUrl.text = ""
            noticeLinkUrl.visibility = View.GONE
        }

        toggleFavouriteIcon(notice.isFavourite)
        // The current isFavourite value picks save or delete; on success, isFavourite flips the
        // flag and the icon, so the next tap does the reverse.
        favouriteIcon.setOnClickListener {
            if (notice.isFavourite.not()) {
                saveFavourite(
                    notice,
                    successCallback = { isFavourite(true, notice) }
                )
            } else {
                deleteFavourite(
                    notice,
                    successCallback = { isFavourite(false, notice) }
                )
            }
        }

        // Counted every time the content is set up, so opening the same notice again counts again.
        if (notice.image != null) incrementViewedImage()
        if (notice.video != null) incrementViewedVideo()
    }

    // Sets up the console for a single audio or video item; playback itself waits for the service,
    // which is bound once the console calls onBitmapReady.
    private fun setMedia(
        quote: MediaItem,
        screenWidth: Double,
        aspectNumber: Double
    ) {
        // The console height comes from the notice aspect number: 1080 px wide at 1.5 gives 720
        // px.
        val height = (screenWidth / aspectNumber).toInt()
        loadImage(quote.previewUrl, height)
        gone(thumbnailImage)
        visible(mediaContentArea)

        // Checked once; casting is only set up when Play services report SUCCESS, since
        // CastContext depends on them.
        val isGoogleServicesAvailable = GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS

        visible(mediaConsole)
        mediaConsole.layoutParams.height = height
        mediaConsole.setAlwaysShowControl()
        mediaConsole.setVideoAboveControls()
        mediaConsole.setPlayerListener(fragment = this@NoticeDetailFragment)
        // Audio wins when present, so the surface callback is registered only for video-only
        // playback.
        mediaConsole.setMediaPlayerPlaysAudioOnly(playbackAudio != null)

        if (mediaConsole.getMediaPlayerPlaysAudioOnly()) {
            mediaConsole.setMediaItem(media = quote)
        } else {
            mediaConsole.setSurfaceCallBack(callback = this@NoticeDetailFragment)
            mediaConsole.setMediaItem(media = quote)
        }

        if (isGoogleServicesAvailable) {
            mediaConsole.addCastContext(
                context = requireContext(),
                castContext = CastContext.getSharedInstance(requireContext())!!,
            )
        }

        // A new launcher is registered on each call, and returning from the expanded cast controls
        // ends the cast session.
        mediaConsole.addExpandedControlsActivityResult(
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                mediaConsole.endCurrentCastSession()
            }
        )

        // The full-screen intent is told whether the item is video from playbackVideo, which is
        // null for audio-only notices.
        mediaConsole.setFullScreenAction {
            showFullScreen(
                mediaItem = quote,
                isVideo = playbackVideo != null
            )
        }
    }

    // Playback moves to MediaFullScreenActivity; on return, onResume and onServiceConnected read
    // isMediaWasOnFullScreen to hand it back.
    private fun showFullScreen(
        mediaItem: MediaItem, isVideo: Boolean
    ) {
        val intent = MediaFullScreenActivity.buildIntent(requireContext(), mediaItem, isVideo)
        fullScreenActivityResult.launch(intent)
    }

    // The result is ignored; the return to this screen is handled in onResume instead.
    private val fullScreenActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    // A missing stored value counts as 0, so the first view stores 1.
    private fun incrementViewedImage() {
        SharedPrefUtil.save(
            ((SharedPrefUtil.loadInteger("ViewedImageCount") ?: 0) + 1),
            "ViewedImageCount")
    }

    private fun incrementViewedVideo() {
        SharedPrefUtil.save(
            ((SharedPrefUtil.loadInteger("ViewedVideoCount") ?: 0) + 1),
            "ViewedVideoCount")
    }

    private fun toggleFavouriteIcon(beFilled:Boolean) {
        favouriteIcon.setImageResource(
            if (beFilled) {
                R.drawable.favourites_icon_plain_filled
            } else {
                R.drawable.favourites_icon_plain_hollow
            })
    }

    // Updates both the notice object and the icon, so the model and the button stay in step after
    // a favourite call succeeds.
    fun isFavourite(
        got: Boolean,
        notice: Notice,
    ) {
        notice.isFavourite = got
        toggleFavouriteIcon(beFilled = got)
    }

    // On a grant it downloads the stored attachment if one was picked; on a denial it shows an
    // error and pops the back stack, leaving this screen.
    private val storagePermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        (activity as? ContainerAbstract)?.let { anchor ->

            if (isGranted) {
                attachmentToDownload?.let { mediaAttachment ->
                    LayoutUtil.simpleToast(
                        getString(R.string.downloading_attachment),
                        anchor
                    )
                    presenter.downloadAttachment(anchor, mediaAttachment)
                }
            } else {
                Lg.d("No storage permission")
                LayoutUtil.simpleToast(
                    getString(R.string.error_need_storage_permissions),
                    anchor
                )
                anchor.supportFragmentManager.popBackStack()
            }

        }
    }

    // Skips empty URLs without showing the thumbnail; otherwise Glide loads the image at screen
    // width by the given height.
    private fun loadImage(url: String?, height: Int) {
        if (url.isNullOrEmpty()) return
        visible(thumbnailImage)
        val screenWidth = resources.displayMetrics.widthPixels
        Glide.with(thumbnailImage)
            .load(url)
            .apply(RequestOptions().override(screenWidth, height))
            .into(thumbnailImage)
    }

    // Taking focus lets the key listener see the back key; the ACTION_UP of back goes through the
    // close button, so it sets onClose too.
    override fun onResume() {
        super.onResume()
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                closeButton.performClick()
                true
            } else {
                false
            }
        }

        // Coming back from full screen, the controller is attached to this console again; audio
        // also has its player reset and is marked as no longer full screen.
        mediaPlayerService?.let {
            if (it.isMediaWasOnFullScreen) {
                if (playbackAudio != null) {
                    it.setPlayerController(mediaConsole.playerController)
                    mediaConsole.exitFullScreenMode()
                    mediaConsole.selectedMedia?.let { mediaItem ->
                        it.resetAudioPlayer(
                            mediaItem = mediaItem,
                            isMediaWasOnFullScreen = false
                        )
                    }
                } else {
                    it.setPlayerController(mediaConsole.playerController)
                    it.exitVideoFullScreen()
                }
            }
        }
    }

    // Hides the console only when the screen is being closed, not on other pauses.
    override fun onPause() {
        if (onClose) gone(mediaConsole)
        super.onPause()
    }
    // With a bound service, tears down in order: console first, then the position is recorded only
    // when not closing, playback is saved and paused, the controller is cleared, and the service
    // is unbound, stopped and its notification cancelled.
    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayerService?.let {
            mediaConsole.onDestroy()
            if (!onClose) {
                it.setStatePosition()
            }
            it.saveMediaPlayerOnClose(keepPosition = !onClose)
            it.pausePlayer()
            it.setPlayerController(null)
            requireContext().unbindService(this)
            requireContext().stopService(
                Intent(
                    requireContext(),
                    MediaPlayerService::class.java
                )
            )
            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                FragmentInstruction.MEDIA_PLAYER.notificationId
            )
            // The media references are cleared only inside this block, so they stay set when no
            // service was bound.
            playbackAudio = null
            playbackVideo = null
        }
        // Cleared even when the block above did not run, so no later callback reaches the old
        // service.
        mediaPlayerService = null
    }

    // Wraps the presenter call so the shared view model is updated before the caller's success
    // callback runs; failures go straight to failureCallback.
    override fun saveFavourite(
        notice: Notice,
        successCallback: () -> Unit,
        failureCallback: (() -> Unit)?
    ) {
        presenter.saveFavourite(
            notice = notice,
            successCallback = {
                bodyAndMindViewModel.setAsFavouriteByUuid(notice.uuid)
                successCallback.invoke()
            },
            errorCallback = failureCallback
        )
    }

    override fun deleteFavourite(
        notice: Notice,
        successCallback: () -> Unit,
        failureCallback: (() -> Unit)?
    ) {
        presenter.deleteFavourite(
            notice = notice,
            successCallback = {
                bodyAndMindViewModel.undoFavouriteByUuid(notice.uuid)
                successCallback.invoke()
            },
            errorCallback = failureCallback
        )
    }

    // Set only by the close button; read by onPause and onDestroyView.
    private var onClose = false

    // Assumes the binder is a MediaPlayerServiceBinder; any other binder throws at the cast. The
    // notice is passed to the service before any playback decision.
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        mediaPlayerService = (service as MediaPlayerService.MediaPlayerServiceBinder).service
        mediaPlayerService?.let {
            val wasOnFullScreen = it.isMediaWasOnFullScreen
            it.setNotice(notice)
            // Video returning from full screen records the position and reopens full screen;
            // otherwise the surface is attached if it already exists and playback is set up
            // without attaching the surface again.
            if (playbackVideo != null) {
                mediaConsole.selectedMedia?.let { mediaItem ->
                    if (wasOnFullScreen) {
                        it.setStatePosition()
                        showFullScreen(mediaItem, true)
                    } else {
                        if (isSurfaceCreated)
                            it.setSurface(mediaConsole.videoView.holder)
                        it.setPlayerController(mediaConsole.playerController)
                        it.initializeMediaPlayer(
                            mediaItem = mediaItem,
                            mediaState = MediaState(
                                title = noticeHeader.text.toString(),
                                bitmap = mediaConsole.bitmap,
                            ),
                            attachSurface = false,
                            keepSurface = true
                        )
                    }
                }
            } else {
                mediaConsole.selectedMedia?.let {mediaItem ->
                    serviceHasCalledThePlayerToPlay = true
                    if (wasOnFullScreen) {
                        it.setStatePosition()
                        showFullScreen(mediaItem, false)
                    } else {
                        it.setPlayerController(mediaConsole.playerController)
                        // The surface argument is true when audio recording is granted or the
                        // visualizer preference is already saved.
                        setAudioPlayerService(
                            playPlayerWithAudioWhenReady =
                            isRecordAudioGranted() ||
                                    SharedPrefUtil.loadBoolean("PREF_ENABLE_VISUALIZER")
                        )
                    }
                }
            }

            // Audio focus is requested only once for each service instance, with the service as
            // the focus change listener.
            if (!it.isAudioManagerInitialized) {
                val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                it.setAudioManager(audioManager)

                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

                // API 26 and up use AudioFocusRequest; older versions use the stream-based
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val audioFocusRequest =
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(audioAttributes)
                            .setOnAudioFocusChangeListener(it)
                            .build()

                    it.audioManager.requestAudioFocus(audioFocusRequest)
                } else {
                    it.audioManager.requestAudioFocus(
                        it,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                }
            }
        }
    }

    // Called only when the service process dies unexpectedly; a normal unbind in onDestroyView
    // clears the reference itself.
    override fun onServiceDisconnected(name: ComponentName?) {
        mediaPlayerService = null
    }

    // Starts the service as a foreground service on API 26 and up, then returns the intent so the
    // caller can bind with it.
    private fun startOrUpdateService(): Intent {
        val service = Intent(requireContext(), MediaPlayerService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(service)
        } else {
            requireContext().startService(service)
        }
        return service
    }

    override fun onPlayPause() {
        mediaPlayerService?.handlePlayPause()
    }

    override fun onSeek(position: Int) {
        mediaPlayerService?.seek(position)
    }

    // Binding waits for the console's bitmap, so the service always has the artwork for the media
    // state it builds.
    override fun onBitmapReady() {
        requireContext().bindService(
            startOrUpdateService(),
            this@NoticeDetailFragment,
            Context.BIND_AUTO_CREATE
        )
    }

    // On completion the service resets the player and the loading indicator is hidden.
    override fun onMediaCompleted() {
        mediaPlayerService?.resetPlayer()
        mediaConsole.hideLoadingIndicator()
    }

    // Only video notices mark the surface as created; if the service is already bound it gets the
    // surface now, and otherwise onServiceConnected attaches it later.
    override fun surfaceCreated(holder: SurfaceHolder) {
        playbackVideo?.let {
            isSurfaceCreated = true
            mediaPlayerService?.setSurface(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    // The surface is taken from the service only while not in full screen.
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        isSurfaceCreated = false
        if (mediaPlayerService?.isMediaWasOnFullScreen == false)
            mediaPlayerService?.setSurface(null)
    }
}
