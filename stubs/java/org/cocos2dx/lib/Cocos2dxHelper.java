/*
 * Stand-in for the cocos2d-x engine's helper (the engine is native and not in this repo).
 * The stand-in engine plays no sound, so no background music is ever playing.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static boolean isBackgroundMusicPlaying() {
        // Fixed false; cocos2d-x asks its music player.
        return false;
    }
}
