// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.api.service;

import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/** Services by the class name of the interface they serve. The panel caller is built in. */
public final class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();
    private final Map<String, Object> services = new LinkedHashMap<>();

    private MicroServiceManager() {
        services.put(AbsPanelCallerService.class.getName(), new AbsPanelCallerService.StandInPanelCaller());
    }

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    public void registerService(String interfaceName, Object service) {
        services.put(interfaceName, service);
    }

    /** The registered service, or null (the service listener given to TuyaWrapper.init is told). */
    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String interfaceName) {
        T service = (T) services.get(interfaceName);
        if (service == null) TuyaWrapper.reportMissing(null, interfaceName);
        return service;
    }
}
