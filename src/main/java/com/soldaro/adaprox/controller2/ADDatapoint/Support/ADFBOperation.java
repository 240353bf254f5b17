/*
 * Operations with one-byte codes. toString prints the code as two uppercase hex digits, so
 * SWITCH_OFF gives "03".
 */
package com.soldaro.adaprox.controller2.ADDatapoint.Support;

public enum ADFBOperation {
    CANCEL((byte) 0x00),
    CLICK((byte) 0x01),
    SWITCH_ON((byte) 0x02),
    SWITCH_OFF((byte) 0x03);

    private final Byte code;

    ADFBOperation(Byte code){
        this.code = code;
    }

    @Override
    public String toString() {
        return String.format("%02X", this.code);
    }
}
