/*
 * Holds file-private constants: a 120000 ms delay and three notice labels.
 */
package com.telrero.dailyfixme.api.routes

private const val FETCH_DELAY: Long = 1000 * 120
private const val NOTICE_CLIENTS = "clients"
private const val NOTICE_EMPLOYEES = "employees"
private const val NOTICE_UNSPECIFIED = "unspecified"
