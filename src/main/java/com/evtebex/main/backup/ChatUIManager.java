/*
 * Drives the chat screen of a call: the message list, the bottom menu, the user info panel, a gift
 * animation queue and a queue of SVGA effects. init2 must run first to store the activity, chat
 * type, user detail and ChatUICallback. Each view is then fetched from the callback the first time
 * a method needs it and kept only through a WeakReference. SVGA effects wait in svgaPlayList and
 * play one at a time: each finish callback removes its entry and starts the next, and entries
 * older than 30 seconds are dropped. release stops playback, empties the message list and detaches
 * drawable callbacks.
 */
package com.evtebex.main.backup;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.view.gift.GiftAnimManager;
import com.evtebex.base.ui.view.gift.GiftAnimMessage;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SvgaUtil;
import com.evtebex.main.bean.call.BottomMenu;
import com.evtebex.main.bean.call.ChatText;
import com.evtebex.main.bean.call.SvgaPlay;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.ui.adapter.ChatTextAdapter;
import com.evtebex.main.ui.view.SmoothScrollLinearLayoutManager;
import com.evtebex.main.ui.view.chat.IUserInfoView;
import com.evtebex.main.ui.view.chat.voice.VoiceChatUserInfoView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class ChatUIManager {

	private UserDetail userDetail;

	private String chatType;

	private BaseAdapter<BottomMenu> bottomMenuAdapter;

	private GiftAnimManager giftAnimManager;

	/**
	 * The activity supplies the Context for layout managers, animations and dp conversions; after
	 * it is collected, get() returns null.
	 */
	private WeakReference<BaseActivity> activityRef;

	private WeakReference<RecyclerView> bottomMenuViewRef;

	private WeakReference<View> userInfoViewRef;

	private WeakReference<SVGAImageView> svgaViewRef;

	private WeakReference<RecyclerView> chatRecyclerRef;

	private ChatUICallback callback;

	private ChatTextAdapter chatTextAdapter;

	private LinearLayoutManager chatLayoutManager;

	/**
	 * The head entry is the one playing or next to play; an entry leaves the list only when its
	 * animation finishes, when it expires or on release.
	 */
	private List<SvgaPlay> svgaPlayList = new ArrayList<>();

	/**
	 * Stacking from the end keeps the newest message anchored at the bottom. With the item
	 * animator removed, notifyItemChanged rebinds a row without a change animation.
	 */
	private void initChatList(RecyclerView chatList) {
		if (chatList == null) {
			return;
		}
		this.chatRecyclerRef = new WeakReference<>(chatList);
		chatTextAdapter = new ChatTextAdapter();
		chatTextAdapter.setOnItemClickListener((item, position) -> {
			if (callback != null) {
				callback.onChatTextClick(item);
			}
		});
		chatLayoutManager = new SmoothScrollLinearLayoutManager(activityRef.get());
		chatLayoutManager.setStackFromEnd(true);
		this.chatRecyclerRef.get().setItemAnimator(null);
		this.chatRecyclerRef.get().setLayoutManager(chatLayoutManager);
		this.chatRecyclerRef.get().setAdapter(chatTextAdapter);
	}

	/**
	 * Voice chats get five entries including 80, random chats get four, and all other types get
	 * five including 50.
	 */
	private List<BottomMenu> buildBottomMenus() {
		List<BottomMenu> menus = new ArrayList<>();
		// The menu set depends on the chatType prefix, and a null chatType throws here. The int
		// types are what onMenuClick receives and what updateBottomMenuIcon matches on.
		if (chatType.startsWith("voice")) {
			menus.add(new BottomMenu(10, R.drawable.ic_chat_message));
			menus.add(new BottomMenu(20, R.drawable.ic_chat_voice_changer));
			menus.add(new BottomMenu(30, R.drawable.ic_chat_microphone_on));
			menus.add(new BottomMenu(40, R.drawable.ic_chat_gift));
			menus.add(new BottomMenu(80, R.drawable.ic_chat_clear_screen));
		} else if (chatType.startsWith("random")) {
			menus.add(new BottomMenu(10, R.drawable.ic_chat_message));
			menus.add(new BottomMenu(60, R.drawable.ic_chat_mask));
			menus.add(new BottomMenu(40, R.drawable.ic_chat_gift));
			menus.add(new BottomMenu(70, R.drawable.ic_chat_more));
		} else {
			menus.add(new BottomMenu(10, R.drawable.ic_chat_message));
			menus.add(new BottomMenu(50, R.drawable.ic_chat_speech_normal));
			menus.add(new BottomMenu(60, R.drawable.ic_chat_mask));
			menus.add(new BottomMenu(40, R.drawable.ic_chat_gift));
			menus.add(new BottomMenu(70, R.drawable.ic_chat_more));
		}
		return menus;
	}

	/**
	 * The callback must supply the menu view on the first call, because the slide-up animation is
	 * started on bottomMenuViewRef right after the lazy init.
	 */
	public void showBottomMenu() {
		if (this.bottomMenuViewRef == null) {
			if (this.callback != null) {
				initBottomMenu(this.callback.getBottomMenuView());
			}
		}
		AnimationSet animSet = (AnimationSet) AnimationUtils.loadAnimation(activityRef.get(), R.anim.bottom_menu_slide_up);
		this.bottomMenuViewRef.get().startAnimation(animSet);
	}

	/**
	 * This lazy setup is repeated in setMicOffVisible and playVoiceAnim, and whichever runs first
	 * sets it up. The view receives IUserInfoView.init with the activity, chat type and user
	 * detail before its margins are set. A null view leaves the reference null, so the callback is
	 * asked again on the next call.
	 */
	public void updateChatTime2(String chatTime) {
		if (this.userInfoViewRef == null) {
			if (this.callback != null) {
				View userInfoView = callback.getUserInfoView();
				if (userInfoView != null) {
					((IUserInfoView) userInfoView).init(activityRef.get(), chatType, userDetail);
				}
				initUserInfoView(userInfoView);
			}
		}
		if (this.userInfoViewRef != null && this.userInfoViewRef.get() != null) {
			((IUserInfoView) (this.userInfoViewRef.get())).updateChatTime(chatTime);
		}
	}

	public void init2(BaseActivity activity, String chatType, UserDetail userDetail, ChatUICallback callback) {
		activityRef = new WeakReference<>(activity);
		this.chatType = chatType;
		this.userDetail = userDetail;
		this.callback = callback;
	}

	public void setMicOffVisible(boolean visible) {
		if (this.userInfoViewRef == null) {
			if (this.callback != null) {
				View userInfoView = callback.getUserInfoView();
				if (userInfoView != null) {
					((IUserInfoView) userInfoView).init(activityRef.get(), chatType, userDetail);
				}
				initUserInfoView(userInfoView);
			}
		}
		if (this.userInfoViewRef != null && this.userInfoViewRef.get() != null) {
			((IUserInfoView) (this.userInfoViewRef.get())).setMicrophoneOffVisible(visible);
		}
	}

	/**
	 * Searches linearly for the first message with this id, turns off its translation and rebinds
	 * only that row. An unknown id changes nothing, and every message id must be non-null for
	 * equals.
	 */
	public void hideTranslation(String chatTextId) {
		if (this.chatTextAdapter != null) {
			int position = -1;
			for (int i = 0, count = this.chatTextAdapter.getItemCount(); i < count; i++) {
				ChatText chatText = this.chatTextAdapter.getItem(i);
				if (chatText.getId().equals(chatTextId)) {
					chatText.setShowTranslation(false);
					position = i;
					break;
				}
			}
			if (position != -1) {
				this.chatTextAdapter.notifyItemChanged(position);
			}
		}
	}

	/**
	 * Only a VoiceChatUserInfoView animates; other panel types ignore the call.
	 */
	public void playVoiceAnim() {
		if (this.userInfoViewRef == null) {
			if (this.callback != null) {
				View userInfoView = callback.getUserInfoView();
				if (userInfoView != null) {
					((IUserInfoView) userInfoView).init(activityRef.get(), chatType, userDetail);
				}
				initUserInfoView(userInfoView);
			}
		}
		if (this.userInfoViewRef != null && this.userInfoViewRef.get() != null && this.userInfoViewRef.get() instanceof VoiceChatUserInfoView) {
			((VoiceChatUserInfoView) (this.userInfoViewRef.get())).voiceAnim();
		}
	}

	/**
	 * The adapter is created by initChatList, so the callback must supply the recycler on the
	 * first call. Auto-scroll starts once there are more than three items: adding the fourth
	 * message scrolls to position 3.
	 */
	public void addChatText(ChatText chatText) {
		if (chatText != null) {
			if (this.chatRecyclerRef == null) {
				if (this.callback != null) {
					initChatList(this.callback.getChatRecyclerView());
				}
			}
			this.chatTextAdapter.add(chatText);

			if (this.chatTextAdapter.getItemCount() > 3) {
				this.chatRecyclerRef.get().smoothScrollToPosition(this.chatTextAdapter.getItemCount() - 1);
			}
		}
	}

	/**
	 * For each menu item, the first type in oldTypes that matches is replaced by newType and
	 * newResId. For example, oldTypes {30} and newType 31 turn the item of type 30 into type 31,
	 * and a later call with {31} can switch it back. Items are only changed in place; no notify
	 * call is made here.
	 */
	public void updateBottomMenuIcon(int[] oldTypes, int newType, int newResId) {
		if (this.bottomMenuAdapter != null) {
			for (BottomMenu bottomMenu : this.bottomMenuAdapter.getItems()) {
				for (int oldType : oldTypes) {
					if (bottomMenu.getType() == oldType) {
						bottomMenu.setType(newType);
						bottomMenu.setIcon(newResId);
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns null for an empty id, when no list exists yet or when no message has this id.
	 */
	public ChatText findChatText(String chatTextId) {
		if (TextUtils.isEmpty(chatTextId)) {
			return null;
		}
		ChatText targetChatText = null;
		if (this.chatTextAdapter != null) {
			for (ChatText chatText : this.chatTextAdapter.getItems()) {
				if (chatText.getId().equals(chatTextId)) {
					targetChatText = chatText;
					break;
				}
			}
		}
		return targetChatText;
	}

	/**
	 * Stores the translation on the first matching message and rebinds that row; an unknown id is
	 * ignored.
	 */
	public void showTranslation(String chatTextId, String translation) {
		if (this.chatTextAdapter != null) {
			int position = -1;
			for (int i = 0, count = this.chatTextAdapter.getItemCount(); i < count; i++) {
				ChatText chatText = this.chatTextAdapter.getItem(i);
				if (chatText.getId().equals(chatTextId)) {
					chatText.setShowTranslation(true);
					chatText.setTranslation(translation);
					position = i;
					break;
				}
			}
			if (position != -1) {
				this.chatTextAdapter.notifyItemChanged(position);
			}
		}
	}

	/**
	 * The gift manager is nulled, so a later enqueueGiftAnim builds a new one from the callback's
	 * container. Unhooking the drawable callbacks before clearing the queue detaches every queued
	 * effect from its view.
	 */
	public void release() {
		// 礼物展示动画
		if (giftAnimManager != null) {
			giftAnimManager.release();
			giftAnimManager = null;
		}
		if (this.chatTextAdapter != null) {
			this.chatTextAdapter.clearAll();
		}
		// 释放可能正在展示的特效
		if (svgaViewRef != null && svgaViewRef.get() != null) {
			svgaViewRef.get().stopAnimation();
		}
		// 断开所有回调接口
		for (SvgaPlay svgaPlay : svgaPlayList) {
			if (svgaPlay.getDrawable() != null) {
				svgaPlay.getDrawable().setCallback(null);
			}
		}
		svgaPlayList.clear();
	}

	/**
	 * Eight grid columns keep each menu set of up to five icons on one row. A click forwards the
	 * item's int type to onMenuClick.
	 */
	private void initBottomMenu(RecyclerView bottomMenuView) {
		if (bottomMenuView == null) {
			return;
		}
		this.bottomMenuViewRef = new WeakReference<>(bottomMenuView);
		this.bottomMenuAdapter = new BaseAdapter<>(R.layout.item_bottom_menu);
		this.bottomMenuAdapter.setOnItemClickListener((item, position) -> {
			if (this.callback != null) {
				this.callback.onMenuClick(item.getType());
			}
		});

		this.bottomMenuViewRef.get().setLayoutManager(new GridLayoutManager(activityRef.get(), 8));
		this.bottomMenuViewRef.get().setAdapter(bottomMenuAdapter);
		this.bottomMenuAdapter.updateList(buildBottomMenus());
	}

	/**
	 * The cast requires FrameLayout.LayoutParams. Panels other than VoiceChatUserInfoView get a
	 * 12dp top offset plus 12dp on the leading edge, on the left in LTR and on the right in RTL.
	 * For example, a 72px status bar at density 3 gives a top margin of 72 + 36 = 108px. Voice
	 * panels sit directly below the status bar with no side margin.
	 */
	private void initUserInfoView(View userInfoView) {
		if (userInfoView == null) {
			return;
		}
		this.userInfoViewRef = new WeakReference<>(userInfoView);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) userInfoViewRef.get().getLayoutParams();
		int marginStart = 0;
		int marginEnd = 0;
		if (!(userInfoViewRef.get() instanceof VoiceChatUserInfoView)) {
			marginStart = DensityUtil.dpToPx(activityRef.get(), 12.0F);
			marginEnd = DensityUtil.dpToPx(activityRef.get(), 12.0F);
		}
		if (ViewUtil.isRtl()) {
			layoutParams.setMargins(0, DeviceUtil.getStatusBarHeight(activityRef.get()) + marginStart, marginEnd, 0);
		} else {
			layoutParams.setMargins(marginEnd, DeviceUtil.getStatusBarHeight(activityRef.get()) + marginStart, 0, 0);
		}
		userInfoViewRef.get().setLayoutParams(layoutParams);
	}

	/**
	 * The container's top margin is set to half the screen height, so a 2340px screen puts it at
	 * 1170px. The loader lambda converts the requested dp size to pixels and loads the image at
	 * that display size and that resize size.
	 */
	private void initGiftAnim(LinearLayout container) {
		if (container == null) {
			return;
		}
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
		layoutParams.topMargin = Math.round(DeviceUtil.getScreenHeight(activityRef.get()) * 1.0f / 2.0f);
		container.setLayoutParams(layoutParams);

		giftAnimManager = new GiftAnimManager(activityRef.get(), (view, image, resizeWidth, resizeHeight) -> {
			int targetWidth = DensityUtil.dpToPx(activityRef.get(), resizeWidth);
			int targetHeight = DensityUtil.dpToPx(activityRef.get(), resizeHeight);
			SimpleDraweeView draweeView = (SimpleDraweeView) view;
			FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
			config.setUrl(image);
			config.setOssProcess(true);
			config.setWidth(targetWidth);
			config.setHeight(targetHeight);
			config.setResizeWidth(targetWidth);
			config.setResizeHeight(targetHeight);
			FrescoUtil.loadImage(draweeView, config);
		});
		giftAnimManager.addGiftViewContainer(container);
	}

	/**
	 * An existing message with the same id keeps all its fields except content, which is
	 * overwritten, and its row is rebound. A new id is appended and scrolls as in addChatText. The
	 * callback must supply the recycler on first use.
	 */
	public synchronized void upsertChatText(ChatText chatText) {
		if (chatText == null) {
			return;
		}
		if (chatRecyclerRef == null && callback != null) {
			initChatList(callback.getChatRecyclerView());
		}
		boolean replaced = false;
		for (int i = 0, count = chatTextAdapter.getItemCount(); i < count; i++) {
			ChatText curChatText = chatTextAdapter.getItem(i);
			if (curChatText.getId().equals(chatText.getId())) {
				curChatText.setContent(chatText.getContent());
				chatTextAdapter.notifyItemChanged(i);
				replaced = true;
				break;
			}
		}

		if (!replaced) {
			chatTextAdapter.add(chatText);
			if (chatTextAdapter.getItemCount() > 3) {
				chatRecyclerRef.get().smoothScrollToPosition(chatTextAdapter.getItemCount() - 1);
			}
		}
	}

	/**
	 * Deletes the first message whose id matches; an unknown id or a missing list does nothing.
	 */
	public synchronized void removeChatText(String chatTextId) {
		if (chatTextAdapter != null) {
			ChatText chatText = null;
			for (ChatText curChatText : chatTextAdapter.getItems()) {
				if (curChatText.getId().equals(chatTextId)) {
					chatText = curChatText;
					break;
				}
			}
			if (chatText != null) {
				chatTextAdapter.deleteItem(chatText);
			}
		}
	}

	/**
	 * Until the callback supplies a container, giftAnimManager stays null and incoming messages
	 * are dropped rather than queued.
	 */
	public synchronized void enqueueGiftAnim(GiftAnimMessage message) {
		if (giftAnimManager == null && callback != null) {
			initGiftAnim(callback.getGiftContainer());
		}
		if (giftAnimManager != null && message != null) {
			giftAnimManager.addAnimMessage(message);
		}
	}

	/**
	 * The enqueue time is stamped here for the 30-second expiry. The reference is created once,
	 * even around a null view, so later calls do not ask the callback again. Playback starts only
	 * when the view is idle; otherwise the running animation's onFinished picks up the new entry.
	 */
	public synchronized void enqueueSvga(SVGADrawable drawable) {
		if (svgaViewRef == null && callback != null) {
			svgaViewRef = new WeakReference<>(callback.getSvgaView());
		}
		svgaPlayList.add(new SvgaPlay(System.currentTimeMillis(), drawable));
		LogFacade.info("ChatUIManager", "current SvgaPlayList size(" + svgaPlayList.size() + ")");
		// start only if nothing is playing yet
		if (svgaViewRef != null && svgaViewRef.get() != null && !svgaViewRef.get().isAnimating()) {
			LogFacade.info("ChatUIManager", "start playEffect");
			playNextSvga();
		}
	}

	/**
	 * An entry queued at t=0 and reached at t=31000 is 31000 ms old, which is over 30000, so it is
	 * dropped and the next entry is tried by recursion. A busy view leaves the head entry in place
	 * for the running animation's chain. One loop makes onFinished fire after a single play, and
	 * that removes the entry and continues the chain.
	 */
	public void playNextSvga() {
		if (this.svgaViewRef == null || this.svgaViewRef.get() == null) {
			return;
		}
		if (!svgaPlayList.isEmpty()) {
			final SvgaPlay svgaPlay = svgaPlayList.get(0);
			if (System.currentTimeMillis() - svgaPlay.getCreateTime() > 1000 * 30) {// 超过30秒的就不播放了
				svgaPlayList.remove(svgaPlay);
				LogFacade.error("ChatUIManager", "expired SvgaPlay(" + svgaPlay.getCreateTime() + "), remove this");
				playNextSvga();
				return;
			}

			if (!this.svgaViewRef.get().isAnimating()) {
				this.svgaViewRef.get().setImageDrawable(svgaPlay.getDrawable());
				this.svgaViewRef.get().setLoops(1);
				this.svgaViewRef.get().setCallback(new SvgaUtil.EmptySvgaCallback() {

					@Override
					public void onFinished() {
						svgaPlayList.remove(svgaPlay);
						LogFacade.info("ChatUIManager",
								"AiyaEffect play finished, remove(" + svgaPlay.getCreateTime() + ") rest SvgaPlayList size(" + svgaPlayList
										.size() + ")");
						playNextSvga();
					}

				});
				this.svgaViewRef.get().startAnimation();
			}
		} else {
			LogFacade.info("ChatUIManager", "SvgaPlayList is empty, stop playEffect");
		}
	}

	/**
	 * Supplies the views lazily on first use and receives message and menu clicks.
	 */
	public interface ChatUICallback {

		RecyclerView getChatRecyclerView();

		View getUserInfoView();

		SVGAImageView getSvgaView();

		RecyclerView getBottomMenuView();

		LinearLayout getGiftContainer();

		void onChatTextClick(ChatText chatText);

		void onMenuClick(int bottomMenuType);

	}

	/**
	 * Returns null for the three optional views, so the features that need them stay inactive: no
	 * gift manager is built, panel updates are skipped, and SVGA entries are queued but never
	 * played.
	 */
	public static abstract class EmptyChatUICallback implements ChatUICallback {

		@Override
		public SVGAImageView getSvgaView() {
			return null;
		}

		@Override
		public View getUserInfoView() {
			return null;
		}

		@Override
		public LinearLayout getGiftContainer() {
			return null;
		}

	}

}
