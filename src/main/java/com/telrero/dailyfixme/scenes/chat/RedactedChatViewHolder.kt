/*
 * Holds a redacted message row; it binds no data to its view.
 */
package com.telrero.dailyfixme.scenes.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RedactedChatViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
