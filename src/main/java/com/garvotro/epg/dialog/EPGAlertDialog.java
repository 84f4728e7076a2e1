/*
 * Builds a title-less alert dialog in the shared dialog style, choosing a tablet or phone layout
 * and filling its title and text from strings or resource IDs. After construction, callers can
 * show or hide a close button that cancels the dialog, and can wire up to two action buttons by
 * code. Each view lookup runs against whichever layout was inflated, so both layouts must hold the
 * same view IDs.
 */
package com.garvotro.epg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.utils.ViewUtil;

public class EPGAlertDialog extends Dialog {

	public EPGAlertDialog(Context context, String title, String text) {
		super(context, R.style.garvotroDialog);		

		// The no-title feature has to be requested before setContentView, because the window
		// rejects feature requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		int dialogContentId;
		
		if (ViewUtil.isTablet(context)) {
			dialogContentId = R.layout.tab_custom_alert_dialog;
		} else {
			dialogContentId = R.layout.custom_alert_dialog;
		}
		
		setContentView(dialogContentId);		

		TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
		TextView dialogText = (TextView) findViewById(R.id.dialog_text);

		dialogTitle.setText(title);
		dialogText.setText(text);
	}

	public EPGAlertDialog(Context context, int titleId, int textId) {
		// Resolves both resource IDs to strings and delegates, so the layout choice and text
		// filling live in one constructor.
		this(context, context.getResources().getString(titleId), context.getResources().getString(textId));
	}

	public void setDisplayDialogClose(boolean hasCloseButton) {
		
		Button dialogClose = (Button) findViewById(R.id.dialog_button_close);
		
		if (hasCloseButton) {
						
			dialogClose.setVisibility(View.VISIBLE);
			dialogClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// cancel rather than dismiss, so any cancel listener set on the dialog also
					// fires.
					EPGAlertDialog.this.cancel();					
				}
			});
						
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
			// when the close button is off.
			dialogClose.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setButton(int buttonCode, String name, View.OnClickListener listener) {

		Button btn = null;

		// Code 0 maps to the first button, used as the layout shows it; code 1 maps to the second
		// button, which is made visible here; any other code returns without changing anything.
		if (buttonCode == 0) {

			btn = (Button) findViewById(R.id.dialog_button_1);

		} else if (buttonCode == 1) {

			btn = (Button) findViewById(R.id.dialog_button_2);
			btn.setVisibility(View.VISIBLE);
		} else {

			return;
		}

		btn.setText(name);
		btn.setOnClickListener(listener);
	}

	public void setButton(int buttonCode, int name, View.OnClickListener listener) {

		// Resolves the label resource and delegates, so the button-code rules are the same for
		// both overloads.
		setButton(buttonCode, getContext().getResources().getString(name), listener);
	}

}
