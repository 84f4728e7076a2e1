/*
 * Supplies the 14 day choices for a day picker: "today", "tomorrow", then 12 entries for the
 * following days. The day texts are computed from the device clock when the adapter is created,
 * and again on update. getShortText gives abbreviated labels for picker tabs.
 */
package com.garvotro.epg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvotro.epg.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TabDayAdapter extends BaseAdapter implements ListAdapter {

    private List<String> mDays;

    /**
     * Holds only the 12 days from position 2 onward, so its index is the list position minus 2.
     */
    private List<String> mDayShortText;

    private DateFormat mDayFormat = new SimpleDateFormat("EEEE");

    private DateFormat mMonthDateFormat = new SimpleDateFormat("MMM d");

    private DateFormat mDayShortFormat = new SimpleDateFormat("EE");

    private int mSelectedPos;

    private Context mContext;

    private Calendar mStartCalendar;

    public TabDayAdapter(Context context) {
        mContext = context;

        initDays();
    }

    private void initDays() {
        Calendar cal = Calendar.getInstance();
        // Set to the moment the days were built. Nothing in this class reads it back.
        mStartCalendar = Calendar.getInstance();

        mDays = new ArrayList<String>();
        mDayShortText = new ArrayList<String>();
        mDays.add(mContext.getResources().getString(R.string.today));
        // The calendar is advanced past today and tomorrow without formatting them, because those
        // two rows use fixed strings.
        cal.add(Calendar.DATE, 1);
        mDays.add(mContext.getResources().getString(R.string.tomorrow));
        cal.add(Calendar.DATE, 1);

        String dayText;
        for (int i = 2; i < 14; i++) {
            // Long form: the full weekday name, a comma, then the short month and day of month.
            dayText = getDayText(cal.getTime()) + ", " + getMonthDateText(cal.getTime());
            mDays.add(dayText);

            dayText = mDayShortFormat.format(cal.getTime()) + ", "
                    + getMonthDateText(cal.getTime());
            mDayShortText.add(dayText);

            cal.add(Calendar.DATE, 1);
        }
    }

    private String getDayText(Date date) {
        return mDayFormat.format(date);
    }

    private String getMonthDateText(Date date) {
        return mMonthDateFormat.format(date);
    }

    /**
     * Rebuilds the labels from the current date, so they shift after midnight, then refreshes the
     * list.
     */
    public void update() {
        initDays();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDays.size();
    }

    @Override
    public String getItem(int position) {
        return mDays.get(position);
    }

    public String getShortText(int position) {
        // Positions 0 and 1 reuse the "today" / "tomorrow" strings. Positions 2 to 13 map to
        // mDayShortText[position - 2]. Any larger position is clamped to the last short label, so
        // position 20 returns the text for position 13.
        if (position < 2) {
            return mDays.get(position);
        } else if (position - 2 < mDayShortText.size()) {
            return mDayShortText.get(position - 2);
        } else {
            return mDayShortText.get(mDayShortText.size() - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_dialog_list_item, null,
                    false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.item_title);
        title.setText(mDays.get(position));

        return convertView;
    }

}
