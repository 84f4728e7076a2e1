/*
 * Builds a dialog with no window title from dialog_custom_list, showing a title, a cancel button
 * and a list of EPGListItem entries. Items are rendered by EPGListDialogAdapter using the row
 * layout each subclass passes in, which must contain a textViewItem view. Per-item enabled flags
 * drive both the row text appearance and whether the list lets that row be clicked. Callers attach
 * the item click and cancel listeners after construction.
 */
package com.garvotro.epg.ui.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.epg.R;

/**
 * Custom select dialog
 * 
 */
public abstract class EPGListDialog extends Dialog {
	/**
	 * Kept so setOnItemClickListener can reach the list after construction.
	 */
	protected ListView mListView;

	/**
	 * textArray must not be null, since its length is read to choose the list height; for example,
	 * three items make the list wrap its content.
	 */
	public EPGListDialog(Context context, int title, EPGListItem[] textArray,
			int layoutId) {
		super(context, R.style.DialogFragment);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom_list);
		((TextView) findViewById(R.id.textViewTitle)).setText(title);
		((TextView) findViewById(R.id.buttonCancel)).setText(R.string.cancel);

		ListView listOptions = (ListView) findViewById(R.id.listOptions);
		// Short lists wrap their content instead of using the layout's height
		if (textArray.length < 4)
			listOptions.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A transparent cache hint and no divider let the rows draw over the dialog background
		// without separators.
		listOptions.setCacheColorHint(Color.TRANSPARENT);
		listOptions.setDivider(null);
		listOptions.setAdapter(new EPGListDialogAdapter(getContext(), layoutId,
			textArray));

		this.mListView = listOptions;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mListView.setOnItemClickListener(listener);
	}

	/**
	 * The cancel button has no listener until this is called, so it does not dismiss the dialog on
	 * its own.
	 */
	public void setDismissListener(View.OnClickListener listener) {
		((TextView) findViewById(R.id.buttonCancel)).setOnClickListener(listener);
	}

	public void setTextContent(int resId) {
		((TextView) findViewById(R.id.textViewContent)).setText(getContext()
			.getString(resId));
	}

	public void setExtraContent(int rid) {
		setExtraContent(getContext().getResources().getString(rid));
	}

	public void setExtraContent(String message) {
		((TextView) findViewById(R.id.textViewContentExtra))
			.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.textViewContentExtra)).setText(message);
	}

	/**
	 * One row's text and enabled flag; the one-argument constructor makes the item enabled.
	 */
	public static class EPGListItem {
		private CharSequence mText;
		private boolean mEnabled;

		public EPGListItem(CharSequence text) {
			this(text, true);
		}

		public EPGListItem(CharSequence text, boolean enabled) {
			mText = text;
			mEnabled = enabled;
		}

		public CharSequence getText() {
			return mText;
		}

		public void setText(CharSequence text) {
			this.mText = text;
		}

		public boolean isEnabled() {
			return mEnabled;
		}

		public void setEnabled(boolean enabled) {
			mEnabled = enabled;
		}
	}

	/**
	 * Inner class so it is tied to the dialog instance; the row layout given here is inflated for
	 * each new row.
	 */
	public class EPGListDialogAdapter extends ArrayAdapter<EPGListItem> {
		private final LayoutInflater mInflater;
		private int mLayout;

		public EPGListDialogAdapter(Context context, int layout,
				EPGListItem[] objects) {
			super(context, layout, objects);
			mInflater = LayoutInflater.from(context);
			mLayout = layout;
		}

		public class Holder {
			TextView mTextView;
		}

		/**
		 * Returning false makes the ListView ask isEnabled per position instead of treating every
		 * row as clickable.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		/**
		 * Recycled rows reuse the Holder stored in their tag, avoiding a fresh findViewById for
		 * each bind.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(mLayout, parent, false);
				holder = new Holder();
				holder.mTextView = (TextView) convertView
					.findViewById(R.id.textViewItem);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			EPGListItem item = getItem(position);
			holder.mTextView.setText(item.getText());
			// Disabled items also get their text view disabled, so the layout can style them
			// differently.
			holder.mTextView.setEnabled(item.isEnabled());
			return convertView;
		}

		/**
		 * Clicks on items whose enabled flag is false are ignored by the ListView.
		 */
		@Override
		public boolean isEnabled(int position) {
			return getItem(position).isEnabled();
		}
	}
}
