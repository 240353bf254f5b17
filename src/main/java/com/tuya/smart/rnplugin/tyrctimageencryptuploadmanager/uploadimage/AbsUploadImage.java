/*
 * Encrypts and uploads a batch of images for one device and reports progress to JavaScript. The
 * constructor resolves each content URI to a file path; an IO thread then asks the backend for a
 * storage sign, encrypts the file with the sign's localKey into the external "Image" directory and
 * PUTs the copy to the signed URL. A subclass's saveImage registers the upload and calls
 * uploadSuccess or uploadFail, which record the result and emit "batchUploadProgress". A single
 * completion event follows once all results are in or the task is cancelled.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.uploadimage;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AbsUploadImage {

    /**
     * Results per image; both lists are changed and read only inside the synchronized
     * uploadSuccess and uploadFail, since results arrive on network threads.
     */
    private List<ImageBean> mSuccess = new ArrayList<>(9);
    private List<ImageBean> mFail = new ArrayList<>(9);
    protected UploadImageBusiness mUploadBusiness;
    protected String mDevId;
    private ReactContext mContext;
    private Call mUploadCall;
    private final List<Call> mUploadCalls = new ArrayList<>();
    /**
     * Keeps the completion event to at most one, even when more results arrive after cancellation.
     */
    private boolean mCompleteSent;
    private String mTaskId;
    /**
     * Batch size from the input list; completion fires when mSuccess plus mFail reaches it, e.g. 3
     * images with 2 uploaded and 1 failed.
     */
    private int mImageSize;
    /**
     * Set by cancelTask; it drops error maps from later progress events, empties the image arrays
     * of the completion event and lets the next result trigger completion early.
     */
    private boolean isCancel;

    /**
     * External app files directory named "Image" that holds the encrypted copies.
     */
    private File mImageCacheFile;

    /**
     * With a null list nothing starts and mImageSize stays 0. The size is stored before any
     * encrypt task is queued, so every result from the IO thread compares against the full batch
     * count.
     */
    public AbsUploadImage(ReactApplicationContext context, String taskId, String devId, List<ImageBean> imageList) {
        this.mContext = context;
        this.mTaskId = taskId;
        this.mDevId = devId;
        mUploadBusiness = new UploadImageBusiness();
        mImageCacheFile = this.mContext.getExternalFilesDir("Image");

        if (imageList == null) {
            return;
        }
        mImageSize = imageList.size();
        for (ImageBean imageBean : imageList) {
            // Replaces the bean's URI string with the resolved file path, which is null when the
            // query finds no row; encrypt then records that image as failed.
            imageBean.image = getImagePath(Uri.parse(imageBean.image));
            encrypt(imageBean);
        }
    }

    /**
     * Acts only when the id matches this task. It emits nothing itself: cancelled OkHttp calls
     * report through onFailure, and the next result sends the completion event with canceled set.
     */
    public void cancelTask(String taskId) {
        if (taskId.equals(this.mTaskId)) {
            isCancel = true;
            if (mUploadCall != null) {
                mUploadCall.cancel();
            }
            synchronized (mUploadCalls) {
                for (Call call : mUploadCalls) {
                    call.cancel();
                }
            }
            if (mUploadBusiness != null) {
                mUploadBusiness.onDestroy();
            }
            // Clears the files in the cache directory, including encrypted copies of images not
            // yet reported.
            delImageCacheFile(mImageCacheFile);
        }
    }

    /**
     * Each image gets its own IO task, so images can finish in any order. The sign request carries
     * the file name, extension and size.
     */
    private void encrypt(final ImageBean imageBean) {
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                final File imageFile = new File(imageBean.image == null ? "" : imageBean.image);
                // A missing path is recorded as a failure.
                if (!imageFile.exists() || !imageFile.isFile()) {
                    uploadFail(imageBean.image, "", "", createError("image file not found"));
                    return;
                }
                mUploadBusiness.getImageStoragePath(mDevId, imageFile.getName(),
                        getFileExtension(imageFile), imageFile.length(), new Business.ResultListener<StorageSign>() {
                            @Override
                            public void onFailure(BusinessResponse businessResponse, StorageSign storageSign, String s) {
                                uploadFail(imageBean.image, "", "", businessResponse);
                            }

                            @Override
                            public void onSuccess(BusinessResponse businessResponse, final StorageSign storageSign, String s) {
                                upload(imageBean, imageFile, storageSign);
                            }
                        });
            }
        });
    }

    /**
     * Reads the MediaStore DATA column of the first row; returns null when the resolver gives no
     * cursor or no row, and always closes the cursor.
     */
    private String getImagePath(Uri uri) {
        String path = null;
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Builds a failure response with an empty code for local failures that never reached the
     * server.
     */
    private static BusinessResponse createError(String message) {
        BusinessResponse errorBusinessResponse = new BusinessResponse();
        errorBusinessResponse.setErrorCode("");
        errorBusinessResponse.setErrorMsg(message);
        return errorBusinessResponse;
    }

    /**
     * Example: "photo.jpg" gives "jpg", "archive.tar.gz" gives "gz", while "noext" and ".hidden"
     * give "".
     */
    private static String getFileExtension(File file) {
        String name = file.getName();
        return name.lastIndexOf(".") == -1 ? "" : name.lastIndexOf(".") == 0 ? "" : name.substring(name.lastIndexOf(".") + 1);
    }

    /**
     * Runs in the sign callback; each path shown ends in uploadFail or, through saveImage, in the
     * subclass's result callback, which the batch count relies on.
     */
    private void upload(final ImageBean imageBean, final File imageFile, final StorageSign storageSign) {

        // With no sign, nothing is uploaded and the image is recorded as a failure.
        if (storageSign == null) {
            uploadFail(imageFile.getAbsolutePath(), "", "", createError("no storage sign"));
            return;
        }

        // All header values come from the sign; missing ones are sent as empty strings, and
        // Authorization is added only when present.
        final String cloudKey = (String) storageSign.getHeaders().get("cloudKey");
        final String localKey = (String) storageSign.getHeaders().get("localKey");
        String contentType = (String) storageSign.getHeaders().get("Content-Type");
        final String xMsDate = (String) storageSign.getHeaders().get("x-ms-date");
        final String xMsBlobType = (String) storageSign.getHeaders().get("x-ms-blob-type");
        // The encrypted copy is written into the cache directory under a unique prefix plus the
        // original file name, so images with the same name get separate paths.
        final File destFile = EncryptUtils.encryptFile(localKey, imageFile,
                mImageCacheFile + File.separator + UUID.randomUUID() + "_" + imageFile.getName());
        if (destFile == null) {
            uploadFail(imageFile.getAbsolutePath(), "", cloudKey, createError("encrypt failed"));
            return;
        }

        String date = (String) storageSign.getHeaders().get("Date");
        MediaType mediaType = MediaType.parse(contentType == null ? "" : contentType);
        Request.Builder request = new Request.Builder().url(storageSign.getUrl()).put(RequestBody.create(mediaType, destFile))
                .addHeader("Date", date == null ? "" : date)
                .addHeader("Content-Type", contentType == null ? "" : contentType)
                .addHeader("x-ms-date", xMsDate == null ? "" : xMsDate)
                .addHeader("x-ms-blob-type", xMsBlobType == null ? "" : xMsBlobType);
        if (storageSign.getHeaders().get("Authorization") != null) {
            request.addHeader("Authorization", String.valueOf(storageSign.getHeaders().get("Authorization")));
        }

        // Derives a client from the shared one with 60-second connect, read and write timeouts for
        // the PUT.
        final OkHttpClient client = TuyaSmartNetWork.getOkHttpClient().newBuilder()
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        // Each upload overwrites this field; every call is also kept in mUploadCalls so cancel
        // reaches all of them.
        final Call uploadCall = client.newCall(request.build());
        mUploadCall = uploadCall;
        synchronized (mUploadCalls) {
            mUploadCalls.add(uploadCall);
        }
        // Written before enqueue so the subclass's saveImage can read the paths, keys and
        // encrypted size.
        imageBean.originPath = imageFile.getAbsolutePath();
        imageBean.destPath = destFile.getAbsolutePath();
        imageBean.localKey = localKey;
        imageBean.cloudKey = cloudKey;
        imageBean.fileSize = destFile.length();
        uploadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BusinessResponse errorBusinessResponse = new BusinessResponse();
                errorBusinessResponse.setErrorCode("");
                errorBusinessResponse.setErrorMsg(e.getMessage());
                uploadFail(imageFile.getAbsolutePath(), destFile.getAbsolutePath(), cloudKey, errorBusinessResponse);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // The signed URL is passed on as the file id, and the subclass hands it
                        // back to uploadSuccess or uploadFail.
                        saveImage(storageSign.getUrl(), imageBean);
                    } else {
                        BusinessResponse errorBusinessResponse = new BusinessResponse();
                        errorBusinessResponse.setErrorCode(response.code() + "");
                        errorBusinessResponse.setErrorMsg(response.message());
                        uploadFail(imageFile.getAbsolutePath(), destFile.getAbsolutePath(), cloudKey, errorBusinessResponse);
                    }
                } finally {
                    // Closes the response on every path, including when saveImage throws.
                    response.close();
                }
            }
        });
    }

    /**
     * Registers the uploaded file with the backend; an implementation must end in uploadSuccess or
     * uploadFail, or the batch never completes.
     */
    abstract void saveImage(String encryptFileId, ImageBean imageBean);

    /**
     * Deletes the encrypted copy after a successful save; a failed result leaves it in the cache
     * directory, which only cancelTask clears.
     */
    protected synchronized void uploadSuccess(String original, String encryptedPath, String encryptFileId) {
        ImageBean imageBean = new ImageBean();
        imageBean.fileId = encryptFileId;
        imageBean.image = original;
        mSuccess.add(imageBean);
        delFile(new File(encryptedPath));
        sendEvent(encryptedPath, encryptFileId, null);
    }

    protected synchronized void uploadFail(String original, String encryptedPath, String encryptFileId, BusinessResponse businessResponse) {
        ImageBean imageBean = new ImageBean();
        imageBean.image = original;
        imageBean.error = businessResponse.getErrorMsg();
        mFail.add(imageBean);
        sendEvent(encryptedPath, encryptFileId, businessResponse);
    }

    /**
     * Emits one progress event per result with running counts; when the counts reach the batch
     * size or the task is cancelled, a second event with complete set to true and both image lists
     * follows.
     */
    private void sendEvent(String currentImage, String encryptFileId, BusinessResponse businessResponse) {
        WritableMap map = Arguments.createMap();
        int success = mSuccess.size();
        int fail = mFail.size();
        map.putString("batchTaskId", mTaskId);
        map.putBoolean("complete", false);
        map.putInt("uploaded", success);
        map.putInt("failed", fail);
        L.e("sendEvent false", success + " " + fail);
        map.putString("currentImage", currentImage);
        map.putString("encryptFileId", encryptFileId);
        if (businessResponse != null && !isCancel) {
            map.putMap("error", generateError(businessResponse));
        }
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("batchUploadProgress", map);
        // Example: with 3 images, results 1 and 2 send progress only; the third sends progress
        // with uploaded plus failed equal to 3, then the completion event.
        if (!mCompleteSent && (success + fail == mImageSize || isCancel)) {
            mCompleteSent = true;
            WritableMap completeMap = Arguments.createMap();
            completeMap.putBoolean("complete", true);
            completeMap.putInt("uploaded", success);
            completeMap.putInt("failed", fail);
            L.e("sendEvent true", success + " " + fail);
            completeMap.putBoolean("canceled", isCancel);
            completeMap.putArray("uploadedImages", collectSuccessImages());
            completeMap.putArray("failedImages", collectFailedImages());
            completeMap.putString("batchTaskId", mTaskId);
            mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("batchUploadProgress", completeMap);
        }
    }

    private WritableMap generateError(BusinessResponse businessResponse) {
        WritableMap error = Arguments.createMap();
        error.putString("code", businessResponse.getErrorCode());
        error.putString("message", businessResponse.getErrorMsg());
        return error;
    }

    /**
     * Empty when cancelled, so a cancelled batch reports counts but no image lists.
     */
    private WritableArray collectSuccessImages() {
        WritableArray writableArray = Arguments.createArray();
        if (isCancel) {
            return writableArray;
        }
        for (ImageBean image : mSuccess) {
            WritableMap map = Arguments.createMap();
            map.putString("imagePath", image.image);
            map.putString("fileId", image.fileId);
            writableArray.pushMap(map);
        }
        return writableArray;
    }

    private WritableArray collectFailedImages() {
        WritableArray writableArray = Arguments.createArray();
        if (isCancel) {
            return writableArray;
        }
        for (ImageBean image : mFail) {
            WritableMap map = Arguments.createMap();
            map.putString("imagePath", image.image);
            map.putString("error", image.error);
            writableArray.pushMap(map);
        }
        return writableArray;
    }

    private void delFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes only the entries directly inside the directory, not the directory itself.
     */
    private void delImageCacheFile(File file) {
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    delFile(f);
                }
            }
        }
    }

    /**
     * Cancels the calls and the business requests but, unlike cancelTask, neither sets isCancel
     * nor clears cached files.
     */
    public void onDestroy() {
        if (mUploadCall != null) {
            mUploadCall.cancel();
        }
        synchronized (mUploadCalls) {
            for (Call call : mUploadCalls) {
                call.cancel();
            }
        }
        mUploadBusiness.onDestroy();
    }
}
