/*
 * Lets a host react to the player's back action and orientation toggle.
 */
package com.ralnetra.playervideo.play;

/**
 * 处理返回点击和切换横竖屏
 */

public interface OnHandleListener {
    void onBack();
    void onToggleScreen();
}
