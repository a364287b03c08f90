/* Stand-in for GSYVideoPlayer (not served here): names the player kernel built on Android's own
 * MediaPlayer, the one the app selects through PlayerFactory.setPlayManager. */
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
