package com.dou361.ijkplayer.listener;

/** Stand-in for dou361 ijkplayer-view (player UI library over ijkplayer, not on Maven Central): the back button listener. */
public interface OnPlayerBackListener {
    void onPlayerBack();
}
