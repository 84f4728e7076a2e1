/*
 * Adapts a two-level list for an ExpandableListView: each group is a header title string, and its
 * children are the TvChannels list stored in the map under that same title. Group and child ids
 * are their positions, and ids are reported as not stable. Child rows show the title, the channel
 * id and a logo loaded with Picasso, hiding a progress bar once the load ends either way; group
 * rows show the title and an up or down arrow for the expanded state. Rows reuse convertView and
 * are inflated only when none is given.
 */
package com.garvotro.epg.ui.grid.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.model.tvpackage.TvChannels;

import java.util.HashMap;
import java.util.List;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ChannelExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Its order fixes the group positions, and every title in it must be a key in _listDataChild.
     */
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<TvChannels>> _listDataChild;
    private Context _context;

    public ChannelExpandableListAdapter(Context context, List<String> listDataHeader,
                                        HashMap<String, List<TvChannels>> listChildData) {
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this._context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Finds the child list by the group's title; if the title is not a key in the map, get
        // returns null and the chained get throws NullPointerException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The position doubles as the id, which is why hasStableIds returns false.
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final TvChannels channel = (TvChannels) getChild(groupPosition, childPosition);

        // Reuses the recycled row when one is given; otherwise it inflates with no parent, which
        // is why the InflateParams lint warning is suppressed.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_channel_details, null);
        }

        TextView channelTextView = (TextView) convertView.findViewById(R.id.txt_channel_title);
        TextView channelCountTextView = (TextView) convertView.findViewById(R.id.txt_channel_count);

        ImageView icon = (ImageView) convertView.findViewById(R.id.img_channel_icon);
        // progress shown while the channel icon loads
        final ProgressBar progressBar = (ProgressBar) convertView
                .findViewById(R.id.progress_bar_channel_icon);


        // A null or empty title sets an empty string, so a reused row never keeps the previous
        // channel's text.
        if (!TextUtils.isEmpty(channel.getTitle())) {
            channelTextView.setText(channel.getTitle()); // channel title
        } else {
            channelTextView.setText("");
        }


        // The channel id text follows the same rule as the title: empty when missing, so recycled
        // rows are cleared.
        if (!TextUtils.isEmpty(channel.getChannelId())) {
            channelCountTextView.setText(channel.getChannelId()); // channel id
        } else {
            channelCountTextView.setText("");
        }

        // With no image link no load is started, so the progress bar keeps whatever
        // visibility it has.
        if(!TextUtils.isEmpty(channel.getImageLink())) {
            // Picasso loads the logo asynchronously into icon and shows the failure drawable if
            // the load fails.
            RequestCreator logoRequest = Picasso.get().load(channel.getImageLink());
            logoRequest.error(R.drawable.image_failure_alert);
            logoRequest.into(icon, new Callback() {
                @Override
                public void onError(Exception e) {
                    // Both outcomes hide the progress bar; the null check covers row layouts that
                    // lack that view.
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });

        } else {
            // Cancelling matters for recycled rows, since a pending load started for the previous
            // channel could otherwise finish into this icon; clearing the drawable removes the old
            // logo.
            Picasso.get().cancelRequest(icon);
            icon.setImageDrawable(null);
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Has the same precondition as getChild: the group's title must be present in the map.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.add_pack_list_group_view, null);
        }

        TextView groupTextView = (TextView) convertView
                .findViewById(R.id.txt_channel_list_group_title);
        ImageView icon = (ImageView) convertView.findViewById(R.id.img_arrow);

        groupTextView.setText(headerTitle);

        // The arrow is set on every bind, because a reused group view may come from a group in the
        // other state.
        if (isExpanded) {
            icon.setImageResource(R.drawable.ic_arrow_up_small); // group expanded icon
        } else {
            icon.setImageResource(R.drawable.ic_arrow_down_small); // group contracted icon
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }
}
