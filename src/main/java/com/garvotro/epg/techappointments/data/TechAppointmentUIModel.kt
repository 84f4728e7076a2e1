/*
 * Screen state combining appointments, outage info and an error type, each possibly null.
 */
package com.garvotro.epg.techappointments.data

import com.garvotro.epg.model.outage.OutageBody
import com.garvotro.epg.utils.ErrorType

class TechAppointmentUIModel(val techAppointmentList: List<TechAppointment>?, val outageBody: OutageBody?, val errorType: ErrorType?)
