package textsticker;

/** A text sticker's place, size and look, as the text screen hands it back. */
public class TextInfo {
    public int x, y, width, height;
    public String text, fontName, bgDrawable;
    /** textAlpha is a percentage, bgAlpha runs to 255. */
    public int textColor, textAlpha, shadowColor, shadowProgress, bgColor, bgAlpha;
    public float rotation;
}
