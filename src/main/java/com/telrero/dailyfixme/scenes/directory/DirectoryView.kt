/*
 * Declares the callbacks the directory presenter drives: load start, results, failure retry and
 * opening a contact's detail.
 */
package com.telrero.dailyfixme.scenes.directory

import com.telrero.dailyfixme.models.BusinessContact
import com.telrero.dailyfixme.scenes.DfmView

interface DirectoryView: DfmView {
    fun onLoadStart()
    fun onCompleted(contacts: List<BusinessContact>)
    fun showRetryButton()
    fun showDirectoryDetail(contact: BusinessContact)
}
