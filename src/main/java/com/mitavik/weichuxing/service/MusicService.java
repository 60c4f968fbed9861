package com.mitavik.weichuxing.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.mitavik.weichuxing.response.bean.JpushNotifactionResponse;

/**
 * 还车提醒语音: JpushReceiver starts it with the int extra "type" (JpushNotifactionResponse.TYPE_VOICE30,
 * TYPE_VOICE15, TYPE_VOICE5). It plays res/raw/voice_30, voice_15 or voice_5 when that file exists.
 * The project ships no voice files yet, so for now every start only stops the service again.
 */
public class MusicService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        String name = null;
        if (type == JpushNotifactionResponse.TYPE_VOICE30) {
            name = "voice_30";
        } else if (type == JpushNotifactionResponse.TYPE_VOICE15) {
            name = "voice_15";
        } else if (type == JpushNotifactionResponse.TYPE_VOICE5) {
            name = "voice_5";
        }
        int resId = name == null ? 0 : getResources().getIdentifier(name, "raw", getPackageName());
        MediaPlayer player = resId == 0 ? null : MediaPlayer.create(this, resId);
        if (player == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                stopSelf(startId);
            }
        });
        player.start();
        return START_NOT_STICKY;
    }
}
