/*
 * Binds a cursor of favourite channels to list rows. Each row's "_id" column holds a channel
 * number, and that number is resolved through EPGData to get the channel's icon and name. getItem
 * returns the resolved Channel rather than the cursor row.
 */
package com.garvotro.epg.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.utils.ImageUtil;

public class FavouritesAdapter extends CursorAdapter {

	private ImageUtil		mImageUtil;
	private Context			mContext;

	public FavouritesAdapter(Context context, ImageUtil imageUtil, Cursor c) {
		super(context, c);
		mContext = context;
		mImageUtil = imageUtil;
	}

	@Override
	public Object getItem(int pos) {
		// Returns null when channel data is not loaded, so callers must handle a null item.
		Channel her = null;
		try {
			Cursor  cursor = (Cursor) super.getItem(pos);
			int channelNum = cursor.getInt(cursor.getColumnIndex("_id"));
			her = EPGData.getInstance().getChannelByNumber(channelNum);				
		} catch (EPGData.NoDataException e) {
		}
		return her;
	}	
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView icon = (ImageView) view.findViewById(R.id.channel_icon);
		TextView name = (TextView) view.findViewById(R.id.channel_name);
		int channelNumber = cursor.getInt(cursor.getColumnIndex("_id"));
		// If channel data is not loaded, the placeholder icon and an empty name are shown, so a
		// recycled row does not keep its previous content.
		try {			
			Channel channel = EPGData.getInstance().getChannelByNumber(channelNumber);
			Drawable drawable = mImageUtil.getChannelIcon(icon, channel);
			icon.setImageDrawable(drawable);
			name.setText(channel.getChannelName());
		} catch (EPGData.NoDataException e) {
			icon.setImageResource(R.drawable.channel_icon_placeholder);
			name.setText("");
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated with no parent, so the row's root layout params come from the list when it is
		// added.
		View view = LayoutInflater.from(mContext).inflate(R.layout.channel_list_item, null);
		return view;
	}

}
