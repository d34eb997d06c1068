/*
 * Re-attaches player.m only if it has no parent, then destroys, removes and clears player.q when
 * present, and resumes the player, the same steps UnityPlayerClosure15 runs on state 3.
 */
package com.unity3d.player;

final class UnityPlayerClosure17 implements Runnable {

    final UnityPlayer player;

    UnityPlayerClosure17(UnityPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.m.getParent() == null) {
            player.addView(player.m);
        }
        if (player.q != null) {
            player.q.destroyPlayer();
            player.removeView(player.q);
            player.q = null;
        }
        player.resume();
    }
}
