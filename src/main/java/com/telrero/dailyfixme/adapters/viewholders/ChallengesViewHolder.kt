/*
 * Shows one challenge tier as a progress bar, a badge image and the total score, and opens the
 * achievement screen when a finished badge is tapped. Instances come only from Factory.create,
 * which inflates the binding from the parent's context. bind ignores any item that is not a
 * ChallengesType. The badge URL and the click action both depend on one test: the item is
 * completed and its computed progress is non-zero.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhTierItemBinding
import com.telrero.dailyfixme.models.AchievementPrompt
import com.telrero.dailyfixme.models.ChallengesType
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.scenes.achievement.AchievementFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.PercentUtil

/**
 * The private constructor makes Factory.create the only way to build a holder.
 */
class ChallengesViewHolder private constructor(
        private val parentActivity: ContainerAbstract,
        val binding: VhTierItemBinding,
        var ctx: Context,
        private val isFromHabit: Boolean) : RecyclerView.ViewHolder(binding.root), LoadsKeyedImages {

    @SuppressLint("SetTextI18n") // don't translate numbers, like ever
    fun bind(item: Any?) {
        // Any other type returns early and leaves the views from a previous bind untouched.
        if (item !is ChallengesType) return

        //Calculate progress
        val progress = PercentUtil.calculateChallengeProgress(item.userScore.toString(), item.scoreTotal.toString())
        // PercentUtil receives both scores as strings, and its result drives the bar.
        binding.progressBar.setProgress(progress)
        //Set image and load it

        val imageUrl = if (item.isCompleted && progress != 0) item.badgeImageUrl else item.badgePlaceholderImageUrl
        // The earned badge is used only when the item is completed with non-zero progress. A
        // completed item at 0 progress still shows the placeholder. getDimension returns pixels,
        // which are truncated to a single Int.
        val defaultSize = ctx.resources.getDimension(R.dimen.stat_challenge_img_default_size)
        loadImage(binding.challengeImage, imageUrl, defaultSize.toInt())
        // Only the total is shown, not the user's score.
        binding.challengeScore.text = "${item.scoreTotal}"

        binding.challengeImage.setOnClickListener {
            // Only completed challenges open their achievement
            if (item.isCompleted && progress != 0) {
                // Without an achievement prompt uuid the tap does nothing.
                item.achievementPromptUuid?.let {achievementUuid ->
                    val achievementPrompt = AchievementPrompt(achievementUuid,
                            item.name,
                            item.achievementText,
                            item.achievementTitle,
                            item.badgeImageUrl)
                    parentActivity.pushFragment(AchievementFragment(achievementPrompt, true, true, isFromHabit),
                            FragmentTransition.Factory.withCrossFade())
                }
            }
        }

    }

    /**
     * Loads a square image, since width, height and placeholder size all use imageSize. The cache
     * key comes from extractKeyFromUrl on the same URL.
     */
    private fun loadImage(view: ImageView, imageUri: String, imageSize: Int) {
        val backgroundColor = ContextCompat.getColor(ctx, R.color.stats_img_placeholder)
        loadKeyedImage(
                view,
                Image(
                        imageUrl = imageUri,
                        width = imageSize,
                        height = imageSize,
                        imageKey = extractKeyFromUrl(imageUri)
                ),
                placeholderColor = backgroundColor,
                placeholderSizePixels = imageSize)
    }

    companion object Factory {
        fun create(parentActivity: ContainerAbstract, parentView: ViewGroup, isFromHabit: Boolean) : ChallengesViewHolder {
            val ctx = parentView.context
            // Inflated with no parent, so layout params declared on the root element are not
            // applied.
            val binding = VhTierItemBinding.inflate(LayoutInflater.from(ctx))

            // The parent's context is kept as ctx for the dimension and color lookups in bind.
            return ChallengesViewHolder(parentActivity, binding, ctx, isFromHabit)
        }
    }
}
