/*
 * Wraps a cursor so it shows only rows whose _id matches a channel number that EPGData knows. The
 * constructor walks all rows once and records, for each visible position, the matching row index
 * of the wrapped cursor. getCount and moveToPosition then answer from that map.
 */
package com.garvotro.epg.utils;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Channel;

import java.util.HashMap;
import java.util.Map;

/**
 * Cursor wrapper that only exposes the rows whose channel is known to {@link EPGData}.
 */
public class FavouriteCursorWrapper extends CursorWrapper {

    /**
     * Keys are visible positions 0 to mFilteredCount-1; values are the underlying row indexes in
     * ascending order.
     */
    private Map<Integer, Integer> mPositionMap;
    /**
     * Returned by getCount. If EPGData throws NoDataException midway, it covers only the rows
     * mapped before that.
     */
    private int mFilteredCount;

    public FavouriteCursorWrapper(Cursor cursor) {
        super(cursor);
        try {
            mPositionMap = new HashMap<Integer, Integer>();
            int cursorPosition = 0;
            int filteredPosition = 0;
            // Set after a skipped row. Both branches still map every known row, so rows A,
            // unknown, C give 0 to 0 and 1 to 2.
            boolean isValidPosition = false;

            if (cursor.moveToFirst()) {
                do { // Loop around until we run past the end of the cursor
                    int channelId = getInt(getColumnIndex("_id"));
                    Channel channel = EPGData.getInstance().getChannelByNumber(channelId);
                    if (isValidPosition) {
                        if (channel != null) {
                            mPositionMap.put(filteredPosition++, cursorPosition);
                            mFilteredCount++;

                            isValidPosition = false;
                        }
                        cursorPosition++;
                    } else {
                        if (channel == null) {
                            isValidPosition = true;
                            cursorPosition++;
                            continue;
                        } else {
                            mPositionMap.put(filteredPosition++, cursorPosition++);
                            mFilteredCount++;
                        }
                    }

                } while (cursor.moveToNext());
            }
        } catch (EPGData.NoDataException e) {
            // channel data not available, keep what has been mapped so far
        }
    }

    @Override
    public int getCount() {
        return mFilteredCount;
    }

    @Override
    public boolean moveToPosition(int position) {
        if (mPositionMap != null) {
            Integer cursorPosition = mPositionMap.get(position);
            if (cursorPosition == null) {
                // An unmapped position moves to before the first row if negative and after the
                // last row otherwise, so the call returns false without exposing a hidden row.
                return super.moveToPosition(position < 0 ? -1 : super.getCount());
            }
            return super.moveToPosition(cursorPosition);
        } else {
            return super.moveToPosition(position);
        }
    }
}
