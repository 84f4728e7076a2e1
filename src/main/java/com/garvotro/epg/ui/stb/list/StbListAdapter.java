/*
 * Adapts a list of set-top boxes to RecyclerView rows. Each row shows the box's nickname, the row
 * whose smart card number matches the stored STB id is marked as default, and row taps are
 * forwarded to a listener.
 */
package com.garvotro.epg.ui.stb.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.stb.StbRetrieved;

import java.util.List;

public class StbListAdapter extends RecyclerView.Adapter<STBViewHolder> {

    private Context context;
    /**
     * The list is held by reference, so the owner can change it in place and then call
     * notifyDataSetChanged.
     */
    private List<StbRetrieved> list;
    private STBListClickListener clickListener;

    public StbListAdapter(List<StbRetrieved> list, Context context, STBListClickListener clickListener) {
        this.context = context;
        this.list = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(STBViewHolder holder, int position) {
        StbRetrieved item = list.get(position);
        holder.txtName.setText(item.getDeviceNickname());
        // The match ignores case, so a stored id of "abc" marks a row whose smart card number is
        // "ABC". An empty stored id marks no row.
        if (SampleAppStorage.getInstance(context).getStbId().equalsIgnoreCase("")) {
            holder.txtDefault.setText("");
        } else if (SampleAppStorage.getInstance(context).getStbId().equalsIgnoreCase(item.getSmartCardNumber())) {
            holder.txtDefault.setText(R.string.stb_default_text);
        } else {
            holder.txtDefault.setText("");
        }
        holder.root.setTag(item.getSmartCardNumber());
        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.stbItemClick(item);
            }
        });

    }

    @Override
    public STBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new STBViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stb_view, parent, false));
    }

    public interface STBListClickListener {
        void stbItemClick(StbRetrieved retrieved);

    }
}
