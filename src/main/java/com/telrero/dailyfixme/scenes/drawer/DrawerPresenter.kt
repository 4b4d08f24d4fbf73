/*
 * The host activity implements this, and the drawer checks isDirectoryHaveLoaded before listing
 * its directory item.
 */
package com.telrero.dailyfixme.scenes.drawer

interface DrawerPresenter {
    val isDirectoryHaveLoaded: Boolean
    fun onBusinessDirectoryLoaded()
    fun fetchLeadership(uuid: String)
}
