/*
 * Declares the view references of a follows row, plus the Follows bean as a bindable field that a
 * subclass writes in its setter and reads while binding. The constructor receives eight views but
 * stores only seven. The usernameLayout argument is accepted and kept in no field.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.evtebex.main.bean.contacts.Follows;

public abstract class ItemFollowsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView avatar;

  @NonNull
  public final android.widget.TextView biographyText;

  @NonNull
  public final android.widget.ImageView followIcon;

  @NonNull
  public final android.widget.ImageView genderIcon;

  @NonNull
  public final android.view.View onlineIndicator;

  @NonNull
  public final android.widget.TextView usernameText;

  @NonNull
  public final android.widget.ImageView vipIcon;

  /**
   * mFollows is protected so the subclass setter can assign it and executeBindings can read it
   * without a getter.
   */
  @Bindable
  protected Follows mFollows;

  protected ItemFollowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView avatar, android.widget.TextView biographyText,
      android.widget.ImageView followIcon, android.widget.ImageView genderIcon,
      android.view.View onlineIndicator,
      androidx.constraintlayout.widget.ConstraintLayout usernameLayout,
      android.widget.TextView usernameText, android.widget.ImageView vipIcon) {
    // The local field count passed here sets how many observable objects the base can register;
    // the subclass passes 1 for the bean.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.biographyText = biographyText;
    this.followIcon = followIcon;
    this.genderIcon = genderIcon;
    this.onlineIndicator = onlineIndicator;
    this.usernameText = usernameText;
    this.vipIcon = vipIcon;
  }
}
