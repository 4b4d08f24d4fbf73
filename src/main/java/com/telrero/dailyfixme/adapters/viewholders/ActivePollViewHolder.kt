/*
 * Renders one active poll as a RecyclerView row. The Factory inflates the binding, and bind fills
 * in the question, vote and option counts, end date, voted state and image, and makes the button
 * open the poll detail through the PollsView. A coroutine in the PollsView lifecycle scope updates
 * the days, hours, minutes and seconds left once per second, and asks the view to remove the poll
 * once its end date passes. Because holders are reused, bind cancels any earlier countdown before
 * it starts a new one. The tinted company logo takes the place of the poll image when the URL is
 * empty or the literal text "null", when loading fails, or when isUsingCompanyLogo is not false.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhPollActiveBinding
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.polls.PollsView
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ActivePollViewHolder private constructor(
    private val view: PollsView,
    val activeBinding: VhPollActiveBinding,
    val parentView: ViewGroup
) : RecyclerView.ViewHolder( activeBinding.root ){

    /**
     * Holds the countdown coroutine for the poll that is bound now, so stopCountdown can cancel it
     * when the holder is rebound.
     */
    private var countdownJob: Job? = null
    /**
     * Countdown loops run in the PollsView lifecycle scope, so they are also cancelled when that
     * lifecycle is destroyed.
     */
    private val coroutineScope = view.lifecycleScope
    /**
     * Milliseconds between countdown ticks.
     */
    private val refresh: Long = 1000

    companion object Factory{
        fun create(view: PollsView, parentView: ViewGroup): ActivePollViewHolder {
            val activeBinding = VhPollActiveBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)

            return ActivePollViewHolder(view, activeBinding, parentView)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(poll: Poll) {

        setUpBlur(activeBinding.counterDayLayout, activeBinding.root.context)
        setUpBlur(activeBinding.counterHoursLayout, activeBinding.root.context)
        setUpBlur(activeBinding.counterMinLayout, activeBinding.root.context)
        setUpBlur(activeBinding.counterSecLayout, activeBinding.root.context)

        activeBinding.linearLayoutTimer.visibleIf(poll.pollHasStarted())
        val params = (activeBinding.pollDescription.layoutParams as ViewGroup.MarginLayoutParams)
        // The margin is reset on every bind because a recycled view may still carry the other
        // margin from its previous poll.
        params.topMargin = activeBinding.root.resources.getDimension(R.dimen.poll_title_top_margin).toInt()

        if(!poll.pollHasStarted()){
            params.topMargin = activeBinding.root.resources.getDimension(R.dimen.goal_button_view_all_margin).toInt()
        }
        // The params are assigned back so the view lays itself out again with the new margin.
        activeBinding.pollDescription.layoutParams = params


        // Cancels the loop left over from the previous poll on this recycled holder, even when the
        // new poll has no end date; otherwise the old loop would keep writing its digits into
        // these views.
        stopCountdown()
        poll.endDate?.let {

            if(poll.pollHasStarted()){
                startCountdown(it, poll)
            }else{
                setCountDownToDefault()
            }

            activeBinding.endDate.text = activeBinding.root.context.getString(R.string.poll_end_votes, poll.getPollFormatedEndDate(it, true))

        }

        // hasVoted is nullable, and null is treated as not voted.
        if(poll.hasVoted == true){
            activeBinding.optionsAvailable.inVisible()
            activeBinding.submittedCardView.visible()
        }else{
            activeBinding.optionsAvailable.visible()
            activeBinding.submittedCardView.gone()
        }

        poll.image?.let { pollImage ->
            if(pollImage.isUsingCompanyLogo() == false){
                if(pollImage.imageUrl.isNullOrEmpty() == true){
                    renderCompanyLogo()
                }else if(pollImage.imageUrl == "null"){
                    renderCompanyLogo()
                }else{

                    activeBinding.companyLogo.gone()
                    // Removes the tint that renderCompanyLogo may have set on pollImage during an
                    // earlier bind.
                    activeBinding.pollImage.clearColorFilter()
                    // loads the main content image
                    Glide.with(activeBinding.root.context).load(pollImage.imageUrl)
                        .listener(object: RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                renderCompanyLogo()
                                // Returning false lets Glide go on with its normal failure
                                // handling for the target.
                                return false
                            }
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide put the drawable into pollImage.
                                return false
                            }
                        }).into(activeBinding.pollImage)
                }
            }else{
                renderCompanyLogo()
            }
        }
        activeBinding.pollDescription.text = poll.question

        val count = poll.totalVotes
        // The plural form is chosen by count, and count is also formatted into the text.
        activeBinding.voteCount.text = activeBinding.root.context.resources.getQuantityString(R.plurals.poll_votes, count, count)
        activeBinding.optionsAvailable.text = activeBinding.root.context.getString(R.string.poll_option_available, poll.numberOfOptions.toString())

        activeBinding.viewPollButton.setOnClickListener {
            view.openDetail(poll)
        }

    }

    /**
     * Shows the profile's company logo and tints pollImage with one solid colour: the theme's
     * primary colour for personal profiles, otherwise its background colour.
     */
    private fun renderCompanyLogo(): ViewTarget<ImageView, Drawable> {
        activeBinding.companyLogo.visible()
        val theme = ThemeUtil.theme.toTheme()
        val activeColour = if (ProfileUtil.profile?.isPersonal() == true) theme.primaryColour else theme.backgroundColour
        activeBinding.pollImage.setColorFilter(activeColour)
        return Glide.with(activeBinding.root)
            .load(ProfileUtil.profile?.companyLogoUrl)
            .into(activeBinding.companyLogo)
    }

    fun setUpBlur(blurView: BlurView, ctx: Context){
        // Blurs whatever parentView draws behind the counter, at radius 16, and keeps updating so
        // the blur follows content as it scrolls.
        blurView.setupWith(parentView, RenderScriptBlur(ctx))
            .setBlurRadius(16f)
            .setBlurAutoUpdate(true)

        // Clipping to the background outline gives the blurred area the same shape as the view's
        // background.
        blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurView.clipToOutline = true
    }

    private fun startCountdown(endDate: Date, poll: Poll) {
        // Stops any running loop first, so calling this twice never leaves two loops running.
        stopCountdown()
        countdownJob = coroutineScope.launch {
            while (isActive) {
                val now = System.currentTimeMillis()
                val diff = endDate.time - now

                // Once the end date has passed, the poll is removed through the view and the loop
                // stops; the loop also ends when the job is cancelled.
                if (diff <= 0) {
                    // Countdown finished
                    view.removeFromList(poll)
                    break
                }

                // Example: a diff of 90,061,000 ms gives 1 day, then 25 hours % 24 = 1, 1501
                // minutes % 60 = 1 and 90061 seconds % 60 = 1.
                val days = TimeUnit.MILLISECONDS.toDays(diff)
                val hours = TimeUnit.MILLISECONDS.toHours(diff) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60

                activeBinding.pollInDay.text = "${days}"
                activeBinding.pollInHour.text = "${hours}"
                activeBinding.pollInMinute.text = "${minutes}"
                activeBinding.pollInSecond.text = "${seconds}"

                // delay can be cancelled, so stopCountdown takes effect here between ticks.
                delay(refresh)
            }
        }
    }

    /**
     * Used for polls that have not started, and puts the same _00 string into all four counters.
     */
    fun setCountDownToDefault(){
        activeBinding.pollInDay.text = "${activeBinding.root.context.getString(R.string._00)}"
        activeBinding.pollInHour.text = "${activeBinding.root.context.getString(R.string._00)}"
        activeBinding.pollInMinute.text = "${activeBinding.root.context.getString(R.string._00)}"
        activeBinding.pollInSecond.text = "${activeBinding.root.context.getString(R.string._00)}"
    }

    fun stopCountdown() {
        countdownJob?.cancel()
    }
}
