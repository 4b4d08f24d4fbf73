/*
 * Declares one internal string constant, named as a preferences key about backups.
 */
package com.telrero.dailyfixme.scenes.container

internal val PREF_BACKUP_PERFORMED = "HasBackupped"
