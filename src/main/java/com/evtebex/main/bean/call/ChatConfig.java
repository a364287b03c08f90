/*
 * Groups three boolean flags for finishing a chat on disconnect, filtering messages and allowing
 * audio mute. Each flag stays false until its setter runs, and toString prints all three.
 */
package com.evtebex.main.bean.call;

public class ChatConfig {

  private boolean finishChatWhenDisconnect;
  private boolean needMessageFilter;
  private boolean enableMuteAudio;

  public boolean isEnableMuteAudio() {
    return enableMuteAudio;
  }

  public boolean isFinishChatWhenDisconnect() {
    return finishChatWhenDisconnect;
  }

  public boolean isNeedMessageFilter() {
    return needMessageFilter;
  }

  public void setEnableMuteAudio(boolean enableMuteAudio) {
    this.enableMuteAudio = enableMuteAudio;
  }

  public void setFinishChatWhenDisconnect(boolean finishChatWhenDisconnect) {
    this.finishChatWhenDisconnect = finishChatWhenDisconnect;
  }

  public void setNeedMessageFilter(boolean needMessageFilter) {
    this.needMessageFilter = needMessageFilter;
  }

  @Override
  public String toString() {
    return "ChatConfig{" +
            "enableMuteAudio=" + enableMuteAudio +
            ", finishChatWhenDisconnect=" + finishChatWhenDisconnect +
            ", needMessageFilter=" + needMessageFilter +
            '}';
  }
}
