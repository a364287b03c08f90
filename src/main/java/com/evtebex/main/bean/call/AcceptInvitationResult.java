/*
 * Wraps the UserDetail of the dialing user in one object; the field stays null until
 * setDialingUser is called.
 */
package com.evtebex.main.bean.call;

import com.evtebex.main.bean.user.UserDetail;

public class AcceptInvitationResult {

  private UserDetail dialingUser;

  public UserDetail getDialingUser() {
    return dialingUser;
  }

  public void setDialingUser(UserDetail dialingUser) {
    this.dialingUser = dialingUser;
  }

  @Override
  public String toString() {
    return "AcceptInvitationResult{" +
            "dialingUser=" + dialingUser +
            '}';
  }
}
