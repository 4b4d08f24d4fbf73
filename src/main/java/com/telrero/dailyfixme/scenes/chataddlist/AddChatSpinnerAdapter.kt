package com.telrero.dailyfixme.scenes.chataddlist

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The "chat as" choices (employees or clients, then the leadership roles); the open list's row is
 * set by the caller (setDropDownViewResource).
 */
class AddChatSpinnerAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items)
