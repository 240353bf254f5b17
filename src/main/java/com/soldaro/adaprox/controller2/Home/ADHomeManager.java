/*
 * Keeps the app's one list of homes and the selected home, in step with the cloud home service and
 * a local Realm store. init loads the stored home models, picks the home whose id matches the
 * saved preference (or else the first one), and registers this object as the SDK's home change
 * listener. refresh fetches the cloud list and adds, rebuilds or deletes local homes to match it,
 * then refreshes members, saves each home and tells the delegates. The add, remove, leave and
 * select calls go to the cloud and report through ADCallbackErrorMsg, where null means success.
 * The homes list and currentHome are shared state, changed both by refresh and by the SDK change
 * callbacks.
 */
package com.soldaro.adaprox.controller2.Home;

import android.content.Context;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Model.V3ADFactory;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.Realm.RealmManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

// our way to manage our homes

public class ADHomeManager implements ITuyaHomeChangeListener {

    private final static String TAG = "ADHomeManager";

    /**
     * Created when the class is first used, and the constructor reads strings through
     * ContextManager, so its context must already be set by then.
     */
    private static ADHomeManager sharedInstance = new ADHomeManager();

    /**
     * Replaced with a new empty list by each init call, and changed in place by refresh,
     * addHomeByHomeBean and onHomeRemoved.
     */
    private List<ADHome> homes;
    /**
     * Its id is saved under SELECTED_HOME_ID so that init can restore the choice after a restart.
     */
    private ADHome currentHome;
    /**
     * Notified in registration order by notifyDelegates. Duplicates are not filtered, so a
     * delegate registered twice gets two calls per update.
     */
    private List<ADHomeManagerDelegate> delegates = new ArrayList<>();

    /**
     * Room names sent when refresh creates a default home. They are filled from string resources
     * in the constructor.
     */
    public final List<String> DEFAULT_ROOM_NAMES = new ArrayList<String>();
    public final String DEFAULT_GEO_NAME = "My City";
    /**
     * The location values and city label are sent with every createHome request, because uiAddHome
     * takes no location of its own.
     */
    public final double DEFAULT_LATITUDE = 0.0d;
    public final double DEFAULT_LONGITUDE = 0.0d;
    /**
     * A blank final, set in the constructor from a string resource. It names the home that refresh
     * creates when the cloud returns none.
     */
    public final String DEFAULT_HOME_NAME;

    private ADHomeManager() {
        DEFAULT_HOME_NAME = ContextManager.getSharedInstance().getContext().getString(R.string.default_home_name);
        DEFAULT_ROOM_NAMES.add(ContextManager.getSharedInstance().getContext().getString(R.string.living_room));
        DEFAULT_ROOM_NAMES.add(ContextManager.getSharedInstance().getContext().getString(R.string.master_bedroom));
        DEFAULT_ROOM_NAMES.add(ContextManager.getSharedInstance().getContext().getString(R.string.second_bedroom));
        DEFAULT_ROOM_NAMES.add(ContextManager.getSharedInstance().getContext().getString(R.string.kitchen));
        DEFAULT_ROOM_NAMES.add(ContextManager.getSharedInstance().getContext().getString(R.string.study));
        DEFAULT_ROOM_NAMES.add(ContextManager.getSharedInstance().getContext().getString(R.string.bathroom));
        // Runs after the default names are filled. It also registers the SDK listener, so building
        // the singleton subscribes it to home changes.
        init();
    }

    public static ADHomeManager getInstance() {
        return sharedInstance;
    }

    public List<ADHome> getHomes() {
        return homes;
    }

    public ADHome getCurrentHome() {
        return currentHome;
    }

    public void registerDelegate(ADHomeManagerDelegate delegate) {
        // The list keeps a reference to each delegate until unregisterDelegate removes it.
        delegates.add(delegate);
    }

    public void unregisterDelegate(ADHomeManagerDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * Can be run again to reload from Realm. It drops the in-memory list and selection first, and
     * each call registers the listener again.
     */
    public void init() {
        homes = new ArrayList<>();
        currentHome = null;

        // A missing preference reads as 0. That matches only a home whose id is 0; otherwise the
        // fallback below picks the first home.
        Long selectedHomeId = ContextManager.getSharedInstance().getContext()
                .getSharedPreferences("com.soldaro.adaprox.controller2", Context.MODE_PRIVATE)
                .getLong("SELECTED_HOME_ID", 0);

        List<ADHomeModel> models = RealmManager.getInstance().getHomeModels();
        Log.i(TAG, "initializing, number of homes read from Realm: " + models.size());

        for (ADHomeModel model: models) {
            ADHome home = V3ADFactory.createHome(model);
            // Models for which the factory returns null are skipped instead of stopping the load.
            if (  home != null) {
                Log.i(TAG, String.format("read home from Realm, homeId: %d, isPending: %b", home.getHomeId(), home.isPending()));
                homes.add(home);

                if (home.getHomeId() == selectedHomeId) {
                    Log.i(TAG, "0722Test, uiSetCurrentHome called in init()");

                    currentHome = home;
                    currentHome.setTyHomeIfNeeded();
                }
            }
        }

        // With no saved match, the first stored home is selected so that a selection exists
        // whenever any home does. Unlike uiSetCurrentHome, this path neither saves the preference
        // nor notifies delegates.
        if (currentHome == null) {
            if (homes.size() > 0) {
                currentHome = homes.get(0);
                currentHome.setTyHomeIfNeeded();
            }
        }

        // register change listener for tuyasmart home
        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(this);

        Log.i(TAG, "initialized");
    }

    // update all data from cloud
    public void refresh(ADCallbackErrorMsg callbackErrorMsg) {
        // 从涂鸦智能的服务器获取家庭列表
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> list) {
                Log.i(TAG, "Number of homeBeans fetched from cloud: " + list.size());

                // 如果是空的
                if (list == null || list.size() == 0) {
                    // 添加默认的家庭
                    uiAddHome(DEFAULT_HOME_NAME, DEFAULT_ROOM_NAMES, new ADCallbackErrorMsg() {
                        @Override
                        public void onResult(String error) {
                            // Runs refresh again to pick up the home just created. If creation
                            // failed, the loop stops and the error is passed on to the caller.
                            if (error == null) {
                                // 第一次添加完成之后再刷新一次
                                refresh(callbackErrorMsg);
                            } else {
                                callbackErrorMsg.onResult(error);
                            }
                        }
                    });
                    return;
                }

                // A snapshot taken before this pass, so homes added in the loop below are not in
                // it.
                List<Long> currentHomeIds = Utils.getHomeIdsFromHomes(homes);
                Log.i(TAG, "current homes: " + currentHomeIds);

                List<Long> newHomeIds = new ArrayList<>();

                // 将 homeBeans 数组赋值给 newHomeIds 数组
                for (HomeBean homeBean: list) {
                    Log.i(TAG, String.format("info from a home bean: homeId %d, home status %d", homeBean.getHomeId(), homeBean.getHomeStatus()));
                    // Rejected homes are neither added nor put in newHomeIds, so any local copy of
                    // such a home is deleted by the prune step below.
                    if (homeBean.getHomeStatus() != HomeStatus.REJECTED.toInt()) {
                        if (!currentHomeIds.contains(homeBean.getHomeId())) {
                            addHomeByHomeBean(homeBean);
                        } else {
                            // accepted invitation, or one pending for this account in a home
                            // that the account signed out before left in memory: create home
                            if (homeBean.getHomeStatus() == HomeStatus.ACCEPTED.toInt() || homeBean.getHomeStatus() == HomeStatus.PENDING.toInt()) {
                                // The local copy is deleted and rebuilt so its stored
                                // isPending flag is recomputed from the bean's status.
                                if (getHomeById(homeBean.getHomeId()).isPending() != (homeBean.getHomeStatus() == HomeStatus.PENDING.toInt())) {
                                    // Example: a local home stored with isPending true whose bean
                                    // now says ACCEPTED fails the check above. It is deleted from
                                    // Realm and the list, then added again with isPending false.
                                    ADHome pendingHome = getHomeById(homeBean.getHomeId());
                                    pendingHome.delete();
                                    homes.remove(pendingHome);
                                    ADHome rebuiltHome = addHomeByHomeBean(homeBean);
                                    // Points the selection at the rebuilt object so the selected
                                    // home is kept across the rebuild.
                                    if (currentHome == pendingHome) currentHome = rebuiltHome;
                                }
                            }
                        }
                        // Every id that is not rejected counts as present, whether the home was
                        // new, rebuilt or unchanged.
                        newHomeIds.add(homeBean.getHomeId());
                    }
                }

                // Any local home whose id the cloud did not return, or returned as rejected, is
                // removed from Realm and from the list.
                List<ADHome> removeHomes = homes.stream().filter(
                        home -> !newHomeIds.contains(home.getHomeId())
                ).collect(Collectors.toList());
                for (ADHome removeHome: removeHomes) {
                    removeHome.delete();
                    homes.remove(removeHome);
                }

                // set tuyahome here where it is still missing
                for (ADHome home: homes) {
                    home.setTyHomeIfNeeded();
                }

                // 更新当前的家庭
                if (currentHome == null) {
                    if (currentHome == null) {
                        if (homes.size() > 0) {
                            uiSetCurrentHome(homes.get(0), new ADCallbackErrorMsg(){
                                @Override
                                public void onResult(String error) {
                                    // do nothing
                                }
                            });
                        }
                    }
                } else {
                    // When the selected home was just pruned, currentHome is cleared first so that
                    // uiSetCurrentHome takes its immediate branch and switches without waiting for
                    // the details to load.
                    if (currentHome != null && removeHomes.contains(currentHome)) {
                        // the current home was removed, switch to the first one
                        currentHome = null;
                        if (homes.size() > 0) uiSetCurrentHome(homes.get(0), new ADCallbackErrorMsg(){
                            @Override
                            public void onResult(String error) {
                                // do nothing
                            }
                        });
                    } else {
                        // send out details request debug
                        Log.i(TAG, "0722Test, refreshDetails1");
                        // The selection is unchanged, so only its details are reloaded. The result
                        // is ignored, so a failure here does not reach the caller.
                        currentHome.refreshDetails(new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String error) {
                                // this one does not notify
                            }
                        });
                    }
                }

                // A one-element array so the anonymous callbacks can increment it. With 3 homes,
                // the third answer from refreshMembers brings the count to 3 and reports null to
                // the caller. Errors from each member refresh are not passed on.
                final int[] refreshedHomeNumber = {0};

                for (ADHome home: homes) {
                    home.setTyHomeIfNeeded();

                    // member
                    home.refreshMembers(new ADCallbackErrorMsg() {
                        @Override
                        public void onResult(String error) {
                            refreshedHomeNumber[0]++;
                            if (refreshedHomeNumber[0] >= homes.size() && callbackErrorMsg != null) {
                                callbackErrorMsg.onResult(null);
                            }
                        }
                    });

                    // refresh data, here save into realm
                    home.save();
                }

                // Sorts the shared list in place by ADHome's own comparison, after all the
                // additions and removals of this pass.
                Collections.sort(homes);
                uiSetHomeOrder(homes);

                Log.i(TAG, "refresh success");
                Log.i(TAG, "Number of ADHomes after refresh: " + homes.size());
                Log.i(TAG, "currentADHome: " + currentHome);
                // Delegates hear HOME_ADDED after any successful refresh, even one that only
                // removed or rebuilt homes. This can come before the member refreshes started
                // above have answered.
                notifyDelegates(Arrays.asList(ADHomeManagerUpdateType.HOME_ADDED));
            }

            @Override
            public void onError(String errorCode, String error) {
                // A cloud failure leaves homes and currentHome untouched. The SDK's code and
                // message are replaced by a generic connection error.
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
        });
    }

    public void uiAddHome(String homeName, List<String> roomNames, ADCallbackErrorMsg callbackErrorMsg) {
        // Creates the home in the cloud only and adds nothing to homes here. refresh queries the
        // cloud again after creating the default home in order to load it.
        TuyaHomeSdk.getHomeManagerInstance().createHome(homeName, DEFAULT_LATITUDE, DEFAULT_LONGITUDE, DEFAULT_GEO_NAME, roomNames, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                // Success is reported as null, and the returned bean is not used.
                if (callbackErrorMsg != null) {
                    callbackErrorMsg.onResult(null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.i(TAG, "create new home failed: " + errorMsg);
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
        });
    }

    /**
     * Writes the home and then its rooms to Realm before it builds the ADHome from the same model.
     * The order is the current list size, for example 3 when three homes are already held, and
     * rooms are numbered 0, 1, 2 in the bean's order. A null bean returns null and changes
     * nothing.
     */
    public ADHome addHomeByHomeBean(HomeBean bean) {
        if (bean == null) return null;
        long homeId = bean.getHomeId();
        // isPending is true only for PENDING. ACCEPTED and every other status store false.
        ADHomeModel model = new ADHomeModel(homeId, bean.getName(), homes.size(), bean.getHomeStatus() == HomeStatus.PENDING.toInt());
        RealmManager.getInstance().addOrUpdateHomeByModel(model);

        int i = 0;
        for (RoomBean roomBean: bean.getRooms()) {
            ADRoomModel roomModel = new ADRoomModel(roomBean.getRoomId(), roomBean.getName(), homeId, i);
            RealmManager.getInstance().addOrUpdateRoomByModel(roomModel);
            i++;
        }

        ADHome home = V3ADFactory.createHome(model);
        home.setTyHomeIfNeeded();
        // No duplicate check is made here; refresh and onHomeAdded check the id before they call
        // this method.
        homes.add(home);
        return home;
    }

    public void uiSetHomeOrder(List<ADHome> homes) {
    }

    public void uiRemoveHome(ADHome home, ADCallbackErrorMsg callbackErrorMsg) {
        // A last home cannot be removed, and the refusal is a localised message instead of an
        // error constant. The local list is not touched in this method; onHomeRemoved and refresh
        // are where homes are dropped.
        if (homes.size() <= 1) {
            callbackErrorMsg.onResult(ContextManager.getSharedInstance().getContext().getString(R.string.cannot_delete_or_leave_last_home_message));
            return;
        }

        home.getTyHome().dismissHome(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }

            @Override
            public void onSuccess() {
                callbackErrorMsg.onResult(null);
            }
        });
    }

    /**
     * Leaving means removing the user's own member entry from the home, and that result is passed
     * straight through.
     */
    public void uiLeaveHome(ADHome home, ADCallbackErrorMsg callbackErrorMsg) {
        // the user must be allowed to leave this home
        if (!ADUser.getInstance().canLeaveHome(home)) {
            callbackErrorMsg.onResult(ErrorMessages.PERMISSION_DENIED);
            return;
        }

        // The same last-home rule as uiRemoveHome, but reported as PERMISSION_DENIED.
        if (homes.size() <= 1) {
            callbackErrorMsg.onResult(ErrorMessages.PERMISSION_DENIED);
            return;
        }

        home.uiRemoveMember(home.getUserMember(), new ADCallbackErrorMsg() {
            @Override
            public void onResult(String error) {
                callbackErrorMsg.onResult(error);
            }
        });
    }

    // 初始化选中的家庭
    public void uiSetCurrentHome(ADHome home, ADCallbackErrorMsg callbackErrorMsg) {
        Log.i(TAG, "0722Test, uisetcurrenthome: " + home.getName());
        if (currentHome == null) {
            currentHome = home;
            currentHome.setTyHomeIfNeeded();
            Log.i(TAG, "0722Test, refreshDetails2");
            currentHome.refreshDetails(new ADCallbackErrorMsg() {
                @Override
                public void onResult(String error) {
                    Log.i(TAG, (error == null)? "null": error);
                    // Reports success even when loading the details failed, because the selection
                    // was already made.
                    callbackErrorMsg.onResult(null);
                }
            });

            ContextManager.getSharedInstance().getContext()
                    .getSharedPreferences("com.soldaro.adaprox.controller2", Context.MODE_PRIVATE)
                    .edit().putLong("SELECTED_HOME_ID", currentHome.getHomeId()).apply();

            // On this path delegates are told before the details have finished loading.
            notifyDelegates(Arrays.asList(ADHomeManagerUpdateType.CURRENT_HOME_UPDATED));
        } else {
            Log.i(TAG, "0722Test, refreshDetails3");
            home.setTyHomeIfNeeded();
            home.refreshDetails(new ADCallbackErrorMsg() {
                @Override
                public void onResult(String error) {
                    Log.i(TAG, (error == null)? "NULL": error);
                    // On failure the previous home stays current and the preference is left
                    // unchanged.
                    if (error != null) {
                        callbackErrorMsg.onResult(error);
                        return;
                    }
                    currentHome = home;
                    ContextManager.getSharedInstance().getContext()
                            .getSharedPreferences("com.soldaro.adaprox.controller2", Context.MODE_PRIVATE).edit()
                            .putLong("SELECTED_HOME_ID", currentHome.getHomeId())
                            .apply();
                    notifyDelegates(Arrays.asList(ADHomeManagerUpdateType.CURRENT_HOME_UPDATED));
                    callbackErrorMsg.onResult(null);
                }
            });
        }
    }

    /**
     * Deletes each home from Realm by its id but leaves the in-memory list and selection as they
     * are.
     */
    public void clearDataAfterLogOut() {
        for (ADHome home: homes) {
            RealmManager.getInstance().removeHomeByHomeId(home.getHomeId());
        }
    }

    public void log() {
        Log.i(TAG, "printing homes: ------------------------------------------");
        for (ADHome home: homes) {
            home.log();
        }

        Log.i(TAG, "Printing home finished -----------------------------------");
    }

    /**
     * A linear search by id that returns null when no home matches. onHomeAdded uses that null to
     * skip homes it already holds.
     */
    public ADHome getHomeById(long homeId) {
        for (ADHome home: homes) {
            if (home.getHomeId() == homeId) return home;
        }
        return null;
    }

    /**
     * A home must be selected; with currentHome null this throws a NullPointerException.
     */
    public long getCurrentHomeId() {
        return currentHome.getHomeId();
    }

    /**
     * An instance accessor for the same singleton that getInstance returns.
     */
    public ADHomeManager getSharedInstance() {
        return sharedInstance;
    }

    @Override
    public void onHomeAdded(long l) {
        // The event gives only an id, so the whole list is queried and only the matching bean
        // becomes a home, unless a home with that id is already held. Delegates hear HOME_ADDED
        // only after its members are loaded. Query errors are ignored.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> list) {
                for (HomeBean homeBean: list) {
                    if (homeBean.getHomeId() != l || getHomeById(l) != null) continue;
                    ADHome home = addHomeByHomeBean(homeBean);
                    if (home != null) {
                        home.refreshMembers(new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String s) {
                                notifyDelegates(Arrays.asList(ADHomeManagerUpdateType.HOME_ADDED));
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onHomeInvite(long homeId, String homeBeanName) {
        // An invitation is handled by a full refresh. Delegates get this HOME_ADDED once refresh
        // reports back, on top of the one refresh sends itself.
        refresh(new ADCallbackErrorMsg() {
            @Override
            public void onResult(String s) {
                notifyDelegates(Arrays.asList(ADHomeManagerUpdateType.HOME_ADDED));
            }
        });
    }

    @Override
    public void onHomeRemoved(long l) {
        // remove one home
        ADHome home = getHomeById(l);
        // Ids that are not held locally are ignored.
        if (home == null) return;
        // Removed from the list before the selection check so that homes.get(0) below cannot pick
        // the removed home.
        homes.remove(home);
        // remove home in realm
        home.delete();

        // currentHome is not cleared first, so uiSetCurrentHome takes its waiting path. The
        // removed home stays current until the new home's details load, and stays current if that
        // load fails.
        if (currentHome != null && currentHome.getHomeId() == home.getHomeId()) {
            if (homes.size() > 0) {
                uiSetCurrentHome(homes.get(0), new ADCallbackErrorMsg(){
                    @Override
                    public void onResult(String error) {
                        // do nothing
                    }
                });
            }
        }

        notifyDelegates(Arrays.asList(ADHomeManagerUpdateType.HOME_REMOVED));
    }

    @Override
    public void onHomeInfoChanged(long l) {
        // Any info change is reported as HOME_ADDED, and nothing local is reloaded here.
        notifyDelegates(Arrays.asList(ADHomeManagerUpdateType.HOME_ADDED));
    }

    @Override
    public void onServerConnectSuccess() {
        // do nothing
    }

    @Override
    public void onSharedGroupList(List<GroupBean> list) {
        // do nothing
    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> list) {
        // do nothing
    }

    /**
     * Calls the delegates one after another on the calling thread, in list order.
     */
    public void notifyDelegates(List<ADHomeManagerUpdateType> types) {
        // Null delegates are skipped.
        for (ADHomeManagerDelegate delegate : delegates) {
            if (delegate != null) delegate.onHomeManagerUpdated(types);
        }
    }
}
