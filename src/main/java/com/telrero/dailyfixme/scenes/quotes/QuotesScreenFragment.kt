package com.telrero.dailyfixme.scenes.quotes

/**
 * Private, so only this file can store or read this argument.
 */
private const val ARG_QUOTE = "QuoteNotificationOrWidget"
