/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADConnections;

public class V3ADSRBleEntity {
}
