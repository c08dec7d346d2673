/*
 * Share screen. onCreate decodes and shows the file at ShareData.sharePath. The button here and
 * M_MainActivity both send through the static share method, which wraps the path in a FileProvider
 * content Uri.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;
import share.ShareData;

/** The share screen: shows the picture at ShareData.sharePath and sends it to other apps. */
public class S_ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_share);
        ((ImageView) findViewById(R.id.iv_share)).setImageBitmap(BitmapFactory.decodeFile(ShareData.sharePath));
    }

    public void onShare(View view) {
        share(this, ShareData.sharePath);
    }

    /** A content Uri that other apps may read: file:// Uris are refused on current Android. */
    public static Uri contentUri(Context context, String path) {
        // The authority is the package name plus .provider; FileProvider.getUriForFile throws
        // IllegalArgumentException when no provider with that authority covers the path.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    /** Offers the JPEG at path to the apps that take ACTION_SEND. */
    public static void share(Context context, String path) {
        // EXTRA_STREAM carries the Uri and the read flag grants the receiving app access to it;
        // the chooser lets the user pick that app each time.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, contentUri(context, path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
