/*
 * Erases by painting transparent strokes onto a private copy of EditorState.eraseSource,
 * converting each touch point from view to bitmap coordinates so strokes land under the finger
 * whatever the ImageView's scaling. The copy replaces EditorState.currentBitmap only when done is
 * pressed, so the source and the editor's photo stay untouched until then.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;
import state.EditorState;

/**
 * The erase screen: while erasing is enabled, a finger clears what it passes over on a copy of
 * EditorState.eraseSource. Done hands the copy back in EditorState.currentBitmap; back leaves it.
 */
public class EraseImageActivity extends AppCompatActivity implements View.OnTouchListener {

    public Bitmap erased;
    private ImageView image;
    private Canvas canvas;
    private final Paint eraser = new Paint();
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        // A mutable ARGB_8888 copy is needed both to draw on it through a Canvas and to hold the
        // transparency that CLEAR writes.
        erased = EditorState.eraseSource.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(erased);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        // A twentieth of the longer side, e.g. 20 px for a 400 × 300 bitmap; the round cap joins
        // consecutive segments without gaps.
        eraser.setStrokeWidth(Math.max(erased.getWidth(), erased.getHeight()) / 20f);
        image = (ImageView) findViewById(R.id.iv_erase);
        image.setImageBitmap(erased);
        image.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!EditorState.eraseEnabled) {
            // Returning false leaves the event unhandled here and keeps the previous last point.
            return false;
        }
        // From the view's coordinates to the bitmap's.
        float[] point = {event.getX(), event.getY()};
        Matrix toBitmap = new Matrix();
        image.getImageMatrix().invert(toBitmap);
        toBitmap.mapPoints(point);
        // Only moves draw, each as a segment from the previous point, so a tap without movement
        // erases nothing; down and up just record the point.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            canvas.drawLine(lastX, lastY, point[0], point[1], eraser);
            image.invalidate();
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    public void onDone(View view) {
        EditorState.currentBitmap = erased;
        setResult(RESULT_OK);
        finish();
    }
}
