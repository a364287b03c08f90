/* Stand-in for iwgang SimplifySpan (not served): builds styled text from units appended in order.
 * Only the members the app calls. */
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;

import cn.iwgang.simplifyspan.unit.BaseSpecialUnit;

public class SimplifySpanBuild {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild append(BaseSpecialUnit unit) {
        builder.append(unit.toSpannable());
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
