/*
 * A callback that receives a list of strings and does nothing with it.
 */
package com.telrero.dailyfixme.viewmodels

internal object MatrixViewModelStartMissingTimelinesListener :
    (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
    }

}
