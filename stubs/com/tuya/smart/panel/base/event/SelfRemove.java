// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.panel.base.event;

/** Posted when a panel removes its own device. */
public class SelfRemove {
}
