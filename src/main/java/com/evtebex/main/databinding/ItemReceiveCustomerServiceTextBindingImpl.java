/*
 * Concrete binding for the received text row. It fills the content, translation and name texts,
 * shows or hides the translation block, and applies maximum widths. Variable setters, and property
 * notices from the observed message, each set a separate bit in mDirtyFlags and request a rebind.
 * executeBindings then snapshots the bits and updates only the views whose masks they hit. A
 * content, translation or showTranslation notice therefore refreshes just its own view, while
 * replacing the message refreshes all of them.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

import tv.hinow.mobile.lite.R;

public class ItemReceiveCustomerServiceTextBindingImpl extends ItemReceiveCustomerServiceTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Lists only the avatar and translate-complete views by id. The bound views in slots 1 to 4 are
   * located by their tags, which the constructor then clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_iv, 5);
    sViewsWithIds.put(R.id.translate_complete_iv, 6);
  }

  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemReceiveCustomerServiceTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root, four tagged views and the two views found by id.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemReceiveCustomerServiceTextBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
    );
    this.contentText.setTag(null);
    this.nameText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.translationLayout.setTag(null);
    this.translationText.setTag(null);
    setRootTag(root);
    // The first pass, driven by 0x80, also applies the max-width settings, which no later change
    // reapplies.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting 0x80 alone is enough, because every mask in executeBindings includes it.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 2, 5 and 3 match the ids each setter notifies with. Any other id returns false and
    // leaves the binding unchanged.
    if (2 == variableId) {
      setMessage((HiNowDbMessage) variable);
    } else if (5 == variableId) {
      setPosition((Integer) variable);
    } else if (3 == variableId) {
      setAdapter((TextMessageAdapter) variable);
    } else if (4 == variableId) {
      setActivity((android.app.Activity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessage(@Nullable HiNowDbMessage Message) {
    // Registering the message in slot 0 lets its content, translation and showTranslation notices
    // reach onMessageChange.
    updateRegistration(0, Message);
    this.message = Message;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setPosition(@Nullable Integer Position) {
    this.position = Position;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  public void setAdapter(@Nullable TextMessageAdapter Adapter) {
    this.adapter = Adapter;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setActivity(@Nullable android.app.Activity Activity) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onMessageChange((HiNowDbMessage) object, fieldId);
    }
    return false;
  }

  private boolean onMessageChange(HiNowDbMessage Message, int fieldId) {
    // Field id 0 sets 0x1, which every message-dependent mask includes, so all message views are
    // refreshed.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 46) {
      // content changed
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 28) {
      // showTranslation changed
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    } else if (fieldId == 57) {
      // translation changed
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    // Any other property of the message is ignored and causes no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Snapshotting and clearing under the lock keeps changes that arrive during this pass for
      // the next one.
      mDirtyFlags = 0;
    }
    HiNowDbMessage message = this.message;
    Integer position = this.position;
    TextMessageAdapter adapter = this.adapter;

    java.lang.String messageTranslation = null;
    java.lang.String messageContent = null;
    int messageIsShowTranslationViewVISIBLEViewGONE = 0;
    int positionJavaLangObjectNull = 0;
    boolean messageIsShowTranslation = false;

    // The outer 0xf7 check skips all message reads when none of its bits are set; each inner mask
    // then reads only the property its view needs.
    if ((dirtyFlags & 0xf7L) != 0) {

      // 0x91 is content, message or full invalidation. For example, a content notice sets 0x10,
      // which hits 0x91 but neither 0xc1 nor 0xa1, so only the content text is reread.
      if ((dirtyFlags & 0x91L) != 0) {
        if (message != null) {
          // read message.content
          messageContent = message.getContent();
        }
      }
      if ((dirtyFlags & 0xc1L) != 0) {
        if (message != null) {
          // read message.translation
          messageTranslation = message.getTranslation();
        }
      }
      // With a null message, showTranslation stays false, so the translation block becomes GONE.
      if ((dirtyFlags & 0xa1L) != 0) {
        if (message != null) {
          // read message.showTranslation
          messageIsShowTranslation = message.isShowTranslation();
        }
        if ((dirtyFlags & 0xa1L) != 0) {
          if (messageIsShowTranslation) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
        // GONE rather than INVISIBLE, so a hidden translation takes no space in the row.
        if ((dirtyFlags & 0xa1L) != 0) {
          // read message.showTranslation ? View.VISIBLE : View.GONE
          messageIsShowTranslationViewVISIBLEViewGONE = (messageIsShowTranslation) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
      }
    }

    if ((dirtyFlags & 0x87L) != 0) {
      // A null position is unboxed to 0 before it reaches bindCreatedTime.
      positionJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(position);
    }

    if ((dirtyFlags & 0x91L) != 0) {
        TextViewBindingAdapter.setText(this.contentText, messageContent);
    }
    // Max widths are set only on full invalidation, since no setter or notice sets 0x80.
    if ((dirtyFlags & 0x80L) != 0) {
        com.evtebex.main.db.model.HiNowDbMessage.setReceiveMessageMaxWidth(this.contentText, true);
        com.evtebex.main.db.model.HiNowDbMessage.setReceiveMessageMaxWidth(this.translationLayout, true);
        com.evtebex.main.db.model.HiNowDbMessage.setTranslationMaxWidth(this.translationText, true);
    }
    // 0x87 rebinds the name text when the message, position or adapter changes, but not on
    // content, translation or visibility notices.
    if ((dirtyFlags & 0x87L) != 0) {
        com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.nameText, adapter, positionJavaLangObjectNull, message);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        this.translationLayout.setVisibility(messageIsShowTranslationViewVISIBLEViewGONE);
    }
    // The translation text is updated even while its block is hidden, so it is current when shown.
    if ((dirtyFlags & 0xc1L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.translationText, messageTranslation);
    }
  }
}
