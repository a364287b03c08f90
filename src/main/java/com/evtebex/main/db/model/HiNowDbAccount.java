/*
 * Room entity holding one account's profile, VIP, balance and social-count fields in a single
 * table row, and also a data-binding source for views that show them. Setters of @Bindable
 * properties call notifyPropertyChanged with the matching BR id so bound layouts redraw. The other
 * setters only store the value. A static binding adapter turns an avatar URL plus optional dp
 * sizes into a FrescoUtil image request for a SimpleDraweeView.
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
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

@Entity
public class HiNowDbAccount extends BaseObservable {

    @NonNull
    @PrimaryKey
    private long id;//表id

    /**
     * Several fields use an explicit column name, so raw queries must use names such as user_id
     * and county_name rather than the field names.
     */
    @ColumnInfo(name = "user_id")
    private String userId;

    /**
     * Serial and token are stored as plain text columns alongside the profile fields.
     */
    private String serial;

    private String token;

    private String avatar;

    private int gender;//性别 男：10

    /**
     * Age and birthday are stored as text exactly as given, and nothing here parses or checks
     * them.
     */
    private String age;//年龄

    private String username;//用户名

    private String birthday;//生日

    /**
     * Name, flag and code all use the county_ column prefix, so renaming the columns means
     * changing all three annotations and any queries that use them.
     */
    @ColumnInfo(name = "county_name")
    private String countryName;//国家

    private String biography;//个性签名

    private String video;//视频

    @ColumnInfo(name = "county_flag")
    private String countryFlag;//国旗

    @ColumnInfo(name = "county_code")
    private String countryCode;//国码

    /**
     * Bindable together with newVip and newVipLifetime, and each of the three setters notifies
     * only its own property.
     */
    @ColumnInfo(name = "new_vip_expiry_time")
    private long newVipExpiryTime;//vip有效时间

    /**
     * Lifetime, active flag and expiry time are separate columns, and nothing here keeps newVip,
     * newVipLifetime and newVipExpiryTime consistent with one another.
     */
    @ColumnInfo(name = "new_vip")
    private boolean newVip; //是否开通VIP

    @ColumnInfo(name = "new_vip_lifetime")
    private boolean newVipLifetime;//是否是永久vip

    /**
     * The diamond and point balances are held as strings, so any arithmetic on them needs parsing
     * by the caller.
     */
    private String diamond;//钻石

    @ColumnInfo(name = "unconvertible_point")
    private String unconvertiblePoint;//积分

    /**
     * The background flag and its start and end times have no binding notifications, and the times
     * are free-form strings.
     */
    @ColumnInfo(name = "is_background")
    private boolean isBackground;

    @ColumnInfo(name = "background_start_time")
    private String backgroundStartTime;

    @ColumnInfo(name = "background_end_time")
    private String backgroundEndTime;

    /**
     * The three social counts are strings, and each setter notifies its own BR id.
     */
    @ColumnInfo(name = "friend_count")
    private String friendCount;

    @ColumnInfo(name = "following_count")
    private String followingCount;

    @ColumnInfo(name = "followed_count")
    private String followedCount;

    @ColumnInfo(name = "share_link")
    private String shareLink;//分享地址

    /**
     * The hidden, reminder and frequency fields are plain stored values with no change
     * notification.
     */
    private boolean hidden;

    @ColumnInfo(name = "is_reminder")
    private boolean isReminder;

    @ColumnInfo(name = "reminder_frequency")
    private int reminderFrequency;

    /**
     * Stored as given by whoever sets it; setGender does not consult it.
     */
    @ColumnInfo(name = "gender_changeable")
    private boolean genderChangeable;//性别是否可以修改 true可以

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        // Getter and setter must stay paired with @Bindable or the UI is not refreshed.
        notifyPropertyChanged(BR.avatar);
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * 是否是男用户
     */
    public boolean isMale() {
        // Returns true only for 10, so the default 0 or any other value gives false.
        return gender == 10;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Username, biography, avatar, the VIP fields, the balances and the counts are the observable
     * properties, so a change to any other field shows only after a rebind.
     */
    @Bindable
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(BR.username);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Bindable
    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
        notifyPropertyChanged(BR.biography);
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Bindable
    public long getNewVipExpiryTime() {
        return newVipExpiryTime;
    }

    public void setNewVipExpiryTime(long newVipExpiryTime) {
        this.newVipExpiryTime = newVipExpiryTime;
        notifyPropertyChanged(BR.newVipExpiryTime);
    }

    @Bindable
    public boolean isNewVip() {
        return newVip;
    }

    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
        notifyPropertyChanged(BR.newVip);
    }

    @Bindable
    public boolean isNewVipLifetime() {
        return newVipLifetime;
    }

    public void setNewVipLifetime(boolean newVipLifetime) {
        this.newVipLifetime = newVipLifetime;
        notifyPropertyChanged(BR.newVipLifetime);
    }

    @Bindable
    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
        notifyPropertyChanged(BR.diamond);
    }

    @Bindable
    public String getUnconvertiblePoint() {
        return unconvertiblePoint;
    }

    public void setUnconvertiblePoint(String unconvertiblePoint) {
        this.unconvertiblePoint = unconvertiblePoint;
        notifyPropertyChanged(BR.unconvertiblePoint);
    }

    public boolean isBackground() {
        return isBackground;
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }

    public String getBackgroundStartTime() {
        return backgroundStartTime;
    }

    public void setBackgroundStartTime(String backgroundStartTime) {
        this.backgroundStartTime = backgroundStartTime;
    }

    public String getBackgroundEndTime() {
        return backgroundEndTime;
    }

    public void setBackgroundEndTime(String backgroundEndTime) {
        this.backgroundEndTime = backgroundEndTime;
    }

    @Bindable
    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
        notifyPropertyChanged(BR.friendCount);
    }

    @Bindable
    public String getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(String followingCount) {
        this.followingCount = followingCount;
        notifyPropertyChanged(BR.followingCount);
    }

    @Bindable
    public String getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(String followedCount) {
        this.followedCount = followedCount;
        notifyPropertyChanged(BR.followedCount);
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isReminder() {
        return isReminder;
    }

    public void setReminder(boolean reminder) {
        isReminder = reminder;
    }

    public int getReminderFrequency() {
        return reminderFrequency;
    }

    public void setReminderFrequency(int reminderFrequency) {
        this.reminderFrequency = reminderFrequency;
    }

    public boolean isGenderChangeable() {
        return genderChangeable;
    }

    public void setGenderChangeable(boolean genderChangeable) {
        this.genderChangeable = genderChangeable;
    }

    /**
     * With requireAll false, data binding calls this even when only some attributes are set and
     * passes 0 for each missing int, which the branches below treat as "use the default".
     */
    @BindingAdapter(value = {"accountAvatar", "ossWidth", "ossHeight", "resizeWidth", "resizeHeight"}, requireAll = false)
    public static void loadAccountAvatar(SimpleDraweeView sdv, String url, int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        // A null view, a view without a context or an empty url each return early and leave the
        // view as it was.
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
        // The default width is half the screen minus 1.5 dp. For a 1080 px screen where 1.5 dp
        // converts to 4 px, this gives round(1076 / 2.0) = 538.
        if (ossWidth == 0) {
            //按屏幕宽度/2
            targetWidth = Math.round((DeviceUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 1.5f)) / 2.0f);
        } else {
            targetWidth = DensityUtil.dp2px(context, ossWidth);
        }

        int targetHeight;
        // The default height is 1.1 times the width, so the 538 width above yields round(591.8) =
        // 592.
        if (ossHeight == 0) {
            //按原宽度的1.1倍
            targetHeight = Math.round(targetWidth * 1.1f);
        } else {
            targetHeight = DensityUtil.dp2px(context, ossHeight);
        }

        // The decode size follows the target size unless resize values are given, which lets
        // callers decode at a size different from the requested width and height.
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
        // Loading is handed to FrescoUtil with the computed sizes, and this method does no
        // decoding itself.
        FrescoUtil.loadImage(sdv, config);
    }

    @Override
    public String toString() {
        // Every field, including token, is concatenated, and null strings appear as the text null
        // inside the quotes.
        return "HiNowDbAccount{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", serial='" + serial + '\'' +
                ", token='" + token + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", age='" + age + '\'' +
                ", username='" + username + '\'' +
                ", birthday='" + birthday + '\'' +
                ", countryName='" + countryName + '\'' +
                ", biography='" + biography + '\'' +
                ", video='" + video + '\'' +
                ", countryFlag='" + countryFlag + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", newVipExpiryTime=" + newVipExpiryTime +
                ", newVip=" + newVip +
                ", newVipLifetime=" + newVipLifetime +
                ", diamond='" + diamond + '\'' +
                ", unconvertiblePoint='" + unconvertiblePoint + '\'' +
                ", isBackground=" + isBackground +
                ", backgroundStartTime='" + backgroundStartTime + '\'' +
                ", backgroundEndTime='" + backgroundEndTime + '\'' +
                ", followedCount='" + followedCount + '\'' +
                ", followingCount='" + followingCount + '\'' +
                ", friendCount='" + friendCount + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", hidden=" + hidden +
                ", isReminder=" + isReminder +
                ", reminderFrequency=" + reminderFrequency +
                ", genderChangeable=" + genderChangeable +
                '}';
    }
}
