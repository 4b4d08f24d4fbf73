package com.telrero.dailyfixme.utils

private const val SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
/**
 * The 'Z' is quoted, so it matches a literal Z in the text and no time zone is read from it.
 */
private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
private const val DATE_WITH_WEEK_DAY = "E MMM d HH:mm:ss z yyyy"
private const val DATABASE_DATE_FORMAT_LOCAL = "yyyy-MM-dd'T'HH:mm:ss";
private const val DATABASE_DATE_FORMAT_NO_TIME = "yyyy-MM-dd";
/**
 * The Z here is unquoted, so it reads a numeric offset such as +0530.
 */
const val DATABASE_DATE_FORMAT_ZONED = "yyyy-MM-dd'T'HH:mm:ssZ";
private const val DATE_MONTH_YEAR_FORMAT = "dd/MM/yyyy";
const val TIME_AM_PM_FORMAT = "hh:mm a";
const val TWENTY_FOUR_HOUR_FORMAT = "HH:mm:ss"
const val MONTH_YEAR_TIME_AM_PM_FORMAT = "MMM d hh:mm a";
const val TEAM_GOAL_TWENTYFOUR_HOUR_FORMAT = "HH:mm";
const val POLL_VIEW_DATE_FORMAT = "MMM d, yyyy hh:mm a";
private const val PERK_VALIDITY_FORMAT = "MMMM dd, yyyy";
private const val FILE_TIMESTAMP = "yyyyMMdd_HHmmss"
const val PERK_SERVER_DATE_FORMAT = "yyyy-MM-dd"
