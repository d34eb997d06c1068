/*
 * When player.q is set, calls player.e(), gives player.q focus and detaches player.m; with q null
 * it does nothing.
 */
package com.unity3d.player;

final class UnityPlayerClosure16 implements Runnable {

    final UnityPlayer player;

    UnityPlayerClosure16(UnityPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.q != null) {
            player.e();
            player.q.requestFocus();
            player.removeView(player.m);
        }
    }
}
