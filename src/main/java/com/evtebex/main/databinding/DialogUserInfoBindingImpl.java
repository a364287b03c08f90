/*
 * Binds a user-detail dialog layout to a UserDetail, a context, a ContactsViewModel and a text
 * string, and turns five clicks into navigation or friend requests. Setters and observed changes
 * on the UserDetail set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, and writes only the view groups whose masks match. The
 * context, view model and text never reach a view here; onItemClick reads them at click time, and
 * the text's "random" prefix picks the report code or friend message sent. After construction,
 * every change to mDirtyFlags happens inside synchronized(this).
 */
package com.evtebex.main.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.click.ItemClickListener;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.viewmodel.ContactsViewModel;

import tv.hinow.mobile.lite.R;

public class DialogUserInfoBindingImpl extends DialogUserInfoBinding implements ItemClickListener.OnItemClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag; each lands in the bindings array at the
        // given slot, 16 to 20, after the root and tagged views in slots 0 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.follows_title_tv, 16);
        sViewsWithIds.put(R.id.fans_title_tv, 17);
        sViewsWithIds.put(R.id.visitors_title_tv, 18);
        sViewsWithIds.put(R.id.tags_scroll_view, 19);
        sViewsWithIds.put(R.id.tags_layout, 20);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView starIcon;
    @NonNull
    private final TextView reportTv;
    /**
     * Click listeners are built once in the constructor, each an ItemClickListener carrying the id
     * that onItemClick switches on; executeBindings attaches them only on a full rebind (bit
     * 0x80).
     */
    @Nullable
    private final View.OnClickListener randomCallListener;
    @Nullable
    private final View.OnClickListener profileClickListener;
    @Nullable
    private final View.OnClickListener textChatListener;
    @Nullable
    private final View.OnClickListener callClickListener;
    @Nullable
    private final View.OnClickListener friendActionListener;
    /**
     * Pending-rebind bits: 0x1 means the user detail was replaced, 0x2 the context, 0x4 the view
     * model, 0x8 the text, and 0x80 full invalidation. The start value -1 marks everything dirty
     * until the constructor's invalidateAll sets 0x80.
     */
    private long mDirtyFlags = -1L;

    public DialogUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 21 slots: the root, 15 tagged views and the 5 id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed object, the UserDetail registered
        // as local field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (SimpleDraweeView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[20]
            , (HorizontalScrollView) bindings[19]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[18]
            );
        // Clears the layout tag that mapBindings used to locate each bound view.
        this.addFriendTv.setTag(null);
        this.avatarDv.setTag(null);
        this.biographyTv.setTag(null);
        this.chatTv.setTag(null);
        this.fansCountTv.setTag(null);
        this.followsCountTv.setTag(null);
        this.genderIv.setTag(null);
        this.idTv.setTag(null);
        // Views the superclass constructor does not receive are cast from their slots and kept in
        // private fields here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.starIcon = (ImageView) bindings[15];
        this.starIcon.setTag(null);
        this.reportTv = (TextView) bindings[2];
        this.reportTv.setTag(null);
        this.reportIv.setTag(null);
        this.starBadgeIv.setTag(null);
        this.nameTv.setTag(null);
        this.vipIv.setTag(null);
        this.visitorsCountTv.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        randomCallListener = new ItemClickListener(this, 1);
        // Each id given here, and the one on the line above, must match a case in onItemClick, or
        // that click does nothing.
        profileClickListener = new ItemClickListener(this, 5);
        textChatListener = new ItemClickListener(this, 4);
        callClickListener = new ItemClickListener(this, 2);
        friendActionListener = new ItemClickListener(this, 3);
        // Marks a full rebind so the first executeBindings attaches the listeners and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them: 0x80 alone is enough, because every
                // mask tested in executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, including the context, view model or text bits,
            // which executeBindings clears without touching a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by property id to the typed setters, which pass the same ids to
        // notifyPropertyChanged. An unknown id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (33 == variableId) {
            setUserDetail((UserDetail) variable);
        }
        else if (17 == variableId) {
            setContext((Context) variable);
        }
        else if (27 == variableId) {
            setViewModel((ContactsViewModel) variable);
        }
        else if (37 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetail(@Nullable UserDetail userDetail) {
        // Moves the change listener from the previous UserDetail to this one, or drops it for
        // null, so later property changes arrive in onFieldChange with local id 0.
        updateRegistration(0, userDetail);
        this.userDetail = userDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable Context context) {
        // Context, view model and text only set bits 0x2, 0x4 and 0x8; no mask in executeBindings
        // tests these, so the new values take effect only when a click reads them.
        this.context = context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ContactsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; a change reported for any other index
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onUserDetailChanged((UserDetail) object, fieldId);
        }
        return false;
    }
    // 0x10 rebinds the followed count, 0x20 and 0x40 the friend status
    private boolean onUserDetailChanged(UserDetail userDetail, int fieldId) {
        // Field id 0 signals that the whole object changed, so it is handled like setting a new
        // UserDetail and rebinds every user-dependent view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unrecognised property ids return false and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the flags under the lock; a change that lands while
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserDetail userDetail = this.userDetail;
        String idText;
        String followingCountText;
        String visitorCountText;
        int vipVisibility;
        boolean friend;
        int nameColor;
        String followedCountText;
        String username;
        String avatar;
        String friendStatus;
        int starVisibility;
        boolean sendFriendRequest;
        Drawable genderDrawable;
        String biography;

        // 0xf1 covers user replacement, the three watched properties and full invalidation. For
        // example, a followed-count change sets only 0x10: the 0x81 block falls to defaults, the
        // 0x91 block recomputes the fans count, and the 0xe1 block is skipped.
        if ((dirtyFlags & 0xf1L) != 0) {
            long userDetailFlags = dirtyFlags & 0x81L;
            if (userDetailFlags != 0) {
                boolean newVip;
                boolean star;
                String followingCount;
                String visitorCount;
                boolean male;
                String serial;
                // A null UserDetail yields null texts, hidden VIP and star views, the black name
                // color and the female gender drawable.
                if (userDetail != null) {
                    newVip = userDetail.isNewVip();
                    serial = userDetail.getSerial();
                    star = userDetail.isStar();
                    followingCount = userDetail.getFollowingCount();
                    username = userDetail.getUsername();
                    avatar = userDetail.getAvatar();
                    biography = userDetail.getBiography();
                    visitorCount = userDetail.getVisitorCount();
                    male = userDetail.isMale();
                } else {
                    serial = null;
                    newVip = false;
                    star = false;
                    followingCount = null;
                    username = null;
                    avatar = null;
                    biography = null;
                    visitorCount = null;
                    male = false;
                }
                if (userDetailFlags != 0) {
                    if (newVip) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= star ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= male ? 0x20000L : 0x10000L;
                }
                vipVisibility = newVip ? View.VISIBLE : View.GONE;
                // The color is resolved from a resource against the name view; VIP users get the
                // VIP username color and the VIP icon, others black and GONE.
                nameColor = ViewDataBinding.getColorFromResource(nameTv,
                        newVip ? R.color.color_vip_username : R.color.color_black);
                // A null serial is concatenated as the word null after the label.
                idText = "HiNow ID: " + serial;
                starVisibility = star ? View.VISIBLE : View.GONE;
                // Counts are strings passed through RandomUtil.formatCount, including null when no
                // user detail is set.
                followingCountText = RandomUtil.formatCount(followingCount);
                visitorCountText = RandomUtil.formatCount(visitorCount);
                if (male) {
                    genderDrawable = ViewDataBinding.getDrawableFromResource(genderIv, R.drawable.ic_male);
                } else {
                    genderDrawable = ViewDataBinding.getDrawableFromResource(genderIv, R.drawable.ic_female);
                }
            } else {
                nameColor = 0;
                genderDrawable = null;
                idText = null;
                followingCountText = null;
                vipVisibility = 0;
                visitorCountText = null;
                starVisibility = 0;
                username = null;
                avatar = null;
                biography = null;
            }
            // The fans count is recomputed on user replacement, full invalidation or a
            // followed-count change.
            if ((dirtyFlags & 0x91L) != 0) {
                followedCountText = RandomUtil.formatCount(userDetail != null ? userDetail.getFollowedCount() : null);
            } else {
                followedCountText = null;
            }
            // 0xe1 adds the two friend-status bits; isFriend and isSendFriendRequest are read
            // first, then handed to getFriendStatus to build the button label.
            long friendFlags = dirtyFlags & 0xe1L;
            if (friendFlags != 0) {
                if (userDetail != null) {
                    friend = userDetail.isFriend();
                    sendFriendRequest = userDetail.isSendFriendRequest();
                } else {
                    sendFriendRequest = false;
                    friend = false;
                }
                if (friendFlags != 0) {
                    dirtyFlags |= friend ? 0x2000L : 0x1000L;
                }
                if (userDetail != null) {
                    friendStatus = userDetail.getFriendStatus(friend, sendFriendRequest);
                } else {
                    friendStatus = null;
                }
            } else {
                friendStatus = null;
                friend = false;
                sendFriendRequest = false;
            }
        } else {
            // Nothing user-related is dirty: the locals get defaults, and every later mask is a
            // subset of 0xf1 and so fails, meaning no view is written.
            starVisibility = 0;
            username = null;
            friendStatus = null;
            genderDrawable = null;
            nameColor = 0;
            biography = null;
            friend = false;
            idText = null;
            followingCountText = null;
            vipVisibility = 0;
            visitorCountText = null;
            sendFriendRequest = false;
            avatar = null;
            followedCountText = null;
        }
        long friendBindingFlags = dirtyFlags & 0xe1L;
        // Add-friend stays enabled only when the user is neither a friend nor has a pending
        // request; friend false with a request already sent gives false. The false default is
        // never applied, since the block below runs only when the mask is set.
        boolean addFriendEnabled = friendBindingFlags != 0 ? !(friend || sendFriendRequest) : false;
        if (friendBindingFlags != 0) {
            addFriendTv.setEnabled(addFriendEnabled);
            TextViewBindingAdapter.setText(addFriendTv, friendStatus);
        }
        // Listeners are attached only on full invalidation, not on each data change.
        if ((dirtyFlags & 0x80L) != 0) {
            addFriendTv.setOnClickListener(friendActionListener);
            avatarDv.setOnClickListener(profileClickListener);
            chatTv.setOnClickListener(textChatListener);
            reportTv.setOnClickListener(callClickListener);
            reportIv.setOnClickListener(randomCallListener);
        }
        // These views are rewritten together only when the user is replaced or fully invalidated;
        // single property changes do not reach them. Star visibility drives both the star icon and
        // the star badge.
        if ((dirtyFlags & 0x81L) != 0) {
            Anchor.loadAvatar(avatarDv, avatar, 0, 0, 80, 80);
            TextViewBindingAdapter.setText(biographyTv, biography);
            TextViewBindingAdapter.setText(followsCountTv, followingCountText);
            ImageViewBindingAdapter.setImageDrawable(genderIv, genderDrawable);
            TextViewBindingAdapter.setText(idTv, idText);
            starIcon.setVisibility(starVisibility);
            starBadgeIv.setVisibility(starVisibility);
            TextViewBindingAdapter.setText(nameTv, username);
            nameTv.setTextColor(nameColor);
            vipIv.setVisibility(vipVisibility);
            TextViewBindingAdapter.setText(visitorsCountTv, visitorCountText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(fansCountTv, followedCountText);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int mId, View view) {
        // Copies the fields into locals so each value stays the same between its null check and
        // its use.
        Context context = this.context;
        ContactsViewModel viewModel = this.viewModel;
        UserDetail user = this.userDetail;
        String text = this.text;

        // mId is the id given to the ItemClickListener in the constructor: 1 for the report icon,
        // 2 for the report text, 3 for add friend, 4 for chat and 5 for the avatar.
        switch(mId) {
            case 1: {
                // With text and a user present, text starting with "random" opens the report item
                // with code 20, and any other text with 10; a null text does nothing.
                if (text != null) {
                    if (text.startsWith("random")) {
                        if (user != null) {
                            Navigator.openReportItem(context, 20, user.getUserId(), text);
                        }
                    }
                    else if (user != null) {
                        Navigator.openReportItem(context, 10, user.getUserId(), text);
                    }
                }
                break;
            }
            case 5: {
                if (user != null) {
                    Navigator.openUserProfile(context, user.getUserId());
                }
                break;
            }
            case 4: {
                if (user != null) {
                    Navigator.openTextChat(context, user.createTextChatUser());
                }
                break;
            }
            case 2: {
                // Branches exactly as case 1 does, so both report views make the same call.
                if (text != null) {
                    if (text.startsWith("random")) {
                        if (user != null) {
                            Navigator.openReportItem(context, 20, user.getUserId(), text);
                        }
                    }
                    else if (user != null) {
                        Navigator.openReportItem(context, 10, user.getUserId(), text);
                    }
                }
                break;
            }
            case 3: {
                // Requires the view model, the user and a non-null text; a "random"-prefixed text
                // sends the string "30", any other text "10".
                if (viewModel != null && user != null) {
                    String userId = user.getUserId();
                    if (text != null) {
                        if (text.startsWith("random")) {
                            viewModel.addFriendWithMessage(context, userId, "30");
                        }
                        else {
                            viewModel.addFriendWithMessage(context, userId, "10");
                        }
                    }
                }
                break;
            }
        }
    }
}
