/*
 * Opens details for either kind of item through overloads on NewAndExclusive and Series.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.models.Series

interface HandlesNewAndExclusivesActions {
    fun openDetails(item: NewAndExclusive)
    fun openDetails(item: Series)
}
