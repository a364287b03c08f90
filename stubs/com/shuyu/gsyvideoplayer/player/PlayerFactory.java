/* Stand-in for GSYVideoPlayer (not served here): remembers which player kernel the app chose. The
 * stand-in plays nothing, so the choice has no further effect. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> playManager;

    /**
     * Any class is accepted here, where the library's parameter only admits IPlayerManager
     * subclasses.
     */
    public static void setPlayManager(Class<?> playManager) {
        PlayerFactory.playManager = playManager;
    }
}
