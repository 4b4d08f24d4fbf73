package com.telrero.dailyfixme.scenes.checklistsaddmembers

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.ChecklistGetUsersResponse
import com.telrero.dailyfixme.api.routes.ChecklistRoute
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

/**
 * Checklist team members presenter.
 */
class ChecklistTeamMembers(private val view: ChecklistTeamMembersView) :
    PresenterAbstract(view), ChecklistTeamMembersPresenter
{
    /**
     * Request to get the list of users the given company has.
     */
    override fun getChecklistUsers()
    {
        // Without a profile or login token, nothing happens: no loading state and no request.
        ProfileUtil.getProfile()?.let { profile ->
            profile.loginToken?.let {
                // The loading state is shown before the request starts.
                view.onLoadingState()

                // A success response of another type reaches the view as null.
                ChecklistRoute.getCompanyUsers(
                    view.lifecycleScope,
                    it,
                    /**
                     * Callback invoked when the API call is successful.
                     *
                     * Passes the response cast to [ChecklistGetUsersResponse] to
                     * [view.onUsersFetched], or null when the cast is not possible.
                     */
                    { response: DfmApiResponse ->
                        view.onUsersFetched(response as? ChecklistGetUsersResponse)
                    },
                    makeErrorHandler("getChecklistUsers"){}
                )
            }
        }
    }
}
