package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerClosureTest {

    /**
     * Each test instance gets a new player, whose constructor sets the static activity that
     * playVideo posts to.
     */
    private final UnityPlayer player = new UnityPlayer(Robolectric.setupActivity(Activity.class));

    @Test
    public void videoCoversTheUnityViewUntilItEnds() throws Exception {
        // The media is 1000 ms long and ready without delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));

        assertTrue(play("video.mp4"));
        // While the video plays, q is inside the player, m is detached and the player is paused.
        assertSame(player, player.q.getParent());
        assertNull(player.m.getParent());
        assertTrue(player.paused);

        // A call made while a video plays returns false and logs instead of starting.
        assertFalse(play("other.mp4"));
        assertEquals("Video already playing", ShadowLog.getLogsForTag("Unity").get(0).msg);

        // Reaching the 1000 ms end restores m as the only child and resumes the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(player, player.m.getParent());
        assertEquals(1, player.getChildCount());
        assertNull(player.q);
        assertFalse(player.paused);
    }

    @Test
    public void videoThatCannotOpenGivesTheUnityViewBack() throws Exception {
        // setDataSource throws here, so n reports 3 from inside its constructor.
        ShadowMediaPlayer.addException(DataSource.toDataSource("broken.mp4"), new IOException());

        // playVideo still returns true, but the player is restored at once.
        assertTrue(play("broken.mp4"));
        assertSame(player, player.m.getParent());
        assertEquals(1, player.getChildCount());
        assertNull(player.q);
    }

    // playVideo from the engine's thread, while the UI thread runs what it posts
    private boolean play(String videoPath) throws Exception {
        // The call runs on another thread because playVideo waits for the UI thread and would hang
        // here.
        FutureTask<Boolean> call = new FutureTask<>(() -> player.playVideo(videoPath, 0, 0, 0, false, 0, 0));
        new Thread(call).start();
        while (!call.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs the closure that playVideo posts just before it returns.
        shadowOf(Looper.getMainLooper()).idle();
        return call.get();
    }
}
