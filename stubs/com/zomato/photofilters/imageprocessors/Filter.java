package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo-filter library's Filter, which is not served here: a colour transform of
 * its own, applied to every pixel through getPixels and setPixels.
 */
public class Filter {

    /** Three rows (red, green, blue), each of a red, green and blue weight and an offset. */
    private final float[] matrix;

    public Filter(float... matrix) {
        this.matrix = matrix;
    }

    /** Filters the bitmap, which must be mutable, in place and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            pixels[i] = (p & 0xff000000) | channel(0, r, g, b) << 16 | channel(4, r, g, b) << 8
                    | channel(8, r, g, b);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private int channel(int row, int r, int g, int b) {
        float v = matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3];
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
