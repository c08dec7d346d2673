/*
 * Checks stickers and text on the editor that Flow.openEditor builds. Stickers are picked from
 * stickerList, and each lands as the newest child of stickerContainer. Only the last touched or
 * added child keeps its border, and editor.pendingView tracks it. Text goes through TextActivity:
 * typeText starts it from the editor's text tool, fills it in and hands its result back by hand,
 * because Robolectric does not route results between activities. Touch events are sent straight to
 * a view in its own coordinates.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;
import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.StickerViewNew.Text.TextActivity;
import sticker.StickerView;
import textsticker.TextStickerView;

/** Jobs 7, 8 and 11: stickers, text, and a tap on the picture hiding the borders. */
@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {

    static StickerView addSticker(P_FrameEditingActivity editor, int position) {
        Flow.clickItem(editor.stickerList, position, R.id.crd_main);
        // Assumes a picked sticker is appended as the container's last child.
        return (StickerView) editor.stickerContainer.getChildAt(editor.stickerContainer.getChildCount() - 1);
    }

    static void touch(View view, int action, float x, float y) {
        // obtain takes downTime, eventTime, action, x, y and metaState; x and y are in the
        // receiving view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void pickedStickerIsCentredBorderedDraggableAndDeletable() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        editor.findViewById(R.id.f_sticker).performClick();
        assertEquals(34, editor.stickerList.getAdapter().getItemCount());
        StickerView first = addSticker(editor, 0);
        StickerView second = addSticker(editor, 1);
        int side = editor.dpToPx(editor, 140);
        // The left edge is the container's centre minus half a side, so the sticker is centred
        // horizontally. For example, a 480 px container and a 140 px side give 240 - 70 = 170.
        assertEquals(editor.stickerContainer.getWidth() / 2 - side / 2, (int) second.getX());
        assertEquals(side, second.getLayoutParams().width);
        // Matching sticker_2's pixel at (48, 48) shows that list position 1 loads sticker_2.
        int expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_2).getPixel(48, 48);
        assertEquals(expected, ((BitmapDrawable) second.drawable).getBitmap().getPixel(48, 48));
        // Adding a sticker takes the border away from the one before and makes the new one
        // pendingView.
        assertTrue(second.borderVisible);
        assertFalse(first.borderVisible);
        assertSame(second, editor.pendingView);

        editor.stickerAlphaBar.setProgress(51);
        // Alpha is progress / 255, so 51 gives 0.2.
        assertEquals(0.2f, second.getAlpha(), 0.001f);
        editor.stickerHueBar.setProgress(120);
        assertNotNull(second.drawable.getColorFilter());

        // Runs pending layout so that getX and getWidth are settled before the touches.
        Flow.idle(0);
        float x = first.getX();
        // A drag from x 20 to x 50 is 30 px, so the sticker's X moves by exactly 30. Touching it
        // also moves the border to it.
        touch(first, MotionEvent.ACTION_DOWN, 20, 60);
        touch(first, MotionEvent.ACTION_MOVE, 50, 80);
        touch(first, MotionEvent.ACTION_UP, 50, 80);
        assertEquals(x + 30, first.getX(), 0.01f);
        assertTrue(first.borderVisible);
        assertFalse(second.borderVisible);

        // A down near the top right corner, 2 px in from each edge, deletes the sticker and leaves
        // only the second.
        touch(first, MotionEvent.ACTION_DOWN, first.getWidth() - 2, 2);
        assertEquals(1, editor.stickerContainer.getChildCount());
        assertSame(second, editor.stickerContainer.getChildAt(0));

        // Clicking mainLayout hides a border that was turned back on.
        second.setBorderVisibility(true);
        editor.mainLayout.performClick();
        assertFalse(second.borderVisible);
    }

    static Intent typeText(P_FrameEditingActivity editor, String text) {
        editor.findViewById(R.id.f_text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The text tool starts TextActivity for a result with request code 222.
        assertEquals(222, request.requestCode);
        TextActivity screen = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_text)).setText(text);
        screen.findViewById(R.id.btn_done).performClick();
        assertTrue(screen.isFinishing());
        // Passes TextActivity's result code and intent back to the editor as its activity result.
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return request.intent;
    }

    @Test
    public void typedTextComesBackAsAMovableTextSticker() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        Intent request = typeText(editor, "Jai Hind");
        // The request carries a width of 200 dp in pixels as the wi extra.
        assertEquals(editor.dpToPx(editor, 200), request.getIntExtra("wi", 0));
        TextStickerView text = (TextStickerView) editor.stickerContainer.getChildAt(0);
        assertEquals("Jai Hind", text.info.text);
        // The new text sticker is placed at the X that the request sent out.
        assertEquals(request.getIntExtra("X", -1), (int) text.getX());
        assertTrue(text.borderVisible);
        // 200 / 255 is an alpha of about 0.784.
        assertEquals(200 / 255f, text.getAlpha(), 0.001f);
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        // Done on an empty text still finishes TextActivity (typeText checks that) but adds no
        // child.
        typeText(editor, "");
        assertEquals(0, editor.stickerContainer.getChildCount());
    }
}
