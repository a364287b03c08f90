/*
 * Holds what the video and voice call screens share, with subclasses building on top of it.
 * onCreate reads the room and sets up the window. The public helpers create renderer surfaces,
 * preload avatars, load SVGA effects from the downloaded folder or a fallback, and show the
 * hang-up, gift, text, points and VIP dialogs. Dialogs are kept in fields, so a request while one
 * is showing does nothing, and release dismisses them all before destroying the room by its
 * number. Typed text goes to the room's channel either directly or after the server filter; the
 * filter result is observed from the moment the MessageViewModel is first needed.
 */
package com.evtebex.main.ui.activity.call.base;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.SvgaUtil;
import com.evtebex.main.backup.StorageUtil;
import com.evtebex.main.bean.message.channel.TextMessage;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.chat.room.ChatRoom;
import com.evtebex.main.chat.room.ChatRoomManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.dialog.GiftDialog;
import com.evtebex.main.dialog.TextChatDialog;
import com.evtebex.main.event.chat.FinishChatEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.message.IMMessageSender;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.viewmodel.GiftViewModel;
import com.evtebex.main.viewmodel.MessageViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import tv.hinow.mobile.lite.R;

/**
 * Screen shared by the 1v1 video and voice calls. The subclass reads "ROOM_INFO", creates the
 * ChatRoom, and drives the ChatRoom events (CallEvent, FinishChatEvent, channel messages) that it
 * subscribes to; this class holds what both calls show on top of it: the renderer views, SVGA
 * effects, the send-text, gift, end-chat, low-points and VIP dialogs, and the teardown of the room.
 */
public abstract class BaseChatActivity extends BaseActivity {

    /**
     * Played when the two users become friends during the call. It is looked up in the downloaded
     * SVGA folder first and then in the assets.
     */
    private static final String FRIEND_SVGA = "become_friend.svga";

    /**
     * Used only in release to know which room to destroy; null when the Intent has no ROOM_INFO,
     * and then no room is destroyed here.
     */
    private RoomInfo mChatRoomInfo;
    /**
     * The view models are created lazily on first use and scoped to this activity.
     */
    private GiftViewModel mGiftViewModel;
    private MessageViewModel mMessageViewModel;
    /**
     * Each dialog field is kept for reuse or to tell whether it is still showing;
     * releaseAllDialogs clears them all.
     */
    private GiftDialog mGiftDialog;
    private TextChatDialog mTextChatDialog;
    private AlertDialog mChatEndDialog;
    private AlertDialog mPointsInsufficientDialog;
    private AlertDialog mVipPurchaseDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChatRoomInfo = (RoomInfo) getIntent().getSerializableExtra("ROOM_INFO");
        // A call keeps the screen on and stays out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        disableScreenRecord();
        // The views are laid out under the status bar; the subclasses add its height to their
        // top margins.
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * Both calls subscribe to the room's events, so the bus is always registered.
     */
    @Override
    public boolean requireEventBus() {
        return true;
    }

    /**
     * Runs once, when finishing or at destroy. The room of this screen is destroyed in any case,
     * so a screen that goes away without a finish event still leaves the channels; destroying an
     * already destroyed room does nothing.
     */
    @Override
    public void release() {
        super.release();
        // Dialogs are dismissed first, so none stays attached to a window that is going away.
        releaseAllDialogs();
        // A null room or an empty room number is skipped, so destroyRoom never gets an empty key.
        if (mChatRoomInfo != null && !TextUtils.isEmpty(mChatRoomInfo.getRoomNumber())) {
            ChatRoomManager.instance().destroyRoom(mChatRoomInfo.getRoomNumber());
        }
    }

    /**
     * The surface Agora renders a stream into. The local preview is drawn above the remote video,
     * which fills the screen beneath it.
     */
    public SurfaceView createRendererView(boolean local) {
        SurfaceView surfaceView = new SurfaceView(this);
        // With true, the local preview's surface goes in the media overlay layer, above a surface
        // created with false.
        surfaceView.setZOrderMediaOverlay(local);
        return surfaceView;
    }

    /**
     * Fetches an avatar into the bitmap cache ahead of time, so the friend notice and the chat
     * texts draw it at once. Nothing is fetched for an empty url or before Fresco is set up.
     */
    public void loadChatBitmap(String url) {
        if (TextUtils.isEmpty(url) || !Fresco.hasBeenInitialized()) {
            return;
        }
        // Only the bitmap cache is filled and nothing is displayed; the activity is passed as the
        // request's caller context.
        Fresco.getImagePipeline().prefetchToBitmapCache(
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build(), this);
    }

    public void loadFriendSvga(SvgaDrawableCallback callback) {
        // A downloaded file of the same name wins over the bundled asset.
        File file = new File(StorageUtil.getSvgaDir(), FRIEND_SVGA);
        if (file.exists()) {
            SvgaUtil.getInstance().playFromFile(file.getAbsolutePath(), new DrawableLoadCallback(callback));
        } else {
            SvgaUtil.getInstance().playFromAssets(FRIEND_SVGA, new DrawableLoadCallback(callback));
        }
    }

    /**
     * The gift animations come in the downloaded svga.zip, unpacked under the name the url ends
     * with; a gift not found there is decoded from its url.
     */
    public void loadGiftSvga(String svgaUrl, SvgaDrawableCallback callback) {
        // An empty url triggers no load, so the callback is never called.
        if (TextUtils.isEmpty(svgaUrl)) {
            return;
        }
        // Example: a url ending in /gifts/rose.svga is looked up as rose.svga in the SVGA folder.
        String fileName = Uri.parse(svgaUrl).getLastPathSegment();
        // A url with no path segment gets a null name here and is loaded straight from the url.
        File file = TextUtils.isEmpty(fileName) ? null : new File(StorageUtil.getSvgaDir(), fileName);
        if (file != null && file.exists()) {
            SvgaUtil.getInstance().playFromFile(file.getAbsolutePath(), new DrawableLoadCallback(callback));
        } else {
            SvgaUtil.getInstance().playFromUrl(svgaUrl, new DrawableLoadCallback(callback));
        }
    }

    /**
     * Asks before hanging up. Confirming ends the chat from this side: the room is destroyed, which
     * leaves the IM channel and tells the peer, and the finish event closes the screen.
     */
    public void showChatEndDialog(String roomNumber) {
        // A dialog that is already showing is not stacked; one dismissed earlier is built again.
        if (mChatEndDialog != null && mChatEndDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.chat_end_tip);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {
            CallEventManager.instance().logCallEvent(roomNumber, 305);
            ChatRoomManager.instance().destroyRoom(roomNumber);
            // FINISH_CHAT_ACTIVE marks the end as coming from this side, and the room is destroyed
            // before the event is posted.
            EventBus.getDefault().post(new FinishChatEvent(roomNumber, ChatRoom.FINISH_CHAT_ACTIVE));
        });
        mChatEndDialog = builder.show();
    }

    /**
     * A gift is bought for the room; the server's reply is followed by a gift message to the
     * channel, which both sides show.
     */
    public void showGiftDialog(String roomNumber, String remoteUid) {
        // Created on the first call and kept; the gift dialog below is built around this instance.
        if (mGiftViewModel == null) {
            mGiftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        }
        // The dialog and its send listener are built once, so roomNumber and remoteUid stay those
        // of the first call until releaseAllDialogs clears mGiftDialog.
        if (mGiftDialog == null) {
            mGiftDialog = new GiftDialog(this);
            mGiftDialog.setData(this, mGiftViewModel, (num, gift) -> {
                // A send with no gift chosen is ignored, and the panel stays open.
                if (gift == null) {
                    return;
                }
                mGiftViewModel.sendGiftToChat(this, roomNumber, remoteUid, gift, num);
                mGiftDialog.dismiss();
            });
        }
        mGiftDialog.show();
    }

    /**
     * Shown when 30 s or less of paid time are left. It is the same prompt as the points one.
     */
    public void showLowTimeWarning() {
        showPointsInsufficientDialog();
    }

    /**
     * Offers to exchange points for more chat time. A successful exchange posts
     * ExchangePointsSuccessEvent, on which the subclass refreshes the media token.
     */
    public void showPointsInsufficientDialog() {
        if (mPointsInsufficientDialog != null && mPointsInsufficientDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.points_insufficient);
        builder.setMessage(R.string.points_insufficient_tip);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        // The code itself does not dismiss the dialog here; AlertDialog buttons close it by
        // default.
        builder.setPositiveButton(R.string.points_exchange, (dialog, which) -> Navigator.openPoints(this));
        mPointsInsufficientDialog = builder.show();
    }

    /**
     * Text typed in the call goes to the room's channel. When the media token asks for it, the
     * text is first passed through the server's filter and the filtered content is sent.
     */
    public void showSendMessageDialog(String roomNumber, String remoteUid, boolean needFilter) {
        if (mTextChatDialog == null) {
            mTextChatDialog = new TextChatDialog(this);
        }
        // Unlike the gift panel's, this listener is replaced on every call, so the latest
        // roomNumber, remoteUid and needFilter always apply.
        mTextChatDialog.setOnSendListener(message -> {
            if (needFilter) {
                // With filtering on, the send happens later in the filter observer of
                // getMessageViewModel, not here.
                getMessageViewModel().filterMessages(roomNumber, message, remoteUid);
            } else {
                sendChannelText(roomNumber, message);
            }
        });
        mTextChatDialog.show();
    }

    /**
     * HD video is a VIP privilege.
     */
    public void showVipPurchaseDialog() {
        if (mVipPurchaseDialog != null && mVipPurchaseDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.vip_hd_video_chat);
        builder.setMessage(R.string.chat_quality_hd_tip);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.vip_buy, (dialog, which) -> Navigator.openBuyVip(this));
        mVipPurchaseDialog = builder.show();
    }

    /**
     * Dismisses every dialog this class shows. The gift panel also lets go of its account
     * callback, so it is built again on the next show.
     */
    public void releaseAllDialogs() {
        if (mGiftDialog != null) {
            if (mGiftDialog.isShowing()) {
                mGiftDialog.dismiss();
            }
            mGiftDialog.release();
            mGiftDialog = null;
        }
        if (mTextChatDialog != null && mTextChatDialog.isShowing()) {
            mTextChatDialog.dismiss();
        }
        // Cleared even when it was not showing, so the next showSendMessageDialog creates a new
        // dialog.
        mTextChatDialog = null;
        dismiss(mChatEndDialog);
        mChatEndDialog = null;
        dismiss(mPointsInsufficientDialog);
        mPointsInsufficientDialog = null;
        dismiss(mVipPurchaseDialog);
        mVipPurchaseDialog = null;
    }

    /**
     * Accepts null, so releaseAllDialogs need not check each field.
     */
    private void dismiss(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private MessageViewModel getMessageViewModel() {
        if (mMessageViewModel == null) {
            mMessageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
            // The filter result carries the room number it was asked for.
            mMessageViewModel.getFilterResultLiveData().observe(this, result -> {
                // A null result or empty filtered content sends nothing.
                if (result != null && !TextUtils.isEmpty(result.getContent())) {
                    sendChannelText(result.getRoomNumber(), result.getContent());
                }
            });
        }
        return mMessageViewModel;
    }

    private void sendChannelText(String roomNumber, String content) {
        // The message carries the current account, as an IM user, as its sender.
        IMMessageSender.sendChannelMessage(roomNumber,
                new TextMessage(AccountManager.getInstance().toIMBasicUser(), content));
    }

    /**
     * Receives the SVGA drawable ready to be queued on the effect view.
     */
    public interface SvgaDrawableCallback {

        void onSvgaLoaded(SVGADrawable drawable);
    }

    /**
     * The parser answers on the main thread; a screen gone by then drops the result.
     */
    private class DrawableLoadCallback implements SvgaUtil.SvgaLoadCallback {

        private final SvgaDrawableCallback callback;

        DrawableLoadCallback(SvgaDrawableCallback callback) {
            this.callback = callback;
        }

        @Override
        public void loadSuccess(SVGAVideoEntity videoEntity) {
            // A null callback is allowed and simply drops the result.
            if (callback != null && isAvailable()) {
                callback.onSvgaLoaded(new SVGADrawable(videoEntity));
            }
        }

        @Override
        public void loadError(String error) {
            // Failures are only logged; the caller's callback is never called, so no effect plays.
            logError("load svga failed -> " + error);
        }
    }
}
