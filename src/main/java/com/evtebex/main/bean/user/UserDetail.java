/*
 * Full profile of one user, extending Anchor with status, pricing, social and chat fields. Status
 * is an int compared against the FREE, BUSY, OFFLINE and FULL_REQUEST codes, and the call-button
 * helpers turn it into an icon, a label and an enabled flag. Setters for bound properties call
 * notifyPropertyChanged with the matching BR id, so views tied to the @Bindable getters refresh;
 * the other setters only store the value. createTextChatUser and getIMBasicUser copy parts of the
 * profile into new, smaller user objects.
 */
package com.evtebex.main.bean.user;

import android.graphics.drawable.Drawable;

import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.AlbumList;
import com.evtebex.main.bean.Gift;
import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.session.AccountManager;

import java.util.List;

import tv.hinow.mobile.lite.R;

public class UserDetail extends Anchor {

    /**
     * These are the status codes held in status. Each is-check compares against one of them, so a
     * status outside these four, such as the default 0, matches none.
     */
    public static final int FREE = 10;
    public static final int BUSY = 20;
    public static final int OFFLINE = 30;
    public static final int FULL_REQUEST = 40;

    private String userLocalDate; // 用户所在地区当前日期

    private boolean isBackground;

    private String onlineStartTime;

    private String onlineEndTime;

    private boolean following;

    private boolean isFriend;

    /**
     * Bound through getStatus; change it through setStatus so that bindings are told of the
     * change.
     */
    private int status;

    private String video;

    private String connectionProbability;

    private boolean hasBought;

    /**
     * Prices and counts arrive as strings and are returned unparsed.
     */
    private String grandTotal;

    private String profilePrice;

    private String coverUrl;

    private boolean isShowBottomMenu;

    private float score;

    private String grandPrice;

    private String voicePrice;

    private boolean isOnlyVoice;

    private List<AlbumList.Album> albumList;

    private List<Gift> giftList;

    private String shareLink;

    private boolean isFreeToTarget;

    private boolean isFreeToMe;

    private boolean isSayHi;

    /**
     * Compared against FREE (10) in isImOnline.
     */
    private int imOnlineStatus; // IM在线状态，10 表示在线

    private boolean isAgentUser;

    private String visitorCount;

    private boolean isBlockToTarget;

    private boolean isStranger; // 是否陌生人

    private String followingCount;

    private String followedCount;

    private List<AnchorTag> userTagList;

    // 用户评价
    private List<UserEvaluation> scoreList;

    private String friendAlias; // 用户别名（备注）

    private boolean muted;//true：已被禁音，false：未被禁音

    private int chatType; // IM发消息类型

    private String chatErrorInfo;

    private boolean sendFriendRequest;

    /**
     * Builds a new TextChatUser from this profile. The username comes trimmed, or as "", from
     * getUsername; the alias is passed raw and is trimmed later by TextChatUser.getAlias.
     */
    public TextChatUser createTextChatUser() {
        TextChatUser result = new TextChatUser();
        result.setUserId(getUserId());
        result.setUsername(getUsername());
        result.setAlias(getFriendAlias());
        result.setAvatar(getAvatar());

        // Type 2 is used only for a non-friend marked as a stranger; every other combination,
        // including a friend who is also marked as a stranger, gets 3.
        if (!isFriend && isStranger) {
            result.setChatUserType(2);
        } else {
            result.setChatUserType(3);
        }

        return result;
    }

    /**
     * 好友和Vip用户可以发送图片和视频
     */
    public boolean enableSendPhotoAndVideo() {
        // Reads the newVip flag of the account held by the AccountManager singleton, so the answer
        // can change with that account and not only with this profile.
        return isFriend || AccountManager.getInstance().getAccount().isNewVip();
    }

    public List<AlbumList.Album> getAlbumList() {
        return albumList;
    }

    /**
     * Free and busy both show the call icon, voice or video according to isOnlyVoice; offline and
     * full-request show the send-request icon. Any other status returns null, so a binding must
     * handle having no drawable.
     */
    public Drawable getCallButtonIcon(int callMode) {
        // Only one status code can match at a time, so the order of these branches does not change
        // the result.
        if (isFree()) {
            return ContextToast.getInstance().getDrawable2(isOnlyVoice ? R.drawable.ic_voice_call : R.drawable.ic_video_call);
        }

        if (isBusy()) {
            return ContextToast.getInstance().getDrawable2(isOnlyVoice ? R.drawable.ic_voice_call : R.drawable.ic_video_call);
        }

        if (isOffline()) {
            return ContextToast.getInstance().getDrawable2(R.drawable.ic_send_request);
        }

        if (isFullRequest()) {
            return ContextToast.getInstance().getDrawable2(R.drawable.ic_send_request);
        }

        return null;
    }

    /**
     * Only a free user gets the voice or video call label. Busy, offline and full-request each
     * have their own text, and an unknown status gives "".
     */
    public String getCallButtonName(int callMode) {
        if (isFree()) {
            return ContextToast.getInstance().getString(isOnlyVoice ? R.string.profile_voice_call: R.string.profile_video_call);
        }

        if (isBusy()) {
            return ContextToast.getInstance().getString(R.string.profile_busy);
        }

        if (isOffline()) {
            return ContextToast.getInstance().getString(R.string.profile_send_request);
        }

        if (isFullRequest()) {
            return ContextToast.getInstance().getString(R.string.profile_full_request);
        }

        return "";
    }

    public String getChatErrorInfo() {
        return chatErrorInfo;
    }

    public int getChatType() {
        return chatType;
    }

    public String getConnectionProbability() {
        return connectionProbability;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Bindable
    public String getFollowedCount() {
        return followedCount;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    @Bindable
    public String getFriendAlias() {
        return friendAlias;
    }

    /**
     * Works from its arguments rather than the fields, so a layout can pass the bound isFriend and
     * sendFriendRequest values and be re-evaluated when either is notified. A pending request
     * takes precedence: sendFriendRequest set to true gives the waiting text even when isFriend is
     * true; otherwise the method returns the friend or add-friend text.
     */
    public String getFriendStatus(boolean isFriend, boolean sendFriendRequest) {
        if (sendFriendRequest) {
            return ContextToast.getInstance().getString(R.string.chat_wait_for_response);
        } else {
            if (isFriend) {
                return ContextToast.getInstance().getString(R.string.chat_friend);
            } else {
                return ContextToast.getInstance().getString(R.string.chat_add_friend);
            }
        }
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public String getGrandPrice() {
        return grandPrice;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    /**
     * Returns a new IMBasicUser built from the current values, with vip taken from newVip and star
     * from isStar; later changes to this profile do not reach it.
     */
    public IMBasicUser getIMBasicUser() {
        IMBasicUser imBasicUser = new IMBasicUser();
        imBasicUser.setUserId(getUserId());
        imBasicUser.setAvatar(getAvatar());
        imBasicUser.setUsername(getUsername());
        imBasicUser.setVip(isNewVip());
        imBasicUser.setStar(isStar());
        return imBasicUser;
    }

    public int getImOnlineStatus() {
        return imOnlineStatus;
    }

    public String getOnlineEndTime() {
        return onlineEndTime;
    }

    public String getOnlineStartTime() {
        return onlineStartTime;
    }

    public String getProfilePrice() {
        return profilePrice;
    }

    /**
     * The returned value is adjusted, while the field keeps the raw score, and that raw score is
     * what toString prints.
     */
    public float getScore() {
        float currentScore = score;
        // 高于4.8且不等于5的分数减去0.3
        if (score > 4.8f && score != 5.0f) {
            currentScore = score - 0.3f;
        }
        return currentScore;
    }

    public List<UserEvaluation> getScoreList() {
        return scoreList;
    }

    public String getShareLink() {
        return shareLink;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public String getUserLocalDate() {
        return userLocalDate;
    }

    public List<AnchorTag> getUserTagList() {
        return userTagList;
    }

    public String getVideo() {
        return video;
    }

    public String getVisitorCount() {
        return visitorCount;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public boolean isAgentUser() {
        return isAgentUser;
    }

    public boolean isBackground() {
        return isBackground;
    }

    /**
     * Each BR id follows the getter name without "is", so isBlockToTarget maps to BR.blockToTarget
     * and isFriend maps to BR.friend.
     */
    @Bindable
    public boolean isBlockToTarget() {
        return isBlockToTarget;
    }

    public boolean isBusy() {
        return status == BUSY;
    }

    public boolean isCallButtonEnable(int callMode) {
        // True for free, offline and any unrecognised status; false only for busy and full
        // request.
        return !isBusy() && !isFullRequest();
    }

    @Bindable
    public boolean isFollowing() {
        return following;
    }

    public boolean isFree() {
        return status == FREE;
    }

    /**
     * Makes the same test as isFree but goes through getStatus, so it follows an overriding
     * getter.
     */
    public boolean isFree2() {
        return getStatus() == FREE;
    }

    public boolean isFreeToMe() {
        return isFreeToMe;
    }

    public boolean isFreeToTarget() {
        return isFreeToTarget;
    }

    @Bindable
    public boolean isFriend() {
        return isFriend;
    }

    public boolean isFromMatch() {
        return chatType == 20;
    }

    public boolean isFullRequest() {
        return status == FULL_REQUEST;
    }

    public boolean isHasBought() {
        return hasBought;
    }

    public boolean isImOnline() {
        // The user counts as online if the status is free or busy, or else if the IM status equals
        // FREE; for example, status OFFLINE with imOnlineStatus 10 still counts as online.
        return isFree() || isBusy() || imOnlineStatus == FREE;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isOffline() {
        return status == OFFLINE;
    }

    public boolean isOnlyVoice() {
        return isOnlyVoice;
    }

    @Bindable
    public boolean isSayHi() {
        return isSayHi;
    }

    @Bindable
    public boolean isSendFriendRequest() {
        return sendFriendRequest;
    }

    public boolean isShowBottomMenu() {
        return isShowBottomMenu;
    }

    public boolean isStranger() {
        return isStranger;
    }

    public void setAgentUser(boolean agentUser) {
        isAgentUser = agentUser;
    }

    public void setAlbumList(List<AlbumList.Album> albumList) {
        this.albumList = albumList;
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }

    public void setBlockToTarget(boolean blockToTarget) {
        isBlockToTarget = blockToTarget;
        // Without this call, a view bound to isBlockToTarget keeps showing the old value.
        notifyPropertyChanged(BR.blockToTarget);
    }

    public void setChatErrorInfo(String chatErrorInfo) {
        this.chatErrorInfo = chatErrorInfo;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setConnectionProbability(String connectionProbability) {
        this.connectionProbability = connectionProbability;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFollowedCount(String followedCount) {
        this.followedCount = followedCount;
        notifyPropertyChanged(BR.followedCount);
    }

    /**
     * Notifies BR.following so that views bound to isFollowing update.
     */
    public void setFollowing(boolean following) {
        this.following = following;
        notifyPropertyChanged(BR.following);
    }

    public void setFollowingCount(String followingCount) {
        this.followingCount = followingCount;
    }

    public void setFreeToMe(boolean freeToMe) {
        isFreeToMe = freeToMe;
    }

    public void setFreeToTarget(boolean freeToTarget) {
        isFreeToTarget = freeToTarget;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
        notifyPropertyChanged(BR.friend);
    }

    /**
     * Notifies BR.friendAlias. createTextChatUser copies the alias only when it is called, so a
     * TextChatUser built earlier keeps the old alias.
     */
    public void setFriendAlias(String friendAlias) {
        this.friendAlias = friendAlias;
        notifyPropertyChanged(BR.friendAlias);
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    public void setGrandPrice(String grandPrice) {
        this.grandPrice = grandPrice;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setHasBought(boolean hasBought) {
        this.hasBought = hasBought;
    }

    public void setImOnlineStatus(int imOnlineStatus) {
        this.imOnlineStatus = imOnlineStatus;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setOnlineEndTime(String onlineEndTime) {
        this.onlineEndTime = onlineEndTime;
    }

    public void setOnlineStartTime(String onlineStartTime) {
        this.onlineStartTime = onlineStartTime;
    }

    public void setOnlyVoice(boolean onlyVoice) {
        isOnlyVoice = onlyVoice;
    }

    public void setProfilePrice(String profilePrice) {
        this.profilePrice = profilePrice;
    }

    public void setSayHi(boolean sayHi) {
        isSayHi = sayHi;
        notifyPropertyChanged(BR.sayHi);
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoreList(List<UserEvaluation> scoreList) {
        this.scoreList = scoreList;
    }

    public void setSendFriendRequest(boolean sendFriendRequest) {
        this.sendFriendRequest = sendFriendRequest;
        notifyPropertyChanged(BR.sendFriendRequest);
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShowBottomMenu(boolean showBottomMenu) {
        isShowBottomMenu = showBottomMenu;
    }

    /**
     * Notifies BR.status. The is-checks and call-button helpers read the field on every call, so
     * they reflect the new code at once.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    public void setStranger(boolean stranger) {
        isStranger = stranger;
    }

    public void setUserLocalDate(String userLocalDate) {
        this.userLocalDate = userLocalDate;
    }

    public void setUserTagList(List<AnchorTag> userTagList) {
        this.userTagList = userTagList;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVisitorCount(String visitorCount) {
        this.visitorCount = visitorCount;
    }

    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }

    /**
     * Inherited Anchor and BasicUser values do not appear in this output.
     */
    @Override
    public String toString() {
        return "UserDetail{" +
                "userLocalDate='" + userLocalDate + '\'' +
                ", isBackground=" + isBackground +
                ", onlineStartTime='" + onlineStartTime + '\'' +
                ", onlineEndTime='" + onlineEndTime + '\'' +
                ", following=" + following +
                ", isFriend=" + isFriend +
                ", status=" + status +
                ", video='" + video + '\'' +
                ", connectionProbability='" + connectionProbability + '\'' +
                ", hasBought=" + hasBought +
                ", grandTotal='" + grandTotal + '\'' +
                ", profilePrice='" + profilePrice + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", isShowBottomMenu=" + isShowBottomMenu +
                ", score=" + score +
                ", grandPrice='" + grandPrice + '\'' +
                ", voicePrice='" + voicePrice + '\'' +
                ", isOnlyVoice=" + isOnlyVoice +
                ", albumList=" + albumList +
                ", giftList=" + giftList +
                ", shareLink='" + shareLink + '\'' +
                ", isFreeToTarget=" + isFreeToTarget +
                ", isFreeToMe=" + isFreeToMe +
                ", isSayHi=" + isSayHi +
                ", isAgentUser=" + isAgentUser +
                ", visitorCount='" + visitorCount + '\'' +
                ", isBlockToTarget=" + isBlockToTarget +
                ", isStranger=" + isStranger +
                ", followingCount='" + followingCount + '\'' +
                ", followedCount='" + followedCount + '\'' +
                ", userTagList=" + userTagList +
                ", scoreList=" + scoreList +
                ", friendAlias='" + friendAlias + '\'' +
                ", muted=" + muted +
                ", chatType=" + chatType +
                ", chatErrorInfo='" + chatErrorInfo + '\'' +
                '}';
    }
}
