/*
 * Wraps the two backend calls of the upload flow: one asks for a signed storage location for a
 * file, the other records an uploaded file by its cloudKey and localKey. Each builds session-bound
 * ApiParams and hands the parsed result to the caller's listener asynchronously.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.uploadimage;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign;

public class UploadImageBusiness extends Business {

    private static final String API_IMAGE_STORAGE = "tuya.m.photo.file.path";
    private static final String API_IMAGE_SAVE = "tuya.m.photo.file.add";

    /**
     * The contentType argument is a bare extension that gets an "image/" prefix, so "jpg" is sent
     * as "image/jpg" and an empty extension as "image/".
     */
    public void getImageStoragePath(String devId, String fileName, String contentType, long size,
                                    ResultListener<StorageSign> listener) {
        ApiParams apiParams = new ApiParams(API_IMAGE_STORAGE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("fileName", fileName);
        apiParams.putPostData("size", size);
        apiParams.putPostData("contentType", "image/" + contentType);
        asyncRequest(apiParams, StorageSign.class, listener);
    }

    public void saveImage(String devId, String cloudKey, String localKey, long size,
                          ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams(API_IMAGE_SAVE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("cloudKey", cloudKey);
        apiParams.putPostData("localKey", localKey);
        apiParams.putPostData("size", size);
        asyncRequest(apiParams, String.class, listener);
    }

    /**
     * Calls version 2.0 of the save API with the same fields as the 1.0 overload plus a title.
     */
    public void saveImage(String devId, String cloudKey, String localKey, String title, long size,
                          ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams(API_IMAGE_SAVE, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("cloudKey", cloudKey);
        apiParams.putPostData("localKey", localKey);
        apiParams.putPostData("size", size);
        apiParams.putPostData("title", title);
        asyncRequest(apiParams, String.class, listener);
    }
}
