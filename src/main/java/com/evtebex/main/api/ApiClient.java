/*
 * Builds one shared Retrofit service for the main server and keeps two persisted indices that pick
 * alternate URLs after connection failures. The service is created once, when the class is first
 * loaded, and all callers use the same ApiService instance through its static field. Each request
 * takes the interceptor, call factory, converters and RxJava adapter set up in that block.
 * updateApiUrlIndex and updateRandomUrlIndex work the same way on separate keys: they act only
 * while online, allow at most one switch per 30 seconds, and step their index through
 * ApiInterceptor.BASE_URLS or RANDOM_URLS, wrapping back to zero.
 */
package com.evtebex.main.api;

import com.evtebex.base.api.ApiClient2;
import com.evtebex.base.api.ApiConfig;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.backup.EventReporter;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.bean.AlbumList;
import com.evtebex.main.bean.NotifyAppStateResult;
import com.evtebex.main.bean.PictureCheckResult;
import com.evtebex.main.bean.UpdateInfo;
import com.evtebex.main.bean.aiya.AiyaEffectList;
import com.evtebex.main.bean.api.ServerResult;
import com.evtebex.main.bean.call.AcceptInvitationResult;
import com.evtebex.main.bean.call.AgoraMediaToken;
import com.evtebex.main.bean.call.FinishChatResult;
import com.evtebex.main.bean.call.FinishInvitationResult;
import com.evtebex.main.bean.checkin.CheckInInfo;
import com.evtebex.main.bean.checkin.CheckInResult;
import com.evtebex.main.bean.contacts.AddFriendResult;
import com.evtebex.main.bean.contacts.FansList;
import com.evtebex.main.bean.contacts.FollowStatus;
import com.evtebex.main.bean.contacts.FollowsList;
import com.evtebex.main.bean.contacts.FreeChatResult;
import com.evtebex.main.bean.contacts.FriendList;
import com.evtebex.main.bean.contacts.FriendRequestList;
import com.evtebex.main.bean.faq.FaqDetail;
import com.evtebex.main.bean.gift.GiftList;
import com.evtebex.main.bean.gift.SendGiftResult;
import com.evtebex.main.bean.guardian.BuyGuardianResult;
import com.evtebex.main.bean.guardian.GuardianInfo;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.mall.BuyCheckInCardResult;
import com.evtebex.main.bean.mall.BuyMessageResult;
import com.evtebex.main.bean.mall.CheckInSkuList;
import com.evtebex.main.bean.mall.MessageSkuList;
import com.evtebex.main.bean.match.BuyAddFriendPrivilegeResult;
import com.evtebex.main.bean.match.MatchFilterList;
import com.evtebex.main.bean.match.MatchHistoryList;
import com.evtebex.main.bean.match.MatchResult;
import com.evtebex.main.bean.message.MessageFilterResult;
import com.evtebex.main.bean.message.MessageReadStatusList;
import com.evtebex.main.bean.message.SendMessageResult;
import com.evtebex.main.bean.message.text.RecentMessageList;
import com.evtebex.main.bean.message.text.TranslateResult;
import com.evtebex.main.bean.message.text.UnreadMessageList;
import com.evtebex.main.bean.message.text.UnreadNumber;
import com.evtebex.main.bean.message.transmission.GiftReceivedResultList;
import com.evtebex.main.bean.money.BuyDiamondsResult;
import com.evtebex.main.bean.money.BuyDiamondsUrl;
import com.evtebex.main.bean.money.DiamondNoticeList;
import com.evtebex.main.bean.money.DiamondSkuList;
import com.evtebex.main.bean.money.ExchangePointsResult;
import com.evtebex.main.bean.money.PaymentChannelList;
import com.evtebex.main.bean.money.PointSkuList;
import com.evtebex.main.bean.money.UpdateNicknameResult;
import com.evtebex.main.bean.oss.OSS;
import com.evtebex.main.bean.phone.VerifyOtpResult;
import com.evtebex.main.bean.record.CallHistoryList;
import com.evtebex.main.bean.record.RecordsList;
import com.evtebex.main.bean.report.ReportItemList;
import com.evtebex.main.bean.sayhi.SayHiList;
import com.evtebex.main.bean.sayhi.SayHiResult;
import com.evtebex.main.bean.sayhi.SayHiToListResult;
import com.evtebex.main.bean.search.SearchRecommend;
import com.evtebex.main.bean.search.SearchResult;
import com.evtebex.main.bean.settings.BlockList;
import com.evtebex.main.bean.settings.ConnectAccountList;
import com.evtebex.main.bean.tab.AnchorTabTypeList;
import com.evtebex.main.bean.treasurebox.OpenTreasureBoxResult;
import com.evtebex.main.bean.treasurebox.TreasureBox;
import com.evtebex.main.bean.user.AccountBalance;
import com.evtebex.main.bean.user.AnchorList;
import com.evtebex.main.bean.user.QueryUserBriefResult;
import com.evtebex.main.bean.user.QueryUserDetailResult;
import com.evtebex.main.bean.video.VideoStatus;
import com.evtebex.main.bean.vip.BuyVipResult;
import com.evtebex.main.bean.vip.VipSkuList;
import com.evtebex.main.chat.room.RoomInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Holds no instance state; it only has the static service field, built in the static block, and
 * the two static index-rotation methods.
 */
public class ApiClient {
    /**
     * Assigned exactly once, in the static initializer, so it is non-null before any caller can
     * read it. All endpoint calls in the app go through this single instance and the configuration
     * below.
     */
    public static final ApiService apiService;

    static {
        // The ApiClient2 returned here builds the Retrofit service from the ApiConfig assembled
        // next. Nothing in this block keeps a reference to it after createService.
        ApiClient2 apiClient2 = ApiClient2.getInstance();

        ApiConfig apiConfig = new ApiConfig();
        apiConfig.setBaseUrl("https://service.example");
        // Write, read and connect timeouts all get the same value of 15000, so no phase of a
        // request has a longer limit than the others.
        apiConfig.setWriteTimeout(15000L);
        apiConfig.setReadTimeout(15000L);
        apiConfig.setConnectTimeout(15000L);
        // ApiInterceptor is added as a shared instance, so every request made through this service
        // passes through it.
        apiConfig.addInterceptor(ApiInterceptor.getInstance());
        // The call factory creates each HTTP call. Supplying ApiEventListener.FACTORY here means
        // requests are made through that factory rather than a default client call.
        apiConfig.setCallFactory(ApiEventListener.FACTORY);
        // OkHttp's ConnectionPool arguments are the maximum idle connections and their keep-alive
        // time. Up to 15 idle connections are kept, and each is closed after 5 minutes unused.
        apiConfig.setConnectionPool(new ConnectionPool(15, 5L, TimeUnit.MINUTES));
        // Added ahead of ApiConverterFactory. Retrofit uses the first factory that accepts a type,
        // so this order decides that plain String and primitive bodies go to the scalars
        // converter. Other types, such as ServerResult, fall through to the custom factory.
        apiConfig.addConverterFactory(ScalarsConverterFactory.create());
        apiConfig.addConverterFactory(ApiConverterFactory.create());
        // With this RxJava call adapter, every ApiService method returns an Observable rather
        // than a plain call.
        apiConfig.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // Turns the annotated ApiService interface into a working implementation. Each interface
        // method then yields an Observable that performs the request when subscribed.
        apiService = apiClient2.createService(apiConfig, ApiService.class);
    }

    /**
     * Advances the persisted "api_url_index" to the next entry of ApiInterceptor.BASE_URLS and
     * reports the URL being left. The action string only labels the log and error report. When
     * offline the method does nothing, so losing the device's own connection never rotates the
     * URL.
     */
    public static void updateApiUrlIndex(String action) {
        if (NetworkMonitor.getInstance().isOnline()) {
            // Elapsed time since the last switch, in milliseconds. On the first call the default
            // "0" makes the duration equal to the current time, so the throttle passes. If the
            // last switch was 20000 ms ago the call is logged and dropped; at 45000 ms it goes
            // ahead.
            long duration = System.currentTimeMillis() -
                    Long.parseLong(MemoryDataCache.getInstance().getString("last_update_api_url_index_time", "0"));

            // do not switch again within 30 seconds of the last switch
            if (duration < 30000L) {
                LogFacade.error("ApiClient", "frequently updateApiUrlIndex -> " + action);
                return;
            }
            // The new timestamp is stored as soon as the throttle passes, before the index
            // changes, so the next 30-second window counts from this switch. It is written with
            // String.valueOf of a long, so the parseLong above can read it back.
            MemoryDataCache.getInstance().put("last_update_api_url_index_time", String.valueOf(System.currentTimeMillis()));

            // Defaults to 0 when nothing is stored, meaning the first entry of BASE_URLS.
            int originValue = MmkvDataPref.getInstance().getInt("api_url_index", 0);
            // A stored index can be beyond the array, for example if BASE_URLS became shorter. The
            // bounds check then skips logging and reporting that URL instead of indexing past the
            // end.
            if (originValue < ApiInterceptor.BASE_URLS.length) {
                LogFacade.error("ApiClient", "cannot connect to " + ApiInterceptor.BASE_URLS[originValue]);
                // Error code "1008" tags base-URL failures; the random-URL method uses "1009". The
                // message names the failed URL followed by the caller's action.
                EventReporter.reportErrorLog("1008", "cannot connect to " + ApiInterceptor.BASE_URLS[originValue] + ", " + action);
            }
            ++originValue;
            // Wraps to the start of the list. With three URLs, stored index 2 becomes 3 and then
            // 0, and index 0 becomes 1. A stale index of 5 becomes 6, which also resets to 0.
            originValue = originValue < ApiInterceptor.BASE_URLS.length ? originValue : 0;
            LogFacade.error("ApiClient", "update api url to " + ApiInterceptor.BASE_URLS[originValue]);
            // The index is kept in MmkvDataPref, while the throttle timestamp is kept in
            // MemoryDataCache. The two values are in separate stores under separate keys.
            MmkvDataPref.getInstance().put("api_url_index", originValue);
        }
    }

    /**
     * Same rotation and 30-second throttle as updateApiUrlIndex, applied to "api_random_index" and
     * ApiInterceptor.RANDOM_URLS. Its timestamp key is separate, so a switch of one index does not
     * throttle a switch of the other.
     */
    public static void updateRandomUrlIndex(String action) {
        if (NetworkMonitor.getInstance().isOnline()) {
            long duration = System.currentTimeMillis() -
                    Long.parseLong(MemoryDataCache.getInstance().getString("last_update_random_url_index_time", "0"));

            // do not switch again within 30 seconds of the last switch
            if (duration < 30000L) {
                LogFacade.error("ApiClient", "frequently updateRandomUrlIndex -> " + action);
                return;
            }
            // Recorded before the index changes, so the throttle window starts from this switch
            // even though the log and report follow.
            MemoryDataCache.getInstance().put("last_update_random_url_index_time", String.valueOf(System.currentTimeMillis()));

            int originValue = MmkvDataPref.getInstance().getInt("api_random_index", 0);
            // Guards the array access, so a stored index that no longer fits RANDOM_URLS is not
            // used to log or report.
            if (originValue < ApiInterceptor.RANDOM_URLS.length) {
                LogFacade.error("ApiClient", "cannot connect to " + ApiInterceptor.RANDOM_URLS[originValue]);
                EventReporter.reportErrorLog("1009", "cannot connect to " + ApiInterceptor.RANDOM_URLS[originValue] + ", " + action);
            }
            ++originValue;
            // Wraps to the first entry once the incremented index reaches the length of
            // RANDOM_URLS.
            originValue = originValue < ApiInterceptor.RANDOM_URLS.length ? originValue : 0;
            LogFacade.error("ApiClient", "update random url to " + ApiInterceptor.RANDOM_URLS[originValue]);
            MmkvDataPref.getInstance().put("api_random_index", originValue);
        }
    }

    /**
     * Endpoints for the main server. Most are form-encoded POSTs annotated with POST, and
     * parameterless reads use GET. Paths without a leading slash resolve relative to the base
     * URL's path, while paths with one resolve from the host root. The header values "new:base",
     * "new:pay" and "new:match" tag the requests that use them.
     */
    public interface ApiService {
        /**
         * Sends OTP to phone number
         *
         * @param phoneNumber to receive OTP
         * @param type
         */
        @FormUrlEncoded
        @Headers("new:base")
        @POST("/sendOtp")
        Observable<ServerResult<Object>> sendOtp(
                @Field("phoneNumber") String phoneNumber,
                @Field("type") int type,
                @Field("channel") String channel);

        /**
         * Verifies OTP
         *
         * @param phoneNumber to receive OTP
         * @param otp received otp
         */
        @FormUrlEncoded
        @Headers("new:base")
        @POST("/getCustomTokenByValidateOtp")
        Observable<ServerResult<VerifyOtpResult>> verifyOtp(
                @Field("phoneNumber") String phoneNumber,
                @Field("otp") String otp);

        /**
         * Updates advertiser info, registration token, channel and referrer
         * @param advertiserExtensionInfo advertiser info
         * @param registrationToken registration push token
         * @param channel channel
         * @param referrer referrer
         * @return success
         */
        @FormUrlEncoded
        @POST("/updateAdvertiserInfo")
        Observable<ServerResult<Object>> updateDeviceInfo(
                @Field("advertiserExtinfo") String advertiserExtensionInfo,
                @Field("registrationToken") String registrationToken,
                @Field("channel") String channel,
                @Field("newReferrer") String referrer);

        /**
         * Logs in with the given id token.
         * @param idToken user token
         * @param registrationToken push registration token
         * @return personal information
         */
        @FormUrlEncoded
        @POST("user/login")
        Observable<ServerResult<LoginResult>> login(
                @Field("idToken") String idToken,
                @Field("registrationToken") String registrationToken);

        /**
         * Returns current user profile.
         *
         * @return personal information
         */
        @GET("user/current")
        Observable<ServerResult<LoginResult>> queryCurrentUser();

        /**
         * Register your personal data to the server.
         * @param idToken user token
         */
        @FormUrlEncoded
        @POST("user/register")
        Observable<ServerResult<LoginResult>> register(
                @Field("idToken") String idToken,
                @Field("avatar") String avatar,
                @Field("username") String username,
                @Field("gender") String gender,
                @Field("birthday") String birthday,
                @Field("channel") String channel,
                @Field("sharedUserSerial") String referrer);

        /**
         * Logout.
         */
        @GET("user/logout")
        Observable<ServerResult<Object>> logout(@Header("token") String token);

        /**
         * Query tab type list
         * @return tab type result
         */
        @FormUrlEncoded
        @POST("/chatIndexTypeList")
        Observable<ServerResult<AnchorTabTypeList>> getAnchorTabTypeList(@Field("type") int tab);

        /**
         * Queries the anchor list
         * @param tabFilter from AnchorTabTypeList to filter anchors
         */
        @FormUrlEncoded
        @POST("/get1V1List")
        Observable<ServerResult<AnchorList>> queryAnchorList(
                @Field("indexType") String tabFilter,
                @Field("langId") String langId,
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * Uploads picture to server
         * @param encrypt sent as isOssUpload
         * @param content sent as filePath
         */
        @FormUrlEncoded
        @POST("user/upload")
        Observable<ServerResult<PictureCheckResult>> checkPicture(
                @Field("target") int target,
                @Field("isOssUpload") boolean encrypt,
                @Field("filePath") String content);

        /**
         * The owner is chosen by userId. Pages are selected by the pageNumber and pageSize pair,
         * as in the other list queries here.
         */
        @FormUrlEncoded
        @POST("user/albumList")
        Observable<ServerResult<AlbumList>> queryAlbumList(
                @Field("userId") String userId,
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * Several album IDs are sent packed into one string field; the caller decides how that
         * string is formed.
         */
        @FormUrlEncoded
        @POST("user/deleteAlbum")
        Observable<ServerResult<Object>> deletePicture(@Field("albumIds") String idsStr);

        /**
         * The free-text keyword and a tag filter are sent together. The filter value is posted
         * under the field name "tagId".
         */
        @FormUrlEncoded
        @POST("/search")
        Observable<ServerResult<SearchResult>> searchUser(
                @Field("keyword") String key,
                @Field("tagId") String filterValue,
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * Takes no parameters, so it is a plain GET; its leading slash makes it resolve from the
         * host root.
         */
        @GET("/searchIndex")
        Observable<ServerResult<SearchRecommend>> querySearchRecommend();

        /**
         * Posts to the same path as queryFans. The int type field is the only thing telling the
         * server which list to return, so the caller must pass the value that matches the
         * FollowsList result.
         */
        @FormUrlEncoded
        @POST("user/followList")
        Observable<ServerResult<FollowsList>> queryFollows(
                @Field("type") int type,
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * Same request shape as queryFollows, but the response is parsed as FansList. Passing the
         * wrong type value would make the server return a list this result type was not chosen
         * for.
         */
        @FormUrlEncoded
        @POST("user/followList")
        Observable<ServerResult<FansList>> queryFans(
                @Field("type") int type,
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * No follow or unfollow flag is sent, only the target id. The state after the call is read
         * from the returned FollowStatus.
         */
        @FormUrlEncoded
        @POST("user/follow")
        Observable<ServerResult<FollowStatus>> updateFollowStatus(@Field("id") String userId);

        /**
         * Pages through the friend list with no other filter; the current user is not passed as a
         * field.
         */
        @FormUrlEncoded
        @POST("friend/list")
        Observable<ServerResult<FriendList>> queryFriendList(
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * A parameterless GET whose response is parsed into the OSS bean.
         */
        @GET("user/ossSts")
        Observable<ServerResult<OSS>> getOss();

        /**
         * Creates a new one-to-one chat room
         * @param userId receiver
         * @return room information
         */
        @FormUrlEncoded
        @POST("chat/create1V1Room")
        Observable<ServerResult<RoomInfo>> createChatRoom(
                @Field("calledUserId") String userId,
                @Field("chatType") int chatType);

        /**
         * Sends gift
         *
         * @param chatType scene
         * @param roomNumber room number
         * @param userId receiver
         * @param giftId selected gift
         * @param amount number to send
         */
        @FormUrlEncoded
        @POST("gift/buy")
        Observable<ServerResult<SendGiftResult>> sendGift(
                @Field("scene") String chatType,
                @Field("roomNumber") String roomNumber,
                @Field("toUserId") String userId,
                @Field("giftId") String giftId,
                @Field("amount") int amount);

        /**
         * The parameter named type is posted as "scene", the same field name sendGift uses for its
         * chatType argument.
         */
        @FormUrlEncoded
        @POST("gift/list")
        Observable<ServerResult<GiftList>> queryGiftList(@Field("scene") String type);

        /**
         * End one-to-one chat room
         *
         * @param chatType action
         * @param roomNumber room number
         */
        @FormUrlEncoded
        @POST("chat/finishChat")
        Observable<ServerResult<FinishChatResult>> finishChat(@Field("roomNumber") String roomNumber, @Field("action") String chatType);

        /**
         * Call someone in one-to-one chat room
         * @param userId receiver
         * @return empty result
         */
        @FormUrlEncoded
        @POST("user/chatRequest")
        Observable<ServerResult<Object>> sendInvitationOnline(@Field("targetUserId") String userId);

        /**
         * Receive someone's call in one-to-one chat room
         * @param roomNumber room number
         */
        @FormUrlEncoded
        @POST("chat/dialogOpen")
        Observable<ServerResult<Object>> recordReceiveInvitation(@Field("roomNumber") String roomNumber);

        /**
         * Enables free chat with the user
         * @param userId receiver
         */
        @FormUrlEncoded
        @POST("friend/free")
        Observable<ServerResult<FreeChatResult>> enableFreeChat(@Field("targetUserId") String userId);

        /**
         * Cancels free chat with the user
         * @param userId receiver
         */
        @FormUrlEncoded
        @POST("friend/unfree")
        Observable<ServerResult<FreeChatResult>> cancelFreeChat(@Field("targetUserId") String userId);

        /**
         * Purchases diamonds with Google Pay
         * @param type purchase type
         * @param purchaseData from google
         * @param signature from google
         */
        @FormUrlEncoded
        @Headers("new:pay")
        @POST("pay/diamondBuy")
        Observable<ServerResult<BuyDiamondsResult>> googleBuyDiamonds(
                @Field("type") int type,
                @Field("purchaseData") String purchaseData,
                @Field("signature") String signature);

        /**
         * Tagged new:pay like googleBuyDiamonds, but it sends only a SKU id. The response is
         * parsed as BuyDiamondsUrl, not BuyDiamondsResult.
         */
        @FormUrlEncoded
        @Headers("new:pay")
        @POST("pay/diamondBuy/cooperate")
        Observable<ServerResult<BuyDiamondsUrl>> thirdPartyBuyDiamonds(@Field("skuId") String skuId);

        /**
         * Query single user information
         * @param userId to query
         */
        @FormUrlEncoded
        @POST("user/profile")
        Observable<ServerResult<QueryUserDetailResult>> queryUserDetail(@Field("id") String userId);

        /**
         * Takes several user ids packed into one string and returns brief profiles, unlike
         * queryUserDetail which takes a single id.
         */
        @FormUrlEncoded
        @POST("user/profileBriefs")
        Observable<ServerResult<QueryUserBriefResult>> queryUserBrief(@Field("userIds") String userIds);

        /**
         * Both addFriend overloads post to friend/apply. This one sends no "type" field at all.
         */
        @FormUrlEncoded
        @POST("friend/apply")
        Observable<ServerResult<AddFriendResult>> addFriend(@Field("targetUserId") String userId);

        /**
         * Adds the "type" field to the same request. Retrofit leaves out a form field whose value
         * is null, so a null type gives the same body as the one-argument overload.
         */
        @FormUrlEncoded
        @POST("friend/apply")
        Observable<ServerResult<AddFriendResult>> addFriend(@Field("targetUserId") String userId, @Field("type") String type);

        /**
         * Sits under pay/ but, unlike googleBuyDiamonds, carries no new:pay header tag.
         */
        @FormUrlEncoded
        @POST("pay/enableChatBuy")
        Observable<ServerResult<BuyAddFriendPrivilegeResult>> buyAddFriendPrivilege(@Field("targetUserId") String userId);

        /**
         * The response body is read as Object, so callers only get success or failure through
         * ServerResult.
         */
        @FormUrlEncoded
        @POST("pay/profileBuy")
        Observable<ServerResult<Object>> buyAlbumPrivilege(@Field("targetUserId") String userId);

        /**
         * Sends the id under "friendUserId", while the neighbouring friend endpoints use
         * "targetUserId".
         */
        @FormUrlEncoded
        @POST("friend/delete")
        Observable<ServerResult<Object>> deleteFriend(@Field("friendUserId") String userId);

        /**
         * Takes only the target id. Undoing a block is a separate endpoint, removeBlockedUser.
         */
        @FormUrlEncoded
        @POST("friend/block")
        Observable<ServerResult<Object>> blockUser(@Field("targetUserId") String userId);

        /**
         * Paired with cancelMuteGoogleNotification; the two differ only in the path mute or
         * unmute.
         */
        @FormUrlEncoded
        @POST("friend/mute")
        Observable<ServerResult<Object>> muteGoogleNotification(@Field("targetUserId") String userId);

        /**
         * Reverses muteGoogleNotification for the same target id field.
         */
        @FormUrlEncoded
        @POST("friend/unmute")
        Observable<ServerResult<Object>> cancelMuteGoogleNotification(@Field("targetUserId") String userId);

        /**
         * The leading slash makes this resolve from the host root rather than under the base URL's
         * path.
         */
        @FormUrlEncoded
        @POST("/user/setStranger")
        Observable<ServerResult<Object>> relationshipResetToStranger(@Field("targetUserId") String userId);

        /**
         * The alias string is sent unchanged alongside the target id.
         */
        @FormUrlEncoded
        @POST("/friend/alias")
        Observable<ServerResult<Object>> updateAlias(
                @Field("targetUserId") String userId,
                @Field("alias") String alias);

        /**
         * Sends the text, its sender's id and the target language code as three separate form
         * fields.
         */
        @FormUrlEncoded
        @POST("/translate/text")
        Observable<ServerResult<TranslateResult>> translate(
                @Field("sourceUserId") String sourceUserId,
                @Field("content") String content,
                @Field("lang") String lang);

        /**
         * Sends a greeting to one user; sayHiToList below does the same for a server-chosen list
         * with no parameters.
         */
        @FormUrlEncoded
        @POST("/message/sayHi")
        Observable<ServerResult<SayHiResult>> sayHi(@Field("receiveUserId") String userId);

        /**
         * A GET with no fields; the list comes back in SayHiList.
         */
        @GET("/user/regSayHiList")
        Observable<ServerResult<SayHiList>> querySayHiList();

        /**
         * Needs no user ids from the client and returns its outcome in SayHiToListResult.
         */
        @GET("/user/regSayHiSend")
        Observable<ServerResult<SayHiToListResult>> sayHiToList();

        /**
         * One of three methods posting to /message/send, where the type field selects the message
         * kind. Audio sends its length under the field name "second".
         */
        @FormUrlEncoded
        @POST("/message/send")
        Observable<ServerResult<SendMessageResult>> sendAudioMessage(
                @Field("type") String type,
                @Field("receiveUserId") String userId,
                @Field("content") String content,
                @Field("second") int duration);

        /**
         * Unlike the audio variant, this sends its length under "duration" and also sends an
         * "imageRatio" double.
         */
        @FormUrlEncoded
        @POST("/message/send")
        Observable<ServerResult<SendMessageResult>> sendFileMessage(
                @Field("type") String type,
                @Field("receiveUserId") String userId,
                @Field("content") String content,
                @Field("imageRatio") double ratio,
                @Field("duration") int duration);

        /**
         * The smallest /message/send form, with only type, receiver and content.
         */
        @FormUrlEncoded
        @POST("/message/send")
        Observable<ServerResult<SendMessageResult>> sendTextMessage(
                @Field("type") String type,
                @Field("receiveUserId") String userId,
                @Field("content") String content);

        /**
         * A parameterless GET for unread messages across conversations.
         */
        @GET("/message/unreadList")
        Observable<ServerResult<UnreadMessageList>> queryUnreadMessageList();

        /**
         * Returns only the unread count; the messages themselves come from queryUnreadMessageList.
         */
        @GET("/message/unreadCount")
        Observable<ServerResult<UnreadNumber>> queryUnreadNumber();

        /**
         * Pages through one conversation, selected by the target user id.
         */
        @FormUrlEncoded
        @POST("/message/recentList")
        Observable<ServerResult<RecentMessageList>> queryRecentMessageList(
                @Field("targetUserId") String userId,
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * The customer-service counterpart of queryUnreadMessageList, limited to the ids packed
         * into targetUserIds.
         */
        @FormUrlEncoded
        @POST("/message/unreadListByContactUs")
        Observable<ServerResult<UnreadMessageList>> queryCustomerServiceUnreadList(
                @Field("targetUserIds") String userIds);

        /**
         * Same paging fields as queryRecentMessageList, sent to the customer-service path.
         */
        @FormUrlEncoded
        @POST("/message/recentListByContactUs")
        Observable<ServerResult<RecentMessageList>> queryCustomerServiceRecentMessageList(
                @Field("targetUserId") String userId,
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * The GET form of /message/read sends no ids. The two POST forms below limit the call to
         * listed users.
         */
        @GET("/message/read")
        Observable<ServerResult<Object>> setAllMessageRead();

        /**
         * Sends several ids packed into "targetUserIds".
         */
        @FormUrlEncoded
        @POST("/message/read")
        Observable<ServerResult<Object>> setMessageReadByUids(@Field("targetUserIds") String userIds);

        /**
         * Sends one id under the singular field "targetUserId".
         */
        @FormUrlEncoded
        @POST("/message/read")
        Observable<ServerResult<Object>> setMessageReadByUid(@Field("targetUserId") String userId);

        /**
         * The customer-service counterpart of setAllMessageRead, with no parameters.
         */
        @GET("/message/readByContactUs")
        Observable<ServerResult<Object>> setCustomerServiceMessageRead();

        /**
         * Recalls the 1V1 message
         *
         * @param messageId
         * @param receiveUserId
         */
        @FormUrlEncoded
        @POST("/message/recall")
        Observable<ServerResult<Object>> recallMessage(@Field("messageId") String messageId,
                                @Field("receiveUserId") String receiveUserId);

        /**
         * Reads the ephemeral messages
         *
         * @param messageId
         */
        @FormUrlEncoded
        @POST("/message/instantRead")
        Observable<ServerResult<Object>> readInstantMessage(@Field("messageId") String messageId);

        /**
         * Has the same fields as sendTextMessage but posts to the customer-service path.
         */
        @FormUrlEncoded
        @POST("/message/sendByContactUs")
        Observable<ServerResult<SendMessageResult>> sendCustomerServiceMessage(
                @Field("type") String type,
                @Field("receiveUserId") String userId,
                @Field("content") String content
        );

        /**
         * Has a leading slash, while queryMaskList does not, so the two effect lists can resolve
         * against different paths even though both return AiyaEffectList.
         */
        @GET("/chat/getEffectFilterList")
        Observable<ServerResult<AiyaEffectList>> queryFilterList();

        /**
         * Has no leading slash, so it resolves relative to the base URL's path.
         */
        @GET("chat/getEffectMaskList")
        Observable<ServerResult<AiyaEffectList>> queryMaskList();

        /**
         * Looks up guardian information for the given user id.
         */
        @FormUrlEncoded
        @POST("/user/guardianInfo")
        Observable<ServerResult<GuardianInfo>> queryGuardianInfo(@Field("userId") String userId);

        /**
         * Purchase guardian privilege
         *
         * @param userId target user
         */
        @FormUrlEncoded
        @POST("/pay/guardianBuy")
        Observable<ServerResult<BuyGuardianResult>> buyGuardian(@Field("targetUserId") String userId);

        /**
         * The type is an int, while the reason index and free-text reason are both sent as
         * strings.
         */
        @FormUrlEncoded
        @POST("/report")
        Observable<ServerResult<Object>> reportProfile(@Field("targetUserId") String userId,
                                 @Field("type") int type,
                                 @Field("index") String reasonIndex,
                                 @Field("content") String reason);

        /**
         * Pages through blocked users; entries are removed with removeBlockedUser.
         */
        @FormUrlEncoded
        @POST("friend/blockedList")
        Observable<ServerResult<BlockList>> queryBlockList(
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * Reverses blockUser for the same target id field.
         */
        @FormUrlEncoded
        @POST("friend/unblock")
        Observable<ServerResult<Object>> removeBlockedUser(
                @Field("targetUserId") String userId);

        /**
         * Queries the pending friend requests
         *
         * @param pageNumber
         * @param pageSize
         */
        @FormUrlEncoded
        @POST("/friend/requestList")
        Observable<ServerResult<FriendRequestList>> queryFriendRequestList(
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * Both the request id and the action are strings passed through unchanged; the accepted
         * action values are defined by the server.
         */
        @FormUrlEncoded
        @POST("/friend/requestAudit")
        Observable<ServerResult<Object>> handleFriendRequest(
                @Field("applyId") String applyId,
                @Field("action") String action);

        /**
         * Call history
         *
         * @param pageNumber
         * @param pageSize
         */
        @FormUrlEncoded
        @POST("chat/historyList")
        Observable<ServerResult<CallHistoryList>> queryCallHistoryList(
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * Modify background running time
         *
         * @param startTime
         * @param endTime
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<Object>> updateBackgroundRunningTime(
                @Field("backgroundStartTime") String startTime,
                @Field("backgroundEndTime") String endTime);

        /**
         * Like the other profileUpdate methods below, it posts one field to user/profileUpdate, so
         * each call carries a single profile attribute.
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<Object>> updateBackgroundRunning(
                @Field("isBackground") boolean backgroundState);

        /**
         * The int argument named backgroundNetwork is sent as "frequency", next to the boolean
         * "isReminder".
         */
        @FormUrlEncoded
        @POST("user/reminder")
        Observable<ServerResult<Object>> updateOnlineNotification(
                @Field("isReminder") boolean state,
                @Field("frequency") int backgroundNetwork);

        /**
         * Sends a single boolean "hidden" field to the shared profile-update path.
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<Object>> updateHiddenMode(
                @Field("hidden") boolean enable);


        /**
         * Sends gender as an int, while register sends gender as a String.
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<Object>> updateGender(
                @Field("gender") int gender);

        /**
         * The text is sent under the field name "biography".
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<Object>> updateBio(
                @Field("biography") String bio);

        /**
         * Sends the birthday as a string; its format is up to the caller.
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<Object>> updateBirthday(
                @Field("birthday") String birthday);

        /**
         * Sends one string field, "videoUrl", to the shared profile-update path.
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<Object>> updateVideoUrl(
                @Field("videoUrl") String videoURL);

        /**
         * The only profileUpdate method here whose response is typed, returning
         * UpdateNicknameResult rather than Object.
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<UpdateNicknameResult>> updateNickname(
                @Field("username") String nickname);

        /**
         * Sends one string field, "avatar", to the shared profile-update path.
         */
        @FormUrlEncoded
        @POST("user/profileUpdate")
        Observable<ServerResult<Object>> updateAvatar(
                @Field("avatar") String avatar);


        /**
         * Reports whether a 1V1 call crashed
         *
         * @param roomNumber value
         * @param value
         */
        @FormUrlEncoded
        @POST("chat/checkCrash")
        Observable<ServerResult<Object>> uploadCrashIn1V1Call(@Field("roomNumber") String roomNumber,
                                         @Field("isCrash") boolean value);

        /**
         * Reports an error log
         *
         * @param errorCode value
         * @param errorInfo value
         */
        @FormUrlEncoded
        @Headers("new:base")
        @POST("/client/addErrorLog")
        Observable<ServerResult<Object>> reportErrorLog(@Field("errorCode") String errorCode,
                                   @Field("errorInfo") String errorInfo);

        /**
         * Report the one-to-one chat information
         * @param userId value
         * @param roomNumber value
         * @param reasonIndex value
         */
        @FormUrlEncoded
        @POST("chat/report")
        Observable<ServerResult<Object>> reportChat(@Field("targetUserId") String userId,
                               @Field("roomNumber") String roomNumber,
                               @Field("index") String reasonIndex);

        /**
         * A parameterless GET from the host root whose response is parsed as UpdateInfo.
         */
        @GET("/updateInfo")
        Observable<ServerResult<UpdateInfo>> checkUpdate();

        /**
         * Queries the diamond purchase notices
         * @return diamond notification
         */
        @GET("/pay/diamondBuyNotice")
        Observable<ServerResult<DiamondNoticeList>> queryDiamondNoticeList();

        /**
         * Queries the diamond SKU list
         * @return diamond skuList
         */
        @GET("/pay/diamondSkuListByCountry")
        @Headers("new:pay")
        Observable<ServerResult<DiamondSkuList>> queryDiamondSkuList();

        /**
         * Tagged new:pay and sends three string fields: uuid, type and info.
         */
        @FormUrlEncoded
        @Headers("new:pay")
        @POST("pay/orderInfo")
        Observable<ServerResult<Object>> submitOderInfo(@Field("uuid") String uuid, @Field("type") String type, @Field("info") String info);

        /**
         * Point exchange list
         * @return points skuList
         */
        @GET("pay/pointSkuList")
        Observable<ServerResult<PointSkuList>> queryPointsSkuList();

        /**
         * Exchange the points
         * @return exchange result value
         */
        @FormUrlEncoded
        @POST("pay/pointBuy")
        Observable<ServerResult<ExchangePointsResult>> exchangePoints(@Field("skuId") String skuId);

        /**
         * Queries the account balance
         * @return account balance
         */
        @GET("/pay/queryBalance")
        Observable<ServerResult<AccountBalance>> queryAccountBalance();

        /**
         * Recharge, consumption record
         * @param pageNumber request page number
         * @param pageSize request page size
         * @return recharge records
         */
        @FormUrlEncoded
        @POST("pay/diamondLogList")
        Observable<ServerResult<RecordsList>> queryDiamondRecordsList(
                @Field("type") int type,
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * Exchange records
         * @param pageNumber request page number
         * @param pageSize request page size
         * @return records
         */
        @FormUrlEncoded
        @POST("pay/pointLogList")
        Observable<ServerResult<RecordsList>> queryPointRecordsList(
                @Field("pageNumber") int pageNumber,
                @Field("pageSize") int pageSize);

        /**
         * The path is vipInfo, but the response is parsed as a VipSkuList.
         */
        @GET("/pay/vipInfo")
        Observable<ServerResult<VipSkuList>> queryVipSkuList();

        /**
         * Buys VIP
         * @param skuId Sku ID
         */
        @FormUrlEncoded
        @POST("/pay/vipBuy")
        Observable<ServerResult<BuyVipResult>> buyVip(@Field("skuId") String skuId);

        /**
         * Renew VIP privilege
         * @param skuId Sku ID
         */
        @FormUrlEncoded
        @POST("/pay/vipRenew")
        Observable<ServerResult<BuyVipResult>> renewVip(@Field("skuId") String skuId);

        /**
         * Submits the PAN number
         * @param panNumber PAN number
         * @return success
         */
        @FormUrlEncoded
        @POST("/user/addPanNumber")
        Observable<ServerResult<Object>> fillInPAN(@Field("panNumber") String panNumber);

        /**
         * Marks a gift message as accepted
         * @param messageId gift message ID
         * @return success
         */
        @FormUrlEncoded
        @POST("message/giftAccepted")
        Observable<ServerResult<Object>> acceptGift(@Field("messageId") String messageId);

        /**
         * Returns current video status
         */
        @GET("user/video")
        Observable<ServerResult<VideoStatus>> queryVideoStatus();

        /**
         * Sends a single boolean, "front", that is true when the app is in the foreground; the
         * reply is NotifyAppStateResult.
         */
        @FormUrlEncoded
        @POST("user/notifyFront")
        Observable<ServerResult<NotifyAppStateResult>> notifyAppState(
                @Field("front") boolean appForeground);

        /**
         * Takes several message ids packed into one string and returns a per-gift result list.
         */
        @FormUrlEncoded
        @POST("/message/giftStatus")
        Observable<ServerResult<GiftReceivedResultList>> checkGiftReceived(
                @Field("messageIds") String messageIds);

        /**
         * Third party account binding
         * @param idToken Account information string
         * @return success
         */
        @FormUrlEncoded
        @POST("/user/addBind")
        Observable<ServerResult<Object>> addConnectAccount(@Field("idToken") String idToken);

        /**
         * Lists the bound third-party accounts that addConnectAccount adds.
         */
        @GET("/user/bindList")
        Observable<ServerResult<ConnectAccountList>> getConnectAccountList();

        /**
         * A GET with no parameters whose response is parsed as CheckInInfo.
         */
        @GET("user/signRanList")
        Observable<ServerResult<CheckInInfo>> queryCheckInInfo();

        /**
         * Returns the SKUs that buyCheckInCard and upgradeCheckInCard take by id.
         */
        @GET("/pay/checkinRatioSkuList")
        Observable<ServerResult<CheckInSkuList>> queryCheckInSkuList();

        /**
         * The trailing slash is part of the path, and Retrofit keeps it when resolving against the
         * base URL.
         */
        @GET("user/signIn/")
        Observable<ServerResult<CheckInResult>> checkIn();

        /**
         * Same field and result type as upgradeCheckInCard; only the path differs.
         */
        @FormUrlEncoded
        @POST("/pay/checkinRatioBuy")
        Observable<ServerResult<BuyCheckInCardResult>> buyCheckInCard(
                @Field("skuId") String skuId);

        /**
         * Posts the same skuId as buyCheckInCard to the upgrade path and returns the same
         * BuyCheckInCardResult.
         */
        @FormUrlEncoded
        @POST("/pay/checkinRatioUpgrade")
        Observable<ServerResult<BuyCheckInCardResult>> upgradeCheckInCard(
                @Field("skuId") String skuId);

        /**
         * Reads the treasure box state without changing it; openTreasureBox is the call that opens
         * it.
         */
        @GET("user/treasureBoxInfo")
        Observable<ServerResult<TreasureBox>> queryTreasureBox();

        /**
         * A parameterless GET that returns OpenTreasureBoxResult, even though it changes the box
         * state.
         */
        @GET("user/openedTreasureBox")
        Observable<ServerResult<OpenTreasureBoxResult>> openTreasureBox();

        /**
         * Identifies the call only by room number, as do finishInvitation and
         * queryAgoraMediaToken.
         */
        @FormUrlEncoded
        @POST("chat/acceptCall")
        Observable<ServerResult<AcceptInvitationResult>> acceptInvitation(@Field("roomNumber") String roomNumber);

        /**
         * Besides the room number, it sends an action string and a status code as a string; both
         * are passed through unchanged.
         */
        @FormUrlEncoded
        @POST("chat/finishCall")
        Observable<ServerResult<FinishInvitationResult>> finishInvitation(@Field("roomNumber") String roomNumber, @Field("action") String action, @Field("statusCode") String statusCode);

        /**
         * Fetches the Agora media token for a room, keyed by the same room number used by the
         * other call endpoints.
         */
        @FormUrlEncoded
        @POST("chat/getMediaToken")
        Observable<ServerResult<AgoraMediaToken>> queryAgoraMediaToken(@Field("roomNumber") String roomNumber);

        /**
         * The event data is sent as a JSON string inside a form field named "resultJson", not as a
         * JSON request body.
         */
        @FormUrlEncoded
        @POST("/chat/uploadChatEvent")
        Observable<ServerResult<Object>> uploadChatEvent(
                @Field("roomNumber") String roomNumber,
                @Field("resultJson") String resultJson);

        /**
         * Returns the SKUs that buyMessage takes by id.
         */
        @GET("/pay/messagePacketSkuList")
        Observable<ServerResult<MessageSkuList>> queryMessageSkuList();

        /**
         * Buys one message-packet SKU, identified by the skuId from queryMessageSkuList.
         */
        @FormUrlEncoded
        @POST("/pay/messagePacketBuy")
        Observable<ServerResult<BuyMessageResult>> buyMessage(@Field("skuId") String skuId);

        /**
         * Tagged new:match and sends the room number, content and receiver for filtering.
         */
        @FormUrlEncoded
        @POST("/message/filter")
        @Headers("new:match")
        Observable<ServerResult<MessageFilterResult>> messageFilter(@Field("roomNumber") String roomNumber, @Field("content") String content, @Field("receiveUserId") String userId);

        /**
         * Identifies the match only by matchId, while finishRandomChat also sends the type and the
         * matched user.
         */
        @FormUrlEncoded
        @POST("chat/leaveRandomMatch")
        @Headers("new:match")
        Observable<ServerResult<Object>> endRandomMatch(@Field("matchId") String matchId);

        /**
         * Tagged new:match, like startRandomMatch and endRandomMatch.
         */
        @FormUrlEncoded
        @Headers("new:match")
        @POST("chat/finishRandomMatch")
        Observable<ServerResult<Object>> finishRandomChat(@Field("typeId") String typeId, @Field("matchId") String matchId,
                                                   @Field("matchUserId") String matchUserId);

        /**
         * The score is an int, while several tag ids are packed into one string.
         */
        @FormUrlEncoded
        @POST("chat/evaluationCommit")
        Observable<ServerResult<Object>> submitEvaluation(@Field("roomNumber") String roomNumber, @Field("score") int score, @Field("tagIds") String tagIds);

        /**
         * Sends an email and the feedback text as two plain form fields.
         */
        @FormUrlEncoded
        @POST("/feedback")
        Observable<ServerResult<Object>> submitFeedback(@Field("email") String email, @Field("content") String content);

        /**
         * Tagged new:pay. Both the SKU and the price are sent as strings.
         */
        @FormUrlEncoded
        @POST("/pay/diamondCooperateListBySku")
        @Headers("new:pay")
        Observable<ServerResult<PaymentChannelList>> queryPaymentChannelList(@Field("sku") String sku, @Field("price") String price);

        /**
         * Looks up one FAQ entry by its string id.
         */
        @FormUrlEncoded
        @POST("/faqInfo")
        Observable<ServerResult<FaqDetail>> queryFaqDetail(@Field("faqId") String faqId);

        /**
         * The int named morePage is posted under the field "type".
         */
        @FormUrlEncoded
        @POST("/reportingList")
        Observable<ServerResult<ReportItemList>> queryReportItemList(@Field("type") int morePage);

        /**
         * Starts matching for one type id taken from queryRandomMatchFilterList.
         */
        @FormUrlEncoded
        @Headers("new:match")
        @POST("chat/startRandomMatch")
        Observable<ServerResult<MatchResult>> startRandomMatch(@Field("typeId") String typeId);

        /**
         * A new:match GET that lists the type ids startRandomMatch accepts.
         */
        @GET("chat/getRandomTypeList")
        @Headers("new:match")
        Observable<ServerResult<MatchFilterList>> queryRandomMatchFilterList();

        /**
         * Pages through past random matches. Unlike the other new match calls, it carries no
         * new:match tag.
         */
        @FormUrlEncoded
        @POST("chat/matchedUserList")
        Observable<ServerResult<MatchHistoryList>> queryRandomMatchHistory(@Field("pageNumber") int pageNumber, @Field("pageSize") int page_size);

        /**
         * Sends several message ids packed into one string and returns their read states as a
         * list.
         */
        @FormUrlEncoded
        @POST("/message/readStatus")
        Observable<ServerResult<MessageReadStatusList>> queryMessageReadStatus(@Field("messageIds") String messageIds);
    }
}
