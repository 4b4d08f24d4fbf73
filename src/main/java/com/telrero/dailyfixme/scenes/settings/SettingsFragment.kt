package com.telrero.dailyfixme.scenes.settings

/**
 * Social page links for the settings screen, private to this file.
 */
private val LINK_FACEBOOK = "https://www.facebook.com/exampleapp"
private val LINK_INSTAGRAM = "https://www.instagram.com/exampleapp"
private val LINK_LINKED_IN = "https://www.linkedin.com/company/exampleapp/"
