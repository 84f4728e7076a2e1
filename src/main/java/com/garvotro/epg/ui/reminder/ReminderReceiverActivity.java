/*
 * Reads the event, bouquet and sub-bouquet ids from the launching intent, records in shared
 * storage that the app is being opened from a reminder, passes the ids to
 * ShareHelper.handleReminderNotification, and then finishes itself.
 */
package com.garvotro.epg.ui.reminder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.utils.ShareHelper;

public class ReminderReceiverActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = this.getIntent();

            if (intent != null) {
                long eventId = intent.getExtras().getLong(Reminders.ID_KEY);
                int bouquetId = intent.getExtras().getInt(Reminders.BOUQUET_ID_KEY);
                int subBouquetId = intent.getExtras().getInt(Reminders.SUB_BOUQUET_ID_KEY);

                // When no MainActivity instance exists, the app was not running, so an extra flag
                // is stored for that case.
                if(MainActivity.get() == null)
                {
                    SampleAppStorage.getInstance(getApplicationContext()).setSynoposisBeingOpenedFromReminderWhenClosed(true);
                }

                SampleAppStorage.getInstance(getApplicationContext()).setOpenningFromReminder(true);
                ShareHelper.handleReminderNotification(this, Long.toString(eventId), bouquetId, subBouquetId);
            }
        } catch (Exception e) {
            // Any failure, including an intent with no extras, is logged and swallowed so that
            // finish() below is still reached.
            Log.e("ReminderReceiverActivity", "Could not open reminder", e);
        }

        finish();
    }

}
