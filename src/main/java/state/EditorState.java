/*
 * Static fields that the launcher, editor and erase screen read and write directly. Nothing here
 * resets them, so each value lives until it is overwritten.
 */
package state;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;

/**
 * The editor's state shared between its screens: the launcher sets the photo, the erase screen
 * reads eraseSource and hands its result back in currentBitmap.
 */
public class EditorState {

    public static ArrayList<Integer> effectThumbIds;
    public static ArrayList<Integer> stickerIds;

    /** Position in loadFrameIds() of the frame shown when the editor opens. */
    public static int selectedFrame;

    /** The picked photo, as decoded. */
    public static Bitmap defaultBitmap;

    /** The photo as it stands after erasing; the effects start from it. */
    public static Bitmap currentBitmap;

    /**
     * The bitmap the erase screen copies when it is created; that screen never changes it.
     */
    public static Bitmap eraseSource;
    public static boolean eraseEnabled;

    /**
     * Builds a new list on each call, so callers may change it; positions 0 to 2 are the range for
     * selectedFrame.
     */
    public static ArrayList<Integer> loadFrameIds() {
        return new ArrayList<>(Arrays.asList(R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3));
    }
}
