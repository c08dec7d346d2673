/*
 * Launcher screen. Start opens the system picker, and the chosen image is decoded into EditorState
 * as both default and current photo before the editor starts. Below it, a two-column grid lists
 * the app's saved JPEGs. onResume rebuilds the shared paths list each time, and the adapter
 * callbacks use row positions into that list to open a picture through ShareData, delete it, share
 * it or offer it to set as.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.picker.CreationAdapter;
import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;
import share.ShareData;
import state.EditorState;

/**
 * The launcher screen: start picks a photo with the system picker and opens the editor on it;
 * below, the saved pictures, which can be opened, deleted, shared or set as.
 */
public class M_MainActivity extends AppCompatActivity implements CreationAdapter.CreationListener {

    public static final int PICK_PHOTO = 1;
    /**
     * The adapter is given this very list, so clearing and refilling it, then notifying, is what
     * updates the grid.
     */
    public final ArrayList<String> paths = new ArrayList<>();
    public CreationAdapter creationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_main);
        RecyclerView creations = (RecyclerView) findViewById(R.id.rv_creations);
        creations.setLayoutManager(new GridLayoutManager(this, 2));
        creationAdapter = new CreationAdapter(this, R.layout.creation_list_item, this, paths);
        creations.setAdapter(creationAdapter);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time, so that a picture saved meanwhile shows up.
        paths.clear();
        // A folder named after the app_name string, directly under external storage. listFiles
        // returns null when the folder is missing or unreadable, which leaves the grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            // Files sort by path text, so img_10 comes before img_2; the suffix test is
            // case-sensitive, so .JPG files are left out.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        creationAdapter.notifyDataSetChanged();
    }

    public void onPick(View view) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick or a missing result intent are ignored.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Any failure to open or read the stream is only logged, and the editor is not opened.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            EditorState.defaultBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Both fields refer to the same bitmap; erasing later stores a new copy in currentBitmap,
        // so defaultBitmap keeps the unerased photo.
        EditorState.currentBitmap = EditorState.defaultBitmap;
        startActivity(new Intent(this, P_FrameEditingActivity.class));
    }

    @Override
    public void onItemClick(int position) {
        // S_ShareActivity reads this static field in onCreate, so it must be set before that
        // activity starts.
        ShareData.sharePath = paths.get(position);
        startActivity(new Intent(this, S_ShareActivity.class));
    }

    @Override
    public void onDelete(int position) {
        // paths.remove returns the removed path, which is then deleted on disk.
        new File(paths.remove(position)).delete();
        // Positions are captured at bind, so every row is bound again.
        creationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShare(int position) {
        S_ShareActivity.share(this, paths.get(position));
    }

    @Override
    public void onSetAs(int position) {
        // ACTION_ATTACH_DATA with a content Uri and a read grant lets the chosen app read the JPEG
        // and use it as it offers.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA)
                .setDataAndType(S_ShareActivity.contentUri(this, paths.get(position)), "image/jpeg")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Set as"));
    }
}
