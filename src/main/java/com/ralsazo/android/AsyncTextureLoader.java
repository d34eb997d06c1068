/*
 * Decodes an asset image into a bitmap on a background thread and flips it vertically. Then, on
 * the UI thread, it stores the record in FastTexture2D.Images under its UUID and notifies the
 * Unity object, so AttachTexture can upload it later.
 */
package com.ralsazo.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AsyncTextureLoader extends AsyncTask<TextureLoaderInformation, Void, TextureLoaderInformation>
{
	@Override
	protected TextureLoaderInformation doInBackground(TextureLoaderInformation... textureLoaderInfo)
	{
		// Only the first argument is read, and FastTexture2D.AsyncLoadTexture passes exactly one
		// record.
		TextureLoaderInformation current = textureLoaderInfo[0];
				
		InputStream istr;
		
		try
		{
			istr = Extension.GetAssetManager().open(current.Path);
			current.BMP = BitmapFactory.decodeStream(istr);
						
			// Flip the bitmap vertically
			Matrix flip = new Matrix();
			// A y scale of -1 mirrors the rows top to bottom, and createBitmap applies it with
			// filtering enabled.
			flip.postScale(1f, -1f);
			if (current.BMP != null) current.BMP = Bitmap.createBitmap(current.BMP, 0, 0, current.BMP.getWidth(), current.BMP.getHeight(), flip, true); 
		        
			if (istr != null) istr.close();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			Log.d(Extension.TAG, "Exception occourde: ");
		}
		
		return current;
	 }
	
	@Override
    protected void onPostExecute(TextureLoaderInformation result)
	{
        super.onPostExecute(result);
		// A failed decode leaves BMP null, so the record is never stored and no message is sent.
		if (result.BMP == null) return;

        // Save the image for later usage
		FastTexture2D.Images.put(result.UUID, result);
		
		// Callback to unity to use in the main thread
		Extension.SendMessage(FastTexture2D.TextureCallbackGameObjectName, FastTexture2D.TextureLoadCallbackMethodName, result.UUID);
    }
}
