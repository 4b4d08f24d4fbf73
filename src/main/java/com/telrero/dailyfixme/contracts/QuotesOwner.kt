/*
 * Lets any implementer expose a QuoteCache, which the getCache extension also returns.
 */
package com.telrero.dailyfixme.contracts

import com.telrero.dailyfixme.utils.QuoteCache

interface QuotesOwner {
    val cache: QuoteCache
}

fun QuotesOwner.getCache(): QuoteCache = cache
