/*
 * Process-wide singleton over the android.hardware.Camera API. Callers go through init, then
 * openDriver on a ready surface, then startPreview, then repeated requestPreviewFrame calls while
 * scanning, and finally stopPreview and closeDriver. openDriver chooses the preview size and focus
 * mode once for each opened camera. The previewWidth and previewHeight it records travel with
 * every frame to the decoder, and buildLuminanceSource crops the same centre square that
 * ViewfinderView draws. When the camera has only plain auto focus, a main-thread handler asks for
 * focus again after each attempt.
 */
package com.nordalia.app.model.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 功能：扫码相机
 * <p>
 * Opens the back camera, shows its preview on the scanner surface, hands single preview frames to
 * the decoder and gives CaptureFragment the open Camera for the torch. init must run before get.
 */
public final class CameraManager {

    /**
     * Wait between the end of one auto-focus attempt and the start of the next.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * Set once by init; get returns null until then.
     */
    private static CameraManager cameraManager;

    private final Context context;
    /**
     * Bound to the main looper, so focusTask and its reposts always run on the main thread.
     */
    private final Handler focusHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    /**
     * Makes repeated startPreview and stopPreview calls no-ops, and stops frame requests and the
     * focus loop while the preview is stopped.
     */
    private boolean previewing;
    /**
     * True when the camera only has FOCUS_MODE_AUTO, so focusing is asked for again and again.
     */
    private boolean autoFocusRepeated;

    /**
     * Each autoFocus callback schedules the next run, so focusing loops until stopPreview removes
     * the pending task.
     */
    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            // A run that was queued before stopPreview or closeDriver can still arrive here, so it
            // checks the state first.
            if (camera == null || !previewing) {
                return;
            }
            try {
                camera.autoFocus((success, c) -> focusHandler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS));
            } catch (RuntimeException e) {
                // The preview was stopped in between; the next startPreview asks again.
            }
        }
    };

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first context is kept and used for screen size and rotation; later calls do
     * nothing.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Opens the first back-facing camera on the first call, and shows its preview on holder.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // If the camera is already open, the call only moves the preview to the new holder and
        // keeps the size and focus mode chosen before.
        if (camera == null) {
            int cameraId = findBackCamera();
            if (cameraId < 0) {
                throw new IOException("No back-facing camera");
            }
            camera = Camera.open(cameraId);
            configure(cameraId);
        }
        // This must happen before startPreview, and the holder's surface must already exist or
        // this throws.
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            // Stopping first cancels the focus loop and any pending frame callback before the
            // camera is released.
            stopPreview();
            camera.release();
            // Nulled so the next openDriver opens and configures a fresh camera.
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            if (autoFocusRepeated) {
                // The loop starts only for cameras with plain auto focus; continuous-picture focus
                // needs no requests.
                focusHandler.post(focusTask);
            }
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            focusHandler.removeCallbacks(focusTask);
            // Drops a frame request that has not fired yet, so no frame reaches the decoder after
            // the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame is sent to handler as message what, with the frame width in arg1, its
     * height in arg2 and the YUV bytes in obj.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        // While the preview is stopped the request is dropped silently, and the decode loop that
        // waits for the frame ends with it.
        if (camera != null && previewing) {
            // The callback is one-shot, so each frame must be requested again, which keeps a
            // single frame in the decoder at a time. The sizes sent are the ones read back in
            // configure.
            camera.setOneShotPreviewCallback((data, c) ->
                    handler.obtainMessage(what, previewWidth, previewHeight, data).sendToTarget());
        }
    }

    /**
     * The luminance of the centred square of a preview frame, the part ViewfinderView frames on
     * screen.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Three quarters of the shorter side, the same ratio ViewfinderView uses. For a 1280x720
        // frame, side is 540 and the window starts at 370, 90.
        int side = Math.min(width, height) * 3 / 4;
        // The final false means the image is not mirrored.
        return new PlanarYUVLuminanceSource(data, width, height,
                (width - side) / 2, (height - side) / 2, side, side, false);
    }

    /**
     * Returns the lowest-numbered back camera, or -1 when there is none, which openDriver turns
     * into an IOException.
     */
    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    private void configure(int cameraId) {
        Camera.Parameters parameters = camera.getParameters();
        // A null result, from a missing or empty list, keeps the camera's default preview size.
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Reset because configure runs again for each newly opened camera.
        autoFocusRepeated = false;
        // Continuous-picture focus is preferred because it needs no repeated requests. With
        // neither mode, the focus setting is left unchanged and no loop runs.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            autoFocusRepeated = true;
        }
        camera.setParameters(parameters);
        // Read back after setParameters, so the recorded size is the one the driver actually uses.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;

        // Turns the preview upright for the way the screen is held.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // For a sensor orientation of 90, display rotation 0 gives 90 and rotation 90 gives 0.
        // Adding 360 keeps the value non-negative when degrees exceeds the sensor angle.
        camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
    }

    /**
     * The supported size whose long side is closest to the screen's long side.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        // Starts from the first size and replaces it only when the difference is strictly smaller,
        // so on a tie the earlier size wins.
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            // Long sides are compared, so the screen's orientation does not matter. With a
            // 1920-pixel screen, 1920x1080 (difference 0) beats 1280x720 (difference 640).
            if (Math.abs(Math.max(size.width, size.height) - screenLong)
                    < Math.abs(Math.max(best.width, best.height) - screenLong)) {
                best = size;
            }
        }
        return best;
    }
}
