package com.telrero.dailyfixme.viewmodels

/**
 * Delay in milliseconds: 30_000 ms is 30 seconds.
 */
private const val RECALL_PRESENCE_DELAY = 30_000L
