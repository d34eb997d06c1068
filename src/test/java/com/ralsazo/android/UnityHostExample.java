package com.ralsazo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.SurfaceView;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays Unity's part: the engine shows its player in an activity, and a game's scripts call the plug-in.
 * Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityHostExample
{
	@Test
	public void Run() throws Exception
	{
		Activity activity = Robolectric.setupActivity(Activity.class);
		UnityPlayer player = new UnityPlayer(activity);
		// The player view becomes the activity's content, as it would in a game.
		activity.setContentView(player);
		
		// A script asks the player a question, and the player presses yes
		NativeDialog.SetCallbackNames("Menu", "OnDialogAnswer");
		NativeDialog.Show("Welcome", "Start the game?", "Yes", "No", "Later");
		// This lets anything Show posted run before the latest dialog is fetched.
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		
		// A script loads a texture, then attaches it and cleans it up
		FastTexture2D.SetTextureCallbackNames("Loader", "OnTextureLoaded", "OnTextureAttached");
		FastTexture2D.AsyncLoadTexture("texture-1", "texture.png");
		// This polls because decoding finishes on another thread. Each idle runs the callback once
		// it is posted.
		while (!FastTexture2D.Images.containsKey("texture-1"))
		{
			ShadowLooper.idleMainLooper();
		}
		FastTexture2D.AttachTexture("texture-1");
		FastTexture2D.CleanUpTexture("texture-1");
		
		// The engine plays a three second video from its own thread
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("intro.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
		AtomicBoolean played = new AtomicBoolean();
		// playVideo blocks until the UI thread runs what it posts, so calling it on this thread
		// would hang.
		Thread engine = new Thread(() -> played.set(player.playVideo("intro.mp4", 0, 0, 0, false, 0, 0)));
		engine.start();
		// The engine thread waits on work posted to the main looper, so the looper must keep
		// running until that thread ends.
		while (engine.isAlive())
		{
			ShadowLooper.idleMainLooper();
		}
		// Advancing the clock past the 3000 ms end lets completion fire and gives the view back.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			System.out.println(item.msg);
		}
		System.out.println("playVideo returned " + played.get());
		// This prints true only when the SurfaceView made by the constructor is once more the sole
		// child.
		System.out.println("Unity view back: " + (player.getChildCount() == 1 && player.getChildAt(0) instanceof SurfaceView));
	}
}
