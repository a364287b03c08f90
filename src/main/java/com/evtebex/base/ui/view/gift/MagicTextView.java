/*
 * Draws the text twice per frame: first a stroked pass in black at 2dp width, then the normal
 * filled pass on top. Changing the text colour requests a redraw, so mFrozen drops invalidate
 * calls while onDraw swaps colours. Without it the view would keep redrawing itself.
 */
package com.evtebex.base.ui.view.gift;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws an outline around its glyphs (the gift combo count). The outline is drawn
 * first in the stroke colour, then the text on top in its own colour.
 */
public class MagicTextView extends AppCompatTextView {

    private final float mStrokeWidth;

    @ColorInt
    private final int mStrokeColor = Color.BLACK;

    /**
     * Set while onDraw swaps the text colour, so the swap does not schedule another draw.
     */
    private boolean mFrozen;

    public MagicTextView(Context context) {
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted once with the display density, e.g. 2dp at density 2.0 gives a 4px stroke.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeWidth > 0) {
            // setTextColor below would otherwise call invalidate from inside onDraw and schedule
            // endless redraws.
            mFrozen = true;
            // The whole ColorStateList is saved so pressed or disabled colours survive the
            // restore.
            ColorStateList textColors = getTextColors();
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // Round joins keep sharp glyph corners from spiking outward.
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(mStrokeWidth);
            setTextColor(mStrokeColor);
            super.onDraw(canvas);
            // The paint is the same one the fill pass uses, so its style and width must be reset
            // before the second super.onDraw.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            setTextColor(textColors);
            mFrozen = false;
        }
        // The fill is drawn after the outline so the text covers the inner half of the stroke.
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // While frozen, every invalidate request is dropped, including ones from other sources
        // during the draw.
        if (!mFrozen) {
            super.invalidate();
        }
    }
}
