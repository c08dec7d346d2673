/*
 * Checks the save path end to end against a folder, named by the app_name string, under external
 * storage. It covers the saved JPEG's name, size and media-scanner broadcast, the share screen's
 * chooser, a save that cannot write, and the launcher's list of saved pictures with its share,
 * set-as, open and delete actions. ShareData.sharePath is static state the app passes between
 * screens, and the tests read it to see which file a screen picked. Content URIs go through
 * FileProvider, whose static cache is cleared before each test.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.M_MainActivity;
import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;
import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.S_ShareActivity;
import share.ShareData;

/** Jobs 2, 13 and 14: the save, the share screen and the saved pictures. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * FileProvider keeps the external storage root of the first test that used it, and each test
     * here has a new one.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so reflection is needed. The lookup throws
        // NoSuchFieldException if the field is not there.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static File folder() {
        // Where the saves are expected: the external storage root plus a folder named by the
        // app_name string.
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** The stream that the chooser started by the activity offers, as a JPEG. */
    static Bitmap offered(android.app.Activity activity, String action) throws Exception {
        // The activity must have started a chooser wrapping ACTION_SEND or ACTION_ATTACH_DATA.
        // SEND carries the picture in EXTRA_STREAM, and ATTACH_DATA carries it as the intent's
        // data.
        Intent chooser = Flow.next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        assertEquals("image/jpeg", inner.getType());
        Uri uri = action.equals(Intent.ACTION_SEND) ? inner.getParcelableExtra(Intent.EXTRA_STREAM) : inner.getData();
        // A content scheme means the picture is offered through a content provider and not as a
        // file Uri.
        assertEquals("content", uri.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void saveWritesTheJpegTellsTheScannerAndSharesIt() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        editor.findViewById(R.id.iv_save).performClick();
        File[] saved = folder().listFiles();
        // Exactly one file means one click made one save in an empty folder.
        assertEquals(1, saved.length);
        // The name must be eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG has mainLayout's laid-out pixel size, so the saved picture is drawn at the size
        // of that layout.
        assertEquals(editor.mainLayout.getWidth(), jpeg.getWidth());
        assertEquals(editor.mainLayout.getHeight(), jpeg.getHeight());
        assertEquals(saved[0].getPath(), ShareData.sharePath);
        // get(0) assumes the scan request is the first broadcast the application sent in this
        // test.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        // After a good save the editor moves on to the share screen.
        Intent next = Flow.next(editor);
        assertEquals(S_ShareActivity.class.getName(), next.getComponent().getClassName());
        S_ShareActivity share = Robolectric.buildActivity(S_ShareActivity.class, next).setup().get();
        share.findViewById(R.id.btn_share).performClick();
        // Matching widths show that the share button offers the picture just saved.
        assertEquals(jpeg.getWidth(), offered(share, Intent.ACTION_SEND).getWidth());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoShareScreen() throws Exception {
        P_FrameEditingActivity editor = Flow.openEditor();
        // A plain file with the folder's name means the folder cannot be made or written into, so
        // the save has to fail.
        folder().getParentFile().mkdirs();
        assertTrue(folder().createNewFile());
        // Drops earlier started intents, so only the save click can make the null check below
        // fail.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.iv_save).performClick();
        assertNull(Flow.next(editor));
        // Only checks that some toast appeared, not its text.
        assertNotNull(ShadowToast.getLatestToast());
    }

    /**
     * Writes a JPEG that is width by 10 pixels into the save folder. The width later tells which
     * file an action offered, for example 40 for the second file.
     */
    static void savePicture(String name, int width) throws Exception {
        folder().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder(), name))) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void launcherListsTheSavedPicturesWithTheirActions() throws Exception {
        savePicture("20260126_100000.jpg", 30);
        savePicture("20260126_110000.jpg", 40);
        M_MainActivity launcher = Flow.launcher();
        androidx.recyclerview.widget.RecyclerView list = launcher.findViewById(R.id.rv_creations);
        Flow.idle(0);
        // idle(0) above let the list load and lay out, so both saved files are counted.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtTitle);
        assertEquals("20260126_110000.jpg", title.getText().toString());

        // Share, set-as and open all act on position 1, the 40-pixel file, as the widths and
        // sharePath show.
        Flow.clickItem(list, 1, R.id.ic_share);
        assertEquals(40, offered(launcher, Intent.ACTION_SEND).getWidth());
        Flow.clickItem(list, 1, R.id.ic_set_as);
        assertEquals(40, offered(launcher, Intent.ACTION_ATTACH_DATA).getWidth());
        Flow.clickItem(list, 1, R.id.iv_creationimage);
        assertEquals(S_ShareActivity.class.getName(), Flow.next(launcher).getComponent().getClassName());
        assertEquals(new File(folder(), "20260126_110000.jpg").getPath(), ShareData.sharePath);

        // Deleting position 0 removes both the file and the row, so the remaining file moves up to
        // position 0, and opening it points sharePath at it.
        Flow.clickItem(list, 0, R.id.ic_delete);
        assertFalse(new File(folder(), "20260126_100000.jpg").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        Flow.clickItem(list, 0, R.id.iv_creationimage);
        assertEquals(new File(folder(), "20260126_110000.jpg").getPath(), ShareData.sharePath);
    }
}
