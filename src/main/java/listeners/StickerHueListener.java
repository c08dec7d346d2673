/*
 * Uses the bar position itself as degrees, with no neutral offset: 0 leaves the colours as they
 * are, 90 turns them a quarter turn. Each move sets a new filter, so turns never add up.
 */
package listeners;

import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;
import sticker.StickerView;

/** Turns the hue of the selected sticker's picture by the bar's degrees. */
public class StickerHueListener extends BrightnessListener {

    public StickerHueListener(P_FrameEditingActivity editor) {
        super(editor);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A view whose drawable is null, as after setTextInfo alone, is skipped; invalidate makes
        // onDraw repaint with the new filter.
        if (editor.pendingView instanceof StickerView && ((StickerView) editor.pendingView).drawable != null) {
            ((StickerView) editor.pendingView).drawable.setColorFilter(new ColorMatrixColorFilter(hue(progress)));
            editor.pendingView.invalidate();
        }
    }
}
