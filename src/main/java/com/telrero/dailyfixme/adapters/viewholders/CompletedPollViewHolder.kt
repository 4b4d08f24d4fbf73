/*
 * Fills one completed-poll card with the question, a pluralised vote count, the formatted end
 * date, an image or the profile's company logo, and a nested list of top votes. bind runs for each
 * item. It falls back to renderCompanyLogo when the poll image is flagged to use the logo, or when
 * its URL is null, empty or the text "null". The card's view button passes the poll to
 * PollsView.openDetail. Factory.create inflates the item without attaching it, since the
 * RecyclerView attaches item views itself.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PollTopVoteAdapter
import com.telrero.dailyfixme.databinding.VhPollCompletedBinding
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.models.PollImage
import com.telrero.dailyfixme.scenes.polls.PollsView
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

/**
 * View holder used to render Completed Polls in the list.
 * @param [view] - PollView interface
 * @param [completedBinding] - binding for the completed poll item view
 */
class CompletedPollViewHolder private constructor(
    private val view: PollsView,
    val completedBinding: VhPollCompletedBinding
) : RecyclerView.ViewHolder(completedBinding.root) {

    /**
     * Bind method for holding views in the poll list.
     * @param [poll] - Poll instance
     */
    fun bind(poll: Poll) {
        completedBinding.pollDescription.text = poll.question
        val numOfVotes: Int = poll.totalVotes
        // getQuantityString chooses the plural form from numOfVotes and also formats that number
        // into it, so 1 gives the singular text and 3 gives the plural text showing "3".
        completedBinding.voteCount.text = completedBinding.root.context.resources.getQuantityString(R.plurals.poll_votes, numOfVotes, numOfVotes)
        poll.endDate?.let { endDate ->
            completedBinding.endDate.text = completedBinding.root.context.getString(R.string.poll_ended_votes,
                poll.getPollFormatedEndDate(endDate, true))
        }
        // The image views are only updated when the poll carries an image object.
        if (poll.image != null) {
            val image: PollImage? = poll.image
            if (image!!.isUsingCompanyLogo) {
                renderCompanyLogo()
            } else if (image.imageUrl.isNullOrEmpty()) {
                renderCompanyLogo()
            } else {
                if (image.imageUrl == "null") {
                    // The image URL is the literal string "null"
                    renderCompanyLogo()
                } else {
                    // A recycled holder may still show the logo and the tint that
                    // renderCompanyLogo set, so both are cleared before the real image loads.
                    completedBinding.companyLogo.gone()
                    completedBinding.pollImage.clearColorFilter()
                    Glide.with(completedBinding.root)
                        .load(image.imageUrl)
                        .into(completedBinding.pollImage)
                }
            }
        }

        //Load poll votes
        completedBinding.topVoteRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
        var topVote = poll.topVotes
        // A top vote at 0 percent means nobody voted, so the list shrinks to its first entry.
        // topVotes must therefore hold at least one item, or topVote[0] throws.
        if (poll.topVote.percentage == 0) {
            completedBinding.topVoteLbl.text = completedBinding.root.context.getString(R.string.poll_no_votes)
            topVote = listOf(topVote[0])
        } else {
            val size = topVote.size
            // The label is pluralised by how many top votes there are, for example two options
            // tied for first.
            completedBinding.topVoteLbl.text = completedBinding.root.context.resources.getQuantityString(R.plurals.top_votes, size, size)
        }
        completedBinding.topVoteRecyclerView.adapter = PollTopVoteAdapter(topVote)
        // Once the inner list has been laid out, its height is reset to WRAP_CONTENT and a new
        // layout pass is requested, so it fits the items of the poll just bound.
        completedBinding.topVoteRecyclerView.post {
            completedBinding.topVoteRecyclerView.layoutParams.height = WRAP_CONTENT
            completedBinding.topVoteRecyclerView.requestLayout()
        }
        // Each time an item view of the inner list is recycled, a click is performed on the card
        // detail view.
        completedBinding.topVoteRecyclerView.setRecyclerListener {
            completedBinding.pollCardDetail.performClick()
        }

        // Click listeners ...
        completedBinding.viewPollButton.setOnClickListener {
            view.openDetail(poll)
        }
    }

    private fun renderCompanyLogo(): ViewTarget<ImageView, Drawable> {
        completedBinding.companyLogo.visible()
        // The tint is primaryColour only for a personal profile. For any other profile, or when
        // there is no profile, backgroundColour is used.
        val color: Int = ThemeUtil.theme.toTheme().let { theme ->
            if (ProfileUtil.profile?.isPersonal == true) {
                theme.primaryColour
            } else {
                theme.backgroundColour
            }
        }
        // The tint goes on pollImage, while the logo itself loads into the separate companyLogo
        // view.
        completedBinding.pollImage.setColorFilter(color)
        return Glide.with(completedBinding.root)
            .load(ProfileUtil.profile?.companyLogoUrl)
            .into(completedBinding.companyLogo)
    }

    companion object Factory {
        /**
         * Factory method that creates the CompletedPollViewHolder with a completedBinding.
         * @param [view] - PollView interface
         * @param [parentView] - parent view group of the item.
         */
        fun create(view: PollsView, parentView: ViewGroup): CompletedPollViewHolder {
            val completedBinding = VhPollCompletedBinding.inflate(
                LayoutInflater.from(parentView.context), parentView, false
            )
            return CompletedPollViewHolder(view, completedBinding)
        }
    }
}
