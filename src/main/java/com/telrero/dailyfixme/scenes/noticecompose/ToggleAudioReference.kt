/*
 * Function reference object with no arguments, bound to one compose fragment; invoking it calls
 * that fragment's toggleAudio.
 */
package com.telrero.dailyfixme.scenes.noticecompose

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ToggleAudioReference(fragment : NoticeComposeFragment) : FunctionReferenceImpl(
    0,
    fragment,
    NoticeComposeFragment::class.java,
    "toggleAudio",
    "toggleAudio()V",
    0
), Function0<Any?> {
    override fun invoke() {
        (this.receiver as NoticeComposeFragment).toggleAudio()
    }
}
