/*
 * Holds file-private keys for the receipt event type, read entries and timestamps.
 */
package com.telrero.dailyfixme.matrix

private const val RECEIPT_KEY = "m.receipt"
private const val READ_KEY = "m.read"
private const val TIMESTAMP_KEY = "ts"
