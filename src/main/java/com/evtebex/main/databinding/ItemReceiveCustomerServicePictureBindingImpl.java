/*
 * Concrete binding for the received picture row; the only view it drives from data is the name
 * text. Setters for message, position and adapter store the value, set one bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * calls TextMessageAdapter.bindCreatedTime when a relevant bit is set. The message is also
 * observed through slot 0, so change notices from the message itself mark it dirty in the same
 * way.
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

public class ItemReceiveCustomerServicePictureBindingImpl extends ItemReceiveCustomerServicePictureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the array built by mapBindings. Slot 0 is the root and slot 1 is the
   * name text, which is not listed here and whose tag is cleared in the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_iv, 2);
    sViewsWithIds.put(R.id.picture_layout, 3);
    sViewsWithIds.put(R.id.picture_iv, 4);
    sViewsWithIds.put(R.id.loading_progress_bar, 5);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemReceiveCustomerServicePictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five views cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemReceiveCustomerServicePictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    // Clears the binding marker tags that mapBindings used to locate these views.
    this.nameText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Forces a first bind so the name text is filled even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x10 is set, and the 0x17 mask in executeBindings includes it, so the next pass
      // rebinds everything.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining dirty bit means executeBindings has not yet consumed a change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 2, 5 and 3 match the ids the corresponding setters pass to notifyPropertyChanged. An
    // unknown id returns false and sets nothing.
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
    // Moves the change listener onto this message in slot 0, so later notices from it arrive in
    // onFieldChange.
    updateRegistration(0, Message);
    this.message = Message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    // This only schedules work; the views change later in executeBindings.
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
    // Slot 0 is the only registered observable, so any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onMessageChange((HiNowDbMessage) object, fieldId);
    }
    return false;
  }
  private boolean onMessageChange(HiNowDbMessage Message, int fieldId) {
    // Field id 0 marks the whole message dirty; any other property change returns false and causes
    // no rebind.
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
      // Reading and clearing the flags together under the lock means a setter running during
      // binding sets fresh bits and gets its own later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HiNowDbMessage message = this.message;
    Integer position = this.position;
    int positionJavaLangObjectNull = 0;
    TextMessageAdapter adapter = this.adapter;

    // 0x17 covers message, position, adapter and full invalidation. For example, setPosition sets
    // 0x2, and 0x2 & 0x17 is non-zero, so the created-time text is rebound.
    if ((dirtyFlags & 0x17L) != 0) {
        // safeUnbox turns a null position into 0.
        positionJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(position);
    }
    if ((dirtyFlags & 0x17L) != 0) {
        com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.nameText, adapter, positionJavaLangObjectNull, message);
    }
  }
}
