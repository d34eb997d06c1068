/*
 * Mutable record carrying one texture from asset path to bitmap to GL texture name.
 */
package com.ralsazo.android;

import android.graphics.Bitmap;

public class TextureLoaderInformation
{
	// ID
	public String UUID;
	public String Path;
	
	// Handler & Bitmap
	public Bitmap BMP;
	public int[] Handler;
	public int Result;
}
