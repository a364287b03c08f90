/*
 * Turns a UserDetail and a loaded flag into view state for the profile page. Setters store a
 * value, set a bit in mDirtyFlags and schedule a rebind. Changes inside the observed UserDetail
 * arrive through onFieldChange and set narrower bits. executeBindings takes and clears the bits
 * under the lock, then refreshes only the groups of views whose mask intersects them.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import tv.hinow.mobile.lite.R;

/**
 * Binds a user's profile page: cover, avatar, name, id, age, country, biography, follow and fan
 * counts, VIP and star badges and the follow state come from the UserDetail; until the profile
 * is loaded the page state covers the page and the bottom action bar stays hidden.
 */
public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views with ids but no expression, each given a fixed slot in the 41-slot
        // bindings array. The slots not listed here belong to the root and the fifteen
        // expression-bound views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_info, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.level_text, 12);
        sViewsWithIds.put(R.id.rating_bar, 16);
        sViewsWithIds.put(R.id.lottie_view, 17);
        sViewsWithIds.put(R.id.message_icon, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.left_icon, 21);
        sViewsWithIds.put(R.id.subtitle_text, 23);
        sViewsWithIds.put(R.id.favorite_icon, 24);
        sViewsWithIds.put(R.id.share_icon, 25);
        sViewsWithIds.put(R.id.more_icon, 26);
        sViewsWithIds.put(R.id.right_icon, 27);
        sViewsWithIds.put(R.id.tab_layout, 28);
        sViewsWithIds.put(R.id.tab_text, 29);
        sViewsWithIds.put(R.id.tab_text_1, 30);
        sViewsWithIds.put(R.id.indicator_bottom, 31);
        sViewsWithIds.put(R.id.view_pager, 32);
        sViewsWithIds.put(R.id.chat_icon, 34);
        sViewsWithIds.put(R.id.gift_icon, 35);
        sViewsWithIds.put(R.id.edit_text, 36);
        sViewsWithIds.put(R.id.balance_text, 37);
        sViewsWithIds.put(R.id.extra_text, 38);
        sViewsWithIds.put(R.id.info_layout, 39);
    }

    public ActivityUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves listener slot 0 for the UserDetail registered in
        // setUserDetail. The casts take each view from its slot in the order the parent
        // constructor declares.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.evtebex.main.ui.view.DisInterceptNestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.evtebex.main.ui.view.DisInterceptNestedScrollView) bindings[39]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (com.evtebex.base.ui.pagestate.PageStateView) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (com.evtebex.base.ui.ratingbar.MaterialRatingBar) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.evtebex.base.ui.tablayout.CustomTabLayout) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (androidx.viewpager.widget.ViewPager) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[38]
            );
        // Clears the tags the view mapping used to find these expression-bound views; this has to
        // follow the super call, which is what assigns these fields.
        this.coordinatorLayout.setTag(null);
        this.coverImage.setTag(null);
        this.avatarView.setTag(null);
        this.nicknameText.setTag(null);
        this.vipIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.idText.setTag(null);
        this.ageText.setTag(null);
        this.locationText.setTag(null);
        this.signatureText.setTag(null);
        this.followCountText.setTag(null);
        this.fansCountText.setTag(null);
        this.followIcon.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.pageStateView.setTag(null);
        // setRootTag lets the binding be looked up again from the root view; invalidateAll then
        // queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5, which every mask in executeBindings includes, so the next pass
                // refreshes all four groups; the initial all-ones value has the same effect.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity id is accepted. A non-null value of another type makes the cast throw
        // ClassCastException, and any other id returns false so the caller can tell nothing was
        // applied.
        if (BR.activity == variableId) {
            setActivity((com.evtebex.main.ui.activity.UserProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evtebex.main.ui.activity.UserProfileActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    public void setUserDetail(@Nullable com.evtebex.main.bean.user.UserDetail UserDetail) {
        // Registering first moves the listener in slot 0 from the previous UserDetail to this one,
        // or drops it for null, so later property changes on the new object reach onFieldChange.
        updateRegistration(0, UserDetail);
        this.userDetail = UserDetail;
        // The flag word is changed under the same lock executeBindings uses, so a set that races a
        // pass is either seen by that pass or kept for the next one.
        synchronized(this) {
            // Bit 0x2 is in every UserDetail-driven mask (0x3a, 0x32, 0x2a), so replacing the
            // object refreshes all of those groups but not the loaded group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }
    public void setLoaded(@Nullable java.lang.Boolean Loaded) {
        // A null Boolean is accepted and later unboxes to false, which keeps the page state
        // showing.
        this.loaded = Loaded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; a change reported for any other slot counts as
        // not dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeUserDetail((com.evtebex.main.bean.user.UserDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserDetail(com.evtebex.main.bean.user.UserDetail UserDetail, int fieldId) {
        // A whole-object change is treated like a replacement and redraws every UserDetail group.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.following) {
            // A following change sets 0x8, which the main group (0x3a) and the follow icon group
            // (0x2a) contain but the fans group (0x32) does not.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.followedCount) {
            // A followedCount change sets 0x10, matched by the main group and the fans group
            // (0x32); the follow icon is left untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids return false, so the base class schedules no rebind for them. For
        // example, a change notified only under a username id leaves the name on screen stale.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.ui.activity.UserProfileActivity activity = this.activity;
        com.evtebex.main.bean.user.UserDetail userDetail = this.userDetail;
        java.lang.Boolean loaded = this.loaded;
        // Mask 0x3a is flags 1, 3, 4 and 5: the detail was replaced, following or followedCount
        // changed, or everything was invalidated. A null userDetail sends null strings and false
        // flags, which clears the texts and hides the VIP and star icons.
        if ((dirtyFlags & 0x3aL) != 0) {
            String avatar = userDetail != null ? userDetail.getAvatar() : null;
            String cover = userDetail != null ? userDetail.getCoverUrl() : null;
            String username = userDetail != null ? userDetail.getUsername() : null;
            String userId = userDetail != null ? userDetail.getUserId() : null;
            String age = userDetail != null ? userDetail.getAge() : null;
            String country = userDetail != null ? userDetail.getCountryName() : null;
            String biography = userDetail != null ? userDetail.getBiography() : null;
            String followingCount = userDetail != null ? userDetail.getFollowingCount() : null;
            boolean newVip = userDetail != null && userDetail.isNewVip();
            boolean star = userDetail != null && userDetail.isStar();
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatarView, avatar, 72, 72, 72, 72);
            // An empty or null cover URL falls back to the avatar URL, so the header shows the
            // avatar when no cover is set.
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.coverImage, android.text.TextUtils.isEmpty(cover) ? avatar : cover, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, username);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, username);
            // The prefix is added only when an id exists: userId "42" shows "ID: 42", while a null
            // id clears the text instead of showing "ID: null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, userId != null ? "ID: " + userId : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, age);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, country);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signatureText, biography);
            // The line is hidden for both null and empty biographies, so an empty line takes no
            // space.
            this.signatureText.setVisibility(android.text.TextUtils.isEmpty(biography) ? android.view.View.GONE : android.view.View.VISIBLE);
            // A following count of "12" shows "12 following"; the count is already a String and is
            // not formatted here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followCountText, followingCount != null ? followingCount + " following" : null);
            this.vipIcon.setVisibility(newVip ? android.view.View.VISIBLE : android.view.View.GONE);
            this.badgeIcon.setVisibility(star ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Mask 0x32 is flags 1, 4 and 5: the fans count is redrawn on replacement, invalidation or
        // a followedCount change, so "3" becomes "3 fans".
        if ((dirtyFlags & 0x32L) != 0) {
            String followedCount = userDetail != null ? userDetail.getFollowedCount() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansCountText, followedCount != null ? followedCount + " fans" : null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.followIcon.setSelected(userDetail != null && userDetail.isFollowing());
        }
        // Mask 0x24 is flags 2 and 5: only setLoaded or an invalidation touches the page-state
        // pair.
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null Boolean into false, so until setLoaded(true) the page state
            // shows and the content stays gone; the two visibilities are always opposite.
            boolean isLoaded = safeUnbox(loaded);
            this.pageStateView.setVisibility(isLoaded ? android.view.View.GONE : android.view.View.VISIBLE);
            this.contentLayout.setVisibility(isLoaded ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): userDetail
        flag 2 (0x4L): loaded
        flag 3 (0x8L): userDetail.following
        flag 4 (0x10L): userDetail.followedCount
        flag 5 (0x20L): null
    flag mapping end*/
}
