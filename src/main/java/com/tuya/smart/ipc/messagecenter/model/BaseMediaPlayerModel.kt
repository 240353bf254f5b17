/*
 * Wraps a cloud video player for one device and forwards each outcome to the handler as a message.
 * Construction creates the player and its cloud device, reporting the result under code 10099.
 * onResume and onPause attach and detach this model as the player's listener. onDestroy tears down
 * both the player and the message business object. Subclasses drive playback through cloudVideo
 * and share the mProgress and mDuration fields.
 */
package com.tuya.smart.ipc.messagecenter.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.camera.base.utils.MessageUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.ipccamerasdk.msgvideo.ITYCloudVideo
import com.tuya.smart.camera.ipccamerasdk.msgvideo.TYCloudVideoPlayer
import com.tuya.smart.ipc.messagecenter.business.CameraMessageBusiness

abstract class BaseMediaPlayerModel(ctx: Context?, devId: String, handler: SafeHandler?) : BaseModel(ctx, handler), IMediaPlayerModel, OnP2PCameraListener {
    /**
     * Null until initCameraVideoPlayer runs from init, so subclasses reach it through safe calls.
     */
    protected var cloudVideo: ITYCloudVideo? = null
    private val mBussiness: CameraMessageBusiness = CameraMessageBusiness()
    /**
     * Playback position and length shared with subclasses. CameraAudioModel writes them from audio
     * buffer callbacks and resets mProgress to 0 in onStopAudio.
     */
    protected var mProgress = 0
    protected var mDuration = 0

    init {
        initCameraVideoPlayer(devId)
    }

    fun initCameraVideoPlayer(devId: String) {
        cloudVideo = TYCloudVideoPlayer()
        val application = MicroContext.getApplication()
        // The player gets the application's cache directory path, not one derived from the context
        // passed to the constructor.
        val cacheDir = application.cacheDir
        val dir = cacheDir.path
        cloudVideo?.createCloudDevice(dir, devId, object : OperationDelegateCallBack {
            // Success and failure post the same code 10099, with 0 plus the returned string or 1
            // plus the error code, so the receiver tells them apart by the second argument.
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageUtil.getMessage(10099, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageUtil.getMessage(10099, 1, errCode))
            }
        })
    }

    /**
     * Registers this model as the player's P2P camera listener. onPause removes it again, so
     * registration lasts from resume to pause.
     */
    override fun onResume() {
        if (null != cloudVideo) {
            cloudVideo!!.registorOnP2PCameraListener(this)
        }
    }

    override fun onPause() {
        if (null != cloudVideo) {
            cloudVideo!!.removeOnDelegateP2PCameraListener()
        }
    }

    override fun onDestroy() {
        if (null != cloudVideo) {
            cloudVideo!!.deinitCloudVideo()
        }
        mBussiness.onDestroy()
    }

    /**
     * ids is handed to the business call unchanged. The result is reported as 11005 with 0 on
     * success or 1 on failure, and the returned Boolean and message are dropped.
     */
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
}
