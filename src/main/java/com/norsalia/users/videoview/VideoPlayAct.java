/*
 * Plays the video named by the "videoUrl" entry of the launch Bundle in a JCVideoPlayerStandard,
 * with normal screen layout and an empty title, and starts playback immediately. doBusiness relies
 * on initParms having stored videoUrl first. Back presses go to the player first, and pausing the
 * activity releases all videos.
 */
package com.norsalia.users.videoview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放：播放videoUrl
 */
public class VideoPlayAct extends BaseActivity {
    private String videoUrl;

    @Override
    public int getLayout() {
        return R.layout.act_video_play;
    }

    @Override
    public void initParms(Bundle parms) {
        videoUrl = parms.getString("videoUrl");
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
        JCVideoPlayerStandard vv = findViewById(R.id.vv);
        vv.setUp(videoUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
        vv.startVideo();
    }

    @Override
    public void onBackPressedSupport() {
        // When the player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void widgetClick(View v) {
    }
}
