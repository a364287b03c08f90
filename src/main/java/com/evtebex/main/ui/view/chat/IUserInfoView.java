/*
 * Contract for a user info view: init supplies the activity, a chat user id and details; the other
 * methods push later updates.
 */
package com.evtebex.main.ui.view.chat;

import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.main.bean.user.UserDetail;

public interface IUserInfoView {

  void init(BaseActivity activity, String videoChatUserId, UserDetail userDetail);

  void setMicrophoneOffVisible(boolean visible);

  void updateChatTime(String timeStr);

  void becomeFriend();
}
