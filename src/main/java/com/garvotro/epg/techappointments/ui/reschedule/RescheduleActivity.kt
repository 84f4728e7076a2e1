/*
 * Lets the user move a technician appointment to another day and time slot. The appointment
 * arrives serialized in the launching intent and is handed to the view model factory. The activity
 * then renders each model the view model publishes in timeSlotsUIModel: it finishes with a success
 * toast, routes to error handling, or refreshes the calendar and slot buttons. The calendar is
 * built only on the first good model. Date picks, slot taps, confirmation and retry are forwarded
 * to the view model, whose next emission comes back through the same observer.
 */
package com.garvotro.epg.techappointments.ui.reschedule

import android.app.Activity
import android.os.Bundle
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.adobe.marketing.mobile.MobileCore
import com.garvotro.epg.R
import com.garvotro.epg.databinding.ActivityRescheduleBinding
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper
import com.garvotro.epg.techappointments.ThrowableToErrorTypeMapper
import com.garvotro.epg.techappointments.data.Slot
import com.garvotro.epg.techappointments.data.TechAppointment
import com.garvotro.epg.techappointments.data.TimeSlotUiModel
import com.garvotro.epg.techappointments.data.formattedDateString
import com.garvotro.epg.techappointments.data.formattedTimeString
import com.garvotro.epg.techappointments.data.isValid
import com.garvotro.epg.ui.base.BaseAppCompatActivity
import com.garvotro.epg.ui.customview.BetterButton
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog
import com.garvotro.epg.ui.home.NavigationUtil
import com.garvotro.epg.ui.outage.PlannedOutageFragment
import com.garvotro.epg.ui.outage.UnplannedOutageFragment
import com.garvotro.epg.utils.AnalyticsConstants
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.DateTimeUtil
import com.garvotro.epg.utils.ErrorType
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RescheduleActivity : BaseAppCompatActivity(), PlannedOutageFragment.OnFragmentInteractionListener,
  UnplannedOutageFragment.OnFragmentInteractionListener {

  private lateinit var binding: ActivityRescheduleBinding
  /**
   * Must be assigned in onCreate before viewModel is first read, because the lazy factory reads
   * it.
   */
  private lateinit var appointment: TechAppointment
  /**
   * Keeps calendar setup to one pass, so later emissions refresh only the slot buttons and the
   * date label, without adding another decorator or resetting the selected day.
   */
  private var isViewInitialized = false

  /**
   * Built on first access. ViewModelProvider returns the existing RescheduleViewModel for this
   * activity if there is one, so the factory's appointment is used only when none exists yet.
   */
  private val viewModel by lazy {
    ViewModelProvider(this, RescheduleViewModel.Factory(appointment)).get(RescheduleViewModel::class.java)
  }

  override fun getLayout(): Int = R.layout.activity_reschedule

  override fun getViewLayout(): View = binding.root

  override fun useFrameAsWindow(): Boolean {
    return true
  }

  override fun useViewAsLayout(): Boolean {
    return true
  }

  /**
   * Passes empty extras, so the factory gets no default extras and works only from the appointment
   * it was built with.
   */
  override val defaultViewModelCreationExtras: CreationExtras
    get() = CreationExtras.Empty

  override fun showLoadingIndicator() {
    binding.layoutLoading.visibility = View.VISIBLE
  }

  override fun hideLoadingIndicator() {
    binding.layoutLoading.visibility = View.GONE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Inflated before super.onCreate because getViewLayout reads binding.root, and useViewAsLayout
    // tells the base class to use that view.
    binding = ActivityRescheduleBinding.inflate(layoutInflater)
    super.onCreate(savedInstanceState)

    setupActionBar(getString(R.string.title_current_tech_appointment))

    showLoadingIndicator()

    // A missing bundle or value gives null, and the cast to non-null TechAppointment then throws.
    // The launcher must therefore store the appointment in a bundle under APPOINTMENT_KEY, and put
    // that bundle in the intent under the same key.
    appointment =
      intent.getBundleExtra(APPOINTMENT_KEY)?.getSerializable(APPOINTMENT_KEY) as TechAppointment

    binding.btnProceed.setOnClickListener {
      showConfirmationPopUp()
      AnalyticsUtil.buttonClickAnalytics(binding.btnProceed.text.toString(), "Tech Appointment view")
    }

    displayCurrentAppointmentDetails()
    // This is the first read of viewModel, which is why appointment is set above.
    setupDataSubscription()

    // Sends the tapped day as a formatted string. The view model replies with a new emission that
    // carries that day's slots.
    binding.calendar.mcv.setOnDateChangedListener { widget, date, selected ->
      viewModel.desiredDateUpdated(formattedDateString(date.date))
    }
  }

  override fun onResume() {
    super.onResume()
    // Starts and pauses the analytics lifecycle session in step with the activity.
    MobileCore.setApplication(application)
    MobileCore.lifecycleStart(null)
  }

  override fun onPause() {
    super.onPause()
    MobileCore.lifecyclePause()
  }

  private fun displayCurrentAppointmentDetails() {
    binding.rescheduleHeader.tvTechAppointmentReschedule.visibility = View.GONE
    binding.rescheduleHeader.tvTechAppointmentCancel.visibility = View.GONE
    val sdf = SimpleDateFormat(DateTimeUtil.DATE_FORMAT_TECH_APPOINTMENT, Locale.ENGLISH)
    binding.rescheduleHeader.tvTechAppointmentScheduledDate.text = sdf.format(appointment.date)
    binding.rescheduleHeader.tvTechAppointmentScheduledTime.text =
      formattedTimeString(appointment.startTime, appointment.endTime)
  }

  private fun setupDataSubscription() {
    viewModel.timeSlotsUIModel.observe(this) { uiModel ->

      hideLoadingIndicator()
      println("Start showing data " + System.currentTimeMillis())
      // Order matters here. A rescheduled flag wins over everything else, and a null or empty slot
      // list goes to handleError even when throwable is null. That way first() and last() below
      // never see an empty list.
      when {
        uiModel.rescheduled -> {
          showSuccessFlow()
        }
        uiModel.throwable != null || uiModel.availableTimeSlots.isNullOrEmpty() -> {
          handleError(uiModel.throwable)
        }
        else -> {
          if (!isViewInitialized) {
            binding.svReschedule.visibility = View.VISIBLE
            // The selectable range runs from the date of the first slot to the date of the last,
            // so availableTimeSlots is expected to be in date order.
            setupCalendarView(
              uiModel.availableTimeSlots.first().date,
              uiModel.availableTimeSlots.last().date,
              uiModel.desiredDate
            )
            setDatesInCalendar(uiModel.availableTimeSlots.map { formattedDateString(it.date) })
            isViewInitialized = true
          }

          // Runs on every good emission, rebinding the slot buttons for the currently desired
          // date.
          initializeAvailableSlots(
            uiModel.availableSlotOptions,
            uiModel.desiredSlotIndex
          )
          binding.availableTimeslotsView.tvDate.text =
            formatDesiredDate(uiModel.desiredDate)

          setProceedBtn(uiModel)
          println("Finish  showing data " + System.currentTimeMillis())
        }
      }
    }
  }

  /**
   * A null model counts as invalid. INVISIBLE keeps the button's space in the layout.
   */
  private fun setProceedBtn(uiModel: TimeSlotUiModel?) {
    binding.btnProceed.visibility =
      if (uiModel?.isValid() == true) View.VISIBLE else View.INVISIBLE
  }

  private fun setupCalendarView(
    startDate: Date,
    endDate: Date,
    desiredDate: Date?
  ) {
    // Opens and selects desiredDate when it is known, otherwise the first available date.
    desiredDate?.let {
      with(binding.calendar.mcv) {
        this.setCurrentDate(desiredDate)
        this.setSelectedDate(desiredDate)
      }
    } ?: run {
      with(binding.calendar.mcv) {
        this.setCurrentDate(startDate)
        this.setSelectedDate(startDate)
      }
    }
    // Limiting the calendar to startDate through endDate keeps months without slots out of reach.
    // The edits take effect only on commit().
    with(binding.calendar.mcv.state().edit()) {
      setFirstDayOfWeek(Calendar.MONDAY)
      setMinimumDate(CalendarDay.from(startDate))
      setMaximumDate(CalendarDay.from(endDate))
      setFirstDayOfWeek(Calendar.SUNDAY)
      commit()
    }

    binding.calendar.mcv.apply {
      setLeftArrowMask(ContextCompat.getDrawable(context, R.drawable.ic_arrow_left_small))
      setRightArrowMask(ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_small))
    }
  }

  /**
   * A null date returns null instead of being formatted, which leaves the label empty.
   */
  private fun formatDesiredDate(desiredDate: Date?): CharSequence? {
    return SimpleDateFormat(DateTimeUtil.DATE_FORMAT_RESCHEDULE, Locale.ENGLISH).format(desiredDate ?: return null)
  }

  /* Shows up to three slot buttons and marks the one at the desired index as selected */
  private fun initializeAvailableSlots(
    slots: List<Slot>?,
    desiredIndex: Int?
  ) {
    // With desiredIndex 1 and two slots, buttons 0 and 1 show, button 1 is selected and button 2
    // is hidden. With desiredIndex null, all three end up unselected.
    var isCurrentIndex = desiredIndex?.equals(0)
    handleSlotBtn(binding.availableTimeslotsView.btnSlot0, slots?.getOrNull(0), isCurrentIndex)
    isCurrentIndex = desiredIndex?.equals(1)
    handleSlotBtn(binding.availableTimeslotsView.btnSlot1, slots?.getOrNull(1), isCurrentIndex)
    isCurrentIndex = desiredIndex?.equals(2)
    handleSlotBtn(binding.availableTimeslotsView.btnSlot2, slots?.getOrNull(2), isCurrentIndex)

    // A click only reports the index. The highlight moves when the view model emits again and this
    // method runs once more.
    binding.availableTimeslotsView.btnSlot0.setOnClickListener { viewModel.desiredSlotUpdated(0) }
    binding.availableTimeslotsView.btnSlot1.setOnClickListener { viewModel.desiredSlotUpdated(1) }
    binding.availableTimeslotsView.btnSlot2.setOnClickListener { viewModel.desiredSlotUpdated(2) }
  }

  private fun handleSlotBtn(btn: BetterButton, slot: Slot?, isCurrentIndex: Boolean?) {
    when {
      slot != null -> {
        btn.visibility = View.VISIBLE
        btn.text = formattedTimeString(slot.timeSlotStartTime, slot.timeSlotEndTime)
      }
      else -> {
        btn.visibility = View.GONE
      }
    }

    // Selection is applied even to a hidden button. An elevation of 20 raises the selected one.
    btn.isSelected = isCurrentIndex ?: false
    btn.elevation = if (btn.isSelected)
      20f else 0f
  }

  // Disables and strikes through every day that is not in the list of valid days
  private fun setDatesInCalendar(validDays: List<String>) {
    val oneDayDecorator = object : DayViewDecorator {
      override fun shouldDecorate(day: CalendarDay): Boolean {
        // Both sides are formatted by formattedDateString, so a day matches its slot date.
        return !validDays.contains(formattedDateString(day.date))
      }

      override fun decorate(view: DayViewFacade?) {
        view?.setDaysDisabled(true)
        view?.addSpan(StrikethroughSpan())
      }
    }

    // invalidateDecorators makes the calendar re-run shouldDecorate on days it has already drawn.
    binding.calendar.mcv.addDecorator(oneDayDecorator)
    binding.calendar.mcv.invalidateDecorators()
  }

  private fun handleError(throwable: Throwable?) {
    val errorType = ThrowableToErrorTypeMapper().map(throwable)
    // Session expiry leads to login, and the two network types show their own messages. Every
    // other ErrorType opens the contact-us dialog.
    when (errorType) {
      ErrorType.SESSION_EXPIRED -> sessionTokenExpiredRequestLogin()
      ErrorType.NO_INTERNET_CONNECTION -> showServiceError(ErrorType.NO_INTERNET_CONNECTION)
      ErrorType.SOCKET_TIME_OUT -> showNoNetworkConnectivityMessage()
      else -> showContactUsPopUp()
    }
  }

  private fun showConfirmationPopUp() {
    // A dialog is not shown once the activity is finishing.
    if (!isFinishing) {
      val alertDialog = EPGAlertDialog(this, R.string.logout_prompt)
      // Button 0 confirms. Only it calls tryRescheduling, after closing the dialog.
      alertDialog.setButton(
        0,
        resources.getString(R.string.ok)
      ) {
        AnalyticsUtil.buttonClickAnalytics("reschedule-appointment-confirm-pop-up", "Tech Appointment view")
        alertDialog.dismiss()
        tryRescheduling()
      }
      alertDialog.setButton(
        1, R.string.cancel
      ) { alertDialog.dismiss() }
      alertDialog.show()
    }
  }

  private fun showSuccessFlow() {
    Toast.makeText(this, "Appointment scheduled successfully", Toast.LENGTH_LONG).show()
    // Finishing hands back to the caller the result code set in tryRescheduling.
    finish()
  }

  private fun showContactUsPopUp() {
    if (!isFinishing) {
      val alertDialog = EPGAlertDialog(
        this,
        R.string.title_problem_in_reschedule,
        R.string.desc_problem_in_reschedule
      )
      alertDialog.setButton(
        0,
        resources.getString(GarvotroFirstHelper.messageUsTitle())
      ) {
        alertDialog.dismiss()
        finish()
        AnalyticsUtil.analytics(
          true, AnalyticsConstants.RESCHEDULE_CONTACT_US_CLICK, null
        )
        NavigationUtil.handleInternalActivityNavigation(NavigationUtil.MESSAGE_GARVOTRO.toString(), this)
      }
      alertDialog.setButton(
        1,
        R.string.bootstrap_device_support_button
      ) {
        alertDialog.dismiss()
        finish()
      }
      // Touches outside and the back key do nothing, so the user must press one of the two
      // buttons. Both of them finish the activity.
      alertDialog.setCanceledOnTouchOutside(false)
      alertDialog.setCancelable(false)
      alertDialog.show()
    }
  }

  /**
   * The outcome of the request arrives later through the timeSlotsUIModel observer. setResult only
   * records the code, which the caller receives when the activity finishes.
   */
  fun tryRescheduling() {
    showLoadingIndicator()
    viewModel.rescheduleAppointment()
    setResult(Activity.RESULT_OK)
  }

  /**
   * On retry, removes the fragment held under fragmentTag and reloads, so a fresh model reaches
   * the observer.
   */
  override fun retryAction() {

    removeOutageFragment(fragmentTag)
    showLoadingIndicator()
    viewModel.reload()
  }

  companion object {
    /**
     * Used both as the intent extra's name and as the key inside that bundle.
     */
    const val APPOINTMENT_KEY = "com.garvotro.epg.techappointments.ui.reschedule.APPOINTMENT_KEY"
  }
}
