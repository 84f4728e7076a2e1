/*
 * Formatting helpers for appointment dates and times, exposed to Java as TechAppointmentKt. Each
 * call builds a new English SimpleDateFormat. The time range reads "start - end", goes through
 * EpgTextUtils.replace00withEmptySpace, then is lowercased with Locale.ROOT.
 */
@file:JvmName("TechAppointmentKt")

package com.garvotro.epg.techappointments.data

import com.garvotro.epg.ui.customview.util.EpgTextUtils
import com.garvotro.epg.utils.DateTimeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formattedDateString(date: Date): String =
    SimpleDateFormat(DateTimeUtil.DATE_FORMAT_CALENDAR, Locale.ENGLISH).format(date)

fun formattedTimeString(startTime: Date, endTime: Date): String =
    SimpleDateFormat(DateTimeUtil.DATE_FORMAT_TIME, Locale.ENGLISH).let { dateFormat ->
        EpgTextUtils.replace00withEmptySpace("${dateFormat.format(startTime)} - ${dateFormat.format(endTime)}").lowercase(Locale.ROOT)
    }
