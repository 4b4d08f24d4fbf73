package com.telrero.dailyfixme.scenes.bodyandmindsubcategory.dialog

/**
 * Key marking that the nutrition disclaimer has been accepted.
 */
const val NUTRITION_DISCLAIMER_ACCEPTED = "NUTRITION_DISCLAIMER_ACCEPTED"
