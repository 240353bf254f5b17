/*
 * Keeps an in-memory copy of one home (its rooms, devices and groups, scenes and members) and
 * reconciles it with the cloud through the Tuya home SDK, writing home fields through
 * RealmManager. setTyHomeIfNeeded must run first to create the SDK home handle. After that,
 * loadLocalCache and refreshDetails fetch a HomeBean and pass it to refreshRooms and then
 * refreshDevices, and refreshDetails also starts refreshScenes; refreshMembers queries members
 * separately. Each refresh adds what the cloud has and local state lacks, drops local entries the
 * cloud no longer lists, syncs the rest, and then tells the delegate which kind of data changed.
 * The ui* methods send a change to the cloud and update local state only in the success callback.
 */
package com.soldaro.adaprox.controller2.Home;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.soldaro.adaprox.controller2.ADScene.ADScene;
import com.soldaro.adaprox.controller2.ADScene.ADSceneModel;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Model.ADDeviceFilter;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.Model.V3ADFactory;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.Realm.RealmManager;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADData;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.api.IWarningMsgListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.WarnMessageBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Homes sort by their order field through compareTo, so a sorted collection of homes follows the
 * order saved in each home's model.
 */
public class ADHome implements Comparable<ADHome>{
    private long homeId;
    private String name;
    /**
     * Kept sorted by ADRoom's natural ordering after every ftAddRoom; uiSetRoomOrder can replace
     * the whole list with the caller's list.
     */
    private List<ADRoom> rooms = new ArrayList<>();
    /**
     * Index from device id to device. A group is stored under its numeric id as a decimal string.
     * ftAddDevice uses its keys to reject duplicates, so this map and deviceList must always be
     * changed together.
     */
    private HashMap<String, ADDevice> devIdDeviceMap = new HashMap<String, ADDevice>();
    /**
     * Ordered by each device's home order. saveDeviceOrder writes each device's list index back as
     * that order.
     */
    private ArrayList<ADDevice> deviceList = new ArrayList<>();
    private ArrayList<ADScene> scenes = new ArrayList<>();
    /**
     * Raw cloud scene beans from the last successful refreshScenes. The list is replaced as a
     * whole, not patched, and getSceneBeanById searches it.
     */
    public List<SceneBean> scenesAndAutomations = new ArrayList<>();
    private List<ADMember> members = new ArrayList<ADMember>();
    /**
     * Sort key read by compareTo and saved in the home model.
     */
    private int order = 0;
    /**
     * Passed to the device factory and used to read string resources: the provider name in
     * refreshDevices and the invite error texts.
     */
    private Context context;

    /**
     * Log prefix; setHomeId rewrites it so every log line carries the home id.
     */
    private String TAG = "ADHome|";

    /**
     * SDK handle created lazily by setTyHomeIfNeeded. While it is null, the refresh and room
     * methods return early or report CONNECTION_ERROR instead of calling the cloud.
     */
    private ITuyaHome tyHome = null;
    /**
     * Receives onHomeUpdated with a list of update types. Every call site checks it for null
     * first, so a home without a delegate still refreshes silently.
     */
    private ADHomeDelegate delegate = null;
    private boolean pending = false;
    /**
     * Only setMembers assigns this field and owner. getUserMember and getOwner scan the member
     * list instead of reading them.
     */
    private ADMember userMember = null;
    private ADMember owner = null;
    /**
     * Activation token fetched by uiGetNewToken and exposed through getToken.
     */
    private String token = null;

    boolean firstTimeConnectBleDevices = true;

    /**
     * Because setName and setPending both call save(), constructing a home writes it to Realm. The
     * save from setPending runs last, so it is the one that stores all four model fields; the
     * earlier save from setName still has order 0.
     */
    public ADHome(ADHomeModel model, Context context){
        setHomeId(model.homeId);
        setName(model.name);
        setOrder(model.order);
        setPending(model.isPending);
        this.rooms = new ArrayList<>();
        this.deviceList = new ArrayList<>();
        this.devIdDeviceMap = new HashMap<String, ADDevice>();
        this.members = new ArrayList<ADMember>();
        this.tyHome = null;
        this.context = context;
    }


    /**
     * getters
     */

    public long getHomeId(){
        return homeId;
    }

    /**
     * The tag is updated together with the id so that logs written after any id change name the
     * right home.
     */
    public void setHomeId(long homeId){
        this.homeId = homeId;
        TAG = "ADHome|" + homeId;
    }

    /**
     * Persists only when the name actually changes. The argument must be non-null because equals
     * is called on it, and a first call always saves because the stored name starts as null.
     */
    public void setName(String name){
        if(!name.equals(this.name)){
            this.name = name;
            save();
        }
    }

    /**
     * private setters
     */
    private void setMembers(List<ADMember> members){
        this.members = members;
        for(ADMember member : members){
            if(member.getUid().equals(ADUser.getInstance().getUid())){
                userMember = member;
            }
            if(member.getRole().equals(ADMemberRole.OWNER)){
                owner = member;
            }
        }
    }

    private void setOrder(int order){
        this.order = order;
    }

    public String getName(){
        return name;
    }

    public List<ADRoom> getRooms(){
        return rooms;
    }

    public List<ADDevice> getDevices(){
        return deviceList;
    }

    public ArrayList<ADScene> getScenes(){ return scenes; }

    public List<ADMember> getMembers(){
        return members;
    }

    public int getOrder(){
        return order;
    }

    public ITuyaHome getTyHome(){
        return tyHome;
    }

    public String getToken(){
        return token;
    }

    public ADHomeDelegate getDelegate(){
        return delegate;
    }

    public void setDelegate(ADHomeDelegate delegate){
        this.delegate = delegate;
    }

    public boolean isPending(){
        return pending;
    }

    /**
     * Saves on every call, even when the value is unchanged.
     */
    public void setPending(boolean pending){
        this.pending = pending;
        save();
    }

    /**
     * Linear scan comparing each member's uid with the current user's uid. It returns the first
     * match, or null when the user is not in the list.
     */
    public ADMember getUserMember(){
        for(ADMember member : members){
            if(member.getUid().equals(ADUser.getInstance().getUid())){
                return member;
            }
        }
        return null;
    }

    /**
     * Returns the first member holding the OWNER role, or null if none has been loaded yet.
     */
    public ADMember getOwner(){
        for(ADMember member : members){
            if(member.getRole().equals(ADMemberRole.OWNER)){
                return member;
            }
        }
        return null;
    }

    private void setToken(String token){
        this.token = token;
    }


    /**
     * model
     */
    public ADHomeModel getModel(){
        return new ADHomeModel(this.homeId, this.name, this.order, this.isPending());
    }


    /**
     * init object with current information
     */

    public void setTyHomeIfNeeded(){
        if(tyHome != null){
            return;
        }
        tyHome = TuyaHomeSdk.newHomeInstance(this.getHomeId());
        tyHome.registerHomeDeviceStatusListener(new ITuyaHomeDeviceStatusListener() {
            @Override
            public void onDeviceDpUpdate(String s, String s1) {
            }

            @Override
            public void onDeviceInfoUpdate(String devId) {
            }

            @Override
            public void onDeviceStatusChanged(String s, boolean b) {
            }
        });
        tyHome.registerHomeStatusListener(new ITuyaHomeStatusListener() {
            @Override
            public void onDeviceAdded(String devId) {

            }

            @Override
            public void onDeviceRemoved(String devId) {
            }

            @Override
            public void onGroupAdded(long groupId) {
            }

            @Override
            public void onGroupRemoved(long groupId) {
            }

            @Override
            public void onMeshAdded(String meshId) {
            }
        });
        tyHome.registerProductWarnListener(new IWarningMsgListener() {
            @Override
            public void onWarnMessageArrived(WarnMessageBean warnMessageBean) {
            }
        });
        tyHome.registerUpgradeStatusListener(new ITuyaDeviceUpgradeStatusCallback() {
            @Override
            public void onStatusUpgrade(String devId, UpgradeStatusEnum status) {

            }
        });
    }

    /**
     * Adds a list of devices to the home object
     * @param newDevices list of devices getting added
     */
    public void addDevices(List<ADDevice> newDevices){

        for(ADDevice newDevice : newDevices){
            ftAddDevice(newDevice);
        }
    }

    /**
     * get home bean from tuya local cache
     * add rooms
     * add devices
     */
    public void loadLocalCache(){
        tyHome.getHomeLocalCache(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                Log.i(TAG, "getHomeLocalCache succeeded");
                refreshRooms(homeBean);
                refreshDevices(homeBean, false);
            }
            @Override
            public void onError(String s, String s1) {
            }
        });
    }

    /**
     * @param callbackErrorMsg called on success or fail
     */
    public void refreshDetails(ADCallbackErrorMsg callbackErrorMsg){
        if(tyHome == null){
            Log.i(TAG, "refreshDetails called but tyHome is null");

            if(callbackErrorMsg == null){
                return;
            }
            callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            return;
        }

        // Marks this home as current in the family service before the detail request, so that
        // service refers to the home being loaded.
        AbsBizBundleFamilyService familyService = (AbsBizBundleFamilyService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        familyService.setCurrentHomeId(this.homeId);
        tyHome.getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                Log.i(TAG, "0722Test, getHomeDetail succeeded");
                refreshRooms(homeBean);
                refreshDevices(homeBean, true);
                refreshScenes(error -> {});
                if(callbackErrorMsg == null){
                    return;
                }
                callbackErrorMsg.onResult(null);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.i(TAG, errorCode+errorMsg);
                if(callbackErrorMsg == null){
                    return;
                }
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
        });
    }

    /**
     * @param callbackErrorMsg called on success, or on fail when tyHome is missing
     */
    public void refreshScenes(ADCallbackErrorMsg callbackErrorMsg) {
        if(tyHome == null){
            Log.i(TAG, "refreshScenes called but tyHome is null");
            if(callbackErrorMsg == null){
                return;
            }
            callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            return;
        }
        TuyaHomeSdk.getSceneManagerInstance().
                getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
                    @Override
                    public void onSuccess(List<SceneBean> tuyaSceneBeans) {
                        // A new list is assigned instead of clearing the old one, so any caller
                        // that kept a reference to the previous list still sees the previous
                        // contents.
                        scenesAndAutomations = new ArrayList<>();
                        scenesAndAutomations.addAll(tuyaSceneBeans);
                        // Ids are taken before the loop, so scenes added during the loop are not
                        // compared against each other. A duplicate id in the cloud list is then
                        // dropped by ftAddScenes.
                        List<String> currentSceneIds =
                                Utils.getSceneIdsFromScenes(scenes);
                        final List<String> scenesFromTuya = new ArrayList<>();
                        /**
                         * add scenes present in cloud but not in local cache
                         */
                        for(SceneBean scene : tuyaSceneBeans){
                            // check if this scene is in local copy
                            if(!currentSceneIds.contains(scene.getId())){
                                addSceneBySceneBean(scene);
                            }
                            scenesFromTuya.add(scene.getId());
                        }

                        /**
                         * remove scenes from local copy not present in cloud
                         */
                        List<ADScene> scenesFindtoBeRemoved = scenes.
                                stream().filter(scene -> !scenesFromTuya.contains(scene.getSceneId()))
                                .collect(Collectors.toList());

                        for(ADScene scene : scenesFindtoBeRemoved){
                            scene.delete();
                            scenes.remove(scene);
                        }

                        /**
                         * sync scenes with cloud
                         */
                        for(SceneBean scene : tuyaSceneBeans){
                            // Each scene is synced with its index in the local sorted scenes list,
                            // not its position in the cloud list. saveSceneOrder then stores those
                            // indexes as the scenes' home order.
                            ADScene adScene = getSceneById(scene.getId());
                            if(adScene == null) continue;
                            adScene.sync(scene, scenes.indexOf(adScene));
                        }
                        saveSceneOrder();
                        List<ADHomeUpdateType> updateType = new ArrayList<>();
                        updateType.add(ADHomeUpdateType.SCENE);
                        if(delegate != null) delegate.onHomeUpdated(ADHome.this, updateType);
                        log();
                        callbackErrorMsg.onResult(null);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.i(TAG, "refreshScenes failed: " + errorCode + errorMsg);
                    }
                });
    }

    /**
     *
     * @param homeBean home bean from tuya
     * @param scanConnections whether or not to scan ble connections after adding devices
     * adds fetched devices and groups to home
     * notifies delegate
     */
    public void refreshDevices(HomeBean homeBean, boolean scanConnections){
        if(homeBean == null){
            return;
        }
        /**
         * @param deviceList retrieved cloud device list
         * get cloud list of device bean
         * get cloud list of deviceId
         * check what we have locally
         * check what exists in cloud and not local
         * add them
         * remove what exists in local and not cloud
         * delete and remove
         */
        final List<DeviceBean> deviceList= homeBean.getDeviceList();
        final List<GroupBean> groupList = homeBean.getGroupList();
        // Ids are taken before any additions, so the known/unknown split below reflects only what
        // was local when the refresh began.
        List<String> devIdsInCurrentHome = Utils.getDevIdFromDevices(this.deviceList);
        final List<String> devIdsInHome = new ArrayList<>();
        /**
         * add devices present in cloud but not in local cache
         */
        for(DeviceBean device : deviceList){
            // New devices are added without a per-device delegate call; a single DEVICE notice is
            // sent at the end. For known devices only the display name is copied from the cloud.
            if(!devIdsInCurrentHome.contains(device.getDevId())){
                addDeviceByDeviceBean(device, null, false);
            } else{
                // The index always exists here because the id came from the snapshot of this same
                // list.
                int index = Utils.findDeviceIndexByDevId(this.deviceList, device.devId);
                this.deviceList.get(index).getData().setDeviceName(device.name);
            }

            devIdsInHome.add(device.getDevId());

        }

        /**
         * add groups present in cloud but not in local cache
         */
        for(GroupBean group : groupList){
            long groupId = group.getId();
            String groupIdString = String.valueOf(groupId);
            if(!devIdsInCurrentHome.contains(groupIdString)){
                addDeviceByGroupBean(group, null, false);
            } else{
                int index = Utils.findDeviceIndexByDevId(this.deviceList, groupIdString);
                this.deviceList.get(index).getData().setDeviceName(group.getName());
                // An existing group entry is flagged as a group again and gets a fresh connection
                // from the factory on every refresh.
                this.deviceList.get(index).getData().setIsGroup(true);
                this.deviceList.get(index).setConnection(V3ADFactory.createConnection(this.deviceList.get(index)));;
            }
            devIdsInHome.add(groupIdString);
        }

        /**
         * remove deviceIds not present in cloud
         */

        List<ADDevice> devicesFromDeviceIdstoBeRemoved = new ArrayList<>();

        // Any local device whose id the cloud did not list is removed, except one whose category
        // provider equals the provider_adaprox string, which is kept. For example, with local ids
        // a, b and c and a cloud list holding only a, both b and c are removed unless they carry
        // that provider.
        for(ADDevice device : this.deviceList){
            // this device has been deleted remotely
            if(!devIdsInHome.contains(device.getData().getDeviceId())) {
                // keep devices whose provider is adaprox
                if(!device.getData().getCategoryModel().getProvider().
                        equals(context.getString(R.string.provider_adaprox))){
                    devicesFromDeviceIdstoBeRemoved.add(device);
                }
            }
        }

        // Local data is cleared first, then the device leaves both deviceList and the id map
        // through removeDevice.
        for(ADDevice device : devicesFromDeviceIdstoBeRemoved){
            device.removeLocalData();
            removeDevice(device);
        }

        // Passing the home's own list keeps the same devices but renumbers their saved order from
        // zero; orders 0, 2 and 5 left after removals become 0, 1 and 2.
        setUiDeviceOrder(this.deviceList);

        List<String> bleDeviceIds = new ArrayList<>();

        // BLE devices only register a listener, so they connect once the scan finds them; every
        // other connection type connects immediately. Every device is saved and synced to the UI
        // on each refresh.
        for(ADDevice device: this.deviceList) {
            /**
             * register ble connections so that they connect when ready
             */
            if (device.getConnection().getConnectionType().equals(ADConnectionType.BLE)) {
                device.getConnection().registerListener();
                bleDeviceIds.add(device.getData().getDeviceId());
            } else {
                device.getConnection().connect();
            }
            /**
             * save device
             */
            device.getData().save();
            device.uiSync();
        }

        /**
         * ask ble manager to scan for ble devices not yet connecting
         */
        if(bleDeviceIds.size() > 0 && scanConnections) {

            String devIdsToConnect = JSONObject.toJSONString(bleDeviceIds);
            TuyaHomeSdk.getBleManager().addScanLinkTaskIds(devIdsToConnect);

            Log.i(TAG, "0722 Asked bleManager to scan: " + devIdsToConnect);
        }

        List<ADHomeUpdateType> updateType = new ArrayList<>();
        updateType.add(ADHomeUpdateType.DEVICE);

        // Sent even when nothing changed, so listeners should expect a DEVICE update after every
        // refresh.
        if(delegate != null) delegate.onHomeUpdated(this, updateType);
    }

    /**
     * get room list and room beans from cloud and add to home
     */
    public void refreshRooms(HomeBean homeBean){
        if(tyHome == null){
            return;
        }

        Log.i(TAG, "refreshing rooms");

        // self stands for this home inside the delegate call; the other refresh methods use it
        // from inside anonymous callbacks, where this is the callback.
        final ADHome self = this;

        final List<RoomBean> roomBean = homeBean.getRooms();

        Log.i(TAG, "number of rome beans retrieved from ITuyaSmartHome: " + roomBean.size());
        /**
         * get latest room list
         * add rooms present in cloud and not in current room object
         * remove rooms present in current room object and not in cloud
         * sync rooms present in current room object with that in cloud
         */

        List<Long> currentRooms = Utils.getroomIdsFromRooms(rooms);
        Log.i(TAG, "currentRooms: " + currentRooms);

        final List<Long> roomsFromTuya = new ArrayList<>();
        /**
         * add rooms present in cloud but not in current room object
         */
        for(RoomBean room : roomBean){
            if(!currentRooms.contains(room.getRoomId())){
                addRoomByRoomBean(room);
            }
            roomsFromTuya.add(room.getRoomId());
        }

        // The id list is recomputed after each stage only for the log lines that follow.
        currentRooms = Utils.getroomIdsFromRooms(rooms);
        Log.i(TAG, "rooms after adding : " + currentRooms);

        /**
         * remove rooms from current room object not present in cloud
         */
        List<ADRoom> roomsToBeRemoved = rooms.
                stream().filter(
                        room -> !roomsFromTuya.
                                contains(room.getRoomId()))
                .collect(Collectors.toList());

        // Each dropped room deletes its own stored data before leaving the list.
        for(ADRoom room : roomsToBeRemoved){
            room.delete();
            rooms.remove(room);
        }


        currentRooms = Utils.getroomIdsFromRooms(rooms);
        Log.i(TAG, "rooms after removing : " + currentRooms);

        /**
         * sync rooms with cloud
         */
        currentRooms = Utils.getroomIdsFromRooms(rooms);
        Log.i(TAG, "rooms after syncing with cloud: " + currentRooms);

        // pos is the room's index in the cloud list; with cloud rooms 11 then 12, room 11 syncs
        // with 0 and room 12 with 1. Every cloud room id was added above, so getRoomById finds
        // each one.
        int pos = 0;
        for(RoomBean room : roomBean){
            getRoomById(room.getRoomId()).sync(room, pos);
            pos += 1;
        }

        if(delegate != null) {
            delegate.onHomeUpdated(self, Arrays.asList(ADHomeUpdateType.ROOM));
        }
    }

    /**
     * get member list from tuya and populate home object
     */
    public void refreshMembers(ADCallbackErrorMsg callbackErrorMsg){
        if(tyHome == null){
            if(callbackErrorMsg != null){
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
            return;
        }

        final ADHome self = this;

        TuyaHomeSdk.getMemberInstance().queryMemberList(
                this.getHomeId(),
                new ITuyaGetMemberListCallback() {
                    @Override
                    public void onSuccess(List<MemberBean> list) {

                        List<Long> currentMembers = Utils.getMemberIdsFromMembers(members);
                        final List<Long> membersFromTuya = new ArrayList<>();
                        /**
                         * add members present in cloud but not in current member list
                         */
                        for(MemberBean member : list){

                            // skip rejected members
                            if(member.getMemberStatus() == MemberStatus.REJECTED.toInt()){
                                continue;
                            }
                            // check if this member is in local copy
                            if(!currentMembers.contains(member.getMemberId())){
                                addMemberByMemberBean(member);
                            }

                            membersFromTuya.add(member.getMemberId());
                        }

                        /**
                         * remove members from current member list not present in cloud
                         */
                        List<ADMember> membersToBeRemoved = members.
                                stream().filter(
                                        member -> !membersFromTuya.
                                                contains(member.getMemberId()))
                                .collect(Collectors.toList());

                        for(ADMember member : membersToBeRemoved){
                            member.delete();
                            members.remove(member);
                        }


                        // pos counts only members that are not rejected; statuses ok, rejected, ok
                        // give positions 0 and 1. The list is then re-sorted by ADMember's natural
                        // ordering.
                        int pos = 0;
                        for(MemberBean member : list){
                            if(member.getMemberStatus() == MemberStatus.REJECTED.toInt()){
                                continue;
                            }
                            getMemberById(member.getMemberId()).sync(member, pos);
                            pos += 1;
                        }
                        Collections.sort(members);

                        /**
                         * notify delegate
                         */
                        if(delegate != null) {
                            delegate.onHomeUpdated(self, Arrays.asList(ADHomeUpdateType.MEMBER));
                        }
                        // setMembers is not called here, so the userMember and owner fields are
                        // not updated by a refresh; getUserMember and getOwner scan the list
                        // instead.
                        log();
                        if(callbackErrorMsg != null) {
                            callbackErrorMsg.onResult(null);
                        }
                    }

                    @Override
                    public void onError(String s, String s1) {
                        if(callbackErrorMsg != null) {
                            callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                        }
                    }
                }
        );
    }

    /**
     * @param callbackErrorMsg called on success or fail
     */
    public void uiGetNewToken(ADCallbackErrorMsg callbackErrorMsg){
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                Log.i(TAG, "token fetched");
                setToken(token);
                callbackErrorMsg.onResult(null);
            }
            @Override
            public void onFailure(String s, String s1) {
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
        });
    }

    /**
     * Sends the new name with the geo name and coordinates taken from the handle's cached bean, so
     * only the name changes; note that updateHome takes longitude before latitude. Returns without
     * calling back when tyHome is null.
     */
    public void uiSetName(final String newName, ADCallbackErrorMsg callbackErrorMsg){
        if(tyHome == null){
            return;
        }
        String geoName = tyHome.getHomeBean().getGeoName();
        double lat = tyHome.getHomeBean().getLat();
        double lon = tyHome.getHomeBean().getLon();
        tyHome.updateHome(newName, lon, lat, geoName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if(callbackErrorMsg != null) {
                    callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                }
            }

            @Override
            public void onSuccess() {
                // The field is assigned directly rather than through setName, and save() is called
                // explicitly, so the name is persisted once and only after the cloud accepted it.
                name = newName;
                save();
                if(delegate != null) {
                    delegate.onHomeUpdated(ADHome.this, Arrays.asList(ADHomeUpdateType.NAME));
                }
                if(callbackErrorMsg != null) {
                    callbackErrorMsg.onResult(null);
                }
            }
        });
    }

    /**
     * Internal functions
     */
    public void addDeviceByData(ADData data){
        ftAddDevice(V3ADFactory.createDevice(data, this.context));
        Log.i(TAG, "device added, current devices: " + devIdDeviceMap.keySet());
    }

    /**
     * The scene's order is scenes.size(), which places it after existing scenes. The cloud bean is
     * attached to the scene before it is added.
     */
    public ADScene addSceneBySceneBean(SceneBean tuyasceneBean){
        ADScene newScene = V3ADFactory.createScene(
                new ADSceneModel(
                        tuyasceneBean.getId(),
                        tuyasceneBean.getName(),
                        scenes.size(),
                        homeId
                ),
                this
        );
        newScene.setSceneBean(tuyasceneBean);
        ftAddScenes(new ArrayList<>(Arrays.asList(newScene)));
        return newScene;
    }

    /**
     * @return added device
     */
    public ADDevice addDeviceByDeviceBean(DeviceBean deviceBean, String uiDeviceName, boolean notifyDelegate){
        if(ADProductManager.getInstance().getProductModel(deviceBean.getProductId()) == null){
            Log.i(TAG, "add device by device bean but cannot recognize pid: " + deviceBean.getProductId());
            return null;
        }
        final long newDevRoomId;
        final int newDevRoomRank;
        final String newDevId;
        long foundRoomId = -1;
        int foundRoomRank = -1;
        // break leaves only the inner loop, so the search continues through later rooms; if two
        // rooms list the device, the last one wins.
        for(RoomBean room : tyHome.getHomeBean().getRooms()) {
            int roomRank = 0;
            for(DeviceBean deviceBeanInRoom : room.getDeviceList()){
                if(deviceBeanInRoom.getDevId().equals(deviceBean.getDevId())){
                    foundRoomId = room.getRoomId();
                    foundRoomRank = roomRank;
                    break;
                }
                roomRank += 1;
            }
        }

        Log.i(TAG, "devid: " + deviceBean.getDevId());
        Log.i(TAG, "pid: " + deviceBean.productId);
        Log.i(TAG, "name: " + deviceBean.getName());
        Log.i(TAG, "connection type: " + ADProductManager.getInstance().
                getProductModel(deviceBean.getProductId()).getCategoryModel().getConnectionType());

        Log.i(TAG, "roomId: " + foundRoomId);

        newDevId = deviceBean.getDevId();
        newDevRoomId = foundRoomId;
        newDevRoomRank = foundRoomRank;

        // Home order is deviceList.size(), so the new device goes to the end of the list;
        // ftAddDevice's sort keeps it there.
        ADDeviceModel model = new ADDeviceModel(newDevId,
                deviceBean.productId,
                deviceBean.getName(),
                homeId,
                newDevRoomId,
                deviceList.size(),
                newDevRoomRank);
        ADDevice newDev = V3ADFactory.createDevice(model, this,
                getRoomById(model.roomId), this.context);
        // A caller-supplied name is pushed through the device with no callback, before the device
        // joins the home.
        if(uiDeviceName != null){
            newDev.uiUpdateDeviceName(uiDeviceName, null);
        }
        ftAddDevice(newDev);
        if(notifyDelegate) {
            if (delegate != null) {
                delegate.onHomeUpdated(this, Arrays.asList(ADHomeUpdateType.DEVICE_ADDED));
            }
        }

        return newDev;
    }

    /**
     * Mirrors addDeviceByDeviceBean for groups: rooms are matched by numeric group id, and the
     * stored id is the decimal string of that id. It returns null for an unknown product id.
     */
    public ADDevice addDeviceByGroupBean(GroupBean groupBean, String uiDeviceName, boolean notifyDelegate){
        if(ADProductManager.getInstance().getProductModel(groupBean.getProductId()) == null){
            Log.i(TAG, "add group by group bean but cannot recognize pid: " + groupBean.getProductId());
            return null;
        }

        final long newGroupRoomId;
        final int newGroupRoomRank;
        final String newGroupdevId;
        long foundRoomId = -1;
        int foundRoomRank = -1;
        for(RoomBean room : tyHome.getHomeBean().getRooms()) {
            int roomRank = 0;
            for(GroupBean groupBeanInRoom : room.getGroupList()){
                if(groupBeanInRoom.getId() == groupBean.getId()){
                    foundRoomId = room.getRoomId();
                    foundRoomRank = roomRank;
                    break;
                }
                roomRank += 1;
            }
        }

        Log.i(TAG, "groupId: " + groupBean.getId());
        Log.i(TAG, "pid: " + groupBean.getProductId());
        Log.i(TAG, "name: " + groupBean.getName());
        Log.i(TAG, "roomId: " + foundRoomId);

        newGroupdevId = String.valueOf(groupBean.getId());
        newGroupRoomId = foundRoomId;
        newGroupRoomRank = foundRoomRank;

        ADDeviceModel model = new ADDeviceModel(newGroupdevId,
                groupBean.getProductId(),
                groupBean.getName(),
                homeId,
                newGroupRoomId,
                deviceList.size(),
                newGroupRoomRank);
        ADDevice newGroup = V3ADFactory.createGroupDevice(
                model,
                this,
                getRoomById(model.roomId),
                this.context);

        // Member device ids are copied from the group bean so the group can address its devices by
        // id.
        List<DeviceBean> deviceBeansUnderGroup = groupBean.getDeviceBeans();
        List<String> groupedDeviceIds = new ArrayList<>();
        for(DeviceBean deviceBean : deviceBeansUnderGroup){
            groupedDeviceIds.add(deviceBean.getDevId());
        }
        newGroup.setGroupedDeviceIds(groupedDeviceIds);
        if(uiDeviceName != null){
            newGroup.uiUpdateDeviceName(uiDeviceName, null);
        }
        ftAddDevice(newGroup);
        if(notifyDelegate) {
            if (delegate != null) {
                delegate.onHomeUpdated(this, Arrays.asList(ADHomeUpdateType.DEVICE_ADDED));
            }
        }
        return newGroup;
    }

    /**
     * ftAdd - from the tuya api
     */
    public void ftAddDevice(ADDevice device){
        if(device == null){
            return;
        }
        if(devIdDeviceMap.containsKey(device.getData().getDeviceId())) return;
        devIdDeviceMap.put(device.getData().getDeviceId(), device);
        deviceList.add(device);
        deviceList.sort(new Comparator<ADDevice>() {
            @Override
            public int compare(ADDevice o1, ADDevice o2) {
                return o1.getData().getHomeOrder() - o2.getData().getHomeOrder();
            }
        });
        device.getData().save();
    }

    /**
     * Skips scenes whose id is already in the home, appends the rest and re-sorts by ADScene's
     * natural ordering.
     */
    public void ftAddScenes(List<ADScene> scenesToAdd){
        List<ADScene> newScenes = new ArrayList<>();
        List<String> currentIds = new ArrayList<>();
        for(ADScene scene : scenes){
            currentIds.add(scene.getSceneId());
        }
        for(ADScene scene : scenesToAdd){
            if(currentIds.contains(scene.getSceneId())) continue;
            newScenes.add(scene);
        }
        scenes.addAll(newScenes);
        Collections.sort(scenes);
    }

    /**
     * Removes the object from the list and its id from the map. Callers that also need stored data
     * cleared must do that themselves, as refreshDevices does.
     */
    public void removeDevice(ADDevice device){
        Log.i(TAG, "removing device with id: " + device.getData().getDeviceId());
        deviceList.remove(device);
        devIdDeviceMap.remove(device.getData().getDeviceId());
    }

    /**
     * An unknown id makes the map return null, and removing null from the list changes nothing
     * because ftAddDevice never stores null.
     */
    public void removeDevice(String deviceId){
        Log.i(TAG, "removing device with id: " + deviceId);
        deviceList.remove(devIdDeviceMap.get(deviceId));
        devIdDeviceMap.remove(deviceId);
    }

    /**
     * Filters by the category's declared connection type, not the live connection.
     * BLE_WITH_GATEWAY returns the sub devices of BLE-WiFi gateways rather than the gateways
     * themselves. BLE_WITHOUT_GATEWAY is the BLE set minus those sub devices, built from two
     * recursive calls. Any other filter value yields an empty list.
     */
    public List<ADDevice> getDevicesByFilter(ADDeviceFilter filter){
        List<ADDevice> filteredDevice = new ArrayList<>();

        if(filter.equals(ADDeviceFilter.BLE)){
            for(ADDevice device : deviceList){
                if(device.getData().getCategoryModel().getConnectionType().equals(ADConnectionType.BLE)){
                    filteredDevice.add(device);
                }
            }
        }
        else if(filter.equals(ADDeviceFilter.BLE_WITH_GATEWAY)){
            for(ADDevice device : deviceList){
                if(device.getData().getCategoryModel().getConnectionType().equals(ADConnectionType.BLE_WIFI_GATEWAY)){
                    // add the gateway's sub devices
                    filteredDevice.addAll(device.getSubDevices());
                }
            }
        }
        else if(filter.equals(ADDeviceFilter.BLE_WITHOUT_GATEWAY)){
            List<ADDevice> bleDevices = getDevicesByFilter(ADDeviceFilter.BLE);
            List<ADDevice> bleWithGatewayDevices = getDevicesByFilter(ADDeviceFilter.BLE_WITH_GATEWAY);
            for(ADDevice device : bleDevices){
                if(!bleWithGatewayDevices.contains(device)){
                    filteredDevice.add(device);
                }
            }
        }
        Log.i(TAG, "getting filtered devices, filter: " + filter + " valid devices: " + filteredDevice.size());
        return filteredDevice;
    }

    /**
     * Returns a new list of the map's keys. HashMap order is unspecified, so this does not follow
     * the display order of getDevices.
     */
    public List<String> getDeviceIds(){
        List<String> ret = new ArrayList<>();
        ret.addAll(devIdDeviceMap.keySet());
        return ret;
    }

    public ADDevice getDeviceById(String devId){
        return devIdDeviceMap.get(devId);
    }

    /**
     * Searches the raw cloud beans, so it finds nothing until refreshScenes has succeeded once.
     */
    public SceneBean getSceneBeanById(String sceneId) {
        for(SceneBean sceneBean : scenesAndAutomations) {
            if (sceneBean.getId().equals(sceneId)) {
                return sceneBean;
            }
        }
        return null;
    }

    public ADScene getSceneById(String sceneId){
        for(ADScene scene : scenes){
            if (scene.getSceneId().equals(sceneId)) {
                return scene;
            }
        }
        return null;
    }

    /**
     * Null entries are skipped; returns null when no room has the id, for example the -1 used for
     * devices outside any room.
     */
    public ADRoom getRoomById(long roomId){
        for(ADRoom room : rooms){
            if(room == null) continue;
            if(room.getRoomId() == roomId){
                return room;
            }
        }
        return null;
    }

    public ADMember getMemberById(long memberId){
        for(ADMember member : members){
            if(member == null) continue;
            if(member.getMemberId() == memberId){
                return member;
            }
        }
        return null;
    }



    /**
     * Order rooms.size() puts the new room last until a later sync assigns its cloud position.
     */
    public void addRoomByRoomBean(RoomBean roomBean){
        ADRoom newRoom = V3ADFactory.createRoom(
                new ADRoomModel(roomBean.getRoomId(), roomBean.getName(),
                        homeId, rooms.size()),
                this
        );
        ftAddRoom(newRoom);
    }

    /**
     * A room id already present makes this a no-op; otherwise the room is appended and the list
     * re-sorted.
     */
    public void ftAddRoom(ADRoom room){
        for(ADRoom oldRoom: rooms){
            if(oldRoom == null) continue;
            if(oldRoom.getRoomId() == room.getRoomId()){
                return;
            }
        }
        rooms.add(room);
        Collections.sort(rooms);
    }

    public void ftAddMember(ADMember member){
        ftAddMembers(Arrays.asList(member));
    }

    /**
     * Ids present before the call are skipped; the list is re-sorted once after all additions.
     */
    public void ftAddMembers(List<ADMember> members){
        List<Long> currentIds = new ArrayList<>();
        for(ADMember member : this.members){
            currentIds.add(member.getMemberId());
        }
        for(ADMember member : members){
            if(currentIds.contains(member.getMemberId())){
                continue;
            }
            this.members.add(member);
        }
        Collections.sort(this.members);
    }

    /**
     * Builds a member model from the bean, mapping the numeric role through Utils.intToRole, and
     * adds it through ftAddMember, which ignores an id already present.
     */
    public ADMember addMemberByMemberBean(MemberBean memberBean){
        ADMember newMember = V3ADFactory.createMember(
                new ADMemberModel(memberBean.getMemberId(),
                        memberBean.getNickName(),
                        Utils.intToRole(memberBean.getRole()),
                        memberBean.getAccount(),
                        memberBean.getHeadPic(), homeId, -1, memberBean.getUid()), this
                );
        ftAddMember(newMember);
        return newMember;
    }

    /**
     * ui
     */

    public void uiRemoveDevice(ADDevice device, ADCallbackErrorMsg callbackErrorMsg) {
        ADConnection connection = device.getConnection();
        if(connection == null){
            callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            return;
        }
        connection.remove(new ADCallbackErrorMsg() {
            @Override
            public void onResult(String error) {
                if(error == null){
                    if(device.getData().getRoom() != null) {
                        device.getData().getRoom().homeRemovedDevice(device);
                    }
                    removeDevice(device.getData().getDeviceId());
                    if(delegate != null){
                        delegate.onHomeUpdated(ADHome.this,
                                Arrays.asList(ADHomeUpdateType.DEVICE_REMOVED));
                    }
                    callbackErrorMsg.onResult(null);
                } else {
                    callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                }
            }
        });
    }

    /**
     * @param room room to be removed
     * @param callbackErrorMsg called on success or fail
     */
    public void uiRemoveRoom(ADRoom room, ADCallbackErrorMsg callbackErrorMsg){
        tyHome.removeRoom(room.getRoomId(), new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                if(callbackErrorMsg != null){
                    callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                }
            }

            @Override
            public void onSuccess() {
                room.delete();
                rooms.remove(room);
                if(callbackErrorMsg != null){
                    callbackErrorMsg.onResult(null);
                }
            }
        });
    }

    /**
     * @param roomName add new room name
     * @param callbackErrorMsg called on success or fail
     */
    public void uiAddRoom(String roomName, ADCallbackErrorMsg callbackErrorMsg){
        if(tyHome == null){
            if(callbackErrorMsg != null){
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
            return;
        }
        tyHome.addRoom(roomName, new ITuyaRoomResultCallback() {
            @Override
            public void onSuccess(RoomBean bean) {
                refreshDetails(callbackErrorMsg);
            }

            @Override
            public void onError(String errorCode, String error) {
                if(callbackErrorMsg != null){
                    callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                }
            }
        });
    }

    /**
     * @param rooms new order
     */
    public void uiSetRoomOrder(List<ADRoom> rooms){
        if(!rooms.containsAll(this.rooms) || !this.rooms.containsAll(rooms)){
            return;
        }
        this.rooms = rooms;
        for(int i = 0; i < this.rooms.size(); i++){
            this.rooms.get(i).uiSetOrder(i);
        }
    }

    /**
     * @param member member to be removed
     * @param callbackErrorMsg called on success or fail
     */
    public void uiRemoveMember(ADMember member, ADCallbackErrorMsg callbackErrorMsg){
        TuyaHomeSdk.getMemberInstance().removeMember(member.getMemberId(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);

            }

            @Override
            public void onSuccess() {
                member.delete();
                if(!Objects.equals(member.getAccount(), ADUser.getInstance().getAccount())){
                    refreshMembers(new ADCallbackErrorMsg() {
                        @Override
                        public void onResult(String error) {
                        }
                    });
                }

                if(delegate != null){
                    delegate.onHomeUpdated(ADHome.this,
                            Arrays.asList(ADHomeUpdateType.MEMBER));
                }
                callbackErrorMsg.onResult(null);
            }
        });
    }

    /**
     * @param account target account
     * @param countryCode country code of target account's registration region
     * @param role member role requested
     * @param callbackErrorMsg called on success or fail
     */
    public void uiInviteMember(
            long uiInviteHomeId,
            String account,
            String countryCode,
            ADMemberRole role,
            String nickName,
            ADCallbackErrorMsg callbackErrorMsg){
        if(tyHome == null){
            if(callbackErrorMsg != null){
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
            return;
        }
        Log.i(TAG, String.format(
                "inviting member %s, role: %d, nickName: %s, countryCode: %s", account, role.toInt(), nickName, countryCode));
        MemberWrapperBean build = new MemberWrapperBean.Builder()
                .setHomeId(uiInviteHomeId)
                .setAccount(account)
                .setCountryCode(countryCode)
                .setRole(role.toInt())
                .setNickName(nickName)
                .setAutoAccept(false)
                .setHeadPic(null)
                .build();
        TuyaHomeSdk.getMemberInstance().addMember(build, new ITuyaDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean inviteMember) {
                refreshMembers(null);
                if(delegate != null){
                    delegate.onHomeUpdated(ADHome.this, Arrays.asList(ADHomeUpdateType.MEMBER));
                }
                callbackErrorMsg.onResult(null);
            }
            @Override
            public void onError(String errorCode, String error) {
                Log.i(TAG, "invite failed, error code and message: " + errorCode + error);
                Log.i(TAG, "I am owner: " + ADUser.getInstance().isUserOwner(ADHome.this));
                Log.i(TAG, "invite error: " + errorCode + error);
                // Three cloud error codes map to specific messages; every other code is reported
                // as CONNECTION_ERROR.
                if(errorCode.equals("GROUP_CAN_NOT_BE_ADD_SELF")){
                    callbackErrorMsg.onResult(ErrorMessages.HOME_INVITE_SELF);
                } else if(errorCode.equals("AFTER_USER_REG_INVITE")){
                    callbackErrorMsg.onResult(context.getString(R.string.invitee_not_registered));
                } else if(errorCode.equals("USER_IS_IN_FAMILY_GROUP")){
                    callbackErrorMsg.onResult(context.getString((R.string.invitee_already_in_family)));
                } else {
                    callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                }
            }
        });
    }

    /**
     * @param members member order
     */
    public void uiSetMemberOrder(List<ADMember> members){
        if(!members.containsAll(this.members) || !this.members.containsAll(members)){
            return;
        }
        this.members = members;
        int i = 0;
        for(ADMember member : this.members){
            member.uiSetOrder(i);
            i++;
        }

        if(delegate != null) delegate.onHomeUpdated(this, Arrays.asList(ADHomeUpdateType.MEMBER));
    }

    /**
     * @param newDevices new device order
     */
    public void setUiDeviceOrder(List<ADDevice> newDevices){
        Log.i(TAG, "setUiDeviceOrder");
        Log.i(TAG, "deviceIDs in home: " + Utils.getDevIdFromDevices(deviceList));
        Log.i(TAG, "deviceIDs passed in: " + Utils.getDevIdFromDevices(newDevices));

        Log.i(TAG, "devices in home: " + deviceList);
        Log.i(TAG, "devices passed in: " + newDevices);

        deviceList = (ArrayList<ADDevice>) newDevices;

        saveDeviceOrder();
    }

    /**
     * database operations
     */

    public void saveDeviceOrder(){
        for(int i = 0; i < deviceList.size(); i++){
            ADDevice device = deviceList.get(i);
            device.getData().setHomeOrder(i);
            device.getData().save();
        }
    }

    /**
     * Same numbering as saveDeviceOrder, applied to scenes in their sorted order.
     */
    public void saveSceneOrder(){
        for(int i = 0; i < scenes.size(); i++){
            ADScene scene = scenes.get(i);
            scene.setHomeOrder(i);
            scene.save();
        }
    }

    /**
     * Besides the home model, this rewrites every device's order, so each setName or setPending
     * call also saves all devices.
     */
    public void save(){
        RealmManager.getInstance().addOrUpdateHomeByModel(this.getModel());
        saveDeviceOrder();
    }

    /**
     * The delegate is dropped first, so callbacks still in flight send no further updates. Only
     * the home record is removed; room, device, scene and member records are left as they are.
     */
    public void delete(){
        delegate = null;
        RealmManager.getInstance().removeHomeByHomeId(homeId);
    }

    /**
     * Logs the home summary, then every room, device, member and scene.
     */
    public void log(){
        Log.i(TAG, String.format("homeId: %d, name: %s, order: %d, roomCount: %d, deviceCount: %d, memberCount: %d", homeId, name, order, rooms.size(), deviceList.size(), members.size()));
        for(ADRoom room : rooms){
            room.log();
        }
        for(ADDevice device : deviceList){
            device.log();
        }
        for(ADMember member : members){
            member.log();
        }
        for(ADScene scene: scenes){
            scene.log();
        }
    }

    /**
     * comparator
     * returns a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     */
    @Override
    public int compareTo(ADHome home){
        return order - home.getOrder();
    }


}
