/*
 * Checks QR decoding two ways: from a PNG picture file that is read back with subsampling and
 * passed through RGBLuminanceSource to a QRCodeReader, and from a raw NV21 camera frame sent to
 * DecodeHandler as a message. The static qrPicture helper is also used by other tests that need a
 * real QR image to pick from the gallery. Both tests encode the fixed text MAC, so each decoded
 * result can be compared with it directly.
 */
package com.nordalia.app.model.zxing.decoding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nordalia.app.model.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class QrDecodeTest {

    /**
     * The text encoded into every QR code here, and expected back from each decode.
     */
    private static final String MAC = "A1B2C3D4E5F6";

    private static BitMatrix qr(int size) throws Exception {
        return new QRCodeWriter().encode(MAC, BarcodeFormat.QR_CODE, size, size);
    }

    /** A PNG picture of a 400 px QR code holding the text, as a user's gallery would have it. */
    public static File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        // Each matrix cell maps to one pixel, black for a set module and white otherwise, so the
        // bitmap is the code at its full 400 by 400 size.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The file stays in the temp directory until the JVM exits, so callers can read it at any
        // point in the run.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored and the module edges stay
            // sharp for the decoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** As CaptureFragment.scanningImage reads a picked picture: subsampled file, then the reader. */
    @Test
    public void pictureFileDecodesToTheCodeText() throws Exception {
        File file = qrPicture(MAC);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each side, so the 400 px picture is read back as 200 by 200 px
        // and must still decode.
        options.inSampleSize = 2;
        Bitmap picked = BitmapFactory.decodeFile(file.getPath(), options);

        // The character set hint only matters for non-ASCII text; this text is ASCII hex.
        Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picked))),
                Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF8"));
        assertEquals(MAC, result.getText());
    }

    /** A camera frame (NV21) goes to the decode handler, which answers succeeded or failed. */
    @Test
    public void previewFrameAnswersSucceededWithTextOrFailed() throws Exception {
        CameraManager.init(RuntimeEnvironment.getApplication());
        int width = 320;
        int height = 240;
        BitMatrix matrix = qr(160);
        // An NV21 frame holds a full-size luma plane (320 × 240 = 76800 bytes) followed by a
        // half-size interleaved chroma plane, so it takes 320 × 240 × 3 / 2 = 115200 bytes in all.
        byte[] frame = new byte[width * height * 3 / 2];
        byte[] blank = new byte[frame.length];
        // Both frames start as a uniform grey of 200. The chroma bytes get the same value, and
        // only the luma plane is drawn on.
        java.util.Arrays.fill(frame, (byte) 200);
        java.util.Arrays.fill(blank, (byte) 200);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                if (matrix.get(x, y)) {
                    // Dark modules become luma 10, offset by 80 columns and 40 rows. This centres
                    // the 160 px code in the frame: (320 − 160) / 2 = 80 and (240 − 160) / 2 = 40.
                    frame[(y + 40) * width + x + 80] = 10;
                }
            }
        }
        List<Message> answers = new ArrayList<>();
        Handler results = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept for
                // the assertions.
                answers.add(Message.obtain(msg));
            }
        };
        DecodeHandler decoder = new DecodeHandler(Looper.getMainLooper(), results, null, null);
        // Width goes in arg1, height in arg2 and the frame bytes in obj. The framed code is sent
        // first and the blank frame second.
        decoder.obtainMessage(DecodeHandler.DECODE, width, height, frame).sendToTarget();
        decoder.obtainMessage(DecodeHandler.DECODE, width, height, blank).sendToTarget();
        // Idling the main looper runs both decode messages and then the answers they post to
        // results, all on the same thread, so the list is complete before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Answers arrive in the order the frames were sent. The frame holding the code succeeds
        // with its text, and the blank frame fails.
        assertEquals(2, answers.size());
        assertEquals(DecodeHandler.DECODE_SUCCEEDED, answers.get(0).what);
        assertEquals(MAC, ((Result) answers.get(0).obj).getText());
        assertEquals(DecodeHandler.DECODE_FAILED, answers.get(1).what);
    }
}
