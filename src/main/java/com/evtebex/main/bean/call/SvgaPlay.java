/*
 * Pairs an SVGADrawable with a createTime value; both are set in the constructor and can be
 * replaced afterwards, and toString prints the drawable through its own toString.
 */
package com.evtebex.main.bean.call;

import com.opensource.svgaplayer.SVGADrawable;

public class SvgaPlay {

  private long createTime;
  private SVGADrawable drawable;

  public SvgaPlay(long createTime, SVGADrawable drawable) {
    this.createTime = createTime;
    this.drawable = drawable;
  }

  public long getCreateTime() {
    return createTime;
  }

  public SVGADrawable getDrawable() {
    return drawable;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setDrawable(SVGADrawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public String toString() {
    return "SvgaPlay{" +
            "createTime=" + createTime +
            ", drawable=" + drawable +
            '}';
  }
}
