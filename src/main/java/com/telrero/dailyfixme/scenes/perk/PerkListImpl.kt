/*
 * Presenter for the perk list that only reports perk opens to the server, keeping its lifecycle
 * hooks empty.
 */
package com.telrero.dailyfixme.scenes.perk

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.PerkRoute
import com.telrero.dailyfixme.scenes.PresenterAbstract

class PerkListImpl(private val view: PerkListView): PresenterAbstract(view),
    PerkListPresenter {
    override fun perkClick(uuid: String) {
        // Success and error handlers do nothing visible; the request runs in the view's lifecycle
        // scope.
        PerkRoute.perkWasOpen(view.lifecycleScope, uuid, {}, makeErrorHandler("perk click") {})
    }

    override fun onCreate() {

    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }


}
