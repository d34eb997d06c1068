package com.ralsazo.android;

import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.HashMap;

public class FastTexture2D
{
	public static String TextureCallbackGameObjectName = null;
	public static String TextureLoadCallbackMethodName = null;
	public static String TextureAttachCallbackMethodName = null;
	
	/**
	 * AsyncTextureLoader fills this map, keyed by UUID. Entries stay until CleanUpTexture removes
	 * them.
	 */
	public static HashMap<String, TextureLoaderInformation> Images = new HashMap<String, TextureLoaderInformation>();
	
	/**
	 * Needs to be called before use
	 */
	public static void SetTextureCallbackNames(String textureCallbackGameObjectName, String textureLoadCallbackMethodName, String textureAttachCallbackMethodName)
	{
		TextureCallbackGameObjectName = textureCallbackGameObjectName;
		TextureLoadCallbackMethodName = textureLoadCallbackMethodName;
		TextureAttachCallbackMethodName = textureAttachCallbackMethodName;
	}
	
	/**
	 * Loads the bitmap of an image asynchronously
	 * Can load many images at once, only disposes an image when it is removed from the dictionary 
	 */
	public static void AsyncLoadTexture(String uuid, String path)
	{
		AsyncTextureLoader task = new AsyncTextureLoader();
		TextureLoaderInformation tli = new TextureLoaderInformation();
		
		tli.UUID = uuid;
		tli.Path = path;
		
		// This returns at once. The load callback fires with the uuid only if the bitmap decoded.
		task.execute(tli);
    }
	
	/**
	 * Attaches the bitmap from the asynchronous load to an opengl context. this needs to happen on the unity render thread
	 * calls TextureAttachCallbackMethodName when completed
	 */
	public static void AttachTexture(String uuid)
	{		
		// The load callback for this uuid must already have fired, otherwise there is no entry to
		// read.
		TextureLoaderInformation result = Images.get(uuid);
		
		result.Handler = new int[1];
		
		// Generate Texture
		GLES20.glGenTextures(1, result.Handler, 0);
		// This GL texture name is what the attach callback reports to Unity.
		result.Result = result.Handler[0];
		
		// Bind this as an 2d texture
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, result.Result);
		
		// Nearest-neighbour filtering
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		
		//Build our texture from the pixels supplied in the bitmap
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, result.BMP, 0);
		
		// Get all things for callback
		int width = result.BMP.getWidth();
		// The size is read before recycle, because the bitmap must not be used afterwards.
		int height = result.BMP.getHeight();
		
		// Recycle and dispose of the bitmap now that it's in the OpenGL memory
		result.BMP.recycle();
		
		// The message has the form "uuid;texture;width;height", for example "a1;5;256;128".
		Extension.SendMessage(TextureCallbackGameObjectName, TextureAttachCallbackMethodName, result.UUID + ";" + result.Result + ";" + width + ";" + height);
	}
	
	public static void CleanUpTexture(String uuid)
	{
		// Delete the texture
		GLES20.glDeleteTextures(1, Images.get(uuid).Handler, 0);
		
		// AttachTexture must have run first so that Handler holds the texture name to delete.
		Images.remove(uuid);
	}
}
