/*
 * Fetches one image for a message in two network steps and tracks progress as a status persisted
 * to the files table. After setCallBack, onConnectionAvailable moves a new task to PROCESSING and
 * asks the callback to proceed. startDownload then requests a download URL over the socket and
 * stores the returned relative path. It downloads the bytes over HTTP from the swift domain with
 * the returned query params, saves them to disk, records the local path, and only then reports
 * success. Each asynchronous reply first checks isDownloadFailed, so once onConnectionUnavailable
 * sets FAILED, later replies are dropped.
 */
package com.evdedex.messaging.background;

import com.evdedex.api.ams.aam.BaseGenerateURLResponse;
import com.evdedex.api.ams.aam.QueryParams;
import com.evdedex.api.ams.ms.IOnUrlReady;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.network.http.DownloadImageRequest;
import com.evdedex.messaging.network.socket.requests.GetUrlForDownloadRequest;

public class DownloadImageTask {
    private static final String TAG = DownloadImageTask.class.getSimpleName();
    public static String IMAGES_FOLDER="images";
    //parameters
    DownloadImageTaskBundle downloadImageTaskParams;
    private FilesTable.LoadStatus mStatus = FilesTable.LoadStatus.NOT_STARTED;
    private DownloadImageTaskCallback mDownloadImageTaskCallback;
    /**
     * -1 means no files-table row, and setStatus then skips the status write.
     */
    private long mFileRowId = -1;
    /**
     * Filled from the URL response, not from the bundle; downloadFromSwift reads it, so it must
     * run after onUrlReady.
     */
    private String mRelativePath;

    // *********** Constructor ***********
    public DownloadImageTask(DownloadImageTaskBundle downloadImageTaskParams) {
        this.downloadImageTaskParams = downloadImageTaskParams;
        mFileRowId = this.downloadImageTaskParams.getFileRowId();
    }

    private void downloadFromSwift(final QueryParams queryParams) {
        LPMobileLog.d(TAG + Thread.currentThread(), "Downloading from swift..");
        setStatus(FilesTable.LoadStatus.DOWNLOADING);
        DownloadImageRequest downloadImageRequest = new DownloadImageRequest(downloadImageTaskParams.getSwiftDomain(), mRelativePath, queryParams,

                new ICallback<byte[], Exception>() {
                    @Override
                    public void onSuccess(byte[] bitmap) {
                        // Keeps a reply arriving after failure from saving the file and
                        // overwriting FAILED with COMPLETED.
                        if (!isDownloadFailed()) {
                            LPMobileLog.d(TAG + Thread.currentThread(), "Downloading from swift succeeded! saving image");

                            final String localPath = ImageUtils.saveBitmapToDisk(downloadImageTaskParams.getContext(), bitmap, downloadImageTaskParams.getBrandId(), ImageUtils.ImageFolderType.FULL, null);

                            MessagingFactory.getInstance().getController().amsFiles
                                    .updateLocalPath(mFileRowId, localPath)
                                    .setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Void>() {
                                        @Override
                                        public void onResult(Void result) {
                                            // Success is reported from the post-query callback,
                                            // after the local path update has run, so the row
                                            // already holds the path when the callback hears of
                                            // it.
                                            onDownloadSucceed(localPath);
                                        }
                                    })
                                    .execute();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        if (!isDownloadFailed()) {
                            onDownloadFailed(new Exception("failed to Download from swift " + exception.getMessage()));
                        }
                    }
                });

        downloadImageRequest.execute();
    }

    private void generateUrl() {
        setStatus(FilesTable.LoadStatus.REQUESTING_URL);

        LPMobileLog.d(TAG + Thread.currentThread(), "generateUrlRunnable");

        GetUrlForDownloadRequest getUrlForDownloadRequest = new GetUrlForDownloadRequest(MessagingFactory.getInstance().getController(), downloadImageTaskParams.getBrandId(), downloadImageTaskParams.getRelativePath(), new IOnUrlReady() {
            @Override
            public void onUrlReady(BaseGenerateURLResponse baseGenerateURLResponse) {
                LPMobileLog.d(TAG + Thread.currentThread(), "URL ready!!" + baseGenerateURLResponse.relativePath);
                mRelativePath = baseGenerateURLResponse.relativePath;

                // Runs before the failure check, so the new path is handed to amsFiles even when
                // the task has already failed.
                MessagingFactory.getInstance().getController().amsFiles.updateRelativePath(mFileRowId, mRelativePath);

                if (!isDownloadFailed()) {
                    downloadFromSwift(baseGenerateURLResponse.queryParams);
                }
            }

            @Override
            public void onUrlError(String error) {
                if (!isDownloadFailed()) {
                    onDownloadFailed(new Exception("failed to generate url." + error));
                }
            }
        });

        // The response comes back through the IOnUrlReady above.
        SocketManager.getInstance().send(getUrlForDownloadRequest);
    }

    /**
     * Runs on every status change, updating the bundle's message row with its file row id.
     */
    private void notifyChange() {
        MessagingFactory.getInstance().getController().amsMessages
                .updateFileMessageByRowId(downloadImageTaskParams.getMessageRowId(), downloadImageTaskParams.getFileRowId())
                .execute();
    }

    private void onDownloadFailed(Throwable e) {
        LPMobileLog.d(TAG, "onDownloadFailed. " + e.getMessage());
        setStatus(FilesTable.LoadStatus.FAILED);

        // The callback may be unset here, unlike in onConnectionAvailable.
        if (mDownloadImageTaskCallback != null) {
            mDownloadImageTaskCallback.onDownloadFailed(DownloadImageTask.this, e);
        }
    }

    private void onDownloadSucceed(String localPath) {
        setStatus(FilesTable.LoadStatus.COMPLETED);
        if (mDownloadImageTaskCallback != null) {
            mDownloadImageTaskCallback.onDownloadFinishedSuccessfully(localPath);
        }
    }

    // *********** Getters ***********
    public boolean isDownloadCompleted() {
        return mStatus == FilesTable.LoadStatus.COMPLETED;
    }

    public boolean isDownloadFailed() {
        return mStatus == FilesTable.LoadStatus.FAILED;
    }

    // *********** Public  ***********
    public void onConnectionAvailable() {
        LPMobileLog.d(TAG + Thread.currentThread(), "onConnectionAvailable");

        // Only a task still in NOT_STARTED proceeds, so repeated calls do nothing. setCallBack
        // must come first, because the callback is used here without a null check.
        if (mStatus == FilesTable.LoadStatus.NOT_STARTED) {
            setStatus(FilesTable.LoadStatus.PROCESSING); // prevent it from being fetched again
            mDownloadImageTaskCallback.onReadyToGetUrl();
        }
    }

    /**
     * Sets FAILED from any state; pending URL or download replies then see it and stop.
     */
    public void onConnectionUnavailable() {
        onDownloadFailed(new Exception("Failed to Download. connection unavailable"));
    }

    public void setCallBack(DownloadImageTaskCallback downloadImageTaskCallback) {
        this.mDownloadImageTaskCallback = downloadImageTaskCallback;
    }

    public void setStatus(FilesTable.LoadStatus loadStatus) {
        // The field is updated first, so isDownloadFailed and isDownloadCompleted see the new
        // value before the database writes are issued.
        this.mStatus = loadStatus;
        LPMobileLog.d(TAG + Thread.currentThread(), "set file status: " + loadStatus + " mFileRowId = " + mFileRowId);
        if (mFileRowId != -1) {// its ok to set changes to DB when mFileRowId = -1, but there's no point in it since the file wont be found in the table anyway.
            MessagingFactory.getInstance().getController().amsFiles.updateStatus(mFileRowId, mStatus);
        }
        notifyChange();
    }

    public void startDownload() {
        // Checks no status; each call sends a fresh URL request.
        generateUrl();
    }
}
