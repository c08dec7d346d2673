/*
 * Adds nothing to BrightnessListener; hue bar 10 means 0 degrees, and each step either way turns
 * 3.6 degrees.
 */
package listeners;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;

/** Its bar takes part in the photo's colour filter; see BrightnessListener. */
public class HueListener extends BrightnessListener {

    public HueListener(P_FrameEditingActivity editor) {
        super(editor);
    }
}
