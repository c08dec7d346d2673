/*
 * Inherits BrightnessListener unchanged; saturation bar 10 gives factor 1, the photo as it is, and
 * bar 0 gives a grey picture.
 */
package listeners;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;

/** Its bar takes part in the photo's colour filter; see BrightnessListener. */
public class SaturationListener extends BrightnessListener {

    public SaturationListener(P_FrameEditingActivity editor) {
        super(editor);
    }
}
