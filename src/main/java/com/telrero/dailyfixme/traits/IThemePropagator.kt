/*
 * Confirms a pending theme choice with the server. logThemeSelectionOrRevert reads ThemeUtil's
 * temporary selection and posts it to the stock or promo logging route. On success it activates
 * the selection on the IO dispatcher. On failure it reverts the selection and asks the implementer
 * to animate back. Implementers supply animateThemeFrom and propagateTheme, and a toast is shown
 * only when the implementer is a ContainerAbstract.
 */
package com.telrero.dailyfixme.traits

import android.widget.Toast
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.routes.ThemingRoutes
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ThemeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface IThemePropagator {
    /**
     * If a temporary theme is selected, logs it via the API, activating it on success and reverting on failure.
     * */
    fun logThemeSelectionOrRevert(db: DfmDatabase, coroutineScope: CoroutineScope) {
        // Returns at once when no temporary theme is pending, so calling this with nothing
        // selected does nothing.
        val theme = ThemeUtil.temporaryThemeSelection ?: return

        // set the referenced dayPeriod, null for non-stock themes
        val stockTheme = theme as? StockTheme
        val dayPeriod: DayPeriod? = stockTheme?.dayPeriod

        val activateTheme = { _: DfmApiResponse ->
            activateTheme(db, coroutineScope)
        }

        // ThemeUtil.theme is read before revertThemeSelection runs, so the animation is given the
        // theme in force before the revert, plus the pending theme's dayPeriod.
        val handleError = { apiError: DfmErrorResponse ->
            (this as? ContainerAbstract)?.let {
                Toast.makeText(it, apiError.errorMessage, Toast.LENGTH_SHORT).show()
            }
            val oldTheme = ThemeUtil.theme.toTheme()
            val isOldThemeStock = ThemeUtil.theme is StockTheme
            ThemeUtil.revertThemeSelection()
            this.animateThemeFrom(oldTheme, isOldThemeStock, dayPeriod)
        }

        // stock themes are logged as DFM themes, everything else as promo themes
        if (dayPeriod != null) {
            ThemingRoutes.postDfmThemeSelectionLog(
                coroutineScope,
                theme.makeIdentifier(),
                activateTheme,
                handleError
            )
        } else {
            ThemingRoutes.postPromoThemeSelectionLog(
                coroutineScope,
                theme.makeIdentifier(),
                activateTheme,
                handleError
            )
        }
    }

    /**
     * Launches on Dispatchers.IO and passes the launched coroutine's context and the database to
     * ThemeUtil for the activation.
     */
    private fun activateTheme(db: DfmDatabase, coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            ThemeUtil.activateTemporarySelection(coroutineContext, db)
        }
    }

    fun animateThemeFrom(theme: Theme, isStock: Boolean, period: DayPeriod? = null)

    fun propagateTheme(theme: Theme)
}
