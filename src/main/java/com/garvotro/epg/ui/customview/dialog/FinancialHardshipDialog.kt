/*
 * Shows a non-cancelable hardship dialog whose title, button label and description come from a
 * HardshipDialogBody. The init block inflates the layout, sizes the window to a share of the
 * screen width and wires both close controls to dismiss. Nothing in construction reads the body,
 * so setUp must be called afterwards to fill the views. setUp marks the first match of the body's
 * link text, phone number and bold text in the description with spans. The two ClickableSpan
 * fields read the body's current values when tapped, opening a web page or the dialer.
 */
package com.garvotro.epg.ui.customview.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.URLUtil

import com.garvotro.epg.R
import com.garvotro.epg.databinding.DialogFinancialHardshipBinding
import com.garvotro.epg.model.hardship.HardshipDialogBody
import com.garvotro.epg.utils.ViewUtil

import config.AppConfig

/**
 * hardshipDialogBody is mutable and read again at click time, so replacing it changes where the
 * links lead, but the shown text only changes after another setUp call.
 */
class FinancialHardshipDialog(context: Context, var hardshipDialogBody: HardshipDialogBody?) :
    Dialog(context) {

    private lateinit var binding: DialogFinancialHardshipBinding
    /**
     * Does nothing when the body is null. Each span covers only the first occurrence, found by
     * indexOf; for example, with description "Call us on 123" and number "123", the number span
     * runs from index 11 to 14.
     */
    fun setUp(str: String = "") {

        hardshipDialogBody?.let {
            binding.btnClose.text = it.ctaText
            binding.tvTitle.text = it.title
            val message = it.description
            val hyperlinkTextDescription = it.hyperlinkText
            val hyperLinkNumber = it.hyperlinkNumber
            val boldText = it.boldText
            val spannableString = SpannableString(message)
            if (message.contains(hyperlinkTextDescription)) {
                spannableString.setSpan(
                    clickableSpanText,
                    message.indexOf(hyperlinkTextDescription),
                    message.indexOf(hyperlinkTextDescription)
                            + hyperlinkTextDescription.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            if (message.contains(hyperLinkNumber)) {
                spannableString.setSpan(
                    clickableSpanNumber,
                    message.indexOf(hyperLinkNumber),
                    message.indexOf(hyperLinkNumber)
                            + hyperLinkNumber.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }

            // Bold styling is a plain StyleSpan, so this text is emphasised but not clickable.
            if (message.contains(boldText)) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    message.indexOf(boldText),
                    message.indexOf(boldText)
                            + boldText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvDescription.text = spannableString
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
            // onClick handlers.
            binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    var clickableSpanText: ClickableSpan? = object : ClickableSpan() {
        override fun onClick(view: View) {
            hardshipDialogBody?.let {
                // hyperlinkUrl is appended to the configured base URL, so the body supplies only
                // the part that follows it.
                val url = AppConfig.getInstance().baseUrl + it.hyperlinkUrl
                // If URLUtil rejects the combined string, the tap does nothing.
                if (!URLUtil.isValidUrl(url)) return
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // If no app can handle the intent, the exception is caught and the tap has no
                // effect.
                try {
                    context.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                }
            }
        }

        // Overrides the default link colour with black, bold, underlined text; the number span
        // below uses the same style.
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = context.resources.getColor(R.color.black)
            textPaint.typeface = Typeface.DEFAULT_BOLD
            textPaint.isUnderlineText = true
        }
    }


    var clickableSpanNumber: ClickableSpan? = object : ClickableSpan() {
        override fun onClick(view: View) {
            hardshipDialogBody?.let {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                val intent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:${it.hyperlinkNumber}"))
                try {
                    context.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                }
            }
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = context.resources.getColor(R.color.black)
            textPaint.typeface = Typeface.DEFAULT_BOLD
            textPaint.isUnderlineText = true

        }
    }


    /**
     * The property initializers above, including both spans, run before this block, so the spans
     * exist by the time setUp attaches them.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not close the dialog; only the two close controls wired
        // below do.
        setCancelable(false)
        binding = DialogFinancialHardshipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On tablets the window is 75% of the screen width and the button shrinks to its content;
        // elsewhere it is 90%, so a 1080 px wide screen gives 972 px.
        val width = if (ViewUtil.isAppRunningOnTablet(context.resources)) {
            val params = binding.btnClose.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.btnClose.layoutParams = params
            (context.resources.displayMetrics.widthPixels * 0.75).toInt()
        } else {
            (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        }
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout(width, height)
        // A transparent window background leaves only the inflated layout's own drawing visible
        // around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.btnClose.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }

    }

}
