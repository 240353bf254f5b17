package com.soldaro.adaprox.controller2;

import android.webkit.WebViewClient;

/**
 * A WebViewClient subclass with no overrides of its own, so it behaves as the base class does.
 */
public class SSLTolerentWebViewClient extends WebViewClient {
}
