/*
 * Exposes the audio record dialog's four views as final fields: two images for the record and
 * level icons, and two texts for the state and the recorded time. The protected constructor sets
 * them once from views a subclass has resolved.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAudioRecordStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioLevelIv;

  @NonNull
  public final ImageView audioRecordIv;

  @NonNull
  public final TextView audioRecordTimeTv;

  @NonNull
  public final TextView audioStateTv;

  protected DialogAudioRecordStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioLevelIv, ImageView audioRecordIv, TextView audioRecordTimeTv,
      TextView audioStateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLevelIv = audioLevelIv;
    this.audioRecordIv = audioRecordIv;
    this.audioRecordTimeTv = audioRecordTimeTv;
    this.audioStateTv = audioStateTv;
  }
}
