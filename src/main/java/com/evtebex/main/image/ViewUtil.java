/*
 * View helpers: a right-to-left check based on the default locale, a data-binding adapter for a
 * "selected" attribute, Drawable-to-Bitmap conversion, and text highlighting. highlightText finds
 * each given phrase in the text and covers every match with a HighlightSpan, which draws the span
 * in a color and forwards taps to the matching listener.
 */
package com.evtebex.main.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.evtebex.base.log.LogFacade;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtil {

    public static boolean isRtl() {
        // Reads the direction from Locale.getDefault(), not from any view's resolved layout
        // direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @BindingAdapter("selected")
    public static void setSelectedState(TextView view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, the same object the drawable draws. A
        // nine-patch is drawn at its intrinsic size into a new bitmap: ARGB_8888 when not opaque,
        // RGB_565 when opaque. Every other drawable type gives null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap resultBitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ?
                            Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(resultBitmap);
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return resultBitmap;
        } else {
            return null;
        }
    }

    public static void highlightText(TextView textView, String text, String[] highLightStrList, final int color, final List<View.OnClickListener> spanClickListeners) {
        // Phrases are matched by position: the span for highLightStrList[i] gets
        // spanClickListeners.get(i), so the two must line up when listeners are given.
        if (textView == null || highLightStrList == null)
            return;
        textView.setClickable(true);
        // LinkMovementMethod is what sends taps to ClickableSpans, and the transparent highlight
        // color stops the pressed span from getting a background.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Pattern p = Pattern.compile("[`~!#$^()+=|{}';',\\\\[\\\\]<>/?~！#￥……（）——+|{}【】‘；”“’。，、？]");
        SpannableString s = new SpannableString(text);
        try {
            for (int i = 0; i < highLightStrList.length; i++) {
                // Listed punctuation is stripped and the result trimmed before the phrase is used
                // as a regex, e.g. "(Terms)" becomes "Terms".
                String highLightStr = p.matcher(highLightStrList[i]).replaceAll("").trim();
                Pattern pattern = Pattern.compile(highLightStr);
                Matcher matcher = pattern.matcher(s);

                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    s.setSpan(new HighlightSpan(color, false, spanClickListeners == null ? null : spanClickListeners.get(i)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            // An exception such as a bad regex or a short listener list stops the loop, but the
            // text is still set with the spans added so far.
            LogFacade.error("ViewUtil", "setTextHighLight failed ->" + e.getMessage());
        }
        textView.setText(s);
    }

    /**
     * ClickableSpan that paints its text in a fixed color, underlined or not, and passes clicks to
     * an optional listener; highlightText always passes false for underline.
     */
    public static class HighlightSpan extends ClickableSpan {

        private int color;
        private boolean underline;
        private View.OnClickListener listener;

        public HighlightSpan(int color, boolean underline, View.OnClickListener listener) {
            this.color = color;
            this.underline = underline;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null)
                listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default link styling, so spans take this color instead of the theme's
            // link color.
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }
}
