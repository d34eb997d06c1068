/*
 * Reaches the Unity player by reflection. The UnityPlayer class, its UnitySendMessage method and
 * the AssetManager are looked up once and cached in static fields shared by all three methods.
 * Failures are logged under TAG instead of thrown, so callers get null or nothing.
 */
package com.ralsazo.android;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Extension
{
	public static final String TAG = "RALSAZO.EXTENSION";
	private static Method sendMessage;
    private static Class<?> unityPlayer;
    
    private static AssetManager assetManager;
    
    public static void SendMessage(String unityGameObjectName, String unityMethodName, String message)
    {
		try
		{
			if(unityPlayer == null)
			{
				unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
			}
			
			if(sendMessage == null)
			{
				sendMessage = unityPlayer.getMethod("UnitySendMessage",
                                                          new Class[] {String.class,
                                                          String.class, String.class});
			}

			// The receiver is the Class object, which Method.invoke ignores for a static method.
			sendMessage.invoke(unityPlayer, unityGameObjectName, unityMethodName, message);
		}
		catch (Exception e)
		{
			Log.d(TAG, e.toString());
		}
    }
    
    public static Activity GetUnityActivity()
    {
    	Activity a = null;
    	
    	try
    	{
	    	if(unityPlayer == null)
			{
				unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
			}
	    	
	    	Field f = unityPlayer.getField("currentActivity");
	    	a = (Activity)f.get(null);
	    	
	    	if(a == null) Log.d(TAG, "Current unity activity is null");
    	}
    	catch(Exception e)
    	{
    		Log.d(TAG, e.toString());
    	}
    	
    	return a;
    }
    
    public static AssetManager GetAssetManager()
    {
    	if(assetManager == null)
		{
			try {
				// With no activity, the call throws, is logged and null is returned. Caching
				// happens only on success, so the next call retries.
				assetManager = Extension.GetUnityActivity().getAssets();
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
		
		return assetManager;
    }
}
