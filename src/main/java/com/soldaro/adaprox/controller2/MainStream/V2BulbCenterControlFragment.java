/*
 * Declares an empty class with no fields or methods.
 */
package com.soldaro.adaprox.controller2.MainStream;

public class V2BulbCenterControlFragment {
}
