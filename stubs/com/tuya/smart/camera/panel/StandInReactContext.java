// Stand-in for the Tuya camera panel framework (not served by any registry): the React Native runtime in which the
// panel's plugin classes of src/main/java/com/tuya run, doing its host's part in memory.
package com.tuya.smart.camera.panel;

import android.content.Context;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * The runtime's context: its one JS module is the device event emitter, which hands each event to the page (on the
 * thread that emits it) in place of the panel's JS.
 */
class StandInReactContext extends ReactApplicationContext {
    private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter;

    StandInReactContext(Context base, DeviceEventManagerModule.RCTDeviceEventEmitter emitter) {
        super(base);
        this.emitter = emitter;
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> module) {
        if (!module.isInstance(emitter)) throw new IllegalArgumentException("No JS module " + module.getName());
        return module.cast(emitter);
    }
}
