/*
 * Adds to UploadImageTaskBundle the data needed to resend an existing image message: file row id,
 * event id, original message time and both stored paths. build derives the type from the original
 * path. For example, "/x/pic.jpg" gives the extension "JPG" and, from lowercase "jpg", the content
 * type "image/jpeg".
 */
package com.evdedex.messaging.background;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.evdedex.infra.log.LPMobileLog;

public class ReUploadImageTaskBundle extends UploadImageTaskBundle {
    private static final String TAG = ReUploadImageTaskBundle.class.getSimpleName();

    /**
     * This field and the ones below are read by ReUploadImageTask through the getters.
     */
    private long fileRowId;
    private String eventId;
    private long originalMessageTime;
    private String thumbnailLocalPath;

    public ReUploadImageTaskBundle addFileRowId(long fileRowId) {
        this.fileRowId = fileRowId;
        return this;
    }

    public ReUploadImageTaskBundle addEventID(String eventID) {
        eventId = eventID;
        return this;
    }

    public ReUploadImageTaskBundle addOriginalMessageTime(long originalMessageTime) {
        this.originalMessageTime = originalMessageTime;
        return this;
    }

    public ReUploadImageTaskBundle addThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
        return this;
    }

    /**
     * Setting the original image path.
     * @param originalImagePath the original image full path + file name.
     * @return this bundle
     */
    public ReUploadImageTaskBundle addOriginalLocalPath(String originalImagePath) {
        // Writes the inherited mImagePath, which build reads, so call this before build.
        mImagePath = originalImagePath;
        return this;
    }

    @Override
    public ReUploadImageTaskBundle build(int taskID, Context context) {
        // Unlike DownloadImageTaskBundle, this build stores its task id.
        setTaskID(taskID);

        String imagePath = mImagePath;
        // A path with no dot yields an empty extension, so the content type lookup receives an
        // empty string.
        mImageTypeExtension = MimeTypeMap.getFileExtensionFromUrl(imagePath).toUpperCase();
        mImageContentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mImageTypeExtension.toLowerCase());

        LPMobileLog.d(TAG, "build: mImageUri: " + mImageUri + " mImageTypeExtension = " + mImageTypeExtension + " mImageContentType = " + mImageContentType);

        return this;
    }


    // ********** Getters ***********

    public String getEventId() {
        return eventId;
    }

    public long getFileRowId() {
        return fileRowId;
    }

    public long getOriginalMessageTime() {
        return originalMessageTime;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }
}
