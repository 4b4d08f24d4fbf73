/*
 * Runs fun-fact requests for a FunFactsView: each method shows a loading state, takes the login
 * token from the stored profile and calls FunFactRoutes in the view's lifecycleScope, which
 * cancels work when that lifecycle is destroyed. Results return through the view's callbacks.
 */
package com.telrero.dailyfixme.scenes.funfacts

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.FunFactRoutes
import com.telrero.dailyfixme.utils.ProfileUtil

internal class FunFactsPresenterImpl(private val view: FunFactsView): FunFactsPresenter {

/**
 * Filter state held for the view, starting as not-favourites with no categories.
 */
override var isFavourites: Boolean = false
override var categories: List<String> = ArrayList()
override var selectedCategories: List<String> = ArrayList()

override fun fetchFacts() {
	view.toggleLoading(true)
	// run is inline, so return on a null token exits fetchFacts itself; with no profile or token
	// no request is sent and nothing here ends the loading state.
	ProfileUtil.getProfile()?.run {
		FunFactRoutes.getFunFacts(view.lifecycleScope, loginToken
			?: return,
		      view::onFactsFetched,
		      view::onFactsFetchError)
	}
}

override fun saveAsFavourite(uuid: String, successCallback: () -> Unit) {
	view.toggleLoadingDialog(true)
	ProfileUtil.getProfile()?.run {
		FunFactRoutes.saveAsFavourite(view.lifecycleScope,
		                              loginToken
			                              ?: return,
		                              uuid,
		                              {
			                              view.toggleLoadingDialog(false)
			                              view.onFactSaveSuccessful()
			                              successCallback()
		                              },
		                              view::onFactRequestError)
	}
}

override fun removeFromFavourites(uuid: String, successCallback: () -> Unit) {
	view.toggleLoadingDialog(true)
	ProfileUtil.getProfile()?.also {
		FunFactRoutes.removeFromFavourites(coroutineScope = view.lifecycleScope,
		                                   token = it.loginToken
			                                   ?: return,
		                                   uuid = uuid,
		                                   success = {
			                                   view.toggleLoadingDialog(false)
			                                   view.onFactRemoveSuccessful()
			                                   successCallback()
		                                   },
		                                   error = view::onFactRequestError)
	}
}

}
