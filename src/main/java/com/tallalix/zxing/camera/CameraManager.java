package com.tallalix.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, shows its preview on the scanner's surface and hands single preview
 * frames to a decode handler. The preview size is the supported one closest to the screen's.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

	private final Context context;
	private Camera camera;
	private Point cameraResolution;
	private boolean previewing;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Camera theCamera = camera;
		if (theCamera == null) {
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("no camera");
			}
			camera = theCamera;
		}
		theCamera.setPreviewDisplay(holder);
		Camera.Parameters parameters = theCamera.getParameters();
		Camera.Size size = bestPreviewSize(parameters);
		if (size != null) {
			parameters.setPreviewSize(size.width, size.height);
			theCamera.setParameters(parameters);
			cameraResolution = new Point(size.width, size.height);
		} else {
			Camera.Size current = parameters.getPreviewSize();
			cameraResolution = current != null ? new Point(current.width, current.height)
					: screenResolution();
		}
		theCamera.setDisplayOrientation(90);
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
		previewing = false;
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * Asks for the next preview frame; it arrives at the handler as a message {@code what} with
	 * the frame's bytes as obj and its width and height as arg1 and arg2.
	 */
	public synchronized void requestPreviewFrame(final Handler handler, final int message) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					Point resolution = cameraResolution;
					if (handler != null && resolution != null) {
						handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
					}
				}
			});
		}
	}

	/** The preview size in camera orientation (landscape: x is the long side). */
	public Point getCameraResolution() {
		return cameraResolution;
	}

	private Camera.Size bestPreviewSize(Camera.Parameters parameters) {
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes == null || sizes.isEmpty()) {
			return null;
		}
		Point screen = screenResolution();
		int longSide = Math.max(screen.x, screen.y);
		int shortSide = Math.min(screen.x, screen.y);
		Camera.Size best = null;
		int bestDiff = Integer.MAX_VALUE;
		for (Camera.Size size : sizes) {
			int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
			if (diff < bestDiff) {
				best = size;
				bestDiff = diff;
			}
		}
		return best;
	}

	private Point screenResolution() {
		return new Point(context.getResources().getDisplayMetrics().widthPixels,
				context.getResources().getDisplayMetrics().heightPixels);
	}
}
