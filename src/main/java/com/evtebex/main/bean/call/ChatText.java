/*
 * Holds one chat line: a type code, an id, the content text, the sending user, and an optional
 * translation with a flag that says whether to show it. The class is not observable, so changing a
 * field does not update any bound view by itself. The constructor takes the type first and leaves
 * both translation fields at their defaults.
 */
package com.evtebex.main.bean.call;

import com.evtebex.main.bean.user.IMBasicUser;

public class ChatText {

  /**
   * Values for the type field that tell apart plain text, a speech translation and a notification
   * line.
   */
  public static final int TEXT = 10;
  public static final int SPEECH_TRANSLATION = 20;
  public static final int NOTIFICATION = 30;

  private String id;
  private int type;
  private String content;
  private IMBasicUser user;
  /**
   * Stays null until setTranslation is called; showTranslation starts false and is set on its own,
   * without regard to whether a translation exists.
   */
  private String translation;
  private boolean showTranslation;

  public ChatText(int type, String id, String content, IMBasicUser user) {
    this.type = type;
    this.id = id;
    this.content = content;
    this.user = user;
  }

  public String getContent() {
    return content;
  }

  public String getId() {
    return id;
  }

  public String getTranslation() {
    return translation;
  }

  public int getType() {
    return type;
  }

  public IMBasicUser getUser() {
    return user;
  }

  public boolean isShowTranslation() {
    return showTranslation;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setShowTranslation(boolean showTranslation) {
    this.showTranslation = showTranslation;
  }

  public void setTranslation(String translation) {
    this.translation = translation;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUser(IMBasicUser user) {
    this.user = user;
  }

  @Override
  public String toString() {
    return "ChatText{" +
            "id='" + id + '\'' +
            ", type=" + type +
            ", content='" + content + '\'' +
            ", user=" + user +
            ", translation='" + translation + '\'' +
            ", showTranslation=" + showTranslation +
            '}';
  }
}
