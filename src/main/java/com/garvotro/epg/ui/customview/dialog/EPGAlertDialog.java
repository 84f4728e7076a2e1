/*
 * Builds a dialog with no window title from dialog_custom_alert, filling its title strip and
 * message text; constructors taking resource ids resolve the strings and delegate to the String
 * constructor. After construction, callers reveal and wire optional parts: positive or negative
 * buttons picked by index, a button below the negative one, extra text and a title decoration
 * image. Each setter looks its view up by id and makes it visible, which works only because the
 * constructor has already set the content view.
 */
package com.garvotro.epg.ui.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.epg.R;

/**
 * Class that represents the custom alert dialog of the platform
 * 
 */
public class EPGAlertDialog extends Dialog {

	/**
	 * The title must not be null because isEmpty is called on it; an empty title hides the whole
	 * title background strip, not just the text.
	 */
	public EPGAlertDialog(Context context, String title, String message) {
		super(context, R.style.DialogFragment);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom_alert);
        TextView text = (TextView) findViewById(R.id.textViewTitle);
        LinearLayout bg = (LinearLayout)findViewById(R.id.bg_title);
        TextView desc = (TextView) findViewById(R.id.textViewContent);

        if (title.isEmpty())
        	bg.setVisibility(View.GONE);
        else text.setText(title);

        // A null message hides the content view, so title-only dialogs show no empty body.
        if (message != null)
        	desc.setText(message);
        else desc.setVisibility(View.GONE);

	}

	/**
	 * Passes a null message, so this form always shows a title with no body text.
	 */
	public EPGAlertDialog(Context context, int title) {
		this(context, context.getResources().getString(title), null);
	}

	public EPGAlertDialog(Context context, int title, int message) {
		this(context, context.getResources().getString(title), context
			.getResources().getString(message));

	}

	public EPGAlertDialog(Context context, int title, String message) {
		this(context, context.getResources().getString(title), message);
	}

	public void setButton(int which, int text, View.OnClickListener listener) {
		setButton(which, getContext().getResources().getString(text), listener);
	}

	/**
	 * @param which 0 for the positive button, 1 for the negative button
	 */
	public void setButton(int which, String text, View.OnClickListener listener) {
		// Any index other than 0 or 1 returns without changing anything, so the text and listener
		// are silently dropped.
		TextView button;
		if (which == 0) {
			button = (TextView) findViewById(R.id.buttonPositive);
			button.setVisibility(View.VISIBLE);
		} else if (which == 1) {
			button = (TextView) findViewById(R.id.buttonNegative);
			button.setVisibility(View.VISIBLE);
		} else {
			return;
		}
		button.setText(text);
		button.setOnClickListener(listener);
	}

	/**
	 * Indexes match setButton: 0 restyles the positive button, 1 the negative one, others do
	 * nothing.
	 */
	public void setButtonDrawable(int which, int drawable) {
		if (which == 0) {
			TextView view = (TextView) findViewById(R.id.buttonPositive);
			view.setBackgroundResource(drawable);
		} else if (which == 1) {
			TextView view = (TextView) findViewById(R.id.buttonNegative);
			view.setBackgroundResource(drawable);
		}
	}

	public void setButtonNegativeBelow(int text, View.OnClickListener listener) {
		setButtonNegativeBelow(getContext().getResources().getString(text),
			listener);
	}

	/**
	 * Shows the separate button under the negative one; it is independent of the which index used
	 * by setButton.
	 */
	public void setButtonNegativeBelow(String text, View.OnClickListener listener) {
		TextView button = (TextView) findViewById(R.id.buttonNegativeBelow);
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(listener);
	}

	public void setExtraContent(int rid) {
		setExtraContent(getContext().getResources().getString(rid));
	}

	/**
	 * Reveals the extra text view, hidden until this is called, then sets its text.
	 */
	public void setExtraContent(String message) {
		((TextView) findViewById(R.id.textViewContentExtra))
			.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.textViewContentExtra)).setText(message);
	}

	/**
	 * Shows the decoration image next to the title and sets it from a drawable resource.
	 */
	public void setTitleDecoration(int rid) {
		((ImageView) findViewById(R.id.imageViewTitleDecoration))
			.setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.imageViewTitleDecoration))
			.setImageResource(rid);
	}
}
