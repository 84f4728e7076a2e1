/*
 * Holds the file attached to one message, namely preview, type, local path, load status, storage
 * path and row ids, and reports it as Bundles keyed by the EXTRA_ constants. Instances come from
 * the public constructor, starting as NOT_STARTED, or from a cursor through fromCursor.
 * getAllFileChanges packs every reported field, while update copies differing fields from a newer
 * item and returns only what changed. Both may add one flag saying whether a full image or only a
 * preview is available.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.database.tables.FilesTable;

public class FileMessage {
    /**
     * Bundle keys shared by getAllFileChanges and update; the load status travels as its enum
     * ordinal rather than as the enum.
     */
    public final static String EXTRA_LOAD_STATUS = "EXTRA_LOAD_STATUS";
    public final static String EXTRA_PREVIEW = "EXTRA_PREVIEW";
    public final static String EXTRA_LOCAL_URL = "EXTRA_LOCAL_URL";
    public final static String EXTRA_FILE_ROW_ID = "EXTRA_FILE_ROW_ID";
    public final static String EXTRA_FULL_IMAGE_EXISTS = "EXTRA_FULL_IMAGE_EXISTS";
    public final static String EXTRA_PREVIEW_IMAGE_EXISTS = "EXTRA_PREVIEW_IMAGE_EXISTS";

    private long mRelatedMessageRowID; // rowId of message
    private String mPreview;
    private String mFileType;
    private String mLocalUrl;
    private FilesTable.LoadStatus mLoadStatus;
    private String mSwiftPath;
    private long mFileRowId;

    public FileMessage(String preview, String fileType, String localUrl, String swiftPath, long relatedMessageRowID) {
        mPreview = preview;
        mFileType = fileType;
        mLocalUrl = localUrl;
        // A new file starts as NOT_STARTED, and mFileRowId stays 0 until update copies it or the
        // object is built from a cursor.
        mLoadStatus = FilesTable.LoadStatus.NOT_STARTED;
        mRelatedMessageRowID = relatedMessageRowID;
        mSwiftPath = swiftPath;
    }

    private FileMessage(Cursor cursor) {
        // Prefers a file_row_id column when the cursor has one, otherwise falls back to the
        // cursor's _id column.
        int index = cursor.getColumnIndex("file_row_id");
        if (index != -1) {
            mFileRowId = cursor.getLong(index);
        } else {
            mFileRowId = cursor.getLong(cursor.getColumnIndex("_id"));
        }
        mRelatedMessageRowID = cursor.getInt(cursor.getColumnIndex("relatedMessageRowID"));
        mPreview = cursor.getString(cursor.getColumnIndex("preview"));
        mFileType = cursor.getString(cursor.getColumnIndex("fileType"));
        mLocalUrl = cursor.getString(cursor.getColumnIndex("localUrl"));
        // The column holds an ordinal of FilesTable.LoadStatus, so the enum's order must match the
        // stored numbers.
        mLoadStatus = FilesTable.LoadStatus.values()[cursor.getInt(cursor.getColumnIndex("loadStatus"))];
        mSwiftPath = cursor.getString(cursor.getColumnIndex("swiftPath"));
    }

    /**
     * Returns null both for a null cursor and for a cursor without a relatedMessageRowID column.
     */
    public static FileMessage fromCursor(Cursor cursor) {
        FileMessage file = null;
        if (cursor != null) {
            int index = cursor.getColumnIndex("relatedMessageRowID");
            if (index != -1) {
                file = new FileMessage(cursor);
            }
        }
        return file;
    }

    public Bundle getAllFileChanges() {
        Bundle b = new Bundle();
        b.putString(EXTRA_PREVIEW, mPreview);
        b.putString(EXTRA_LOCAL_URL, mLocalUrl);
        b.putLong(EXTRA_FILE_ROW_ID, mFileRowId);
        // At most one existence flag is set: a local url wins over a preview, and with both empty
        // neither flag is added.
        if (!TextUtils.isEmpty(mLocalUrl)) {
            b.putBoolean(EXTRA_FULL_IMAGE_EXISTS, true);
        } else if (!TextUtils.isEmpty(mPreview)) {
            b.putBoolean(EXTRA_PREVIEW_IMAGE_EXISTS, true);
        }
        b.putInt(EXTRA_LOAD_STATUS, mLoadStatus.ordinal());
        return b;
    }

    public long getFileRowId() {
        return mFileRowId;
    }

    public String getFileType() {
        return mFileType;
    }

    public FilesTable.LoadStatus getLoadStatus() {
        return mLoadStatus;
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    public String getPreview() {
        return mPreview;
    }

    public long getRelatedMessageRowID() {
        return mRelatedMessageRowID;
    }

    public String getSwiftPath() {
        return mSwiftPath;
    }

    /**
     * Copies each differing field from newItem and puts the new value in the returned bundle; a
     * null newItem gives an empty bundle, and a changed swift path is copied without being
     * reported.
     */
    public Bundle update(FileMessage newItem) {
        Bundle bundle = new Bundle();
        if (newItem != null) {
            // Set only when the preview or the local url changes; row id and load status changes
            // do not set it.
            boolean isChanged = false;
            if (mFileRowId != newItem.getFileRowId()) {
                mFileRowId = newItem.getFileRowId();
                bundle.putLong(EXTRA_FILE_ROW_ID, mFileRowId);
            }

            if (!TextUtils.equals(mPreview, newItem.getPreview())) {
                mPreview = newItem.getPreview();
                bundle.putString(EXTRA_PREVIEW, mPreview);
                isChanged = true;
            }

            if (!TextUtils.equals(mLocalUrl, newItem.getLocalUrl())) {
                mLocalUrl = newItem.getLocalUrl();
                bundle.putString(EXTRA_LOCAL_URL, mLocalUrl);
                isChanged = true;
            }

            if (mLoadStatus != newItem.getLoadStatus()) {
                mLoadStatus = newItem.getLoadStatus();
                bundle.putInt(EXTRA_LOAD_STATUS, mLoadStatus.ordinal());
            }

            if (!TextUtils.equals(mSwiftPath, newItem.getSwiftPath())) {
                mSwiftPath = newItem.getSwiftPath();
            }

            // The existence flag is added only when something changed but neither the preview nor
            // the url did; for example, a load status change with local url "x" yields the new
            // status plus EXTRA_FULL_IMAGE_EXISTS.
            if (!bundle.isEmpty() && !isChanged) {
                if (!TextUtils.isEmpty(mLocalUrl)) {
                    bundle.putBoolean(EXTRA_FULL_IMAGE_EXISTS, true);
                } else if (!TextUtils.isEmpty(mPreview)) {
                    bundle.putBoolean(EXTRA_PREVIEW_IMAGE_EXISTS, true);
                }
            }
        }
        return bundle;
    }
}
