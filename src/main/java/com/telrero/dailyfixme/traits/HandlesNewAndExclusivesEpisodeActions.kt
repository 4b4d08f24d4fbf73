package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.models.SeriesEpisode

interface HandlesNewAndExclusivesEpisodeActions {
    /**
     * Takes the chosen episode together with the list of episodes that follow it.
     */
    fun openEpisode(episode: SeriesEpisode, nextEpisodes: List<SeriesEpisode>)
    fun openEpisode(
        backingNewAndExclusiveEpisode: NewAndExclusiveEpisode,
        episodes: List<NewAndExclusiveEpisode>
    )
}
