/*
 * An ImageSpan that draws its drawable vertically centred on the text's ascent-to-descent band.
 */
package com.evtebex.base.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable b) {
        super(b);

    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt p = paint.getFontMetricsInt();
        // 图片与文字垂直居中对齐
        int transY = (y + p.descent + y + p.ascent) / 2 - b.getBounds().bottom / 2;
        // transY is the middle of the ascent and descent lines minus half the drawable height;
        // e.g. y=100, ascent=-40, descent=10 gives 85, and a drawable with bounds bottom 30 is
        // drawn from 70.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
