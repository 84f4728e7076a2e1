/*
 * Lists program events, one row per Event, showing the start time, title and episode title. A row
 * also shows the channel icon when the adapter was created with showChannelIcon. An event whose
 * scheduled start is already past shows the "now / on" strings instead of a clock time. The header
 * date index and text are only stored for callers.
 */
package com.garvotro.epg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.utils.ImageUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BrowseProgramsAdapter extends BaseAdapter implements ListAdapter {

    /**
     * Holds the caller's list itself, not a copy, so addItem changes that list too.
     */
    private List<Event> mItems;

    private ImageUtil mImageUtil;

    private Context mContext;

    private boolean mShowChannelIcon;

    private int mHeaderDateIndex;

    private String mHeaderDate;

    /**
     * The 12-hour "hh:mm" clock is paired with the separate AM/PM marker format below. For
     * example, a 14:05 start shows "02:05" next to the marker "PM" in an English locale.
     */
    private DateFormat mTimeFormat = new SimpleDateFormat("hh:mm");

    private DateFormat mAmPmFormat = new SimpleDateFormat("a");

    public BrowseProgramsAdapter(Context context, ImageUtil imageUtil, List<Event> items,
            boolean showChannelIcon) {
        mContext = context;
        mImageUtil = imageUtil;
        mItems = items;
        mShowChannelIcon = showChannelIcon;
    }

    public void updateList(List<Event> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void addItem(Event event) {
        // Does not call notifyDataSetChanged, so callers must do that after adding.
        mItems.add(event);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot identify events.
        return 0;
    }

    private String getTime(Date date) {
        return mTimeFormat.format(date);
    }

    private String getAmPm(Date date) {
        return mAmPmFormat.format(date);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.program_list_item, null,
                    false);
        }

        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView amPm = (TextView) convertView.findViewById(R.id.am_pm);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView episode = (TextView) convertView.findViewById(R.id.episode);
        Event event = mItems.get(position);

        // Check if event is ongoing
        String timeStr = null;
        String ampmStr = null;
        long curTime = System.currentTimeMillis();
        long startTime = event.getScheduledDate().getTimeInMillis();
        // The comparison is strict, so an event starting at exactly the current millisecond still
        // shows its clock time.
        if (startTime < curTime) {
            // Ongoing
            timeStr = mContext.getResources().getString(R.string.program_now);
            ampmStr = mContext.getResources().getString(R.string.program_on);
        } else {
            timeStr = getTime(event.getScheduledDate().getTime());
            ampmStr = getAmPm(event.getScheduledDate().getTime());
        }
        time.setText(timeStr);
        amPm.setText(ampmStr);
        title.setText(event.getProgramTitle());
        episode.setText(event.getEpisodeTitle());

        // When the flag is off, the arrow and icon are left as the layout sets them. Only the icon
        // mode changes their visibility.
        if (mShowChannelIcon) {
            // When channel icons are needed, show that, disable arrow indicator
            ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow_indicator);
            arrow.setVisibility(View.GONE);
            ImageView imgView = (ImageView) convertView.findViewById(R.id.channel_icon);

            long chanid = event.getChannelId();
            try {
                // The event's long channel id is narrowed to int for the lookup.
                Channel channel = EPGData.getInstance().getChannel((int) chanid);
                Drawable drawable = mImageUtil.getChannelIcon(imgView, channel);
                // A missing drawable falls back to the placeholder, as does missing channel
                // data.
                if (drawable != null) {
                    imgView.setImageDrawable(drawable);
                } else {
                    imgView.setImageResource(R.drawable.channel_icon_placeholder);
                }
            } catch (EPGData.NoDataException e) {
                imgView.setImageResource(R.drawable.channel_icon_placeholder);
            }

            imgView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Stored only for callers; nothing in this adapter reads the header index or date.
     */
    public void setHeaderDateIndex(int mHeaderDateIndex) {
        this.mHeaderDateIndex = mHeaderDateIndex;
    }

    public int getHeaderDateIndex() {
        return mHeaderDateIndex;
    }

    public void setHeaderDate(String mHeaderDate) {
        this.mHeaderDate = mHeaderDate;
    }

    public String getHeaderDate() {
        return mHeaderDate;
    }

}
