/*
 * Builds the ordered list of settings entries for a camera's settings panel and passes user
 * actions on those entries to the device. The constructor either builds the list at once, when the
 * camera is in local AP mode, or starts two asynchronous queries: the third-party control list and
 * offline-notice support and status. Each answer rebuilds mAllFuncList from scratch. Every rebuild
 * or in-place edit posts message 1203 on the shared handler, and getListShowData then flattens the
 * supported entries into displayable items. Device operations and event-bus notifications
 * (firmware, PIR, motion tracking, sleep) are reported back only as handler messages.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.MessageUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.bean.ThirdControlBean;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.bean.ShareInfoBean;
import com.tuya.smart.ipc.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.ipc.panelmore.func.FaceDetectModel;
import com.tuya.smart.ipc.panelmore.func.FuncBaseCameraMode;
import com.tuya.smart.ipc.panelmore.func.FuncBaseDisplayAdjust;
import com.tuya.smart.ipc.panelmore.func.FuncBaseFirmWareInfo;
import com.tuya.smart.ipc.panelmore.func.FuncBaseMotionMonitor;
import com.tuya.smart.ipc.panelmore.func.FuncBaseNightMode;
import com.tuya.smart.ipc.panelmore.func.FuncBaseNightVisionMode;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSetting;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSoundCheck;
import com.tuya.smart.ipc.panelmore.func.FuncBellChimeManager;
import com.tuya.smart.ipc.panelmore.func.FuncCameraAP;
import com.tuya.smart.ipc.panelmore.func.FuncDevElectric;
import com.tuya.smart.ipc.panelmore.func.FuncDevFrom;
import com.tuya.smart.ipc.panelmore.func.FuncDevInfo;
import com.tuya.smart.ipc.panelmore.func.FuncDevOffline;
import com.tuya.smart.ipc.panelmore.func.FuncDevShareRemove;
import com.tuya.smart.ipc.panelmore.func.FuncDeviceSleepSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncFeedback;
import com.tuya.smart.ipc.panelmore.func.FuncIPCGatewyModel;
import com.tuya.smart.ipc.panelmore.func.FuncManualAndSmart;
import com.tuya.smart.ipc.panelmore.func.FuncModifyDevName;
import com.tuya.smart.ipc.panelmore.func.FuncOnvifSetting;
import com.tuya.smart.ipc.panelmore.func.FuncOtherSupport;
import com.tuya.smart.ipc.panelmore.func.FuncPIRSetting;
import com.tuya.smart.ipc.panelmore.func.FuncPresetPoint;
import com.tuya.smart.ipc.panelmore.func.FuncRemoteUnlock;
import com.tuya.smart.ipc.panelmore.func.FuncRemoveDev;
import com.tuya.smart.ipc.panelmore.func.FuncRestartDev;
import com.tuya.smart.ipc.panelmore.func.FuncRestartStationDev;
import com.tuya.smart.ipc.panelmore.func.FuncSDSetting;
import com.tuya.smart.ipc.panelmore.func.FuncShare;
import com.tuya.smart.ipc.panelmore.func.FuncSirenAdjust;
import com.tuya.smart.ipc.panelmore.func.FuncStationIndicatorLight;
import com.tuya.smart.ipc.panelmore.func.FuncStationSDSetting;
import com.tuya.smart.ipc.panelmore.func.FuncTitle;
import com.tuya.smart.ipc.panelmore.func.FuncVideoCloudStore;
import com.tuya.smart.ipc.panelmore.func.FuncVideoLayout;
import com.tuya.smart.ipc.panelmore.func.FuncVoiceAdjustSetting;
import com.tuya.smart.ipc.panelmore.func.FuncWifi;
import com.tuya.smart.panel.base.data.OfflineStatusRepositoryImpl;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.interactor.OffLineInteractor;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.base.interactor.impl.OffLineInteractorImpl;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two layers of state: mAllFuncList holds every function entry in display order, and
 * mShowData is the filtered, flattened view derived from it on demand.
 */
public class CameraSettingModel extends BasePanelMoreModel implements ICameraSettingModel {
    private static final String TAG = "CameraSettingMode";
    /**
     * The same list instance is returned by getListShowData and is cleared and refilled on every
     * call, so a caller's earlier reference changes under it.
     */
    private List<IDisplayableItem> mShowData = new ArrayList<>();
    /**
     * Order here is display order, so each init method's add sequence decides the panel layout.
     * The list is cleared at the start of every initAllFuncList.
     */
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    /**
     * Staged by setPIRValue and sent only by publishPIR. It is null until a mode is staged.
     */
    private PIRMode mPIRMode = null;
    /**
     * Only appended to, on a successful third-party query, and never cleared. It holds just the
     * beans whose attribute bit the device has set.
     */
    private ArrayList<ThirdControlBean> mThirdSupportList = new ArrayList<>();
    private PanelMoreBusiness mShareBusiness = new PanelMoreBusiness();
    private AbsDeviceService mAbsDeviceService = MicroContext.getServiceManager().findServiceByInterface(AbsDeviceService.class.getName());
    private SharedPreferencesUtil sharedPreferencesUtil;
    private OffLineInteractor offLineInteractor;
    /**
     * Both offline flags start false and are only filled in by the offline interactor callbacks or
     * by a successful setOfflineNotice.
     */
    private boolean isSupportOfflineNotice;
    private boolean isOfflineNotice;

    public CameraSettingModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        // The preferences are keyed by getDevId(), which reads mDeviceBean rather than the devId
        // argument, so they depend on the base constructor having loaded the bean.
        sharedPreferencesUtil = new SharedPreferencesUtil(mContext, getDevId());
        // In AP mode the list is built directly, without querying the cloud
        if (isApModeOpen()) {
            // The AP branch adds only the basic, advanced, gateway and storage groups. Public,
            // third-party, AI, offline and "other" entries are left out, and no cloud data is
            // loaded.
            initBasic();
            initSenior();
            initGateway();
            initStorage();
            mHandler.sendEmptyMessage(1203);
        } else {
            // The two queries run concurrently, and each calls initAllFuncList when it answers.
            // The list can therefore be rebuilt up to three times: third-party result, offline
            // support, then offline status. Each rebuild reflects whatever data has arrived so
            // far.
            getThirdSupportList();
            getOfflineNotice();
        }
    }

    /**
     * True only when the AP model parses as JSON with is_ap equal to 1 and the device bean reports
     * it is locally online.
     */
    private boolean isApModeOpen() {
        JSONObject jsonObject = null;
        Object currentApModel = mMQTTCamera.getCurrentApModel();
        try {
            // A null AP model makes toString throw a NullPointerException, and malformed text
            // makes parsing throw. The catch absorbs both, leaving jsonObject null, so the method
            // returns false.
            jsonObject = JSONObject.parseObject(currentApModel.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fastjson's getIntValue yields 0 for a missing key, so an object without is_ap counts as
        // not in AP mode.
        return jsonObject != null && jsonObject.getIntValue("is_ap") == 1 && mDeviceBean != null && mDeviceBean.getIsLocalOnline();
    }

    /**
     * Support is queried first, and status is queried only when support is true. A device without
     * support therefore keeps isOfflineNotice false.
     */
    private void getOfflineNotice() {
        offLineInteractor = new OffLineInteractorImpl(new OfflineStatusRepositoryImpl());
        offLineInteractor.getIsSupportOffLine(getDevId(), new OffLineInteractor.IsSupportOffLineCallback() {
            @Override
            public void isSupportOffLine(boolean isSupportOffLine) {
                isSupportOfflineNotice = isSupportOffLine;
                // The list is rebuilt as soon as support is known, so the offline entry first
                // appears with the notice state false and is rebuilt again when the status
                // arrives.
                initAllFuncList();
                if (!isSupportOffLine) return;
                // onDestroy nulls the interactor, so this check skips the status query when the
                // page was torn down before the support answer came.
                if (offLineInteractor != null)
                    offLineInteractor.getOffLineStatus(getDevId(), new OffLineInteractor.OffLineStatusCallback() {
                        @Override
                        public void offLineStatus(boolean isOffLine) {
                            isOfflineNotice = isOffLine;
                            initAllFuncList();
                        }
                    });
            }

        });
    }

    private void getThirdSupportList() {
        mShareBusiness.queryThirdControlList(new Business.ResultListener<ArrayList<ThirdControlBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ThirdControlBean> o, String s) {
                // On failure the list is still built, just without a third-party entry.
                initAllFuncList();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<ThirdControlBean> thirdControlBeans, String s) {
                if (thirdControlBeans != null && thirdControlBeans.size() > 0) {
                    for (ThirdControlBean bean : thirdControlBeans) {
                        if (mDeviceBean != null) {
                            // attributeSign is a bit index into the device's attribute mask. For
                            // example, sign 3 gives mask 8 (binary 1000), and the bean is kept
                            // only if bit 3 of getAttribute() is set. A long shift uses the
                            // distance modulo 64, so a sign of 64 would test bit 0.
                            long capabilityV = 1L << bean.getAttributeSign();
                            if ((mDeviceBean.getAttribute() & capabilityV) != 0) {
                                mThirdSupportList.add(bean);
                            }
                        }
                    }
                }
                initAllFuncList();
            }
        });
    }

    /**
     * Reads a stored per-device flag that defaults to false. It only decides whether initSenior
     * adds the AP entry.
     */
    private boolean isSupportAp() {
        if (sharedPreferencesUtil != null) {
            return sharedPreferencesUtil.getBooleanValue("mode_ap_support", false);
        }
        return false;
    }

    /**
     * With no device bean the list stays empty and no 1203 refresh is sent. Otherwise, after the
     * rebuild, exactly one 1203 is posted.
     */
    private void initAllFuncList() {

        mAllFuncList.clear();

        if (mDeviceBean == null) {
            return;
        }

        // Shared devices get their own reduced set and skip both the public items and the "other"
        // section.
        if (mDeviceBean.getIsShare()) {
            initShareItems();
        } else {
            initPublicItems();

            // The Toco and station checks by UI name come first. So the full feature set applies
            // only to other devices while inOnline() holds, and an offline camera of that kind
            // gets only the public and "other" items.
            if (this.isToco(mDeviceBean)) {
                initTocoItems();
            } else if (this.isStation(mDeviceBean)) {
                initStationItems();
            } else if (inOnline()) {
                initThirdSupport();
                initBasic();
                initSenior();
                initGateway();
                initStorage();
                initAI();
                initAddValueService();
                initOffline();
            }

            initOther();
        }

        mHandler.sendEmptyMessage(1203);
    }


    /**
     * Builds the shared-device list: origin and info entries, an optional basic-settings group,
     * then feedback and remove-share. It also starts a lookup of who shared the device.
     */
    private void initShareItems() {
        mAllFuncList.add(new FuncDevFrom());
        mAllFuncList.add(new FuncDevInfo(1208));

        // A stored call-mode count of exactly 2 adds the basic-settings group. The default -1,
        // used when nothing is stored, leaves it out.
        if (sharedPreferencesUtil.getIntValue("callmode_count", -1) == 2) {
            FuncTitle funcTitle = new FuncTitle(-1);
            funcTitle.setNameResId(R.string.ipc_settings_page_basic_function_txt);
            mAllFuncList.add(funcTitle);

            mAllFuncList.add(new FuncBaseSetting(1210));
        }
        FuncTitle funcTitle = new FuncTitle(-1);
        funcTitle.setNameResId(R.string.ipc_settings_page_other_function_txt);
        funcTitle.setSupport(true);
        mAllFuncList.add(funcTitle);
        mAllFuncList.add(new FuncFeedback(1214));
        mAllFuncList.add(new FuncDevShareRemove(1217));

        // Every rebuild of a shared device's list issues this request again. A failure is ignored
        // and the origin entry keeps whatever it showed before.
        mShareBusiness.getShareDevFromInfo(mDeviceBean.getDevId(), new Business.ResultListener<ShareInfoBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {
                updateShareFrom(shareInfoBean);

            }

            @Override
            public void onFailure(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {
            }
        });
    }


    /**
     * The room name stays empty when the home data has no room for this device.
     */
    private void initPublicItems() {
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(getDevId());
        String roomName = "";
        if (roomBean != null) {
            roomName = roomBean.getName();
        }
        mAllFuncList.add(new FuncModifyDevName(getDeviceName(), mDeviceBean.getIconUrl(), roomName, 1206));
        mAllFuncList.add(new FuncDevInfo(1208));

        mAllFuncList.add(new FuncManualAndSmart(1232));
        if (inOnline()) {
            // The Wi-Fi entry is added only while inOnline() holds, so it appears after a rebuild
            // that happens while the device is reachable.
            mAllFuncList.add(new FuncWifi(mMQTTCamera, 1233));
        }
    }

    /**
     * Toco devices get a flat list with no section titles, and nothing at all is added here while
     * offline.
     */
    private void initTocoItems() {
        if (inOnline()) {
            mAllFuncList.add(new FuncDevElectric(mMQTTCamera, 1219));
            mAllFuncList.add(new FuncBaseSetting(1210));
            mAllFuncList.add(new FuncPIRSetting(mMQTTCamera, 1220));
            mAllFuncList.add(new FuncBaseSoundCheck(mMQTTCamera));
            mAllFuncList.add(new FuncBaseMotionMonitor(1211, mMQTTCamera));
            mAllFuncList.add(new FuncSDSetting(1213, mMQTTCamera));
        }


    }

    /**
     * Each station section header takes its visibility from the matching capability check. The
     * entries below it decide their own visibility through isSupport in initShowData.
     */
    private void initStationItems() {
        if (inOnline()) {
            FuncTitle funcTitle1 = new FuncTitle(-1);
            funcTitle1.setNameResId(R.string.ipc_settings_page_basic_function_txt);
            funcTitle1.setSupport(mMQTTCamera.isSupportStationIndicatorLight());
            mAllFuncList.add(funcTitle1);
            mAllFuncList.add(new FuncStationIndicatorLight(mMQTTCamera));

            FuncTitle funcTitle = new FuncTitle(-1);
            funcTitle.setNameResId(R.string.ipc_settings_page_storage_txt);
            funcTitle.setSupport(isSupportStationStorage(mMQTTCamera));
            mAllFuncList.add(funcTitle);
            mAllFuncList.add(new FuncStationSDSetting(1302, mMQTTCamera));
        }
        // The cloud-storage entry is added whether or not the station is online, and here it uses
        // id 1409 rather than the 1223 used in initAddValueService.
        mAllFuncList.add(new FuncVideoCloudStore(1409, mMQTTCamera));

    }

    private void initThirdSupport() {
        // Requires the device to be cloud-online and at least one third-party bean to have matched
        // its attribute bits.
        if (mDeviceBean.getIsOnline() && mThirdSupportList != null && mThirdSupportList.size() > 0) {
            mAllFuncList.add(new FuncOtherSupport(-1, mThirdSupportList));
        }
    }

    /**
     * Unlike the other sections, this title gets no setSupport call here, and each entry below
     * filters itself by isSupport.
     */
    private void initBasic() {
        FuncTitle funcTitle = new FuncTitle(-1);
        funcTitle.setNameResId(R.string.ipc_settings_page_basic_function_txt);
        mAllFuncList.add(funcTitle);
        mAllFuncList.add(new FuncDeviceSleepSwitch(mMQTTCamera, 1227));

        mAllFuncList.add(new FuncBaseSetting(1210));

        mAllFuncList.add(new FuncBaseNightVisionMode(mMQTTCamera, 1234));
        mAllFuncList.add(new FuncBaseNightMode(mMQTTCamera, 1230));
        mAllFuncList.add(new FuncBaseDisplayAdjust(mMQTTCamera, 1111));
        mAllFuncList.add(new FuncBaseCameraMode(mMQTTCamera, 1231));
        mAllFuncList.add(new FuncVoiceAdjustSetting(1235, mMQTTCamera));

    }

    /**
     * The advanced header is shown when any one of the capabilities checked by
     * isSupportHeightLevel is present, even if only one entry below applies.
     */
    private void initSenior() {
        FuncTitle funcTitle = new FuncTitle(-1);
        funcTitle.setNameResId(R.string.ipc_setting_advanced_setting);
        funcTitle.setSupport(isSupportHeightLevel(mMQTTCamera));
        mAllFuncList.add(funcTitle);
        if (isSupportAp()) {
            mAllFuncList.add(new FuncCameraAP(1215));
        }
        mAllFuncList.add(new FuncBaseMotionMonitor(1211, mMQTTCamera));
        mAllFuncList.add(new FuncPIRSetting(mMQTTCamera, 1220));
        mAllFuncList.add(new FuncDevElectric(mMQTTCamera, 1219));
        mAllFuncList.add(new FuncBellChimeManager(mMQTTCamera, 1226));
        mAllFuncList.add(new FuncSirenAdjust(mMQTTCamera, 1112));
        mAllFuncList.add(new FuncVideoLayout(mMQTTCamera, 1113));
        mAllFuncList.add(new FuncPresetPoint(mMQTTCamera, 1114));
        mAllFuncList.add(new FuncOnvifSetting(1410, mMQTTCamera));
        mAllFuncList.add(new FuncRemoteUnlock(1414, mMQTTCamera));
    }

    private void initGateway() {
        mAllFuncList.add(new FuncIPCGatewyModel(getDevId(), 1408));
    }

    private void initAddValueService() {
        mAllFuncList.add(new FuncVideoCloudStore(1223, mMQTTCamera));
    }

    /**
     * The AI header follows face-recognition support. The face entry decides its own visibility.
     */
    private void initAI() {
        FuncTitle funcTitle = new FuncTitle(-1);
        funcTitle.setNameResId(R.string.ipc_settings_ai);
        funcTitle.setSupport(mMQTTCamera.isSupportFaceRecognition());
        mAllFuncList.add(funcTitle);
        mAllFuncList.add(new FaceDetectModel(mMQTTCamera, 1229));
    }

    private void initStorage() {
        FuncTitle funcTitle = new FuncTitle(-1);
        funcTitle.setNameResId(R.string.ipc_settings_page_storage_txt);
        funcTitle.setSupport(supportSDCard(mMQTTCamera));
        mAllFuncList.add(funcTitle);
        mAllFuncList.add(new FuncSDSetting(1213, mMQTTCamera));
    }

    /**
     * Both the header and the entry use the support flag, so on a device without support the whole
     * section is hidden. The entry is created with both flags at rebuild time.
     */
    private void initOffline() {
        FuncTitle funcTitle = new FuncTitle(-1);
        funcTitle.setNameResId(R.string.ty_activator_off_line_warn);
        funcTitle.setSupport(isSupportOfflineNotice);
        mAllFuncList.add(funcTitle);
        mAllFuncList.add(new FuncDevOffline(1401, isSupportOfflineNotice, isOfflineNotice));
    }

    /**
     * The share entry is left out for stations and sub-devices, the firmware entry needs the
     * device online, removal is hidden for sub-devices under an NVR/DVR, and the restart variant
     * depends on isNvrDevice.
     */
    private void initOther() {
        FuncTitle funcTitle = new FuncTitle(-1);
        funcTitle.setNameResId(R.string.ipc_settings_page_other_function_txt);
        funcTitle.setSupport(true);
        mAllFuncList.add(funcTitle);

        if (!this.isStation(mDeviceBean) && !isSubDevice(mDeviceBean)) {
            mAllFuncList.add(new FuncShare(1207));
        }
        mAllFuncList.add(new FuncFeedback(1214));
        if (mDeviceBean.getIsOnline()) {
            mAllFuncList.add(new FuncBaseFirmWareInfo(1025, mIPCOTAManager));
        }
        if (!isNvrSubDevice(mDeviceBean)) {
            mAllFuncList.add(new FuncRemoveDev(1216));
        }
        if (isNvrDevice(mDeviceBean)) {
            mAllFuncList.add(new FuncRestartStationDev(1310, mMQTTCamera));
        } else {
            mAllFuncList.add(new FuncRestartDev(1225, mMQTTCamera));
        }
    }

    /**
     * A plain OR over every capability that an entry in initSenior can show, so a single true
     * value makes the advanced header visible.
     */
    private boolean isSupportHeightLevel(ITuyaMqttCameraDeviceManager cameraManager) {
        return cameraManager.isSupportMotionMonitor()
                || cameraManager.isSupportMotionMonitorSensitivity()
                || cameraManager.isSupportMotionDesignateScreenSwitch()
                || cameraManager.isSupportMotionTracking()
                || cameraManager.isSupportHumanFilter()
                || cameraManager.isSupportPetFilter()
                || cameraManager.isSupportObjectOutline()
                || cameraManager.isSoundCheckOpen()
                || cameraManager.isSupportSoundSensitivity()
                || cameraManager.isSupportCRYSoundSwitch()
                || cameraManager.isSupportMotionMonitorAllTimeOpen()
                || cameraManager.isSupportMotionMonitorSeparation()
                || cameraManager.isSupportTriggerSiren()
                || cameraManager.isSupportPIR()
                || cameraManager.isSupportElectric()
                || cameraManager.isSupportDoorBellRingStatus()
                || cameraManager.isSupportChime()
                || cameraManager.isSupportSirenVolumeProgress()
                || cameraManager.isSupportSirenDurationProgress()
                || cameraManager.isSupportVideoLayout()
                || cameraManager.isSupportPresetPointSwitch()
                || cameraManager.isSupportOnvif()
                || cameraManager.isSupportRemoteUnlock();
    }

    /**
     * The storage type must be an Integer greater than 0. Any other object, such as the text "1",
     * leaves type at 0 and returns false.
     */
    private boolean isSupportStationStorage(ITuyaMqttCameraDeviceManager cameraDeviceManager) {
        if (!cameraDeviceManager.isSupportStationStorageType()) return false;
        Object storageType = cameraDeviceManager.getStationStorageType();
        int type = 0;

        if (storageType instanceof Integer) {
            type = (int) storageType;
        }
        return type > 0;
    }

    /**
     * Returns true only when SD status is supported and the status value is an Integer other than
     * 5. A non-Integer value returns false.
     */
    private boolean supportSDCard(ITuyaMqttCameraDeviceManager manager) {
        if (manager.isSupportSDcardStatus()) {
            Object value = manager.getSDCardStatusValue();
            // status 5 means no card is mounted
            if (value instanceof Integer && (int) value != 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates only the first origin entry and posts one refresh. If the list holds no such entry,
     * for example after a rebuild into a non-shared layout, nothing happens.
     */
    private void updateShareFrom(ShareInfoBean bean) {
        for (ICameraFunc func : mAllFuncList) {
            if (func instanceof FuncDevFrom) {
                ((FuncDevFrom) func).setShareFrom(bean.getShareName());
                mHandler.sendEmptyMessage(1203);
                break;
            }
        }
    }

    /**
     * Entries whose isSupport is false add nothing, and a supported entry may add several
     * displayable items. That is how titles and unsupported features drop out of the shown list.
     */
    private void initShowData() {
        mShowData.clear();
        for (ICameraFunc func : mAllFuncList) {
            if (func.isSupport()) {
                mShowData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    /**
     * There is no break, so every entry whose id matches receives the click, with false as the
     * switch state.
     */
    @Override
    public void onOperateClickItem(String itemId) {
        for (ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(itemId)) {
                func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
            }
        }

    }

    /**
     * As with clicks, every matching entry receives the switch operation, carrying the new checked
     * state.
     */
    @Override
    public void onOperateSwitchItem(String itemId, boolean isChecked) {
        for (ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(itemId)) {
                func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked, mHandler);
            }
        }
    }

    @Override
    public void renameTitle(String title) {
        // Only failure is reported, as 1205. Success does nothing here, and the shown name changes
        // only when updateDeviceName runs.
        mMQTTCamera.getTuyaDevice().renameDevice(title, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1205, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void updateDeviceName() {
        // The new name is read from mDeviceBean, so the entry shows the name held in the bean at
        // call time.
        if (mDeviceBean != null) {
            for (ICameraFunc func : mAllFuncList) {
                if (func instanceof FuncModifyDevName) {
                    ((FuncModifyDevName) func).setDeviceName(mDeviceBean.getName());
                    mHandler.sendEmptyMessage(1203);
                    break;
                }
            }
        }
    }


    @Override
    public void updateDevicePosition() {
        // Looks up the room again from home data and writes it into the first rename entry. The
        // room name becomes empty if the device no longer has a room.
        if (mDeviceBean != null) {
            for (ICameraFunc func : mAllFuncList) {
                if (func instanceof FuncModifyDevName) {
                    RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(mDeviceBean.getDevId());
                    String roomName = "";
                    if (roomBean != null) {
                        roomName = roomBean.getName();
                    }
                    ((FuncModifyDevName) func).setRoomName(roomName);
                    mHandler.sendEmptyMessage(1203);
                    break;
                }
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initShowData();
        return mShowData;
    }

    /**
     * An Integer is returned as is, and any other non-null value is parsed from its text, so "2"
     * gives 2. A null or unparsable value returns 0.
     */
    @Override
    public int getPIRValue() {
        Object value = mMQTTCamera.getPIR();
        try {
            if (value instanceof Integer) {
                return (int) value;
            } else if (value != null) {
                return Integer.parseInt(String.valueOf(value));
            }
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    @Override
    public void setPIRValue(PIRMode mode) {
        this.mPIRMode = mode;
    }

    /**
     * Sends the staged mode, or posts 1202 when nothing was staged. The mode is not cleared after
     * sending, so a second call sends it again.
     */
    @Override
    public void publishPIR() {
        if (mPIRMode != null) {
            mMQTTCamera.setPIR(mPIRMode);
        } else {
            mHandler.sendEmptyMessage(1202);
        }
    }

    @Override
    public void restartDevice() {
        if (mMQTTCamera != null) {
            mMQTTCamera.enableRestartDevice(true);
        }
    }

    @Override
    public void enableMotionTracking(boolean isOpen) {
        mMQTTCamera.enableMotionTracking(isOpen);
    }

    /**
     * Does nothing without a device handle. Otherwise selfRemove is set and SelfRemove is posted
     * before the request, so both have happened even if removal then fails with 1201.
     */
    @Override
    public void removeDevice() {
        if (mMQTTCamera.getTuyaDevice() == null) return;
        selfRemove = true;
        TuyaSmartSdk.getEventBus().post(new SelfRemove());
        mMQTTCamera.getTuyaDevice().removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1201, code, error);
            }

            @Override
            public void onSuccess() {
                // 1200 is posted first, and the device service is told about the removal only when
                // both it and the bean exist.
                mHandler.sendEmptyMessage(1200);
                if (mAbsDeviceService != null && mDeviceBean != null) {
                    mAbsDeviceService.onDeviceRemoved(mDeviceBean.getDevId());
                }
            }
        });
    }

    @Override
    public void checkVersion() {
        mIPCOTAManager.checkFirmwareVersionUpdate();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // The base handling runs first, then this class maps the four actions below to handler
        // messages. Other actions get only the base handling.
        super.onEventMainThread(notifyModel);
        if (notifyModel.getAction() == CameraNotifyModel.ACTION.FIRMWARE_UPGRADE) {
            firmwareVersionDeal(notifyModel);
        } else if (notifyModel.getAction() == CameraNotifyModel.ACTION.PIR) {
            // Compares the notification's hash with this instance's identity hash, so it can tell
            // a PIR change this model requested from one made elsewhere.
            boolean isSelf = notifyModel.getHashCode() == System.identityHashCode(this);
            pirDeal(notifyModel, isSelf);
        } else if (notifyModel.getAction() == CameraNotifyModel.ACTION.MOTION_TRACKING) {
            motionTracking(notifyModel);
        } else if (notifyModel.getAction() == CameraNotifyModel.ACTION.SLEEP) {
            sleepDeal(notifyModel);
        }
    }

    /**
     * The notification content is unused. Any sleep change only triggers a list refresh.
     */
    private void sleepDeal(CameraNotifyModel notifyModel) {
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * Status 2 posts 1404 only when this instance made the request. Any other status posts 1405
     * whatever its origin.
     */
    private void pirDeal(CameraNotifyModel notifyModel, boolean isSelf) {
        int type = notifyModel.getStatus();
        if (type == 2) {
            if (isSelf) {
                mHandler.sendEmptyMessage(1404);
            }
        } else {
            mHandler.sendEmptyMessage(1405);
        }
    }

    /**
     * Status 2 posts 1406, and every other status posts 1407.
     */
    private void motionTracking(CameraNotifyModel notifyModel) {
        int type = notifyModel.getStatus();
        if (type == 2) {
            mHandler.sendEmptyMessage(1406);
        } else {
            mHandler.sendEmptyMessage(1407);
        }
    }

    /**
     * REQUEST_STATUS passes the notification object on as result 1402, OVER calls
     * ActivityUtils.finishCamera, and other sub-actions are ignored.
     */
    private void firmwareVersionDeal(CameraNotifyModel notifyModel) {
        switch (notifyModel.getSubAction()) {
            case REQUEST_STATUS:
                L.d(TAG, "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(1402, notifyModel.getObj());
                break;
            case OVER:
                L.d(TAG, "get a firmwareVersionDeal OVER");
                ActivityUtils.finishCamera();
                break;
            default:
                break;
        }
    }

    /**
     * Follows the same order as removeDevice: the self-remove flag and event come before the
     * request. A failure takes its code and message from the business response.
     */
    @Override
    public void removeShareDevice() {
        if (mDeviceBean != null) {
            selfRemove = true;
            TuyaSmartSdk.getEventBus().post(new SelfRemove());
            mShareBusiness.removeShareDev(mDeviceBean.getDevId(), new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    resultError(1201, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    mHandler.sendEmptyMessage(1200);
                    if (mAbsDeviceService != null && mDeviceBean != null) {
                        mAbsDeviceService.onDeviceRemoved(mDeviceBean.getDevId());
                    }
                }
            });
        }
    }

    /**
     * Nulling the interactor makes pending offline callbacks skip the status query and makes
     * setOfflineNotice a no-op afterwards.
     */
    @Override
    public void onDestroy() {
        mShareBusiness.onDestroy();
        mShareBusiness = null;
        offLineInteractor = null;
        super.onDestroy();
    }

    @Override
    public String getProductId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getProductId();
        }
        return null;
    }

    /**
     * Returns null when no bean is loaded instead of the id passed to the constructor.
     */
    @Override
    public String getDevId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    @Override
    public String getUUID() {
        if (mDeviceBean != null) {
            return mDeviceBean.getUuid();
        }
        return null;
    }

    @Override
    public void restartStationDevice() {
        if (mMQTTCamera != null) {
            mMQTTCamera.enableRestartStationDevice(true);
        }
    }

    /**
     * Does nothing when the interactor is null, which is the case in AP mode, where
     * getOfflineNotice is never called, and after onDestroy.
     */
    @Override
    public void setOfflineNotice(boolean open) {
        if (offLineInteractor != null) {
            offLineInteractor.updateOfflineStatus(getDevId(), open, new OffLineInteractor.UpdateOfflineStatusListener() {
                @Override
                public void onUpdateSuccess(UpdateOffLineBean result) {
                    // The local flag changes only after the server accepts the update. The first
                    // FuncDevOffline is then replaced with one carrying the new notice state.
                    isOfflineNotice = open;
                    for (ICameraFunc func : mAllFuncList) {
                        if (func instanceof FuncDevOffline) {
                            // The entry takes its flags only through its constructor, so it is
                            // replaced in place at the same index to keep the display order.
                            mAllFuncList.set(mAllFuncList.indexOf(func), new FuncDevOffline(1401, isSupportOfflineNotice, isOfflineNotice));
                            mHandler.sendEmptyMessage(1203);
                            break;
                        }

                    }
                    // Message 1030 carries arg 0 with the result on success, and arg 1 on failure.
                    mHandler.sendMessage(MessageUtil.getMessage(1030, 0, result));
                }

                @Override
                public void onUpdateFailure(boolean status) {
                    mHandler.sendMessage(MessageUtil.getMessage(1030, 1));
                }
            });
        }
    }

    private boolean isToco(DeviceBean deviceBean) {
        // The device kind is decided only by the UI name string, and the comparison is
        // case-sensitive.
        return "TOSEECamera".equals(deviceBean.getUiName());
    }

    private boolean isStation(DeviceBean deviceBean) {
        return "ipcBaseStation".equals(deviceBean.getUiName());
    }

    /**
     * A device counts as a sub-device only when it has a mesh id and that id resolves to a device
     * known to the home data.
     */
    private boolean isSubDevice(DeviceBean deviceBean) {
        if (deviceBean.getMeshId() == null) {
            return false;
        }
        DeviceBean parentDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getMeshId());
        return parentDeviceBean != null;
    }

    /**
     * Only station UI devices qualify. The lookup uses the device's own id, and the category must
     * be exactly "nvr" or "dvr".
     */
    private boolean isNvrDevice(DeviceBean deviceBean) {
        if ("ipcBaseStation".equals(deviceBean.getUiName())) {
            DeviceBean parentDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getDevId());
            if (parentDeviceBean == null) {
                return false;
            }
            String category = parentDeviceBean.getProductBean().getCategory();

            return category.equals("nvr") || category.equals("dvr");
        } else {
            return false;
        }
    }

    /**
     * Resolves the parent through the mesh id and applies the same "nvr"/"dvr" category test. A
     * missing mesh id or unknown parent gives false.
     */
    private boolean isNvrSubDevice(DeviceBean deviceBean) {
        if (deviceBean.getMeshId() == null) {
            return false;
        }
        DeviceBean parentDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getMeshId());
        if (parentDeviceBean == null) {
            return false;
        }
        String category = parentDeviceBean.getProductBean().getCategory();
        return category.equals("nvr") || category.equals("dvr");
    }

}
