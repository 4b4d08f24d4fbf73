/*
 * Callbacks for a polls screen: load start, completion with active, scheduled and completed lists,
 * failure, and opening or removing one poll.
 */
package com.telrero.dailyfixme.scenes.polls

import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.DfmView

interface PollsView : DfmView {
    fun onLoadStart()
    fun onLoadCompleted(activePolls: List<Poll>, scheduledPolls: List<Poll>, completedPolls: List<Poll>)
    fun onLoadFailed()
    fun openDetail(poll: Poll)
    fun removeFromList(poll: Poll)
}
