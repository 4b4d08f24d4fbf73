/*
 * Submits a promo code through ThemingRoutes and, when the reply is a PromoLinkedResponse, syncs
 * its promo themes into the database on an IO coroutine. If the sync returns true, it
 * reinitialises themes for the active profile. It then tells the view, on the main thread, which
 * theme was not known before. The view is held weakly, so each step quietly stops once the view is
 * gone. Errors go to the view's failure callback with the response's message.
 */
package com.telrero.dailyfixme.scenes.aboutus

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.PromoLinkedResponse
import com.telrero.dailyfixme.api.routes.ThemingRoutes
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddPromoCodePresenter(view: AddPromoCodeView) : PresenterAbstract(view)
{
    internal val view: WeakReference<AddPromoCodeView> = WeakReference(view)

    fun postPromoCode(dbInstance: DfmDatabase, code: String)
    {
        // If the view has already been released, nothing is sent and no callback will fire.
        val currentView = view.get() ?: return
        ThemingRoutes.postPromoCode(
            currentView.lifecycleScope,
            code,
            { response: DfmApiResponse -> onCodeSubmitted(
                dbInstance,
                response
            ) },
            this::onFailure
        )
    }

    private fun onCodeSubmitted(database: DfmDatabase, response: DfmApiResponse)
    {
        // Any other response type is dropped, so the view gets no onCodeSubmitted call at all.
        val promoLinkedResponse = response as? PromoLinkedResponse ?: return

        view.get()?.lifecycleScope?.launch(Dispatchers.IO) {
            // Copied before the sync so new themes can be found by uuid afterwards: known {a, b},
            // then {a, b, c} after the sync, gives c.
            val initialThemes: MutableList<PromoTheme> = ArrayList(ThemeUtil.promoThemes)

            val themeList: List<PromoTheme>? = promoLinkedResponse.promoThemes

            // Profile themes are rebuilt only when the response has a theme list and
            // syncPromoThemes returns true.
            if(themeList != null && ThemeUtil.syncPromoThemes(
                coroutineContext,
                database,
                themeList
            )
            )
            {
                ThemeUtil.initialiseThemesForProfile(
                    coroutineContext,
                    database,
                    ProfileUtil.activeProfileId
                )
            }

            // The first theme that was not known before the sync
            val insertedPromoTheme: PromoTheme? = ThemeUtil.promoThemes.firstOrNull { theme -> initialThemes.none { it.uuid == theme.uuid } }
            // The view callback runs on Main; it gets null when the sync added no theme that was
            // not already known.
            launch(Dispatchers.Main) {
                view.get()?.onCodeSubmitted(insertedPromoTheme)
            }
        }
    }

    internal fun onFailure(response: DfmErrorResponse)
    {
        view.get()?.onCodeSubmissionFailure(response.errorMessage)
    }
}
