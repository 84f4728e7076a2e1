/*
 * Screen for renaming one set-top box and marking it as the default. onCreate reads the box and
 * the box list body from the intent, builds the presenter, binds the views and calls setUp, which
 * wires the name field, the save button and the default switch. The save button runs a small state
 * machine held in mSavedPos. The first tap unlocks the field and opens the keyboard. The second
 * tap hides it and, after a slide animation, asks the presenter to send the new name. The
 * presenter answers through the View callbacks, which hop to the UI thread, and back or home
 * returns the box to the caller with the last accepted nickname.
 */
package com.garvotro.epg.ui.stb.update;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.model.stb.StbBody;
import com.garvotro.epg.model.stb.StbRetrieved;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;

import java.util.List;

import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtras;

public class STBUpdateActivity extends BaseAPIAppCompatActivity implements View.OnClickListener, STBUpdateContract.View, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {
    private static final String TAG = STBUpdateActivity.class.getName();
    private Animation mSlideLeft;
    private Animation mSlideRight;
    private STBUpdateContract.Presenter presenter;
    private TextView mSaveBtn;
    private TextView mTxtModel;
    private TextView mSmartCard;
    private EditText mStbEdit;
    /**
     * The field's own key listener, captured before setUp removes it; putting it back makes the
     * field editable again, and setting null makes it read-only.
     */
    private KeyListener mKeyListener;
    private ImageView mImgView;
    private TextView mCantFind;
    private RelativeLayout mDefault;
    private StbBody stbBody;
    /**
     * The presenter holds this same object, so the nickname it writes into it before a request is
     * visible here too.
     */
    private StbRetrieved stbItem;
    /**
     * Button labels from R.array.stb_save; indices 0, 1 and 2 are read for the idle, editing and
     * sending labels, so the array needs at least three entries.
     */
    private String[] mSavedState;
    private int orange;
    private int gray;
    /**
     * Save button state: 0 means the field is locked, 1 means editing or a request in flight.
     * onClick only raises it from 0 to 1, and resetNaming sets it back to 0.
     */
    private int mSavedPos = 0;
    private SwitchCompat mDefaultView;
    /**
     * Last nickname the server accepted, starting from the one in the intent; this is the name
     * handed back to the caller.
     */
    private String mGlobalBoxName;
    /**
     * True once the keyboard has been seen open, so a layout pass before the keyboard appears is
     * not taken as closing it.
     */
    private boolean isReady = false;

    // Callback functions
    private void updateNameOnSuccess() {
        // Runs on the UI thread after a confirmed update: records the field text as the accepted
        // name, slides the button back to its idle label, and stores the name when this box is the
        // default.
        AnalyticsUtil.buttonClickAnalytics("rename-success", "Settings - Edit Set Top Box view");
        mGlobalBoxName = mStbEdit.getText().toString(); // saved
        // setAnimationListener replaces the listener left by the save path, so it must be set
        // before startAnimation, or the old listener would call the presenter again.
        mSlideRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mSaveBtn.setText(mSavedState[0]);
                mSaveBtn.setTextColor(orange);
                mSaveBtn.startAnimation(mSlideLeft);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mSaveBtn.startAnimation(mSlideRight);
        if (mDefaultView.isChecked()) {
            SampleAppStorage.getInstance(this).setStbName(mGlobalBoxName);
        }
        resetNaming();

    }

    private void showServiceErrorDialog() {

        // Puts the button back to its idle label and state before the dialog shows; mGlobalBoxName
        // keeps the last accepted name.
        resetSetTopBoxDataWhenUpdateFailed();

        final EPGAlertDialog dialog = new EPGAlertDialog(this, R.string.stb_error_title, R.string.stb_error_body);
        dialog.setButton(0, "Okay", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void reportServiceUnavailable(OutageBody outageBody) {
        AnalyticsUtil.buttonClickAnalytics("rename-failure", "Settings - Edit Set Top Box view");
        // Hands off to the base activity's outage display after logging the failure.
        super.showServiceUnavailable(outageBody);
    }

    /**
     * update setTopBoxes list to caller view
     */
    private void passResultToCaller() {
        // Hands stbItem back under the same key it was read from, with the last nickname the
        // server accepted. It may carry an edited default flag.
        if (mSavedPos <= 1) {
            resetNaming();
        }

        // The presenter writes the edited text into stbItem before each request, so this restores
        // the last accepted name; after a failed save the rejected text is not returned.
        stbItem.setDeviceNickname(mGlobalBoxName);
        Intent returnIntent = new Intent();
        returnIntent.putExtra(Extras.STB_DATA_KEY, stbItem);
        // Back and home both finish with RESULT_OK, so the caller gets the box whether or not it
        // changed.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void resetNaming() {
        mSavedPos = 0;
        mSaveBtn.setClickable(true);
    }

    private void resetSetTopBoxDataWhenUpdateFailed() {
        resetNaming();
        mSaveBtn.setText(mSavedState[0]);
        mSaveBtn.setTextColor(orange);
    }

    private void runSetTopBoxUpdateFailureAnalytics() {
        AnalyticsUtil.analytics(true, "profile.set.top.box.view.nickname.change.failure", null);
    }


    /**
     * prepare all UI components
     */
    private void setUp() {
        orange = ContextCompat.getColor(this, R.color.garvotro_orange);
        gray = ContextCompat.getColor(this, R.color.search_suggestion_normal);

        mSavedPos = 0; // set the default position for save button

        mSlideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        mSlideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);

        mStbEdit.setText(mGlobalBoxName); // get the initial name
        mStbEdit.setOnClickListener(this);
        // The field starts read-only; the save state machine restores mKeyListener when editing
        // starts.
        mStbEdit.setKeyListener(null);
        mStbEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty name greys out and disables the save button, and any text enables it.
                // Example: deleting the last character gives length 0, so the button turns gray
                // and stops taking taps.
                if (charSequence.length() > 0) {
                    mSaveBtn.setTextColor(orange);
                    mSaveBtn.setClickable(true);
                } else {
                    mSaveBtn.setTextColor(gray);
                    mSaveBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The switch starts on when the stored default id matches this box's smart card number,
        // ignoring case; this reads stbItem, so the intent must supply it.
        if (SampleAppStorage.getInstance(this).getStbId().equalsIgnoreCase(stbItem.getSmartCardNumber())) {
            mDefaultView.setChecked(true);
        } else {
            mDefaultView.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so the starting state fires no
        // analytics and no storage writes.
        mDefaultView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsUtil.buttonClickAnalytics("default-switch", "Settings - Edit Set Top Box view");
                // Only stbItem's flag changes here. The payload's defaultFlag is read from the
                // matching entry in stbBody. The stored default id and name are written at once,
                // not on save.
                stbItem.setDefaultFlag(isChecked);
                if (isChecked) {
                    SampleAppStorage.getInstance(STBUpdateActivity.this).setStbId(stbItem.getSmartCardNumber());
                    SampleAppStorage.getInstance(STBUpdateActivity.this).setStbName(mStbEdit.getText().toString());
                } else {
                    SampleAppStorage.getInstance(STBUpdateActivity.this).setStbId(null);
                    SampleAppStorage.getInstance(STBUpdateActivity.this).setStbName("");
                }
            }
        });

    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_settings_stb_nicknames;
    }

    @Override
    public String getSTBEditName() {
        return mStbEdit.getText().toString();
    }

    @Override
    public void initPresenter() {
        // stbItem and stbBody are passed by reference. onCreate calls this before binding views,
        // so they are still null if the intent lacked them.
        presenter = new STBUpdatePresenter<>(this, Inject.getSTBRepository(), stbItem, stbBody);
        presenter.onAttach(STBUpdateActivity.this);
        mPresenter = (BasePresenter) presenter;
    }

    @Override
    public void onBackPressed() {
        passResultToCaller();
    }

    @Override
    public void onClick(View view) {
        // The save button and the name field share one path, so tapping the locked field also
        // starts editing.
        switch (view.getId()) {
            case R.id.save_stb_btn:
            case R.id.stb_name_edit:
                AnalyticsUtil.buttonClickAnalytics(mSaveBtn.getText().toString(), "Settings - Edit Set Top Box view");
                switch (mSavedPos) {
                    case 0:
                        // State 0: opens the keyboard, restores the key listener, focuses the
                        // field with the cursor at the end, then shows the editing label.
                        InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imgr.showSoftInput(mStbEdit, InputMethodManager.SHOW_IMPLICIT);
                        mStbEdit.setKeyListener(mKeyListener);
                        mStbEdit.requestFocus();
                        mStbEdit.setSelection(mStbEdit.getText().length());
                        mSavedPos += 1;
                        mSaveBtn.setText(mSavedState[1]);
                        break;
                    case 1:
                        // In state 1 only the save button submits; a tap on the field falls
                        // through and editing continues.
                        if (view.getId() == R.id.save_stb_btn) {
                            mStbEdit.clearFocus();
                            // The key listener is removed before the keyboard hides, so the layout
                            // listener's close check, which needs a non-null listener, does not
                            // treat this as a cancel.
                            mStbEdit.setKeyListener(null);
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mStbEdit.getWindowToken(), 0);

                            // The request starts only when the slide-out ends and the label has
                            // switched to its sending text; mSavedPos stays 1 until success or
                            // error resets it.
                            mSlideRight.setAnimationListener((new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    mSaveBtn.setText(mSavedState[2]);
                                    mSaveBtn.setTextColor(gray);
                                    mSaveBtn.startAnimation(mSlideLeft);
                                    presenter.updateSetTopBoxName();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            }));

                            mSaveBtn.startAnimation(mSlideRight);
                        }
                        break;
                }
                break;
            case R.id.cant_find_smartCard:
                AnalyticsUtil.buttonClickAnalytics(mCantFind.getText().toString(), "Settings - Edit Set Top Box view");
                // Opens a help article about finding the smart card number through an ACTION_VIEW
                // intent.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://help.provider.example/sub-section/32662084976285/32662100883101/finding-my-account-details?isWrapper=true#article-how-do-i-find-my-smartcard-or-serial-number"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.settings_your_stb));
        Intent intent = getIntent();

        if (intent != null) {
            stbItem = (StbRetrieved) intent.getSerializableExtra(Extras.STB_DATA_KEY);
            stbBody = (StbBody) intent.getSerializableExtra(Extras.STB_BODY);
        }

        // The presenter is built from the extras before any view is bound.
        initPresenter();
        attachKeyboardListenerToShowHideBottomStickyNav();

        mImgView = findViewById(R.id.stb_img);
        mDefault = findViewById(R.id.relative_default);
        mSavedState = getResources().getStringArray(R.array.stb_save);
        mDefaultView = findViewById(R.id.switch_settings_default);
        mCantFind = findViewById(R.id.cant_find_smartCard);
        mCantFind.setOnClickListener(this);
        mSaveBtn = findViewById(R.id.save_stb_btn);
        mSaveBtn.setOnClickListener(this);
        mTxtModel = findViewById(R.id.txt_stb_model);
        mSmartCard = findViewById(R.id.txt_stb_smartcard);
        mStbEdit = findViewById(R.id.stb_name_edit);
        // Must be captured before setUp nulls it, or editing could never be re-enabled.
        mKeyListener = mStbEdit.getKeyListener();
        if (stbItem != null) {
            mGlobalBoxName = stbItem.getDeviceNickname();
            Picasso.get().load(stbItem.getMainProductImage()).into(mImgView, null);
            mTxtModel.setText(stbItem.getTitle());
            mSmartCard.setText(stbItem.getSmartCardNumber());
        }
        // Counts devices whose service instance allows changing channel; the default row shows
        // only when there are at least two and one of them is this box.
        List<DeviceInfo> deviceInfoList = EPGData.getInstance().getDevices();
        int cantBeUnPaired = 0;
        if (deviceInfoList != null) {
            for (DeviceInfo deviceInfo : deviceInfoList) {
                if (deviceInfo.getServiceInstance().isChangeChannel()) {
                    cantBeUnPaired++;
                }
            }
        }
        // Example: three devices, two able to change channel, give 2, so the list is searched for
        // this smart card number; with one or none the row is hidden. When the count is above one
        // but no device matches, the layout's own visibility stands.
        if (cantBeUnPaired > 1) {
            for (DeviceInfo deviceInfo : deviceInfoList) {
                if (stbItem != null && deviceInfo.getServiceInstance().getDeviceId().equalsIgnoreCase(stbItem.getSmartCardNumber())) {
                    mDefault.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mDefault.setVisibility(View.GONE);
        }

        final LinearLayout root = findViewById(R.id.root_stb);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The keyboard counts as open when the strip below the visible frame is taller
                // than 15% of the root height. Example: root height 2000 and r.bottom 1200 give
                // 800 > 300, open; r.bottom 1900 gives 100, closed.
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    isReady = true;
                } else {
                    // keyboard is closed
                    if (mSavedPos == 1 && isReady && mStbEdit.getKeyListener() != null) {
                        // Closing the keyboard mid-edit, after it was seen open, cancels editing:
                        // state back to 0, field locked, idle label. The typed text stays in the
                        // field.
                        resetNaming();
                        mStbEdit.setKeyListener(null);
                        mSaveBtn.setText(mSavedState[0]);
                    }
                    isReady = false;
                }
            }
        });
        // setUp runs last because it uses the bound views, the captured key listener and stbItem.
        setUp();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            passResultToCaller();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // MobileCore lifecycle tracking pauses here and restarts in onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reattaches MobileCore to the application and starts a lifecycle session, then logs the
        // page view on every resume.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);

        AnalyticsUtil.analytics(false, "Settings - Edit Set Top Box view", null);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called when the nickname update has succeeded.
     */
    @Override
    public void onSetTopBoxUpdateSuccess() {
        // The shared EPG data is cleared before the UI update. runOnUiThread runs the update at
        // once when already on the main thread, and otherwise posts it.
        EPGData.getInstance().clearEpgData();
        runOnUiThread(() -> updateNameOnSuccess());
    }

    @Override
    public void retryAction() {
        // Removes the outage fragment named by the inherited fragmentTag.
        removeOutageFragment(fragmentTag);
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        // The error type is ignored; every error shows the same dialog.
        runOnUiThread(() -> showServiceErrorDialog());
    }

    @Override
    public void showServiceUnavailable(OutageBody outageBody) {
        runOnUiThread(() -> reportServiceUnavailable(outageBody));
    }
}
