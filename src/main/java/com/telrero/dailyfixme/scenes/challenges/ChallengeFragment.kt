/*
 * Shows a list of challenges with a header for one of them: its badge image, name, score and
 * progress bar. The list arrives as a serialized string in the fragment arguments, together with
 * an achievement flag. onCreateView inflates and themes the binding, then calls setupUI, which
 * deserializes the list, fills the adapter and picks the challenge for the header. The close
 * button hands off to the container activity's back handling.
 */
package com.telrero.dailyfixme.scenes.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ChallengesAdapter
import com.telrero.dailyfixme.databinding.ChallengesFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.ChallengesType
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.PercentUtil

private const val CHALLENGE_TYPE = "CHALLENGE_TYPE"
private const val ACHIEVEMENT_TYPE = "ACHIEVEMENT_TYPE"

class ChallengeFragment() : ContainableFragment(), LoadsKeyedImages {

    private lateinit var challengeAdapter: ChallengesAdapter

    /**
     * Stores the list in arguments as a string, because Android recreates fragments through the
     * no-argument constructor, and setupUI then reads the list back from arguments.
     */
    constructor(
        challengeTypes: List<ChallengesType>,
        isAchievement: Boolean = false
    ) : this() {
        // If serialization returns null, no arguments are set and setupUI later fills nothing.
        ObjectSerializerHelper.objectListToString(challengeTypes, ChallengesType::class.java)?.let {
            arguments = Bundle().apply {
                putString(CHALLENGE_TYPE, it)
                putBoolean(ACHIEVEMENT_TYPE, isAchievement)
            }
        }
    }

    override val layoutId: Int = R.layout.challenges_fragment
    override val rootLayoutId: Int = R.layout.challenges_fragment
    override val isRootFragment: Boolean = false
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar, ViewTheme.TOOLBAR),
        Pair(
            R.id.close_button,
            ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
        )
    )

    override val showsAdBanner: Boolean = false
    override val showsNavbar: Boolean = false

    private lateinit var binding: ChallengesFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setupUI runs, because setupUI writes into it.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val root = binding.root
        applyTheme(root)
        setupUI()
        return root
    }

    override fun setupUI() {
        super.setupUI()

        (activity as? ContainerAbstract)?.let {
            arguments?.getString(CHALLENGE_TYPE)?.let { rawStringArgs ->
                val isAchievement = arguments?.getBoolean(ACHIEVEMENT_TYPE) ?: false

                val challengeTypes =
                    ObjectSerializerHelper.stringToObjectList(rawStringArgs, ChallengesType::class.java)

                challengeTypes?.let { types ->

                    // Falls back to the last challenge when none is marked as current
                    val currentChallenge =
                        if (types.none { it.isCurrentChallenge }) types[types.lastIndex]
                        else types.first { it.isCurrentChallenge }

                    challengeAdapter = ChallengesAdapter(it, isAchievement)
                    binding.recyclerView.adapter = challengeAdapter
                    challengeAdapter.addItems(types)

                    binding.run {
                        val imgSize = resources.getDimension(R.dimen.challenge_main_img_default_size)
                        loadImage(
                            challengeImage,
                            if (currentChallenge.isCompleted) {
                                currentChallenge.badgeImageUrl
                            } else {
                                currentChallenge.badgePlaceholderImageUrl
                            }, imgSize.toInt()
                        )
                        challengeGoalLbl.text = currentChallenge.name
                        // Scores are passed as strings, and the helper turns them into the bar's
                        // progress value.
                        progressBar.progress = PercentUtil.calculateChallengeProgress(
                            currentChallenge.userScore.toString(),
                            currentChallenge.scoreTotal.toString()
                        )
                        challengeScore.text =
                            "${currentChallenge.userScore}/${currentChallenge.scoreTotal}"
                    }
                    binding.closeButton.setOnClickListener {
                        (activity as? ContainerAbstract)?.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Loads a square image of size pixels, keyed by the value extracted from the URL, with a
     * placeholder colour shown while it loads.
     */
    private fun loadImage(view: ImageView, url: String, size: Int) {
        loadKeyedImage(
            ivImage = view,
            image = Image(url, size, size, extractKeyFromUrl(url)),
            placeholderSizePixels = size,
            placeholderColor = ContextCompat.getColor(requireActivity(), R.color.stats_img_placeholder)
        )
    }

}
