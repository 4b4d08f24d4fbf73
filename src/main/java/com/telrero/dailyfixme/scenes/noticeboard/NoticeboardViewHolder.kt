/*
 * Binds one notice into a card row of a RecyclerView and, as a Toro player, plays that notice's
 * video inline. setContent fills in the text, allergen chips, link, unread dot, swipe actions and
 * media area each time the holder is bound, and the Toro container then drives initialize, play,
 * pause and release, which create and drop an ExoPlayerViewHelper. Translated text arrives
 * asynchronously and is applied only if boundNotice is still the same notice, because holders are
 * recycled. The requestRunning flag is shared by the update and delete swipe actions, and isMuted
 * is shared by the mute icon, toggleAudio and play. Every user action goes through the handler set
 * by addActionHandler, so taps do nothing until it is called.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.NoticeReactionAdapter
import com.telrero.dailyfixme.api.enums.RecipeTag
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.setLinkifiedText
import com.telrero.dailyfixme.models.Audio
import com.telrero.dailyfixme.models.DEFAULT_ASPECT_RATIO
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.NoticeReactions
import com.telrero.dailyfixme.models.Video
import com.telrero.dailyfixme.traits.HandlesNoticeActions
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.TranslationData
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.CompactableTextView
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSwipeLayout
import com.telrero.dailyfixme.widgets.TappableToroPlayer
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference

/**
 * requestedWidth is the pixel width that images and the player are sized to; every media height is
 * derived from it and an aspect ratio. hideOutline decides once, in init, whether the outline
 * overlay is shown.
 */
open class NoticeboardViewHolder(
    parentFragment: Fragment,
    itemView: View,
    private val requestedWidth: Int,
    private val hideOutline: Boolean
) : RecyclerView.ViewHolder(itemView),
    ToroPlayer,
    ToroPlayer.EventListener,
    LoadsKeyedImages, LanguageDetectionAndTranslationHelper {

    /**
     * Held weakly so the holder does not keep the fragment reachable; get() can return null, and
     * then translation is skipped in setContent and untranslated text is used in the reaction-list
     * path.
     */
    private val parentFragment = WeakReference(parentFragment)
    /**
     * Null until addActionHandler is called; every click handler calls through it with ?., so taps
     * are ignored until then.
     */
    private var actionHandler: HandlesNoticeActions? = null
    /**
     * Refreshed from the notice on every bind; initialize reads it to decide whether a player is
     * needed at all.
     */
    private var playbackVideo: Video? = null
    private var playbackAudio: Audio? = null
    /**
     * Created lazily in initialize and set back to null in release; every playback call uses ?.,
     * so these calls do nothing while no player exists.
     */
    private var playerHelper: ExoPlayerViewHelper? = null
    private var mediaContentArea: ViewGroup = itemView.findViewById(R.id.media_content_frame)
    private var videoPlayer: TappableToroPlayer = itemView.findViewById(R.id.player_view)
    private var loadingIndicator: ProgressBar = itemView.findViewById(R.id.video_progress)
    private var muteAudioButton: DfmImageButton = itemView.findViewById(R.id.notice_mute_icon)
    private var thumbnailImage: ImageView = itemView.findViewById(R.id.notice_thumbnail)
    /**
     * Starts muted, and setMedia resets it to muted on each bind; play converts it to volume 0 or
     * 1.
     */
    private var isMuted = true
    /**
     * Read once when the holder is constructed, so a permission change only affects holders
     * created afterwards.
     */
    private val hasNoticeboardPermission: Boolean =
        ProfileUtil.getProfile()?.hasPostNoticePermission ?: false
    private lateinit var noticeHeader: TextView
    private lateinit var noticeDateLabel: TextView
    private lateinit var noticeContentBody: CompactableTextView
    private var noticeLinkUrl: CompactableTextView
    private lateinit var noticeExpandLabel: TextView
    private lateinit var noticeCompactLabel: TextView
    private var deleteProgressBar: ProgressBar
    private var deleteBackground: CardView
    private var deleteButtonText: TextView
    private var updateProgressBar: ProgressBar
    private var updateBackground: CardView
    private var updateButtonText: TextView
    private var swipeLayout: DfmSwipeLayout
    private var unreadDot: ImageView
    private var bottomSpace: View
    /**
     * The notice most recently passed to setContent; translation callbacks compare it by identity
     * with the notice they were queued for and drop results meant for an earlier bind.
     */
    private var boundNotice: Notice? = null
    /**
     * Protected so subclasses can reach the favourite button.
     */
    protected var favouriteIcon: DfmImageButton
    private var noticeCard: ViewGroup
    private var cardOutline: View
    private var gluten: MaterialCardView
    private var vegetarian: MaterialCardView
    private var vegan: MaterialCardView
    private val buttonAddReaction: ImageView?
    private val recyclerReactions: RecyclerView
    private val cardEmojiReactions: MaterialCardView
    private val layoutNoReaction: LinearLayout
    /**
     * Fixed in init: the chosen language when LanguageLoader has it and it is not "en", otherwise
     * null, which turns translation off for this holder.
     */
    private val languageTag: String?


    private var requestRunning = false
    /**
     * Identifies this screen to the translation helper trait as the noticeboard.
     */
    override val screenOnView = TranslationCacheManager.Screen.NOTICEBOARD

    companion object {
        /**
         * Maps view ids to themes; init passes it to ThemeUtil.applyTheme on the whole item view,
         * once per holder rather than per bind.
         */
        private val themedElements =
            mapOf(
                R.id.notice_content to ViewTheme.TEXT_NOTICEBOARD,
                R.id.notice_date_header to ViewTheme.TEXT_NOTICEBOARD,
                R.id.notice_header to ViewTheme.TEXT_NOTICEBOARD,
                R.id.notice_url to ViewTheme.TEXT_NOTICEBOARD,
                R.id.notice_show_more to ViewTheme.TEXT_NOTICEBOARD,
                R.id.notice_show_less to ViewTheme.TEXT_NOTICEBOARD,
                R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_BLACK,
                R.id.delete_in_progress to ViewTheme.LOADING_INDICATOR,
                R.id.video_progress to ViewTheme.LOADING_INDICATOR
            )
    }

    /**
     * Looks up every child view, applies the theme, configures the delete swipe from the
     * permission flag, hooks the compactability callback, sets the outline and fixes languageTag.
     */
    init {
        noticeCompactLabel = itemView.findViewById(R.id.notice_show_less)
        noticeContentBody = itemView.findViewById(R.id.notice_content)
        noticeExpandLabel = itemView.findViewById(R.id.notice_show_more)
        noticeDateLabel = itemView.findViewById(R.id.notice_date_header)
        noticeHeader = itemView.findViewById(R.id.notice_header)
        noticeLinkUrl = itemView.findViewById<CompactableTextView>(R.id.notice_url)
        deleteBackground = itemView.findViewById(R.id.notice_delete_background)
        deleteButtonText = itemView.findViewById(R.id.notice_delete_text)
        deleteProgressBar = itemView.findViewById(R.id.delete_in_progress)
        updateBackground = itemView.findViewById(R.id.notice_update_background)
        updateButtonText = itemView.findViewById(R.id.notice_update_text)
        updateProgressBar = itemView.findViewById(R.id.update_in_progress)
        swipeLayout = itemView.findViewById(R.id.notice_swipe_layout)
        unreadDot = itemView.findViewById(R.id.notice_unread_dot)
        bottomSpace = itemView.findViewById(R.id.notice_bottom_space)
        favouriteIcon = itemView.findViewById(R.id.icon_favourite)
        noticeCard = itemView.findViewById(R.id.notice_card)
        cardOutline = itemView.findViewById(R.id.card_outline_overlay)
        gluten = itemView.findViewById(R.id.gluten)
        vegetarian = itemView.findViewById(R.id.vegetarian)
        vegan = itemView.findViewById(R.id.vegan)
        buttonAddReaction = itemView.findViewById(R.id.button_add_reaction)
        recyclerReactions = itemView.findViewById(R.id.recycler_reactions)
        cardEmojiReactions = itemView.findViewById(R.id.card_emoji_reactions)
        layoutNoReaction = itemView.findViewById(R.id.layout_no_reaction)
        ThemeUtil.applyTheme(itemView, themedElements)
        // Only users who have the post permission get the right-swipe delete action; for everyone
        // else the swipe is disabled and the delete card is removed from the layout.
        if (hasNoticeboardPermission) {
            enableDeleteButton()
        } else {
            disableDeleteButton()
        }
        (itemView as? ViewGroup)?.clipChildren = false

        // The body view reports whether its text can be compacted; compactabilityReturned turns
        // that report into the visibility of the "show more" label.
        noticeContentBody.setCompactabilityCallback(this::compactabilityReturned)

        when (hideOutline) {
            true -> cardOutline.visibility = View.GONE
            else -> cardOutline.visibility = View.VISIBLE
        }

        val translationLanguage = LanguageChoicesHelper.getLanguageSelection()

        // Example: a selection of "fr" that LanguageLoader reports as available gives "fr"; "en",
        // an unavailable language or no selection gives null.
        languageTag = if (translationLanguage != null &&
            LanguageLoader.isAvailable(translationLanguage)
            && translationLanguage != "en"
        ) {
            translationLanguage
        } else {
            null
        }
    }

    /**
     * "Show more" appears only when the text can be compacted and "show less" is not already
     * showing, that is, the text is not expanded. INVISIBLE is used instead of GONE so the label
     * still takes up space.
     */
    internal fun compactabilityReturned(isCompactable: Boolean) {
        noticeExpandLabel.visibility = if (isCompactable && noticeCompactLabel.visibility != View.VISIBLE) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * hasAddedEmojis is captured at bind time: with reactions present, tapping the card opens the
     * reaction list, and with none it starts adding one. The add button always starts adding. Both
     * listeners are replaced on every bind, so they act on the current notice.
     */
    private fun setupAddEmojiReactionButtons(notice: Notice) {

        val hasAddedEmojis =
            if (notice.reactions?.emojis?.isNotEmpty() == true) true
            else false

        cardEmojiReactions.setOnClickListener {
            if (hasAddedEmojis) actionHandler?.openNoticeReactions(notice.uuid)
            else {
                actionHandler?.addReaction(itemView, notice)
            }
        }

        buttonAddReaction?.setOnClickListener {
            actionHandler?.addReaction(itemView, notice)
        }

    }

    /**
     * With no reactions, the card is stretched to full width and the placeholder replaces the
     * list.
     */
    private fun showNoticeReactions(reactions: NoticeReactions, emojiSelected: String?) {
        if (reactions.emojis.isEmpty()) {
            val params = cardEmojiReactions.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            cardEmojiReactions.layoutParams = params
            layoutNoReaction.visible()
            recyclerReactions.gone()
        } else {
            // sortedByDescending on a Boolean puts true first and is stable, so the user's own
            // emoji moves to the front and the rest keep their order. Example: [A, B, C] with B
            // selected gives [B, A, C].
            val sortReaction = reactions.emojis.sortedByDescending {
                it.unicode == emojiSelected
            }
            // Tapping any reaction in the list is forwarded to the card's click, so it follows the
            // same open-or-add rule set in setupAddEmojiReactionButtons.
            val reactionAdapter = NoticeReactionAdapter(
                sortReaction, emojiSelected
            ) {
                cardEmojiReactions.callOnClick()
            }
            recyclerReactions.adapter = reactionAdapter
            layoutNoReaction.gone()
            recyclerReactions.visible()
        }
    }

    interface EmojiReactionActionListener {
        fun onEmojiReactionSelected(view: AppCompatTextView)
        fun onOpenEmojiPickerView()
    }


    /**
     * Main bind step, called for each notice shown; a null notice is ignored. removeNoticeCallback
     * receives the notice uuid once a delete goes through, and isFromReactionList switches to the
     * reaction layout and its cached translation path.
     */
    fun setContent(
        notice: Notice?,
        showFavouriteIcon: Boolean,
        isNoticeComment: Boolean,
        isFromReactionList: Boolean = false,
        removeNoticeCallback: (String) -> Unit
    ) {
        if (notice == null) {
            return
        }
        // Set before anything asynchronous is queued, so callbacks still pending from an earlier
        // bind fail the identity check.
        boundNotice = notice
        // All allergen chips are hidden first, because the loop below only ever shows chips and
        // the holder may still show chips from another notice.
        resetAllergen()
        val lifecycle = parentFragment.get()
        val translationLanguage = getTranslationLanguage()
        // The reaction-list path renders subject and body through the trait's translation helper.
        // The other path shows the raw text first and swaps in translations later in this method.
        if (isFromReactionList) {
            cardEmojiReactions.visible()
            setupAddEmojiReactionButtons(notice)
            val noticeReactions = notice.reactions
            if (noticeReactions != null) {
                showNoticeReactions(
                    noticeReactions, noticeReactions.currentUserReaction
                )
            }
            renderNoticeboardTranslatedTexts(translationLanguage, notice, lifecycle?.lifecycle)
        } else {
            noticeHeader.text = notice.subject
            noticeContentBody.setLinkifiedText(notice.message ?: "")
        }
        // Tags are matched by their key strings; keys other than the three known ones are ignored.
        notice.recipeTags?.forEach {
            when (it) {
                RecipeTag.GLUTEN_FREE.key -> {
                    gluten.visible()
                }
                RecipeTag.VEGETARIAN.key -> {
                    vegetarian.visible()
                }
                RecipeTag.VEGAN.key -> {
                    vegan.visible()
                }
            }
        }
        // Cleared on every bind so a recycled holder is not left blocked by a request that an
        // earlier notice started.
        requestRunning = false
        // The update action is shown only when the signed-in profile's uuid equals the notice
        // author's uuid.
        if (ProfileUtil.getProfile()?.uuid == notice.employeeUuid) {
            updateBackground.visible()
        } else {
            updateBackground.gone()
        }
        // requestRunning blocks repeated taps until it is cleared again. swipeLayout.open(false)
        // is posted to run on a later main-thread pass, after this click has been handled.
        updateBackground.setOnClickListener {
            if (!requestRunning) {
                requestRunning = true
                actionHandler?.updateNoticePostDetail(notice)
                Handler(Looper.getMainLooper()).post {
                    swipeLayout.open(false)
                }
            }
        }

        // A blank message hides the body, its "show more" label and the bottom spacer, so the card
        // shrinks to header and media.
        if (notice.message.isNullOrBlank()) {
            noticeContentBody.visibility = View.GONE
            noticeExpandLabel.visibility = View.GONE
            bottomSpace.visibility = View.GONE
        } else {
            noticeContentBody.visibility = View.VISIBLE
            bottomSpace.visibility = View.VISIBLE
        }

        // Translation is queued only outside the reaction list, while the fragment is still
        // reachable and languageTag is set. Each callback updates its view only if this holder
        // still shows the same notice.
        if (translationLanguage != null && lifecycle != null && !isFromReactionList) {
            LanguageLoader.queueTranslation(
                lifecycle.lifecycle,
                translationLanguage,
                notice.subject.toString()
            ) {
                if (boundNotice === notice) noticeHeader.text = it
            }
            LanguageLoader.queueTranslation(
                lifecycle.lifecycle,
                translationLanguage,
                notice.message.toString()
            ) {
                if (boundNotice === notice) noticeContentBody.setLinkifiedText(it)
            }

            loadShowMoreOrLessTranslations(lifecycle.lifecycle, translationLanguage)
        }

        // The date line is shown only for notices whose postType is non-empty.
        if (notice.postType.isNotEmpty()) {
            noticeDateLabel.visibility = View.VISIBLE
            noticeDateLabel.text = DateUtil.verboseDateFormat(notice.created_at)
        } else {
            noticeDateLabel.visibility = View.GONE
        }
        loadingIndicator.visibility = View.GONE
        playbackVideo = notice.video
        playbackAudio = notice.audio
        noticeCard.setOnClickListener {
            actionHandler?.openDetail(notice)
        }
        thumbnailImage.setOnClickListener {
            actionHandler?.openDetail(notice)
        }
        // Media priority: a playable video with its preview, then playable audio with its preview
        // at DEFAULT_ASPECT_RATIO, then a static image. With none of these the media area is
        // hidden.
        if (playbackVideo?.hasPlayableMedia() == true) {
            playbackVideo?.previewImageUrl?.let { previewUrl ->
                setMedia(
                    notice.aspectNumber,
                    previewUrl
                )
            }
        } else if (playbackAudio?.hasPlayableMedia() == true) {
            playbackAudio?.previewImageUrl?.let { previewUrl ->
                setMedia(
                    DEFAULT_ASPECT_RATIO,
                    previewUrl
                )
            }
        } else if (notice.image != null) {
            // No playable media, so show the image instead
            loadingIndicator.visibility = View.GONE
            // Removes the tap-to-toggle-audio callback that a previous video bind may have set on
            // this recycled player.
            videoPlayer.setTouchDownCallback(null)
            // Ratio is width over height, and either missing dimension falls back to
            // requestedWidth. Example: a 1200x800 image with requestedWidth 600 gives 1.5 and a
            // height of 400; with both dimensions missing the ratio is 1.0 and the image is
            // square.
            val aspectRatio: Double = (
                    (notice.image?.width ?: requestedWidth).toDouble() / (notice.image?.height
                        ?: requestedWidth)
                    )
            val height = (requestedWidth / aspectRatio).toInt()
            thumbnailImage.loadKeyedImage(notice.image!!, requestedWidth, height)
            setMediaHeightAndVisibility(thumbnailImage, height)
        } else if (playbackVideo?.hasPlayableMedia() != true) {
            mediaContentArea.visibility = View.GONE
            loadingIndicator.visibility = View.GONE
            videoPlayer.setTouchDownCallback(null)
        }

        // A non-empty link is shown underlined and opens in the browser when tapped; otherwise the
        // text is cleared and the view hidden so no stale link from a recycled holder remains.
        val link: String? = notice.linkUrl
        if (link != null && link.isNotEmpty()) {
            noticeLinkUrl.visibility = View.VISIBLE
            noticeLinkUrl.text = link
            // Assigning rather than adding the flag leaves underline as the only paint flag on
            // this view.
            noticeLinkUrl.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            noticeLinkUrl.movementMethod = LinkMovementMethod()
            noticeLinkUrl.setOnClickListener {
                link.let {
                    ApplicationUtil.openInBrowser(it)
                }
            }
        } else {
            noticeLinkUrl.text = ""
            noticeLinkUrl.visibility = View.GONE
        }
        //Unread dot
        unreadDot.visibility = if (notice.isRead) View.GONE else View.VISIBLE
        // Delete text, color and click action are refreshed only for users who have the
        // permission; for other users the delete card stays hidden from init.
        if (hasNoticeboardPermission) {
            updateDeleteButton(notice, removeNoticeCallback)
        }
        // Expanding and compacting act on the body and the link together, and swap which of the
        // two labels is visible.
        noticeExpandLabel.setOnClickListener {
            noticeExpandLabel.visibility = View.GONE
            noticeCompactLabel.visibility = View.VISIBLE
            noticeContentBody.expand()
            noticeLinkUrl.expand()
        }
        noticeCompactLabel.setOnClickListener {
            noticeExpandLabel.visibility = View.VISIBLE
            noticeCompactLabel.visibility = View.GONE
            noticeContentBody.compact()
            noticeLinkUrl.compact()
        }
        // Converts 8dp to pixels for all four card margins; for example, at a display density of
        // 2.0 this gives 16 pixels.
        val noticeBoardMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8F, itemView.context.resources.displayMetrics
        ).toInt()
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16F, itemView.context.resources.displayMetrics
        )
        val layoutParams = noticeCard.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            noticeBoardMargin,
            noticeBoardMargin,
            noticeBoardMargin,
            noticeBoardMargin
        )
        // In the reaction list the favourite button is hidden.
        if (isFromReactionList) {
            favouriteIcon.gone()
        }
    }

    /**
     * The view and the media frame get the same pixel height, then the frame is made visible.
     */
    private fun setMediaHeightAndVisibility(view: View, height: Int) {
        view.layoutParams.height = height
        mediaContentArea.layoutParams.height = height
        mediaContentArea.visible()
    }

    /**
     * Each media bind starts muted, shows the matching icon and makes taps on the player call
     * toggleAudio. Example: an aspect ratio of 1.7778 with requestedWidth 1080 gives 1080 / 1.7778
     * = 607.49, which truncates to 607 pixels. The WRAP_CONTENT height set on the frame is
     * replaced by this value in setMediaHeightAndVisibility.
     */
    private fun setMedia(aspectRatio: Double, imageUrl: String) {
        isMuted = true
        setAudioIcon()
        mediaContentArea.visibility = View.VISIBLE
        mediaContentArea.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = (requestedWidth / aspectRatio).toInt()
        videoPlayer.layoutParams.height = height
        videoPlayer.setTouchDownCallback(this::toggleAudio)
        loadImage(imageUrl, height)
        setMediaHeightAndVisibility(videoPlayer, height)
    }

    /**
     * Clears any pending Glide load on the thumbnail first so an older request from a recycled
     * bind cannot land over the new image; the override asks Glide to size the image to
     * requestedWidth by height. A null or empty url leaves the thumbnail unchanged.
     */
    private fun loadImage(url: String?, height: Int) {
        if (!url.isNullOrEmpty()) {
            Glide.with(itemView).clear(thumbnailImage)
            thumbnailImage.visibility = View.VISIBLE
            Glide.with(itemView).load(url).apply(RequestOptions().override(requestedWidth, height))
                .into(thumbnailImage)
        }
    }

    /**
     * Passed to deleteNotice as the completion callback: restores the delete label, hides the
     * spinner and releases the request guard.
     */
    internal fun onRequestComplete() {
        deleteButtonText.visibility = View.VISIBLE
        deleteProgressBar.visibility = View.INVISIBLE
        requestRunning = false
    }

    private fun enableDeleteButton() {
        swipeLayout.setRightSwipeEnabled(true)
        swipeLayout.startListener()
        deleteBackground.visibility = View.VISIBLE
    }

    private fun disableDeleteButton() {
        swipeLayout.setRightSwipeEnabled(false)
        deleteBackground.visibility = View.GONE
    }

    /**
     * Deletable notices get a red card, the delete label and a click action; other notices get a
     * gray card, the cannot-delete label and no click listener. A tap swaps the label for a
     * spinner until onRequestComplete, and removeNoticeCallback receives the notice uuid through
     * the callback passed as the second argument.
     */
    private fun updateDeleteButton(notice: Notice, removeNoticeCallback: (String) -> Unit) {
        val deleteColor = if (notice.deletable) Color.RED else Color.GRAY
        val deleteText =
            if (notice.deletable) R.string.notice_delete else R.string.notice_cannot_delete
        deleteButtonText.setText(deleteText)
        deleteBackground.setCardBackgroundColor(deleteColor)
        deleteProgressBar.visibility = View.INVISIBLE
        deleteButtonText.visibility = View.VISIBLE
        if (notice.deletable) {
            deleteBackground.setOnClickListener {
                if (!requestRunning) {
                    requestRunning = true
                    actionHandler?.deleteNotice(
                        notice.uuid,
                        { removeNoticeCallback(notice.uuid) },
                        { onRequestComplete() }
                    )
                    deleteButtonText.visibility = View.GONE
                    deleteProgressBar.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).post {
                        swipeLayout.open(false)
                    }
                }
            }
        } else {
            deleteBackground.setOnClickListener(null)
        }
    }

    /**
     * Labels are looked up in the translation cache under the LABEL type with no uuid, because
     * they are the same for every notice. A cache miss queues a translation, sets the label when
     * it arrives and stores the result so later binds hit the cache. No identity check is needed
     * here, since the text does not depend on the bound notice.
     */
    private fun loadShowMoreOrLessTranslations(lifecycle: Lifecycle, translationLanguage: String) {
        val showMore = ApplicationUtil.context.getString(R.string.notice_show_more)
        val showLess = ApplicationUtil.context.getString(R.string.notice_show_less)
        val label = TranslationCacheManager.Type.LABEL
        val showMoreCached = getCachedTranslation(null, showMore, translationLanguage, label)
        val showLessCached = getCachedTranslation(null, showLess, translationLanguage, label)
        if (showMoreCached == null) {
            LanguageLoader.queueTranslation(lifecycle, translationLanguage, showMore) {
                noticeExpandLabel.text = it
                addToCachedTranslation(
                    null,
                    TranslationData(
                        translateLanguageCode = translationLanguage,
                        originalText = showMore,
                        translatedText = it
                    ),
                    TranslationCacheManager.Type.LABEL
                )
            }
        } else {
            noticeExpandLabel.text = showMoreCached.translatedText
        }
        if (showLessCached == null) {
            LanguageLoader.queueTranslation(lifecycle, translationLanguage, showLess) {
                noticeCompactLabel.text = it
                addToCachedTranslation(
                    null,
                    TranslationData(
                        translateLanguageCode = translationLanguage,
                        originalText = showLess,
                        translatedText = it
                    ),
                    TranslationCacheManager.Type.LABEL
                )
            }
        } else {
            noticeCompactLabel.text = showLessCached.translatedText
        }
    }

    /**
     * When a lifecycle is available, subject and body go through the trait's renderTranslatedText,
     * keyed by notice uuid and using languageTag, and the labels are translated to the given
     * language, falling back to "en". Without a lifecycle, the original strings are shown
     * unchanged.
     */
    private fun renderNoticeboardTranslatedTexts(
        translationLanguage: String?, notice: Notice, lifecycle: Lifecycle?
    ) {
        if (lifecycle != null) {
            notice.subject?.let {
                renderTranslatedText(
                    uuid = notice.uuid,
                    value = it, lifecycle = lifecycle, view = noticeHeader,
                    userLanguage = languageTag
                )
            }
            notice.message?.let {
                renderTranslatedText(
                    uuid = notice.uuid,
                    value = it,
                    lifecycle = lifecycle,
                    view = noticeContentBody,
                    userLanguage = languageTag
                )
            }
            loadShowMoreOrLessTranslations(lifecycle, translationLanguage ?: "en")
        } else {
            noticeExpandLabel.text =
                ApplicationUtil.context.getString(R.string.notice_show_more)

            noticeCompactLabel.text =
                ApplicationUtil.context.getString(R.string.notice_show_less)

            noticeHeader.text = notice.subject

            noticeContentBody.setLinkifiedText(notice.message ?: "")
        }
    }

    /**
     * isMuted always flips, but volume and icon change here only while the player is playing; when
     * it is not, play applies the volume from isMuted later.
     */
    internal fun toggleAudio() {
        isMuted = !isMuted
        playerHelper?.let {
            if (it.isPlaying) {
                if (isMuted) {
                    setAudioIcon()
                    it.setVolume(0f)
                } else {
                    setAudioIcon()
                    it.setVolume(1f)
                }
            }
        }
    }

    private fun setAudioIcon() {
        muteAudioButton.setBackgroundResource(
            if (isMuted) R.drawable.mute_icon else R.drawable.loud_icon
        )
    }

    override fun getPlayerView(): View {
        return videoPlayer
    }

    /**
     * Falls back to a fresh PlaybackInfo when no player exists, so the container always gets a
     * value.
     */
    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return playerHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    /**
     * Only notices with a playable video get a player. An existing helper is reused, and a new one
     * is built from the video's playback uri only after release has set it back to null.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        if (playbackVideo?.hasPlayableMedia() == true) {
            if (playerHelper == null) {
                val playbackUri = playbackVideo!!.formPlaybackUri()
                playerHelper = ExoPlayerViewHelper(this, playbackUri)
            }
            playerHelper?.addPlayerEventListener(this)
            playerHelper?.initialize(container, playbackInfo)
        }
    }

    /**
     * Volume is set again after every play so the player matches the mute state the user chose.
     */
    override fun play() {
        playerHelper?.play()
        playerHelper?.setVolume(if (isMuted) 0F else 1F)
    }

    override fun pause() {
        playerHelper?.pause()
    }

    /**
     * Dropping the helper ensures the next initialize builds a player for whichever video is bound
     * by then.
     */
    override fun release() {
        playerHelper?.release()
        playerHelper = null
    }

    override fun isPlaying(): Boolean {
        return playerHelper?.isPlaying ?: false
    }

    /**
     * Asks to play once at least 85% of the player is visible inside its parent; for example, 0.80
     * is not enough and 0.90 is.
     */
    override fun wantsToPlay(): Boolean {
        return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85f
    }

    /**
     * Uses the adapter position as this player's order.
     */
    override fun getPlayerOrder(): Int {
        return adapterPosition
    }

    /**
     * The spinner shows while buffering, and onPlaying hides it again.
     */
    override fun onBuffering() {
        loadingIndicator.visibility = View.VISIBLE
    }

    override fun onFirstFrameRendered() {
    }

    override fun onPaused() {
    }

    /**
     * The preview thumbnail covers the player until playback actually starts, then both it and the
     * spinner are hidden.
     */
    override fun onPlaying() {
        loadingIndicator.visibility = View.GONE
        thumbnailImage.visibility = View.GONE

    }

    /**
     * On completion the video is rewound and played again, so it loops while it stays active.
     */
    override fun onCompleted() {
        videoPlayer.rewindPlayer()
        playerHelper?.play()
    }

    /**
     * Must be called after creating the holder; until then every tap on the card does nothing.
     */
    fun addActionHandler(actionHandler: HandlesNoticeActions) {
        this.actionHandler = actionHandler
    }

    /**
     * Hides all three allergen chips so setContent can show only the tags of the current notice.
     */
    private fun resetAllergen() {
        vegan.gone()
        vegetarian.gone()
        gluten.gone()
    }

    /**
     * Returns languageTag, which is null when translation is off for this holder.
     */
    fun getTranslationLanguage(): String? {
        return languageTag
    }
}
