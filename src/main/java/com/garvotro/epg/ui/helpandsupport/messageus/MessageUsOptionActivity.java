/*
 * Shows the message-us option menu as its own activity, reusing the popup's layout with a single
 * mark-as-resolved entry. Picking that entry asks EvdeDex to resolve the conversation and then
 * finishes. The visible cross button and the hidden cross button both just finish.
 */
package com.garvotro.epg.ui.helpandsupport.messageus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvotro.epg.R;
import com.evdedex.messaging.sdk.api.EvdeDex;

import java.util.ArrayList;

public class MessageUsOptionActivity extends Activity implements AdapterView.OnItemClickListener
{
    private ArrayAdapter<String> mSearchListAdapter;
    /**
     * Used both as the adapter's data and, in onItemClick, to turn a tapped item back into its
     * index.
     */
    private ArrayList<String> optionsToSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_us_option_menu);
        ListView listViewItems = (ListView) findViewById(R.id.listView);
        ImageView crossButton = (ImageView) findViewById(R.id.img_cross_button);
        listViewItems.setOnItemClickListener(this);
        optionsToSelect = new ArrayList<String>();
        optionsToSelect.add(getResources().getString(R.string.mark_as_resolved_text));
        mSearchListAdapter = new ArrayAdapter<String>(this, R.layout.single_list_item, R.id.list_item_text, optionsToSelect);
        listViewItems.setAdapter(mSearchListAdapter);
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A second close target in the same layout, which also finishes without resolving.
        ImageView hiddenCrossButton = (ImageView) findViewById(R.id.hidden_cross_button);
        hiddenCrossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id)
    {
        // Finds the tapped item's text in optionsToSelect by equality, so with one entry the index
        // is 0. If two entries had the same text, indexOf would return the first one.
        int index = optionsToSelect.indexOf(l.getAdapter().getItem(position));

        // Only index 0 is handled; any other index does nothing and leaves the activity open.
        switch (index)
        {
            case 0:
                EvdeDex.resolveConversation();
                finish();
                break;
        }
    }
}
