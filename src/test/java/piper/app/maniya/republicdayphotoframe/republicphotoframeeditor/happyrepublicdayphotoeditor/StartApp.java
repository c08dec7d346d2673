/*
 * Runs under JUnit only as a way to start the app. It asks the package manager for the launch
 * intent the manifest declares, starts that activity through Robolectric, and writes its window as
 * a PNG. save draws whatever view it is given at the size that view was laid out to.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start command, not a test: starts the manifest's MAIN/LAUNCHER activity in its host,
 * Robolectric, and saves what it shows to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage gives null when no activity is declared MAIN/LAUNCHER, and the
        // next line then throws NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName throws if the named class is not on the test classpath, and asSubclass
        // throws ClassCastException if it is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The relative path resolves against the working directory, and target must already exist
        // or FileOutputStream throws FileNotFoundException.
        save(activity.getWindow().getDecorView(), "target/launcher.png");
    }

    /** Draws the view as it is laid out and writes it as a PNG. */
    public static void save(View view, String path) throws Exception {
        // createBitmap throws IllegalArgumentException for a zero width or height, so the view
        // must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
