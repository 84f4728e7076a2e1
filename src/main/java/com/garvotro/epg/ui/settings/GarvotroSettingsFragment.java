/*
 * Shows two settings: the series-link choice (ask, always, never) and, when at least two
 * change-channel devices exist, the set-top box that receives channel changes. After the view is
 * created, fillRadioList adds one row per device, tagged with its device id, and then updateView
 * marks the selections. Every click writes the setting through SeriesLinkDataHelper or
 * TvControlDataHelper and calls updateView again. updateView re-reads the stored values, so
 * highlighting follows storage rather than the click itself.
 */
package com.garvotro.epg.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.TvControlDataHelper;
import com.garvotro.epg.data.source.local.pref.SeriesLinkDataHelper;
import com.garvotro.epg.ui.base.BaseFragment;

import java.util.List;

import roboguice.inject.InjectView;

public class GarvotroSettingsFragment extends BaseFragment {
    /**
     * Receives one row per device; updateView later finds the rows again by their string tag.
     */
    @InjectView(R.id.layoutListDefaultBox)
    private LinearLayout mLayoutListDefaultBox;

    /**
     * This section is hidden unless two or more devices exist.
     */
    @InjectView(R.id.layoutIqSettings)
    private LinearLayout mLayoutIqSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        View rootView = inflater.inflate(R.layout.fragment_garvotro_settings, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here: the device rows must exist before updateView can mark the selected
        // one.
        fillRadioList();
        updateView();
    }

    private void fillRadioList() {
        if (EPGData.getInstance() != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            boolean isFirst = true;
            List<DeviceInfo> deviceInfoList = EPGData.getInstance().getChangeChannelDevices();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // With zero or one device there is nothing to choose, so the section is hidden. The
            // list returned by getChangeChannelDevices must not be null, since size() is called on
            // it directly.
            if (deviceInfoList.size() < 2) {
                mLayoutIqSettings.setVisibility(View.GONE);
            } else {
                mLayoutIqSettings.setVisibility(View.VISIBLE);

                for (final DeviceInfo device : deviceInfoList) {
                    View view = inflater.inflate(R.layout.list_item_settings, null);
                    view.setTag(device.getServiceInstance().getDeviceId());
                    Button buttonSettingsItem = (Button) view.findViewById(R.id.buttonSettingsItem);
                    buttonSettingsItem.setText(device.getServiceInstance().getDeviceNickname());
                    buttonSettingsItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TvControlDataHelper.setChannelChangeStb(getActivity(), device.getServiceInstance().getDeviceId());
                            updateView();
                        }
                    });
                    // The first row hides its divider, so no line appears above the top item.
                    if (isFirst) {
                        View divider = view.findViewById(R.id.imageViewDivider);
                        divider.setVisibility(View.GONE);
                        isFirst = false;
                    }
                    mLayoutListDefaultBox.addView(view, params);
                }
            }
        }
    }

    /**
     * Selects the button when the stored value equals this option's value and rebinds its click
     * handler. The method runs on every updateView, and each call replaces the earlier listener.
     */
    private void updateSeriesLinkSetting(int seriesLinkOptionId, final int value) {
        View view = getView().findViewById(seriesLinkOptionId);
        view.setSelected(SeriesLinkDataHelper.getSeriesLinkSetting(getActivity()) == value);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeriesLinkDataHelper.setSeriesLinkSetting(getActivity(), value);
                updateView();
            }
        });
    }

    private void updateView() {
        // Series link setting values: 1 = ask, 0 = always, 2 = never
        updateSeriesLinkSetting(R.id.buttonSeriesLinkSettingAsk, 1);
        updateSeriesLinkSetting(R.id.buttonSeriesLinkSettingAlways, 0);
        updateSeriesLinkSetting(R.id.buttonSeriesLinkSettingNever, 2);

        DeviceInfo defaultDevice = TvControlDataHelper.getChannelChangeStb(getActivity());

        // Only rows that carry a tag are considered. With no stored default device, every row is
        // cleared. For example, with rows tagged A and B and stored device B, row B is selected
        // and row A is not.
        for (int i = 0; i < mLayoutListDefaultBox.getChildCount(); i++) {
            View v = mLayoutListDefaultBox.getChildAt(i);
            String deviceId;

            if (v.getTag() != null) {
                deviceId = (String) v.getTag();

                if (defaultDevice == null) {
                    v.setSelected(false);
                }
                else {
                    boolean isSeleted = deviceId.equals(defaultDevice.getServiceInstance().getDeviceId());
                    v.setSelected(isSeleted);
                }
            }
        }
    }
}
