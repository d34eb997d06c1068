/*
 * Shows a three-button dialog through NativeDialog and checks that each way of closing it calls
 * OnAnswer with its own value: 0, 1 and 2 for the positive, negative and neutral buttons, and 3
 * for cancel. A fresh dialog is used for each answer.
 */
package com.ralsazo.android;

import static com.ralsazo.android.FastTexture2DTest.LastUnityMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NativeDialogTest
{
	@Test
	public void EachAnswerCallsBackItsValue()
	{
		new UnityPlayer(Robolectric.setupActivity(Activity.class));
		NativeDialog.SetCallbackNames("Obj", "OnAnswer");
		int[] buttons = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL };

		// The array index doubles as the expected answer, so reordering the buttons changes the
		// expected values.
		for (int i = 0; i < buttons.length; i++)
		{
			Show().getButton(buttons[i]).performClick();
			// Idling lets the click's callback run before the message is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Obj.OnAnswer(" + i + ")", LastUnityMessage());
		}

		AlertDialog dialog = Show();
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		// Cancelling without pressing any button gives answer 3.
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Obj.OnAnswer(3)", LastUnityMessage());
	}

	private static AlertDialog Show()
	{
		NativeDialog.Show("Title", "Message", "Yes", "No", "Alt");
		// Idling runs any work Show queued on the main looper before the latest dialog is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
