/*
 * Presenter that loads active or completed checklists and marks assigned items done, reporting
 * results to ChecklistsView. Each request first reads the login token from the stored profile and
 * does nothing at all when there is no profile or token. Requests run in the view's
 * lifecycleScope, and errors are wrapped by makeErrorHandler, labelled with the calling method's
 * name.
 */
package com.telrero.dailyfixme.scenes.checklists

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.ChecklistRoute
import com.telrero.dailyfixme.models.ChecklistSetCompletionPayload
import com.telrero.dailyfixme.models.ChecklistsResponse
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class Checklists(private val view: ChecklistsView) : PresenterAbstract(view),
    ChecklistsPresenter {

    /**
     * The lifecycle hooks stay empty; all work starts from the explicit fetch and update calls.
     */
    override fun onCreate() {
        // not implemented
    }

    override fun onPause() {
        // not implemented
    }

    override fun onResume() {
        // not implemented
    }

    override fun onDestroy() {
        // not implemented
    }

    override fun fetchActiveChecklists() {
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            view.onFetchingData()
            // Only checklistsActive is forwarded; a response of another type is dropped without
            // any view callback.
            ChecklistRoute.getChecklist(
                coroutineScope = view.lifecycleScope,
                token = token,
                asActive = true,
                success = { response ->
                    (response as? ChecklistsResponse)?.let { r ->
                        view.onChecklistFetched(r.checklistsActive)
                    }
                },
                error = makeErrorHandler("fetchActiveChecklists") { view.onChecklistFetchFailed() }
            )
        }
    }

    override fun fetchCompletedChecklists() {
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            view.onFetchingData()
            // Same flow as the active fetch, but asActive is false and checklistsCompleted is
            // forwarded.
            ChecklistRoute.getChecklist(
                coroutineScope = view.lifecycleScope,
                token = token,
                asActive = false,
                success = { response ->
                    (response as? ChecklistsResponse)?.let { r ->
                        view.onChecklistFetched(r.checklistsCompleted)
                    }
                },
                error = makeErrorHandler("fetchCompletedChecklists") { view.onChecklistFetchFailed() }
            )
        }
    }

    override fun setAssignedItemToComplete(checklistUuid: String, payload: ChecklistSetCompletionPayload) {
        // Unlike the fetches, this does not call onFetchingData and its extra error callback is
        // empty. On success it echoes the payload's item uuid and isCompleted flag back to the
        // view.
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            ChecklistRoute.setAssignedItemToComplete(
                coroutineScope = view.lifecycleScope,
                token = token,
                checklistUuid = checklistUuid,
                payload = payload,
                success = { view.onTaskCompletionUpdated(checklistUuid, payload.itemUuid, payload.isCompleted) },
                error = makeErrorHandler("setAssignedItemToComplete") { }
            )
        }
    }
}
