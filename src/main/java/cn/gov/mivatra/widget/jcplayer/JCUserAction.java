/*
 * Callback contract for player events reported through JCVideoPlayer.onEvent: type is one of the
 * codes below, and objects is never null there, because an empty array replaces a null setUp
 * argument.
 */
package cn.gov.mivatra.widget.jcplayer;

/**
 * 播放器用户行为回调，经 JCVideoPlayer.setJcUserAction 全局设置。
 * type 取下面的常量；url、screen、objects 为发生事件的播放器 setUp 时的参数。
 */
public interface JCUserAction {

    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_SEEK_POSITION = 5;
    /** 播放完成 */
    int ON_AUTO_COMPLETE = 6;
    int ON_ENTER_FULLSCREEN = 7;
    int ON_QUIT_FULLSCREEN = 8;

    void onEvent(int type, String url, int screen, Object... objects);
}
