/*
 * Holds one selectable effect entry: an id, an icon, a name, a remote url, a local path and a
 * download state. It inherits the bindable selected flag from SelectableItem, so a bound list can
 * mark it as chosen. The static loadFilter binding adapter turns dp sizes given as layout
 * attributes into pixel sizes and hands them, with an icon address, to FrescoUtil for loading into
 * a SimpleDraweeView.
 */
package com.evtebex.main.bean.aiya;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.base.SelectableItem;
import com.evtebex.main.image.FrescoUtil;

public class AiyaEffect extends SelectableItem {

  /**
   * Values for the state field; any constructor that takes no state leaves it at the int default
   * 0, which equals DOWNLOADING.
   */
  public static final int DOWNLOADING = 0;
  public static final int EXIST = 1;
  public static final int NOT_EXIST = -1;

  public static final String CLEAR_URL = "ic_clear";

  private String id;
  private String icon;
  private String name;
  private String url;
  private String localPath;
  private int state;

  /**
   * Only the icon is set; id, name, url and localPath stay null and state stays 0.
   */
  public AiyaEffect(String icon) {
    this.icon = icon;
  }

  public AiyaEffect(String icon, int state) {
    this.icon = icon;
    this.state = state;
  }

  /**
   * State is not taken here, so it starts at 0 (DOWNLOADING) until setState is called.
   */
  public AiyaEffect(String id, String icon, String name, String url) {
    this.id = id;
    this.icon = icon;
    this.name = name;
    this.url = url;
  }

  public String getId() {
    return id;
  }

  public String getIcon() {
    return icon;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public int getState() {
    return state;
  }

  public String getLocalPath() {
    return localPath;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public void setState(int state) {
    this.state = state;
  }

  /**
   * With requireAll false, the adapter runs when any subset of these attributes is set; the int
   * attributes left out arrive as 0.
   */
  @BindingAdapter(
      requireAll = false,
      value = {
          "filter",
          "ossWidth",
          "ossHeight",
          "resizeWidth",
          "resizeHeight",
      }
  )
  public static void loadFilter(SimpleDraweeView imageView, String icon, int width, int height, int resizeWidth, int resizeHeight) {
    // A null view, a null context or an empty or null icon ends the call with the view left
    // unchanged.
    if (imageView == null) {
      return;
    }
    Context context = imageView.getContext();
    if (context == null || TextUtils.isEmpty(icon)) {
      return;
    }
    final FrescoUtil.FrescoConfig mConfig = new FrescoUtil.FrescoConfig();
    mConfig.setUrl(icon);
    mConfig.setOssProcess(true);
    // Each of the four sizes is converted from dp to pixels with the view's own context before it
    // goes into the config.
    mConfig.setWidth(DensityUtil.dpToPx(context, width));
    mConfig.setHeight(DensityUtil.dpToPx(context, height));
    mConfig.setResizeWidth(DensityUtil.dpToPx(context, resizeWidth));
    mConfig.setResizeHeight(DensityUtil.dpToPx(context, resizeHeight));
    FrescoUtil.loadImage(imageView, mConfig);
  }

  @Override
  public String toString() {
    return "AiyaEffect{" +
        "id='" + id + '\'' +
        ", icon='" + icon + '\'' +
        ", name='" + name + '\'' +
        ", url='" + url + '\'' +
        ", localPath='" + localPath + '\'' +
        ", state=" + state +
        '}';
  }
}
