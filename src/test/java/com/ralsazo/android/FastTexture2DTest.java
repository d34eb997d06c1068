/*
 * Exercises FastTexture2D's load, attach and clean-up cycle. AsyncLoadTexture decodes an asset
 * into the static Images map under a caller-chosen id. AttachTexture turns that entry into a
 * texture and reports its id and size to Unity, and CleanUpTexture removes the entry. The callback
 * names set in SetUp decide which object and methods each Unity message names.
 */
package com.ralsazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastTexture2DTest
{
	@Before
	public void SetUp()
	{
		new UnityPlayer(Robolectric.setupActivity(Activity.class));
		FastTexture2D.SetTextureCallbackNames("Obj", "OnLoad", "OnAttach");
	}

	@Test
	public void LoadedTextureIsFlipped()
	{
		Bitmap bmp = Load("load", "texture.png").BMP;

		// The bitmap is 2 by 3 pixels, as the attach message's "2;3" shows, so row 0 is the top
		// row and row 2 the bottom row after the flip.
		assertEquals(Color.BLUE, bmp.getPixel(0, 0));
		assertEquals(Color.GREEN, bmp.getPixel(1, 1));
		assertEquals(Color.RED, bmp.getPixel(0, 2));
		assertEquals("Obj.OnLoad(load)", LastUnityMessage());
	}

	@Test
	public void UnreadableAssetsAreNotReported()
	{
		// Running AsyncTask bodies inline makes both loads finish before the idle, so the
		// assertions see the final outcome.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		FastTexture2D.AsyncLoadTexture("missing", "missing.png");
		FastTexture2D.AsyncLoadTexture("text", "not-an-image.txt");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Exception occourde: ", ShadowLog.getLogsForTag(Extension.TAG).get(0).msg);
		assertFalse(FastTexture2D.Images.containsKey("missing"));
		assertFalse(FastTexture2D.Images.containsKey("text"));
		// An empty "Unity" log means neither failed load sent the OnLoad callback.
		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
	}

	@Test
	public void AttachedTextureCallsBackItsIdAndSize()
	{
		TextureLoaderInformation tli = Load("attach", "texture.png");

		FastTexture2D.AttachTexture("attach");

		// Result holds the texture id, and non-zero shows one was created; the message packs
		// uuid;id;width;height.
		assertNotEquals(0, tli.Result);
		assertEquals("Obj.OnAttach(attach;" + tli.Result + ";2;3)", LastUnityMessage());
		// Attaching recycles the decoded bitmap, so BMP must not be drawn after this call.
		assertTrue(tli.BMP.isRecycled());
	}

	@Test
	public void CleanedUpTextureIsForgotten()
	{
		Load("clean", "texture.png");
		FastTexture2D.AttachTexture("clean");

		FastTexture2D.CleanUpTexture("clean");

		assertFalse(FastTexture2D.Images.containsKey("clean"));
	}

	// The decoding runs on AsyncTask's own thread, the callback on the main looper
	private static TextureLoaderInformation Load(String uuid, String path)
	{
		FastTexture2D.AsyncLoadTexture(uuid, path);
		// Each idle drains the main-looper work posted so far, and the loop repeats until the
		// result lands; pass only loadable assets, since it exits only once the id is stored.
		while (!FastTexture2D.Images.containsKey(uuid))
		{
			shadowOf(Looper.getMainLooper()).idle();
		}
		return FastTexture2D.Images.get(uuid);
	}

	static String LastUnityMessage()
	{
		// Takes the newest entry, so callers assert right after the action that sent it.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		return logs.get(logs.size() - 1).msg;
	}
}
