/*
 * Shows the in-collection screen: a title and description from the fragment arguments, a pay-bill
 * button and a messaging button. Build it with newInstance, which stores the strings in arguments;
 * onCreate reads them back and onViewCreated binds them to the views. Each button logs a click
 * under the same screen name and then passes navigation to NavigationUtil. The pay-bill button
 * opens billing with an in-collection marker, and the other button opens the messaging screen.
 */
package com.garvotro.epg.foxtelfirst.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garvotro.epg.constant.Extras
import com.garvotro.epg.databinding.FragmentFfIncollectionBinding
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper
import com.garvotro.epg.ui.billing.BillingMainFragment
import com.garvotro.epg.ui.home.NavigationUtil
import com.garvotro.epg.utils.AnalyticsUtil

class FFInCollectionFragment : Fragment() {
    private var _binding: FragmentFfIncollectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    var title: String = ""
    var description: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or keys are missing, both strings stay empty, so the views show blank
        // text instead of failing.
        arguments?.let {
            title = it.getString(TITLE, "")
            description = it.getString(DESCRIPTION, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentFfIncollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.analytics(false, "Garvotro First - InCollection view", null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvInCollectionTitle.text = title
        binding.tvInCollectionDescription.text = description
        binding.payBillBtn.setOnClickListener { onPayBillClick(it) }
        GarvotroFirstHelper.setMessagingLabel(binding.messageBtn)
        binding.messageBtn.setOnClickListener { onMessageClick(it) }
    }

    private fun onPayBillClick(view: View) {
        AnalyticsUtil.buttonClickAnalytics(
            binding.payBillBtn.text.toString(),
            "Garvotro First - InCollection view",
        )
        val bundle =
            Bundle().apply {
                // Sends the in-collection user marker to the billing destination under the billing
                // analytics extra key.
                putString(
                    Extras.EXTRA_NOTIFICATION_TYPE_FOR_BILLING_ANALYTICS,
                    BillingMainFragment.INCOLLECTION_USER,
                )
            }
        NavigationUtil.handleInternalActivityNavigation(
            NavigationUtil.BILLING.toString(),
            activity,
            bundle,
        )
    }

    private fun onMessageClick(view: View) {
        AnalyticsUtil.buttonClickAnalytics(
            binding.messageBtn.text.toString(),
            "Garvotro First - InCollection view",
        )
        // Unlike the billing path, this passes context instead of activity, along with an empty
        // Bundle.
        NavigationUtil.handleInternalActivityNavigation(
            NavigationUtil.MESSAGE_GARVOTRO.toString(),
            context,
            Bundle(),
        )
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"

        @JvmStatic
        fun newInstance(
            title: String,
            description: String,
        ): FFInCollectionFragment =
            FFInCollectionFragment().apply {
                arguments =
                    Bundle(2).apply {
                        putString(TITLE, title)
                        putString(DESCRIPTION, description)
                    }
            }
    }
}
