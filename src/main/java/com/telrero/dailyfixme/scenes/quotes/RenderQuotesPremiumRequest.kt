/*
 * Turns one article uuid into a one-item premium article request.
 */
package com.telrero.dailyfixme.scenes.quotes

internal class RenderQuotesPremiumRequest(private val fragment: QuotesScreenFragment):
    (String) -> Unit by ({ fragment.presenter.requestPremiumQuoteArticles(listOf(it)) })
