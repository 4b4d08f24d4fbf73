package com.telrero.dailyfixme.scenes.mood.moodtrackerspinner

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Mood stats filter choices; the open list's row is set by the caller (setDropDownViewResource).
 */
class MoodTrackerSpinnerAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items)
