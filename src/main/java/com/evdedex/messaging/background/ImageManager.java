/*
 * Runs image uploads, re-uploads, downloads and deletion of old image files as messages on one
 * dispatch queue, whose handler routes each message by its arg1 type, or by its what code for the
 * connection timeout. Upload callers get a task id, carried in arg2, that keys their listener;
 * downloads are keyed by file row id. Each request refreshes the swift domain and REST params,
 * restarts the timeout, builds a task, adds it to a queue list and waits for the socket connection
 * through a broadcast receiver. Task callbacks remove finished tasks from the lists, notify
 * listeners and, once the queues drain, cancel the timer and unregister the receiver. Completed
 * uploads publish their messages in queue order, and intents from the background service are
 * turned into these same calls.
 */
package com.evdedex.messaging.background;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.evdedex.infra.Infra;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketStateManager;
import com.evdedex.infra.utils.DispatchQueue;
import com.evdedex.infra.utils.HandleMessageCallback;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.exception.ImageCreationException;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.network.http.RestRequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests reach the callback set in the constructor through the inherited sendMessage and
 * postRunnable, so task setup and the publish scan run on the queue's thread;
 * BackgroundActionsService uses the ServiceActioner side to hand over intents and to ask whether
 * work is still pending.
 */
public class ImageManager extends DispatchQueue implements BackgroundActionsService.ServiceActioner {
    private static final String TAG = ImageManager.class.getSimpleName();

    /********************************************************************************
     *                                Types of messages
     ********************************************************************************/
    private static final int TYPE_UPLOAD_MSG_NEW_IMAGE = 1;
    /**
     * Request types travel in Message.arg1; actionFromService compares the service's extra_type
     * value against the upload and download values as well.
     */
    private static final int TYPE_DOWNLOAD_MSG_NEW_IMAGE = 2;
    /**
     * Unlike the other types, this one is sent in Message.what, so the handler checks it first and
     * removeTimer can cancel a pending timeout by this code.
     */
    private static final int TYPE_MSG_CONNECTION_TIMEOUT = 3;
    private static final int TYPE_MSG_REMOVE_IMAGE_FILE = 4;
    private static final int TYPE_RE_UPLOAD_MSG_NEW_IMAGE = 5;

    /********************************************************************************
     *                                Keys for message's bundle
     ********************************************************************************/
    private static final String RELATIVE_PATH = "relativePath";
    /**
     * Keys of the Bundle attached to each queued Message; the same key must be used by the method
     * that sends a message and the run method that reads it.
     */
    private static final String EVENT_ID = "EVENT_ID";
    private static final String MESSAGE_ROW_ID = "messageRowId";
    private static final String TARGET_ID = "targetId";
    private static final String FILE_ROW_ID = "fileRowId";
    private static final String ORIGINAL_MESSAGE_TIME = "ORIGINAL_MESSAGE_TIME";
    private static final String BRAND_ID = "brandId";
    private static final String CAPTION = "caption";
    private static final String IMAGE_URI = "uri";
    private static final String IMAGE_URI_LIST = "uriList";
    private static final String ORIGINAL_LOCAL_URI_PATH = "ORIGINAL_LOCAL_URI_PATH";
    private static final String THUMBNAIL_LOCAL_URI_PATH = "THUMBNAIL_LOCAL_URI_PATH";
    private static final String IMAGE_FROM_CAMERA = "imageFromCamera";

    /********************************************************************************
     *                                Keys for service's bundle
     ********************************************************************************/
    public static final String SERVICE_EXTRA_BRAND_ID = "service_extra_brand_id";
    /**
     * Intent extra keys that the background service must use when it passes work to
     * actionFromService; the action type itself arrives in the extra named extra_type.
     */
    public static final String SERVICE_EXTRA_TARGET_ID = "service_extra_target_id";
    public static final String SERVICE_EXTRA_IMAGE_URI = "service_extra_image_uri";
    public static final String SERVICE_EXTRA_EVENT_ID = "service_extra_event_id";
    public static final String SERVICE_EXTRA_MESSAGE_ROW_ID = "service_extra_message_row_id";
    public static final String SERVICE_EXTRA_FILE_ROW_ID = "service_extra_file_row_id";
    public static final String SERVICE_EXTRA_MESSAGE = "service_extra_message";
    public static final String SERVICE_EXTRA_ORIGINAL_MESSAGE_TIME = "extra_original_message_time";
    public static final String SERVICE_EXTRA_IMAGE_CAPTION = "service_extra_image_caption";
    public static final String SERVICE_EXTRA_IMAGE_FROM_CAMERA = "service_extra_image_from_camera";

    /**
     * Static, so task ids are unique across every ImageManager instance; it is only read and
     * incremented under the ImageManager.class lock in addUploadListener.
     */
    private static int UPLOAD_TASK_ID = 0;

    /**
     * Fetched lazily by updateSwiftDomain and then reused for every later task, as long as it is
     * not empty.
     */
    private String mSwiftDomain;
    /**
     * Filled on first use by updateRestParams and refilled only while isNotValid reports true.
     */
    private RestRequestParams mRestParams = new RestRequestParams();
    private final Context mContext;
    /**
     * Delay, in milliseconds, before a queued request with no progress triggers abortConnection.
     */
    private final int mUploadImageTimeoutMs;
    /**
     * Upper bound on stored local image paths per target; removeMultipleOlderImages deletes the
     * oldest files beyond it.
     */
    private final int mMaxNumberOfStoredImages;
    private final Messaging mController;
    /**
     * Non-null only while a connection receiver is registered; waitForConnection registers at most
     * one at a time, and unregisterReceiver resets it to null.
     */
    private LocalBroadcastReceiver mLocalBroadcastReceiver = null;
    /**
     * Maps a file row id to the one listener that hears about that file's download; a second
     * request for the same file replaces the listener rather than starting another task.
     */
    private final LongSparseArray<ImageDownloadProgressListener> mImageDownloadProgressListener = new LongSparseArray<>();
    /**
     * Maps the task id from addUploadListener to the caller's listener; entries are removed when
     * the listener is called.
     */
    private final SparseArray<ImageUploadProgressListener> mImageUploadProgressListener = new SparseArray<>();
    /**
     * A copy-on-write list lets the publish loop remove tasks while it iterates, since each
     * iteration walks a snapshot and cannot throw ConcurrentModificationException; list order is
     * the order in which uploads started.
     */
    private final CopyOnWriteArrayList<UploadImageTask> mQueuedUploadImages = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<DownloadImageTask> mQueuedDownloadImages = new CopyOnWriteArrayList<>();


    public ImageManager(Messaging controller, Context context) {
        super(TAG);

        mContext = context;
        mController = controller;

        // Both limits come from integer resources of the application context.
        mUploadImageTimeoutMs = Infra.instance.getApplicationContext().getResources().getInteger(R.integer.image_upload_timeout_ms);
        mMaxNumberOfStoredImages = Infra.instance.getApplicationContext().getResources().getInteger(R.integer.max_number_stored_images);

        setHandleMessageCallback(new HandleMessageCallback() {

            @Override
            public void onHandleMessage(Message msg) {
                LPMobileLog.d(TAG, "onHandleMessage");

                // A timeout aborts only when uploads or downloads are still queued; once both
                // lists are empty the message is ignored.
                if (msg.what == TYPE_MSG_CONNECTION_TIMEOUT) {
                    if (!mQueuedUploadImages.isEmpty() || !mQueuedDownloadImages.isEmpty()) {
                        LPMobileLog.d(TAG, "Timeout for sending images. aborting.");
                        abortConnection();
                    }
                } else if (msg.arg1 == TYPE_UPLOAD_MSG_NEW_IMAGE) {
                    runNewUploadRequest(msg);

                } else if (msg.arg1 == TYPE_RE_UPLOAD_MSG_NEW_IMAGE) {
                    runNewReUploadRequest(msg);

                } else if (msg.arg1 == TYPE_DOWNLOAD_MSG_NEW_IMAGE) {
                    runNewDownloadRequest(msg);

                } else if (msg.arg1 == TYPE_MSG_REMOVE_IMAGE_FILE) {
                    Bundle bundle = msg.getData();
                    ArrayList<String> imagesUriPath = bundle.getStringArrayList(IMAGE_URI_LIST);
                    String targetId = bundle.getString(TARGET_ID);

                    // A message without a path list is dropped and deletes nothing.
                    if (imagesUriPath != null) {
                        createNewRemoveOldImageFileTask(targetId, imagesUriPath);
                    }
                }
            }
        });
    }

    /**
     * True while either queue holds a task; the service polls it through isPendingActions.
     */
    private boolean isImagesInProgress() {
        return mQueuedUploadImages.size() > 0 || mQueuedDownloadImages.size() > 0;
    }

    private void unregisterReceiver() {
        if (mLocalBroadcastReceiver != null) {
            // Resetting the field to null lets the next waitForConnection call register a fresh
            // receiver.
            mLocalBroadcastReceiver.unregister();
            mLocalBroadcastReceiver = null;
        }
    }

    private void removeTimer() {
        // Cancels any pending timeout message, so an idle manager never aborts later.
        removeMessage(TYPE_MSG_CONNECTION_TIMEOUT);
    }

    /**
     * Hands out increasing ids, for example 0 and then 1 for two uploads, and stores the listener
     * under the new id before the request message is sent.
     */
    private int addUploadListener(ImageUploadProgressListener listener) {
        // Locks on the class object, not this instance, because the counter being incremented is
        // static.
        synchronized (ImageManager.class) {
            int taskId = UPLOAD_TASK_ID++;
            mImageUploadProgressListener.put(taskId, listener);
            return taskId;
        }
    }

    private ImageUploadProgressListener removeUploadListener(int taskId) {
        synchronized (ImageManager.class) {
            // Returns null if the id was already removed or never registered.
            ImageUploadProgressListener listener = mImageUploadProgressListener.get(taskId);
            mImageUploadProgressListener.remove(taskId);
            return listener;
        }
    }

    @Override
    public boolean isPendingActions() {
        return isImagesInProgress();
    }

    @Override
    public void actionFromService(Intent intent, final BackgroundActionsService.ServiceActionCallbackListener callbackListener) {
        // A missing extra yields -1, which is rejected below with an onFail callback.
        int type = intent.getIntExtra("extra_type", -1);

        LPMobileLog.d(TAG, "actionFromService: new action for service. Type = " + type);
        if (type == -1) {
            LPMobileLog.e(TAG, "actionFromService: received type -1. Cannot proceed with action");
            callbackListener.onFail(intent.getStringExtra(SERVICE_EXTRA_BRAND_ID));
        } else {

            // Types that match no case produce no callback to the service.
            switch (type) {
                case TYPE_UPLOAD_MSG_NEW_IMAGE:
                    uploadImageFromService(intent, callbackListener);
                    break;
                case TYPE_DOWNLOAD_MSG_NEW_IMAGE:
                    downloadImageFromService(intent, callbackListener);
                    break;

                case 3: // re-upload action type sent by the service
                    reUploadImageFromService(intent, callbackListener);
                    break;
            }
        }
    }

    /**
     * Only the image URI is checked; brand id, target id and caption are passed on as read,
     * possibly null.
     */
    private void uploadImageFromService(Intent intent, final BackgroundActionsService.ServiceActionCallbackListener callbackListener) {

        final String brandId = intent.getStringExtra(SERVICE_EXTRA_BRAND_ID);
        String targetId = intent.getStringExtra(SERVICE_EXTRA_TARGET_ID);
        String uri = intent.getStringExtra(SERVICE_EXTRA_IMAGE_URI);
        String caption = intent.getStringExtra(SERVICE_EXTRA_IMAGE_CAPTION);
        boolean imageFromCamera = intent.getBooleanExtra(SERVICE_EXTRA_IMAGE_FROM_CAMERA, false);

        if (TextUtils.isEmpty(uri)) {
            LPMobileLog.e(TAG, "uploadImage: Error getting one of the required params for uploading an image");
            callbackListener.onFail(brandId);
            return;
        }

        LPMobileLog.d(TAG, "uploadImage: starting a thread from the service. Upload Params: imageUri=" + uri);

        // Wraps the service callback so that upload success or failure becomes onSuccess or onFail
        // for this brand, with a long toast on failure.
        uploadImage(brandId, targetId, uri, caption, imageFromCamera, new ImageUploadProgressListener() {

            @Override
            public void onDoneUpload() {
                callbackListener.onSuccess(brandId);
            }

            @Override
            public void onFailedUpload(Throwable ex) {
                LPMobileLog.e(TAG, "onFailedUpload! " + ex.getMessage());
                showToastMessage(R.string.lp_failed_upload_toast_message);
                callbackListener.onFail(brandId);
            }
        });

    }

    private void reUploadImageFromService(Intent intent,
                                          final BackgroundActionsService.ServiceActionCallbackListener callbackListener) {
        final String brandId = intent.getStringExtra(SERVICE_EXTRA_BRAND_ID);
        String targetId = intent.getStringExtra(SERVICE_EXTRA_TARGET_ID);
        String message = intent.getStringExtra(SERVICE_EXTRA_MESSAGE);
        String eventId = intent.getStringExtra(SERVICE_EXTRA_EVENT_ID);
        // getLongExtra returns -1 when an extra is absent; the boxed values are unboxed again when
        // passed to reUploadImage.
        Long originalMessageTime = intent.getLongExtra(SERVICE_EXTRA_ORIGINAL_MESSAGE_TIME, -1L);
        Long fileRowId = intent.getLongExtra(SERVICE_EXTRA_FILE_ROW_ID, -1L);

        LPMobileLog.d(TAG, "reUploadImage: starting a thread from the service. Upload Params: eventId = " + eventId +
                ", fileRowId = " + fileRowId + ", message = " + message);

        // Listener results are reported to the service in the same way as for a first upload,
        // including the failure toast.
        reUploadImage(brandId, targetId, message, eventId, originalMessageTime, fileRowId,
                new ImageUploadProgressListener() {

                    @Override
                    public void onDoneUpload() {
                        callbackListener.onSuccess(brandId);
                    }

                    @Override
                    public void onFailedUpload(Throwable ex) {
                        LPMobileLog.e(TAG, "onFailedUpload! " + ex.getMessage());
                        showToastMessage(R.string.lp_failed_upload_toast_message);
                        callbackListener.onFail(brandId);
                    }
                });
    }


    private void downloadImageFromService(Intent intent,
                                          final BackgroundActionsService.ServiceActionCallbackListener callbackListener) {
        final String brandId = intent.getStringExtra(SERVICE_EXTRA_BRAND_ID);
        final String targetId = intent.getStringExtra(SERVICE_EXTRA_TARGET_ID);
        String swiftUri = intent.getStringExtra(SERVICE_EXTRA_IMAGE_URI);
        // A missing file row id becomes -1, and that value then keys the download listener map.
        long fileRowId = intent.getLongExtra(SERVICE_EXTRA_FILE_ROW_ID, -1L);
        long messageRowId = intent.getLongExtra(SERVICE_EXTRA_MESSAGE_ROW_ID, -1L);

        if (TextUtils.isEmpty(swiftUri)) {
            LPMobileLog.e(TAG, "downloadImage: Error getting one of the required params for uploading an image");
        }

        LPMobileLog.d(TAG, "downloadImage: starting a thread from the service. Download Params: swiftUri=" + swiftUri);

        // Download results are reported to the service as onSuccess or onFail, with a failure
        // toast.
        downloadImage(brandId, targetId, swiftUri, messageRowId, fileRowId, new ImageDownloadProgressListener() {

            @Override
            public void onDoneDownload() {
                callbackListener.onSuccess(brandId);
            }

            @Override
            public void onFailedDownload(Throwable ex) {
                LPMobileLog.e(TAG, "onFailedDownload" + ex.getMessage());
                showToastMessage(R.string.lp_failed_download_toast_message);
                callbackListener.onFail(brandId);
            }
        });
    }

    /**
     * Toast must be shown from a thread with a Looper, so the call is posted to the main looper;
     * that lets queue threads and database callbacks call this.
     */
    private void showToastMessage(final int messageId) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(new Runnable() {
            public void run() {
                Toast.makeText(mContext, messageId, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Upload an image file to swift, using DB and a queue system to handle multiple requests
     *
     * @param brandId            brand id
     * @param targetId           engagement id
     * @param imageUri           image uri
     * @param caption            image caption
     * @param imageFromCamera    is image is from camera
     * @param progressCallback   ImageProgressCallback to listen to updates during the upload and after upload finished
     */
    public void uploadImage(String brandId, String targetId, String imageUri, String caption, boolean imageFromCamera, ImageUploadProgressListener progressCallback) {

        // Message.obtain takes a recycled message from the platform pool instead of allocating
        // one.
        Message msg = Message.obtain();
        Bundle data = new Bundle();

        msg.arg1 = TYPE_UPLOAD_MSG_NEW_IMAGE;

        data.putString(BRAND_ID, brandId);
        data.putString(TARGET_ID, targetId);
        data.putString(IMAGE_URI, imageUri);
        data.putString(CAPTION, caption);
        data.putBoolean(IMAGE_FROM_CAMERA, imageFromCamera);

        msg.setData(data);
        // The listener is registered before sending, so the task id in arg2 already resolves to a
        // listener when the handler or any task callback looks it up.
        int taskId = addUploadListener(progressCallback);
        msg.arg2 = taskId;
        sendMessage(msg);
    }


    /**
     * Upload an image file to swift, using DB and a queue system to handle multiple requests
     *
     * @param brandId              brand id
     * @param targetId             engagement id
     * @param caption              image caption
     * @param eventId              event id of the message to resend
     * @param originalMessageTime  original message time
     * @param fileRowId            file rowId
     * @param progressCallback     ImageProgressCallback to listen to updates during the upload and after upload finished
     */
    public void reUploadImage(final String brandId, final String targetId, final String caption,
                              String eventId, long originalMessageTime,
                              long fileRowId, final ImageUploadProgressListener progressCallback) {
        // get slice of fileMessage from DB include original file uri (to upload), imageTime for thumbnail creation
        mController.amsFiles.getFileByFileRowId(fileRowId).setPostQueryOnBackground(new DataBaseCommand.QueryCallback<FileMessage>() {

            @Override
            public void onResult(FileMessage fileMessage2Resend) {
                // Runs when the file row query returns, so the request reaches the queue, and its
                // listener is registered, only after the database read.
                Message msg = Message.obtain();
                Bundle data = new Bundle();

                msg.arg1 = TYPE_RE_UPLOAD_MSG_NEW_IMAGE;

                data.putString(BRAND_ID, brandId);
                data.putString(TARGET_ID, targetId);
                data.putString(EVENT_ID, eventId);
                data.putLong(ORIGINAL_MESSAGE_TIME, originalMessageTime);
                data.putLong(FILE_ROW_ID, fileRowId);
                // The stored local URL becomes the file to upload again and the stored preview
                // becomes the thumbnail path, so the image is not read from its source again.
                data.putString(ORIGINAL_LOCAL_URI_PATH, fileMessage2Resend.getLocalUrl());
                data.putString(THUMBNAIL_LOCAL_URI_PATH, fileMessage2Resend.getPreview());
                data.putString(CAPTION, caption);

                msg.setData(data);
                int taskId = addUploadListener(progressCallback);
                msg.arg2 = taskId;
                sendMessage(msg);
            }
        }).execute();
    }

    /**
     * Shared by first uploads and re-uploads: it wires the task's callbacks to the queue lists and
     * listeners, then adds the task and starts it.
     */
    private void createNewUploadImageTask(UploadImageTask uploadImageTask, final String brandId, final int taskId,
                                          UploadImageTaskBundle uploadImageTaskParams) {
        LPMobileLog.d(TAG, "createNewUploadImageTask:  params " + uploadImageTaskParams);
        uploadImageTask.setCallBack(new UploadImageTaskCallback() {
            @Override
            public void onImageAddedToDB() {
                // Once the image row is stored, the task waits for the socket before going on;
                // waitForConnection either signals it at once or registers a receiver.
                waitForConnection(brandId);
            }

            @Override
            public void onUploadFailed(UploadImageTask uploadImageTask, Throwable ex) {
                LPMobileLog.d(TAG, "get: " + taskId);
                // The task leaves the queue before the listener is called, so isPendingActions no
                // longer counts it.
                mQueuedUploadImages.remove(uploadImageTask);
                ImageUploadProgressListener progressListener = removeUploadListener(taskId);
                progressListener.onFailedUpload(ex);
                // checkNoMoreDownloadTasks only clears the timer and receiver when the download
                // list is empty too, so together with this check both queues must be empty; with
                // one download still queued nothing is cleared.
                if (mQueuedUploadImages.isEmpty()) {
                    checkNoMoreDownloadTasks();
                }
                LPMobileLog.w(TAG, "onUploadFailed: Upload Failed!. exception = " + ex.getMessage() + uploadImageTask.getEventId());
            }

            @Override
            public void onUploadFinishedSuccessfully(final UploadImageTask uploadImageTask) {
                // Posted to the queue so the scan and removals below do not interleave with new
                // requests being added on the queue thread.
                postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        // With the network up but the socket in a state other than CONNECTING or
                        // OPEN, the message cannot be published, so the upload is reported as
                        // failed.
                        if (InternetConnectionService.isNetworkAvailable() && isSocketClose(brandId)) {
                            LPMobileLog.w(TAG, "onUploadFinishedSuccessfully: Socket is closed, Failing Message. " + uploadImageTask.getEventId());
                            onUploadFailed(uploadImageTask, new Exception("No open socket"));
                        } else {
                            //Only after finished uploading file (not sending message) we remove from the queue.
                            //This is needed because if we send message, and the network abort, we may lose the message and we want to resend it (without re-uploading).
                            for (UploadImageTask uploadImageTask : mQueuedUploadImages) {
                                // find first upload image task with upload completed state.
                                // Only upload image tasks with upload completed state
                                // should send message and waiting for ACK
                                if (uploadImageTask.isUploadCompleted()) {
                                    // The loop variable shadows the parameter: the scan publishes
                                    // from the head of the queue, not just the task that finished.
                                    // For queue [A uploading, B completed], B's callback sees A
                                    // first and returns; when A completes, A is published and
                                    // removed, then B is.
                                    LPMobileLog.d(TAG, "onUploadFinishedSuccessfully: isUploadCompleted, sending message " + uploadImageTask.getEventId());
                                    uploadImageTask.sendPublishImage(false);
                                    mQueuedUploadImages.remove(uploadImageTask);

                                    // The id comes from the published task's own params, because
                                    // the task published here can differ from the one whose
                                    // callback started the scan.
                                    int currentTaskId = uploadImageTask.uploadImageTaskParams.getTaskId();

                                    LPMobileLog.d(TAG, "sending message " + uploadImageTask.getEventId() + " currentTaskId = " + currentTaskId);

                                    ImageUploadProgressListener listener = removeUploadListener(currentTaskId);
                                    // The listener is called after the publish request is sent,
                                    // and not after any reply.
                                    listener.onDoneUpload();
                                } else {
                                    LPMobileLog.d(TAG, "onUploadFinishedSuccessfully: isUploadCompleted, waiting for earlier messages... " + uploadImageTask.getEventId());
                                    // Stops at the first task still uploading, so no later task is
                                    // published ahead of it.
                                    return;
                                }
                            }
                            checkNoMoreUploadTasks();
                        }
                    }
                });
            }
        });

        // The task is queued before startUpload, so a callback that fires during the start can
        // find it in the list and remove it.
        mQueuedUploadImages.add(uploadImageTask);
        uploadImageTask.startUpload();
    }

    /**
     * Download an image file from swift, using DB and a queue system to handle multiple requests
     *
     * @param brandId            The brand id
     * @param targetId           engagement id
     * @param relativePath       The relative path
     * @param messageRowId       message rowId
     * @param fileRowId          file rowId
     * @param progressCallback   The callback which will be activated on progress and on finish
     */
    public void downloadImage(String brandId, String targetId, String relativePath, long messageRowId, long fileRowId,
                              ImageDownloadProgressListener progressCallback) {
        // Unlike the upload path, no task id goes in arg2; the file row id stored in the bundle
        // plays that role.
        Message msg = new Message();
        Bundle data = new Bundle();

        msg.arg1 = TYPE_DOWNLOAD_MSG_NEW_IMAGE;

        data.putString(BRAND_ID, brandId);
        data.putString(TARGET_ID, targetId);
        data.putString(RELATIVE_PATH, relativePath);
        data.putLong(FILE_ROW_ID, fileRowId);
        data.putLong(MESSAGE_ROW_ID, messageRowId);

        msg.setData(data);

        // Only the first request for a file row id queues a download; a second request for the
        // same id while the first is running just replaces the listener, so only the latest caller
        // is notified.
        if (mImageDownloadProgressListener.get(fileRowId) == null) {
            LPMobileLog.d(TAG, "Adding download image task");
            mImageDownloadProgressListener.put(fileRowId, progressCallback);

            sendMessage(msg);
        } else {
            LPMobileLog.d(TAG, "Adding download image listener, task for this file is already exists.");
            mImageDownloadProgressListener.put(fileRowId, progressCallback);
        }
    }

    private void checkNoMoreDownloadTasks() {
        // Clears the timer and receiver only when no download is queued; the upload paths call it
        // only after their own list is empty.
        if (mQueuedDownloadImages.isEmpty()) {
            LPMobileLog.d(TAG, "Finished handling all the messages");
            removeTimer();
            unregisterReceiver();
        }
    }

    private void checkNoMoreUploadTasks() {
        if (mQueuedUploadImages.isEmpty()) {
            LPMobileLog.d(TAG, "Finished handling all the messages");
            removeTimer();
            unregisterReceiver();
        }
    }

    /**
     * Tasks are told the connection is gone but stay in the lists here; the timer is left as it
     * is.
     */
    private void abortConnection() {
        LPMobileLog.d(TAG, "Connection unavailable. aborting waiting tasks..");

        // The receiver is dropped first, so a later connection broadcast cannot resume tasks that
        // were just told the connection is unavailable.
        unregisterReceiver();

        for (UploadImageTask uploadImageTask : mQueuedUploadImages) {
            uploadImageTask.onConnectionUnavailable();
        }

        for (DownloadImageTask downloadImageTask : mQueuedDownloadImages) {
            downloadImageTask.onConnectionUnavailable();
        }
    }

    /**
     * Signals every queued upload and download, not only the one whose request triggered the
     * check.
     */
    private void updateConnectionAvailable() {
        for (UploadImageTask uploadImageTask : mQueuedUploadImages) {
            uploadImageTask.onConnectionAvailable();
        }

        for (DownloadImageTask downloadImageTask : mQueuedDownloadImages) {
            downloadImageTask.onConnectionAvailable();
        }
    }

    private void waitForConnection(final String brandId) {
        LPMobileLog.d(TAG, "waiting for connection..................");
        // Three cases: a ready and updated socket resumes tasks at once, no network aborts them at
        // once, and otherwise a receiver waits for the connection.
        if (MessagingFactory.getInstance().getController().mConnectionController.isSocketReady(brandId) &&
                MessagingFactory.getInstance().getController().mConnectionController.isUpdated(brandId)) {
            updateConnectionAvailable();
        } else if (!InternetConnectionService.isNetworkAvailable()) {
            abortConnection();
        } else if (mLocalBroadcastReceiver == null) {
            mLocalBroadcastReceiver = new LocalBroadcastReceiver.Builder()
                    .addAction("BROADCAST_AMS_CONNECTION_UPDATE_ACTION")
                    .addAction("BROADCAST_KEY_SOCKET_READY_ACTION")
                    .build(new LocalBroadcastReceiver.IOnReceive() {
                        @Override
                        public void onBroadcastReceived(Context context, Intent intent) {
                            // A socket-ready broadcast is only used to abort, when it reports not
                            // ready for this brand and the network is down; resuming comes from
                            // the connection update broadcast.
                            if (intent.getAction().equals("BROADCAST_KEY_SOCKET_READY_ACTION")) {
                                String brandIdFromBroadcast = intent.getStringExtra("BROADCAST_KEY_BRAND_ID");
                                if (brandId.equals(brandIdFromBroadcast)) {
                                    boolean isReady = intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false);
                                    if (!isReady && !InternetConnectionService.isNetworkAvailable()) {
                                        abortConnection();
                                    }
                                }
                            } else if (intent.getAction().equals("BROADCAST_AMS_CONNECTION_UPDATE_ACTION")) {
                                boolean connected = intent.getBooleanExtra("BROADCAST_AMS_CONNECTION_UPDATE_EXTRA", false);
                                LPMobileLog.d(TAG, "waiting for connection - got update, connected = " + connected);

                                // A reconnect resumes every queued task, whatever its brand; a
                                // disconnect aborts only while the network is also down, so a
                                // short socket drop with the network still up just keeps waiting.
                                if (connected) {
                                    updateConnectionAvailable();
                                } else if (!InternetConnectionService.isNetworkAvailable()) {
                                    abortConnection();
                                }
                            }
                        }
                    });
        }
    }

    private void setTimeout() {
        // Each new request cancels the previous timeout and restarts the full window, so with
        // several requests the abort fires mUploadImageTimeoutMs after the most recent one.
        removeTimer();
        Message msg = new Message();
        msg.what = TYPE_MSG_CONNECTION_TIMEOUT;
        sendMessage(msg, mUploadImageTimeoutMs);
    }

    @NonNull
    private UploadImageTask createUploadImageTask(UploadImageTaskBundle bundle) throws ImageCreationException {
        // Kept as a separate method so the ImageCreationException from the constructor reaches the
        // caller's catch block.
        return new UploadImageTask(bundle);
    }

    @NonNull
    private DownloadImageTask createDownloadImageTask(DownloadImageTaskBundle bundle) {
        return new DownloadImageTask(bundle);
    }

    @NonNull
    private UploadImageTask createReUploadImageTask(ReUploadImageTaskBundle bundle) throws ImageCreationException {
        // Returns the re-upload subtype under the UploadImageTask type, so both kinds share the
        // upload queue, listener map and publish scan.
        return new ReUploadImageTask(bundle);
    }

    private void runNewUploadRequest(Message msg) {
        Bundle data = msg.getData();
        final String brandId = data.getString(BRAND_ID);
        String targetId = data.getString(TARGET_ID);
        Uri uri = Uri.parse(data.getString(IMAGE_URI));
        String caption = data.getString(CAPTION);
        boolean isImageFromCamera = data.getBoolean(IMAGE_FROM_CAMERA, false);

        LPMobileLog.d(TAG, "createNewUploadImageTask: data.getString(IMAGE_URI) = " + data.getString(IMAGE_URI));

        // The swift domain and REST params are refreshed before the bundle is built, since the
        // bundle takes their current values.
        updateServicesUrl(brandId);

        int taskId = msg.arg2;

        UploadImageTaskBundle params = new UploadImageTaskBundle();

        // The caption goes through getMaskedMessage before it is stored, and build receives the
        // task id so the task can later report it through its params.
        params.addMessage(mController.getMaskedMessage(brandId, caption)).addBrandId(brandId).
                addTargetId(targetId).addImageUri(uri).addSwiftDomain(mSwiftDomain).
                addRestDomain(mRestParams).addImageFromCamera(isImageFromCamera).build(taskId, mContext);

        LPMobileLog.d(TAG, taskId + ": createNewUploadImageTask: UploadImageTaskBundle imageType: "
                + params.getImageContentType() + ", extension: " + params.getImageTypeExtension());

        // The timeout is armed before the task exists, so an image that never reaches the
        // connection stage still ends in abortConnection.
        setTimeout();

        // When the task cannot be created, nothing was queued, so the listener is removed and
        // failed here and the same drain check as onUploadFailed runs.
        try {
            createNewUploadImageTask(createUploadImageTask(params), brandId, taskId, params);
        } catch (ImageCreationException e) {
            LPMobileLog.e(TAG, e);

            ImageUploadProgressListener progressListener = removeUploadListener(taskId);
            progressListener.onFailedUpload(e);
            if (mQueuedUploadImages.isEmpty()) {
                checkNoMoreDownloadTasks();
            }
        }

    }

    /**
     * Each path is handled on its own: a path that is not a regular file or cannot be deleted is
     * logged and skipped, and the others still run.
     */
    private void createNewRemoveOldImageFileTask(final String targetId, final ArrayList<String> imageFilePathList) {
        for (final String fileUri : imageFilePathList) {
            File file = new File(fileUri);
            if (file.isFile()) {
                LPMobileLog.d(TAG, "createNewRemoveOldImageFileTask: deleting file: " + imageFilePathList);
                // The database entry is cleared only after the file is really gone, so a failed
                // delete leaves the record pointing at the existing file.
                if (file.delete()) {
                    LPMobileLog.d(TAG, "createNewRemoveOldImageFileTask: file removed successfully");
                    // removes packet localUrl details from DB

                    MessagingFactory.getInstance().getController().amsFiles.removeLocalPathFromDB(targetId, fileUri).setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Integer>() {

                        @Override
                        public void onResult(Integer rowsRemoved) {
                            // One row is expected per path; 0 or several rows are logged as
                            // warnings and nothing else happens.
                            if (rowsRemoved == 1) {
                                LPMobileLog.d(TAG, "onResult: Image LocalUrl " + imageFilePathList + " was removed from DB");
                            } else if (rowsRemoved == 0) {
                                LPMobileLog.w(TAG, "onResult: no localUrl was removed");

                            } else {
                                LPMobileLog.w(TAG, "onResult: number of rows removed: " + rowsRemoved);
                            }
                        }
                    }).execute();
                } else {
                    LPMobileLog.w(TAG, "createNewRemoveOldImageFileTask: file was not removed (" + imageFilePathList + ")");
                }
            } else {
                LPMobileLog.w(TAG, "createNewRemoveOldImageFileTask: File to remove is not a file (" + imageFilePathList + ")");
            }
        }
    }


    /**
     * Runs on the queue thread for each download message that downloadImage sent, which it does
     * only when no listener is stored for the file row id.
     */
    private void runNewDownloadRequest(Message msg) {
        Bundle data = msg.getData();

        final String brandId = data.getString(BRAND_ID);
        String targetId = data.getString(TARGET_ID);
        String relativePath = data.getString(RELATIVE_PATH);
        long fileRowId = data.getLong(FILE_ROW_ID);
        long messageRowId = data.getLong(MESSAGE_ROW_ID);

        LPMobileLog.d(TAG, "createNewDownloadImageTask: data.getString(RELATIVE_PATH) = " + relativePath +
                " fileRowId = " + fileRowId + " messageRowId = " + messageRowId);

        updateServicesUrl(brandId);

        setTimeout();
        // The file row id is passed twice, once as the row id and once as the task id, so the
        // callbacks look up the same listener key that downloadImage stored.
        createNewDownloadImageTask(brandId, targetId, relativePath, messageRowId, fileRowId, fileRowId);
    }

    /**
     * A re-upload whose event id matches a queued upload returns here without building a task,
     * which keeps the same message from being uploaded twice at once.
     */
    private void runNewReUploadRequest(Message msg) {
        Bundle data = msg.getData();
        String eventId = data.getString(EVENT_ID);
        int taskId = msg.arg2;

        for (UploadImageTask task : mQueuedUploadImages) {
            String taskEventId = task.getEventId();
            LPMobileLog.d(TAG, "createNewReUploadImageTask: event id: " + eventId + " taskEventid =" + taskEventId);
            // check if messages eventId is already in the process of sending
            if (TextUtils.equals(taskEventId, eventId)) {
                LPMobileLog.d(TAG, "createNewReUploadImageTask: event id: " + eventId + " is already in progress. " +
                        "no need to resend.");
                return;
            }
        }

        final String brandId = data.getString(BRAND_ID);
        String targetId = data.getString(TARGET_ID);
        String caption = data.getString(CAPTION);

        String originalLocalUri = data.getString(ORIGINAL_LOCAL_URI_PATH);
        String thumbnailLocalUri = data.getString(THUMBNAIL_LOCAL_URI_PATH);
        long originalMessageTime = data.getLong(ORIGINAL_MESSAGE_TIME);
        long fileRowId = data.getLong(FILE_ROW_ID);
        // reUploadImage puts no IMAGE_FROM_CAMERA entry, so this reads the default false for
        // re-uploads.
        boolean isImageFromCamera = data.getBoolean(IMAGE_FROM_CAMERA, false);

        LPMobileLog.d(TAG, "createNewReUploadImageTask: thumbnailLocalUriPath = " + thumbnailLocalUri);

        updateServicesUrl(brandId);

        final ReUploadImageTaskBundle bundle = new ReUploadImageTaskBundle();

        // The image URI is parsed from the stored original local path, and the file row id, event
        // id and original message time go to the task along with it.
        bundle.addFileRowId(fileRowId).
                addOriginalLocalPath(originalLocalUri).addThumbnailLocalPath(thumbnailLocalUri).
                addEventID(eventId).
                addOriginalMessageTime(originalMessageTime).addBrandId(brandId).
                addTargetId(targetId).addImageUri(Uri.parse(originalLocalUri)).
                addSwiftDomain(mSwiftDomain).
                addRestDomain(mRestParams).addMessage(mController.getMaskedMessage(brandId, caption)).
                addImageFromCamera(isImageFromCamera).build(taskId, mContext);

        LPMobileLog.d(TAG, taskId + ": createNewUploadImageTask: UploadImageTaskBundle imageType: "
                + bundle.getImageContentType() + ", extension: " + bundle.getImageTypeExtension());

        // As for a first upload, the timeout restarts before the task is created.
        setTimeout();

        try {
            // Creation failures are reported the same way as in runNewUploadRequest: listener
            // removed and failed, then the drain check.
            createNewUploadImageTask(createReUploadImageTask(bundle), brandId, taskId, bundle);
        } catch (ImageCreationException e) {
            LPMobileLog.e(TAG, e);

            ImageUploadProgressListener progressListener = removeUploadListener(taskId);
            progressListener.onFailedUpload(e);
            if (mQueuedUploadImages.isEmpty()) {
                checkNoMoreDownloadTasks();
            }
        }

    }


    /**
     * The task is queued and held until waitForConnection signals it; onReadyToGetUrl then starts
     * the download.
     */
    private void createNewDownloadImageTask(final String brandId, String targetId, final String relativePath,
                                            final long messageRowId, final long fileRowId, final long taskId) {
        LPMobileLog.d(TAG, "createNewDownloadImageTask: relativePath = " + relativePath);

        final DownloadImageTaskBundle bundle = new DownloadImageTaskBundle();

        bundle.addRelativePath(relativePath).addBrandId(brandId).addMessageRowId(messageRowId).
                addFileRowId(fileRowId).addTargetId(targetId).addSwiftDomain(mSwiftDomain).
                addRestDomain(mRestParams).build(taskId, mContext);


        final DownloadImageTask downloadImageTask = createDownloadImageTask(bundle);

        downloadImageTask.setCallBack(new DownloadImageTaskCallback() {

            @Override
            public void onReadyToGetUrl() {
                boolean getViaRest = false;
                if (InternetConnectionService.isNetworkAvailable() && isSocketClose(brandId)) {
                    LPMobileLog.w(TAG, "onReadyToGetUrl: Socket is closed, running via rest");
                    getViaRest = true;
                }
                LPMobileLog.w(TAG, "onReadyToGetUrl: running via rest = " + getViaRest);
                downloadImageTask.startDownload();
            }

            @Override
            public void onDownloadFailed(DownloadImageTask thisDownloader, Throwable ex) {
                mQueuedDownloadImages.remove(thisDownloader);
                ImageDownloadProgressListener progressListener = mImageDownloadProgressListener.get(taskId);
                progressListener.onFailedDownload(ex);
                mImageDownloadProgressListener.remove(taskId);
                checkNoMoreDownloadTasks();
                LPMobileLog.w(TAG, "onDownloadFailed: Download Failed!. exception = " + ex.getMessage());
            }

            @Override
            public void onDownloadFinishedSuccessfully(String fullImageLocalPath) {
                // Removes the task captured here; the failure path removes the instance passed
                // into its callback.
                mQueuedDownloadImages.remove(downloadImageTask);
                ImageDownloadProgressListener progressListener = mImageDownloadProgressListener.get(taskId);
                progressListener.onDoneDownload();
                mImageDownloadProgressListener.remove(taskId);
                LPMobileLog.d(TAG, "onDownloadFinishedSuccessfully: Download Completed. fullImageLocalPath = " + fullImageLocalPath);

                checkNoMoreDownloadTasks();
            }
        });

        // The task joins the list before waitForConnection, so an immediate
        // updateConnectionAvailable or abortConnection reaches it.
        mQueuedDownloadImages.add(downloadImageTask);
        waitForConnection(brandId);
    }

    /**
     * Image file upload progress callback
     */
    public interface ImageUploadProgressListener {
        /**
         * Called when the upload is done successfully.
         */
        void onDoneUpload();

        /**
         * Called when the upload is done with failure.
         *
         * @param ex - failure exception.
         */
        void onFailedUpload(Throwable ex);
    }

    /**
     * Image file download progress callback
     */
    public interface ImageDownloadProgressListener {
        /**
         * Called when the download is done successfully.
         */
        void onDoneDownload();

        /**
         * Called when the download is done with failure.
         *
         * @param ex - exception
         */
        void onFailedDownload(Throwable ex);
    }

    /**
     * The domain is fetched only while empty; if it is still empty afterwards, every queued task
     * is aborted, though the caller still goes on to build its task.
     */
    private void updateSwiftDomain(String brandId) {
        if (TextUtils.isEmpty(mSwiftDomain)) {
            mSwiftDomain = mController.mAccountsController.getServiceUrl(brandId, "swift");

            if (TextUtils.isEmpty(mSwiftDomain)) {
                LPMobileLog.w(TAG, "No swift url from csds! can;t upload image.");
                abortConnection();
            }
        }
    }

    private void updateRestParams(String brandId) {
        // Params are set only while invalid; if they stay invalid the failure is only logged and
        // the request goes on.
        if (mRestParams.isNotValid()) {
            mRestParams.setParams(brandId, mController.mAccountsController.getServiceUrl(brandId, "asyncMessagingEnt"), mController.mAccountsController.getToken(brandId));

            if (mRestParams.isNotValid()) {
                LPMobileLog.w(TAG, "No asyncMessagingEnt url from csds! can;t upload image.");
            }
        }
    }

    /**
     * Called at the start of each upload, re-upload and download request, so a missing domain is
     * fetched again on the next request.
     */
    private void updateServicesUrl(String brandId) {
        updateSwiftDomain(brandId);
        updateRestParams(brandId);
    }

    /**
     * Joins the message row ids of queued uploads in queue order, for example rows 12 and 15 give
     * "12,15"; an empty queue gives an empty string, and the substring drops the trailing comma.
     */
    public String getInProgressUploadMessageRowIdsString() {
        StringBuilder result = new StringBuilder();

        for (UploadImageTask task : mQueuedUploadImages) {
            result.append(task.getMessageRowId()).append(",");
        }

        return (result.length() > 0) ? result.substring(0, result.length() - 1) : "";
    }

    /**
     * The socket is looked up by the brand's connection URL; only CONNECTING and OPEN count as not
     * closed, and every other state counts as closed.
     */
    private boolean isSocketClose(String brandId) {
        String connectionDomain = mController.mAccountsController.getConnectionUrl(brandId);
        final SocketStateManager.SocketState currentSocketState = SocketManager.getInstance().getSocketState(connectionDomain);
        LPMobileLog.i(TAG, "Current socket state: " + currentSocketState);

        switch (currentSocketState) {
            case CONNECTING:
            case OPEN:
                return false;
            default:
                return true;
        }
    }

    /**
     * The count query and, inside its background callback, the lookup of the oldest paths both run
     * off the calling thread; the deletion itself is queued as a message.
     */
    public void removeMultipleOlderImages(final String targetId) {
        LPMobileLog.d(TAG, "removeMultipleOlderImages: removing older images if greater than: " + mMaxNumberOfStoredImages);

        MessagingFactory.getInstance().getController().amsFiles.getNumOfLocalPathFromDB(targetId).setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Integer>() {

            @Override
            public void onResult(Integer rowsCount) {
                LPMobileLog.d(TAG, "removeMultipleOlderImages: number of localUrl exist in DB: " + rowsCount);

                // For example, with a limit of 20 and 23 stored paths, the 3 oldest are fetched;
                // at or below the limit nothing happens.
                if (rowsCount > mMaxNumberOfStoredImages) {
                    // The nested query runs synchronously because this already runs inside the
                    // background callback of the count query.
                    ArrayList<String> olderLocalUri = (ArrayList<String>) MessagingFactory.getInstance().getController().amsFiles.
                            getMultipleOldestLocalPathFromDB(targetId, rowsCount - mMaxNumberOfStoredImages).
                            executeSynchronously();

                    if (olderLocalUri != null) {
                        LPMobileLog.d(TAG, "removeMultipleOlderImages: going to remove older image files: " + olderLocalUri);

                        // The path list and target id go through the queue, so files are deleted
                        // on the queue's thread, in order with other image work.
                        Message msg = Message.obtain();
                        Bundle data = new Bundle();

                        msg.arg1 = TYPE_MSG_REMOVE_IMAGE_FILE;
                        data.putStringArrayList(IMAGE_URI_LIST, olderLocalUri);
                        data.putString(TARGET_ID, targetId);

                        msg.setData(data);
                        sendMessage(msg);

                    } else {
                        LPMobileLog.w(TAG, "onResult: received empty localUrl");
                    }
                }
            }
        }).execute();
    }
}
