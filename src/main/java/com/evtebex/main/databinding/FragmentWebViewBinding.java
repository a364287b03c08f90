/*
 * Holds the progress bar and web view of a web view fragment layout as public fields. No bindable
 * variables are declared, so the class adds nothing beyond these references.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWebViewBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final WebView webView;
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
