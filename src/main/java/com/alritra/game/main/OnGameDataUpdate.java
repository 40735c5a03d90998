/*
 * Callback told which game-data key changed, passed as a string.
 */
package com.alritra.game.main;

public interface OnGameDataUpdate {
    public void OnUpdate(String key);
}
