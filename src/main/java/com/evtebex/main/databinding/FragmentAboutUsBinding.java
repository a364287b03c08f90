/*
 * Base binding for the about-us screen that keeps the five policy and agreement ItemViews as
 * public fields for callers to configure.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.ui.view.ItemView;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ItemView communityConventionItem;

  @NonNull
  public final ItemView exchangeAgreementItem;

  @NonNull
  public final ItemView paymentPolicyItem;

  @NonNull
  public final ItemView privacyPolicyItem;

  @NonNull
  public final ItemView termsOfServiceItem;

  /**
   * Also receives the app name text, description text and logo image, but keeps only the five
   * ItemViews.
   */
  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameTv, ItemView communityConventionItem, TextView descTv,
      ItemView exchangeAgreementItem, ImageView logoIv, ItemView paymentPolicyItem,
      ItemView privacyPolicyItem, ItemView termsOfServiceItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityConventionItem = communityConventionItem;
    this.exchangeAgreementItem = exchangeAgreementItem;
    this.paymentPolicyItem = paymentPolicyItem;
    this.privacyPolicyItem = privacyPolicyItem;
    this.termsOfServiceItem = termsOfServiceItem;
  }
}
