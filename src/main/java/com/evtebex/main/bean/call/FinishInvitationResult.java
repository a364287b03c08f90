/*
 * Pairs a flag string with a HiNowDbMessage; showHiddenModeTip derives a boolean from the flag.
 */
package com.evtebex.main.bean.call;

import com.evtebex.main.db.model.HiNowDbMessage;

public class FinishInvitationResult {

  private String flag;
  private HiNowDbMessage message;

  public String getFlag() {
    return flag;
  }

  public HiNowDbMessage getMessage() {
    return message;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public void setMessage(HiNowDbMessage message) {
    this.message = message;
  }

  public boolean showHiddenModeTip() {
    // Accepts two spellings, "firstDailed" and "firstDialed"; because equals is called on the
    // literals, a null flag gives false instead of throwing.
    return "firstDailed".equals(flag) || "firstDialed".equals(flag);
  }

  @Override
  public String toString() {
    return "FinishInvitationResult{" +
            "flag='" + flag + '\'' +
            ", message=" + message +
            '}';
  }
}
