/*
 * Lets the user answer a secret question picked from a list in the "secret_que_list" extra, then
 * saves it with a PUT to "/customer/account/". Each time the spinner adapter draws the closed
 * spinner, it copies the selected question into mTXTSelectQue. makeSecretQuePutPayload reads the
 * question from that text view, so the text view holds the current selection. The confirm listener
 * shows the loading layout and sends the request with this activity as its listener. onSuccess and
 * onError then hide the loading layout through runOnUiThread; a successful save shows a message
 * and finishes.
 */
package com.garvotro.epg.ui.profile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.data.source.remote.HttpClientResponseListener;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileSecretQueAnsActivity extends BaseAppCompatActivity implements HttpClientResponseListener {
	private Spinner mTxtDropDownForQue;
	private TextView mTXTSelectQue;
	private EditText mAnsSecretQue;
	private ArrayList<String> mSecretQueList;
	private Button mBtnConfirmAns;
	private LinearLayout mLayoutLoading;

	/**
	 * An empty answer only sets an error on the field and sends nothing; otherwise the loading
	 * layout is shown before the request is made.
	 */
	private View.OnClickListener mConfirmAnsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!TextUtils.isEmpty(mAnsSecretQue.getText().toString())) {
				if (mLayoutLoading.getVisibility() != View.VISIBLE) {
					mLayoutLoading.setVisibility(View.VISIBLE);
				}
				JSONObject mPutRequestObj = makeSecretQuePutPayload();

				HttpClientHelper.getInstance().makeRequest(ProfileSecretQueAnsActivity.this,
						"/customer/account/", mPutRequestObj,
						"PUT", ProfileSecretQueAnsActivity.this);

			} else {
				mAnsSecretQue.setError(getResources().getString(R.string.error_enter_valid_answer));
			}

		}
	};

	/**
	 * Builds {"secretQuestions":{"questions":[{"question":q,"answer":a}]}} with a single entry. If
	 * either text is empty the result is an empty JSON object, and any exception while building
	 * turns the result into null.
	 */
	private JSONObject makeSecretQuePutPayload() {
		JSONObject mPutPayload = null;
		try {
			mPutPayload = new JSONObject();
			if (!TextUtils.isEmpty(mAnsSecretQue.getText().toString())
					&& !TextUtils.isEmpty(mTXTSelectQue.getText().toString())) {

				JSONObject parant = new JSONObject();
				JSONArray body = new JSONArray();
				JSONObject queObject = new JSONObject();
				queObject.put("question", mTXTSelectQue.getText().toString());
				queObject.put("answer", mAnsSecretQue.getText().toString());
				body.put(queObject);

				parant.put("questions", body);
				mPutPayload.put("secretQuestions", parant);

			}

		} catch (Exception ex) {
			mPutPayload = null;
		}
		return mPutPayload;
	}

	/**
	 * Views are looked up here, so this runs from onCreate after super.onCreate and
	 * setupActionBar.
	 */
	private void prepareQueList() {

		mTxtDropDownForQue = (Spinner) findViewById(R.id.spinner_secret_que);
		mTXTSelectQue = (TextView) findViewById(R.id.txt_select_secret_que);
		mAnsSecretQue = (EditText) findViewById(R.id.input_secret_que_ans);
		mBtnConfirmAns = (Button) findViewById(R.id.btn_confirm_ans);
		mBtnConfirmAns.setOnClickListener(mConfirmAnsClickListener);
		if (getIntent().getStringArrayListExtra("secret_que_list") != null) {
			mSecretQueList = getIntent().getStringArrayListExtra("secret_que_list");
		}
		mLayoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);
		// The adapter holds both the spinner and the question text view so it can mirror the
		// spinner's selection into that text view.
		mTxtDropDownForQue.setAdapter(new DropdownAdapter(ProfileSecretQueAnsActivity.this, mSecretQueList,
				mTxtDropDownForQue, mTXTSelectQue));

	}

	@Override
	public int getLayout() {
		return R.layout.activity_profile_secret_que;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupActionBar(getResources().getString(R.string.secret_que_ans_text));
		prepareQueList();
	}

	private class DropdownAdapter extends BaseAdapter {

		private final LayoutInflater mInflater;
		private List<String> mQueData;
		private Spinner mSpinnerSecretQue;
		private TextView mSelectedQueSet;

		public DropdownAdapter(Context context, List<String> listData, Spinner mSpinnerSecretQue,
				TextView mSelectedQueSet) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mQueData = listData;
			this.mSpinnerSecretQue = mSpinnerSecretQue;
			this.mSelectedQueSet = mSelectedQueSet;

		}

		@Override
		public int getCount() {
			return mQueData.size();
		}

		/**
		 * getItem returns null and getItemId returns 0; rows are drawn straight from mQueData by
		 * position instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(android.R.layout.simple_spinner_item, null);
			((TextView) view.findViewById(android.R.id.text1)).setText(mQueData.get(mSpinnerSecretQue
					.getSelectedItemPosition()));
			mSelectedQueSet.setText(mQueData.get(mSpinnerSecretQue.getSelectedItemPosition()));
			((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.RED);
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(R.layout.secret_que_spinner_list_item, null);
			((TextView) view.findViewById(R.id.txt_que_list_item)).setText(mQueData.get(position));
			if (mSpinnerSecretQue.getSelectedItemPosition() == position) {
				((TextView) view.findViewById(R.id.txt_que_list_item)).setTextColor(Color.RED);
				((ImageView) view.findViewById(R.id.img_tick)).setVisibility(View.VISIBLE);
			}
			return view;
		}

	}

	@Override
	public void onError(String request, int statusCode, Object error, String methodReq) {
		// An OutageBody error only hides the loading layout; a failed PUT on the account path also
		// shows a toast with the error's text.
		if (error != null && OutageBody.class.isInstance(error)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mLayoutLoading.setVisibility(View.GONE);
				}
			});
		} else if (request.equalsIgnoreCase("/customer/account/") && methodReq.equalsIgnoreCase("PUT")) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mLayoutLoading.setVisibility(View.GONE);

					Toast.makeText(
							ProfileSecretQueAnsActivity.this,
							"Facing Problem to Update the Answer : "
									+ error.toString(), Toast.LENGTH_LONG)
							.show();
				}
			});


		}
	}

	@Override
	public void onSuccess(String request, Object response, String methodReq, boolean isResultFromCache) {

		// Only the PUT on the account path is handled; after the success toast the screen
		// finishes.
		if (request.equalsIgnoreCase("/customer/account/") && methodReq.equalsIgnoreCase("PUT")) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mLayoutLoading.setVisibility(View.GONE);
					Toast.makeText(
							ProfileSecretQueAnsActivity.this,
							ProfileSecretQueAnsActivity.this.getResources().getString(R.string.secret_ans_update_success_message),
							Toast.LENGTH_LONG).show();
					finish();
				}
			});
		}
	}

	@Override
	public void onPause(){
		MobileCore.lifecyclePause();
		super.onPause();
	}

	@Override
	public void onResume(){
		// Starts the MobileCore lifecycle with no extra context data; onPause pauses it before the
		// superclass runs.
		MobileCore.lifecycleStart(null);
		super.onResume();
	}
}
