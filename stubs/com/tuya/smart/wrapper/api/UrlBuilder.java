// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.wrapper.api;

/** A page route: its target name. */
public class UrlBuilder {
    public String target;

    public UrlBuilder(String target) {
        this.target = target;
    }
}
