/*
 * Shows a fixed list of emoji reactions through data binding and flags the one whose unicode
 * equals the current user's reaction. Both the list and the current reaction come in through the
 * constructor. Every row's click calls the same optional callback with no arguments, so the
 * callback is not told which reaction was tapped.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.BR
import com.telrero.dailyfixme.databinding.NoticeReactionItemBinding
import com.telrero.dailyfixme.models.NoticeEmojiReaction

class NoticeReactionAdapter (
    private val reactions            : List<NoticeEmojiReaction>,
    private val currentUserReaction  : String?,
    private val itemClickListener    : ((
    )
    -> Unit)?
    ) : RecyclerView.Adapter<NoticeReactionAdapter.NoticeReactionsViewHolder>
() {

        class NoticeReactionsViewHolder
            (
            private val itemBinding: NoticeReactionItemBinding,
        ) : RecyclerView.ViewHolder(itemBinding.root)
        {
            fun bind
                (
                reaction    : NoticeEmojiReaction,
                currentReaction  : String?,
            ) {
                itemBinding.apply {
                    setVariable(BR.reaction, reaction)
                    // The reaction is highlighted only when its unicode string equals
                    // currentReaction.
                    setVariable(BR.isCurrentPersonReaction, reaction.unicode == currentReaction)
                    // This applies the bound variables right away instead of on the next frame, so
                    // a recycled row never shows stale values.
                    executePendingBindings() //set binding immediately
                }
            }
        }


    override
        fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoticeReactionsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing parent with false gives the row its layout params without attaching it, because
        // RecyclerView attaches the row itself.
        val bindings = NoticeReactionItemBinding.inflate(
            layoutInflater,
            parent,
            false)

        return NoticeReactionsViewHolder(
            bindings
        )
    }

    override fun getItemCount(): Int =
        reactions.size

    override fun onBindViewHolder
        (holder  :
         NoticeReactionsViewHolder,
         position: Int)
    {
        holder
            .bind(
                reactions[position],
                currentUserReaction
            )

        // The listener is set on each bind and replaces any listener left on a reused row. Nothing
        // happens when itemClickListener is null.
        holder
            .itemView
            .setOnClickListener {
                itemClickListener
                    ?.invoke()
            }

    }
}
