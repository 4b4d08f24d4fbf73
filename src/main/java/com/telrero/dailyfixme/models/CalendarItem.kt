/*
 * Holds one calendar day's display strings, its Date, today/future flags and an optional mood.
 */
package com.telrero.dailyfixme.models

import java.util.Date

data class CalendarItem(val moodDateFormat: String,val dayName:String,val dayDate:String, val date: Date, var month:String, var year:String, var isToday:Boolean, var isFuture:Boolean, var mood:String? = null)
