/*
 * Holds one row of the set-top box list: the row's root view, which carries the tag and click
 * handler, and the name and default-marker text views that ButterKnife binds.
 */
package com.garvotro.epg.ui.stb.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;

public class STBViewHolder extends RecyclerView.ViewHolder {

    View root;

    @BindView(R.id.txt_settings_stb_name)
    TextView txtName;

    @BindView(R.id.txt_is_default)
    TextView txtDefault;

    public STBViewHolder(View itemView) {
        super(itemView);

        root = itemView;
        ButterKnife.bind(this, root);
    }
}
