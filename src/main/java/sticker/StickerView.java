/*
 * A draggable sticker view. setComponentInfo loads its picture and places it through FrameLayout
 * parameters. onDraw paints the content, then the selection border and delete square. onTouchEvent
 * selects on down, deletes when that down hits the square of an already selected sticker, and
 * drags on move. Subclasses replace drawContent, onDeleted and onMoved.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;

/**
 * A movable picture in the editor's sticker layer. While selected it shows a border and, in its
 * top right corner, a red delete control; one finger drags it. Showing the border selects it: it
 * becomes the editor's pending view, which the sticker bars change.
 */
public class StickerView extends View {

    public interface StickerListener {
        void onDelete();

        void onEdit(View view);
    }

    /** The picture; the sticker hue bar tints it. */
    public Drawable drawable;
    public boolean borderVisible;
    private StickerListener stickerListener;
    private final Paint borderPaint = new Paint();
    private final Paint deletePaint = new Paint();
    private float lastX, lastY;
    private boolean moved;

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(0xFF00BCD4);
        deletePaint.setColor(Color.RED);
    }

    public void setComponentInfo(StickerInfo info) {
        // mutate gives this sticker its own drawable state, so a filter set on it does not reach
        // other drawables loaded from the same resource.
        drawable = ContextCompat.getDrawable(getContext(), info.resId).mutate();
        place(info.x, info.y, info.width, info.height, info.rotation);
    }

    protected void place(int x, int y, int width, int height, float rotation) {
        // These parameters suit a FrameLayout parent; the rotation turns the view around its
        // pivot, which is the centre unless set otherwise.
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
        setX(x);
        setY(y);
        setRotation(rotation);
    }

    public void setStickerListener(StickerListener listener) {
        stickerListener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        if (visible) {
            // This cast holds only when the view was created with a P_FrameEditingActivity as its
            // context.
            P_FrameEditingActivity.setPendingView((P_FrameEditingActivity) getContext(), this);
        }
        invalidate();
    }

    /** The side of the delete control: a quarter of the smaller side. */
    private int deleteSize() {
        // E.g. 25 px for a 200 × 100 sticker.
        return Math.min(getWidth(), getHeight()) / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
        if (borderVisible) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
            canvas.drawRect(getWidth() - deleteSize(), 0, getWidth(), deleteSize(), deletePaint);
        }
    }

    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Deleting needs the sticker to be selected already, so the first tap on an
                // unselected sticker only selects it; getX and getY are in the view's own
                // coordinates.
                if (borderVisible && event.getX() >= getWidth() - deleteSize() && event.getY() <= deleteSize()) {
                    ((ViewGroup) getParent()).removeView(this);
                    onDeleted();
                    return true;
                }
                // hideAllBorders runs before this view shows its own border, so this view ends up
                // as the selection.
                P_FrameEditingActivity.hideAllBorders();
                setBorderVisibility(true);
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift its own coordinates at each step.
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    onMoved();
                }
                return true;
            default:
                // Cancel and other actions are not consumed and never call onMoved.
                return false;
        }
    }

    protected void onDeleted() {
        if (stickerListener != null) {
            stickerListener.onDelete();
        }
    }

    protected void onMoved() {
    }
}
