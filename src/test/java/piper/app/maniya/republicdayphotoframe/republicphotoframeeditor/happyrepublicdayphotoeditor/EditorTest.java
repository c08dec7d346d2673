/*
 * Drives the editor that Flow.openEditor builds from a 200 x 120 photo that is red on the left and
 * blue on the right, and checks what its views show after each tool is used. Every test builds a
 * new launcher and a new editor. Flow.idle moves the main looper's clock on, so posted and delayed
 * work, such as the effect's progress dialog or a panel closing, runs before the asserts.
 * EditorState's static bitmaps are shared with the app, and one test sets them directly.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;
import state.EditorState;

/** Jobs 1, 3, 4, 5 and 12: start, the editor, frames, effects, back and reset. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Throws ClassCastException unless the view's drawable is a BitmapDrawable, and
     * NullPointerException when it has none.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void startOpensTheEditorOnThePickedPhoto() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        Bitmap photo = shown(editor.backgroundImage);
        assertEquals(200, photo.getWidth());
        // (10, 10) lies in the red left half and (190, 10) in the blue right half, so the whole
        // 200-pixel-wide photo is shown without a mirror flip.
        assertEquals(Color.RED, photo.getPixel(10, 10));
        assertEquals(Color.BLUE, photo.getPixel(190, 10));
        assertEquals(0xFFFF9933, shown(editor.frameImage).getPixel(2, 2));
        assertEquals(View.GONE, editor.findViewById(R.id.f_erase).getVisibility());
        assertEquals(View.GONE, editor.titleView.getVisibility());
    }

    @Test
    public void frameToolShowsTheListAndAPickedFrameGoesOverThePhoto() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        editor.findViewById(R.id.f_frame).performClick();
        assertEquals(View.VISIBLE, editor.frameList.getVisibility());
        Flow.clickItem(editor.frameList, 1, R.id.crd_main);
        assertEquals(0xFF138808, shown(editor.frameImage).getPixel(2, 2));
        // idle(0) lets the list rebind after the pick, so the selector of item 1 is read after it
        // has changed.
        Flow.idle(0);
        View selector = editor.frameList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selector);
        assertEquals(0xFFFF9933, ((BitmapDrawable) selector.getBackground()).getBitmap().getPixel(0, 0));

        editor.findViewById(R.id.f_frame).performClick();
        // The 500 ms of looper time lets posted or delayed work that hides the list run before the
        // check.
        Flow.idle(500);
        assertEquals(View.GONE, editor.frameList.getVisibility());
    }

    @Test
    public void effectPickFiltersThePhotoAndOriginalRestoresIt() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        editor.findViewById(R.id.f_effect).performClick();
        assertEquals(17, editor.effectList.getAdapter().getItemCount());
        Flow.clickItem(editor.effectList, 1, R.id.crd_main);
        // After the first 1000 ms the dialog is up but the photo is still red. After another 1000
        // ms the filtered bitmap has replaced it, so the filter lands between one and two seconds
        // after the click.
        Flow.idle(1000);
        assertEquals("Loading...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertEquals(Color.RED, shown(editor.backgroundImage).getPixel(10, 10));
        Flow.idle(1000);
        assertNotEquals(Color.RED, shown(editor.backgroundImage).getPixel(10, 10));

        Flow.clickItem(editor.effectList, 0, R.id.crd_main);
        // Restoring gets the same two seconds that the filtered pick needed.
        Flow.idle(2000);
        assertEquals(Color.RED, shown(editor.backgroundImage).getPixel(10, 10));
    }

    @Test
    public void backClosesAnOpenPanelThenLeavesAndResetRestores() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        editor.findViewById(R.id.f_adjust).performClick();
        // Moves brightness off its start value so that reset has something to undo; after reset
        // the test expects 10.
        editor.brightnessBar.setProgress(60);
        // Back with the adjust panel open only closes the panel; the activity keeps running.
        editor.findViewById(R.id.iv_back).performClick();
        Flow.idle(500);
        assertEquals(View.GONE, editor.adjustLayout.getVisibility());
        assertFalse(editor.isFinishing());

        // Clearing currentBitmap shows that reset assigns it again from defaultBitmap and does not
        // just keep an earlier value.
        EditorState.currentBitmap = null;
        editor.findViewById(R.id.iv_reset).performClick();
        assertEquals(10, editor.brightnessBar.getProgress());
        assertNull(editor.backgroundImage.getColorFilter());
        assertTrue(EditorState.currentBitmap == EditorState.defaultBitmap);

        // With no panel open, back finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
