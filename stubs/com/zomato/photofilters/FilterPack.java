package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Stand-in for the photo-filter library's FilterPack, which is not served here: sixteen colour
 * transforms of its own, one for each name.
 */
public class FilterPack {

    /** Warm and slightly faded. */
    public static Filter getAdeleFilter(Context context) {
        return new Filter(0.9f, 0.1f, 0, 20, 0.05f, 0.85f, 0.05f, 10, 0, 0.1f, 0.7f, 0);
    }

    /** Green lifted, red held back. */
    public static Filter getAmazonFilter(Context context) {
        return new Filter(0.8f, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0.9f, 0);
    }

    /** Soft pink. */
    public static Filter getAprilFilter(Context context) {
        return new Filter(1, 0, 0, 30, 0, 0.9f, 0, 5, 0, 0, 1, 25);
    }

    /** Black and white. */
    public static Filter getAudreyFilter(Context context) {
        return new Filter(0.3f, 0.59f, 0.11f, 0, 0.3f, 0.59f, 0.11f, 0, 0.3f, 0.59f, 0.11f, 0);
    }

    /** Strong contrast. */
    public static Filter getAweStruckVibeFilter(Context context) {
        return new Filter(1.5f, 0, 0, -64, 0, 1.5f, 0, -64, 0, 0, 1.5f, -64);
    }

    /** Blue cast. */
    public static Filter getBlueMessFilter(Context context) {
        return new Filter(0.8f, 0, 0, 0, 0, 0.9f, 0, 0, 0, 0, 1.2f, 40);
    }

    /** Bright, with cool shadows. */
    public static Filter getClarendon(Context context) {
        return new Filter(1.2f, 0, 0, -10, 0, 1.2f, 0, -5, 0, 0, 1.2f, 15);
    }

    /** Sepia. */
    public static Filter getCruzFilter(Context context) {
        return new Filter(0.39f, 0.77f, 0.19f, 0, 0.35f, 0.69f, 0.17f, 0, 0.27f, 0.53f, 0.13f, 0);
    }

    /** Brighter, towards green. */
    public static Filter getHaanFilter(Context context) {
        return new Filter(1.1f, 0, 0, 10, 0, 1.1f, 0, 25, 0, 0, 1.1f, 0);
    }

    /** Lime tint. */
    public static Filter getLimeStutterFilter(Context context) {
        return new Filter(1, 0, 0, 20, 0, 1, 0, 50, 0, 0, 0.7f, 0);
    }

    /** Red and orange. */
    public static Filter getMarsFilter(Context context) {
        return new Filter(1.3f, 0, 0, 20, 0, 0.8f, 0, 0, 0, 0, 0.6f, 0);
    }

    /** Grey with contrast. */
    public static Filter getMetropolis(Context context) {
        return new Filter(0.45f, 0.88f, 0.17f, -40, 0.45f, 0.88f, 0.17f, -40, 0.45f, 0.88f, 0.17f, -40);
    }

    /** Dark and blue. */
    public static Filter getNightWhisperFilter(Context context) {
        return new Filter(0.6f, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0.9f, 20);
    }

    /** Dark sepia. */
    public static Filter getOldManFilter(Context context) {
        return new Filter(0.3f, 0.6f, 0.15f, -10, 0.27f, 0.54f, 0.13f, -10, 0.2f, 0.4f, 0.1f, -10);
    }

    /** Warm glow. */
    public static Filter getRiseFilter(Context context) {
        return new Filter(1.1f, 0, 0, 30, 0, 1.05f, 0, 20, 0, 0, 0.95f, 0);
    }

    /** Colours turned around. */
    public static Filter getStarLitFilter(Context context) {
        return new Filter(0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0);
    }
}
