/*
 * Installer package names openRatingDialog compares to pick a store.
 */
package com.telrero.dailyfixme.traits

const val PACKAGE_PLAY_STORE: String = "com.android.vending"
const val PACKAGE_AMAZON_STORE: String = "com.amazon.venezia"
