/*
 * Downloads a bill PDF named by intent extras into a subdirectory of the app cache, opens it in an
 * external PDF viewer, then closes itself. onCreate reads the URL and file name and calls
 * doDownloadBillAsPDF. That method reuses a file already in the cache, or else fetches it
 * asynchronously through the API service, writes the body to disk, and deletes the file on any
 * failure. The file reaches the viewer through a FileProvider URI with read permission, and every
 * finish or back press reports RESULT_OK to the caller.
 */
package com.garvotro.epg.ui.billing.history;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewBillPaymentPDFDownloadActivity extends AppCompatActivity {

    /**
     * Defaults to empty, so a missing URL extra skips the download.
     */
    private String billUrl = "";
    private String fileName = "";
    public final static String MY_GARVOTRO_PDF_DIRECTORY = "bill_receipt";
    public static final String TAG = ViewBillPaymentPDFDownloadActivity.class.getSimpleName();
    private LinearLayout mLayoutLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inapp_webview);

        mLayoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);

        // When the URL extra is present the filename extra must be present too, because replace is
        // called on it below.
        if (getIntent().getStringExtra("view_bill_pdf_download") != null) {
            billUrl = getIntent().getStringExtra("view_bill_pdf_download");
            fileName = getIntent().getStringExtra("view_bill_pdf_filename");
        }

        if (!TextUtils.isEmpty(billUrl)) {
            // Spaces become hyphens and .pdf is appended, so "May Bill" becomes "May-Bill.pdf".
            // With an empty URL no download starts and the activity stays open.
            doDownloadBillAsPDF(billUrl, fileName.replace(" ", "-") + ".pdf");
        }
    }

    private void doDownloadBillAsPDF(String billUrl, String filename) {
        MyAccountAPIService apiService = MyAccountAPIService.getInstance();
        // mkdir creates only this one level, since the cache directory itself already exists.
        File cacheDir = new File(this.getCacheDir(), MY_GARVOTRO_PDF_DIRECTORY);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        final File pdfFile = new File(cacheDir, filename);
        // Rejects a file name that resolves outside the cache subdirectory, such as one with ".."
        // segments, by finishing without downloading.
        if (!isInsideDirectory(cacheDir, pdfFile)) {
            finish();
            return;
        }

        // An existing file is treated as a finished earlier download and opened without a request;
        // this is why failed downloads delete the file below.
        if (!pdfFile.exists()) {
            try {
                // A failure to create the file is ignored here; FileOutputStream creates it again
                // when writing.
                pdfFile.createNewFile();
            } catch (IOException e) {
                String error = e.getLocalizedMessage();
            }
            showHideProgressIndicator(false);
            apiService.downloadFile(billUrl).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The file is opened only if the HTTP status is successful and the whole body
                    // was written. Otherwise the partial or empty file is removed so it is not
                    // reused later.
                    if (response.isSuccessful() && writeResponseBodyToDisk(response.body(), pdfFile)) {
                        showDownloadedBill(pdfFile);
                    } else {
                        pdfFile.delete();
                    }
                    hideProgressIndicator();
                    finish();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.getMessage();
                    // NoConnectivityException gets the connection message; any other failure gets
                    // a generic one.
                    if (t instanceof NoConnectivityException) {
                        Toast.makeText(ViewBillPaymentPDFDownloadActivity.this, getResources().getString(R.string.error_connection_description), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ViewBillPaymentPDFDownloadActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    pdfFile.delete();
                    hideProgressIndicator();
                    finish();
                }
            });
        } else {
            showDownloadedBill(pdfFile);
            showHideProgressIndicator(false);
            finish();
        }
    }

    /**
     * Compares canonical paths, so symbolic links and ".." are resolved first. The trailing
     * separator stops a sibling such as bill_receipt2 from matching the prefix bill_receipt. An
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void showDownloadedBill(File PDFName) {
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for the app, with a path that covers the cache subdirectory.
        Uri target = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", PDFName);
        Intent PDFIntent = new Intent(Intent.ACTION_VIEW);
        PDFIntent.setDataAndType(target, "application/pdf");
        PDFIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Lets the receiving viewer read the cache file through the content URI.
        PDFIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            //If opening the document fails still finish this activity
            startActivity(PDFIntent);
        } catch (ActivityNotFoundException e) {
            // If no app handles application/pdf the user gets a toast, and the caller still
            // finishes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ViewBillPaymentPDFDownloadActivity.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void hideProgressIndicator() {
        showHideProgressIndicator(true);
    }

    /**
     * true hides the loading layout; false shows it if it is not already visible.
     */
    private void showHideProgressIndicator(boolean isHidden) {
        if (isHidden) {
            mLayoutLoading.setVisibility(View.GONE);
        } else {
            if (mLayoutLoading.getVisibility() != View.VISIBLE) {
                mLayoutLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the body stream to the file in 4096-byte chunks until read returns -1, then returns
     * true. Any IOException while copying returns false. Both streams are closed in finally, and
     * the outer catch also turns a failure while closing into false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File pdfFile) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) break;
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Both exits report RESULT_OK, so the caller gets the same result whether the bill opened,
        // failed or was skipped.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts an Adobe lifecycle session tagged with this screen name; onPause pauses it.
        HashMap<String, String> lifeCycleData = new HashMap<>();
        lifeCycleData.put("category.android.resume", "ViewBillPaymentPDFDownloadActivity");

        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(lifeCycleData);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }
}
