/*
 * Holds typed references to the views of the user profile screen, plus the three bound variables
 * its layout expressions read, so callers reach views through fields instead of lookups. The
 * constructor receives the layout's views, stores most of them in final fields, and passes the
 * binding component, root view and local field count up to ViewDataBinding. The activity, user
 * detail and loaded flag change only through the abstract setters, which a concrete subclass must
 * implement.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.base.ui.ratingbar.MaterialRatingBar;
import com.evtebex.base.ui.tablayout.CustomTabLayout;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.ui.view.DisInterceptNestedScrollView;

/**
 * Abstract because the three setters have no body here, so any instance is a concrete subclass
 * that supplies them.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so it is set once in the constructor and never
   * reassigned afterwards.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView editText;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView idText;

  @Bindable
  protected UserProfileActivity activity;

  /**
   * The profile data the layout displays; outside the package and subclasses it is written only
   * through setUserDetail.
   */
  @Bindable
  protected UserDetail userDetail;

  @Bindable
  protected Boolean loaded;

  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, SimpleDraweeView avatarView,
      DisInterceptNestedScrollView collapsingInfo, TextView titleText, ImageView leftIcon,
      LinearLayout contentLayout, ImageView rightIcon, TextView subtitleText,
      CoordinatorLayout coordinatorLayout, View indicatorBottom, TextView textView4,
      TextView tabText, LottieAnimationView lottieView, ImageView followIcon, TextView textView6,
      TextView tabText1, ImageView messageIcon, SimpleDraweeView coverImage,
      ConstraintLayout headerLayout, TextView nicknameText, DisInterceptNestedScrollView infoLayout,
      ImageView shareIcon, ImageView favoriteIcon, TextView signatureText, ImageView moreIcon,
      TextView followCountText, PageStateView pageStateView, TextView fansCountText,
      MaterialRatingBar ratingBar, TextView levelText, ImageView vipIcon, ImageView badgeIcon,
      CustomTabLayout tabLayout, TextView useridText, Toolbar toolbar, TextView idText,
      ImageView chatIcon, ViewPager viewPager, ImageView giftIcon, TextView editdText,
      TextView extraText) {
    // Java requires this call first; it hands ViewDataBinding the binding component, the root view
    // and the number of locally observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.contentLayout = contentLayout;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.coordinatorLayout = coordinatorLayout;
    // ageText and locationText take the parameters named textView4 and textView6, so the field
    // names do not match the parameter names here.
    this.ageText = textView4;
    this.lottieView = lottieView;
    this.followIcon = followIcon;
    this.locationText = textView6;
    this.messageIcon = messageIcon;
    this.coverImage = coverImage;
    this.headerLayout = headerLayout;
    this.nicknameText = nicknameText;
    this.shareIcon = shareIcon;
    this.favoriteIcon = favoriteIcon;
    this.signatureText = signatureText;
    this.moreIcon = moreIcon;
    this.followCountText = followCountText;
    this.pageStateView = pageStateView;
    this.fansCountText = fansCountText;
    this.ratingBar = ratingBar;
    this.levelText = levelText;
    this.vipIcon = vipIcon;
    this.badgeIcon = badgeIcon;
    this.tabLayout = tabLayout;
    // Field and parameter names diverge here: balanceText takes useridText, editText takes idText,
    // and idText takes editdText. Any change to the parameter list must keep these exact pairings.
    this.balanceText = useridText;
    this.toolbar = toolbar;
    this.editText = idText;
    this.chatIcon = chatIcon;
    this.viewPager = viewPager;
    this.giftIcon = giftIcon;
    this.idText = editdText;
  }

  /**
   * Each setter accepts null, matching its nullable bound field; how the value is stored and shown
   * is left to the subclass.
   */
  public abstract void setActivity(@Nullable UserProfileActivity activity);

  public abstract void setUserDetail(@Nullable UserDetail userDetail);

  public abstract void setLoaded(@Nullable Boolean loaded);
}
