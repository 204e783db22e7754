/*
 * Adapter from a Bitmap to zxing. The constructor copies every pixel out as an ARGB int and builds
 * zxing's source from them, and getRow and getMatrix simply delegate to that source.
 */
package com.nordalia.app.model.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a whole Bitmap, for decoding a picture chosen from the gallery. The pixel
 * conversion is zxing's own RGBLuminanceSource, which takes ARGB ints.
 */
public final class RGBLuminanceSource extends LuminanceSource {

    private final LuminanceSource source;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        // One int per pixel, so a 4000x3000 picture needs 12,000,000 ints here, in addition to the
        // luminance bytes the zxing source builds.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so rows lie back to back as zxing expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
