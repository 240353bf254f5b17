/*
 * Declares a public class with no fields or methods.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport;

public class ADConnectionOTADesc {
}
