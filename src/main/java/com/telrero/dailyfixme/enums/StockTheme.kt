/*
 * Defines the built-in themes, each tying a unique string identifier to a Theme, a DayPeriod, an
 * icon and a label resource. Five entries are fixed to one DayPeriod. DFM_TRANSIENT instead works
 * out its period from DayPeriod's transition each time it is asked. The companion maps identifiers
 * back to entries and builds database records for every entry.
 */
package com.telrero.dailyfixme.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.traits.IntoTheme

/**
 * Must be [IntoTheme]
 * [makeIdentifier] MUST be unique (like a theme key)
 **/
enum class StockTheme : IntoTheme {
    /**
     * The identifier differs from the entry name, so fromId("main") is what finds this entry.
     */
    DFM_TRANSIENT {
        override fun makeIdentifier() = "main"
        // The second element of the pair from getTransition is read again on each call, so this
        // theme and getDayPeriod can change over time instead of being fixed.
        override fun toTheme() = DayPeriod.run { Theme.of(
            getTransition(null, false).second
        )
        }
        override fun getDayPeriod() = DayPeriod.run { getTransition(null, false).second }
        override fun getIconResource() = R.drawable.dfm_transient
        override fun getLabelResource() = R.string.app_label
    },
    SUNRISE {
        override fun makeIdentifier() = "sunrise"
        override fun toTheme() = Theme.of(DayPeriod.SUNRISE)
        override fun getDayPeriod() = DayPeriod.SUNRISE
        override fun getIconResource() = R.drawable.dfm_sunrise
        override fun getLabelResource() = R.string.time_sunrise
    },
    MORNING {
        override fun makeIdentifier() = "morning"
        override fun toTheme() = Theme.of(DayPeriod.MORNING)
        override fun getDayPeriod() = DayPeriod.MORNING
        override fun getIconResource() = R.drawable.dfm_morning
        override fun getLabelResource() = R.string.time_morning
    },
    MIDDAY {
        override fun makeIdentifier() = "midday"
        override fun toTheme() = Theme.of(DayPeriod.MIDDAY)
        override fun getDayPeriod() = DayPeriod.MIDDAY
        override fun getIconResource() = R.drawable.dfm_midday
        override fun getLabelResource() = R.string.time_midday
    },
    AFTERNOON {
        override fun makeIdentifier() = "afternoon"
        override fun toTheme() = Theme.of(DayPeriod.AFTERNOON)
        override fun getDayPeriod() = DayPeriod.AFTERNOON
        override fun getIconResource() = R.drawable.dfm_afternoon
        override fun getLabelResource() = R.string.time_afternoon
    },
    EVENING {
        override fun makeIdentifier() = "evening"
        override fun toTheme() = Theme.of(DayPeriod.EVENING)
        override fun getDayPeriod() = DayPeriod.EVENING
        override fun getIconResource() = R.drawable.dfm_evening
        override fun getLabelResource() = R.string.time_evening
    };

    abstract fun getDayPeriod(): DayPeriod
    @DrawableRes abstract fun getIconResource(): Int
    @StringRes abstract fun getLabelResource(): Int
    /**
     * Each getter is renamed with JvmName because its default JVM name, such as getDayPeriod,
     * would clash with the abstract function of the same name.
     */
    val dayPeriod: DayPeriod @JvmName("dayPeriodValue") get() = getDayPeriod()
    val iconResource: Int @JvmName("iconResourceValue") get() = getIconResource()
    val labelResource: Int @JvmName("labelResourceValue") get() = getLabelResource()

    companion object {
        // Builds one new record per entry in declaration order (six in all), each with the same
        // position and its own makeIdentifier key.
        fun newDbRecordSet(position: Int) = StockTheme.values().map {
            val identifier = it.makeIdentifier()
            it.toTheme().toNewDbModel(position, identifier)
        }.toList()

        // Compares against makeIdentifier, not the enum name, and returns null when nothing
        // matches. Because identifiers are unique, at most one entry can match.
        fun fromId(id: String) = StockTheme.values().find {
            it.makeIdentifier() == id
        }
    }
}
