/*
 * Runs the screen for a one-to-one voice call in a single room, whose RoomInfo arrives in the
 * launching intent. onCreate creates the room through ChatRoomManager and wires ChatUIManager to
 * lazily inflated views. The first media token from ChatViewModel joins the Agora channel, and
 * later refresh tokens extend the paid time. When CallEvent 210 reports the remote user joining,
 * the activity unmutes them, starts the countdown and the proximity sensor, and opens the bottom
 * menu. EventBus handlers feed messages, mute and volume changes into the chat list, and a
 * FinishChatEvent, posted also by the countdown when it expires, ends the call and closes the
 * activity.
 */
package com.evtebex.main.ui.activity.call.voice;

import android.app.KeyguardManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.view.gift.GiftAnimMessage;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.ChatUIManager;
import com.evtebex.main.backup.EventReporter;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.bean.call.AgoraMediaToken;
import com.evtebex.main.bean.call.ChatNotification;
import com.evtebex.main.bean.call.ChatText;
import com.evtebex.main.bean.im.ChannelMessage;
import com.evtebex.main.bean.message.channel.GiftMessage;
import com.evtebex.main.bean.message.channel.TextMessage;
import com.evtebex.main.bean.message.text.TranslateResult;
import com.evtebex.main.bean.message.transmission.BecomeFriendMessage;
import com.evtebex.main.bean.message.transmission.RefreshTokenDataContent;
import com.evtebex.main.bean.message.transmission.RefreshTokenMessage;
import com.evtebex.main.bean.user.IMBasicUser;
import com.evtebex.main.chat.agora.AgoraRtcThread;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.chat.room.ChatRoomManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.databinding.ActivityVoiceChatBinding;
import com.evtebex.main.dialog.VoiceChangerDialog;
import com.evtebex.main.event.IMStatusEvent;
import com.evtebex.main.event.RefreshTokenEvent;
import com.evtebex.main.event.chat.ExchangePointsSuccessEvent;
import com.evtebex.main.event.chat.FinishChatEvent;
import com.evtebex.main.event.chat.MuteAudioEvent;
import com.evtebex.main.event.chat.VolumeEvent;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.TimeFormat;
import com.evtebex.main.message.IMMessageSender;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.call.base.BaseChatActivity;
import com.evtebex.main.ui.view.chat.voice.VoiceChatUserInfoView;
import com.evtebex.main.viewmodel.ChatViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tv.hinow.mobile.lite.R;

public class VoiceChatActivity extends BaseChatActivity {

    /**
     * Filled in onCreate from the base class's data binding; every view lookup and ViewStub
     * inflation below goes through it.
     */
    private ActivityVoiceChatBinding binding;
    /**
     * Owns the chat list, bottom menu, gift and SVGA queues; release() sets it to null, which is
     * why every use is null-checked.
     */
    private ChatUIManager chatPresenter;

    /**
     * Created in observeViewModel, which onCreate calls before anything can deliver tokens or
     * translations.
     */
    private ChatViewModel chatViewModel;

    /**
     * Taken from the "ROOM_INFO" intent extra and never null-checked, so the activity must be
     * started with it.
     */
    private RoomInfo roomInfo;
    /**
     * Total duration, in seconds, carried by the last token accepted from the server; a refresh is
     * applied only when its total is larger than this.
     */
    private int lastMostDuration = 0;

    private SensorManager sensorManager;

    private SensorEventListener proximityListener;

    /**
     * Set by onResume and onPause; the proximity listener ignores readings while this is false.
     */
    private boolean inForeground;

    /**
     * True from the remote join until a FinishChatEvent for this room; only then does an IM
     * disconnect end the call.
     */
    private boolean chatInProgress;
    /**
     * Makes the teardown in release() run once, even when release() is called several times.
     */
    private boolean released;
    /**
     * Keeps the low-time warning to one showing per drop to 30 seconds or less; it re-arms when a
     * refresh lifts the remaining time above 30.
     */
    private boolean expiryWarningShown;
    /**
     * Guards the remote-join handling against a repeated 210 event, and tells finishChat whether
     * the other side ever joined.
     */
    private boolean remoteJoined;

    private CountDownTimer tokenExpiredTimer;

    private VoiceChatUserInfoView userInfoView;

    /**
     * Proximity screen-off wake lock, created in initSensorManager and released in
     * releaseSensorManager.
     */
    private PowerManager.WakeLock wakeLock;

    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Never reset, so the report in the countdown's onTick fires at most once for the life of the
     * activity.
     */
    private boolean tokenRequested;

    /**
     * Counts countdown ticks, one a second, and is never reset when the countdown restarts after a
     * refresh, so it keeps the total call time across refreshes.
     */
    private int elapsedSeconds = 0;

    /**
     * Wall-clock time of the last joinChannel call; 0 means no join was attempted, which
     * receiveFinishChatEvent checks.
     */
    private long joinTimeMillis=0;

    /**
     * Set by the first non-refresh token; during a call its mostDuration is overwritten every tick
     * with the seconds left.
     */
    private AgoraMediaToken mediaToken;

    /**
     * Created on first use and then reused, so the listener is attached only once.
     */
    private VoiceChangerDialog voiceChangerDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every other method reads roomInfo, so it has to be set before the view model, listeners
        // and presenter are wired.
        roomInfo = (RoomInfo)getIntent().getSerializableExtra("ROOM_INFO");
        binding = (ActivityVoiceChatBinding) getViewDataBinding();

        observeViewModel();
        // The end button and onBackPressed both open the same confirmation dialog instead of
        // leaving directly.
        binding.endChatIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showChatEndDialog(roomInfo.getRoomNumber());
            }
        });
        initChatPresenter();

        // Until the remote user joins, the time area shows a wait-for-join message naming the
        // called user.
        if(null != chatPresenter){
            chatPresenter.updateChatTime2(getString(R.string.chat_wait_for_join, roomInfo.getCalledUser().getUsername()));
        }

        // create chat room
        ChatRoomManager.instance().create(AccountManager.getInstance().getUserId(), roomInfo);
    }

    /**
     * Builds the presenter with a callback that gives it its views by inflating stubs on request,
     * and handles bottom menu clicks and taps on chat lines.
     */
    private void initChatPresenter(){
        chatPresenter = new ChatUIManager();
        chatPresenter.init2(this,roomInfo.getRoomNumber(),roomInfo.getCalledUser(), new ChatUIManager.EmptyChatUICallback(){
            @Override
            public RecyclerView getChatRecyclerView() {
                return inflateChatList();
            }

            @Override
            public SVGAImageView getSvgaView() {
                return inflateSvgaView();
            }

            @Override
            public View getUserInfoView() {
                return inflateUserInfoView();
            }

            @Override
            public LinearLayout getGiftContainer() {
                return inflateGiftView();
            }

            @Override
            public RecyclerView getBottomMenuView() {
                return inflateBottomMenuView();
            }

            @Override
            public void onMenuClick(int menuId) {

                // Menu ids 30 and 31 form a toggle: each handler swaps its own item to the other
                // id and icon, so the next click takes the other branch.
                switch (menuId) {
                    case 10: // send text
                        // Reads mediaToken's config, so this assumes a token has already arrived
                        // through the observer.
                        showSendMessageDialog(roomInfo.getRoomNumber(), roomInfo.getCalledUser().getUserId(),mediaToken.getConfig().isNeedMessageFilter());
                        break;
                    case 40: // gift
                        showGiftDialog(roomInfo.getRoomNumber(),roomInfo.getRemoteUid());
                        break;
                    case 20: // voice changer
                        showVoiceChanger();
                        break;
                    case 30: // microphone off

                        if(null != getAgoraThread()){
                            getAgoraThread().muteLocalAudioStream(true);
                        }

                        // Logs call event 303 for turning the microphone off; case 31 logs 302 for
                        // turning it back on.
                        CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(),new CallEvent(System.currentTimeMillis(),303,"uid("+ AccountManager.getInstance().getUserId()+")"));

                        if(null != chatPresenter){

                            ChatNotification notification = new ChatNotification(AccountManager.getInstance().getAccount().getUsername(), getString(R.string.chat_turn_off_microphone));
                            // Type 30 lines carry a Gson-encoded ChatNotification as content, not
                            // plain text.
                            ChatText chatText2 = new ChatText(30, String.valueOf(System.currentTimeMillis()), GsonUtil.getInstance().getGson().toJson(notification),AccountManager.getInstance().toIMBasicUser());
                            chatPresenter.addChatText(chatText2);
                            chatPresenter.updateBottomMenuIcon(new int[]{menuId},31,R.drawable.ic_chat_microphone_off);
                        }
                        break;
                    case 31: // microphone on
                        if(null != getAgoraThread()){
                            getAgoraThread().muteLocalAudioStream(false);
                        }
                        CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(),new CallEvent(System.currentTimeMillis(),302,"uid("+ AccountManager.getInstance().getUserId()+")"));

                        if(null != chatPresenter){
                            ChatNotification notification = new ChatNotification(AccountManager.getInstance().getAccount().getUsername(),getString(R.string.chat_turn_on_microphone));
                            ChatText chatText2 = new ChatText(30, String.valueOf(System.currentTimeMillis()), GsonUtil.getInstance().getGson().toJson(notification),AccountManager.getInstance().toIMBasicUser());
                            chatPresenter.addChatText(chatText2);
                            chatPresenter.updateBottomMenuIcon(new int[]{menuId},30,R.drawable.ic_chat_microphone_on);
                        }
                        break;
                    case 80: // clear screen
                        // The layout is hidden only when the animation ends, and a restore button
                        // takes its place that shows it again on click.
                        Animation animation = AnimationUtils.loadAnimation(VoiceChatActivity.this, R.anim.clear_screen_anim);

                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if(null != binding.clearScreenLayout) {
                                    binding.clearScreenLayout.setVisibility(View.GONE);
                                    binding.restoreScreenIv.setVisibility(View.VISIBLE);

                                    binding.restoreScreenIv.setOnClickListener(v -> {
                                        binding.clearScreenLayout.setVisibility(View.VISIBLE);
                                        binding.restoreScreenIv.setVisibility(View.GONE);
                                    });
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        binding.clearScreenLayout.startAnimation(animation);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onChatTextClick(ChatText clickedChatText) {
                // Only type 10 lines, the received text messages, respond to taps. A translation
                // already held toggles between shown and hidden; without one, a request is sent
                // unless a translation is showing.
                if (clickedChatText.getType() == 10){
                    if(!TextUtils.isEmpty(clickedChatText.getTranslation())){
                        if(clickedChatText.isShowTranslation()){
                            if (null != chatPresenter) {
                                chatPresenter.hideTranslation(clickedChatText.getId());
                            }
                        } else {
                            if (null != chatPresenter) {
                                chatPresenter.showTranslation(clickedChatText.getId(),clickedChatText.getTranslation());
                            }
                        }
                    }else if (!clickedChatText.isShowTranslation()){
                        // The result comes back asynchronously through getTranslateResult, whose
                        // observer shows it on the line with this message id.
                        chatViewModel.translate(VoiceChatActivity.this,roomInfo.getRemoteUid(), clickedChatText.getId(), clickedChatText.getContent(), DeviceUtil.getSystemLanguage());
                    }
                }
            }
        });
    }

    /**
     * Wires the two LiveData streams: media tokens, which drive channel joins and time extensions,
     * and translation results.
     */
    private void observeViewModel(){
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        chatViewModel.getMediaToken().observe(this, new Observer<AgoraMediaToken>() {
            @Override
            public void onChanged(AgoraMediaToken token) {
                // A refresh token only extends the time of the current call and never rejoins the
                // channel; it relies on a non-refresh token having set mediaToken first.
                if(token.isRefresh()){
                    if(token.getMostDuration() > lastMostDuration) {
                        CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), 219);

                        logInfo("newTime("+token.getMostDuration()+") oldTime("+lastMostDuration+") restTime("+mediaToken.getMostDuration()+")");
                        // The extra time granted is the difference between the new and previous
                        // totals, added to the seconds still left. For example, with a previous
                        // total of 600, 120 seconds left and a new total of 900, the result is 900
                        // - 600 + 120 = 420.
                        int temptNewMostDuration = token.getMostDuration() -lastMostDuration + mediaToken.getMostDuration();
                        logInfo("newMostDuration("+temptNewMostDuration+")");

                        mediaToken.setToken(token.getToken());
                        mediaToken.setMostDuration(temptNewMostDuration);
                        lastMostDuration = token.getMostDuration();

                        // Restarts the countdown from the new remaining time; startTokenCountdown
                        // cancels the running timer first.
                        startTokenCountdown();

                        // Only the call creator tells the remote user through an instant message;
                        // on the other side, receiveRefreshTokenEvent then loads a refresh token
                        // for that user.
                        if(roomInfo.isCreatedByMySelf()) {
                            RefreshTokenDataContent content = new RefreshTokenDataContent(new RefreshTokenDataContent.Content(30, new RefreshTokenMessage()));
                            IMMessageSender.sendInstantMessage(roomInfo.getRemoteUid(), content);
                        }
                    }
                }else {
                    // A non-refresh token replaces the current one and resets the baseline for
                    // later refreshes; CallEvent 216 also lands here, so the channel is joined
                    // again with the new token.
                    mediaToken = token;
                    lastMostDuration = mediaToken.getMostDuration();
                    AgoraRtcThread agoraRtcThread = getAgoraThread();
                    if(null != agoraRtcThread){
                        joinTimeMillis = System.currentTimeMillis();
                        agoraRtcThread.joinChannel(roomInfo.getRoomNumber(),token.getToken());
                    }
                }
            }
        });

        chatViewModel.getTranslateResult().observe(this, new Observer<TranslateResult>() {
            @Override
            public void onChanged(TranslateResult translateResult) {
                if(null != chatPresenter){
                    chatPresenter.showTranslation(translateResult.getMessageId(), translateResult.getTranslation());
                }
            }
        });
    }

    /**
     * Sets up a proximity sensor, a proximity wake lock and a keyguard lock, and stops quietly
     * without registering a listener if the sensor, API level 21 or any system service is missing.
     */
    private void initSensorManager() {

        logInfo("initSensorManager");

        //1. init SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }

        //2. obtain the Proximity Sensor
        Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        //3. check that the sdk is at least 21
        if (proximitySensor == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, tag());
        final KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            return;
        }
        keyguardLock = keyguardManager.newKeyguardLock("unLock");

        //4. set listener
        proximityListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Readings are ignored while the activity is in the background or not available.
                if (!inForeground || !isAvailable()) {
                    return;
                }
                if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

                    // A reading of 0.0 is treated as near. It turns the speakerphone on, disables
                    // the keyguard and acquires the proximity wake lock; any other reading
                    // reverses all three.
                    if (event.values[0] == 0.0) {
                        if (null != getAgoraThread()) {
                            getAgoraThread().enableSpeakerPhone(true);
                        }

                        if (keyguardLock != null) {
                            keyguardLock.disableKeyguard();
                        }
                        //Make the screen off
                        if (wakeLock != null) {
                            // Without reference counting, the single release in the far branch
                            // undoes any number of earlier acquires made by repeated near
                            // readings.
                            wakeLock.setReferenceCounted(false);
                            // The timeout of 60 * 60 * 1000 = 3,600,000 ms, one hour, releases the
                            // lock by itself if no far reading ever comes.
                            wakeLock.acquire(60 * 60 * 1000L);
                        }
                    } else {
                        if (null != getAgoraThread()) {
                            getAgoraThread().enableSpeakerPhone(false);
                        }

                        if (wakeLock != null) {
                            wakeLock.setReferenceCounted(false);
                            wakeLock.release();
                        }

                        if (keyguardLock != null) {
                            keyguardLock.reenableKeyguard();
                        }
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        //5. register sensorEventListener
        sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Undoes initSensorManager. The null sensorManager check makes a second call, or a call before
     * any remote join, do nothing.
     */
    private void releaseSensorManager(){
        if(null == sensorManager){
            return;
        }
        logInfo("releaseSensorManager");
        if(null != wakeLock){
            // Releasing a wake lock that is not held throws, so the lock is released only while it
            // is held.
            if(wakeLock.isHeld()){
                wakeLock.release();
            }
            wakeLock = null;
        }
        if(null != keyguardLock){
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        sensorManager.unregisterListener(proximityListener);
        proximityListener = null;

        sensorManager = null;
    }

    /**
     * The selected voice changer's type is applied to the local audio through the room's Agora
     * thread, if that thread exists.
     */
    private void showVoiceChanger(){
        if(null == voiceChangerDialog){
            voiceChangerDialog = new VoiceChangerDialog(this);
            voiceChangerDialog.setOnItemClickListener((voiceChanger, position) -> {
                if(null != getAgoraThread()){
                    getAgoraThread().setLocalVoiceChanger(voiceChanger.getType());
                }
            });
        }
        voiceChangerDialog.show();
    }

    @Override
    public void onBackPressed() {
        showChatEndDialog(roomInfo.getRoomNumber());
    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }

    /**
     * Teardown is guarded by released, so it runs once; super.release() runs on every call.
     */
    @Override
    public void release() {
        super.release();
        
        if(!released){
            released = true;

            cancelTokenExpiredTimer();

            if(null != chatPresenter){
                chatPresenter.release();
                chatPresenter = null;
            }

            releaseSensorManager();

            //dismiss voice changer dialog
            if (null != voiceChangerDialog && voiceChangerDialog.isShowing()) {
                voiceChangerDialog.dismiss();
                voiceChangerDialog = null;
            }
        }
    }

    /**
     * Starts a one-second countdown over the token's remaining seconds. The creator sees time left
     * and a low-time warning; the other side sees elapsed time. When the countdown ends, the call
     * is closed.
     */
    private void startTokenCountdown(){
        cancelTokenExpiredTimer();

        // A remaining time of zero or less starts no timer, though any running one has already
        // been cancelled above.
        if(mediaToken.getMostDuration() > 0){
            logInfo("startTokenExpiredCD(" + mediaToken.getMostDuration() + "s)");

            // The side that did not create the call gets 2 extra seconds. For example, 60 seconds
            // left gives 60000 ms for the creator and 62000 ms for the other side, in 1000 ms
            // ticks.
            tokenExpiredTimer = new CountDownTimer((mediaToken.getMostDuration() + (roomInfo.isCreatedByMySelf()?0:2)) * 1000, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Integer division drops the fraction, so 59700 ms left reads as 59 seconds.
                    int remainingSeconds = (int)(millisUntilFinished/1000);
                    mediaToken.setMostDuration(remainingSeconds);

                    elapsedSeconds = elapsedSeconds + 1;

                    // Only on the creator's side, once more than 5 ticks have passed, and then
                    // never again because tokenRequested stays true.
                    if(elapsedSeconds > 5 && roomInfo.isCreatedByMySelf() && !tokenRequested){
                        tokenRequested = true;
                        EventReporter.reportCrashIn1V1Call(roomInfo.getRoomNumber(),false);
                    }

                    if(roomInfo.isCreatedByMySelf()){
                        if(null != chatPresenter){
                            chatPresenter.updateChatTime2(TimeFormat.toHourMinSecond(remainingSeconds));
                        }

                        // The warning shows once as the time falls to 30 seconds or less; after a
                        // refresh lifts it above 30, a later drop can show it again.
                        if(remainingSeconds <= 30){
                            if(!expiryWarningShown) {
                                expiryWarningShown = true;
                                showLowTimeWarning();
                            }
                        } else {
                            expiryWarningShown = false;
                        }
                    } else {
                        if(null != chatPresenter) {
                            chatPresenter.updateChatTime2(TimeFormat.toHourMinSecond(elapsedSeconds));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    logInfo("TokenRestValidTimeCD -> onFinish");

                    // Running out of time is reported to the user as insufficient points, and
                    // logged as call event 306 before the room is destroyed.
                    ContextToast.getInstance().showToastRes(R.string.chat_insufficient_points);

                    CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), 306);

                    ChatRoomManager.instance().destroyRoom(roomInfo.getRoomNumber());

                    // Posts a FinishChatEvent for this room, the type receiveFinishChatEvent
                    // handles; the action is "active" on the creator's side and "passive" on the
                    // other side.
                    EventBus.getDefault().post(new FinishChatEvent(roomInfo.getRoomNumber(), roomInfo.isCreatedByMySelf() ? "active" : "passive"));
                }
            };
            tokenExpiredTimer.start();
        }
    }

    /**
     * Safe to call with no timer running; startTokenCountdown and release() both rely on this.
     */
    private void cancelTokenExpiredTimer(){
        if(null != tokenExpiredTimer){
            logInfo("cancelTokenExpiredCD");

            tokenExpiredTimer.cancel();
            tokenExpiredTimer = null;
        }
    }

    /**
     * get the agora rtc thread of the room
     */
    private AgoraRtcThread getAgoraThread(){
        // Can return null, for example before the room exists, so every caller checks the result.
        return ChatRoomManager.instance().getAgoraThread(roomInfo.getRoomNumber());
    }

    /**
     * bottom menu view
     */
    private RecyclerView inflateBottomMenuView(){

        // A data-binding ViewStub can be inflated only once; after that getViewStub() returns
        // null, so a second call logs an error and returns null.
        if (binding.voiceBottomMenuViewStub.getViewStub() == null) {
            logError("mBinding.voiceBottomMenuViewstub.getViewStub() == null");
            return null;
        }
        return (RecyclerView) binding.voiceBottomMenuViewStub.getViewStub().inflate();
    }

    /**
     * chat list
     */
    private RecyclerView inflateChatList(){

        if (binding.chatTextRvViewStub.getViewStub() == null) {
            logError("mBinding.chatTextRvViewstub.getViewStub() == null");
            return null;
        }
        return (RecyclerView) binding.chatTextRvViewStub.getViewStub().inflate();
    }

    /**
     * gift list
     */
    private LinearLayout inflateGiftView(){

        if (binding.giftViewStub.getViewStub() == null) {
            logError("mBinding.giftViewstub.getViewStub() == null");
            return null;
        }
        return (LinearLayout) binding.giftViewStub.getViewStub().inflate();
    }

    /**
     * svga view
     */
    private SVGAImageView inflateSvgaView(){

        if (binding.svgaViewStub.getViewStub() == null) {
            logError("mBinding.svgaViewstub.getViewStub() == null");
            return null;
        }
        return (SVGAImageView) binding.svgaViewStub.getViewStub().inflate();
    }

    /**
     * user info view
     */
    private VoiceChatUserInfoView inflateUserInfoView(){

        if (binding.voiceUserInfoViewStub.getViewStub() == null) {
            logError("mBinding.voiceUserInfoViewViewstub.getViewStub() == null");
            return null;
        }
        // The inflated user info view is kept in a field so that receiveBecomeFriendMessage can
        // update it.
        if(null == userInfoView){
            userInfoView = (VoiceChatUserInfoView) binding.voiceUserInfoViewStub.getViewStub().inflate();
        }
        return userInfoView;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_voice_chat;
    }

    @NonNull
    @Override
    public String tag() {
        return "VoiceChatActivity";
    }

    /**
     * Handles call events for this room only; events with an empty room number are dropped
     * silently, and those for another room are logged as errors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCallEvent(CallEvent event) {
        if(!TextUtils.isEmpty(event.getRoomNumber())){
            if (event.getRoomNumber().equals(roomInfo.getRoomNumber())) {
                switch (event.getEvent()) {
                    case 210: // remote user joined

                        // A repeated 210 event must not restart the timer or register the sensor
                        // listener again.
                        if(remoteJoined){
                            break;
                        }

                        chatInProgress = true;
                        remoteJoined = true;

                        //1. open remote user's audio
                        AgoraRtcThread agoraRtcThread = getAgoraThread();
                        if(null != agoraRtcThread){
                            // The remote uid is parsed as an int for the Agora call, so it must be
                            // a decimal number, or parseInt throws.
                            agoraRtcThread.muteRemoteAudioStream(Integer.parseInt(roomInfo.getRemoteUid()),false);
                            //2. enable volume indication
                            agoraRtcThread.enableAudioVolumeIndication(true,300);
                        }

                        //3. start Token CountDown
                        if(roomInfo.isCreatedByMySelf()){
                            if(roomInfo.getCalledUser().isFreeToMe()){
                                if(null != chatPresenter) {
                                    chatPresenter.updateChatTime2("Free Chat");
                                }
                            } else {
                                startTokenCountdown();
                            }
                        } else {
                            if(!roomInfo.getCalledUser().isFreeToTarget()){
                                startTokenCountdown();
                            }
                        }

                        // The proximity sensor is set up only here, so it starts only once the
                        // remote user has joined.
                        initSensorManager();

                        if(null != chatPresenter){
                            chatPresenter.showBottomMenu();
                            ChatNotification notification = new ChatNotification(roomInfo.getCalledUser().getUsername(),getString(R.string.chat_enter_the_room));
                            ChatText chatText2 = new ChatText(30, String.valueOf(System.currentTimeMillis()), GsonUtil.getInstance().getGson().toJson(notification),roomInfo.getCalledUser().getIMBasicUser());
                            chatPresenter.addChatText(chatText2);
                        }

                        // Avatars are loaded for both users only when they are not yet friends.
                        if(!roomInfo.getCalledUser().isFriend()){
                            loadChatBitmap(AccountManager.getInstance().getAccount().getAvatar());
                            loadChatBitmap(roomInfo.getCalledUser().getAvatar());
                        }
                        break;
                    case 216: // reload media token
                        // Loads a non-refresh token, which the media token observer uses to join
                        // the channel again.
                        chatViewModel.loadMediaToken(roomInfo.getRoomNumber(),false);

                        break;
                    default:

                        break;
                }
            } else {
                logError("receiveCallEvent -> invalid roomNumber("+event.getRoomNumber()+"),should be("+roomInfo.getRoomNumber()+")");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshTokenEvent(RefreshTokenEvent event){

        // Only the side that did not create the call reacts; the creator starts refreshes itself
        // through receiveExchangePointsSuccessEvent.
        if(!roomInfo.isCreatedByMySelf()) {
            logInfo("receive RefreshTokenEvent");
            CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), 219);
            chatViewModel.loadMediaToken(roomInfo.getRoomNumber(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChannelMessage(ChannelMessage chatMessage) {
        // Handles only messages for this room's channel, whose content is JSON with a "type" of
        // "text" or "gift"; other types are ignored, and a JSONException is only logged.
        if(chatMessage.getChannelName().equals(roomInfo.getRoomNumber())){
            try {
                JSONObject jsonObject = new JSONObject(chatMessage.getContent());
                if (jsonObject.has("type")) {
                    String messageType = jsonObject.getString("type");
                    switch (messageType) {
                        case "text":
                            TextMessage textMessage = GsonUtil.getInstance().getGson().fromJson(chatMessage.getContent(), TextMessage.class);
                            if (null != textMessage && null != chatPresenter) {
                                IMBasicUser sendUser = textMessage.getUser();
                                if(null == sendUser){
                                    return;
                                }

                                // A message from the remote user takes the VIP and star flags held
                                // in roomInfo for the called user, instead of the flags sent in
                                // the message.
                                if (sendUser.getUserId().equals(roomInfo.getRemoteUid())) {
                                    sendUser.setVip(roomInfo.getCalledUser().isNewVip());
                                    sendUser.setStar(roomInfo.getCalledUser().isStar());
                                }

                                // Type 10 marks a received text line, the only kind
                                // onChatTextClick offers to translate.
                                ChatText chatText = new ChatText(10, String.valueOf(System.currentTimeMillis()), textMessage.getContent(), sendUser);
                                chatPresenter.addChatText(chatText);
                            }
                            break;
                        case "gift":

                            GiftMessage giftMessage = GsonUtil.getInstance().getGson().fromJson(chatMessage.getContent(), GiftMessage.class);
                            if (null != giftMessage && null != chatPresenter) {

                                IMBasicUser fromUser = giftMessage.getFromUser();
                                if(null == fromUser){
                                    return;
                                }
                                if (fromUser.getUserId().equals(roomInfo.getRemoteUid())) {
                                    fromUser.setVip(roomInfo.getCalledUser().isNewVip());
                                    fromUser.setStar(roomInfo.getCalledUser().isStar());
                                }

                                ChatNotification notification = new ChatNotification(giftMessage.getFromUser().getUsername(),getString(R.string.chat_send_you_a_gift,giftMessage.getGiftName()));
                                ChatText chatText = new ChatText(30, String.valueOf(System.currentTimeMillis()), GsonUtil.getInstance().getGson().toJson(notification),giftMessage.getFromUser());

                                // The animation level is 3 when the called user is a new VIP and 1
                                // otherwise, whichever user sent the gift.
                                GiftAnimMessage giftAnimMessage = new GiftAnimMessage(fromUser.getUserId(),fromUser.getUsername(), roomInfo.getCalledUser().isNewVip() ? 3 : 1, giftMessage.getGiftId(), giftMessage.getGiftName(),
                                        giftMessage.getPicUrl(), giftMessage.getGiftAmount());

                                chatPresenter.addChatText(chatText);
                                chatPresenter.enqueueGiftAnim(giftAnimMessage);

                                //play the gift svga
                                if(!TextUtils.isEmpty(giftMessage.getSvgaUrl())){
                                    loadGiftSvga(giftMessage.getSvgaUrl(), svgaVideoEntity -> {
                                        if(null != chatPresenter){
                                            chatPresenter.enqueueSvga(svgaVideoEntity);
                                        }
                                    });
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                logError("receiveChannelMessage -> "+e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFinishChatEvent(FinishChatEvent event){

        // Ends the call only for this room's events, whether posted by the countdown or from
        // elsewhere.
        if(roomInfo.getRoomNumber().equals(event.getRoomNumber())) {

            chatInProgress = false;

            // "passive" means the other side ended the call, so its name is shown in a toast.
            if("passive".equals(event.getAction())){

                toast(getString(R.string.chat_remote_end_chat,roomInfo.getCalledUser().getUsername()));
            }

            logInfo("totalChatTime("+elapsedSeconds+"s)");


            // A join was attempted, more than 10 * 1000 = 10000 ms have passed since, and the room
            // does not have state 5. If the Agora thread also reports ready, event 212 is logged
            // with the network status as reason, along with error report "1003".
            if(!ChatRoomManager.instance().containsRoomState(roomInfo.getRoomNumber(), 5) && joinTimeMillis!=0 && System.currentTimeMillis()-joinTimeMillis>10*1000){
                if(null!= getAgoraThread()) {
                    boolean isJoined = getAgoraThread().isThreadReady();
                    if (isJoined) {
                        CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), new CallEvent(System.currentTimeMillis(), 212, NetworkMonitor.getInstance().isOnline() ? "Cannot join agora" : "Network is unavailable"));
                        EventReporter.reportErrorLog("1003", "roomNumber(" + roomInfo.getRoomNumber() + ")");
                    }
                }
            }
            
            // The view model is told whether the remote user ever joined before the activity
            // closes.
            chatViewModel.finishChat(roomInfo.getCalledUser(),roomInfo.getRoomNumber(),event.getAction(),remoteJoined);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMutedAudioEvent(MuteAudioEvent muteAudioEvent) {
        // Only mute changes from the remote user in this room produce a chat line and the mic-off
        // indicator.
        if(muteAudioEvent.getRoomNumber().equals(roomInfo.getRoomNumber()) && muteAudioEvent.getUid().equals(roomInfo.getRemoteUid())){
            if(null != chatPresenter){
                ChatNotification notification = new ChatNotification(roomInfo.getCalledUser().getUsername(),getString(muteAudioEvent.isMuted() ? R.string.chat_turn_off_microphone:R.string.chat_turn_on_microphone));
                ChatText chatText2 = new ChatText(30, String.valueOf(System.currentTimeMillis()), GsonUtil.getInstance().getGson().toJson(notification),roomInfo.getCalledUser().getIMBasicUser());
                chatPresenter.addChatText(chatText2);
                chatPresenter.setMicOffVisible(muteAudioEvent.isMuted());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVolumeEvent(VolumeEvent volumeEvent) {
        // Any volume report for this room plays the voice animation; the level is not read.
        if(volumeEvent.getRoomNumber().equals(roomInfo.getRoomNumber())){
            if(null != chatPresenter){
                chatPresenter.playVoiceAnim();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveExchangePointsSuccessEvent(ExchangePointsSuccessEvent exchangePointsSuccessEvent){
        // Only the creator reloads a refresh token after a points exchange; the resulting observer
        // update extends the countdown and notifies the remote user.
        if(roomInfo.isCreatedByMySelf()) {
            logInfo("receive ExchangePointsSuccessEvent");
            chatViewModel.loadMediaToken(roomInfo.getRoomNumber(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBecomeFriendMessage(BecomeFriendMessage message){
        // Marks the remote user as a friend in roomInfo, updates the user info view if it was
        // inflated, and queues the friend SVGA animation.
        if(message.getTargetUserId().equals(roomInfo.getRemoteUid())){
            roomInfo.getCalledUser().setFriend(true);

            if(null != userInfoView){
                userInfoView.becomeFriend();
            }

            loadFriendSvga(svgaVideoEntity -> {
                if(null != chatPresenter){
                    chatPresenter.enqueueSvga(svgaVideoEntity);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveIMStatusEvent(IMStatusEvent imStatusEvent){
        logInfo("IMStatusEvent -> "+imStatusEvent.toString());

        // Acts only while a call is in progress, the IM connection is offline and a token has been
        // loaded, because the token's config decides what happens.
        if(chatInProgress && !imStatusEvent.isOnline() && null != mediaToken){

            logError("finishChatWhenDisconnect("+mediaToken.getConfig().isFinishChatWhenDisconnect()+")");

            if(mediaToken.getConfig().isFinishChatWhenDisconnect()){
                logError("network error, finish chat now");

                ContextToast.getInstance().showToastRes(R.string.chat_ended_due_to_poor_network);

                CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), 220);

                // Records room state 2 and does not finish the activity here; what follows is left
                // to ChatRoomManager.
                ChatRoomManager.instance().addRoomState(roomInfo.getRoomNumber(), 2);
            }
        }
    }
}
