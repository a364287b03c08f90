/*
 * Abstract binding for a notification settings layout, holding eight ItemView rows that a subclass
 * finds in the layout and passes in. Each field is final and set once in the constructor, which
 * forwards the binding component, root view and local field count to ViewDataBinding.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.ui.view.ItemView;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ItemView backgroundModeEndTimeLayout;

  @NonNull
  public final ItemView backgroundModeLayout;

  @NonNull
  public final ItemView backgroundModeStartTimeLayout;

  @NonNull
  public final ItemView incomingRingtoneLayout;

  @NonNull
  public final ItemView incomingVibrationLayout;

  @NonNull
  public final ItemView onlineNotificationFrequencyLayout;

  @NonNull
  public final ItemView onlineNotificationLayout;

  @NonNull
  public final ItemView outgoingRingtoneLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order.
   * FragmentNotificationBindingImpl supplies them from slots 6, 4, 5, 1, 2, 8, 7 and 3 of its
   * bindings array.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemView backgroundModeEndTimeLayout, ItemView backgroundModeLayout,
      ItemView backgroundModeStartTimeLayout, ItemView incomingRingtoneLayout,
      ItemView incomingVibrationLayout, ItemView onlineNotificationFrequencyLayout,
      ItemView onlineNotificationLayout, ItemView outgoingRingtoneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundModeEndTimeLayout = backgroundModeEndTimeLayout;
    this.backgroundModeLayout = backgroundModeLayout;
    this.backgroundModeStartTimeLayout = backgroundModeStartTimeLayout;
    this.incomingRingtoneLayout = incomingRingtoneLayout;
    this.incomingVibrationLayout = incomingVibrationLayout;
    this.onlineNotificationFrequencyLayout = onlineNotificationFrequencyLayout;
    this.onlineNotificationLayout = onlineNotificationLayout;
    this.outgoingRingtoneLayout = outgoingRingtoneLayout;
  }
}
