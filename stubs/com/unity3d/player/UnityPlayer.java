// Stand-in for Unity's com.unity3d.player.UnityPlayer: the engine's view and its bridge to scripts. Unity is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    final Context l_2;
    final SurfaceView m;
    n q;
    boolean paused;

    public UnityPlayer(Context context) {
        super(context);
        l_2 = context;
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        m = new SurfaceView(context);
        addView(m);
    }

    // Stands for calling method(message) on the script's GameObject.
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }

    void e() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    // The engine's video call, made from its own thread.
    public boolean playVideo(String videoPath, int x, int y, int width, boolean flag, int mode, int scale) {
        AtomicInteger state = new AtomicInteger();
        Semaphore semaphore = new Semaphore(0);
        currentActivity.runOnUiThread(new UnityPlayerClosure15(this, state, semaphore, videoPath, x, y, width, flag, mode, scale));
        semaphore.acquireUninterruptibly();
        if (state.get() == 2) {
            return false;
        }
        currentActivity.runOnUiThread(state.get() == 3 ? new UnityPlayerClosure17(this) : new UnityPlayerClosure16(this));
        return true;
    }
}
