/*
 * Declares an empty class with no fields or methods.
 */
package com.soldaro.adaprox.controller2.MyUtils;

public class AlertManager {

}
