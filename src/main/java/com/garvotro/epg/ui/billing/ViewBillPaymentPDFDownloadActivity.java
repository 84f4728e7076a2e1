/*
 * Downloads a bill PDF and opens it in a PDF viewer, then closes itself. onCreate reads the link
 * and name extras and calls downloadFile, which asks for the external-storage write permission
 * when it is missing. Once the permission is held or granted, doDownloadFile shows the loader and
 * runs a background task that saves the file and starts a viewer through a FileProvider URI. A
 * denial finishes with RESULT_CANCELED, which the history screen uses to point the user to
 * settings.
 */
package com.garvotro.epg.ui.billing;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.a.a.m;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ViewBillPaymentPDFDownloadActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

	public static final String TAG = "ViewPDFDownload";
	private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 1;
	private String mTitle;
	private LinearLayout mLayoutLoading;

	private String billUrl ="";
	private String fileName = "";

	/**
	 * Read by finish and onBackPressed so every exit reports whether the permission was refused.
	 */
	boolean permissionDeny = false;

	private void doDownloadFile(){
		showHideProgressIndicator(false);
		DownloadFile downloadFileAsyncTask = new DownloadFile();
		// Example: the name "Bill 12" becomes "Bill-12.pdf".
		String[] params = {billUrl,fileName.replace(" ", "-")+".pdf"};
		downloadFileAsyncTask.execute(params);	
	}



	private void downloadFile(){
		// An empty link starts nothing, so the screen stays open without a download.
		if(!TextUtils.isEmpty(billUrl)){
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					// Both branches ask for the permission; the answer arrives in
					// onRequestPermissionsResult.
					ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
				} else {
					ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
				}
			} else {
				doDownloadFile();
			}
		}
	}


	/**
	 * Joins two cached values and a realm clause with ";". The result is used both as the WebView
	 * cookie and as the Cookie header of DownloadManager requests.
	 */
	private String getCookieString(){
		String autCook = Utility.readLocalCache(this, "iPlanetDirectoryPro");
		String dproProCook = Utility.readLocalCache(this, "DProPCookie");

		String cookies = "";
		cookies += autCook+";";
		cookies += dproProCook+";";
		cookies += ";document.cookie='realm=mobile; Path=/;'";

		return cookies;
	}
	private void setUpWebView() {

		showHideProgressIndicator(false);
		final WebView webView =  findViewById(R.id.webview_inapp);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		WebView.setWebContentsDebuggingEnabled(false);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(final WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

				// The visibility check makes the cookie injection and reload run once per showing
				// of the loader, since hiding it stops later progress events from repeating them.
				if (newProgress >= 99) {
					if (mLayoutLoading.getVisibility() == View.VISIBLE) {
						view.loadUrl( "javascript:(function() { document.cookie='realm=mobile; Path=/;'})()");
						webView.reload();
						mLayoutLoading.setVisibility(View.GONE);
					}
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				view.loadUrl( "javascript:(function() { document.cookie='realm=mobile; Path=/;'})()");

				// The cookie script is injected on each navigation, and false lets the WebView
				// load the URL itself.
				return false;
			}
		});
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Downloads started inside the page go to DownloadManager, which saves them under
				// a fixed name in the public Downloads folder with a completion notification.
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				request.allowScanningByMediaScanner();
				String directory = getApplicationContext().getFilesDir().getPath();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "download");
				DownloadManager dm = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
				request.addRequestHeader("Cookie", getCookieString());
				dm.enqueue(request);
			}
		});

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		CookieManager.getInstance().setCookie("https://www.paytv.example", getCookieString());

		webView.loadUrl(billUrl);

	}
	/**
	 * true hides the loader and false shows it, leaving it alone if it is already visible.
	 */
	private void showHideProgressIndicator(boolean hide) {
		if (hide) {
			mLayoutLoading.setVisibility(View.GONE);
		}
		else if (mLayoutLoading.getVisibility() != View.VISIBLE) {
			mLayoutLoading.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void finish() {
		// The result is set here so closing from any path reports the permission state.
		setResult(permissionDeny?Activity.RESULT_CANCELED:Activity.RESULT_OK);
		super.finish();
	}
	@Override
	public void onBackPressed() {
		setResult(permissionDeny?Activity.RESULT_CANCELED:Activity.RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inapp_webview);

		mLayoutLoading = findViewById(R.id.layoutLoading);
		if(getIntent().getStringExtra("view_bill_pdf_download")!=null){
			billUrl = getIntent().getStringExtra("view_bill_pdf_download");
			fileName = getIntent().getStringExtra("view_bill_pdf_filename");
		}
		downloadFile();
	}

	@Override
	public void onPause() {
		m.a();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE: {
			// An empty grantResults array, as when the request is interrupted, is handled the same
			// as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				doDownloadFile();
				permissionDeny = false;
			} else {
				setResult(Activity.RESULT_CANCELED);
				permissionDeny = true;
				finish();
			}
			return;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("category.android.resume", "ViewBillPaymentPDFDownloadActivity");
		m.a(this, data);
	}


	/**
	 * doInBackground runs off the UI thread, so view changes and the toast are posted back with
	 * runOnUiThread.
	 */
	private class DownloadFile extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... strings) {
			String fileUrl = strings[0];
			String fileName = strings[1];
			File folder = new File(Environment.getExternalStorageDirectory(), "myGarvotro");
			folder.mkdir();
			File pdfFile = new File(folder, fileName); 
			try{
				// A failure here is only printed; the download is still attempted into the same
				// path.
				pdfFile.createNewFile();
			}catch (IOException e){
				e.printStackTrace();
			}
			HttpClientHelper.downloadFile(fileUrl, pdfFile);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showHideProgressIndicator(true);
				}
			});

			// The authority "<package>.provider" must match a FileProvider declared for this app,
			// or getUriForFile throws.
			Uri apkURI = FileProvider.getUriForFile(ViewBillPaymentPDFDownloadActivity.this, getApplicationContext().getPackageName() + ".provider", pdfFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(apkURI, "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );


			try{
				startActivity(intent);
			}catch(ActivityNotFoundException e){
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The toast uses MainActivity's context, since this screen finishes right
						// after.
						Toast.makeText(MainActivity.get(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();

					}
				});

			}
			finish();
			return null;
		}

		protected void onPostExecute() {

		}
	}
}
