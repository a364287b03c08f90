/*
 * The private constructor blocks instances; the nested class only re-exports the common listener
 * adapter under this name.
 */
package common.anim;

public final class AnimUtil {

    private AnimUtil() {
    }

    /**
     * Same adapter as {@link common.animation.listener.SimpleAnimationListener}.
     */
    public abstract static class SimpleAnimationListener
            extends common.animation.listener.SimpleAnimationListener {
    }
}
