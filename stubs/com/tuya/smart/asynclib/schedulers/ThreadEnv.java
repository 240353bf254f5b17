// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.asynclib.schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's background threads. */
public final class ThreadEnv {
    private static final Executor IO = Executors.newCachedThreadPool();

    private ThreadEnv() {
    }

    public static Executor io() {
        return IO;
    }
}
