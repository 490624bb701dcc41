// Plain stand-in for AndEngine: with no renderer, a capture writes a PNG of the asked size in one plain colour.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {

	// The file's folder must already exist.
	public void capture(int pCaptureX, int pCaptureY, int pCaptureWidth, int pCaptureHeight, String pFilePath,
			IScreenCaptureCallback pCallback) {
		// Calls back at once; AndEngine does so on the next frame.
		Bitmap bitmap = Bitmap.createBitmap(pCaptureWidth, pCaptureHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFFC68642); // a baked cookie's brown, where the screen would be
		try (FileOutputStream out = new FileOutputStream(pFilePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			pCallback.onScreenCaptureFailed(pFilePath, e);
			return;
		} finally {
			bitmap.recycle();
		}
		pCallback.onScreenCaptured(pFilePath);
	}

	public interface IScreenCaptureCallback {
		public void onScreenCaptured(String pFilePath);

		public void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
