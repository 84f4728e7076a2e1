/*
 * Collects the parameters of one image download through chained add methods, each returning the
 * same bundle, which DownloadImageTask then reads through the getters. build only stores the
 * context; taskId is not kept.
 */
package com.evdedex.messaging.background;

import android.content.Context;

import com.evdedex.messaging.network.http.RestRequestParams;

public class DownloadImageTaskBundle {
    private static final String TAG = DownloadImageTaskBundle.class.getSimpleName();

    private RestRequestParams mRestRequestParams;
    private String mSwiftDomain;
    private String mBrandId;
    private String mTargetId;
    private String mRelativePath;

    private Context mContext;

    private long mMessageRowId;
    /**
     * Defaults to 0 when addFileRowId is never called. DownloadImageTask treats only -1 as no row,
     * so 0 still triggers files-table status writes.
     */
    private long mFileRowId;

    public DownloadImageTaskBundle addBrandId(String brandId) {
        mBrandId = brandId;
        return this;
    }

    public DownloadImageTaskBundle addFileRowId(long fileRowId) {
        mFileRowId = fileRowId;
        return this;
    }

    public DownloadImageTaskBundle addMessageRowId(long messageRowId) {
        mMessageRowId = messageRowId;
        return this;
    }

    /**
     * The path stored here is the one DownloadImageTask sends in its URL request; the download
     * itself uses the path returned by that request.
     */
    public DownloadImageTaskBundle addRelativePath(String url) {
        this.mRelativePath = url;
        return this;
    }

    public DownloadImageTaskBundle addRestDomain(RestRequestParams restRequestParams) {
        mRestRequestParams = restRequestParams;
        return this;
    }

    public DownloadImageTaskBundle addSwiftDomain(String swiftDomain) {
        mSwiftDomain = swiftDomain;
        return this;
    }

    public DownloadImageTaskBundle addTargetId(String targetId) {
        mTargetId = targetId;
        return this;
    }

    public DownloadImageTaskBundle build(long taskId, Context context) {
        mContext = context;
        return this;
    }

    public String getBrandId() {
        return mBrandId;
    }

    /**
     * Null until build has been called.
     */
    public Context getContext() {
        return mContext;
    }

    public long getFileRowId() {
        return mFileRowId;
    }

    public long getMessageRowId() {
        return mMessageRowId;
    }

    public String getRelativePath() {
        return mRelativePath;
    }

    public RestRequestParams getRestParams() {
        return mRestRequestParams;
    }

    public String getSwiftDomain() {
        return mSwiftDomain;
    }

    public String getTargetId() {
        return mTargetId;
    }
}
