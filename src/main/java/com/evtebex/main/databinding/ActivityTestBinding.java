/*
 * Holds a layout's views as public final fields: five ViewStubProxy wrappers, an image view and
 * two frame layouts. A subclass passes them by position, and the constructor forwards the base
 * arguments to ViewDataBinding and stores the views. Each proxy's getBinding() stays null until
 * its stub is inflated.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy firstViewStub;

  @NonNull
  public final ViewStubProxy secondViewStub;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final ViewStubProxy thirdViewStub;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final ViewStubProxy fourthViewStub;

  @NonNull
  public final ViewStubProxy fifthViewStub;

  /**
   * Arguments are matched by position, so any subclass must pass views in exactly this order;
   * imageView2 sits between firstFrameLayout and thirdViewStub.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ViewStubProxy firstViewStub, ViewStubProxy secondViewStub,
                                ImageView imageView, FrameLayout firstFrameLayout,
                                ImageView imageView2, ViewStubProxy thirdViewStub,
                                FrameLayout secondFrameLayout, ViewStubProxy fourthViewStub,
                                ViewStubProxy fifthViewStub) {
    // _localFieldCount sizes the base class's observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstViewStub = firstViewStub;
    this.secondViewStub = secondViewStub;
    this.imageView = imageView;
    this.firstFrameLayout = firstFrameLayout;
    this.thirdViewStub = thirdViewStub;
    this.secondFrameLayout = secondFrameLayout;
    this.fourthViewStub = fourthViewStub;
    this.fifthViewStub = fifthViewStub;
  }
}
