/*
 * Handler on the decode thread. Each DECODE message carries one preview frame from
 * CameraManager.requestPreviewFrame along with its width and height. The frame is cropped to the
 * viewfinder square, binarised and passed to a MultiFormatReader whose hints are set once in the
 * constructor, and exactly one reply goes back for every frame.
 */
package com.nordalia.app.model.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.nordalia.app.model.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs on the decode thread: reads one preview frame at a time and answers resultHandler with
 * DECODE_SUCCEEDED (the Result in obj) or DECODE_FAILED.
 */
public final class DecodeHandler extends Handler {

    /**
     * Message codes shared with CaptureActivityHandler: DECODE comes to this handler, and the
     * other two go back to resultHandler.
     */
    public static final int DECODE = 1;
    public static final int DECODE_SUCCEEDED = 2;
    public static final int DECODE_FAILED = 3;

    private final Handler resultHandler;
    /**
     * Used only on the decode thread, and decodeWithState reuses the hints set in the constructor.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * With no formats given only QR codes are read; characterSet may be null.
     */
    public DecodeHandler(Looper looper, Handler resultHandler, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        super(looper);
        this.resultHandler = resultHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // An empty collection is treated the same as null, so QR-only reading is the fallback.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            // Without this hint, zxing guesses the text encoding itself.
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // Other message codes are ignored.
        if (message.what == DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // HybridBinarizer chooses a black point for each local block, which copes with uneven
        // light across the frame.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                CameraManager.get().buildLuminanceSource(data, width, height)));
        try {
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // No code in this frame; the next one is asked for.
        } finally {
            // Runs after every attempt, whether it succeeded or not, so no reader state carries
            // from one frame to the next.
            reader.reset();
        }
        // Exactly one reply per frame keeps the loop in CaptureActivityHandler going; without the
        // DECODE_FAILED reply, no further frame would be requested.
        if (result != null) {
            resultHandler.obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            resultHandler.sendEmptyMessage(DECODE_FAILED);
        }
    }
}
