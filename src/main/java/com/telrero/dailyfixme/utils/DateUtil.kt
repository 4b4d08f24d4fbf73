/*
 * Converts dates between the string shapes the app uses (ISO-8601 with or without a zone offset,
 * "yyyy-MM-dd HH:mm:ss", the microsecond 'Z' form, date-only and 12/24-hour times) and Date,
 * Calendar or epoch milliseconds, and builds display text such as ordinal days and relative
 * labels. toDate is the shared ISO parser behind verboseDateFormat, dateInMillis, addOneDay,
 * stringToDateObject and isToday. The month grid and the weekly mood tracker items are built by
 * stepping one Calendar forward a day at a time. Several formatters fill string resource templates
 * through ApplicationUtil.context, so that context must be set before they are called. Every
 * method builds its own SimpleDateFormat instances.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.CalendarItem
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    /**
     * Parses with toDate and delegates to the Calendar overload, giving an empty string when the
     * text cannot be parsed.
     */
    fun verboseDateFormat(iso8601String: String): String {
        val date = toDate(iso8601String)
        val calendar = Calendar.getInstance()
        return if (date == null) {
            ""
        } else {
            calendar.time = date
            verboseDateFormat(calendar)
        }
    }
    /**
     * The fixed US locale keeps the digits and separators the same on every device, producing a
     * sortable stamp such as "yyyyMMdd_HHmmss" filled with the current local time.
     */
    fun getFileTimeStamp(): String {
        return SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    }
    /**
     * Recomputed on each read. The JvmName is needed because the default getter would compile to
     * getFileTimeStamp() and clash with the function above.
     */
    val fileTimeStamp: String @JvmName("fileTimeStampValue") get() = getFileTimeStamp()
    /**
     * Fills the verbose template with the day plus suffix (for example 22 becomes "22nd"), the
     * full month name in the device locale, and the year as an Int, in that argument order.
     */
    fun verboseDateFormat(calendar: Calendar): String {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return java.lang.String.format(
            ApplicationUtil.context.getString(R.string.date_format_verbose),
            "$day${getDayOfMonthOrdinality(day)}",
            month,
            year
        )
    }

    /**
     * Uses the same template as verboseDateFormat but passes the month first and the day without a
     * suffix, so placeholder order decides which reads correctly.
     */
    fun goalStartFinishDateFormat(calendar: Calendar): String {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return java.lang.String.format(
            ApplicationUtil.context.getString(R.string.date_format_verbose),
            month,
            day.toString(),
            year
        )
    }

    /**
     * Unparseable input returns 0, which callers cannot tell apart from the epoch itself.
     */
    fun dateInMillis(
        iso8601String: String
    ): Long {
        val date = toDate(iso8601String)
        return date?.time ?: 0
    }

    /**
     * The input must match "MMM d, yyyy hh:mm a" in the device locale, so month abbreviations and
     * AM/PM markers have to be in that language; the result is 24-hour local time, or null on a
     * ParseException.
     */
    fun getFormattedDateTime(notificationDate: String): String? {
        var formattedDateTime: String? = null
        try {
            val inputDateFormat: DateFormat =
                SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.getDefault())
            val outputDateFormat: DateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

            val date = inputDateFormat.parse(notificationDate)

            date?.let {
                formattedDateTime = outputDateFormat.format(it)
            }
        } catch (e: ParseException) {
        }
        return formattedDateTime
    }

    /**
     * Adding Calendar.DATE moves one calendar day, not a fixed 24 hours. Input that toDate cannot
     * parse throws a NullPointerException at the !! below.
     */
    fun addOneDay(iso8601String: String): Long {
        val date = toDate(iso8601String)
        val calendar = Calendar.getInstance()
        calendar.time = date!!
        calendar.add(Calendar.DATE, 1)
        return calendar.time.time
    }

    fun stringToDateObject(iso8601String: String): Date? {
        return toDate(iso8601String)
    }

    /**
     * Turns "yyyy-MM-dd" into a long month name with a two-digit day; a malformed input throws
     * ParseException out of this method.
     */
    fun getPerkValidityFormat(inputDate: String): String? {
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())

        //"October 31, 2024"
        val date: Date? = inputFormat.parse(inputDate)
        return date?.let { outputFormat.format(it) }
    }

    /**
     * Reads the layout produced by java.util.Date.toString(), with US weekday and month names, and
     * keeps only the local date part; parse errors propagate to the caller.
     */
    fun formatToApplicableFinishFormat(dateString: String): String {
        val inputFormat = SimpleDateFormat("E MMM d HH:mm:ss z yyyy", Locale.US)
        val date = inputFormat.parse(dateString)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return outputFormat.format(date)
    }
    /**
     * Month is the zero-based Calendar value. The grid starts on the Monday on or before the 1st
     * and holds 35 dates, or 42 when a sixth week is added; each Date keeps the current time of
     * day because the clock fields are never reset.
     */
    fun getDaysInMonth(month: Int, year: Int): List<Date> {
        val dates = mutableListOf<Date>()
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        // This is read before stepping back to Monday, so it is the day count of the requested
        // month.
        val maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Adjust to the first week of the month
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            // Steps back one day at a time. If the 1st is a Wednesday this runs twice; if it is a
            // Monday it does not run at all.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }

        // Grab the first five weeks of dates
        for (i in 0 until 5 * 7) {
            // Calendar.getTime returns a new Date each call, so each list entry is a separate
            // value.
            val date = calendar.time
            dates.add(date)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        /*
        Build out one more week when the five forced weeks stop short of the
         last day of the month.
         */
        if (dates.size == 5 * 7) {
            // Repositions on the 35th date to read its day of month.
            calendar.time = dates[dates.size - 1]

            // If the last date is past the 5th and before the last day of the month,
            //  extend the number of forced weeks from 5 to 6...
            if ((calendar.get(Calendar.DAY_OF_MONTH) >= 5 + 1) && (calendar.get(Calendar.DAY_OF_MONTH) < maxDate)) {
                // Trace for a 31-day month whose 1st is a Sunday: the grid starts six days
                // earlier, the 35th date is day 29, 29 is at least 6 and below 31, so days 30 and
                // 31 plus five days of the next month are appended.
                for (i in 0 until 7) {

                    // If in this scenario and the next day is the first of the month,
                    //  that means that we likely hit the end of the month for the check
                    //  above, if this ends up being the initial until pass, then we simply
                    //  exit, otherwise we add the date and continue.
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    // Stops before adding anything when the first step lands on the 1st of a
                    // month.
                    if (calendar.get(Calendar.DAY_OF_MONTH) == 1 && i == 0) {
                        return dates
                    }
                    val date = calendar.time
                    dates.add(date)
                }
            }
        }

        return dates
    }

    /**
     * Builds a window from local midnight today to exactly 86,400,000 ms later, and both ends are
     * inclusive; unparseable input is not today.
     */
    fun isToday(iso8601String: String): Boolean {
        val calendarNow = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val now = calendarNow.time.time
        val tomorrow = now + 86400000
        val calendar = Calendar.getInstance()
        val date = toDate(iso8601String) ?: return  false
        calendar.time = date
        val current =  calendar.time.time
        return current in now..tomorrow
    }

    /**
     * Produces local time with no zone, the shape that toDate parses in its short branch.
     */
    fun dateToSqlString(calendar: Calendar): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(calendar.time)
    }

    /**
     * Returns seven items, Monday through Sunday, for the week shifted by weekOffset from the
     * current one.
     */
    fun generateMoodTrackerWeeklyItems(
        weekOffset: Int
    ): List<CalendarItem> {
        val calendarItems = mutableListOf<CalendarItem>()
        val calendar = Calendar.getInstance()
        // A negative weekOffset moves to earlier weeks, so -1 is the previous week. Adding whole
        // weeks rolls the year over as needed.
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset)
        // Calendar resolves the Monday inside the calendar's current week, whose first day depends
        // on the default locale; in a Sunday-first locale this moves a Sunday forward one day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        val dayOfMonthFormat = SimpleDateFormat("dd", Locale.getDefault())
        val dayOfWeekFormat = SimpleDateFormat("E", Locale.getDefault())
        val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        val monthNumberFormat = SimpleDateFormat("MM", Locale.getDefault())
        val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
        val today = Calendar.getInstance()

        for (i in 0..6) {
            val dayOfMonth = dayOfMonthFormat.format(calendar.time)
            val dayOfWeek = dayOfWeekFormat.format(calendar.time)
            val month = monthFormat.format(calendar.time)
            val year = yearFormat.format(calendar.time)
            // Matching day of year and year marks today; isFuture is true only for days strictly
            // after today.
            val isToday = today[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR] &&
                    today[Calendar.YEAR] == calendar[Calendar.YEAR]
            val isFuture = calendar[Calendar.YEAR] > today[Calendar.YEAR] ||
                    (calendar[Calendar.YEAR] == today[Calendar.YEAR] &&
                            calendar[Calendar.DAY_OF_YEAR] > today[Calendar.DAY_OF_YEAR])

            // The key is assembled as year-month-day from separate two-digit fields, for example
            // "yyyy-MM-dd" filled with the day being built.
            val dateKey = "$year-${monthNumberFormat.format(calendar.time)}-${dayOfMonth}"

            calendarItems.add(
                CalendarItem(
                    dateKey, dayOfWeek, dayOfMonth, calendar.time, month, year, isToday, isFuture
                )
            )

            // Advancing DAY_OF_MONTH rolls into the next month and year as needed.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        return calendarItems
    }

    /**
     * Subtracts week numbers only, so the sign is the reverse of generateMoodTrackerWeeklyItems'
     * offset: a selected week two weeks back gives 2. Years are not compared.
     */
    fun getCurrentWeekIndex(calendar: Calendar): Int {
        val today = Calendar.getInstance()
        val currentWeek = today.get(Calendar.WEEK_OF_YEAR)
        val selectedWeek = calendar.get(Calendar.WEEK_OF_YEAR)

        return currentWeek - selectedWeek
    }

    /**
     * Parses "yyyy-MM-dd" and formats it with the device's short date format, which follows the
     * user's date setting; returns an empty string when parsing fails.
     */
    fun dateStringToLocaleFormat(context: Context, databaseFormatDate: String): String {
        return  try {
            val hmm = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = hmm.parse(databaseFormatDate) ?: return  ""

            val dateFormat = android.text.format.DateFormat.getDateFormat(context)
            dateFormat.format(date)
        } catch (e: ParseException) {
            ""
        }
    }
    /**
     * Parses at local midnight; a ParseException propagates.
     */
    fun sqlDateStringToDateObject(dateString: String): Date? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return simpleDateFormat.parse(dateString)
    }

    /**
     * Formats the current local date as "yyyy-MM-dd" with US digits.
     */
    fun todayAsDateOnlyString(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var dateString: String
        try {
            val date = Date()
            dateString = dateFormat.format(date)
        } catch (e: ParseException) {
            dateString = ""
        }

        return dateString

    }

    /**
     * Reads local wall time with no zone; any parse exception is logged and returns null.
     */
    fun serverDateStringToDate(dateString: String): Date?{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        var date: Date?
        try {
            date = dateFormat.parse(dateString)
        } catch (e: Exception){
            e.printStackTrace()
            date = null
        }
        return date;
    }

    /**
     * A null date gives null; otherwise the inverse of serverDateStringToDate.
     */
    fun dateToServerDateString(date: Date?): String?{
        var dateString: String?

        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

            dateString = date?.let { dateFormat.format(it) }
        } catch (e: Exception){
            e.printStackTrace()
            dateString = null
        }
        return dateString;
    }

    /**
     * A null date gives an empty string rather than null.
     */
    fun toDateMonthYearFormat(date: Date?): String{
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

        val dateString: String? = date?.let {
            dateFormat.format(it)
        }

        return dateString ?: ""
    }

    /**
     * Today is rebuilt at local midnight, since clear() empties every field before the date is set
     * again, so only whole days are compared.
     */
    fun daysFromToday(toDate: String): Int {
        var days = 0;
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)


        try {
            val calendar1 = Calendar.getInstance()
            val year = calendar1.get(Calendar.YEAR)
            val month = calendar1.get(Calendar.MONTH)
            val day = calendar1.get(Calendar.DAY_OF_MONTH)

            calendar1.apply {
                clear()
                set(year, month, day)
            }

            val date1 = calendar1.time
            // The target parses at local midnight, so tomorrow gives 1 and yesterday gives -1; a
            // ParseException is logged and leaves the result at 0.
            val date2 = parser.parse(toDate) ?: return 0

            val diffTime: Long = date2.time - date1.time
            // Integer division truncates toward zero after converting milliseconds to days.
            days = (diffTime / (1000 * 60 * 60 * 24)).toInt()
        } catch (e: ParseException) {
            Lg.e("DATE_PARSE", e.message.toString())
        }

        return days;
    }

    /**
     * Compares year, month and day in the default time zone.
     */
    fun isDateToday(dateToCheck: Date): Boolean {
        val calendarNow = Calendar.getInstance()

        val book = Calendar.getInstance()
        book.time = dateToCheck

        return calendarNow[Calendar.YEAR] == book[Calendar.YEAR] && calendarNow[Calendar.MONTH] == book[Calendar.MONTH] && calendarNow[Calendar.DAY_OF_MONTH] == book[Calendar.DAY_OF_MONTH]
    }

    /**
     * The Long is epoch milliseconds; DateFormat.format accepts a Number and treats it as such.
     * The zone is UTC or the device zone depending on convertToUtc.
     */
    fun dateToIso8601String(
        dateAsUnixMilliString: Long,
        includeMilliseconds: Boolean,
        convertToUtc: Boolean
    ): String? {
        return try {
            val localeDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)


            if (convertToUtc) {
                localeDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            }
            else {
                localeDateFormat.timeZone = TimeZone.getDefault()
            }

            val date = localeDateFormat.format(dateAsUnixMilliString)

            // The pattern yields 19 characters for a four-digit year, and any other length returns
            // null.
            if (date.length != 19) return null

            // False gives "yyyy-MM-dd HH:mm:ss" with a space; true returns the 'T' form unchanged.
            if(!includeMilliseconds)
                date.replace('T', ' ')
            else date
        } catch (e: Exception) {
            Lg.e("DATE_PARSE", e.message ?: "Parse error")
            null
        }
    }

    /**
     * The input has no time, so the output always ends in "T00:00:00". Parse errors propagate to
     * the caller.
     */
    fun formatUIDateToServerFormat(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = inputFormat.parse(dateString)

        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        return outputFormat.format(date)
    }

    /**
     * Days 11 to 13 take "th"; otherwise the last digit decides, so 21 gives "st" and 22 gives
     * "nd". For days 1 to 31 this matches getDaySuffix.
     */
    fun getDayOfMonthOrdinality(day: Int): String {
        return if (day in 11..13) {
            "th"
        } else {
            when (day % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }

    /**
     * Converts an ISO-8601 string into a Date Object.
     * Strings shorter than 23 characters are parsed as "yyyy-MM-dd'T'HH:mm:ss";
     * longer ones have the character at index 22 (the colon of the zone offset) removed,
     * e.g. "2022-05-08T07:00:00+09:00" becomes "2022-05-08T07:00:00+0900".
     * @param iso8601String source ISO-8601 string.
     * @return java Date object pre-parsed, or null if it can't be parsed.
     */
    fun toDate(
        iso8601String: String,
    ): Date? {
        var date: Date? = null

        try {
            // The short branch parses local time with no zone; DateFormat.parse reads only a
            // leading match, so extra trailing characters are ignored.
            if (iso8601String.length < 23) {
                val hmm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                date = hmm.parse(iso8601String)
            } else {
                // Keeps characters 0 to 21 and everything from 23 on, dropping index 22 so the 'Z'
                // pattern can read the offset.
                var x = iso8601String.substring(0, 22)
                x += iso8601String.substring(23)
                val hmm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                date = hmm.parse(x)
            }
        } catch (e: Exception) {
            // Unparseable input yields null
        }

        return date
    }

    /**
     * The 'Z' is matched as a literal, so the string is read in the device's default zone; any
     * failure gives null.
     */
    fun apiFormatToDate(dateString: String): Date?{
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
            val date: Date? = dateFormat.parse(dateString)
            return date
        } catch (e: Exception){
            return null
        }
    }

    /**
     * Grabs the time from String into a Date Object from scratch.
     * @param timeString source time string in "HH:mm" form.
     * @return java Date object pre-parsed.
     */
    fun initTime(timeString: String, ): Date {
        // Set the time clock time.
        val calendar = Calendar.getInstance()
        // Uses today's date with the given hour and minute; seconds are zeroed but the
        // milliseconds of the current instant remain. "7" gives 07:00 and "ab:30" gives 00:30,
        // because the helpers fall back to 0.
        calendar[Calendar.HOUR_OF_DAY] = getHourFromString(timeString)
        calendar[Calendar.MINUTE] = getMinuteFromString(timeString)
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }


    /**
     * Grabs the time from String into a Date Object from calendar.
     * @param timeString source time string in "HH:mm" form.
     * @return java Date object pre-parsed.
     */
    fun initTime(calendar: Calendar, timeString: String): Date {
        // Modifies the caller's calendar in place, so its date and milliseconds stay the same and
        // only the clock fields change.
        calendar[Calendar.HOUR_OF_DAY] = getHourFromString(timeString)
        calendar[Calendar.MINUTE] = getMinuteFromString(timeString)
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }
    /**
     * A negative count moves back by calendar days.
     */
    fun addDaysToDate(date: Date, days: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DATE, days)
        return cal.time
    }
    /**
     * Any failure, such as a non-number, gives 0.
     */
    private fun getHourFromString(dateString: String): Int {
        return try {
            dateString.split(":")[0].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }


    /**
     * A string with no colon has no second part and falls back to 0 minutes.
     */
    private fun getMinuteFromString(dateString: String): Int {
        return try {
            dateString.split(":")[1].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Formats the current time and sends it through formatDate, giving for example "22nd, "
     * followed by the full month and year.
     */
    fun todayToDateOrdinalIndecator(): String{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        val dateString: String = dateFormat.format(Date());

       return formatDate(dateString)


    }

    /**
     * Output is the short US month, the day, then two spaces before the year; a ParseException
     * propagates.
     */
    fun goalDateFormat(context: Context, dateStr: String): String {
        var result = ""
        val locale = Locale.US
        // Parse the input date string to a Date object
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
        val date = inputDateFormat.parse(dateStr)

        date?.let {

            // Extract the day, month, and year
            val day = SimpleDateFormat("d", locale).format(it)
            val month = SimpleDateFormat("MMM", locale).format(it)
            val year = SimpleDateFormat("yyyy", locale).format(date)

            // Combine them in the desired format
            result = "$month $day,  $year"
        }

        return result
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns the day with its suffix, a comma, the full US month
     * name and the year; a parse failure throws ParseException.
     */
    fun formatDate(dateString: String): String {

        val locale = Locale.US
        // Parse the input date string to a Date object
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
        val date = inputDateFormat.parse(dateString)

        var result = dateString
        date?.let {
            // Extract the day, month, and year
            val day = SimpleDateFormat("d", locale).format(it)
            val month = SimpleDateFormat("MMMM", locale).format(it)
            val year = SimpleDateFormat("yyyy", locale).format(date)

            // Handle the ordinal suffix for the day
            val daySuffix = getDaySuffix(day.toInt())

            // Combine them in the desired format
            result = "$day$daySuffix, $month $year"
        }

        return result
    }

    /**
     * Same output as formatDate, but it reads the microsecond 'Z' shape, with the zone taken as
     * the device default.
     */
    fun formatAPIDateFormat(dateString: String): String {
        val locale = Locale.US
        // Parse the input date string to a Date object
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", locale)
        val date = inputDateFormat.parse(dateString)

        var result = dateString
        date?.let {
            // Extract the day, month, and year
            val day = SimpleDateFormat("d", locale).format(it)
            val month = SimpleDateFormat("MMMM", locale).format(it)
            val year = SimpleDateFormat("yyyy", locale).format(date)

            // Handle the ordinal suffix for the day
            val daySuffix = getDaySuffix(day.toInt())

            // Combine them in the desired format
            result = "$day$daySuffix, $month $year"
        }

        return result
    }

    /**
     * Same output as formatDate, for date-only input.
     */
    fun formatDateWithDayOrdinal(dateString: String): String {
        val locale = Locale.US
        // Parse the input date string to a Date object
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        val date = inputDateFormat.parse(dateString)

        var result = dateString
        date?.let {
            // Extract the day, month, and year
            val day = SimpleDateFormat("d", locale).format(it)
            val month = SimpleDateFormat("MMMM", locale).format(it)
            val year = SimpleDateFormat("yyyy", locale).format(date)

            // Handle the ordinal suffix for the day
            val daySuffix = getDaySuffix(day.toInt())

            // Combine them in the desired format
            result = "$day$daySuffix, $month $year"
        }

        return result
    }

    /**
     * Converts "yyyy-MM-dd" to "dd/MM/yyyy"; a ParseException propagates.
     */
    fun formatDateDDMMYYYY(dateString: String): String {
        val locale = Locale.US
        // Parse the input date string to a Date object
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        val date = inputDateFormat.parse(dateString)
        return toDateMonthYearFormat(date)
    }

    /**
     * Passes the month first, then the day with its suffix, then the year as a String to the
     * verbose template.
     */
    fun formatDateWithDayOrdinal(calendar: Calendar): String {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return java.lang.String.format(
            ApplicationUtil.context.getString(R.string.date_format_verbose),
            month,
            "$day${getDayOfMonthOrdinality(day)}",
            year.toString()
        )

    }

    /**
     * When the calendar's year is not before the current year and ignoreYear is false, the verbose
     * template gets the short month, day and time. Otherwise the date_time template also receives
     * the year.
     */
    fun formatDateWithDayAbbreviatedMonth(calendar: Calendar, includeOrdinal: Boolean,  ignoreYear: Boolean): String {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val outYear = calendar.get(Calendar.YEAR)
        val dateEnd = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
        val dateDay = calendar.get(Calendar.DAY_OF_MONTH)
        val hourMinute = SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.time)
        val format = if(!includeOrdinal) dateDay.toString() else "$dateDay${getDayOfMonthOrdinality(dateDay)}"

        return if(outYear >= year && !ignoreYear)
            java.lang.String.format(
                ApplicationUtil.context.getString(R.string.date_format_verbose),
                dateEnd,
                format,
                hourMinute)
        else java.lang.String.format(
            ApplicationUtil.context.getString(R.string.date_time_format_verbose),
            dateEnd,
            format,
            outYear.toString(),
            hourMinute)
    }

    /**
     * Twelve-hour local time with no leading zero on the hour.
     */
    fun formatDateHMM( time: Long): String {
        val dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

        return dateFormat.format(Date(time))
    }

    @Throws(ParseException::class)
    fun timeToTwentyFourHourFormat(dateString: String, timeFormat: String, outFormat: String? = null): String {
        // getDateFormatSymbols returns a copy, so the changed symbols must be assigned back for
        // parsing to use them.
        val inputFormat: DateFormat = SimpleDateFormat(timeFormat, Locale.getDefault()).apply {
            dateFormatSymbols = dateFormatSymbols.apply { amPmStrings = arrayOf("AM", "PM") }
        }
        val outputFormat: DateFormat = SimpleDateFormat(
            outFormat ?: "HH:mm:ss", Locale.getDefault())

        // The markers are read as English "AM"/"PM" in every locale, so timeFormat "hh:mm a"
        // with "07:30 PM" gives "19:30:00" by default.
        val date = inputFormat.parse(dateString)
        return outputFormat.format(date)
    }

    @Throws(ParseException::class)
    fun timeTwentyFourHourToAmPm(dateString: String, timeFormat: String): String {
        // Output markers use the device locale's own AM/PM strings, not the fixed English ones
        // used by timeToTwentyFourHourFormat.
        val inputFormat: DateFormat = SimpleDateFormat(timeFormat, Locale.getDefault())
        val outputFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

        val date = inputFormat.parse(dateString)
        return outputFormat.format(date)
    }

    /**
     * Uses the default locale, unlike todayAsDateOnlyString, which formats with Locale.US.
     */
    fun getTodayAsHabitHistoryFormat(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val date = calendar.time

        return dateFormat.format(date)
    }
    /**
     * Gives the same suffix as getDayOfMonthOrdinality for days 1 to 31.
     */
    private fun getDaySuffix(day: Int): String {
        return when (day) {
            1, 21, 31 -> "st"
            2, 22 -> "nd"
            3, 23 -> "rd"
            else -> "th"
        }
    }

    /**
     * Returns the short US weekday name, such as "Mon"; a ParseException propagates.
     */
    @Throws(ParseException::class)
    fun dateToDay(dateString: String): String{
        val locale = Locale.US
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
        val date = inputDateFormat.parse(dateString)
        val day = SimpleDateFormat("E", locale).format(date)

        return day;
    }

    /**
     * Returns "" for 0. Today formats as "h:mma", for example "3:05PM" in English, and yesterday
     * becomes the fixed word "Yesterday". Every other day, past or future, becomes "d MMM".
     */
    fun convertToCustomFormat(timestamp: Long): String {
        if (timestamp == 0L) return ""

        val date = Date(timestamp)
        val calendar = Calendar.getInstance()
        val today = calendar.time
        val isToday = isSameDay(date, today)

        // Moving the calendar back one day gives a reference point on yesterday's date for
        // isSameDay.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val yesterday = calendar.time
        val isYesterday = isSameDay(date, yesterday)

        return when {
            // If it's today, format as "h:mmam/pm"
            isToday -> {
                val outputFormat = SimpleDateFormat("h:mma", Locale.getDefault())
                outputFormat.format(date)
            }
            // If it's yesterday, return "Yesterday"
            isYesterday -> "Yesterday"
            // Otherwise, format as "d MMM"
            else -> {
                val outputFormat = SimpleDateFormat("d MMM", Locale.getDefault())
                outputFormat.format(date)
            }
        }
    }

    /**
     * Output is the short weekday, a comma, then day and short month with no year; a
     * ParseException propagates.
     */
    fun weekDayYearFormat(dateTimeString: String): String {
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = inputDateFormat.parse(dateTimeString)

        val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())
        val dayMonthYearFormat = SimpleDateFormat("d MMM", Locale.getDefault())

        val dayOfWeek = dayOfWeekFormat.format(date)
        val dayMonthYear = dayMonthYearFormat.format(date)

        return "$dayOfWeek, $dayMonthYear"
    }

    /**
     * Returns the Calendar constant, from 1 for Sunday to 7 for Saturday.
     */
    fun getDayOfWeek(inputDate: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = format.parse(inputDate) ?: Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * Moves back to the nearest targetDay on or before the date. Current Wednesday (4) to Monday
     * (2) is 2 days back, and Sunday (1) to Monday (2) is (1 - 2 + 7) % 7 = 6 days back.
     */
    fun getStartOfWeek(dateString: String, targetDay: Int): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val date: Date? = format.parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = date

        val currentWeekDay = calendar.get(Calendar.DAY_OF_WEEK)
        val diff = (currentWeekDay - targetDay + 7) % 7

        calendar.add(Calendar.DAY_OF_YEAR, -diff)

        return format.format(calendar.time)
    }

    /**
     * Compares year, month and day in the default zone, ignoring time of day.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance().apply { time = date1 }
        val calendar2 = Calendar.getInstance().apply { time = date2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
    }


}

private const val SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
private const val DATE_WITH_WEEK_DAY = "E MMM d HH:mm:ss z yyyy"
private const val DATABASE_DATE_FORMAT_LOCAL = "yyyy-MM-dd'T'HH:mm:ss";
private const val DATABASE_DATE_FORMAT_NO_TIME = "yyyy-MM-dd";
/**
 * The pattern toDate uses after removing the colon from the offset.
 */
const val DATABASE_DATE_FORMAT_ZONED = "yyyy-MM-dd'T'HH:mm:ssZ";
private const val DATE_MONTH_YEAR_FORMAT = "dd/MM/yyyy";
/**
 * The output pattern of timeTwentyFourHourToAmPm.
 */
const val TIME_AM_PM_FORMAT = "hh:mm a";
/**
 * The default output pattern of timeToTwentyFourHourFormat.
 */
const val TWENTY_FOUR_HOUR_FORMAT = "HH:mm:ss"
const val MONTH_YEAR_TIME_AM_PM_FORMAT = "MMM d hh:mm a";
const val TEAM_GOAL_TWENTYFOUR_HOUR_FORMAT = "HH:mm";
/**
 * The input pattern read by getFormattedDateTime.
 */
const val POLL_VIEW_DATE_FORMAT = "MMM d, yyyy hh:mm a";
private const val PERK_VALIDITY_FORMAT = "MMMM dd, yyyy";
private const val FILE_TIMESTAMP = "yyyyMMdd_HHmmss"
const val PERK_SERVER_DATE_FORMAT = "yyyy-MM-dd"
