package com.telrero.dailyfixme

/**
 * Implementation of App Widget functionality.
 */
class DfmAppWidgetLarge : DfmAppWidget()
