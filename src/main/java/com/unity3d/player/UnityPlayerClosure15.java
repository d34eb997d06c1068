/*
 * Starts video playback and reports its progress to a waiting caller through the shared
 * AtomicInteger and Semaphore. If player.q is already set, it logs a warning, stores state 2 and
 * releases the semaphore at once. Otherwise it builds an n from the path and layout values and
 * adds it to the player as a child view. Its callback stores every state it gets and releases the
 * semaphore for any nonzero state. On state 3 it also restores player.m and tears down player.q.
 */
package com.unity3d.player;

import android.util.Log;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

final class UnityPlayerClosure15 implements Runnable {

    final UnityPlayer        player;
    final AtomicInteger      videoState;
    final Semaphore          semaphore;
    final String             videoPath;
    final int    x,   y,     width,     mode,    scale;
    final boolean flag;

    UnityPlayerClosure15(UnityPlayer player, AtomicInteger videoState, Semaphore semaphore, String videoPath, int x, int y, int width, boolean flag, int mode, int scale) {
        this.player    = player;
        this.videoState = videoState;
        this.semaphore = semaphore;
        this.videoPath = videoPath;
        this.x         = x;
        this.y         = y;
        this.width     = width;
        this.flag      = flag;
        this.mode      = mode;
        this.scale     = scale;
    }

    @Override
    public final void run() {

        if(player.q != null) {
            e.Log(Log.WARN, "Video already playing");
            videoState.set(2);
            semaphore.release();
            return;
        }

        player.q = new n(player.l_2, videoPath, x, y, width, flag, mode, scale, new n.a() {
            @Override
            public final void a(int state) {
                // The state is stored before the release below, so a thread woken by the semaphore
                // reads the state that woke it. State 0 is stored but wakes no one.
                videoState.set(state);

                // State 3: put the Unity view back and drop the video player
                if(state == 3) {
                    if (player.m.getParent() == null) {
                        player.addView(player.m);
                    }

                    if (player.q != null) {
                        player.q.destroyPlayer();
                        player.removeView(player.q);
                        // Clearing q lets a later run start playback again instead of taking the
                        // already-playing branch.
                        player.q = null;
                    }

                    player.resume();
                }

                // Any state other than 0 wakes up the waiting caller
                if(state != 0) {
                    semaphore.release();
                }
            }
        });

        player.addView(player.q);

    }

}
