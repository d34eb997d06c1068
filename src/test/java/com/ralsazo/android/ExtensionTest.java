/*
 * Checks that Extension's static helpers reach the activity that UnityPlayer's constructor stored,
 * forward script messages to Unity, and log an error when no activity is set.
 */
package com.ralsazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest
{
	@Test
	public void BridgeReachesTheUnityPlayer()
	{
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Building the player with an activity stores it in the static
		// UnityPlayer.currentActivity, which GetUnityActivity returns; the player instance itself
		// is not kept.
		new UnityPlayer(activity);

		assertSame(activity, Extension.GetUnityActivity());
		assertSame(activity.getAssets(), Extension.GetAssetManager());

		Extension.SendMessage("Obj", "Method", "hi");
		// UnitySendMessage logs under the "Unity" tag as object.method(message), so "hi" sent to
		// Obj.Method shows up as "Obj.Method(hi)".
		assertEquals("Obj.Method(hi)", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}

	@Test
	public void NoCurrentActivityIsLogged()
	{
		// currentActivity is static, so it is cleared explicitly rather than relying on which test
		// ran first.
		UnityPlayer.currentActivity = null;

		assertNull(Extension.GetUnityActivity());
		assertEquals("Current unity activity is null", ShadowLog.getLogsForTag(Extension.TAG).get(0).msg);
	}
}
