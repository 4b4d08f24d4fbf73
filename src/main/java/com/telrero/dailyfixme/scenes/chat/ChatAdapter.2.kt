package com.telrero.dailyfixme.scenes.chat

/**
 * Cap of 8 on how many read receipts are shown at once.
 */
const val MAX_READ_RECEIPT_TO_DISPLAY = 8
