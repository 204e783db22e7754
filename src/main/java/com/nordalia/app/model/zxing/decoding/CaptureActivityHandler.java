/*
 * Runs the scan loop between the main thread and a decode thread. The constructor starts the
 * preview and requests the first frame with DecodeHandler as its target. Each DECODE_FAILED reply
 * requests the next frame, and the first DECODE_SUCCEEDED ends the loop and passes the Result to
 * the fragment. The handler owns the decode thread, so quitSynchronously must run when the scanner
 * goes away.
 */
package com.nordalia.app.model.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.nordalia.app.model.zxing.camera.CameraManager;
import com.nordalia.app.ui.add.CaptureFragment;

import java.util.Vector;

/**
 * Main-thread side of live scanning: starts the preview and a decode thread, asks the camera for
 * frames until one decodes, then hands the result to CaptureFragment.handleDecode.
 */
public final class CaptureActivityHandler extends Handler {

    private final CaptureFragment fragment;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    /**
     * False once a code was read or quitSynchronously ran; late decode answers are then dropped.
     */
    private boolean scanning;

    public CaptureActivityHandler(CaptureFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleMessage, and with it handleDecode, runs on the UI
        // thread.
        super(Looper.getMainLooper());
        this.fragment = fragment;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // The decoder's replies come back to this handler, which closes the request-and-reply loop
        // between the two threads.
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, decodeFormats, characterSet);
        scanning = true;
        // CameraManager.init must already have run, and openDriver too; without an open camera the
        // frame request is dropped and no scan starts.
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DecodeHandler.DECODE);
        fragment.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (!scanning) {
            return;
        }
        switch (message.what) {
            case DecodeHandler.DECODE_SUCCEEDED:
                scanning = false;
                // The second argument is always null here.
                fragment.handleDecode((Result) message.obj, null);
                break;
            case DecodeHandler.DECODE_FAILED:
                // Only one frame is handled per round, because the next is requested only after
                // this one failed, so frames never pile up on the decode thread.
                CameraManager.get().requestPreviewFrame(decodeHandler, DecodeHandler.DECODE);
                break;
        }
    }

    /**
     * Stops the preview and the decode thread, waiting at most half a second for a frame being
     * decoded.
     */
    public void quitSynchronously() {
        scanning = false;
        CameraManager.get().stopPreview();
        // quit drops decode requests that are still queued. A decode already running finishes, and
        // its reply is removed below.
        decodeThread.quit();
        try {
            // The bounded wait keeps the main thread from stalling. If a decode runs longer, its
            // late reply is still ignored because scanning is false.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
        removeMessages(DecodeHandler.DECODE_SUCCEEDED);
        removeMessages(DecodeHandler.DECODE_FAILED);
    }
}
