/*
 * Helpers the tests share to reach the editor through the app's own start path instead of building
 * it directly: the launcher activity, a click on start, a faked gallery answer, then the editor
 * built from the intent the launcher fires. idle drives the main looper's virtual clock. clickItem
 * relies on it to lay a RecyclerView out first, because only then can its view holders be found.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.M_MainActivity;
import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;

/** The app's start as a user takes it, for the tests: launcher, start, a picked photo, the editor. */
public class Flow {

    /** A 200 x 120 photo, red on the left half and blue on the right, written as a PNG. */
    public static File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 100 to 199 are painted blue and the rest keeps eraseColor's red, so any pixel
        // with x below 100 is red.
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 120; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // The name is fixed, so every call overwrites the same file in the cache dir.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pure red and blue survive
            // exactly, which EditorTest's exact pixel checks need.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static M_MainActivity launcher() {
        // setup runs the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(M_MainActivity.class).setup().get();
    }

    /** Start, the picker answered with photo(), and the editor that the launcher opens. */
    public static P_FrameEditingActivity openEditor() throws Exception {
        M_MainActivity launcher = launcher();
        launcher.findViewById(R.id.btn_start).performClick();
        // The start click must have started an activity for a result. If it started none, the call
        // returns null and .intent throws NullPointerException.
        Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers RESULT_OK with a file Uri to the PNG as the picker's answer. The launcher is
        // then expected to start the editor, whose intent next() picks up.
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        return Robolectric.buildActivity(P_FrameEditingActivity.class, next(launcher)).setup().get();
    }

    /** The intent of the activity that the given one started last, which must be there. */
    public static Intent next(Activity activity) {
        // Removes the intent it returns and gives null when none is queued; SaveShareTest's
        // failed-save check depends on that null.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle(long millis) {
        // Runs the main-looper tasks that fall due within millis of virtual time. With 0, only
        // work already due runs, such as pending layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the item at position after laying out the list. */
    public static void clickItem(RecyclerView list, int position, int viewId) {
        idle(0);
        // Throws NullPointerException if the position has not been laid out or the item has no
        // view with viewId.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }
}
