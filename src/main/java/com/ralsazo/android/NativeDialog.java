package com.ralsazo.android;

public class NativeDialog
{
	// Note: the GameObject and Method have to be initialized before use.
	public static String CallbackGameObjectName = "";
	public static String CallbackMethodName = "";
	
	/**
	 * These are the only values sent to the callback method, one for each way the dialog closes.
	 */
	public static final String YesCallbackValue = "0";
	public static final String NoCallbackValue = "1";
	public static final String AltCallbackValue = "2";
	public static final String CancelCallbackValue = "3";
	
	public static void SetCallbackNames(String gameObjectName, String methodName)
	{
		CallbackGameObjectName = gameObjectName;
		CallbackMethodName = methodName;
	}
	
	/**
	 * The dialog is built later on the UI thread, so this returns before any button is pressed.
	 */
	public static void Show(String title, String message, String yesButtonText, String noButtonText, String altButtonText)
	{
		// Displays a dialog with up to three buttons (yes/no/alt)
		// on the UI thread of the current unity activity.
		
		Extension.GetUnityActivity().runOnUiThread(
			new NativeDialogClosure(title, message, yesButtonText, noButtonText, altButtonText)
		);
	}
}
