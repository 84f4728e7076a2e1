/*
 * Shows one of three popups from a serializable content object: an alert before removing a direct
 * debit, a success notice, or a generic error. newInstance stores the content in the arguments and
 * onCreate reads it back. onViewCreated sizes the window, setupView fills the title, message and
 * buttons by popupName, and setupClickListeners wires the buttons. The host Context must implement
 * OnFragmentInteractionListener: each button dismisses the dialog, passes its CTA's actionType to
 * the host and logs an analytics event. The message may carry one clickable span that opens an
 * in-app web view.
 */
package com.garvotro.epg.ui.customview.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.adobe.marketing.mobile.Identity
import com.garvotro.epg.R
import com.garvotro.epg.databinding.DialogRemoveDirectDebitBinding
import com.garvotro.epg.model.directdebit.RDDCtaButton
import com.garvotro.epg.model.directdebit.RemoveDirectDebitPopupContentValues
import com.garvotro.epg.ui.common.WebviewInAppActivity
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.ViewUtil
import config.AppConfig
import org.apache.commons.lang3.StringUtils

/**
 * Dialog showing the remove direct debit alert, success and error popups.
 */
class RemoveDirectDebitDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreate only when arguments exist, so a fragment built without newInstance
     * throws UninitializedPropertyAccessException when setupView reads it.
     */
    lateinit var dialogContent: RemoveDirectDebitPopupContentValues

    /**
     * Set in onAttach and cleared in onDetach; the click handlers dereference it with !!, so they
     * rely on the fragment still being attached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: DialogRemoveDirectDebitBinding? = null
    private val binding get() = _binding!!

    companion object {

        private const val KEY_DIALOG_CONTENT = "KEY_DIALOG_CONTENT"
        /**
         * These popupName values select the layout in setupView and the analytics label in the
         * click handlers; any other popupName leaves the layout's defaults and logs nothing.
         */
        const val RemoveDirectDebitAlertMessagePopup = "removeDirectDebitAlertMessagePopup"
        const val RemoveDirectDebitSuccessMessagePopup = "removeDirectDebitSuccessMessagePopup"
        const val GenericErrorMessagePopup = "genericErrorMessagePopup"
        const val FRAGMENT_TAG = "RemoveDirectDebitDialogFragment"
        const val OK = "ok"
        const val DISMISS = "dismiss"
        const val RETRY = "retry"

        /**
         * Storing the content in the argument bundle lets onCreate restore it after the fragment
         * is recreated; the content must be Serializable.
         */
        @JvmStatic
        fun newInstance(dialogContent: RemoveDirectDebitPopupContentValues): RemoveDirectDebitDialogFragment {
            val fragment = RemoveDirectDebitDialogFragment()

            val bundle = Bundle()
            bundle.putSerializable(KEY_DIALOG_CONTENT, dialogContent)

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Receives the actionType of the tapped CTA after the dialog has already been dismissed.
     */
    interface OnFragmentInteractionListener {
        fun btnPositiveClicked(action: String?)
        fun btnNegativeClicked(action: String?)
    }

    /**
     * ViewModels created through the default factory receive no extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getTheme(): Int {
        return R.style.DialogFragment
    }

    /**
     * Hosts that do not implement the listener fail here, at attach time, rather than later on a
     * button tap.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() +
                    " must implement RemoveDirectDebitDialogFragment.OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast is unchecked, so a value of another type under this key fails here with
            // ClassCastException.
            dialogContent = requireArguments().getSerializable(KEY_DIALOG_CONTENT) as RemoveDirectDebitPopupContentValues
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Removes the title bar so the inflated layout provides its own title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Only outside taps are blocked; the cancelable flag is left at its default, so back still
        // closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the dialog layout
        _binding = DialogRemoveDirectDebitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The width comes from the full screen size, not the parent: 85% on tablets and 95%
        // elsewhere.
        if (ViewUtil.isAppRunningOnTablet(resources)) {
            setWidthPercent(this, 85)
        } else {
            setWidthPercent(this, 95)
        }

        setupView()
        setupClickListeners()
    }

    private fun setupView() {
        // Set up front so spans stay clickable; setTextAndTextToClickableLink sets it again when
        // it adds a span.
        binding.dialogRemoveDirectDebitContent.textViewMessage.movementMethod =
            LinkMovementMethod.getInstance()

        when (dialogContent.popupName) {
            RemoveDirectDebitAlertMessagePopup -> {
                binding.dialogRemoveDirectDebitContent.textViewTitle.text = dialogContent.title
                // Plain text first; it is replaced by the spanned version when a link applies.
                binding.dialogRemoveDirectDebitContent.textViewMessage.text = dialogContent.message

                if (dialogContent.message != null) {
                    setTextAndTextToClickableLink(
                        binding.dialogRemoveDirectDebitContent.textViewMessage,
                        dialogContent.message!!,
                        dialogContent.messageLinkedText,
                        dialogContent.messageLink,
                        dialogContent.messageLinkTitle
                    )
                }

                // Alert and error popups read two CTA entries: index 0 styles the positive button
                // and index 1 the negative one, matching the indexes the click handlers use.
                applyButtonTheming(
                    binding.dialogRemoveDirectDebitContent.btnPositive,
                    dialogContent.ctaButtonList?.get(0)
                )
                applyButtonTheming(
                    binding.dialogRemoveDirectDebitContent.btnNegative,
                    dialogContent.ctaButtonList?.get(1)
                )
            }
            RemoveDirectDebitSuccessMessagePopup -> {
                binding.dialogRemoveDirectDebitContent.textViewTitle.text = dialogContent.title
                binding.dialogRemoveDirectDebitContent.textViewMessage.text = dialogContent.message

                if (dialogContent.message != null) {
                    setTextAndTextToClickableLink(
                        binding.dialogRemoveDirectDebitContent.textViewMessage,
                        dialogContent.message,
                        dialogContent.messageLinkedText,
                        dialogContent.messageLink,
                        dialogContent.messageLinkTitle
                    )
                }

                applyButtonTheming(
                    binding.dialogRemoveDirectDebitContent.btnPositive,
                    dialogContent.ctaButtonList?.get(0)
                )

                // The success popup has a single button.
                binding.dialogRemoveDirectDebitContent.btnNegative.visibility = View.GONE
            }
            GenericErrorMessagePopup -> {
                binding.dialogRemoveDirectDebitContent.textViewTitle.text = dialogContent.title
                binding.dialogRemoveDirectDebitContent.textViewMessage.text = dialogContent.message

                // The error popup shows its message as plain text, with no link handling.
                binding.dialogRemoveDirectDebitContent.btnNegative.visibility = View.VISIBLE

                applyButtonTheming(
                    binding.dialogRemoveDirectDebitContent.btnPositive,
                    dialogContent.ctaButtonList?.get(0)
                )
                applyButtonTheming(
                    binding.dialogRemoveDirectDebitContent.btnNegative,
                    dialogContent.ctaButtonList?.get(1)
                )
            }
        }
    }

    /**
     * The text is always replaced, so a null CTA text empties the button. Colors change only when
     * both textColor and backgroundColor are given; otherwise the layout's styling stays.
     */
    private fun applyButtonTheming(btn: Button, ctaButton: RDDCtaButton?) {
        // If dynamic theming exists, override
        btn.text = ctaButton?.text
        if (ctaButton?.textColor != null && ctaButton.backgroundColor != null) {
            btn.setTextColor(getColor(ctaButton.textColor))

            // A background that is not a GradientDrawable, such as the theme's default, is
            // replaced by one. borderWidth must also be non-null whenever both colors are set.
            val drawable = btn.background as? GradientDrawable ?: GradientDrawable().also { btn.background = it }
            drawable.setColor(getColor(ctaButton.backgroundColor))

            // Set border width and color
            drawable.setStroke(ctaButton.borderWidth!!.toInt(), getColor(ctaButton.borderColor))
        }
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" or a named color; for example "#FF0000" gives 0xFFFF0000.
     * Null, empty or unparseable input returns the button_darkergray_bg resource color.
     */
    private fun getColor (color: String?): Int {
        try {
            if (color != null && !StringUtils.isEmpty(color)) {
                return Color.parseColor(color)
            }
        } catch (ex: IllegalArgumentException) {
        }

        return resources.getColor(R.color.button_darkergray_bg)
    }

    /**
     * Empty text hides the view. A link is added only when text, linkedText and linkUrl are all
     * non-empty and text contains linkedText; otherwise the text is set plainly.
     */
    private fun setTextAndTextToClickableLink(view : TextView, text: String?, linkedText : String?, linkUrl : String?, linkTitle : String?) {
        if (StringUtils.isEmpty(text)) {
            view.visibility = View.GONE
            return
        }

        if (!StringUtils.isEmpty(text)
            && !StringUtils.isEmpty(linkedText)
            && !StringUtils.isEmpty(linkUrl)
            && text!!.contains(linkedText!!)
        ) {
            val spannableString = SpannableString(text)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Link text containing this phrase opens a fixed help page and ignores
                    // linkUrl. Any other link is built from the configured base URL.
                    if (linkedText.contains("info on payment fees here")) {
                        val intent = Intent(activity, WebviewInAppActivity::class.java)
                        intent.putExtra(
                            "TITLE_WEBVIEW_ACTIVITY",
                            linkTitle)
                        intent.putExtra(
                            "phone_broadband_url",
                            "https://help.provider.example/sub-section/32662131418781/32662099911709/payment-options?isWrapper=true"
                        )
                        startActivity(intent)
                    } else {
                        // Example: linkUrl "/billing" and linkedText "billing preference" give
                        // baseUrl +
                        // "/billing?icid=maa_billing%20preference&utm_source=maa&utm_medium=app&utm_campaign=billing%20preference".
                        var url = AppConfig.instance.baseUrl + linkUrl
                        url = url.addUtmParamToUrl(linkedText)
                        // Let Adobe append visitor info to the URL before opening it
                        Identity.appendVisitorInfoForURL(url) {
                            val intent = Intent(activity, WebviewInAppActivity::class.java)
                            intent.putExtra(
                                "TITLE_WEBVIEW_ACTIVITY",
                                linkTitle
                            )
                            intent.putExtra("phone_broadband_url", it)
                            startActivity(intent)
                        }
                    }

                    // Logged on every link tap, whichever page opens; the error popup never
                    // reaches here because it adds no link.
                    when (dialogContent.popupName) {
                        RemoveDirectDebitAlertMessagePopup -> {
                            AnalyticsUtil.trackRemoveDirectDebitAlertMessagePopupButtonClickAction("Info-on-payment-fees")
                        }
                        RemoveDirectDebitSuccessMessagePopup -> {
                            AnalyticsUtil.trackRemoveDirectDebitSuccessMessagePopupButtonClickAction("billing-preference")
                        }
                    }
                }

                // Keeps the current text color and draws the link underlined and fake-bold.
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.isUnderlineText = true
                    textPaint.isFakeBoldText = true
                }
            }
            // Only the first occurrence becomes clickable; for text "See fees here" and linkedText
            // "fees", the span covers indexes 4 to 8.
            val startIndex = text.indexOf(linkedText)
            val endIndex = startIndex + linkedText.length
            spannableString.setSpan(clickableSpan, startIndex, endIndex, 0)
            view.text = spannableString
            view.movementMethod = LinkMovementMethod.getInstance()
        } else {
            view.text = text
        }
    }

    /**
     * Uri.encode percent-encodes the campaign, so a space becomes %20. The parameters are joined
     * with "&" when the URL already has a query and with "?" otherwise.
     */
    private fun String.addUtmParamToUrl(utmCampaign: String): String {
        val campaign = Uri.encode(utmCampaign)
        val utmParams =
            "icid=maa_${campaign}&utm_source=maa&utm_medium=app&utm_campaign=$campaign"
        return if (this.contains("?")) {
            "$this&$utmParams"
        } else {
            "$this?$utmParams"
        }
    }

    private fun setupClickListeners() {
        binding.dialogRemoveDirectDebitContent.btnPositive.setOnClickListener {
            // Dismissing first means the listener runs after the dismiss request and may show the
            // next popup.
            dismiss()
            mListener!!.btnPositiveClicked(dialogContent.ctaButtonList!![0].actionType)
            when (dialogContent.popupName) {
                RemoveDirectDebitAlertMessagePopup -> {
                    AnalyticsUtil.trackRemoveDirectDebitAlertMessagePopupButtonClickAction("yes-remove-direct-debit")
                }
                RemoveDirectDebitSuccessMessagePopup -> {
                    AnalyticsUtil.trackRemoveDirectDebitSuccessMessagePopupButtonClickAction("close")
                }
                GenericErrorMessagePopup -> {
                    AnalyticsUtil.trackRemoveDirectDebitErrorMessagePopupButtonClickAction("retry")
                }
            }
        }
        binding.dialogRemoveDirectDebitContent.btnNegative.setOnClickListener {
            dismiss()
            // Index 1 is read here even for the success popup; its negative button is hidden, so
            // this handler cannot be tapped there.
            mListener!!.btnNegativeClicked(dialogContent.ctaButtonList!![1].actionType)
            when (dialogContent.popupName) {
                RemoveDirectDebitAlertMessagePopup -> {
                    AnalyticsUtil.trackRemoveDirectDebitAlertMessagePopupButtonClickAction("no-keep-it")
                }
                GenericErrorMessagePopup -> {
                    AnalyticsUtil.trackRemoveDirectDebitErrorMessagePopupButtonClickAction("close")
                }
            }
        }
    }


    /**
     * Example: a screen 1080 px wide at 95 gives 1026.0, so the width is 1026 px; the height wraps
     * the content.
     */
    private fun setWidthPercent(dialogFragment: DialogFragment, percentage: Int) {
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        val percentWidth = rect.width() * percent
        dialogFragment.dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
