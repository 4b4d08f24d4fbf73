/*
 * Declares an empty class; @Keep stops code shrinking from removing it.
 */
package com.telrero.dailyfixme

import androidx.annotation.Keep

@Keep class MeArtAlias3
