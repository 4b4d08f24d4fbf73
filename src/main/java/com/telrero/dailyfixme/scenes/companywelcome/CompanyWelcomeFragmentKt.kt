/*
 * Holds the bundle keys that the free-trial signup screens share; the JvmName fixes the Java
 * facade class name.
 */
@file:JvmName("CompanyWelcomeFragmentKt")

package com.telrero.dailyfixme.scenes.companywelcome

const val FREE_TRIAL_COMPANY_DETAILS = "freeTrialCompanyDetails"
const val FREE_TRIAL_COMPANY_UUID = "freeTrialCompanyUuid"
const val FREE_TRIAL_ACCESS_CODE = "freeTrialAccessCode"
const val FREE_TRIAL_USER_EMAIL = "freeTrialUserEmail"
const val FREE_TRIAL_USER_PASSWORD = "freeTrialUserPassword"
