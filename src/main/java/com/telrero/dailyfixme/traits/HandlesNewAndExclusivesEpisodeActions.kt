package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.models.SeriesEpisode

interface HandlesNewAndExclusivesEpisodeActions {
    /**
     * Takes the chosen episode together with a list of episodes; the list parameter is named
     * notice.
     */
    fun openEpisode(backingEpisode: SeriesEpisode, notice: List<SeriesEpisode>)
    fun openEpisode(
        backingNewAndExclusiveEpisode: NewAndExclusiveEpisode,
        episodes: List<NewAndExclusiveEpisode>
    )
}
