/*
 * Reacts to the mood stats spinner. The label is always updated, and a stats request goes through
 * the fragment's presenter, except for the first selection when isFirstSelection is passed as
 * true.
 */
package com.telrero.dailyfixme.scenes.mood

import android.view.View
import android.widget.AdapterView
import com.telrero.dailyfixme.databinding.MoodTrackerFragmentBinding

/**
 * Stats filter of the mood tracker: shows the chosen label (moodFilter) and asks for the stats of
 * the matching server value (moodEnumValues, same positions).
 */
class MoodTrackerFragmentStatsFilterListener(
    private var isFirstSelection: Boolean,
    private val fragment: MoodTrackerFragment,
    private val moodEnumValues: Array<String>,
    private val moodFilter: Array<String>,
    private val binding: MoodTrackerFragmentBinding
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        binding.filter.text = moodFilter[position]
        // The spinner reports position 0 as soon as its adapter is set; the stats shown then came
        // with the mood tracker load, so no request is made for it.
        if (isFirstSelection) {
            isFirstSelection = false
            return
        }
        // moodEnumValues and moodFilter are indexed by the same position, so both arrays must be
        // at least as long as the spinner's list.
        fragment.presenter.filterMoodStats(moodEnumValues[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }
}
