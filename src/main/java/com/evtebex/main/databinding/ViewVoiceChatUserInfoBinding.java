/*
 * Exposes the avatar, animation, microphone and text views of a voice-chat user info panel as
 * public fields so code can reach them directly. There is no bindable variable, so nothing updates
 * these views through data binding.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ViewVoiceChatUserInfoBinding extends ViewDataBinding {
  public final SimpleDraweeView avatarIv;

  public final TextView chatTimeTv;

  public final ImageView microphoneOffIv;

  public final TextView usernameTv;

  public final SVGAImageView voiceSvga;

  /**
   * The passed views are stored as fields here.
   */
  protected ViewVoiceChatUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarIv, TextView chatTimeTv, ImageView microphoneOffIv,
      TextView usernameTv, SVGAImageView voiceSvga) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.chatTimeTv = chatTimeTv;
    this.microphoneOffIv = microphoneOffIv;
    this.usernameTv = usernameTv;
    this.voiceSvga = voiceSvga;
  }
}
