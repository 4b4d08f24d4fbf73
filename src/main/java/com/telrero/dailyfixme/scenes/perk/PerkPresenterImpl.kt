/*
 * Loads perks for a PerkView and caches them in a PerkState, so later loadPerks calls reuse a
 * non-empty cached list instead of asking the server again. The requestRunning flag lets only one
 * fetch run at a time, and onSuccess and onFail both clear it.
 */
package com.telrero.dailyfixme.scenes.perk

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.reponses.PerkResponse
import com.telrero.dailyfixme.api.routes.PerkRoute
import com.telrero.dailyfixme.scenes.PresenterAbstract

class PerkPresenterImpl(private val view: PerkView): PresenterAbstract(view), PerkPresenter {
    /**
     * Set just before a fetch starts, cleared on success, failure or a cache hit.
     */
    private var requestRunning = false

    private var perkState: PerkState?= null

    override fun loadPerks() {
        // An empty cached list counts as missing, so it triggers a new fetch.
        perkState?.let {
            if(it.perks.isNotEmpty()) {
                requestRunning = false
                view.onLoadCompleted(it.perks)
            } else {
                doPerkRequest()
            }
        } ?: run { doPerkRequest() }
    }

    private fun doPerkRequest() {
        // A second call during a fetch returns without calling onLoadStart again.
        if(requestRunning) return
        view.onLoadStart()
        requestRunning = true
        PerkRoute.getPerks(view.lifecycleScope, ::onSuccess, makeErrorHandler("getPerks") { onFail() })
    }

    override fun perkClick(uuid: String) {
        PerkRoute.perkWasOpen(view.lifecycleScope, uuid, {}, makeErrorHandler("perk was click") {})
    }

    private fun onSuccess(response: DfmApiResponse) {
        requestRunning = false
        val perksResponse = response as? PerkResponse ?: return

        // Newest first: perks created on the 3rd, 1st and 2nd come out as 3rd, 2nd, 1st.
        val perks = perksResponse.perks.sortedByDescending { it.creationDate() }.toMutableList()
        perkState = PerkState(perks)

        view.onLoadCompleted(perks)
    }

    private fun onFail() {
        requestRunning = false
        view.onLoadFailed()
    }

    override fun onCreate() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {

    }


}
