/*
 * Text sticker. setTextInfo turns a TextInfo into paints and a position. drawContent fills the
 * background and centres the text. onMoved writes the dragged position back into the same TextInfo
 * before telling its listener.
 */
package textsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import sticker.StickerView;

/**
 * A movable text in the editor's sticker layer: its text in its colour, shadow and background, and
 * the same border, delete control and dragging as a picture sticker.
 */
public class TextStickerView extends StickerView {

    public interface TextStickerListener {
        void onEdit(View view);

        void onDelete();

        void onUpdate();
    }

    public TextInfo info;
    private TextStickerListener textStickerListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();

    public TextStickerView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextInfo(TextInfo info) {
        this.info = info;
        textPaint.setColor(info.textColor);
        // This comes after setColor, because setColor also sets alpha; a percentage of 50 gives 50
        // × 255 / 100 = 127 in integer arithmetic.
        textPaint.setAlpha(info.textAlpha * 255 / 100);
        textPaint.setShadowLayer(info.shadowProgress, 0, 0, info.shadowColor);
        if (!info.fontName.isEmpty()) {
            textPaint.setTypeface(Typeface.create(info.fontName, Typeface.NORMAL));
        }
        // A quarter of the height, e.g. 50 px for a 200 px sticker.
        textPaint.setTextSize(info.height / 4f);
        backgroundPaint.setColor(info.bgColor);
        // The colour's own alpha scaled by bgAlpha: 255 and 128 give 128, while 128 and 128 give
        // 64.
        backgroundPaint.setAlpha(Color.alpha(info.bgColor) * info.bgAlpha / 255);
        place(info.x, info.y, info.width, info.height, info.rotation);
    }

    public void setTextStickerListener(TextStickerListener listener) {
        textStickerListener = listener;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // ascent is negative and descent positive, so this centres the glyph box vertically:
        // height 200, ascent −40 and descent 10 give 100 + 15 = 115.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(info.text, getWidth() / 2f, baseline, textPaint);
    }

    @Override
    protected void onDeleted() {
        if (textStickerListener != null) {
            textStickerListener.onDelete();
        }
    }

    @Override
    protected void onMoved() {
        // Truncated to whole pixels.
        info.x = (int) getX();
        info.y = (int) getY();
        if (textStickerListener != null) {
            textStickerListener.onUpdate();
        }
    }
}
