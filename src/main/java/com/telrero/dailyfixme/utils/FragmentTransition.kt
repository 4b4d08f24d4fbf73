package com.telrero.dailyfixme.utils

import com.telrero.dailyfixme.R

/**
 * Class for holding the transition animations in a fragment
 */
class FragmentTransition private constructor(val enterTransition: Int,
                                             val exitTransition: Int) {

    /**
     * Factory
     */
    companion object Factory {

        /**
         * @return An instance with cross fade transition
         */
        fun withCrossFade(): FragmentTransition {
            // The no-arg constructor gives 0 for both fields. 0 is never a valid resource id, so
            // it names no animation.
            return FragmentTransition(R.anim.frag_fade_in, R.anim.frag_fade_out)
        }
    }

    // The default value
    constructor() : this(0, 0)
}
