/*
 * A mutable holder for the cached polls; the presenter changes its list in place.
 */
package com.telrero.dailyfixme.scenes.polls

import com.telrero.dailyfixme.models.Poll

class PollState(val polls: MutableList<Poll>)
