package com.telrero.dailyfixme.scenes.noticeboard

/**
 * The key string equals the constant's name; renaming the constant leaves the string unchanged.
 */
const val NOTICE_POSTED_UPDATED = "NOTICE_POSTED_UPDATED"
