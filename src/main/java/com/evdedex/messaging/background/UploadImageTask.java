/*
 * Turns a picked or captured image into a resized thumbnail and a resized, compressed full image,
 * saves both on disk, and then moves the upload and the image message through their steps. The
 * constructor does all of the image work and builds a SendImageCommand. startUpload has that
 * command add the message to the database, and the command's listener callbacks store the row ids
 * and then request an upload URL. Once the URL arrives, the full-image bytes are sent to the
 * storage domain. A volatile status field is written to the files table once a file row id exists;
 * moveToStatus never leaves FAILED, so later failures or a late success are ignored.
 */
package com.evdedex.messaging.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import androidx.annotation.NonNull;

import com.evdedex.api.ams.aam.BaseGenerateURLResponse;
import com.evdedex.api.ams.aam.QueryParams;
import com.evdedex.api.ams.ms.IOnUrlReady;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.commands.SendImageCommand;
import com.evdedex.messaging.exception.ImageCreationException;
import com.evdedex.messaging.network.http.UploadImageRequest;
import com.evdedex.messaging.network.socket.requests.GetUrlForUploadRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Resizes and saves an image with its thumbnail, then uploads it and sends the image message
 */
public class UploadImageTask {

    private static final String TAG = UploadImageTask.class.getSimpleName();

    /**
     * Builder values for this image; the constructor may overwrite the extension with "JPG".
     */
    UploadImageTaskBundle uploadImageTaskParams;
    private UploadImageTaskCallback mUploadImageTaskCallback = null;

    /**
     * Base64 of the thumbnail bytes, filled by saveThumbnail and later handed to the send command
     * in sendPublishImage.
     */
    protected String mBase64 = null;
    /**
     * Compressed full-image bytes, whose length goes into the URL request and which form the
     * upload body; a constructor that returns always leaves this non-null, because
     * saveOriginalImage throws otherwise.
     */
    protected byte[] mOriginalImageByteArray = null;

    /**
     * Volatile so that callbacks running on other threads see the latest value read by
     * isUploadCompleted, isUploadFailed and onConnectionAvailable.
     */
    private volatile FilesTable.LoadStatus mStatus = FilesTable.LoadStatus.NOT_STARTED;

    /**
     * Relative path from the URL response, used for the upload request, stored in the files table
     * and sent in the image details.
     */
    private String mRelativePath;

    /**
     * Both ids stay -1 until onImageAddedToDB reports them; while the file id is -1, setStatus
     * skips the files table update.
     */
    protected long mFileRowId = -1L;
    protected long mMessageRowId = -1L;

    protected SendImageCommand sendMessageCommand;

    /**
     * All decoding, resizing, compressing and saving happen here. An IOException marks the task
     * failed and is rethrown as ImageCreationException, while an ImageCreationException from the
     * save steps leaves the constructor directly.
     */
    public UploadImageTask(UploadImageTaskBundle uploadImageTaskBundle) throws ImageCreationException {
        uploadImageTaskParams = uploadImageTaskBundle;

        LPMobileLog.d(TAG + Thread.currentThread(), "imageTypeExtension = " + uploadImageTaskBundle.getImageTypeExtension()
                + ", imageContentType = " + uploadImageTaskBundle.getImageContentType());

        try {
            Context context = Infra.instance.getApplicationContext();
            Resources resources = context.getResources();

            // Stays 0 only when the file cannot be opened; a file without an orientation tag
            // yields ORIENTATION_NORMAL instead.
            int orientation = 0;

            // Only FileNotFoundException is tolerated; any other IOException from reading EXIF
            // reaches the outer catch and fails the task.
            try {
                ExifInterface exifInterface = new ExifInterface(uploadImageTaskBundle.getImagePath());
                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (FileNotFoundException e) {
                LPMobileLog.w(TAG, "UploadImageTask: cannot get orientation from exif. Using default (0)");
            }


            // Both bitmaps are decoded from the image URI with the same orientation, each scaled
            // so its longer side fits its own configured size.
            Bitmap resizedThumbnailBitmap = processThumbnailImage(resources, orientation, uploadImageTaskBundle.isImageFromCamera());
            Bitmap resizedOriginalBitmap = processOriginalImage(resources, orientation, uploadImageTaskBundle.isImageFromCamera());

            // Only jpg and png are supported, anything else is sent as jpg
            if (!"jpg".equalsIgnoreCase(uploadImageTaskBundle.getImageTypeExtension()) &&
                    !"png".equalsIgnoreCase(uploadImageTaskBundle.getImageTypeExtension())) {
                // Bundle extensions are upper case, hence the case-insensitive checks; "GIF" or a
                // null extension becomes "JPG" here, before either file is saved, so the files,
                // the command and the URL request all use the new value.
                uploadImageTaskBundle.setImageTypeExtension("jpg".toUpperCase());
            }

            // The thumbnail is saved first, so a thumbnail failure stops the task before the full
            // image is compressed.
            String localThumbnailPath = saveThumbnailImage(resizedThumbnailBitmap);
            String localOriginalPath = saveOriginalImage(resizedOriginalBitmap);

            LPMobileLog.d(TAG, "UploadImageTask: Image and thumbnail created. Continue to send image to server");

            // Only reached once both saves returned a path, so the command gets two non-null local
            // paths.
            createSendMessageCommand(localThumbnailPath, localOriginalPath);

        } catch (IOException e) {
            // sendMessageCommand is still null at this point, so no message is failed; only the
            // status changes.
            LPMobileLog.e(TAG + Thread.currentThread(), "error resizing or saving image");
            onUploadFailed(e);
            throw new ImageCreationException("error resizing or saving image");
        }

    }

    /**
     * Compresses the original bitmap to a byte array and saves it to disk if it does not exceed
     * the maximum image size
     * @param bitmap    original bitmap
     * @param imagePath Image path
     * @param fromCamera Was the image taken from camera
     * @param imageTypeExtension image type extension
     * @return path of the saved file on success, <code>null</code> otherwise
     */
    private String convertAndSaveFullImage(Bitmap bitmap, String imagePath, boolean fromCamera, String imageTypeExtension){
        // Stays null when compression produced no bytes or the result is over the limit, and
        // saveOriginalImage turns either case into an exception.
        String filePath = null;

        // Compress original image to a byte array
        createOriginalImageByteArray(bitmap, imageTypeExtension);

        // Save original image to disk
        if (mOriginalImageByteArray != null) {
            LPMobileLog.d(TAG, "convertAndSaveFullImage: size of full image file (after compression): " + mOriginalImageByteArray.length);

            int maxImageSize = Infra.instance.getApplicationContext().getResources().getInteger(R.integer.max_image_size_kb);
            // The limit counts kilobytes as 1000 bytes: if the resource were 3000, an array of
            // 3,000,000 bytes is saved and one of 3,000,001 is not.
            if (mOriginalImageByteArray.length <= (maxImageSize * 1000)) {
                // Camera images are written to the bundle's image path; other images go to the
                // brand's FULL image folder.
                if (fromCamera) {
                    filePath = ImageUtils.saveBitmapToDisk(mOriginalImageByteArray, new File(imagePath));
                } else {
                    filePath = ImageUtils.saveBitmapToDisk(Infra.instance.getApplicationContext(), mOriginalImageByteArray,
                            uploadImageTaskParams.getBrandId(), ImageUtils.ImageFolderType.FULL, imageTypeExtension);

                }
            }

        }

        return filePath;
    }

    /**
     * Reached from the command's onMessageUpdatedInDB, after onImageAddedToDB, so mFileRowId is
     * already set when the relative path is stored.
     */
    private void generateUrl() {
        setStatus(FilesTable.LoadStatus.REQUESTING_URL);

        LPMobileLog.d(TAG + Thread.currentThread(), "generateUrlRunnable");
        // The request carries the exact compressed byte length and the final extension, matching
        // the body that uploadToSwift sends later.
        SocketManager.getInstance().send(new GetUrlForUploadRequest(MessagingFactory.getInstance().getController(),
                uploadImageTaskParams.getBrandId(), mOriginalImageByteArray.length,
                uploadImageTaskParams.getImageTypeExtension(), new IOnUrlReady() {
            @Override
            public void onUrlError(String errorMsg) {

                // A task that has already failed, for example after a lost connection, does not
                // report the URL error again.
                if (isUploadFailed() == false){
                    onUploadFailed(new Exception("failed to generate url." + errorMsg));
                }
            }

            @Override
            public void onUrlReady(BaseGenerateURLResponse response) {
                LPMobileLog.d(TAG + Thread.currentThread(), "URL ready!!" + response.relativePath);

                // The path is stored before the failure check, so the files table gets it even if
                // the task failed meanwhile.
                mRelativePath = response.relativePath;
                //update relative path
                MessagingFactory.getInstance().getController().amsFiles.updateRelativePath(mFileRowId, mRelativePath);

                if (isUploadFailed() == false){
                    uploadToSwift(response.queryParams);
                }
            }
        }));
    }

    /**
     * Notify message change
     */
    private void notifyChange() {
        // Runs on every setStatus call, including while both row ids are still -1.
        MessagingFactory.getInstance().getController().amsMessages.updateFileMessageByRowId(mMessageRowId, mFileRowId).execute();
    }

    /**
     * Called when the upload fails
     * @param t exception that occured during the job
     *
     */
    private void onUploadFailed(Throwable t){
        LPMobileLog.d(TAG, "onUploadFailed. " + t.getMessage());
        // moveToStatus refuses when the status is already FAILED, so only the first failure fails
        // the message and reaches the callback; later ones only log.
        if (!moveToStatus(FilesTable.LoadStatus.FAILED)) {
            return;
        }
        if (sendMessageCommand != null) {
            sendMessageCommand.failMessage();
        }
        // setStatus writes FAILED again because, unlike moveToStatus, it also updates the files
        // table and the message row.
        setStatus(FilesTable.LoadStatus.FAILED);
        if (mUploadImageTaskCallback != null) {
            mUploadImageTaskCallback.onUploadFailed(this, t);
        }
    }

    /**
     * Procudes a Base64 image and saves as image to disk, in an image folder in the
     * App package directory
     *
     * @param thumbnailBitmap thumbnail bitmap
     * @param imageType image type extension
     * @return path of the saved thumbnail, or null if the bitmap could not be compressed
     */
    private String saveThumbnail(Bitmap thumbnailBitmap, String imageType) {
        String localThumbnailPath = null;


        // The constructor has already normalized the bundle extension, so this lower-case fallback
        // is a second guard on the encoding format.
        if (!imageType.equalsIgnoreCase("jpg") &&
                !imageType.equalsIgnoreCase("png")){
            imageType = "jpg";
        }

        // Create stream of thumbnail
        byte[] thumbnailByteArray = ImageUtils.getOutputStreamFromBitmap(thumbnailBitmap, 100, imageType);

        if (thumbnailByteArray == null) {
            return null;
        }

        // Create Base64 for thumbnail
        mBase64 = ImageUtils.bitmapToBase64(thumbnailByteArray);
        LPMobileLog.d(TAG + Thread.currentThread(), "run: Thumbnail Base64: " + mBase64);

        // Save thumbnail image to disk
        // the folder path that the thumbnail is saved to, is the imageFolderType
        localThumbnailPath = ImageUtils.saveBitmapToDisk(Infra.instance.getApplicationContext(), thumbnailByteArray,
                uploadImageTaskParams.getBrandId(), ImageUtils.ImageFolderType.PREVIEW, imageType);

        // A null path is turned into an exception by saveThumbnailImage.
        return localThumbnailPath;
    }

    /**
     * Upload file request
     * @param queryParams query params
     */
    private void uploadToSwift(QueryParams queryParams) {

        LPMobileLog.d(TAG + Thread.currentThread(), "uploading to swift..");

        // UPLOADING is stored before the request starts, so the files table shows the upload in
        // progress while it runs.
        setStatus(FilesTable.LoadStatus.UPLOADING);

        // Targets the swift domain with the relative path and query params from the URL response,
        // and sends mOriginalImageByteArray as the body.
        UploadImageRequest uploadImageRequest = new UploadImageRequest(
                uploadImageTaskParams.getSwiftDomain(), mRelativePath, queryParams, new ICallback() {

            @Override
            public void onError(Throwable t) {
                if (isUploadFailed() == false) {
                    onUploadFailed(new Exception("failed to upload to swift " + t.getMessage()));
                }
            }

            @Override
            public void onSuccess(Object o) {
                // A success that arrives after the task has failed is dropped, and the callback is
                // not told.
                if (moveToStatus(FilesTable.LoadStatus.COMPLETED)){
                    LPMobileLog.d(TAG + Thread.currentThread(), "uploading to swift succeeded!");
                    setStatus(FilesTable.LoadStatus.COMPLETED);
                    if (mUploadImageTaskCallback != null) {
                        mUploadImageTaskCallback.onUploadFinishedSuccessfully(UploadImageTask.this);
                    }
                }
            }
        }, mOriginalImageByteArray);


        uploadImageRequest.execute();
    }

    protected void createOriginalImageByteArray(Bitmap resizedOriginalBitmap, String imageTypeExtension) {
        // This configured rate applies only to the full image; the thumbnail always uses 100.
        int compressionRate = Infra.instance.getApplicationContext().getResources().getInteger(R.integer.full_image_compression_rate);
        LPMobileLog.d(TAG, "convertAndSaveFullImage: compression rate for full image: " + compressionRate);
        // May leave the array null, which convertAndSaveFullImage treats as a failed save.
        mOriginalImageByteArray = ImageUtils.getOutputStreamFromBitmap(resizedOriginalBitmap, compressionRate, imageTypeExtension);
    }

    /**
     * Uses the saved paths and the bundle's final extension, then wires the command's database
     * callbacks; no database work starts until startUpload.
     */
    protected void createSendMessageCommand(String localThumbnailPath, String localOriginalPath){
        sendMessageCommand = new SendImageCommand(MessagingFactory.getInstance().getController(), uploadImageTaskParams.getTargetId(), uploadImageTaskParams.getBrandId(),
                uploadImageTaskParams.getImageContentType(), localThumbnailPath, localOriginalPath, uploadImageTaskParams.getImageTypeExtension(),
                uploadImageTaskParams.getMessage());
        setSendMessageCommandCallback();
    }

    public String getEventId() {
        String eventId = null;
        if (sendMessageCommand != null){
            eventId = sendMessageCommand.getEventId();
        }
        return eventId;
    }

    public long getMessageRowId(){
        return mMessageRowId;
    }

    public boolean isUploadCompleted(){
        return mStatus == FilesTable.LoadStatus.COMPLETED;
    }

    public boolean isUploadFailed(){
        return mStatus == FilesTable.LoadStatus.FAILED;
    }

    /**
     * Synchronized check-and-set: FAILED cannot be replaced here, any other status can, and the
     * result tells whether the change happened. Callers then call setStatus to persist it.
     */
    private synchronized boolean moveToStatus(FilesTable.LoadStatus status) {
        if (mStatus == FilesTable.LoadStatus.FAILED) {
            return false;
        }
        mStatus = status;
        return true;
    }

    public void onConnectionAvailable() {
        LPMobileLog.d(TAG + Thread.currentThread(), "onConnectionAvailable");
        // Only a task that has not started moves to PROCESSING; later reconnects leave a running
        // or finished task as it is.
        if (mStatus == FilesTable.LoadStatus.NOT_STARTED) {
            setStatus(FilesTable.LoadStatus.PROCESSING);
            // Relies on sendMessageCommand, which every completed constructor creates.
            sendMessageCommand.updateMessageConversationID();
        }
    }

    /**
     * Every connection loss goes through onUploadFailed, which ignores it if the task has already
     * failed.
     */
    public void onConnectionUnavailable() {
        onUploadFailed(new Exception("Failed to upload. connection unavailable"));
    }

    @NonNull
    protected Bitmap processOriginalImage(Resources resources, int orientation, boolean fromCamera) throws IOException, ImageCreationException {
        // The longer-side target comes from resources, so the full image's pixel size is set by
        // configuration.
        int fullImageLongerDimensionResize = resources.getInteger(R.integer.full_image_longer_dimension_resize);

        Bitmap resizedOriginalBitmap = ImageUtils.createResizedBitmap(uploadImageTaskParams.getImageUri(), fullImageLongerDimensionResize,
                orientation, fromCamera);
        LPMobileLog.d(TAG + Thread.currentThread(), "originalBitmap size (w, h): " + resizedOriginalBitmap.getWidth() + ", " + resizedOriginalBitmap.getHeight());

        return resizedOriginalBitmap;
    }

    @NonNull
    protected Bitmap processThumbnailImage(Resources resources, int orientation, boolean fromCamera) throws IOException, ImageCreationException {
        int thumbnailLongerDimensionResize = resources.getInteger(R.integer.thumbnail_longer_dimension_resize);

        Bitmap resizedThumbnailBitmap = ImageUtils.createResizedBitmap(uploadImageTaskParams.getImageUri(), thumbnailLongerDimensionResize,
                orientation, fromCamera);
        LPMobileLog.d(TAG + Thread.currentThread(), "thumbnailBitmap size: " + resizedThumbnailBitmap.getWidth() + ", " + resizedThumbnailBitmap.getHeight());

        return resizedThumbnailBitmap;
    }

    /**
     * Save full image to disk
     * @param resizedOriginalBitmap resized original bitmap
     * @return path of the saved image
     * @throws ImageCreationException - thrown if the originalLocalPath == null
     */
    @NonNull
    protected String saveOriginalImage(Bitmap resizedOriginalBitmap) throws ImageCreationException {
        // Passes the bundle extension as already normalized by the constructor.
        String originalLocalPath = convertAndSaveFullImage(resizedOriginalBitmap,
                uploadImageTaskParams.getImagePath(), uploadImageTaskParams.isImageFromCamera(), uploadImageTaskParams.getImageTypeExtension());

        // Null also results from failed compression, although the message mentions only size.
        if (originalLocalPath == null) {
            LPMobileLog.d(TAG, "UploadImageTask: file is too large after compression");
            throw new ImageCreationException("File is too large after compression");
        }
        return originalLocalPath;
    }

    /**
     * Save thumbnail to disk
     * @param resizedThumbnailBitmap resized thumbnail bitmap
     * @return path of the saved thumbnail
     */
    @NonNull
    protected String saveThumbnailImage(Bitmap resizedThumbnailBitmap) throws ImageCreationException {
        // The bundle extension chooses the thumbnail's encoding format.
        String thumbnailLocalPath = saveThumbnail(resizedThumbnailBitmap, uploadImageTaskParams.getImageTypeExtension());
        if (thumbnailLocalPath == null) {
            LPMobileLog.e(TAG + Thread.currentThread(), "run: Could not save image thumbnail to disk");
            throw new ImageCreationException("Could not save thumbnailBitmap image to disk");
        }
        return thumbnailLocalPath;
    }

    /**
     * The flag chooses whether the command is sent over REST, using the bundle's REST params.
     */
    protected void sendPublishImage(boolean booleanExtra) {
        LPMobileLog.d(TAG + Thread.currentThread(), "sending PublishImage request..");

        // Depends on mRelativePath from onUrlReady and on mBase64 from the thumbnail; before
        // onUrlReady the path is still null.
        sendMessageCommand.setImageDetails(mRelativePath, uploadImageTaskParams.getImageTypeExtension(), mBase64);
        sendMessageCommand.setSendViaRest(booleanExtra, uploadImageTaskParams.getRestParams());
        sendMessageCommand.execute();
    }

    public void setCallBack(UploadImageTaskCallback callback) {
        mUploadImageTaskCallback = callback;
    }

    /**
     * The first event stores the row ids, and the second starts the URL request.
     */
    protected void setSendMessageCommandCallback() {
        sendMessageCommand.setCallback(new SendImageCommand.SendImageCommandListener() {

            @Override
            public void onImageAddedToDB(long messageId, long fileId) {
                // The ids are set before the callback runs, so the callback and later setStatus
                // calls can use them.
                mFileRowId = fileId;
                mMessageRowId = messageId;

                if (mUploadImageTaskCallback != null) {
                    mUploadImageTaskCallback.onImageAddedToDB();
                }
            }

            // The message update in the database is what starts the network part of the upload.
            @Override
            public void onMessageUpdatedInDB() {
                // get URL
                generateUrl();
            }
        });
    }

    /**
     * set this file status.
     *
     * @param status status
     */
    public void setStatus(FilesTable.LoadStatus status) {
        // Unlike moveToStatus, this overwrites any status, FAILED included, without
        // synchronization.
        mStatus = status;

        LPMobileLog.d(TAG + Thread.currentThread(), "set file status: " + status + " mFileRowId = " + mFileRowId);

        // Before onImageAddedToDB there is no file row, so only the in-memory status changes.
        if (mFileRowId != -1L) {
            MessagingFactory.getInstance().getController().amsFiles.updateStatus(mFileRowId, mStatus);
        }

        notifyChange();
    }

    /**
     * The database insert starts the callback chain that leads to generateUrl; nothing happens if
     * the command was never created.
     */
    public void startUpload() {
        if (sendMessageCommand != null) {
            sendMessageCommand.addMessageToDB();
        }
    }
}
