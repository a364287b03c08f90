/*
 * Renders a mixed chat list in which each ChatText's getType value picks one of three row kinds:
 * text bubble, speech or notification. Text and notification rows use SimplifySpanBuild to build a
 * spannable line from an optional badge image, the coloured sender name and the body.
 * LinkMovementMethod then handles taps on that line. The speech row only shows or hides an SVGA
 * animation. All three holders take their Context from the ContextToast singleton instead of from
 * the row view. Text and notification rows change nothing when the item has no user.
 */
package com.evtebex.main.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.adapter.MultipleAdapter;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.bean.call.ChatNotification;
import com.evtebex.main.bean.call.ChatText;
import com.evtebex.main.bean.user.IMBasicUser;
import com.evtebex.main.databinding.ItemChatNotificationBinding;
import com.evtebex.main.databinding.ItemChatSpeechBinding;
import com.evtebex.main.databinding.ItemChatTextBinding;
import com.evtebex.main.image.DeviceUtil;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import tv.hinow.mobile.lite.R;

/**
 * 聊天内容Adapter
 *
 */
public class ChatTextAdapter extends MultipleAdapter<ChatText> {

    @Override
    public int getItemViewType(int position) {
        // The item's own type code is passed straight through, so it has to be one of the codes
        // onCreateViewHolder handles: 10 for text, 20 for speech or 30 for notification.
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates its own layout without attaching it to the parent and wraps it in the
        // matching holder. The holder's class then decides how setItem reads the item.
        switch (viewType) {
            // 文字
            case 10:
                return new ChatTextViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_chat_text, parent, false));
            // 语音
            case 20:
                return new ChatSpeechViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_chat_speech, parent, false));
            // 通知
            case 30:
                return new ChatNotificationViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_chat_notification, parent, false));
        }

        return null;
    }

    /**
     * Draws a single line made of the sender's name and an action text parsed from the item's JSON
     * content.
     */
    private class ChatNotificationViewHolder extends ViewHolder {
        public ChatNotificationViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int pos, ChatText item) {
            super.setItem(pos, item);
            ItemChatNotificationBinding binding = (ItemChatNotificationBinding) getViewDataBinding();

            // The same Context is used for the dp conversion, badge decoding and colour lookups
            // below.
            Context context = ContextToast.getInstance().getContext();

            if (null != item.getUser()) {
                IMBasicUser imBasicUser = item.getUser();
                //用户名
                SimplifySpanBuild builder = new SimplifySpanBuild();
                // VIP is tested before star here, so a user flagged as both gets the VIP badge and
                // the VIP name colour.
                if (imBasicUser.isVip()) {
                    // 添加 VIP标记
                    int size = DensityUtil.dpToPx(context, 14f);
                    // The badge height is 14dp and its width is that height divided by 2.414,
                    // rounded. If dpToPx returns 42 pixels, the image unit is round(17.40) = 17
                    // wide by 42 high.
                    int width = Math.round((size / 2.414f));
                    Bitmap icON = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_vip_flag);
                    builder.append(new SpecialImageUnit(context, icON, width, size, 2));
                    // The leading space separates the name from the badge image. The plain branch
                    // has no badge, so it adds no space.
                    SpecialTextUnit username = new SpecialTextUnit(" " + imBasicUser.getUsername());
                    username.setTextColor(ContextCompat.getColor(context, R.color.color_vip_username));

                    builder.append(username);
                } else if (imBasicUser.isStar()) {
                    //super star标记
                    int size = DensityUtil.dpToPx(context, 14f);
                    // The star badge is square: its width equals the 14dp height.
                    int width = Math.round((size * 1f));

                    Bitmap icON2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_anchor_super_star);
                    builder.append(new SpecialImageUnit(context, icON2, width, size, 2));
                    SpecialTextUnit username = new SpecialTextUnit(" " + imBasicUser.getUsername());
                    username.setTextColor(ContextCompat.getColor(context, R.color.color_chat_text_username));

                    builder.append(username);
                } else {
                    SpecialTextUnit username = new SpecialTextUnit(imBasicUser.getUsername());
                    username.setTextColor(ContextCompat.getColor(context, R.color.color_chat_text_username));

                    builder.append(username);
                }

                // 动作
                ChatNotification chatNotification = GsonUtil.getInstance().getGson().fromJson(item.getContent(), ChatNotification.class);
                SpecialTextUnit content = new SpecialTextUnit(" " + chatNotification.getAction());
                content.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                builder.append(content);


                // A transparent highlight stops LinkMovementMethod from tinting a span while it is
                // pressed.
                binding.notificationText.setHighlightColor(Color.TRANSPARENT);
                binding.notificationText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.notificationText.setText(builder.build());
                // Caps the line at 80% of the screen width, rounded. For example, a 1080-pixel
                // screen gives 864 pixels.
                binding.notificationText.setMaxWidth(Math.round(DeviceUtil.getScreenWidth(context) * 0.8f));
            }
        }
    }

    /**
     * Builds the same badge and name span as the notification row, but the name ends with a colon
     * and is followed by the message body. The bubble background is chosen from the user's rank.
     */
    private class ChatTextViewHolder extends ViewHolder {
        public ChatTextViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int pos, ChatText item) {
            super.setItem(pos, item);
            ItemChatTextBinding binding = (ItemChatTextBinding) getViewDataBinding();

            Context context = ContextToast.getInstance().getContext();

            // When the item has no user, the recycled view keeps whatever text and background it
            // already had.
            if (null != item.getUser()) {
                IMBasicUser imBasicUser = item.getUser();
                //用户名
                SimplifySpanBuild builder = new SimplifySpanBuild();
                if (imBasicUser.isVip()) {
                    // 添加 VIP标记
                    int size = DensityUtil.dpToPx(context, 14f);
                    int width = Math.round((size / 2.414f));
                    Bitmap icON = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_vip_flag);
                    builder.append(new SpecialImageUnit(context, icON, width, size, 2));
                    SpecialTextUnit username = new SpecialTextUnit(" " + imBasicUser.getUsername() + ":");
                    username.setTextColor(ContextCompat.getColor(context, R.color.color_vip_username));

                    builder.append(username);
                } else if (imBasicUser.isStar()) {
                    //super star标记
                    int size = DensityUtil.dpToPx(context, 14f);
                    int width = Math.round((size * 1f));

                    Bitmap icON2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_anchor_super_star);
                    builder.append(new SpecialImageUnit(context, icON2, width, size, 2));
                    SpecialTextUnit username = new SpecialTextUnit(" " + imBasicUser.getUsername() + ":");
                    username.setTextColor(ContextCompat.getColor(context, R.color.color_chat_text_username));

                    builder.append(username);
                } else {
                    SpecialTextUnit username = new SpecialTextUnit(imBasicUser.getUsername() + ":");
                    username.setTextColor(ContextCompat.getColor(context, R.color.color_chat_text_username));

                    builder.append(username);
                }

                // isShowTranslation decides whether the translated text or the original content
                // follows the name. Both are drawn in white after a space.
                if (item.isShowTranslation()) {
                    // 翻译内容
                    SpecialTextUnit content = new SpecialTextUnit(" " + item.getTranslation());
                    content.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    builder.append(content);
                } else {
                    // 显示原文
                    SpecialTextUnit content = new SpecialTextUnit(" " + item.getContent());
                    content.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    builder.append(content);
                }

                binding.contentText.setHighlightColor(Color.TRANSPARENT);
                binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.contentText.setText(builder.build());
                // Same 80% of screen width cap as the notification row.
                binding.contentText.setMaxWidth(Math.round(DeviceUtil.getScreenWidth(context) * 0.8f));

                // Star is tested before VIP here, the reverse of the badge order above. A user
                // flagged as both gets the VIP badge and name colour but the star bubble.
                if (imBasicUser.isStar()) {
                    binding.contentText.setBackgroundResource(R.drawable.bg_star_bubble);
                } else if (imBasicUser.isVip()) {
                    binding.contentText.setBackgroundResource(R.drawable.selector_bg_vip_bubble);
                } else {
                    binding.contentText.setBackgroundResource(R.drawable.selector_bg_not_vip_bubble);
                }
            }
        }
    }


    /**
     * Shows a running SVGA animation while the item's content is empty, and hides it once content
     * is present.
     */
    private class ChatSpeechViewHolder extends ViewHolder {
        public ChatSpeechViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int pos, ChatText item) {
            super.setItem(pos, item);
            ItemChatSpeechBinding binding = (ItemChatSpeechBinding) getViewDataBinding();

            if (TextUtils.isEmpty(item.getContent())) {
                //show

                if (!binding.svgaView.isAnimating()) {
                    binding.svgaView.startAnimation();
                }

                binding.svgaView.setVisibility(View.VISIBLE);
            } else {
                //hide
                if (binding.svgaView.isAnimating()) {
                    binding.svgaView.stopAnimation();
                }

                binding.svgaView.setVisibility(View.GONE);
            }
        }
    }
}
