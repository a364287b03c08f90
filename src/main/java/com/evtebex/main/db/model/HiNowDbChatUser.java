/*
 * Room entity for one row of the chat list, keyed by user_id. It holds a name and avatar, an
 * unread count, flags, and the latest message embedded as extra columns of the same row. compareTo
 * puts pinned rows first and then orders by newest last message, so sorting a list of these yields
 * that order. The class is also a data-binding source whose @Bindable setters notify bound views,
 * and a static adapter loads avatars through FrescoUtil.
 */
package com.evtebex.main.db.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

@Entity
public class HiNowDbChatUser extends BaseObservable implements Comparable {

    /**
     * user_id is the primary key, so at most one row exists per user id.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    private String userId;                  //用户ID

    private String avatar;                  //头像

    private String username;                //用户名

    /**
     * Embedded, so every column of HiNowDbMessage is stored inside this table rather than in a
     * separate one, and a null message leaves those columns null.
     */
    @Embedded
    private HiNowDbMessage lastMessage;     //最后一条消息

    @ColumnInfo(name = "unread_count")
    private int unreadCount;                //新消息数环提醒

    @ColumnInfo(name = "online_status")
    private boolean onlineStatus;           //在线状态

    /**
     * Still a stored column despite the deprecation, so removing the field changes the table
     * schema.
     */
    @Deprecated
    @ColumnInfo(name = "mark_as_unread")
    private boolean markAsUnread;           //标记未读

    @ColumnInfo(name = "sticky_on_top")
    private boolean stickyOnTop;            //是否顶置

    @Override
    public int compareTo(@NonNull Object o) {
        // Both rows must have a non-null lastMessage, because its created time is read directly.
        long result;
        if (o instanceof HiNowDbChatUser) {
            HiNowDbChatUser tmpChatUser = (HiNowDbChatUser) o;
            // Pinned rows sort before unpinned ones, and within the same group the larger created
            // time comes first. For example, pinned times 200 and 100 give a result of 100 > 0, so
            // the method returns -1 and the 200 row leads.
            if (isStickyOnTop()) {
                if (tmpChatUser.isStickyOnTop()) {
                    result = lastMessage.getCreatedTime() - tmpChatUser.lastMessage.getCreatedTime();
                    return result > 0 ? -1 : lastMessage.getCreatedTime() == tmpChatUser.lastMessage.getCreatedTime() ? 0 : 1;
                } else {
                    return -1;
                }
            } else {
                if (tmpChatUser.isStickyOnTop()) {
                    return 1;
                } else {
                    result = lastMessage.getCreatedTime() - tmpChatUser.lastMessage.getCreatedTime();
                    return result > 0 ? -1 : lastMessage.getCreatedTime() == tmpChatUser.lastMessage.getCreatedTime() ? 0 : 1;
                }
            }
        } else {
            // Any other type compares as equal, which leaves its position to the sort.
            return 0;
        }
    }

    /**
     * 转换为TextChatUser
     */
    public TextChatUser createTextChatUser() {
        TextChatUser chatUser = new TextChatUser();
        chatUser.setUserId(getUserId());//用户id
        chatUser.setUsername(getUsername());//用户名称
        chatUser.setAlias(getUsername());//用户昵称
        chatUser.setAvatar(getAvatar());//用户头像
        // Reads the chat user type from the last message, so lastMessage must be set before this
        // is called.
        chatUser.setChatUserType(getLastMessage().getChatUserType());//chatUserType类型
        return chatUser;
    }

    /**
     * 判断是否是通知消息
     *
     * @return true 是通知消息
     */
    public boolean isNotification() {
        // Compares the raw userId to a fixed string, so ids with spaces or padding do not match.
        return "0".equals(userId);
    }


    /**
     * 判断是否是客服
     *
     * @return true 客服
     */
    public boolean isCustomerService() {
        return "5086".equals(userId);
    }


    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(BR.avatar);
    }

    @Bindable
    public String getUsername() {
        // Null or empty becomes an empty string and anything else is trimmed, so "  Ann " shows as
        // "Ann" and "   " shows as empty.
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        return username.trim();
    }

    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(BR.username);
    }

    @Bindable
    public HiNowDbMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(HiNowDbMessage lastMessage) {
        this.lastMessage = lastMessage;
        notifyPropertyChanged(BR.lastMessage);
    }

    @Bindable
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        notifyPropertyChanged(BR.unreadCount);
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public boolean isMarkAsUnread() {
        return markAsUnread;
    }

    public void setMarkAsUnread(boolean markAsUnread) {
        this.markAsUnread = markAsUnread;
    }

    @Bindable
    public boolean isStickyOnTop() {
        return stickyOnTop;
    }

    public void setStickyOnTop(boolean stickyOnTop) {
        this.stickyOnTop = stickyOnTop;
        notifyPropertyChanged(BR.stickyOnTop);
    }

    /**
     * Uses the same sizing as the account avatar adapter. With ossWidth 40 and no resize values,
     * the width and decode width both equal dp2px(40), and the height defaults to 1.1 times that
     * width.
     */
    @BindingAdapter(value = {"chatUserAvatar", "ossWidth", "ossHeight", "resizeWidth", "resizeHeight"}, requireAll = false)
    public static void loadChatUserAvatar(SimpleDraweeView sdv, String url, int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        if (sdv == null) {
            return;
        }

        Context context = sdv.getContext();
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        //原图尺寸
        int targetWidth;
        if (ossWidth == 0) {
            //按屏幕宽度/2
            targetWidth = Math.round((DeviceUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 1.5f)) / 2.0f);
        } else {
            targetWidth = DensityUtil.dp2px(context, ossWidth);
        }

        int targetHeight;
        if (ossHeight == 0) {
            //按原宽度的1.1倍
            targetHeight = Math.round(targetWidth * 1.1f);
        } else {
            targetHeight = DensityUtil.dp2px(context, ossHeight);
        }

        int decodewidth = resizeWidth != 0 ? DensityUtil.dp2px(context, resizeWidth) : targetWidth;
        int decodeHeight = resizeHeight != 0 ? DensityUtil.dp2px(context, resizeHeight) : targetHeight;

        //加载图像
        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setUrl(url);
        config.setOssProcess(true);
        config.setWidth(targetWidth);
        config.setHeight(targetHeight);
        config.setResizeWidth(decodewidth);
        config.setResizeHeight(decodeHeight);
        FrescoUtil.loadImage(sdv, config);
    }

    @Override
    public String toString() {
        // Prints the raw username field, untrimmed, unlike getUsername.
        return "HiNowDbChatUser{" +
                "userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", username='" + username + '\'' +
                ", lastMessage=" + lastMessage +
                ", unreadCount=" + unreadCount +
                ", onlineStatus=" + onlineStatus +
                ", markAsUnread=" + markAsUnread +
                ", stickyOnTop=" + stickyOnTop +
                '}';
    }
}
