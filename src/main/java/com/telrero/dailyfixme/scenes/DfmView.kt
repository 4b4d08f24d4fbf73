/*
 * Screen type a presenter receives; it must also be a LifecycleOwner.
 */
package com.telrero.dailyfixme.scenes

import androidx.lifecycle.LifecycleOwner

interface DfmView : LifecycleOwner
