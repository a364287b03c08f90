/*
 * Carries an encoded path, a uid and a key as three strings that are set together in the
 * constructor. Each can be read or replaced on its own afterwards, and toString prints all three.
 */
package com.evtebex.main.bean.api;

public class InterceptorParam {

  private String encodePath;
  private String uid;
  private String key;

  /**
   * Values are stored exactly as passed, with no null or empty checks.
   */
  public InterceptorParam(String encodePath, String uid, String key) {
    this.encodePath = encodePath;
    this.uid = uid;
    this.key = key;
  }

  public String getEncodePath() {
    return encodePath;
  }

  public String getKey() {
    return key;
  }

  public String getUid() {
    return uid;
  }

  public void setEncodePath(String encodePath) {
    this.encodePath = encodePath;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  @Override
  public String toString() {
    return "InterceptorParam{" +
            "encodePath='" + encodePath + '\'' +
            ", uid='" + uid + '\'' +
            ", key='" + key + '\'' +
            '}';
  }
}
