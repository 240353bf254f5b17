// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.android.base;

import java.util.LinkedHashMap;
import java.util.Map;

/** One cloud API call: its name, version and posted fields. */
public class ApiParams {
    private final String apiName;
    private final String version;
    private final Map<String, Object> postData = new LinkedHashMap<>();
    private boolean sessionRequire;

    public ApiParams(String apiName, String version) {
        this.apiName = apiName;
        this.version = version;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public String getApiName() {
        return apiName;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }
}
