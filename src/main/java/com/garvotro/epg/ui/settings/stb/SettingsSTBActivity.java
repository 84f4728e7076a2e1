/*
 * Lets the user rename one set-top box and mark it as the default, then returns the box to the
 * caller. The box and the account's full box list arrive as intent extras. The name field stays
 * read-only until the edit button unlocks it, and a second tap on that button sends a PUT with the
 * new nickname. onSuccess and onError both run on the UI thread and settle the button and field
 * state, while a layout listener cancels editing when the keyboard is closed. The default switch
 * writes straight to SampleAppStorage, separately from the rename request.
 */
package com.garvotro.epg.ui.settings.stb;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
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
import android.widget.Switch;
import android.widget.TextView;

import com.c.b.u;
import com.garvotro.epg.R;
import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.data.source.remote.HttpClientResponseListener;
import com.garvotro.epg.model.stb.StbBody;
import com.garvotro.epg.model.stb.StbRetrieved;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.http.HttpStatus;

public class SettingsSTBActivity extends BaseAppCompatActivity implements View.OnClickListener, HttpClientResponseListener, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {


    private static final String TAG = SettingsSTBActivity.class.getCanonicalName();

    private TextView mSaveBtn, mCantFind;
    private ImageView mImgView;
    private RelativeLayout mDefault;
    private Switch mDefaultView;
    /**
     * Last nickname the server accepted, or the one received in the intent; used to restore
     * stbItem after a failed save.
     */
    private String mGlobalBoxName;
    private EditText mStbEdit;
    private TextView mSmartCard;

    /**
     * The field's original key listener, kept so editing can be turned back on; setting the
     * listener to null makes the field read-only.
     */
    private KeyListener mKeyListener;

    /**
     * Button labels from R.array.stb_save: index 0 while viewing, 1 while editing, and 2 after
     * save is tapped until a response arrives.
     */
    private String[] mSavedState;
    /**
     * Naming state: 0 means the field is locked and 1 means editing is unlocked; resetNaming
     * returns it to 0.
     */
    private int mSavedPos = 0;
    private int orange, gray;

    private Animation mSlideLeft, mSlideRight;
    private TextView mTxtModel;
    private StbRetrieved stbItem;
    private StbBody stbBody;
    /**
     * Set while the soft keyboard is judged visible, so the layout listener cancels editing only
     * when the keyboard goes from shown to hidden.
     */
    private boolean isReady = false;

    // WebService Call
    private JSONObject makeUpdateSetTopBoxNamePayload() {

        JSONObject payload = null;

        try {

            payload = new JSONObject();

            JSONArray array = new JSONArray();

            // size is the number of boxes on the account, even though the array carries only this
            // one box.
            payload.put("size", stbBody.getSetTopBoxesRetrieved().size());

            JSONObject json = new JSONObject();


            json.put("deviceId", stbItem.getDeviceId());
            json.put("deviceNickname", stbItem.getDeviceNickname());

            // defaultFlag comes from the matching box in the account list, compared by smart card
            // number ignoring case. If none match the key is left out, and if several match the
            // last one wins.
            for (StbRetrieved retrieved : stbBody.getSetTopBoxesRetrieved()) {

                if (retrieved.getSmartCardNumber().equalsIgnoreCase(stbItem.getSmartCardNumber())) {

                    json.put("defaultFlag", retrieved.isDefaultFlag());
                }
            }

            array.put(json);
            payload.put("setTopBoxesToUpdate", array);


        } catch (Exception e) {
            // Any failure while building yields null, which updateSetTopBoxName passes on to the
            // request unchanged.
            payload = null;
        }

        return payload;
    }

    private void updateSetTopBoxName() {

        // The typed name goes into stbItem before the payload is built. If the request fails,
        // onError puts the last accepted name back.
        stbItem.setDeviceNickname(mStbEdit.getText().toString());
        JSONObject param = makeUpdateSetTopBoxNamePayload();

        HttpClientHelper.getInstance().makeRequest(this, "/customer/account/service/tv/setTopBoxes/", param, "PUT", this);
    }

    // UI
    private void setUp() {

        orange = ContextCompat.getColor(this, R.color.garvotro_orange);
        gray = ContextCompat.getColor(this, R.color.search_suggestion_normal);

        mSavedPos = 0;

        // Animation - Loading
        mSlideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        mSlideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);

        mStbEdit.setText(mGlobalBoxName);
        mStbEdit.setOnClickListener(this);
        // Starts read-only; the first tap on the field or on the save button restores
        // mKeyListener.
        mStbEdit.setKeyListener(null);
        mStbEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Save looks active and is clickable only while the field holds text, so an empty
                // name leaves it gray and unclickable.
                if (s.length() > 0) {

                    mSaveBtn.setTextColor(orange);
                    mSaveBtn.setClickable(true);

                } else {

                    mSaveBtn.setTextColor(gray);
                    mSaveBtn.setClickable(false);

                }
            }
        });

        String stbId = SampleAppStorage.getInstance(this).getStbId();

        // The switch starts checked when the stored default id equals this box's smart card
        // number, ignoring case.
        if (stbId.equalsIgnoreCase(stbItem.getSmartCardNumber())) {

            mDefaultView.setChecked(true);
        } else {

            mDefaultView.setChecked(false);

        }

        mDefaultView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                stbItem.setDefaultFlag(isChecked);

                // Checking stores this box's smart card number and the field's current text as the
                // default; unchecking clears the id and the name.
                if (isChecked) {

                    SampleAppStorage.getInstance(SettingsSTBActivity.this).setStbId(stbItem.getSmartCardNumber());
                    SampleAppStorage.getInstance(SettingsSTBActivity.this).setStbName(mStbEdit.getText().toString());

                } else {

                    SampleAppStorage.getInstance(SettingsSTBActivity.this).setStbId(null);
                    SampleAppStorage.getInstance(SettingsSTBActivity.this).setStbName("");

                }

            }
        });


    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.cant_find_smartCard:
                Intent stbLaunch = new Intent(Intent.ACTION_VIEW);
                stbLaunch.setData(Uri.parse("https://www.garvotro.com.au/support/accounts-billing/my-account/my-account.html#smartcard"));
                startActivity(stbLaunch);

                break;
            case R.id.save_stb_btn:
            // Tapping the field and tapping the save button both drive the same naming state
            // machine.
            case R.id.stb_name_edit:

                switch (mSavedPos)
                {

                    case 0: //EDIT

                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mStbEdit, InputMethodManager.SHOW_IMPLICIT);
                        mStbEdit.setKeyListener(mKeyListener);

                        // User wants to edit the box name.
                        mStbEdit.requestFocus();
                        mStbEdit.setSelection(mStbEdit.getText().length());
                        ++mSavedPos;
                        mSaveBtn.setText(mSavedState[1]);

                        break;


                    case 1: //SAVE


                        // While editing, only the save button saves; further taps on the field do
                        // nothing.
                        if(v.getId() == R.id.save_stb_btn) {

                            mStbEdit.clearFocus();
                            // The key listener is cleared before the keyboard hides, so the layout
                            // listener's cancel branch, which needs a non-null listener, does not
                            // undo this save.
                            mStbEdit.setKeyListener(null);

                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mStbEdit.getWindowToken(), 0);

                            mSlideRight.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    mSaveBtn.setText(mSavedState[2]);
                                    mSaveBtn.setTextColor(gray);
                                    mSaveBtn.startAnimation(mSlideLeft);

                                    // The request starts only after the slide-out ends, and
                                    // mSavedPos stays 1 until onSuccess or onError calls
                                    // resetNaming.
                                    updateSetTopBoxName();

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });

                            mSaveBtn.startAnimation(mSlideRight);

                        }
                        break;
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_stb_nicknames);
        setupActionBar(getResources().getString(R.string.stb_select_label), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passResultToCaller();
            }
        });

        // Get intent.
        Intent intent = getIntent();

        if (intent != null) {
            // Get payload.
            stbItem = (StbRetrieved) intent.getSerializableExtra("STB_DATA_KEY");
            stbBody = (StbBody) intent.getSerializableExtra("STB_BODY");
        }

        mImgView = (ImageView) findViewById(R.id.stb_img);
        mDefault = (RelativeLayout) findViewById(R.id.relative_default);

        mSavedState = getResources().getStringArray(R.array.stb_save);

        mDefaultView = (Switch) findViewById(R.id.switch_settings_default);

        mCantFind = (TextView) findViewById(R.id.cant_find_smartCard);
        mCantFind.setOnClickListener(this);

        mSaveBtn = (TextView) findViewById(R.id.save_stb_btn);
        mSaveBtn.setOnClickListener(this);

        mTxtModel = (TextView) findViewById(R.id.txt_stb_model);
        mSmartCard = (TextView) findViewById(R.id.txt_stb_smartcard);

        mStbEdit = (EditText) findViewById(R.id.stb_name_edit);
        // Captured before setUp clears the key listener, so it still holds the field's editable
        // listener.
        mKeyListener = mStbEdit.getKeyListener();


        if (stbItem != null) {

            mGlobalBoxName = stbItem.getDeviceNickname();

            u.a(this).a("https://www.garvotro.com.au" + stbItem.getMainProductImage()).a().a(mImgView, null);

            mTxtModel.setText(stbItem.getTitle());
            mSmartCard.setText(stbItem.getSmartCardNumber());

        }

        // Counts devices that can change channel. The default row is shown only when there are at
        // least two and one of them has this box's smart card number as its device id. For
        // example, two such devices with one match shows the row, a single device hides it, and
        // two with no match leave the layout's own visibility.
        List<DeviceInfo> list = EPGData.getInstance().getDevices();

        int count = 0;

        for (DeviceInfo info : list) {

            if (info.getServiceInstance().isChangeChannel()) {
                count++;
            }
        }

        if (count > 1) {

            for (DeviceInfo info : list) {

                if (info.getServiceInstance().getDeviceId().equalsIgnoreCase(stbItem.getSmartCardNumber())) {


                    mDefault.setVisibility(View.VISIBLE);
                }
            }

        } else {
            mDefault.setVisibility(View.GONE);
        }

        final LinearLayout root = (LinearLayout) findViewById(R.id.root_stb);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // Keyboard detection treats the gap between the visible frame's bottom and the
                // root height as the keyboard's height. On a 1920-pixel screen with the frame
                // ending at 1000, the gap of 920 exceeds the 15 percent threshold of 288, so the
                // keyboard counts as shown.
                int screenHeight = root.getRootView().getHeight();
                int percentage = screenHeight - r.bottom;


                if (percentage > screenHeight * 0.15) {

                    isReady = true;


                } else {

                    // Closing the keyboard while editing cancels the edit: the field locks and the
                    // button returns to its first label, but the typed text stays in the field and
                    // is not sent.
                    if (mSavedPos == 1 && isReady && mStbEdit.getKeyListener() != null) {

                        mStbEdit.clearFocus();
                        mStbEdit.setKeyListener(null);
                        mSaveBtn.setText(mSavedState[0]);
                        mSaveBtn.setTextColor(orange);
                        resetNaming();

                    }
                    isReady = false;
                }
            }
        });


        // setUp runs last because it uses the views, stbItem and mGlobalBoxName set above.
        setUp();
    }


    private void resetNaming() {

        mSavedPos = 0;
        mSaveBtn.setClickable(true);
    }

    private void passResultToCaller() {

        // mSavedPos is only ever 0 or 1, so the naming state is reset before leaving.
        if (mSavedPos <= 1) {

            resetNaming();

        }

        Intent result = new Intent();
        // stbItem carries the typed nickname once a save has been sent, or the restored name after
        // a failure, along with any change to the default flag.
        result.putExtra("STB_DATA_KEY", stbItem);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        passResultToCaller();
    }


    @Override
    public void onSuccess(String endPoint, Object response, String type, boolean isJSON) {
        // Only the rename PUT is handled; callbacks for other endpoints or methods are ignored.
        if (endPoint.equalsIgnoreCase("/customer/account/service/tv/setTopBoxes/") && type.equalsIgnoreCase("PUT")) {

            // The work touches views, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AnalyticsUtil.analytics(true, "profile.set.top.box.view.nickname.change.success", null);

                    // The saved name becomes the new baseline, and is stored as the box name
                    // when this box is the default.
                    mGlobalBoxName = mStbEdit.getText().toString();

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
                        SampleAppStorage.getInstance(SettingsSTBActivity.this).setStbName(mGlobalBoxName);
                    }
                    // Unlocks the button for another edit; the field itself was already locked
                    // when save was tapped.
                    resetNaming();
                }
            });

        }

    }

    @Override
    public void onError(String endPoint, final int responseCode, final Object errorObject, String type) {

        if (endPoint.equalsIgnoreCase("/customer/account/service/tv/setTopBoxes/") && type.equalsIgnoreCase("PUT")) {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AnalyticsUtil.analytics(true, "profile.set.top.box.view.nickname.change.failure", null);
                    stbItem.setDeviceNickname(mGlobalBoxName);
                    resetNaming();
                    // Label and colour go straight back to the first state, without the slide
                    // animation used on success.
                    mSaveBtn.setText(mSavedState[0]);
                    mSaveBtn.setTextColor(orange);

                    // A 503 hands the error object to isOutage; any other code shows a dialog
                    // whose only button closes it.
                    if (responseCode == HttpStatus.SERVICE_UNAVAILABLE.value()) {

                        isOutage(true, false, errorObject);

                    } else {

                        final EPGAlertDialog dialog = new EPGAlertDialog(SettingsSTBActivity.this, R.string.stb_error_title, R.string.stb_error_body);
                        dialog.setButton(0, "Okay", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }

                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the screen resumes, passing false where the nickname
        // success and failure events pass true.
        AnalyticsUtil.analytics(false, "Settings - Edit Set Top Box view", null);
    }


    @Override
    public void retryAction() {
        // Retrying from the outage screen only removes the outage fragment; it does not resend the
        // rename.
        removeOutageFragment(fragmentTag);
    }
}
