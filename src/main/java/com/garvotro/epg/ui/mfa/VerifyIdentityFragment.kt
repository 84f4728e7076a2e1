/*
 * Runs a two-stage SMS code check for the host activity, which must implement
 * MFACScreenClickInterface or attaching fails. It first shows an intermediate screen with a
 * send-code button, then switches the same views to a code entry screen with submit, resend and a
 * countdown. Requests go through the presenter passed to setPresent; if none is set, every request
 * is silently skipped. Two attempt counters choose which screen the submit button acts on and when
 * errorScreen(true) replaces inline errors. The current analytics screen name prefixes every
 * button-click event.
 */
package com.garvotro.epg.ui.mfa

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.garvotro.epg.R
import com.garvotro.epg.databinding.FragmentVerifyYourIdentityBinding
import com.garvotro.epg.ui.home.NavigationUtil
import com.garvotro.epg.utils.AnalyticsUtil
import java.util.HashMap

/**
 * The fragment itself is the submit button's listener, and the button is turned on or off by
 * attaching or removing that listener.
 */
class VerifyIdentityFragment : Fragment(), View.OnClickListener{
	
	private var _binding: FragmentVerifyYourIdentityBinding? = null
	private var mfaPresenter: InitializeMfaPresenter<*>? = null
	private var listner: MFACScreenClickInterface? = null
	/**
	 * Raised before each generate request and sent as its attempt string. Zero means the code
	 * entry screen has not been shown yet.
	 */
	var otpGenAttemptCount = 0
	var validateOtpAttemptCount = 0
	/**
	 * Only assigned inside callTimer, so onDestroyView checks whether it was initialized before
	 * cancelling it.
	 */
	lateinit var timer: CountDownTimer
	/**
	 * Set by intermiddiateScreen during setupUi, so it is filled before any click listener can
	 * fire analyticsButtonClick.
	 */
	lateinit var analtyicsScreen: String
	var maskedNumber: String? = ""
	
	/**
	 * Nullable so that onDestroy can drop it. spannableString dereferences it with !!, so that
	 * method must run before onDestroy.
	 */
	var clickableSpan: ClickableSpan? = object : ClickableSpan() {
		// click event
		override fun onClick(widget: View) {
			analyticsButtonClick("chat with us")
			NavigationUtil.handleInternalActivityNavigation("24", requireActivity())
			requireActivity().finish()
		}
		
		// change setting of text like color, font type and underline
		override fun updateDrawState(ds: TextPaint) {
			ds.color = resources.getColor(R.color.black)
			ds.typeface = Typeface.DEFAULT_BOLD
			ds.isUnderlineText = true
		}
	}
	/**
	 * View model factories get no creation extras from this fragment, such as its arguments.
	 */
	override val defaultViewModelCreationExtras: CreationExtras
		get() = CreationExtras.Empty
	
	// This property is only valid between onCreateView and onDestroyView.
	private val binding get() =  _binding!!
	
	companion object {
		@JvmStatic
		fun newInstance(args:Bundle) =
			VerifyIdentityFragment().apply {
				arguments = args
			}
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is MFACScreenClickInterface) {
			listner = context
		} else {
			// The exception message is only the context's string form.
			throw RuntimeException(context.toString())
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		
		// Inflate the layout for this fragment
		_binding = FragmentVerifyYourIdentityBinding.inflate(inflater, container, false)
		setupUi()
		val view = binding.root
		return view
	}
	
	private fun callGanerateOtpApi(){
		// Pre-increment, so the first send passes "1", and a later resend passes "2".
		mfaPresenter?.callOtpGenerate((++otpGenAttemptCount).toString())
	}
	
	private fun callValidateOtpApi(code: String){
		mfaPresenter?.callValidateOtp((++validateOtpAttemptCount).toString(), code)
	}
	
	private fun setupUi() {
		// Falls back to "" when the key is missing, but is null when there are no arguments at
		// all.
		maskedNumber = arguments?.getString("maskedContactNumber", "")
		binding.btnCancel.setOnClickListener {
			analyticsButtonClick(binding.btnCancel.text.toString())
			requireActivity().finish()
		}
		binding.tvResentOtp.setOnClickListener {
			analyticsButtonClick(binding.tvResentOtp.text.toString())
			callGanerateOtpApi()
		}
		binding.etCode.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				
			}
			
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
				
			}
			
			// An empty field greys out submit and removes its listener. Any text, or a null
			// sequence, re-enables it.
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				if(s != null && s.isEmpty()){
					binding.btnSubmit.background = requireContext().getDrawable(R.drawable.bg_rounded_full_gray)
					binding.btnSubmit.setTextColor(requireContext().resources.getColor(R.color.black2))
					binding.btnSubmit.setOnClickListener (null)
				}else{
					binding.btnSubmit.background = requireContext().getDrawable(R.drawable.orange_rounded)
					binding.btnSubmit.setTextColor(requireContext().resources.getColor(R.color.white))
					binding.btnSubmit.setOnClickListener (this@VerifyIdentityFragment)
				}
				// Padding is set again because assigning a background drawable can replace the
				// view's padding.
				binding.btnSubmit.setPadding(0, resources.getDimensionPixelOffset(R.dimen.view_padding_10dp), 0, resources.getDimensionPixelOffset(R.dimen.view_padding_10dp))
			}
		})
		spannableString()
		intermiddiateScreen()
	}
	
	private fun spannableString() {
		val text = getString(R.string.desc_phone_number_is_incorrect)
		
		// If the string resource lacks the phrase, indexOf returns -1 and setSpan will throw. 13
		// is the length of "chat with us.", so a phrase at index 40 gives the span 40 to 53.
		val spanStart = text.indexOf("chat with us.")
		val spanEnd = text.indexOf("chat with us.") + 13
		val ss = SpannableString(text)
		ss.setSpan(
			clickableSpan!!, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
		binding.tvCall.text = ss
		// Taps on the ClickableSpan are only delivered with LinkMovementMethod set.
		binding.tvCall.movementMethod = LinkMovementMethod.getInstance()
	}

	override fun onDestroyView() {
		if(this::timer.isInitialized)
		timer.cancel()
		// The presenter is detached and dropped together with the binding, so it can no longer act
		// on this fragment's views.
		mfaPresenter?.let{presenter -> presenter?.onDetach()}
		_binding = null
		mfaPresenter = null
		super.onDestroyView()
	}
	
	override fun onDestroy() {
		clickableSpan = null
		super.onDestroy()
	}
	
	override fun onDetach() {
		super.onDetach()
		listner = null
	}
	
	override fun onResume() {
		super.onResume()
	}
	
	override fun onClick(v: View?) {
		v?:return
		when(v.id) {
			R.id.btn_submit -> {
				analyticsButtonClick(binding.btnSubmit.text.toString())
				// While no code has been generated, submit sends the first code and switches to
				// the entry layout. After that, submit validates the typed code.
				if(otpGenAttemptCount == 0) {
					callGanerateOtpApi()
					nextVerifyScreenEnable()
				}else{
					// Any earlier inline error is cleared before each new validation request.
					binding.tvErrorMessage.visibility = View.GONE
					binding.etCode.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded_dark_gray_inner_white)
					callValidateOtpApi(binding.etCode.text.toString())
				}
			}
		}
	}
	
	fun errorOnField() {
		// The first two failed validations show the inline error. Once the third attempt has been
		// counted, the host's error screen is shown instead.
		if(validateOtpAttemptCount<3) {
			analyticsButtonClick(binding.tvErrorMessage.text.toString())
			binding.tvErrorMessage.visibility = View.VISIBLE
			binding.etCode.background = ContextCompat.getDrawable(requireContext(), R.drawable.bcg_rounded_red_inner_white)
		}else{
			listner?.errorScreen(true)
		}
	}
	
	fun errorForOtpGenerate() {
		// Only a generate failure reported while the count is exactly 2 reaches the error screen;
		// at any other count it changes nothing.
		if(otpGenAttemptCount == 2){
			listner?.errorScreen(true)
		}
	}
	
	fun callTimer(){
		// Count 1, the first send, shows no timer. Count 2 runs a 60000 ms countdown ticking each
		// 1000 ms. At 3 or more, static text is shown and the resend link stays hidden, so no
		// further resends are offered.
		if(otpGenAttemptCount==1){}
		else {
			binding.tvResentOtp.visibility = View.GONE
			binding.tvTimer.visibility = View.VISIBLE
			if (otpGenAttemptCount<3) {
				timer = object : 	CountDownTimer((60*1000).toLong(), 1000) {
					// Every second the remaining seconds are shown
					override fun onTick(millisUntilFinished: Long) {
						// Integer division gives whole seconds, so 59400 ms left shows 59.
						binding.tvTimer.setText(
							Html.fromHtml(
								"<b>SMS code resent.</b> Resend a code in <b>" + millisUntilFinished / 1000 + "</b> second"
							)
						)
					}
					
					// once the count down is finished
					// the timer is hidden and resending is offered again
					override fun onFinish() {
						binding.tvTimer.visibility = View.GONE
						binding.tvResentOtp.visibility = View.VISIBLE
					}
				}.start()
			} else {
				binding.tvTimer.setText(
					Html.fromHtml(
						"<b>SMS code resent.</b>"
					)
				)
			}
		}
	}
	
	fun otpGeneratedSuccessfully(){
		callTimer()
	}
	
	fun intermiddiateScreen(){
		analtyicsScreen = "mfa-identity-verification-intermediate"
		AnalyticsUtil.analytics(false, analtyicsScreen, null)
		// Converts 30 dp to pixels, so a density of 2.0 gives 60.
		val marginTop = Math.round(30 * resources.displayMetrics.density)
		binding.tvEnterSmsCode.text = resources.getString(R.string.two_factor_auth)
		// The new params replace the view's existing layout params outright, keeping only the top
		// margin.
		val params: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, // This is the width of the view
			ViewGroup.LayoutParams.WRAP_CONTENT, // This is the height of the view
		)
		params.setMargins(0, marginTop, 0, 0)
		binding.tvDescCodeSent.layoutParams = params
		// The masked number is concatenated into HTML unescaped and rendered bold.
		binding.tvDescCodeSent.text = Html.fromHtml(getString(R.string.desc_sms_code_sent2) + " <b>" + maskedNumber + "</b>")
		binding.etCode.visibility = View.GONE
		binding.tvResentOtp.visibility = View.GONE
		// No code is needed on this screen, so the send button starts out enabled.
		binding.btnSubmit.background = requireContext().getDrawable(R.drawable.orange_rounded)
		binding.btnSubmit.setTextColor(requireContext().resources.getColor(R.color.white))
		binding.btnSubmit.text = resources.getString(R.string.send_code)
		binding.btnSubmit.setOnClickListener (this@VerifyIdentityFragment)
		
		binding.llVerifyYourIdentity.setPadding(resources.getDimensionPixelOffset(R.dimen.layout_intermidiate_left_right_padding_verify_identity), resources.getDimensionPixelOffset(R.dimen.layout_top_bottom_padding_verify_identity), resources.getDimensionPixelOffset(R.dimen.layout_intermidiate_left_right_padding_verify_identity), resources.getDimensionPixelOffset(R.dimen.layout_top_bottom_padding_verify_identity))
	}
	
	fun nextVerifyScreenEnable(){
		analtyicsScreen = "mfa-identity-verification"
		AnalyticsUtil.analytics(false, analtyicsScreen, null)
		val marginTop = Math.round(15 * resources.displayMetrics.density)
		binding.tvEnterSmsCode.text = resources.getString(R.string.enter_sms_code)
		val params: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, // This is the width of the view
			ViewGroup.LayoutParams.WRAP_CONTENT, // This is the height of the view
		)
		params.setMargins(0, marginTop, 0, 0)
		binding.tvDescCodeSent.layoutParams = params
		binding.tvDescCodeSent.text = Html.fromHtml(getString(R.string.desc_sms_code_sent) + " <b>" + maskedNumber + "</b>")
		binding.etCode.visibility = View.VISIBLE
		binding.tvResentOtp.visibility = View.VISIBLE
		binding.btnSubmit.background = requireContext().getDrawable(R.drawable.bg_rounded_full_gray)
		binding.btnSubmit.setTextColor(requireContext().resources.getColor(R.color.black2))
		// Submit stays disabled until the text watcher sees input in the code field.
		binding.btnSubmit.setOnClickListener (null)
		binding.btnSubmit.text = resources.getString(R.string.submit)
		binding.btnSubmit.setPadding(0, resources.getDimensionPixelOffset(R.dimen.view_padding_10dp), 0, resources.getDimensionPixelOffset(R.dimen.view_padding_10dp))
		binding.llVerifyYourIdentity.setPadding(resources.getDimensionPixelOffset(R.dimen.layout_left_padding_verify_identity), resources.getDimensionPixelOffset(R.dimen.layout_top_bottom_padding_verify_identity), resources.getDimensionPixelOffset(R.dimen.layout_left_padding_verify_identity), resources.getDimensionPixelOffset(R.dimen.layout_top_bottom_padding_verify_identity))
		// Sends a focus event so accessibility services announce the new screen.
		binding.tvVerify.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
	}
	
	fun analyticsButtonClick(strButton: String) {
		// The screen name and button text joined by a colon, for example
		// "mfa-identity-verification:Submit".
		val linkName = analtyicsScreen + ":" + strButton
		val screenName = analtyicsScreen
		AnalyticsUtil.analytics(true, linkName, HashMap<String, String>().apply {
			this["linkName"] = linkName
			this["screenname"] = screenName
		})
	}
	
	/**
	 * Must be called before any send or submit click. onDestroyView clears the reference, so it
	 * needs setting again for a new view.
	 */
	fun setPresent(presenter: InitializeMfaPresenter<*>){
		mfaPresenter = presenter
	}
}
