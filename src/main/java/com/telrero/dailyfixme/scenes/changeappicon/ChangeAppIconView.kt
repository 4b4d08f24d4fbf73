/*
 * Marker interface the fragment implements so the presenter can hold it.
 */
package com.telrero.dailyfixme.scenes.changeappicon

interface ChangeAppIconView
