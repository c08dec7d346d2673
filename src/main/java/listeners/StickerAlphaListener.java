/*
 * Keeps BrightnessListener's editor reference but overrides onProgressChanged, so moving this bar
 * never recomputes the photo's filter.
 */
package listeners;

import android.widget.SeekBar;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;

/** Sets the opacity of the selected sticker or text, 0 to 255. */
public class StickerAlphaListener extends BrightnessListener {

    public StickerAlphaListener(P_FrameEditingActivity editor) {
        super(editor);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Nothing happens while no view is selected; 255 gives alpha 1, fully opaque, 128 about
        // half, and 0 hides the view.
        if (editor.pendingView != null) {
            editor.pendingView.setAlpha(progress / 255f);
        }
    }
}
