/* Stand-in for iwgang SimplifySpan (not served): a run of text, optionally coloured. */
package cn.iwgang.simplifyspan.unit;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpecialTextUnit extends BaseSpecialUnit {

    private final String text;
    private Integer textColor;

    public SpecialTextUnit(String text) {
        this.text = text == null ? "" : text;
    }

    public SpecialTextUnit setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    @Override
    public CharSequence toSpannable() {
        SpannableString spannable = new SpannableString(text);
        if (textColor != null && !text.isEmpty()) {
            spannable.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
