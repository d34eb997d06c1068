// Stand-in for Unity's video view com.unity3d.player.n: hands the playing on to android.media.MediaPlayer.
package com.unity3d.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import java.io.IOException;

public class n extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    interface a {
        void a(int state);
    }

    private final a listener;
    private final MediaPlayer player = new MediaPlayer();

    // x, y, width, flag, mode and scale are the engine's presentation options, unused here.
    n(Context context, String videoPath, int x, int y, int width, boolean flag, int mode, int scale, a listener) {
        super(context);
        this.listener = listener;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(videoPath);
            player.prepareAsync();
        } catch (IOException ex) {
            listener.a(3);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        listener.a(1);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.a(3);
    }

    void destroyPlayer() {
        player.release();
    }
}
