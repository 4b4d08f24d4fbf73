/*
 * Shows a chat date header as today, yesterday or a formatted day.
 */
package com.telrero.dailyfixme.scenes.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val chatDate = itemView.findViewById<TextView>(R.id.date)

    fun showDate(date: Date) {
        // Dates are compared as yyyy-MM-dd strings in the default locale, so the time of day is
        // ignored. Yesterday is now minus 86,400,000 ms. Older dates go to weekDayYearFormat as
        // that string.
        val dfm = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val todayDate = dfm.format(Date())
        val yesterDayDate = dfm.format(Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)))
        val dateForLineItem = dfm.format(date)
        if (dateForLineItem == todayDate) {
            chatDate.text = ApplicationUtil.getContext().getString(R.string.today)
        } else if (dateForLineItem == yesterDayDate) {
            chatDate.text = ApplicationUtil.getContext().getString(R.string.yesterday)
        } else {
            chatDate.text = DateUtil.weekDayYearFormat(dateForLineItem)
        }
    }

}
