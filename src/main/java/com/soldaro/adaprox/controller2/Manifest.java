/*
 * Holds the name string of the app's bridge permission as a constant.
 */
package com.soldaro.adaprox.controller2;

public final class Manifest {
	public static final class permission {
		public static final String bridge = "com.soldaro.adaprox.controller2.andpermission.bridge";
	}
}
