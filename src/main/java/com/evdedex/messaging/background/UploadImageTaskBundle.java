/*
 * Collects the parameters for one image upload through chained add methods. build then records the
 * task id and works out the image's local path, MIME type and upper-case extension from its URI.
 * For content URIs the type comes from the content resolver and the extension from that type. For
 * other URIs the extension comes from the URI text and the type from that extension.
 * UploadImageTask reads these values and may replace the extension.
 */
package com.evdedex.messaging.background;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.network.http.RestRequestParams;

public class UploadImageTaskBundle {

    private static final String TAG = UploadImageTaskBundle.class.getSimpleName();

    protected Uri mImageUri;
    protected String mImagePath;
    protected String mImageContentType;
    protected String mImageTypeExtension;
    private String mBrandId;
    private String mTargetId;
    private MaskedMessage maskedMessage;
    private String mSwiftDomain;
    private RestRequestParams mRestRequestParams;
    private boolean mImageFromCamera;
    private int taskId;

    public UploadImageTaskBundle addBrandId(String brandId) {
        mBrandId = brandId;
        return this;
    }

    public UploadImageTaskBundle addImageFromCamera(boolean imageFromCamera) {
        mImageFromCamera = imageFromCamera;
        return this;
    }

    public UploadImageTaskBundle addImageUri(Uri imageUri) {
        mImageUri = imageUri;
        return this;
    }

    public UploadImageTaskBundle addMessage(MaskedMessage maskedMessage) {
        this.maskedMessage = maskedMessage;
        return this;
    }

    public UploadImageTaskBundle addRestDomain(RestRequestParams restDomain) {
        mRestRequestParams = restDomain;
        return this;
    }

    public UploadImageTaskBundle addSwiftDomain(String swiftDomain) {
        mSwiftDomain = swiftDomain;
        return this;
    }

    public UploadImageTaskBundle addTargetId(String targetId) {
        mTargetId = targetId;
        return this;
    }

    /**
     * Call this after addImageUri and addBrandId, since the URI is read here and the brand id is
     * passed to ImageUtils.getImagePath.
     */
    public UploadImageTaskBundle build(int taskId, Context context) {
        setTaskID(taskId);
        mImagePath = ImageUtils.getImagePath(context, mImageUri, mBrandId);
        if (mImageUri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            mImageContentType = contentResolver.getType(mImageUri);
            // When the resolver reports no type, both type and extension stay null, and
            // UploadImageTask then falls back to "JPG".
            if (mImageContentType != null) {
                mImageTypeExtension = mimeTypeMap.getExtensionFromMimeType(mImageContentType);
                if (mImageTypeExtension != null) {
                    // Stored in upper case, so for example "image/png" maps to "png" and is kept
                    // as "PNG"; UploadImageTask compares extensions ignoring case.
                    mImageTypeExtension = mImageTypeExtension.toUpperCase();
                }
            }
        } else {
            // A URI ending in "photo.png" gives "PNG", and the lower-case "png" is then looked up
            // to get "image/png".
            mImageTypeExtension = MimeTypeMap.getFileExtensionFromUrl(mImageUri.toString()).toUpperCase();
            if (mImageTypeExtension != null) {
                mImageContentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mImageTypeExtension.toLowerCase());
            }
        }
        return this;
    }

    public String getBrandId() {
        return mBrandId;
    }


    public String getImageContentType() {
        return mImageContentType;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public String getImageTypeExtension() {
        return mImageTypeExtension;
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    public MaskedMessage getMessage() {
        return maskedMessage;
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

    public int getTaskId() {
        return taskId;
    }
    public boolean isImageFromCamera() {
        return mImageFromCamera;
    }

    /**
     * UploadImageTask uses this to replace unsupported extensions before any file is saved.
     */
    public void setImageTypeExtension(String imageTypeExtension) {
        mImageTypeExtension = imageTypeExtension;
    }

    protected void setTaskID(int taskId) {
        this.taskId = taskId;
    }

}
