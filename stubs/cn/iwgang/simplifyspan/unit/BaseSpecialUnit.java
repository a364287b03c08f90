/* Stand-in for iwgang SimplifySpan (not served): a piece of styled text that SimplifySpanBuild
 * appends. */
package cn.iwgang.simplifyspan.unit;

public abstract class BaseSpecialUnit {

    /**
     * The piece as text carrying its spans.
     */
    public abstract CharSequence toSpannable();
}
