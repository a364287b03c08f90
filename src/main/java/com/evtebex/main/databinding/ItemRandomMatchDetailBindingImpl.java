/*
 * Fills one match-history row: avatar image, gender icon, username, VIP badge visibility and a
 * time label. setMatchHistory stores the value, observes it as local field 0 and sets dirty bit
 * 0x1, while invalidateAll sets bit 0x2; each then requests a rebind. executeBindings takes and
 * clears the flags under the lock and, when bit 0x1 or 0x2 is set, reads every property once and
 * writes all five views together. A whole-object change on the observed history sets bit 0x1 again
 * through onFieldChange.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemRandomMatchDetailBindingImpl extends ItemRandomMatchDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // message_tv is found by id and fills slot 6, which the superclass receives as its message
        // text view; the time label at slot 5 comes from the binding tags instead.
        sViewsWithIds.put(R.id.message_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView messageView;

    public ItemRandomMatchDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 1 to 5 are tagged views and 6 is the id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRandomMatchDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.avatar.setTag(null);
        this.genderIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (android.widget.TextView) bindings[5];
        this.messageView.setTag(null);
        this.username.setTag(null);
        this.vipIcon.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so every view is written even with no history: female icon,
        // hidden VIP badge, null username.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x2, which the 0x3 mask in
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Any other variable id returns false, so the caller can tell this layout does not take
        // it.
        if (2 == variableId) {
            setMatchHistory((com.evtebex.main.bean.match.MatchHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatchHistory(@Nullable com.evtebex.main.bean.match.MatchHistory MatchHistory) {
        // Local index 0 is the one onFieldChange uses to route changes to onChangeMatchHistory.
        updateRegistration(0, MatchHistory);
        this.matchHistory = MatchHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMatchHistory((com.evtebex.main.bean.match.MatchHistory) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMatchHistory(com.evtebex.main.bean.match.MatchHistory MatchHistory, int fieldId) {
        // Only the all-properties change id 0 is handled; other property ids return false and
        // leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock, so updates made during this pass leave new bits for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String messageHistoryGetAvatar = null;
        android.graphics.drawable.Drawable androidDrawableGenderIconAndroidIdIcMale = null;
        com.evtebex.main.bean.match.MatchHistory messageHistory = matchHistory;
        java.lang.String messageHistoryGetUsername = null;
        java.lang.String avaComApplicationsHiNowUtilsDateFormatterFormatRelativeMessageHistoryGetCreatedTime = null;
        int vipIconAndroidVisibilityMessageHistoryIsVipVISIBLEGONE = 0;
        boolean messageHistoryIsVip = false;
        long messageHistoryGetCreatedTimeJavaLangLong = 0;
        boolean messageHistoryIsMale = false;

        // Example: a male VIP history gives the ic_male drawable and View.VISIBLE; a female
        // non-VIP gives ic_female and View.GONE, so the badge takes no layout space.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null history every read is skipped: avatar and username stay null, isMale
                // and isNewVip stay false and createdTime stays 0.
                if (messageHistory != null) {
                    // read messageHistory.avatar
                    messageHistoryGetAvatar = messageHistory.getAvatar();
                    // read messageHistory.isMale
                    messageHistoryIsMale = messageHistory.isMale();
                    // read messageHistory.isNewVip
                    messageHistoryIsVip = messageHistory.isNewVip();
                    // read messageHistory.username
                    messageHistoryGetUsername = messageHistory.getUsername();
                    // read messageHistory.createdTime
                    messageHistoryGetCreatedTimeJavaLangLong = messageHistory.getCreatedTime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageHistoryIsMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageHistoryIsVip) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read messageHistory.isMale ? @drawable/ic_male : @drawable/ic_female
                androidDrawableGenderIconAndroidIdIcMale = messageHistoryIsMale ? ViewDataBinding.getDrawableFromResource(genderIcon, R.drawable.ic_male) : ViewDataBinding.getDrawableFromResource(genderIcon, R.drawable.ic_female);
                // read messageHistory.isNewVip ? View.VISIBLE : View.GONE
                vipIconAndroidVisibilityMessageHistoryIsVipVISIBLEGONE = (messageHistoryIsVip) ? View.VISIBLE : View.GONE;
                // read DateFormatter.formatRelative(messageHistory.createdTime)
                avaComApplicationsHiNowUtilsDateFormatterFormatRelativeMessageHistoryGetCreatedTime = com.evtebex.base.util.DateFormatter.formatRelative(messageHistoryGetCreatedTimeJavaLangLong);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar URL goes through the bean's own loader; the time label gets the result of
            // formatRelative, which receives 0 when no history is set.
            com.evtebex.main.bean.match.MatchHistory.loadMatchHistoryAvatar(this.avatar, messageHistoryGetAvatar);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderIcon, androidDrawableGenderIconAndroidIdIcMale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, avaComApplicationsHiNowUtilsDateFormatterFormatRelativeMessageHistoryGetCreatedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, messageHistoryGetUsername);
            this.vipIcon.setVisibility(vipIconAndroidVisibilityMessageHistoryIsVipVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
