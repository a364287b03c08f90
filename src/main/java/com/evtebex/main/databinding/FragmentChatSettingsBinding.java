/*
 * Exposes the views of a chat settings layout: item rows for nickname, account, gender, signature,
 * privacy and report, together with their avatar, text and icon views, an arrow icon and an exit
 * text. It also declares two bindable variables, a Fragment and a UserDetail. A subclass
 * implements their abstract setters.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.ui.view.ItemView;

public abstract class FragmentChatSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ItemView itemNickname;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ItemView itemAccount;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ItemView itemGender;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final ItemView itemSignature;

  @NonNull
  public final ItemView itemPrivacy;

  @NonNull
  public final ItemView itemReport;

  /**
   * Bindable and protected, so only subclasses write it directly; callers set it through
   * setFragment.
   */
  @Bindable
  protected Fragment fragment;

  @NonNull
  public final TextView exitTv;

  @Bindable
  protected UserDetail userDetail;

  @NonNull
  public final ImageView arrowIv;

  /**
   * Views are taken by position, and rootLayout sits between itemReport and exitTv in the
   * parameter list, so a subclass must pass it in that spot.
   */
  protected FragmentChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemView itemNickname, SimpleDraweeView avatarView, TextView nicknameTv, ItemView itemAccount,
      TextView accountTv, ItemView itemGender, ImageView genderIv, ItemView itemSignature,
      ItemView itemPrivacy, ItemView itemReport, ConstraintLayout rootLayout, TextView exitTv,
      ImageView arrowIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNickname = itemNickname;
    this.avatarView = avatarView;
    this.nicknameTv = nicknameTv;
    this.itemAccount = itemAccount;
    this.accountTv = accountTv;
    this.itemGender = itemGender;
    this.genderIv = genderIv;
    this.itemSignature = itemSignature;
    this.itemPrivacy = itemPrivacy;
    this.itemReport = itemReport;
    this.exitTv = exitTv;
    this.arrowIv = arrowIv;
  }

  public abstract void setFragment(@Nullable Fragment fragment);

  /**
   * Also accepts null, so a subclass must handle a missing user detail.
   */
  public abstract void setUserDetail(@Nullable UserDetail userDetail);
}
