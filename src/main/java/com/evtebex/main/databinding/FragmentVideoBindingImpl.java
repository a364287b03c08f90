/*
 * Binds a VideoStatus to a fragment layout. setVideoStatus stores the status and marks bit 0x1
 * dirty, and invalidateAll marks bit 0x2. executeBindings later reads both bits to show or hide
 * the root layout, set the tag drawable and load the cover from the video URL. The layout views
 * are found once, in the constructor, through mapBindings, which fills a seven-slot array that the
 * private constructor passes to the base class. Dirty flags are read and written under the
 * instance lock, so a setter can run while a rebind is pending.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.bean.video.VideoStatus;

import tv.hinow.mobile.lite.R;

public class FragmentVideoBindingImpl extends FragmentVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id and keyed to their slots in the bindings array. The other
        // slots the private constructor reads come from views that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.upload_video_layout, 4);
        sViewsWithIds.put(R.id.select_video_iv, 5);
        sViewsWithIds.put(R.id.page_state_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setVideoStatus(@Nullable VideoStatus videoStatus) {
        this.mVideoStatus = videoStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under variable id 55, the same id setVariable accepts. requestRebind
        // then schedules executeBindings instead of binding at once.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during binding then
        // marks a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean videoStatusIsNull = false;
        int videoStatusVisibility = 0;
        android.graphics.drawable.Drawable videoStatusTagDrawable = null;
        java.lang.String videoStatusVideoVideoUrl = null;
        com.evtebex.main.bean.video.VideoStatus videoStatus = mVideoStatus;
        com.evtebex.main.bean.video.VideoStatus.Video videoStatusVideo = null;

        // Mask 0x3 covers both the status setter (0x1) and invalidateAll (0x2), so the first pass
        // after construction binds even while the status is still null.
        if ((dirtyFlags & 0x3L) != 0) {

                videoStatusIsNull = videoStatus == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(videoStatusIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                if (videoStatus != null) {
                    videoStatusTagDrawable = videoStatus.getTagDrawable();
                    videoStatusVideo = videoStatus.getVideo();
                }

                // the layout is hidden while no status is bound
                videoStatusVisibility = ((videoStatusIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // The URL stays null when either the status or its video is null, and that null is
                // passed on to loadVideoCover.
                if (videoStatusVideo != null) {
                    videoStatusVideoVideoUrl = videoStatusVideo.getVideoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setVideoStatus(null) the flags are 0x1, so this block runs with
            // visibility GONE, a null drawable and a null URL.
            this.rootLayout.setVisibility(videoStatusVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.videoTagView, videoStatusTagDrawable);
            com.evtebex.main.bean.video.VideoStatus.loadVideoCover(this.videoCoverView, videoStatusVideoVideoUrl);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1 bit. 0x2 alone still passes
                // the 0x3 mask, so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 55 is known, and any other id returns false. An object of another type makes the
        // cast throw ClassCastException.
        if (55 == variableId) {
            setVideoStatus((com.evtebex.main.bean.video.VideoStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are ever registered for this binding.
        super(bindingComponent, root, 0
            , (com.evtebex.base.ui.pagestate.PageStateView) bindings[6]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.videoTagView.setTag(null);
        this.videoCoverView.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
