/*
 * Plays, pauses, resumes and stops the audio of a cloud message through the player inherited from
 * BaseMediaPlayerModel, reporting each outcome to the handler. Every control call posts its own
 * message code, with 0 and the data on success or 1 and the error code on failure. playAudio also
 * passes a second callback; either outcome of it closes the audio and posts 10104.
 * onReceiveAudioBufferData keeps mProgress and mDuration current and posts both under 10100, which
 * lets the parameterless playAudio restart from the last position. onStopAudio resets that
 * position to zero.
 */
package com.tuya.smart.ipc.messagecenter.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.utils.MessageUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack

import java.nio.ByteBuffer

/**
 * Of the listener callbacks, only onReceiveAudioBufferData does any work here. The frame, session
 * and echo callbacks are left empty.
 */
class CameraAudioModel : BaseMediaPlayerModel, ICameraAudioModel, OnP2PCameraListener {

    constructor(ctx: Context?, devId: String, handler: SafeHandler?) : super(ctx, devId, handler)

    /**
     * Starts at the given progress instead of mProgress. This method does not change mProgress;
     * only later audio buffer callbacks update it.
     */
    override fun playAudio(audioUrl: String, encryptKey: String, progress: Int) {
        // The player takes the url, then the progress, then the key, followed by the start
        // callback and the second callback.
        cloudVideo?.playAudio(audioUrl, progress, encryptKey, object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11001,
                        0,
                        data
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11001,
                        1,
                        errCode
                    )
                )
            }
        }, object : OperationCallBack {
            // Both outcomes call audioClose before reporting, so the audio is closed whether this
            // step succeeded or failed.
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                cloudVideo?.audioClose()
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        0,
                        data
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                cloudVideo?.audioClose()
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        1,
                        errCode
                    )
                )
            }
        })
    }

    /**
     * Starts from mProgress, the last position seen in onReceiveAudioBufferData. That value is 0
     * before any buffer arrives or after onStopAudio. For example, after a buffer with progress
     * 4200, this call starts the player at 4200.
     */
    override fun playAudio(audioUrl: String, encryptKey: String) {
        cloudVideo?.playAudio(audioUrl, mProgress, encryptKey, object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11001,
                        0,
                        data
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11001,
                        1,
                        errCode
                    )
                )
            }
        }, object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                cloudVideo?.audioClose()
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        0,
                        data
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                cloudVideo?.audioClose()
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        1,
                        errCode
                    )
                )
            }
        })
    }

    /**
     * Reports under 11002. mProgress is kept, so a later parameterless playAudio picks up from the
     * saved position.
     */
    override fun pauseAudio() {
        cloudVideo?.pauseAudio(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11002,
                        0,
                        data
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11002,
                        1,
                        errCode
                    )
                )
            }
        })
    }

    /**
     * Reports under 11003 and hands the player no position, unlike the playAudio overloads.
     */
    override fun resumeAudio() {
        cloudVideo?.resumeAudio(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11003,
                        0,
                        data
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11003,
                        1,
                        errCode
                    )
                )
            }
        })
    }

    /**
     * Reports under 11004. Stopping does not clear mProgress itself; only onStopAudio does.
     */
    override fun stopAudio() {
        cloudVideo?.stopAudio(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11004,
                        0,
                        data
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11004,
                        1,
                        errCode
                    )
                )
            }
        })
    }

    /**
     * After this reset, the next parameterless playAudio starts from position 0.
     */
    override fun onStopAudio() {
        mProgress = 0
    }

    override fun onReceiveAudioBufferData(
        nSampleRate: Int,
        nChannelNum: Int,
        nBitWidth: Int,
        nTimeStamp: Long,
        progress: Long,
        duration: Long
    ) {
        // A buffer with both progress and duration at 0 is skipped, so it neither clears the saved
        // position nor posts an update. A buffer with progress 0 and a nonzero duration still
        // passes through.
        if (progress == 0L && duration == 0L) {
            return
        }
        // toInt keeps only the low 32 bits, so Long values outside the Int range do not carry over
        // intact.
        mProgress = progress.toInt()
        mDuration = duration.toInt()
        // The map sent under 10100 holds the original Long values. For example, progress 4200 and
        // duration 15000 post a two-entry map with exactly those numbers.
        val map: MutableMap<String, Long> = HashMap(2)
        map["progress"] = progress
        map["duration"] = duration
        mHandler.sendMessage(
            MessageUtil.getMessage(
                10100,
                0,
                map
            )
        )
    }

    /**
     * Overrides with empty bodies; video frames, session status and speaker echo data are ignored
     * by this model.
     */
    override fun receiveFrameDataForMediaCodec(avChannel: Int, buf: ByteArray?, length: Int, pFrmNo: Int, pFrmInfoBuf: ByteArray?, isIframe: Boolean, codecId: Int) {}
    override fun onSessionStatusChanged(camera: Any?, nSessionId: Int, nStatus: Int) {}
    override fun onReceiveFrameYUVData(sessionId: Int, y: ByteBuffer?, u: ByteBuffer?, v: ByteBuffer?, width: Int, height: Int, nFrameRate: Int, nIsKeyFrame: Int, timestamp: Long, nProgress: Long, nDuration: Long, camera: Any?) {}
    override fun onReceiveSpeakerEchoData(pcm: ByteBuffer?, sampleRate: Int) {}

    companion object {
        const val TAG = "CameraAudioModel"
    }
}
