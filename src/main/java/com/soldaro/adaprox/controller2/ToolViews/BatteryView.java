/*
 * Empty class in the ToolViews package, with no fields or methods.
 */
package com.soldaro.adaprox.controller2.ToolViews;

public class BatteryView {
}
