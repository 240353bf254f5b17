/*
 * Presenter that lets a view check a camera's hotspot (AP) state and switch it on or off through
 * an ICameraAPModel. The model is built with this presenter's mHandler, so its replies come back
 * into handleMessage: code 2104 carries the state check and code 2105 carries a JSON APBean
 * answering an enable or disable request. Calls such as checkAPWifi, getSSid and apmodelAction
 * read the model's cached APBean, so they only give useful answers after a 2104 reply has filled
 * it. apmodelAction checks the password and then either asks the view for the sync-time dialog or
 * sends the enable request.
 */
package com.tuya.smart.ipc.ap.presenter

import android.content.Context
import android.os.Message
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.api.MicroContext
import com.tuya.smart.camera.base.utils.UrlRouterUtils
import com.tuya.smart.camera.utils.ActivityUtils
import com.tuya.smart.ipc.ap.R
import com.tuya.smart.ipc.ap.bean.APBean
import com.tuya.smart.ipc.ap.model.CameraAPModel
import com.tuya.smart.ipc.ap.model.ICameraAPModel
import com.tuya.smart.ipc.ap.view.ICameraAPView
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.ToastUtil

import java.util.regex.Pattern

class CameraAPPresenter(context: Context, devId: String, view: ICameraAPView) : BasePresenter(context) {
    private var mContext: Context
    private var mModel: ICameraAPModel
    private var mView: ICameraAPView

    /**
     * 密码校验：8～32位字母(区分大小写)数字
     */
    private val pattern = "^[0-9A-Za-z]{8,32}$"

    init {
        mContext = context
        mView = view
        // Passing mHandler routes every model reply into handleMessage below.
        mModel = CameraAPModel(context, devId, mHandler)
    }

    fun checkAPModel() {
        mView.showLoading()
        mModel.checkAPModel()
    }

    fun enableAPModel(apEnable: Int, ssid: String, pwd: String) {
        val apBean = APBean()
        apBean.apEnable = apEnable
        apBean.apssid = ssid
        apBean.appwd = pwd
        mModel.enableAPModel(apBean)
    }

    fun checkAPWifi(info: String?): Boolean {
        val model: APBean? = mModel.getAPModel()
        // If both info and the cached bean are null, null == null makes this return true.
        return info == model?.apssid
    }

    fun getSSid(): String? {
        val APModel = mModel.getAPModel()
        return APModel?.apssid
    }

    fun getPattern(): String {
        return pattern
    }

    /**
     * 开启关闭热点模式
     */
    fun apmodelAction(ssid: String, pwd: String) {
        val APModel = mModel.getAPModel()
        // isAp 0 is the state the 2104 handler shows through showDeviceUnAPModel, so this branch
        // turns hotspot mode on.
        if (APModel != null && APModel.isAp == 0) {
            // With apEnable 0 and apStatus 3, the camera screen closes and no password checks run.
            if (APModel.apEnable == 0 && APModel.apStatus == 3) {
                ActivityUtils.finishCamera()
            } else {
                mView.showLoading()
                if (TextUtils.isEmpty(ssid)) {
                    return
                }
                // Checks run in order: length under 8 gives the lower-limit toast, length over 60
                // gives the upper-limit toast, and only then is the pattern applied. For example,
                // "abc" stops at the first check.
                if (TextUtils.isEmpty(pwd) || pwd.length < 8) {
                    mView.hideLoading()
                    ToastUtil.shortToast(mContext, R.string.ipc_errmsg_pwd_lower_limit)
                    return
                }
                if (pwd.length > 60) {
                    mView.hideLoading()
                    ToastUtil.shortToast(mContext, R.string.ipc_errmsg_pwd_upper_limit)
                    return
                }

                if (!Pattern.matches(pattern, pwd)) {
                    mView.hideLoading()
                    FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.ipc_errmsg_ap_pwd_illegal),
                        this@CameraAPPresenter.mContext.getString(R.string.ipc_errmsg_ap_pwd_illegal_body))
                    return
                }

                // The !! throws a NullPointerException if the model returns null here.
                val isSupport = mModel.isSupportApSyncTime()!!
                if (isSupport) {
                    // On the dialog path the view decides when to enable; otherwise the request is
                    // sent at once with apEnable 1.
                    mView.showAPSyncTimeDialog(ssid, pwd)
                } else {
                    enableAPModel(1, ssid, pwd)
                }
            }
        } else if (APModel != null && APModel.isAp == 1) {
            // In hotspot mode, apStatus 2 opens the system Wi-Fi settings. Any other status sends
            // apEnable 0 with an empty ssid and password to turn the hotspot off.
            if (APModel.apStatus == 2) {
                UrlRouterUtils.gotoOtherSettingWifi(MicroContext.getApplication())
            } else {
                enableAPModel(0, "", "")
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // State-check reply: loading is hidden to match checkAPModel's showLoading. arg1 0
            // means the cached bean can be read, and any other value shows the unknown-status
            // view.
            2104 -> {
                mView.hideLoading()
                if (msg.arg1 == 0) {
                    val aPModel = mModel.getAPModel()
                    if (aPModel != null && aPModel.isAp == 1) {
                        mView.showDeviceAPModel()
                    } else if (aPModel != null && aPModel.isAp == 0) {
                        mView.showDeviceUnAPModel(aPModel.apssid)
                    }
                } else {
                    mView.showUnDeviceStatus()
                }
            }
            2105 -> {
                mView.hideLoading()
                // Enable/disable reply: msg.obj is parsed as APBean JSON, apEnable tells start
                // from stop, and errcode 0 means success. Parse errors are printed and swallowed,
                // so the view gets no result callback.
                try {
                    if (msg.obj != null) {
                        val `object` = msg.obj
                        val apBean = JSONObject.parseObject(`object`.toString(), APBean::class.java)
                        if (apBean != null && apBean.apEnable == 1) {
                            if (apBean.errcode == 0) {
                                mView.showStartDeviceAPModelSuccess()
                            } else {
                                mView.showStartDeviceAPModelFail()
                            }
                        } else if (apBean != null && apBean.apEnable == 0) {
                            if (apBean.errcode == 0) {
                                mView.showStopDeviceAPModelSuccess()
                            } else {
                                mView.showStopDeviceAPModelFail()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return super.handleMessage(msg)
    }
}
