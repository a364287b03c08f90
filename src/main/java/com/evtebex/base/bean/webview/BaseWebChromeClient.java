/*
 * Adds no behaviour to WebChromeClient; it only makes the type Serializable.
 */
package com.evtebex.base.bean.webview;

import android.webkit.WebChromeClient;

import java.io.Serializable;

public class BaseWebChromeClient extends WebChromeClient implements Serializable {
}
