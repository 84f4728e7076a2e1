/*
 * Screen prompting the user to update: it shows a title and a message from the layout, and either
 * can be replaced by intent extras. It also has a button that calls BootstrapHelper.openPlayStore.
 * The views are bound with ButterKnife in onCreate, after super.onCreate, and the text and click
 * listener are set only after binding.
 */
package com.garvotro.epg.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.BootstrapHelper;

public class UpdateActivity extends BaseAppCompatActivity {
    @BindView(R.id.txtview_title)
    protected TextView mTextTitle;

    @BindView(R.id.txtview_message)
    protected TextView mTextMessage;

    @BindView(R.id.buttonUpdateNow)
    protected Button mButtonUpdateNow;

    @Override
    public int getLayout() {
        return R.layout.activity_update;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras instead of the default ones, so view models created for
        // this activity receive no intent-derived arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind views
        unbinder = ButterKnife.bind(this);

        if (getIntent() != null) {
            // An extra that is absent or empty leaves the layout's default text in place, so a
            // caller can override just the title or just the message.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("custom_title"))) {
                mTextTitle.setText(getIntent().getStringExtra("custom_title"));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("custom_message"))) {
                mTextMessage.setText(getIntent().getStringExtra("custom_message"));
            }
        }

        mButtonUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BootstrapHelper.openPlayStore(UpdateActivity.this);
            }
        });
        setTitle(getString(R.string.app_name));
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }
}
