/*
 * Holds a token string, a mostDuration count, a refresh flag, a checkCrashSecond count and a
 * nested ChatConfig. All of them are plain mutable fields with defaults of null, 0 or false until
 * set, and toString nests the config's own toString.
 */
package com.evtebex.main.bean.call;

public class AgoraMediaToken {

  private String token;
  private int mostDuration;
  private boolean refresh;
  private int checkCrashSecond;
  /**
   * May be null if it is never set; toString then prints null for it.
   */
  private ChatConfig config;

  public int getCheckCrashSecond() {
    return checkCrashSecond;
  }

  public ChatConfig getConfig() {
    return config;
  }

  public int getMostDuration() {
    return mostDuration;
  }

  public String getToken() {
    return token;
  }

  public boolean isRefresh() {
    return refresh;
  }

  public void setCheckCrashSecond(int checkCrashSecond) {
    this.checkCrashSecond = checkCrashSecond;
  }

  public void setConfig(ChatConfig config) {
    this.config = config;
  }

  public void setMostDuration(int mostDuration) {
    this.mostDuration = mostDuration;
  }

  public void setRefresh(boolean refresh) {
    this.refresh = refresh;
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public String toString() {
    return "AgoraMediaToken{" +
            "token='" + token + '\'' +
            ", mostDuration=" + mostDuration +
            ", refresh=" + refresh +
            ", checkCrashSecond=" + checkCrashSecond +
            ", config=" + config +
            '}';
  }
}
