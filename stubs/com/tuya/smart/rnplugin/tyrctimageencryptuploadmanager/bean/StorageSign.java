// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

import java.util.Map;

/** Where to put an encrypted image: its URL and the headers (keys included) of the PUT. */
public class StorageSign {
    private String url;
    private Map<String, Object> headers;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }
}
