/*
 * Callbacks through which the presenter reports loading and the transfer result.
 */
package com.telrero.dailyfixme.scenes.chatchangeowner

import com.telrero.dailyfixme.scenes.DfmView

interface ChatSelectNewAdminView : DfmView {
    fun ownershipChanged()
    fun ownershipChangeFailed()
    fun setLoading(loading: Boolean)
}
