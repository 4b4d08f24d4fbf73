/*
 * Groups notice board dates under headings from newest to oldest, each entry testing a Calendar
 * and returning its localized heading text. The ranges overlap, since a date from today also
 * passes the this-week and this-month tests. Taking the first entry in declaration order whose
 * test passes gives the narrowest heading.
 */
package com.telrero.dailyfixme.enums

import android.content.res.Resources
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.extensions.isLastMonth
import com.telrero.dailyfixme.extensions.isThisMonth
import com.telrero.dailyfixme.extensions.isThisWeek
import com.telrero.dailyfixme.extensions.isToday
import java.util.Calendar

enum class NoticeBoardHeader {
    TODAY {
        override fun containsDate(calendar: Calendar): Boolean {
            return calendar.isToday()
        }

        override fun getText(resources: Resources): String {
            return resources.getString(R.string.nc_today)
        }
    },
    PAST_WEEK {
        override fun containsDate(calendar: Calendar): Boolean {
            return calendar.isThisWeek()
        }

        override fun getText(resources: Resources): String {
            return resources.getString(R.string.nc_this_week)
        }
    },
    THIS_MONTH {
        override fun containsDate(calendar: Calendar): Boolean {
            return calendar.isThisMonth()
        }

        override fun getText(resources: Resources): String {
            return resources.getString(R.string.nc_this_month)
        }
    },
    LAST_MONTH {
        override fun containsDate(calendar: Calendar): Boolean {
            return calendar.isLastMonth()
        }

        override fun getText(resources: Resources): String {
            return resources.getString(R.string.nc_last_month)
        }
    },
    OLDER {
        override fun containsDate(calendar: Calendar): Boolean {
            // Accepts every date, so it serves as the catch-all and must remain last for a
            // first-match lookup to reach the narrower entries.
            return true
        }

        override fun getText(resources: Resources): String {
            return resources.getString(R.string.nc_older)
        }
    };

    abstract fun containsDate(calendar: Calendar): Boolean

    abstract fun getText(resources: Resources): String
}
