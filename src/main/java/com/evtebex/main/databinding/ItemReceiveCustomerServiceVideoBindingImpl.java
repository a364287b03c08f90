/*
 * Concrete binding for the received video row; of its views, only the name text is driven by data.
 * Each setter stores its variable, sets one bit in mDirtyFlags and requests a rebind, and the
 * observed message does the same through onFieldChange. executeBindings then clears the bits under
 * the lock. If message, position, adapter or full invalidation is dirty, it hands the name text,
 * adapter, unboxed position and message to TextMessageAdapter.bindCreatedTime.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

import tv.hinow.mobile.lite.R;

public class ItemReceiveCustomerServiceVideoBindingImpl extends ItemReceiveCustomerServiceVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-to-slot map for the five views with ids. Slot 0 is the root and slot 1 is the name text,
   * whose tag is cleared after mapping.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_iv, 2);
    sViewsWithIds.put(R.id.video_layout, 3);
    sViewsWithIds.put(R.id.picture_iv, 4);
    sViewsWithIds.put(R.id.loading_progress_bar, 5);
    sViewsWithIds.put(R.id.video_play_iv, 6);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemReceiveCustomerServiceVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indexes 0 to 6, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemReceiveCustomerServiceVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[6]
        );
    // Removes the binding marker tags once the views are mapped.
    this.nameText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces an initial bind so the name text is filled without any setter call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is inside the 0x17 mask, so the next pass rebinds the name text.
      mDirtyFlags = 0x10L;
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
    // Ids 2, 5 and 3 match the ids the setters notify with; an unrecognised id returns false.
    if (2 == variableId) {
      setMessage((HiNowDbMessage) variable);
    }
    else if (5 == variableId) {
      setPosition((Integer) variable);
    }
    else if (3 == variableId) {
      setAdapter((TextMessageAdapter) variable);
    }
    else if (4 == variableId) {
      setActivity((android.app.Activity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setMessage(@Nullable HiNowDbMessage Message) {
    // Observes this message in slot 0, so its own change notices reach onFieldChange.
    updateRegistration(0, Message);
    this.message = Message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setPosition(@Nullable Integer Position) {
    this.position = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setAdapter(@Nullable TextMessageAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setActivity(@Nullable android.app.Activity Activity) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so other slots report no change.
    switch (localFieldId) {
      case 0 :
        return onMessageChange((HiNowDbMessage) object, fieldId);
    }
    return false;
  }
  private boolean onMessageChange(HiNowDbMessage Message, int fieldId) {
    // Only a whole-message change (field id 0) marks dirty; other properties return false.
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
      // Swapping the flags out under the lock keeps changes that arrive mid-pass for a later
      // rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HiNowDbMessage message = this.message;
    Integer position = this.position;
    int positionJavaLangObjectNull = 0;
    TextMessageAdapter adapter = this.adapter;

    // For example, setAdapter sets 0x4, and 0x4 & 0x17 is non-zero, so bindCreatedTime reruns with
    // the new adapter.
    if ((dirtyFlags & 0x17L) != 0) {
        // A null position becomes 0 through safeUnbox.
        positionJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(position);
    }
    if ((dirtyFlags & 0x17L) != 0) {
        com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.nameText, adapter, positionJavaLangObjectNull, message);
    }
  }
}
