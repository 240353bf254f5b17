// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.wrapper.api;

/** Told when a page route has no handler. */
public interface RouteEventListener {
    void onFaild(int errorCode, UrlBuilder urlBuilder);
}
