/*
 * Rebuilds the photo's colour filter from all four adjust bars whenever any one of them moves:
 * saturation first, then hue, then contrast with brightness, combined into one ColorMatrix on the
 * editor's background image. The progress argument is ignored, which is why the same code serves
 * every bar.
 */
package listeners;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;

/**
 * Recolours the editor's photo from all four adjust bars at once, so that one adjustment keeps
 * the others. 10 is neutral on each bar; the further a bar is from it, the stronger its change.
 */
public class BrightnessListener implements SeekBar.OnSeekBarChangeListener {

    public final P_FrameEditingActivity editor;

    public BrightnessListener(P_FrameEditingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float brightness = (editor.brightnessBar.getProgress() - 10) * 2f;
        float contrast = 1 + (editor.contrastBar.getProgress() - 10) / 30f;
        // Keeps mid grey fixed while contrast scales around it, then adds brightness: brightness
        // bar 60 and contrast bar 40 give 100 + 128 × (1 − 2) = −28.
        float offset = brightness + 128 * (1 - contrast);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(editor.saturationBar.getProgress() / 10f);
        matrix.postConcat(hue((editor.hueBar.getProgress() - 10) * 3.6f));
        // postConcat applies its argument after what the matrix already holds, so this step runs
        // last and its offsets reach the final matrix unscaled.
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        editor.backgroundImage.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Turns hues by the given degrees around the grey axis, keeping luminance. */
    public static ColorMatrix hue(float degrees) {
        // Each row sums to 1 because 0.213 + 0.715 + 0.072 = 1, so greys stay grey at any angle;
        // at 0 degrees c = 1 and s = 0 give the identity.
        float c = (float) Math.cos(Math.toRadians(degrees));
        float s = (float) Math.sin(Math.toRadians(degrees));
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[]{
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
