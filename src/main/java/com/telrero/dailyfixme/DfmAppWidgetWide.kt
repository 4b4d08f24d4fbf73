package com.telrero.dailyfixme

/**
 * Implementation of App Widget functionality.
 */
class DfmAppWidgetWide : DfmAppWidget()
