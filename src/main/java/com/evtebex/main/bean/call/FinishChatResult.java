/*
 * Groups a HiNowDbMessage, a UserDetail and a list of AnchorTag into one object. Each field is
 * null until set, and toString nests the toString of each part, printing the list element by
 * element.
 */
package com.evtebex.main.bean.call;

import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.db.model.HiNowDbMessage;

import java.util.List;

public class FinishChatResult {

  private HiNowDbMessage message;
  private UserDetail detail;
  private List<AnchorTag> tagList;

  public UserDetail getDetail() {
    return detail;
  }

  public HiNowDbMessage getMessage() {
    return message;
  }

  public List<AnchorTag> getTagList() {
    return tagList;
  }

  public void setDetail(UserDetail detail) {
    this.detail = detail;
  }

  public void setMessage(HiNowDbMessage message) {
    this.message = message;
  }

  public void setTagList(List<AnchorTag> tagList) {
    this.tagList = tagList;
  }

  @Override
  public String toString() {
    return "FinishChatResult{" +
            "message=" + message +
            ", detail=" + detail +
            ", tagList=" + tagList +
            '}';
  }
}
