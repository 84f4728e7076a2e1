/*
 * Re-sends an image that already has an original and a thumbnail on disk by overriding steps of
 * UploadImageTask. Instead of scaling and saving new files, the process methods load bitmaps from
 * the bundle's stored paths, and the save methods return those same paths. The save methods still
 * call createOriginalImageByteArray for the original and set the thumbnail's Base64 text. The send
 * command is a ReSendImageCommand carrying the bundle's event id, original message time and file
 * row id. Each cast assumes uploadImageTaskParams holds the ReUploadImageTaskBundle passed to the
 * constructor.
 */
package com.evdedex.messaging.background;

import android.content.res.Resources;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.commands.ReSendImageCommand;
import com.evdedex.messaging.exception.ImageCreationException;

import java.io.IOException;

public class ReUploadImageTask extends UploadImageTask {
    private static final String TAG = ReUploadImageTask.class.getSimpleName();

    public ReUploadImageTask(ReUploadImageTaskBundle uploadTaskBundle) throws ImageCreationException {
        super(uploadTaskBundle);

        // Set after super returns, so it replaces any value the superclass constructor left in
        // mFileRowId.
        mFileRowId = uploadTaskBundle.getFileRowId();

        LPMobileLog.d(TAG + Thread.currentThread(), "imageTypeExtension = " + uploadImageTaskParams.getImageTypeExtension() + ", imageContentType = " + uploadImageTaskParams.getImageContentType());
    }

    // ******** Override *******

    @Override
    protected void createSendMessageCommand(String originalImagePath, String thumbnailImagePath) {
        sendMessageCommand = new ReSendImageCommand(MessagingFactory.getInstance().getController(),
                uploadImageTaskParams.getTargetId(),
                uploadImageTaskParams.getBrandId(),
                uploadImageTaskParams.getImageContentType(),
                originalImagePath,
                thumbnailImagePath,
                uploadImageTaskParams.getImageTypeExtension(),
                ((ReUploadImageTaskBundle) uploadImageTaskParams).getEventId(),
                uploadImageTaskParams.getMessage(),
                ((ReUploadImageTaskBundle) uploadImageTaskParams).getOriginalMessageTime(),
                ((ReUploadImageTaskBundle) uploadImageTaskParams).getFileRowId());

        setSendMessageCommandCallback();
    }

    @Override
    protected Bitmap processOriginalImage(Resources resources, int maxPixels, boolean removeExif) throws IOException, ImageCreationException {
        // resources, maxPixels and removeExif are ignored: the stored original is read as it is,
        // with no scaling.
        final Bitmap originalBitmap = ImageUtils.getBitmap(uploadImageTaskParams.getImagePath());
        LPMobileLog.d(TAG + Thread.currentThread(), "originalBitmap size (w, h): " + originalBitmap.getWidth() + ", " + originalBitmap.getHeight());
        return originalBitmap;
    }

    @Override
    protected Bitmap processThumbnailImage(Resources resources, int maxPixels, boolean removeExif) throws IOException, ImageCreationException {
        // Likewise unscaled, and read from the bundle's thumbnail path rather than the original
        // path.
        final Bitmap thumbnailBitmap = ImageUtils.getBitmap(((ReUploadImageTaskBundle) uploadImageTaskParams).getThumbnailLocalPath());
        return thumbnailBitmap;
    }

    @NonNull
    @Override
    protected String saveOriginalImage(Bitmap originalImageBitmap) throws ImageCreationException { // already exists - return
        // Still passes the bitmap and the bundle's extension to createOriginalImageByteArray, but
        // the returned path is the existing file's.
        createOriginalImageByteArray(originalImageBitmap, uploadImageTaskParams.getImageTypeExtension());
        return uploadImageTaskParams.getImagePath();
    }

    @NonNull
    @Override
    protected String saveThumbnailImage(Bitmap thumbnailImageBitmap) throws ImageCreationException { // already exists - return
        // the thumbnail is not re-created, each image should already have one
        byte[] outputStream = ImageUtils.getOutputStreamFromBitmap(thumbnailImageBitmap, 100, uploadImageTaskParams.getImageTypeExtension());

        final String thumbnailFullPath;
        // When encoding yields no bytes, null is returned and mBase64 keeps its earlier value.
        if (outputStream == null) {
            thumbnailFullPath = null;
        } else {
            mBase64 = ImageUtils.bitmapToBase64(outputStream);
            LPMobileLog.d(TAG + Thread.currentThread(), "processThumbnailImage: Thumbnail Base64: " + mBase64);
            thumbnailFullPath = ((ReUploadImageTaskBundle) uploadImageTaskParams).getThumbnailLocalPath();
        }
        return thumbnailFullPath;
    }
}
