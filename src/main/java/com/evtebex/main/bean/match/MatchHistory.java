/*
 * Describes one past match partner as a selectable list item, holding profile text, chat, agent
 * and VIP flags and a creation time. A static data-binding adapter loads an avatar URL into a
 * Fresco view sized from the screen width. createTextChatUser turns the record into a TextChatUser
 * for chatting with that partner. isMale reads the int gender code, where only 10 counts as male.
 */
package com.evtebex.main.bean.match;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.base.SelectableItem;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

public class MatchHistory extends SelectableItem {

    /** 用户Id */
    private String userId;

    /** 头像 */
    private String avatar;

    /** 性别，10 为男 */
    private int gender;

    /** 年龄 */
    private String age;

    /** 用户名 */
    private String username;

    /** 国家名 */
    private String countryName;

    /** 是否支持聊天 */
    private boolean isEnableChat;

    /** 是否代理 */
    private boolean isAgent;

    /** 是否新Vip */
    private boolean newVip;

    /** 创建时间 */
    private long createdTime;

    /**
     * Age is kept as text, not a number, so it is shown as given and may be null.
     */
    public String getAge() {
        return age;
    }

    /**
     * Bound through the matchHistoryAvatar XML attribute; it does nothing when the view, its
     * context or the URL is null or empty, so a missing avatar leaves the view as it was.
     */
    @BindingAdapter(value = {"matchHistoryAvatar"}, requireAll = false)
    public static void loadMatchHistoryAvatar(SimpleDraweeView simpleDraweeView, String matchHistoryAvatarUrl) {
        if (simpleDraweeView != null) {
            Context context = simpleDraweeView.getContext();
            if (context != null && !TextUtils.isEmpty(matchHistoryAvatarUrl)) {
                // Width is the screen width less 40dp: if the screen is 1080px and 40dp converts
                // to 120px, the image is 960px wide; the height is a fixed 400dp whatever the
                // screen.
                int imageWidth = DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 40.0F);
                int imageHeight = DensityUtil.dpToPx(context, 400.0F);
                FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
                config.setUrl(matchHistoryAvatarUrl);
                // The resize box equals the display box, so the image is requested at the same
                // size it is shown.
                config.setOssProcess(true);
                config.setWidth(imageWidth);
                config.setHeight(imageHeight);
                config.setResizeWidth(imageWidth);
                config.setResizeHeight(imageHeight);
                FrescoUtil.loadImage(simpleDraweeView, config);
            }
        }

    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountryName() {
        return countryName;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getGender() {
        return gender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public boolean isEnableChat() {
        return isEnableChat;
    }

    /**
     * Any gender other than 10, including the default 0 of an unset field, reads as not male.
     */
    public boolean isMale() {
        return gender == 10;
    }

    public boolean isNewVip() {
        return newVip;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgent(boolean agent) {
        isAgent = agent;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setEnableChat(boolean enableChat) {
        isEnableChat = enableChat;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "MatchHistory{" +
                "userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", age='" + age + '\'' +
                ", username='" + username + '\'' +
                ", countryName='" + countryName + '\'' +
                ", isEnableChat=" + isEnableChat +
                ", isAgent=" + isAgent +
                ", newVip=" + newVip +
                ", createdTime=" + createdTime +
                '}';
    }

    /**
     * Builds a new TextChatUser from this record; the username fills both the name and the alias,
     * and the chat user type is fixed at 3.
     */
    public TextChatUser createTextChatUser() {
        TextChatUser user = new TextChatUser();
        user.setUserId(getUserId());
        user.setUsername(getUsername());
        user.setAlias(getUsername());
        user.setAvatar(getAvatar());
        user.setChatUserType(3);
        return user;
    }
}
