/*
 * Plain holder that StickerView.setComponentInfo reads to load and place a sticker.
 */
package sticker;

/** Where a sticker sits in the sticker layer, in pixels, and which drawable it shows. */
public class StickerInfo {
    public int x, y, width, height;
    public float rotation;
    public int resId;
    public String type;
}
