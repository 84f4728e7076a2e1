/*
 * Binds each TechAppointment in the given list to one row that shows its formatted date and time
 * range, with reschedule and cancel actions. Tapping reschedule on a reschedulable appointment
 * serializes it into a Bundle and launches RescheduleActivity for a result through the hosting
 * Activity. Otherwise, and on every cancel tap, a non-cancellable alert offers a message-us route
 * or a plain dismiss. Both alert buttons log a click whose label depends on which action opened
 * the alert.
 */
package com.garvotro.epg.techappointments.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garvotro.epg.R
import com.garvotro.epg.databinding.ViewTechAppointmentsBinding
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper
import com.garvotro.epg.techappointments.data.TechAppointment
import com.garvotro.epg.techappointments.data.formattedTimeString
import com.garvotro.epg.techappointments.ui.reschedule.RescheduleActivity
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog
import com.garvotro.epg.ui.home.NavigationUtil
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.DateTimeUtil

import java.text.SimpleDateFormat
import java.util.Locale

class TechAppointmentsAdapter(
    val mContext: Activity,
    val mTechAppointmentsDTOList: List<TechAppointment>
) : RecyclerView.Adapter<TechAppointmentsAdapter.ItemAdapter>() {

    /**
     * The rescheduling flag only chooses the analytics labels; the title and description come from
     * the caller.
     */
    fun showAlertDialog(title: String, description: String, rescheduling: Boolean) {
        val dialog = EPGAlertDialog(mContext, title, description)

        dialog.apply {
            // With both cancel paths off, the alert closes only through one of its two buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnDismissListener { dialogInterface -> dialogInterface.dismiss() }
            // Button 0 leaves for the messaging screen via NavigationUtil, then logs and
            // dismisses.
            setButton(0, GarvotroFirstHelper.messageUsTitle()) {
                NavigationUtil.handleInternalActivityNavigation(NavigationUtil.MESSAGE_GARVOTRO.toString(), mContext)
                AnalyticsUtil.buttonClickAnalytics(
                    if (rescheduling) "reschedule-appointment-message-us-pop-up" else "cancel-appointment-message-us-pop-up",
                    "Tech Appointment view"
                )

                dialog.dismiss()
            }

            // Button 1 only logs and dismisses, so the user stays on this list.
            setButton(1, R.string.bootstrap_device_support_button) {
                AnalyticsUtil.buttonClickAnalytics(
                    if (rescheduling) "reschedule-appointment-cancel-pop-up" else "cancel-appointment-cancel-pop-up",
                    "Tech Appointment view"
                )

                dialog.dismiss()
            }
        }.show()
    }

    override fun getItemCount(): Int {
        return mTechAppointmentsDTOList.size
    }

    override fun onBindViewHolder(holder: ItemAdapter, position: Int) {
        val techAppointmentDTO = mTechAppointmentsDTOList[position]

        // A fixed English locale keeps any month or day names in the date independent of the
        // device language.
        val techAppointmentDate = SimpleDateFormat(DateTimeUtil.DATE_FORMAT_TECH_APPOINTMENT, Locale.ENGLISH).format(techAppointmentDTO.date)

        holder.binding.tvTechAppointmentScheduledDate.text = techAppointmentDate

        holder.binding.tvTechAppointmentScheduledTime.text =
            formattedTimeString(techAppointmentDTO.startTime, techAppointmentDTO.endTime)

        // The listener reads the list through holder.adapterPosition at click time rather than the
        // bound position, so it acts on whatever item the row shows when tapped.
        holder.binding.tvTechAppointmentReschedule.setOnClickListener {
            // The label logged is the button's visible text.
            AnalyticsUtil.buttonClickAnalytics(holder.binding.tvTechAppointmentReschedule.text.toString(), "Tech Appointment view")

            if (mTechAppointmentsDTOList[holder.adapterPosition].reschedulable) {
                val intent = Intent(mContext, RescheduleActivity::class.java)
                val bundle = Bundle()
                // The appointment travels as a Serializable inside a Bundle that is itself stored
                // under the same key, so the receiver has to read the Bundle first.
                bundle.putSerializable(RescheduleActivity.APPOINTMENT_KEY, mTechAppointmentsDTOList[holder.adapterPosition])
                intent.putExtra(RescheduleActivity.APPOINTMENT_KEY, bundle)
                // The result comes back to mContext with request code RESCHEDULE_REQUEST, so its
                // result handling must check for that same code.
                mContext.startActivityForResult(intent, TechAppointmentsActivity.RESCHEDULE_REQUEST)
            } else {
                val alertTitle = mContext.getString(R.string.title_reschedule_tech_appointment)
                val alertDescription = mContext.getString(R.string.title_reschedule_tech_appointment_description)
                // Passing true makes the alert's analytics labels use the reschedule wording.
                showAlertDialog(alertTitle, alertDescription, true)
            }
        }

        // Cancel has no direct path; it always shows the alert, logged with the cancel wording.
        holder.binding.tvTechAppointmentCancel.setOnClickListener {
            val alertTitle = mContext.getString(R.string.title_cancel_tech_appointment)
            val alertDescription = mContext.getString(R.string.title_cancel_tech_appointment_description)
            showAlertDialog(alertTitle, alertDescription, false)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemAdapter(ViewTechAppointmentsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ItemAdapter(val binding: ViewTechAppointmentsBinding) : RecyclerView.ViewHolder(binding.root)
}
