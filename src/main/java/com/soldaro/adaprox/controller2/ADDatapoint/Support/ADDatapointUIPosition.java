/*
 * Places in the UI where a datapoint can be shown. toString returns the constant's label, which
 * matches its name.
 */
package com.soldaro.adaprox.controller2.ADDatapoint.Support;

public enum ADDatapointUIPosition {
        CARD("CARD"),
        CONTROL_CONTAINER("CONTROL_CONTAINER"),
        TIMER("TIMER"),
        SCHEDULER("SCHEDULER"),
        SETTING("SETTING");

        private final String type;

        ADDatapointUIPosition(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
}
