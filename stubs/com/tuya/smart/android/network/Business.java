// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

/**
 * Cloud API calls of a panel. The in-memory cloud answers them (StandInApis) and the listener hears
 * back on the main looper, unless onDestroy came first.
 */
public class Business {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public interface ResultListener<T> {
        void onFailure(BusinessResponse businessResponse, T result, String apiName);

        void onSuccess(BusinessResponse businessResponse, T result, String apiName);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> resultClass, ResultListener<T> listener) {
        call(params, listener, json -> resultClass == String.class ? resultClass.cast(json) : JSON.parseObject(json, resultClass));
    }

    /** The answer as a fastjson JSONObject. */
    @SuppressWarnings("unchecked")
    public <T> void asyncRequest(ApiParams params, ResultListener<T> listener) {
        call(params, listener, json -> (T) JSON.parseObject(json));
    }

    public void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        call(params, listener, Boolean::valueOf);
    }

    public <T> void asyncArrayList(ApiParams params, Class<T> itemClass, ResultListener<ArrayList<T>> listener) {
        call(params, listener, json -> new ArrayList<>(JSON.parseArray(json, itemClass)));
    }

    public void onDestroy() {
        destroyed = true;
    }

    private interface Parser<T> {
        T parse(String json);
    }

    private <T> void call(ApiParams params, ResultListener<T> listener, Parser<T> parser) {
        main.post(() -> {
            StandInApis.Answer answer = StandInApis.answer(params);
            if (destroyed) return;
            BusinessResponse response = new BusinessResponse();
            if (answer.errorCode == null) {
                listener.onSuccess(response, parser.parse(answer.json), params.getApiName());
            } else {
                response.setErrorCode(answer.errorCode);
                response.setErrorMsg(answer.errorMsg);
                listener.onFailure(response, null, params.getApiName());
            }
        });
    }
}
