/*
 * Contact-us screen reached after an MFA failure. newInstance stores the error type in the
 * arguments and onCreate reads it back. onCreateView inflates the binding, and setupUi chooses the
 * description text, stacks the buttons vertically on phones and wires both clicks. onResume sets
 * analyticsTile and sends a screen event; button clicks then send link events prefixed with that
 * tile. The binding exists only between onCreateView and onDestroyView.
 */
package com.garvotro.epg.ui.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.garvotro.epg.R
import com.garvotro.epg.databinding.FragmentMfaContactUsBinding
import com.garvotro.epg.ui.home.NavigationUtil
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.ViewUtil
import java.util.HashMap

class ContactUsFragment : Fragment() {
    companion object {
        /**
         * Values passed to newInstance to pick the text and the analytics screen name.
         */
        const val INCORRECT_MFA_CODE:Int = 0
        const val MOBILE_NUMBER_NOT_FOUND:Int = 1
        private const val SCREEN_ERROR = "SCREEN_ERROR"
        @JvmStatic
        fun newInstance(type:Int): ContactUsFragment {
            val contactUsFragment = ContactUsFragment()
            val bunlde = Bundle(1)
            bunlde.putInt(SCREEN_ERROR,type)
            contactUsFragment.arguments = bunlde
            return contactUsFragment
        }
    }

    private var _binding: FragmentMfaContactUsBinding? = null
    /**
     * Defaults to INCORRECT_MFA_CODE, so a fragment created without arguments shows the
     * incorrect-code variant.
     */
    private var errorScreenType = 0
    /**
     * Throws NullPointerException if used outside the view's lifetime.
     */
    private val binding get() = _binding!!
    /**
     * Empty until onResume first runs.
     */
    private var analyticsTile = ""

    private fun setupUi(){
        // Any type other than 0, including MOBILE_NUMBER_NOT_FOUND, gets the generic description.
        if (errorScreenType == INCORRECT_MFA_CODE) {
            binding.tvMfaDesc.text =  getString(R.string.desc_mfa_three_attempt_fail_contact_us)
        } else {
            binding.tvMfaDesc.text =  getString(R.string.desc_mfa_contact_us)
        }
        // Only on phones are the buttons stacked vertically at full width.
        if (!ViewUtil.isAppRunningOnTablet(requireContext().resources)) {
            binding.llBtn.orientation = LinearLayout.VERTICAL
            val lParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lParam.setMargins(0, 0, 0, 0)
            binding.btnChat.layoutParams=lParam
            // Copies the width and height of lParam. The 35 top margin is in pixels, which is what
            // setMargins takes.
            val goBackParam = LinearLayout.LayoutParams(lParam)
            goBackParam.setMargins(0, 35, 0, 0)
            binding.btnGoback.layoutParams=goBackParam
        }


        binding.btnGoback.setOnClickListener(::onGoBackButtonClick)
        binding.btnChat.setOnClickListener(::onChatButtonClick)
    }

    private fun onGoBackButtonClick(view: View) {
        analyticsButtonClick(binding.btnGoback.text.toString())
        requireActivity().onBackPressed()
    }

    private fun onChatButtonClick(view: View) {
        analyticsButtonClick(binding.btnChat.text.toString())
        // Navigates using link id "24", then finishes the hosting activity, which removes this
        // screen from the back stack.
        NavigationUtil.handleInternalActivityNavigation("24",requireActivity())
        requireActivity().finish()
    }

    fun analyticsButtonClick(strButton: String)
    {
        // For example, tile "contact-us-incorrect-mfa-code" and button text "Go back" give
        // "contact-us-incorrect-mfa-code:Go back".
        val buttonLink = analyticsTile + ":" + strButton
        val buttonLinkPair: MutableMap<String, String> = HashMap()
        buttonLinkPair["linkName"] = (buttonLink)
        buttonLinkPair["screenname"] = (analyticsTile)
        AnalyticsUtil.analytics(true, buttonLink, buttonLinkPair)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorScreenType = it.getInt(SCREEN_ERROR,0)
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMfaContactUsBinding.inflate(inflater, container, false)
        setupUi()
        return binding.root
    }

    override fun onDestroyView() {
        // Released here so the fragment does not hold views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The tile is set here rather than in onCreate, so it is always filled in before the user
        // can click a button.
        if(errorScreenType == INCORRECT_MFA_CODE)
            analyticsTile = "contact-us-incorrect-mfa-code"
        else
            analyticsTile = "contact-us-mobile-number-not-found"

        AnalyticsUtil.analytics(false, analyticsTile,null)
    }

}
