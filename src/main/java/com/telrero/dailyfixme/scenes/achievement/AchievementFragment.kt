/*
 * Shows one achievement prompt, plays a sound and lets the user share it or close it. The
 * secondary constructor serializes the prompt and its flags into the arguments bundle. setupUI
 * reads them back, fills the image and texts, and wires the share and close buttons. The
 * MediaPlayer is created in onCreate, started in onCreateView and released in onDestroy. Sharing
 * goes through AchievementPresenter, which reports back through showError and
 * shareAchievement(intent). Closing hands IS_LAST_ELEMENT back to the container.
 */
package com.telrero.dailyfixme.scenes.achievement

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.AchievementFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.AchievementPrompt
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.LoadsKeyedImages

/**
 * Only the prompt key is private. The flag keys are public, and IS_LAST_ELEMENT is reused as the
 * key in the bundle that onBack returns.
 */
private const val ACHIEVEMENT = "ACHIEVEMENT"
const val IS_LAST_ELEMENT = "IS_LAST_ELEMENT"
const val IS_GOAL_ACHIEVEMENT = "IS_GOAL_ACHIEVEMENT"
const val IS_FROM_HABIT = "IS_FROM_HABIT"

class AchievementFragment: ContainableFragment, AchievementView, LoadsKeyedImages {
    override val layoutId = R.layout.achievement_fragment
    override val rootLayoutId = R.layout.achievement_fragment
    override val showsAdBanner = false
    override val showsNavbar = false
    override val isRootFragment = false
    override val themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
    )

    private lateinit var binding: AchievementFragmentBinding
    /**
     * The presenter is created together with the fragment and holds this view for its callbacks.
     */
    private val presenter = AchievementPresenter(this)

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Both flags default to true and are overwritten from the arguments in setupUI. If there are
     * no arguments, onBack reports true.
     */
    private var isLastElement: Boolean = true
    private var isGoalAchievement: Boolean = true

    /**
     * Fragments recreated by the framework use this constructor. It sets no arguments, so setupUI
     * returns early for such an instance.
     */
    constructor(): super()

    constructor(
        achievementPrompt: AchievementPrompt,
        isLastElement: Boolean,
        isGoalAchievement: Boolean,
        isFromHabit: Boolean = false
    ) : this() {
        // If serialization yields null, no arguments are set at all. The screen then shows no
        // prompt, and the buttons get no listeners.
        val achievementStr = ObjectSerializerHelper.objectToString(achievementPrompt, AchievementPrompt::class.java)
        achievementStr?.let {
            val args = Bundle()
            args.putString(ACHIEVEMENT, it)
            args.putBoolean(IS_LAST_ELEMENT, isLastElement)
            args.putBoolean(IS_GOAL_ACHIEVEMENT, isGoalAchievement)
            args.putBoolean(IS_FROM_HABIT, isFromHabit)
            arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MediaPlayer.create returns null on failure. The later ?. calls then skip playback and
        // release.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.goals_popup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val rootView = binding.root
        applyTheme(rootView)
        setupUI()
        // The sound plays each time the view is created, not only the first time.
        mediaPlayer?.start()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        //release media player on fragment destroy
        mediaPlayer?.release()
        // Nulling the field keeps any later ?. call away from the released player.
        mediaPlayer = null
    }

    override fun setupUI() {
        val args = arguments ?: return
        val prompt = args.getString(ACHIEVEMENT) ?: return
        // The flags are read before the prompt is parsed. A prompt that fails to parse still
        // leaves the flags updated, but it returns before any view is filled.
        this.isLastElement = args.getBoolean(IS_LAST_ELEMENT)
        this.isGoalAchievement = args.getBoolean(IS_GOAL_ACHIEVEMENT)
        val isFromHabit = args.getBoolean(IS_FROM_HABIT)
        val achievementPrompt = ObjectSerializerHelper.stringToObject(prompt,
            AchievementPrompt::class.java) ?: return
        // An empty imgUrl gets a gray background instead of an image load.
        if (achievementPrompt.imgUrl.isNotEmpty()) {
            val sizeFloat = resources.getDimension(R.dimen.challenge_main_img_default_size)
            // The dimension is in pixels and is truncated to an Int; for example, 120.7 becomes
            // 120. That one value is used as both width and height.
            val imageSize = sizeFloat.toInt()
            loadImage(binding.challengeImage, achievementPrompt.imgUrl, imageSize)
        } else {
            binding.challengeImage.setBackgroundColor(Color.GRAY)
        }

        binding.achievementCongratualtionTitle.text = achievementPrompt.achievementTitle
        binding.achievementTitle.text = achievementPrompt.name
        binding.achievementDesc.text = achievementPrompt.achievementText
        // If the root is not a ViewGroup, neither the share listener nor the close listener is
        // set.
        val root = binding.root as? ViewGroup ?: return
        binding.shareGoal.setOnClickListener {
            // Sharing makes two presenter calls in this order: first by uuid and habit flag, then
            // building the bitmap from the layout and the challenge image.
            presenter.shareAchievement(achievementPrompt.uuid, isFromHabit)
            presenter.getBitmapUri(
                requireContext(),
                root,
                achievementPrompt,
                isGoalAchievement,
                binding.challengeImage
            )
        }
        binding.closeButton.setOnClickListener { onBack() }
    }

    private fun loadImage(view: ImageView, url: String, size: Int) {
        // This colour fills the view until the keyed image loads.
        val placeholderColor = ContextCompat.getColor(requireActivity(), R.color.stats_img_placeholder)
        // The image is square, and its cache key is derived from the URL by extractKeyFromUrl.
        val image = Image(url, size, size, extractKeyFromUrl(url))

        loadKeyedImage(
            view,
            image,
            size,
            cornerDrawable = null,
            placeholderColor,
            forceOverwriteCache = false
        )
    }

    /**
     * The container receives only IS_LAST_ELEMENT. If there is no ContainerAbstract host, nothing
     * happens.
     */
    fun onBack() {
        val ca = activity as? ContainerAbstract ?: return
        val args = Bundle()
        args.putBoolean(IS_LAST_ELEMENT, isLastElement)
        ca.navigateBackWith(args)
    }

    override fun showError(messageId: Int) {
        // The message is shown with the application context rather than the activity.
        val context = requireActivity().applicationContext ?: return
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    /**
     * The presenter builds the intent; this only starts it from the host activity.
     */
    override fun shareAchievement(intent: Intent) {
        requireActivity().startActivity(intent)
    }
}
