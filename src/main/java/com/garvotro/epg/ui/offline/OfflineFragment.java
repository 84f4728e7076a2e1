package com.garvotro.epg.ui.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseDialogFragment;

/**
 * The offline notice that OfflineActivity shows over its empty screen. OK closes the notice and
 * the activity under it.
 */
public class OfflineFragment extends BaseDialogFragment {

    Button mButtonOk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        unbinder = ButterKnife.bind(this, view);
        mButtonOk.setOnClickListener(v -> {
            dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        return view;
    }
}
