/*
 * Completes the upload flow with the title-less save call: after the encrypted file is stored, it
 * registers the image's cloudKey, localKey and encrypted size for the device and turns the reply
 * into uploadSuccess or uploadFail, passing on the original path, encrypted path and file id that
 * the base class set before upload.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.uploadimage;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageBean;

import java.util.List;

public class UploadImageV1 extends AbsUploadImage {

    public UploadImageV1(ReactApplicationContext context, String taskId, String devId, List<ImageBean> imageList) {
        super(context, taskId, devId, imageList);
    }

    @Override
    void saveImage(final String encryptFileId, final ImageBean imageBean) {
        mUploadBusiness.saveImage(mDevId, imageBean.cloudKey, imageBean.localKey, imageBean.fileSize, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                uploadFail(imageBean.originPath, imageBean.destPath, encryptFileId, businessResponse);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                uploadSuccess(imageBean.originPath, imageBean.destPath, encryptFileId);
            }
        });
    }
}
