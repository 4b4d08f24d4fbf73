package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import kotlin.jvm.functions.Function3

// forwards fetched quotes to the fragment's onQuotesSuccess
internal class RefreshQuotesCallback(private val fragment: QuotesScreenFragment):
    (List<RealOrVirtualQuote>, Int, Long?) -> Unit by fragment::onQuotesSuccess
