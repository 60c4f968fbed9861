/*
 * Plays a video from the app's resources as a guide, with the playback controls hidden, then sets
 * the preference "yesORnov16/" to true and opens MainActivity. Playback starts in onStart, and the
 * position is kept across onPause and restored in onResume. Whether the video ends or fails, the
 * flag is set, MainActivity starts and this activity finishes. A finished video waits 500 ms
 * first; an error leaves at once.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;

public class GuideActivity extends BaseActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private VideoView mVideoView;
    private Uri mUri;
    private MediaController mMediaController;
    /**
     * -1 means no saved position. onPause stores the position in milliseconds, and onResume seeks
     * there and resets it.
     */
    private int mPositionWhenPaused = -1;
    private ImageView ivImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mVideoView = (VideoView) findViewById(R.id.videoview);

        // Set the URI of the video to be played
        mUri = Uri.parse("android.resource://" + getPackageName()
                + "/2131165189");

        mMediaController = new MediaController(this);

        // Set the MediaController instance to the VideoView
        mMediaController.setVisibility(View.INVISIBLE);
        mVideoView.setMediaController(mMediaController);

        // Register listeners to recognize the playback state changes
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);

    }

    @Override
    public void onStart() {
        // The URI is set again on every start, because onPause's stopPlayback ends the previous
        // playback.
        mVideoView.setVideoURI(mUri);
        mVideoView.start();

        super.onStart();
    }

    @Override
    public void onPause() {
        // Read before stopPlayback, since the position is taken from the playback that call ends.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        // onStart runs before onResume, so on return the video restarts and then jumps: paused at
        // 4000 ms, it starts from the URI and then seeks to 4000.
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }

        super.onResume();
    }

    @Override
    public void initView() {
        ivImg = (ImageView) findViewById(R.id.iv_img);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Helper_SharedPreferences.setBoolSp("yesORnov16/", true);
                intent = new Intent(MyAppcation.getMyAppcation(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 500);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Helper_SharedPreferences.setBoolSp("yesORnov16/", true);
        findViewById(R.id.iv_img).setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        intent = new Intent(MyAppcation.getMyAppcation(), MainActivity.class);
        startActivity(intent);
        finish();
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        return true;
    }

}
