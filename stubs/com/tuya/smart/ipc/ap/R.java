// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.ap;

/** The access-point module's resource ids, defined among the app's own resources. */
public final class R {
    public static final class string {
        public static final int ipc_errmsg_ap_pwd_illegal = com.soldaro.adaprox.controller2.R.string.ipc_errmsg_ap_pwd_illegal;
        public static final int ipc_errmsg_ap_pwd_illegal_body = com.soldaro.adaprox.controller2.R.string.ipc_errmsg_ap_pwd_illegal_body;
        public static final int ipc_errmsg_pwd_lower_limit = com.soldaro.adaprox.controller2.R.string.ipc_errmsg_pwd_lower_limit;
        public static final int ipc_errmsg_pwd_upper_limit = com.soldaro.adaprox.controller2.R.string.ipc_errmsg_pwd_upper_limit;
    }
}
