package com.telrero.dailyfixme.scenes.container

/**
 * Key value to identify the saved personal member's token in case when a personal member has logged out and a token is still saved in the app.
 */
const val PREF_PERSONAL_LOGIN_TOKEN = "personalToken"
