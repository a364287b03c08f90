/*
 * Abstract binding for a privacy settings layout, holding five ItemView rows that a subclass finds
 * and passes in. Each field is final and set once, and the binding component, root view and field
 * count go on to ViewDataBinding.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.ui.view.ItemView;

public abstract class FragmentPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final ItemView autoBackupDataLayout;

  @NonNull
  public final ItemView backupDataLayout;

  @NonNull
  public final ItemView blockListLayout;

  @NonNull
  public final ItemView hiddenModeLayout;

  @NonNull
  public final ItemView restoreDataLayout;

  /**
   * Parameters follow the alphabetical order of the field names; FragmentPrivacyBindingImpl fills
   * them from slots 3, 4, 2, 1 and 5.
   */
  protected FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemView autoBackupDataLayout, ItemView backupDataLayout, ItemView blockListLayout,
      ItemView hiddenModeLayout, ItemView restoreDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoBackupDataLayout = autoBackupDataLayout;
    this.backupDataLayout = backupDataLayout;
    this.blockListLayout = blockListLayout;
    this.hiddenModeLayout = hiddenModeLayout;
    this.restoreDataLayout = restoreDataLayout;
  }
}
