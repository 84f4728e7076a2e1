/*
 * Shows the signed-in user's upcoming technician appointments in a list, or a no-appointments
 * message with a contact option. onCreate sends a logged-out user to the login screen, and setUpUi
 * runs either directly or from onActivityResult after a successful login. Non-primary users get a
 * content-restricted fragment instead of the list. Primary users observe the view model's
 * appointmentUIModel, whose errorType goes to handleError and whose list goes to
 * TechAppointmentsAdapter. retryAction, also run after a successful reschedule result, clears the
 * outage fragment and asks the view model to reload.
 */
package com.garvotro.epg.techappointments.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.adobe.marketing.mobile.MobileCore
import com.garvotro.epg.R
import com.garvotro.epg.data.source.local.pref.SampleAppStorage
import com.garvotro.epg.databinding.ActivityTechappointmentBinding
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper
import com.garvotro.epg.techappointments.data.TechAppointment
import com.garvotro.epg.techappointments.data.TechAppointmentUIModel
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity
import com.garvotro.epg.ui.base.BaseAppCompatActivity
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog
import com.garvotro.epg.ui.home.NavigationUtil
import com.garvotro.epg.ui.outage.ContentRestrictedFragment
import com.garvotro.epg.ui.outage.PlannedOutageFragment
import com.garvotro.epg.ui.outage.UnplannedOutageFragment
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.ErrorType
import com.garvotro.epg.utils.Utility
import org.apache.commons.lang3.StringUtils

class TechAppointmentsActivity : BaseAppCompatActivity(), PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    private lateinit var binding : ActivityTechappointmentBinding
    /**
     * Created on first access through ViewModelProvider, so the same instance is kept across
     * configuration changes and is first touched in setUpUi or retryAction.
     */
    private val viewModel: ViewAppointmentsViewModel by lazy {
        ViewModelProvider(this).get(ViewAppointmentsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because useViewAsLayout returns true and getViewLayout
        // reads binding. If the base onCreate asks for the view, an uninitialised lateinit would
        // throw.
        binding = ActivityTechappointmentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setupActionBar(resources.getString(R.string.title_current_tech_appointment))
        if (Utility.isUserLoggedIn(this)) {
            // The list is built here only when already logged in; otherwise onActivityResult calls
            // setUpUi after a successful login.
            setUpUi()
        } else {
            // Ask the user to log in first
            startActivityForResult(Intent(this, MyGarvotroLoginAuthActivity::class.java), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with MobileCore.setApplication and MobileCore.lifecycleStart in onResume.
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)
        AnalyticsUtil.analytics(false, "Tech Appointment view", null)
    }

    private fun setUpUi() {
        if (!Utility.isPrimaryUser(this)) {
            // userType is 0 when the stored customer type is empty. Otherwise that value must be
            // numeric, or Integer.parseInt throws NumberFormatException.
            val userType = if (StringUtils.isEmpty(SampleAppStorage.getInstance(this).customerType)) 0 else Integer.parseInt(
                SampleAppStorage.getInstance(this).customerType,
            )
            // Non-primary users take this branch only, so the view model is never accessed here
            // for them and no observer or contact listener is registered.
            showContentRestrictedFragment(
                ContentRestrictedFragment.CALLED_FROM_OTHER_CTA,
                resources.getString(R.string.content_restricted_generic_error),
                userType,
            )
        } else {
            // The indicator stays visible until the first emission, and every emission, error or
            // success, hides it.
            showLoadingIndicator()
            viewModel.appointmentUIModel.observe(this) {
                hideLoadingIndicator()
                // A non-null errorType takes precedence, and the list is read only when errorType
                // is null.
                if (it.errorType != null) {
                    handleError(it)
                } else {
                    showAvailableTechAppointments(it.techAppointmentList)
                }
            }
            binding.tvContactUs.setOnClickListener {

                // The tracked label is the button's current text, so changing the string resource
                // also changes the analytics value.
                AnalyticsUtil.buttonClickAnalytics(binding.tvContactUs.text.toString(), "Tech Appointment view")

                showAlertDialog()
            }
        }
    }

    override fun getLayout(): Int = R.layout.activity_techappointment

    override fun getViewLayout(): View = binding.root

    override fun useFrameAsWindow(): Boolean = true

    override fun useViewAsLayout(): Boolean = true

    /**
     * Removes the outage fragment tagged fragmentTag, shows the loader and reloads. The result
     * reaches the observer registered in setUpUi.
     */
    override fun retryAction() {
        removeOutageFragment(fragmentTag)
        showLoadingIndicator()
        viewModel.reload()
    }

    override fun showLoadingIndicator() {
        binding.layoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoadingIndicator() {
        binding.layoutLoading.visibility = View.GONE
    }

    /**
     * Hides the list and shows the empty message, contact link and disclaimer. The non-empty
     * branch below sets these same four views the other way round.
     */
    private fun noUpcomingTechAppointments() {
        AnalyticsUtil.analytics(false, "Tech Appointment - No Appointment view", null)
        binding.rvTechAppointments.visibility = View.GONE
        binding.tvNoTechAppointments.visibility = View.VISIBLE
        binding.tvContactUs.visibility = View.VISIBLE
        binding.tvDisclaimer.visibility = View.VISIBLE
    }

    private fun showAvailableTechAppointments(techAppointments: List<TechAppointment>?) {
        // Null and empty lists are treated alike, so both log the no-appointment analytics view.
        if (techAppointments.isNullOrEmpty()) {
            noUpcomingTechAppointments()
        } else {
            binding.rvTechAppointments.visibility = View.VISIBLE
            binding.tvNoTechAppointments.visibility = View.GONE
            binding.tvContactUs.visibility = View.GONE
            binding.tvDisclaimer.visibility = View.GONE
            // A new layout manager and adapter are set on every emission, so a reload replaces the
            // whole list rather than updating it.
            binding.rvTechAppointments.layoutManager = LinearLayoutManager(this)
            binding.rvTechAppointments.adapter =
                TechAppointmentsAdapter(
                    this,
                    techAppointments,
                )
        }
    }

    private fun handleError(appointmentUIModel: TechAppointmentUIModel) {
        // Each error type maps to one base-class display. NO_INTERNET_CONNECTION goes through
        // showServiceError, while SOCKET_TIME_OUT uses the no-connectivity message. Any other type
        // does nothing further after the loader was hidden.
        when (appointmentUIModel.errorType) {
            ErrorType.SERVICE_UNAVAILABLE -> showServiceUnavailable(appointmentUIModel.outageBody)

            ErrorType.SESSION_EXPIRED -> sessionTokenExpiredRequestLogin()

            ErrorType.NO_INTERNET_CONNECTION -> showServiceError(ErrorType.NO_INTERNET_CONNECTION)

            ErrorType.SOCKET_TIME_OUT -> showNoNetworkConnectivityMessage()

            ErrorType.SERVICE_ERROR -> showServiceError(ErrorType.SERVICE_ERROR)

            else -> {}
        }
    }

    private fun showAlertDialog() {
        val dialog =
            EPGAlertDialog(
                this,
                getString(R.string.title_contact_us_tech_appointment),
                getString(R.string.title_contact_us_tech_appointment_description),
            )
        // With cancel and outside-touch both disabled, the dialog closes only through its two
        // buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener {
            it.dismiss()
        }
        // Button 0 opens messaging through NavigationUtil, logs the click and closes. Button 1
        // only logs and closes.
        dialog.setButton(
            0,
            GarvotroFirstHelper.messageUsTitle(),
        ) {
            NavigationUtil.handleInternalActivityNavigation(NavigationUtil.MESSAGE_GARVOTRO.toString(), this@TechAppointmentsActivity)
            AnalyticsUtil.buttonClickAnalytics("schedule-appointment-message-us-pop-up", "Tech Appointment view")
            dialog.dismiss()
        }
        dialog.setButton(
            1,
            R.string.bootstrap_device_support_button,
        ) {
            AnalyticsUtil.buttonClickAnalytics("schedule-appointment-cancel-pop-up", "Tech Appointment view")
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These two checks are independent. A reschedule reloads only on RESULT_OK, so a cancelled
        // reschedule leaves the current list as it is.
        if (requestCode == RESCHEDULE_REQUEST && resultCode == Activity.RESULT_OK) {
            retryAction()
        }
        // Only the login request decides between building the list and leaving it.
        if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN) {
            if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
                setUpUi()
            } else {
                // Any other login result leaves the screen through back navigation, since nothing
                // is shown without a login.
                onBackPressed()
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult. The reschedule screen must be started for
         * result with this value for the list to reload.
         */
        const val RESCHEDULE_REQUEST = 234
    }
}
