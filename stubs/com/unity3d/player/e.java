// Stand-in for Unity's logger com.unity3d.player.e.
package com.unity3d.player;

import android.util.Log;

final class e {

    static void Log(int priority, String message) {
        Log.println(priority, "Unity", message);
    }
}
