/*
 * Declares an empty presenter class with no fields or behavior.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters;

public class ADTimerPresenter {
}
