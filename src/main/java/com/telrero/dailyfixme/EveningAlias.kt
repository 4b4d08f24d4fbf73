package com.telrero.dailyfixme

import androidx.annotation.Keep

@Keep
class EveningAlias
/**
 *  Used as keys for different periods of the day to add an additional image overlay selectively on
 *  the full screen background image.  If a Texture with a key
 *  of the same name exists also, the background will update depending on the period of the day:
 *  [MorningAlias], [MiddayAlias], [AfternoonAlias], [EveningAlias]
 **/
