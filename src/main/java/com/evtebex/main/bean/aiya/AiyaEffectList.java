/*
 * Wraps a list of AiyaEffect entries in one object; the list is null until set, and toString
 * prints it through each entry's own toString.
 */
package com.evtebex.main.bean.aiya;

import java.util.List;

public class AiyaEffectList {

  private List<AiyaEffect> effectList;

  public List<AiyaEffect> getEffectList() {
    return effectList;
  }

  public void setEffectList(List<AiyaEffect> effectList) {
    this.effectList = effectList;
  }

  @Override
  public String toString() {
    return "AiyaEffectList{" +
            "effectList=" + effectList +
            '}';
  }
}
