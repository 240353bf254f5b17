package com.soldaro.adaprox.controller2.Callbacks;

import androidx.annotation.Nullable;

/**
 * Completion callback of an asynchronous operation: a null message means success, anything else
 * is the error to show.
 */
public interface ADCallbackErrorMsg {
    void onResult(@Nullable String errorMsg);
}
