package com.telrero.dailyfixme.scenes.chat

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.utils.visibleIf

/**
 * One viewPool is shared by every row's nested read receipt list, so their item views are reused
 * across rows.
 */
abstract class ChatViewHolderWithReadReceipt(itemView: View, private val viewPool: RecyclerView.RecycledViewPool): RecyclerView.ViewHolder(itemView) {

    private val recyclerReadReceipt = itemView.findViewById<RecyclerView>(R.id.recycler_read_receipts)
    private val textHiddenReadCount = itemView.findViewById<TextView>(R.id.text_more_than_eight)
    private val layoutReadReceipt = itemView.findViewById<LinearLayout>(R.id.layout_read_receipt)

    /**
     * Sets on click listener for the entire read receipt layout that holds the read receipt users recycler view and
     * "more than eight users read" text view
     */
    protected fun setReadReceiptOnClickListener(handler: () -> Unit) {
        // The views come from findViewById and may be null, so each call here is skipped when a
        // layout lacks them.
        layoutReadReceipt?.setOnClickListener { handler() }
    }

    protected fun showReadReceipt(readReceiptDetails: List<EmployeeDetails>?) {
        readReceiptDetails?.let {
            // At most 8 avatars are shown, and the rest are counted in text. For example, 11
            // readers shows 8 avatars and a count of 3.
            val adapterReadReceipt = ChatReadReceiptAdapter(it.take(8), ReadReceiptViewType.MAIN_CHAT_FRAGMENT)
            recyclerReadReceipt?.adapter = adapterReadReceipt
            // This freezes layout and scrolling of the nested list.
            recyclerReadReceipt?.suppressLayout(true)
            recyclerReadReceipt?.setRecycledViewPool(viewPool)
            //show more than eight text if read count is more than 8
            val moreThanEight = readReceiptDetails.size - 8
            // Text is set only for a positive count. The visibility call below hides the view
            // otherwise.
            if (moreThanEight > 0) {
                textHiddenReadCount?.let { tv ->
                    val templateString = tv.context.getString(R.string.chat_hidden_read_template)
                    tv.text = String.format(templateString, moreThanEight)
                }
            }
            textHiddenReadCount?.visibleIf(moreThanEight > 0)
        }
        // show read receipt only if one or more users have read the message
        layoutReadReceipt?.visibleIf(!readReceiptDetails.isNullOrEmpty())
    }
}
