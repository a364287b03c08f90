/*
 * Observable entry for a bottom menu that pairs a type code with a drawable resource id. The
 * drawable is resolved through ContextToast only when getIcon is read, and setIcon notifies data
 * binding so that a bound image refreshes.
 */
package com.evtebex.main.bean.call;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import com.evtebex.base.util.ContextToast;

public class BottomMenu extends BaseObservable {

  /**
   * Related states of one button share the tens digit, for example MICROPHONE_ON 30 and
   * MICROPHONE_OFF 31, or FRONT_CAMERA 90 and BACK_CAMERA 91.
   */
  public static final int TEXT_CHAT = 10;
  public static final int VOICE_CHANGER = 20;
  public static final int MICROPHONE_ON = 30;
  public static final int MICROPHONE_OFF = 31;
  public static final int GIFT = 40;
  public static final int SPEECH_NORMAL = 50;
  public static final int SPEECH_TRANSLATING = 51;
  public static final int SPEECH_SENDING = 52;
  public static final int MASK = 60;
  public static final int MORE = 70;
  public static final int CLEAR_SCREEN = 80;
  public static final int RESTORE_SCREEN = 81;
  public static final int FRONT_CAMERA = 90;
  public static final int BACK_CAMERA = 91;
  public static final int REPORT = 100;
  public static final int QUALITY_HD = 110;
  public static final int QUALITY_FHD = 111;

  private int type;
  /**
   * Holds a drawable resource id, not a drawable; 0 stands for no icon.
   */
  private int icon;

  public BottomMenu(int type, int icon) {
    this.type = type;
    this.icon = icon;
  }

  @Bindable
  public Drawable getIcon() {
    // Android never issues 0 as a resource id, so 0 yields a null drawable instead of a lookup.
    if (icon == 0) return null;
    return ContextToast.getInstance().getDrawable2(icon);
  }

  public int getType() {
    return type;
  }

  /**
   * Observers are notified, so a bound view refreshes when the icon changes.
   */
  public void setIcon(int icon) {
    this.icon = icon;
    // BR.icon makes bound views call getIcon again, which resolves the new id.
    notifyPropertyChanged(BR.icon);
  }

  /**
   * Unlike setIcon, this sends no change notification, so bound views do not react to a new type.
   */
  public void setType(int type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "BottomMenu{" +
            "type=" + type +
            ", icon=" + icon +
            '}';
  }
}
