/*
 * Shows bill history and payment history for the account, fetched by two GET requests started in
 * onCreate. Each answer reaches onSuccess or onError and is handled on the UI thread. Parsed
 * entries are first shown three at a time, and a load-more control re-renders the full list. Rows
 * come from the inner adapter and are copied into plain LinearLayout holders. Tapping a bill row
 * opens the PDF download screen for a result, and a cancelled result shows a snackbar that links
 * to this app's settings page.
 */
package com.garvotro.epg.ui.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.m;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.data.source.remote.HttpClientResponseListener;
import com.garvotro.epg.model.billinghistory.BillingHistoryBodyEntriesVO;
import com.garvotro.epg.model.billinghistory.BillingHistoryVO;
import com.garvotro.epg.model.payment.history.PaymentHistoryPaymentEntriesVO;
import com.garvotro.epg.model.payment.history.PaymentHistoryVO;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ViewBillPaymentHistoryActivity extends BaseAppCompatActivity implements HttpClientResponseListener {

	/**
	 * Request code for the PDF download screen; onActivityResult matches on it to decide whether
	 * to offer the settings snackbar.
	 */
	static final int REQUEST_DOWNLOAD_AND_VIEW_BILL = 1;
	private static final String TAG = "ViewBillPaymentHistory";
	/**
	 * Static, so the value is shared by every instance of this screen. onCreate sets it to -1,
	 * meaning the billing request has not answered yet. onSuccess then stores the row count, 0 or
	 * more, which the loader check reads.
	 */
	private static int billingListSize = 1;
	private static int paymentListSize = 1;
	private LayoutInflater mInflater;
	private BillingHistoryVO mBillingHistoryVO;
	private PaymentHistoryVO mPaymentHistoryVO;
	private BillListAdapter mAdapter1;
	private BillListAdapter mAdapter2;
	private LinearLayout mList1Holder;
	private LinearLayout mList2Holder;
	private View mLoadMore1;
	private View mLoadMore2;
	/**
	 * Computed once in onCreate; getView reads it only to choose the "view" or "download" label on
	 * each bill row.
	 */
	private boolean canDeviceSupportPdf =false;

	private OnClickListener mItemClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Payment rows carry their amount as the tag and get no listener. The
			// startsWith("http") check below therefore lets only bill rows with a web link
			// through, and an untagged view is ignored.
			String data = "";
			if (v.getTag() != null)
				data = (String) v.getTag();
			else
				return;

			// The tag holds "<pdf link>#<formatted bill date>"
			if (!TextUtils.isEmpty(data) && data.startsWith("http")) {
				String[] itemData = data.split("#");
				// The first part is the link, and the formatted date becomes the file name on the
				// download screen.
				viewPdfOnBrowser(itemData[0], itemData[1]);
			}
		}
	};
	private OnClickListener mLoadMoreBilling = new OnClickListener() {

		@Override
		public void onClick(View v) {
			AnalyticsUtil.analytics(true, "bill.and.payment.history.bill.history.load.more", null);
			// false renders every entry and hides this control, so a second tap has nothing to
			// load.
			setBillingDownloadData(false);
		}
	};
	private OnClickListener mLoadMorePayment = new OnClickListener() {

		@Override
		public void onClick(View v) {
			AnalyticsUtil.analytics(true, "bill.and.payment.history.payment.history.load.more", null);
			setPaymentDownloadData(false);
		}
	};

	private void finishMe() {
		finish();
	}

	/**
	 * The endpoint string must match the one compared in onSuccess, because the response is routed
	 * by that string alone.
	 */
	private void getBillingHistoryData() {
		JSONObject parameters = new JSONObject();
		Intent intent = getIntent();
		Bundle extra = intent.getExtras();
		HttpClientHelper model = HttpClientHelper.getInstance();
		model.makeRequest(this, "/customer/account/payment/billing/history/", parameters, "GET", this);
	}

	private void getPaymentHistoryData() {
		JSONObject parameters = new JSONObject();
		HttpClientHelper model = HttpClientHelper.getInstance();
		model.makeRequest(this, "/customer/account/payment/history/", parameters, "GET", this);
	}

	private boolean isAmountNegative(String amount) {
		// Null or empty amounts count as non-negative; otherwise only a leading "-" marks a
		// negative value.
		return TextUtils.isEmpty(amount) ? false : amount.startsWith("-");
	}

	private Object parseBillingHistoryJson(String js) {
		Gson gson = new Gson();
		return gson.fromJson(js, BillingHistoryVO.class);
	}

	private Object parsePaymentHistoryJson(String js) {
		Gson gson = new Gson();
		return gson.fromJson(js, PaymentHistoryVO.class);
	}

	/**
	 * Clears the holder first, so each call replaces the rows instead of appending. A null
	 * convertView makes the adapter inflate a fresh view for every row.
	 */
	private void populateData(LinearLayout holder, BillListAdapter adapter) {
		holder.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			holder.addView((LinearLayout) adapter.getView(i, null, null));
		}
	}

	/**
	 * Returns -1 while no billing data has been parsed, otherwise the number of rows shown.
	 * Example: 5 entries with preview true show 3 rows, make load-more visible and return 3; with
	 * preview false they show 5, hide it and return 5. Three or fewer entries are always shown in
	 * full.
	 */
	private int setBillingDownloadData(boolean preview) {
		int count = -1;
		if (mBillingHistoryVO == null){
			return count;
		}
		ArrayList<BillingHistoryBodyEntriesVO> ar;
		if (preview && mBillingHistoryVO.getBody().getBillingEntries().length > 3) {
			ar = new ArrayList<BillingHistoryBodyEntriesVO>(Arrays.asList(Arrays.copyOfRange(mBillingHistoryVO.getBody().getBillingEntries(), 0, 3)));
			mLoadMore1.setVisibility(View.VISIBLE);
		} else {
			ar = new ArrayList<BillingHistoryBodyEntriesVO>(Arrays.asList(mBillingHistoryVO.getBody().getBillingEntries()));
			mLoadMore1.setVisibility(View.GONE);
		}

		// An empty list leaves the holder as it was (empty since onCreate) and returns 0, which
		// onSuccess turns into the empty-state view.
		if (ar.size() > 0) {
			mAdapter1.setDataList(ar);
			populateData(mList1Holder, mAdapter1);
		}
		count = ar.size();

		return count;
	}

	/**
	 * Same preview rule as setBillingDownloadData, applied to payment entries and the second
	 * holder. Example: 2 payments with preview true show both, hide load-more and return 2.
	 */
	private int setPaymentDownloadData(boolean preview) {
		int count = -1;
		if (mPaymentHistoryVO == null) {
			return count;
		}

		ArrayList<PaymentHistoryPaymentEntriesVO> ar;
		if (preview && mPaymentHistoryVO.getBody().getPaymentEntries().length > 3) {
			ar = new ArrayList<PaymentHistoryPaymentEntriesVO>(Arrays.asList(Arrays.copyOfRange(mPaymentHistoryVO.getBody().getPaymentEntries(), 0, 3)));
			mLoadMore2.setVisibility(View.VISIBLE);
		} else {
			ar = new ArrayList<PaymentHistoryPaymentEntriesVO>(Arrays.asList(mPaymentHistoryVO.getBody().getPaymentEntries()));
			mLoadMore2.setVisibility(View.GONE);
		}

		if (ar.size() > 0) {
			mAdapter2.setDataList(ar);
			populateData(mList2Holder, mAdapter2);
		}

		count = ar.size();

		return count;
	}

	/**
	 * Both extras are read by the download screen, which swaps spaces for hyphens in the name and
	 * appends ".pdf".
	 */
	private void viewPdfOnBrowser(String url, String filename) {
		AnalyticsUtil.analytics(true, "bill.and.payment.history.bill.history.view.pdf", null);
		Intent intent = new Intent(this, ViewBillPaymentPDFDownloadActivity.class);
		intent.putExtra("view_bill_pdf_download", url);
		intent.putExtra("view_bill_pdf_filename", filename);
		startActivityForResult(intent, REQUEST_DOWNLOAD_AND_VIEW_BILL);		
	}

	public boolean isPdfSupportAvailable(){
		PackageManager packageManager = this.getPackageManager();
		Intent testIntent = new Intent(Intent.ACTION_VIEW);
		testIntent.setType("application/pdf");
		// MATCH_DEFAULT_ONLY keeps only activities that can answer an implicit VIEW intent; any
		// match means a PDF viewer is installed.
		List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0) {
			return true;
		}
		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			finish();
		}else if (requestCode == REQUEST_DOWNLOAD_AND_VIEW_BILL) {
			// The download screen cancels when the storage permission was denied
			if (resultCode == RESULT_CANCELED) {
				// The snackbar's action opens this app's details page in system settings. The
				// flags keep that page out of the back stack and the recents list.
				View rootView = findViewById(android.R.id.content);
				Snackbar bar = Snackbar.make(rootView, "Enable Permissions from settings", Snackbar.LENGTH_LONG)
						.setAction("ENABLE", new OnClickListener() {

							@Override
							public void onClick(View view) {
								Intent settingsIntent = new Intent();
								settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
								String uString = "package:" + getPackageName();
								settingsIntent.setData(Uri.parse(uString));
								settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

								startActivity(settingsIntent);

							}
						});
				bar.show();
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_bill_payment_history);
		// Inflater used by the adapters, held by this instance only.
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mList1Holder = findViewById(R.id.bill_history_lv);
		mList2Holder = findViewById(R.id.payment_history_lv);
		// Adapter type 0 renders bills and type 1 renders payments. Both start with empty lists so
		// the holders are blank until data arrives.
		mAdapter1 = new BillListAdapter(0);
		mAdapter1.setDataList(new ArrayList<BillingHistoryBodyEntriesVO>());
		populateData(mList1Holder, mAdapter1);
		mAdapter2 = new BillListAdapter(1);

		mAdapter2.setDataList(new ArrayList<PaymentHistoryPaymentEntriesVO>());
		populateData(mList2Holder, mAdapter2);
		mLoadMore1 = findViewById(R.id.holder1);
		mLoadMore1.setOnClickListener(mLoadMoreBilling);
		mLoadMore2 = findViewById(R.id.holder2);
		mLoadMore2.setOnClickListener(mLoadMorePayment);
		setupActionBar(getResources().getString(R.string.billing_payment_history));

		// The overlay stays up until both lists answer, either list comes back empty, or an error
		// arrives.
		findViewById(R.id.layoutLoading).setVisibility(View.VISIBLE);

		// Both requests run independently, so their answers may come back in either order.
		getBillingHistoryData();
		getPaymentHistoryData();

		// -1 marks both lists as not yet answered, so the check at the end of onSuccess waits for
		// both.
		billingListSize = -1;
		paymentListSize = -1;
		canDeviceSupportPdf = isPdfSupportAvailable();
	}

	@Override
	public void onError(final String endpoint, int statusCode, final Object response, final String origin) {
		// The size counters are left untouched here, so after an error the overlay is hidden
		// directly instead of through the both-answered check.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				findViewById(R.id.layoutLoading).setVisibility(View.GONE);
				// A null response falls back to a generic retry message; otherwise the response's
				// text is shown as it is.
				if (response == null) {
					showDialog(getString(R.string.alert), getString(R.string.try_again_later));
				} else {
					showDialog(getString(R.string.alert), response.toString());
				}
			}
		});
	}

	@Override
	public void onPause() {
		m.a();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("category.android.resume", "ViewBillPaymentHistoryActivity");
		m.a(this, data);

		AnalyticsUtil.analytics(false, "Billing - Bill and Payment History view", null);
	}

	@Override
	public void onSuccess(final String endPoint, final Object response, String origin, boolean fromCache) {
		// Work is posted to the UI thread because it touches views. Dispatch is by endpoint, so an
		// answer for any other endpoint only reaches the loader check.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if ("/customer/account/payment/billing/history/".equals(endPoint)) {
					mBillingHistoryVO = (BillingHistoryVO) parseBillingHistoryJson(response.toString());
					// Example: 5 bills give 3 here, and with the payment counter still -1 the
					// overlay stays. If payments then give 0, the overlay is hidden by the empty
					// branch.
					billingListSize = setBillingDownloadData(true);
					if(billingListSize <= 0){
						findViewById(R.id.layoutLoading).setVisibility(View.GONE);
						findViewById(R.id.one).setVisibility(View.VISIBLE);
					}
				} else if ("/customer/account/payment/history/".equals(endPoint)) {
					mPaymentHistoryVO = (PaymentHistoryVO) parsePaymentHistoryJson(response.toString());
					paymentListSize = setPaymentDownloadData(true);
					if(paymentListSize <= 0){
						findViewById(R.id.layoutLoading).setVisibility(View.GONE);
						findViewById(R.id.two).setVisibility(View.VISIBLE);
					}
				}
				
				// Hide the loader once both requests have answered
				if(billingListSize >=0 && paymentListSize >=0) {
					findViewById(R.id.layoutLoading).setVisibility(View.GONE);
				}

			}
		});
	}

	/**
	 * The adapter is never attached to an AdapterView; populateData calls getCount and getView
	 * directly to build the rows.
	 */
	private class BillListAdapter extends BaseAdapter {
		// 0 lists bills, any other value lists payments
		int type;
		/**
		 * Holds either bill or payment entries, and type decides which cast getView applies.
		 */
		ArrayList list = new ArrayList();

		BillListAdapter(int type) {
			this.type = type;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public int getType() {
			return type;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup convertParent) {
			View layout;
			// Bill branch: the amount is converted from cents, and a negative bill is shown with a
			// leading "+", while the payment branch shows a negative amount with "-".
			if (type == 0) {
				layout = convertView;
				if (convertView == null) {
					layout = mInflater.inflate(R.layout.bill_history_listrow, null);
				}

				TextView dateTextView = layout.findViewById(R.id.date);
				TextView amountTextView = layout.findViewById(R.id.amount);
				TextView viewPdfTextView = layout.findViewById(R.id.view_pdf);
				if(canDeviceSupportPdf){
					viewPdfTextView.setText(R.string.view_pdf_bill);
				}else{
					viewPdfTextView.setText(R.string.download_pdf_bill);
				}

				BillingHistoryBodyEntriesVO entryVO = (BillingHistoryBodyEntriesVO) getItem(position);
				if (entryVO != null) {

					String amount = EpgTextUtils.convertCentsToDollars(entryVO.getAmount());
					String date = EpgTextUtils.getFormattedShortDate(entryVO.getBillDate());
					dateTextView.setText(date);
					amountTextView.setText((isAmountNegative(entryVO.getAmount()) ? "+" : "") + "$" + amount);
					// Link and date are joined with "#", and mItemClickListener splits them again
					// on that character.
					layout.setTag(entryVO.getPdfBillLink() + "#" + date);
					layout.setOnClickListener(mItemClickListener);
				}
			} else {
				layout = convertView;

				if (convertView == null) {
					layout = mInflater.inflate(R.layout.payment_history_listrow, null);
				}

				TextView dateTextView = layout.findViewById(R.id.date);
				TextView visaNumTextView = layout.findViewById(R.id.visa_num);
				TextView msgTextView = layout.findViewById(R.id.msg);
				TextView amountTextView = layout.findViewById(R.id.amount);

				PaymentHistoryPaymentEntriesVO entryVO = (PaymentHistoryPaymentEntriesVO) getItem(position);
				if (entryVO != null) {

					String visa = entryVO.getPaymentDetails();
					String msg = entryVO.getPaymentMethod();
					String date = EpgTextUtils.getFormattedShortDate(entryVO.getPaymentDate());
					String amount = EpgTextUtils.convertCentsToDollars(entryVO.getAmount());
					dateTextView.setText(date);
					visaNumTextView.setText(visa);
					msgTextView.setText(msg);
					amountTextView.setText((isAmountNegative(entryVO.getAmount()) ? "-" : "") + "$" + amount);
					// Payment rows get a tag but no click listener, so the tag is never acted on
					// by a click.
					layout.setTag(amount);
				}
			}
			return layout;
		}

		/**
		 * Copies into the adapter's own list after clearing it, so repeated calls replace the data
		 * and later changes to the caller's list are not seen.
		 */
		public void setDataList(ArrayList list) {
			this.list.clear();
			this.list.addAll(list);
		}
	}
}
