/*
 * Robolectric tests of three editor features: the colour matrix built from the adjust bars,
 * dragging and pinching the photo, and the erase screen's round trip through EditorState, both
 * with done and with back. Touch events are built by hand and dispatched straight to the views.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.EraseImageActivity;
import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;
import state.EditorState;

/** Jobs 6, 9 and 10: the colour bars, the photo gestures and the erase screen. */
@RunWith(RobolectricTestRunner.class)
public class AdjustEraseTest {

    /**
     * Reads back the matrix of the filter on the photo. getArray is row-major 4 × 5, so index 0 is
     * red from red, 4 the red offset, 5 green from red and 14 the blue offset.
     */
    static float[] matrix(P_FrameEditingActivity editor) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) editor.backgroundImage.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void eachBarKeepsTheOthersChange() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        editor.findViewById(R.id.f_adjust).performClick();
        // setProgress calls onProgressChanged; bar 60 gives brightness (60 − 10) × 2 = 100 with
        // contrast still 1, so the offset is 100 and the gain 1.
        editor.brightnessBar.setProgress(60);
        float[] bright = matrix(editor);
        assertEquals(100, bright[4], 0.01f);
        assertEquals(1, bright[0], 0.01f);

        editor.saturationBar.setProgress(0);
        float[] grey = matrix(editor);
        assertEquals(100, grey[4], 0.01f);
        // Saturation 0 sends each input channel equally to every output, so the red and green rows
        // match while the brightness offset stays.
        assertEquals(grey[0], grey[5], 0.001f);
        assertEquals(grey[1], grey[6], 0.001f);

        // Contrast 2 pulls the offset down by 128 around mid grey.
        editor.contrastBar.setProgress(40);
        // Bar 40 gives contrast 1 + 30 / 30 = 2.
        assertEquals(100 - 128, matrix(editor)[14], 0.01f);
    }

    /**
     * Builds an event whose pointer i sits at xy[2i], xy[2i + 1], with ids 0, 1 and so on; for
     * pointer down and up the action also carries the pointer index.
     */
    static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragMovesAndPinchScalesThePhoto() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        View photo = editor.backgroundImage;
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30));
        // The move from (10, 10) to (40, 30) translates by 30 and 20.
        assertEquals(30, photo.getTranslationX(), 0.01f);
        assertEquals(20, photo.getTranslationY(), 0.01f);

        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 30, 90, 30));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30, 140, 30));
        // Finger spacing goes from 50 to 100, doubling the scale.
        assertEquals(2, photo.getScaleX(), 0.01f);
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 30, 140, 30));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 45, 30));
        // The move after the pinch only resyncs, so the 5 px step leaves the translation at 30.
        assertEquals(30, photo.getTranslationX(), 0.01f);
    }

    static ActivityController<EraseImageActivity> openErase(P_FrameEditingActivity editor) {
        editor.findViewById(R.id.f_erase).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The request code with which the editor starts the erase screen.
        assertEquals(111, request.requestCode);
        return Robolectric.buildActivity(EraseImageActivity.class, request.intent).setup();
    }

    /**
     * Delivers the erase screen's result code and intent back to the editor, as the system does
     * when that screen finishes.
     */
    static void answer(P_FrameEditingActivity editor, Activity screen) {
        shadowOf(editor).receiveResult(new android.content.Intent(editor, EraseImageActivity.class),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void swipeErasesAlongItsPathAndDoneBringsItBack() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        EraseImageActivity erase = openErase(editor).get();
        ImageView image = erase.findViewById(R.id.iv_erase);
        float[] path = {20, 60, 100, 60, 180, 60};
        // The path is given in bitmap pixels and mapped through the image matrix into view
        // coordinates, the inverse of what EraseImageActivity does.
        image.getImageMatrix().mapPoints(path);
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, path[0], path[1]));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, path[2], path[3]));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, path[4], path[5]));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, path[4], path[5]));
        erase.findViewById(R.id.btn_done).performClick();
        answer(editor, erase);

        Bitmap shown = EditorTest.shown(editor.backgroundImage);
        // Pixels on the swept line have alpha 0, a pixel 50 px above the line stays opaque, and
        // defaultBitmap keeps the unerased photo.
        assertEquals(0, shown.getPixel(60, 60) >>> 24);
        assertEquals(0, shown.getPixel(150, 62) >>> 24);
        assertEquals(0xFF, shown.getPixel(60, 10) >>> 24);
        assertEquals(0xFF, EditorState.defaultBitmap.getPixel(60, 60) >>> 24);
    }

    @Test
    public void backFromTheEraseScreenChangesNothing() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        Bitmap before = EditorState.currentBitmap;
        ActivityController<EraseImageActivity> erase = openErase(editor);
        ImageView image = erase.get().findViewById(R.id.iv_erase);
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 100));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 300, 100));
        erase.get().onBackPressed();
        answer(editor, erase.get());
        // Back sets RESULT_CANCELED, and currentBitmap and the photo shown stay the very bitmap
        // from before the swipe.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(erase.get()).getResultCode());
        assertSame(before, EditorState.currentBitmap);
        assertSame(before, EditorTest.shown(editor.backgroundImage));
    }
}
