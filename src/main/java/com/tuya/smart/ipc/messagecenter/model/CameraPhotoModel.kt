/*
 * Deletes camera messages and reports the result to the handler, with no player involved.
 * deleteMessage passes the id string to CameraMessageBusiness and posts code 11005, with 0 on
 * success or 1 on failure. The returned Boolean and message are ignored. onDestroy releases the
 * business object.
 */
package com.tuya.smart.ipc.messagecenter.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.base.utils.MessageUtil
import com.tuya.smart.ipc.messagecenter.business.CameraMessageBusiness

/**
 * Deletes the same way as BaseMediaPlayerModel.deleteMessage, but extends BaseModel directly, so
 * no cloud device or player is created.
 */
class CameraPhotoModel(context: Context, safeHandler: SafeHandler) : BaseModel(context, safeHandler) {
    private val mBussiness: CameraMessageBusiness = CameraMessageBusiness()

    fun deleteMessage(ids: String) {
        mBussiness.deleteMotionMessageList(ids, object : Business.ResultListener<Boolean> {
            override fun onSuccess(response: BusinessResponse?, result: Boolean?, message: String?) {
                mHandler.sendMessage(MessageUtil.getMessage(11005, 0))
            }

            override fun onFailure(response: BusinessResponse?, result: Boolean?, message: String?) {
                mHandler.sendMessage(MessageUtil.getMessage(11005, 1))
            }
        })
    }

    override fun onDestroy() {
        mBussiness.onDestroy()
    }
}
