/*
 * Holds the 28 views of the me tab that code reaches by field, and the three values its layout
 * expressions read: the parent fragment, the red-dot switch and the account. The constructor
 * stores each view once in a final field. Each value starts null and changes only through its
 * abstract setter, which the concrete binding implements, while the getters return whatever was
 * stored last.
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

import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.ui.view.ItemView;
import com.evtebex.main.ui.view.NetworkErrorTipView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for the "me" tab: the account header (avatar, name, id, gender, level, counts,
 * diamonds and points), the menu rows and the refresh layout. MeFragment names the menu rows
 * apart from their keys: shopItem is the VIP centre, vipItem the mall, accountItem the call
 * history, feedbackItem the share page and walletItem the help centre. The right-to-left
 * layout has no badge icon, so badgeIcon is null there.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final ItemView accountItem;

    /**
     * userInfoLayout, headerLayout and bottomLayout are ConstraintLayout containers, so a whole
     * section can be hidden or resized through one field.
     */
    @NonNull
    public final ConstraintLayout userInfoLayout;

    @NonNull
    public final TextView diamondsTitleTv;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView followingText;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final TextView visitorText;

    @NonNull
    public final TextView signatureText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ItemView walletItem;

    @NonNull
    public final ItemView vipItem;

    @NonNull
    public final NetworkErrorTipView networkErrorTip;

    /**
     * Typed as plain View, so only View methods such as setVisibility are reachable through it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView pointsTitleTv;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final ItemView settingsItem;

    @NonNull
    public final ItemView feedbackItem;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ItemView shopItem;

    /**
     * Typed as androidx Fragment, so any fragment can be stored, and expressions see only Fragment
     * methods unless they cast.
     */
    @Bindable
    protected Fragment mParentFragment;

    /**
     * A boxed Boolean with three states: null before setShowRedDot is called or when null is
     * passed, then true or false. Unboxing getShowRedDot() straight into a boolean throws
     * NullPointerException while it is null.
     */
    @Bindable
    protected Boolean mShowRedDot;

    /**
     * The HiNowDbAccount last passed to setAccount, or null before any call.
     */
    @Bindable
    protected HiNowDbAccount mAccount;

    /**
     * Takes the 28 views in a fixed order that the concrete binding must match argument by
     * argument. Many share a type, such as the ItemView rows and the TextViews, so a swapped pair
     * compiles yet leaves each field on the other view.
     */
    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView avatarView
            , ItemView accountItem
            , ConstraintLayout userInfoLayout
            , TextView diamondsTitleTv
            , TextView nicknameText
            , ImageView genderIcon
            , TextView idText
            , TextView followingText
            , TextView fansText
            , TextView likeText
            , TextView visitorText
            , TextView signatureText
            , ConstraintLayout headerLayout
            , ItemView walletItem
            , ItemView vipItem
            , NetworkErrorTipView networkErrorTip
            , View divider
            , ConstraintLayout bottomLayout
            , TextView pointsTitleTv
            , TextView coinText
            , TwinklingRefreshLayout refreshLayout
            , TextView levelText
            , ItemView settingsItem
            , ItemView feedbackItem
            , TextView dateText
            , TextView countText
            , ImageView badgeIcon
            , ItemView shopItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.accountItem = accountItem;
        this.userInfoLayout = userInfoLayout;
        this.diamondsTitleTv = diamondsTitleTv;
        this.nicknameText = nicknameText;
        this.genderIcon = genderIcon;
        this.idText = idText;
        this.followingText = followingText;
        this.fansText = fansText;
        this.likeText = likeText;
        this.visitorText = visitorText;
        this.signatureText = signatureText;
        this.headerLayout = headerLayout;
        this.walletItem = walletItem;
        this.vipItem = vipItem;
        this.networkErrorTip = networkErrorTip;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
        this.pointsTitleTv = pointsTitleTv;
        this.coinText = coinText;
        this.refreshLayout = refreshLayout;
        this.levelText = levelText;
        this.settingsItem = settingsItem;
        this.feedbackItem = feedbackItem;
        this.dateText = dateText;
        this.countText = countText;
        this.badgeIcon = badgeIcon;
        this.shopItem = shopItem;
    }

    /**
     * Returns the stored field as is; only setParentFragment can change it, and the concrete
     * binding decides whether a new value triggers a rebind.
     */
    @Nullable
    public Fragment getParentFragment() {
        return mParentFragment;
    }

    public abstract void setParentFragment(@Nullable Fragment parentFragment);

    /**
     * May return null, which is distinct from false; see mShowRedDot.
     */
    @Nullable
    public Boolean getShowRedDot() {
        return mShowRedDot;
    }

    public abstract void setShowRedDot(@Nullable Boolean showRedDot);

    @Nullable
    public HiNowDbAccount getAccount() {
        return mAccount;
    }

    public abstract void setAccount(@Nullable HiNowDbAccount account);
}
