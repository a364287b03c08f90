/* Stand-in for iwgang SimplifySpan (not served): an inline picture drawn at the given size. The
 * gravity places it against the line: 1 top, 2 centre, anything else on the baseline's bottom. */
package cn.iwgang.simplifyspan.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class SpecialImageUnit extends BaseSpecialUnit {

    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_CENTER = 2;

    private final Context context;
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final int gravity;

    public SpecialImageUnit(Context context, Bitmap bitmap, int width, int height, int gravity) {
        this.context = context;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.gravity = gravity;
    }

    @Override
    public CharSequence toSpannable() {
        if (bitmap == null) {
            return "";
        }
        SpannableString spannable = new SpannableString("\uFFFC");
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        spannable.setSpan(new GravityImageSpan(drawable, gravity), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static class GravityImageSpan extends ImageSpan {

        private final int gravity;

        GravityImageSpan(Drawable drawable, int gravity) {
            super(drawable, ALIGN_BOTTOM);
            this.gravity = gravity;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            int drawableHeight = drawable.getBounds().height();
            int transY;
            if (gravity == GRAVITY_TOP) {
                transY = top;
            } else if (gravity == GRAVITY_CENTER) {
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                transY = y + (fm.descent + fm.ascent) / 2 - drawableHeight / 2;
            } else {
                transY = bottom - drawableHeight;
            }
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
