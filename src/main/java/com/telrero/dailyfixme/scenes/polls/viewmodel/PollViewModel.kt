/*
 * Keeps a refresh flag, initially true, and an optional poll detail.
 */
package com.telrero.dailyfixme.scenes.polls.viewmodel

import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.Poll

class PollViewModel: ViewModel() {
    var refreshMainPollPage: Boolean = true
    var pollDetail: Poll? = null
}
