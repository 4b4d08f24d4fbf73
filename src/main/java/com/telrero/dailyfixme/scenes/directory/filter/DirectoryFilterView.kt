/*
 * Adds one callback, onViewHolderItemClick, to DfmView for the filter screen.
 */
package com.telrero.dailyfixme.scenes.directory.filter

import com.telrero.dailyfixme.scenes.DfmView

interface DirectoryFilterView: DfmView {
    fun onViewHolderItemClick()
}
