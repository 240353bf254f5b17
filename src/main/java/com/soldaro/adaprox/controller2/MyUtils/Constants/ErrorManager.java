/*
 * Holds one instance, built eagerly when the class loads and returned by getInstance, plus an
 * error-key string. The private constructor prevents other instances.
 */
package com.soldaro.adaprox.controller2.MyUtils.Constants;

public class ErrorManager {

    public static final String UNKOWN_ERROR = "UNKOWN_ERROR";

    private static final ErrorManager ourInstance = new ErrorManager();

    public static ErrorManager getInstance() {
        return ourInstance;
    }

    private ErrorManager() {
    }
}
