/*
 * Declares the presenter contract for loading the business directory.
 */
package com.telrero.dailyfixme.scenes.directory

import com.telrero.dailyfixme.scenes.Presenter

interface DirectoryPresenter: Presenter {
    fun loadDirectory()
}
