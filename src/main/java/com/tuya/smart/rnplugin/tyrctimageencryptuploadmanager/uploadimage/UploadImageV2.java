/*
 * Same as the title-less variant but calls the 2.0 save API, which also sends the image's title;
 * the reply becomes uploadSuccess or uploadFail with the original path, encrypted path and file id
 * from the base class.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.uploadimage;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageBean;

import java.util.List;

public class UploadImageV2 extends AbsUploadImage {

    public UploadImageV2(ReactApplicationContext context, String taskId, String devId, List<ImageBean> imageList) {
        super(context, taskId, devId, imageList);
    }

    @Override
    void saveImage(final String encryptFileId, final ImageBean imageBean) {
        // The title is read from the bean as the caller supplied it; the base class does not set
        // it.
        mUploadBusiness.saveImage(mDevId, imageBean.cloudKey, imageBean.localKey, imageBean.title, imageBean.fileSize, new Business.ResultListener<String>() {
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
