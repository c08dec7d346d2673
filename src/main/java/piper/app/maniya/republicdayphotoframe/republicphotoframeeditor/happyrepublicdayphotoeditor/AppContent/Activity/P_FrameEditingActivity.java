/*
 * Runs the landscape frame editor, which shows a photo under a frame image, with a container above
 * it for sticker and text views. A bottom panel switches among frame, effect, colour-adjust and
 * sticker lists. The three list adapters call back into this activity: a frame pick swaps the
 * frame drawable, an effect pick filters EditorState.currentBitmap after a two-second delay, and a
 * sticker pick adds a centred StickerView. The text and erase tools open other screens with
 * request codes 222 and 111, and their results come back through onActivityResult. Saving flattens
 * the main layout into a JPEG on external storage, stores its path in ShareData and opens the
 * share screen.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import listeners.BrightnessListener;
import listeners.ContrastListener;
import listeners.HueListener;
import listeners.InterstitialListener;
import listeners.SaturationListener;
import listeners.StickerAlphaListener;
import listeners.StickerHueListener;

import app.picker.FilterAdapter;
import app.picker.FrameAdapter;
import app.picker.ResourceAdapter;

import state.EditorState;
import touch.ImageTouchListener;
import sticker.StickerInfo;
import sticker.StickerView;
import textsticker.TextInfo;
import textsticker.TextStickerView;
import share.ShareData;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;
import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.StickerViewNew.Text.TextActivity;

public class P_FrameEditingActivity extends AppCompatActivity implements View.OnClickListener, ResourceAdapter.ResourceListener, FrameAdapter.FrameListener, FilterAdapter.FilterListener {

    /**
     * Static, so it outlives any one activity instance. onCreate reassigns it at its very end;
     * until then it holds an earlier instance's container, or null on first launch.
     * hideAllBorders, onResourceSelected, onActivityResult and the text tool all read it.
     */
    public static FrameLayout stickerContainer;
    public int effectThumbHeight, effectThumbWidth;
    public SeekBar contrastBar, hueBar, saturationBar, brightnessBar, stickerHueBar, stickerAlphaBar;
    /**
     * Writable ARGB_8888 copy of EditorState.currentBitmap that is handed to the chosen filter, so
     * the shared current bitmap is not the one passed to processFilter.
     */
    public Bitmap workingBitmap;
    /**
     * Last filter built by onFilterSelected. It stays null until one of the cases 1 to 16 runs.
     */
    public Filter imageFilter;
    public LinearLayout adjustLayout, stickerLayout;
    /**
     * effectIds and stickerIds are the same list objects stored in EditorState and filled in
     * onCreate. frameIds comes from EditorState.loadFrameIds.
     */
    public ArrayList<Integer> effectIds, frameIds, stickerIds;
    public ImageView frameImage, backgroundImage;
    /**
     * Both come from getResources().getDisplayMetrics().density in onCreate, so they hold the same
     * value. dpToPx reads the system metrics instead.
     */
    public float density, displayDensity;
    /**
     * Set to 130 by 80 dp for the frame adapter, then reassigned to a 60 dp square later in
     * onCreate.
     */
    public int frameThumbHeight, frameThumbWidth, stickerThumbWidth, stickerThumbHeight;
    public LinearLayout bottomPanel;
    public RecyclerView frameList;
    /**
     * Set by filter index 0 and cleared by the next selection in onFilterSelected.
     */
    public boolean resetPending = false;
    public RecyclerView effectList, stickerList;
    public ResourceAdapter stickerAdapter;
    /**
     * Written only through setPendingView.
     */
    public View pendingView;
    public TextView titleView;
    public FilterAdapter effectAdapter;
    public FrameAdapter frameAdapter;
    /**
     * Bitmap shown in backgroundImage after the latest filter run, or currentBitmap itself when
     * index 0 was picked.
     */
    public Bitmap editedBitmap;
    public FrameLayout mainLayout;
    /**
     * Snapshot of mainLayout taken by the most recent save.
     */
    public Bitmap savedBitmap;
    /**
     * Rebuilt and loaded on every onResume. The save path shows it only once isLoaded reports
     * true.
     */
    public InterstitialAd interstitialAd;

    /**
     * Walks the direct children of stickerContainer and turns off the border of each StickerView
     * or TextStickerView; other child types are skipped. It runs before a sticker is added, so
     * only the new one shows a border. It also runs before saving, so borders are not captured,
     * and when a tool or the main layout is tapped.
     */
    public static void hideAllBorders() {
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View v = stickerContainer.getChildAt(i);
            if (v instanceof StickerView) {
                ((StickerView) v).setBorderVisibility(false);
            }
            if (v instanceof TextStickerView) {
                ((TextStickerView) v).setBorderVisibility(false);
            }
        }
    }

    @Override
    public void onResourceSelected(int resId) {
        hideAllBorders();
        StickerInfo info = new StickerInfo();
        info.x = stickerContainer.getWidth() / 2 - dpToPx(this, 70);
        info.y = stickerContainer.getHeight() / 2 - dpToPx(this, 70);
        info.width = dpToPx(this, 140);
        info.height = dpToPx(this, 140);
        info.rotation = 0;
        info.resId = stickerIds.get(resId);
        info.type = "STICKER";
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(info);
        // Added as the last child, and FrameLayout draws children in order, so the new sticker
        // appears above earlier ones.
        stickerContainer.addView(stickerView);
        stickerView.setStickerListener(new StickerView.StickerListener() {
            @Override
            public void onDelete() {

            }

            @Override
            public void onEdit(View view) {

            }
        });
        stickerView.setBorderVisibility(true);
    }

    /**
     * Uses the Resources.getSystem() display metrics, so the mContext argument has no effect on
     * the result. The int cast truncates: at density 1.5, 75 dp is 112.5 and becomes 112 px.
     */
    public int dpToPx(Context mContext, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Stores v as the editor's pendingView and returns the same view, so the call can sit inside
     * an expression.
     */
    public static View setPendingView(P_FrameEditingActivity framesEditor, View v) {
        framesEditor.pendingView = v;
        return v;
    }

    /**
     * Static accessor for the sticker hue bar of the given editor.
     */
    public static SeekBar getStickerHueBar(P_FrameEditingActivity editor) {
        return editor.stickerHueBar;
    }

    @Override
    public void onFilterSelected(int filterIndex) {
        // Shown at once and dismissed inside the delayed runnable, so the dialog covers both the
        // two-second wait and the filtering.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("");
        dialog.setMessage("Loading...");
        dialog.show();
        // Marks the tapped item as selected and rebinds every item so the adapter can redraw its
        // highlight.
        effectAdapter.selectedPosition = filterIndex;
        effectAdapter.notifyDataSetChanged();
        resetPending = false;
        // Cases 0 to 16 match the 17 entries added to EditorState.effectThumbIds in onCreate. An
        // index above 16 leaves imageFilter unchanged, so the previously chosen filter is applied
        // again.
        switch (filterIndex) {
            case 0:
                // Index 0 applies no filter. Until the next selection clears this flag, the
                // delayed runnables show currentBitmap as is.
                resetPending = true;
                break;
            case 1:
                imageFilter = FilterPack.getBlueMessFilter(getApplicationContext());
                break;
            case 2:
                imageFilter = FilterPack.getAweStruckVibeFilter(getApplicationContext());
                break;
            case 3:
                imageFilter = FilterPack.getLimeStutterFilter(getApplicationContext());
                break;
            case 4:
                imageFilter = FilterPack.getNightWhisperFilter(getApplicationContext());
                break;
            case 5:
                imageFilter = FilterPack.getAmazonFilter(getApplicationContext());
                break;
            case 6:
                imageFilter = FilterPack.getAdeleFilter(getApplicationContext());
                break;
            case 7:
                imageFilter = FilterPack.getCruzFilter(getApplicationContext());
                break;
            case 8:
                imageFilter = FilterPack.getMetropolis(getApplicationContext());
                break;
            case 9:
                imageFilter = FilterPack.getAudreyFilter(getApplicationContext());
                break;
            case 10:
                imageFilter = FilterPack.getRiseFilter(getApplicationContext());
                break;
            case 11:
                imageFilter = FilterPack.getMarsFilter(getApplicationContext());
                break;
            case 12:
                imageFilter = FilterPack.getAprilFilter(getApplicationContext());
                break;
            case 13:
                imageFilter = FilterPack.getHaanFilter(getApplicationContext());
                break;
            case 14:
                imageFilter = FilterPack.getOldManFilter(getApplicationContext());
                break;
            case 15:
                imageFilter = FilterPack.getClarendon(getApplicationContext());
                break;
            case 16:
                imageFilter = FilterPack.getStarLitFilter(getApplicationContext());
                break;
        }
        // new Handler() binds to the looper of the calling thread, so the runnable, including the
        // filter work, runs on that same thread two seconds later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Both branches start from EditorState.currentBitmap, so filters never stack:
                // picking filter 3 after filter 1 applies only filter 3 to the same base.
                if (resetPending) {
                    editedBitmap = EditorState.currentBitmap;
                    backgroundImage.setImageBitmap(editedBitmap);
                } else {
                    editedBitmap = EditorState.currentBitmap;
                    // copy with true gives a writable ARGB_8888 bitmap for processFilter. The
                    // filter's result then replaces editedBitmap.
                    workingBitmap = editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    editedBitmap = imageFilter.processFilter(workingBitmap);
                    backgroundImage.setImageBitmap(editedBitmap);
                }
                dialog.dismiss();
            }
        }, 2000);
    }

    @Override
    public void onFrameSelected(int frameIndex) {
        // frameIndex indexes frameIds, the same list the frame adapter was built on, so it must be
        // below that list's size.
        frameImage.setImageResource(frameIds.get(frameIndex));
        // Stored on the adapter, and then every item is rebound so the highlight moves to the new
        // frame.
        frameAdapter.selected = frameIndex;
        frameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results from either screen are ignored. 111 is the erase screen and 222 is the
        // text screen, matching the request codes used in onClick.
        if (resultCode == RESULT_OK) {
            Bundle b;
            TextInfo info;
            TextStickerView textSticker;
            switch (requestCode) {
                case 111:
                    // Before launch, the erase screen was given EditorState.eraseSource. Here the
                    // editor shows whatever EditorState.currentBitmap holds when the result comes
                    // back.
                    backgroundImage.setImageBitmap(EditorState.currentBitmap);
                    break;
                case 222:
                    // Each key mirrors one that the text tool put into its launch bundle. A
                    // getter's second argument is used only when the returned extras lack that
                    // key; for example, a missing "wi" at density 2.0 falls back to 200 dp = 400
                    // px. The result intent must carry extras, since b is used directly.
                    b = intent.getExtras();
                    info = new TextInfo();
                    info.x = b.getInt("X", 0);
                    info.y = b.getInt("Y", 0);
                    info.width = b.getInt("wi", dpToPx(this, 200));
                    info.height = b.getInt("he", dpToPx(this, 200));
                    info.text = b.getString("text", "");
                    info.fontName = b.getString("fontName", "");
                    info.textColor = b.getInt("tColor", Color.parseColor("#4149b6"));
                    info.textAlpha = b.getInt("tAlpha", 100);
                    info.shadowColor = b.getInt("shadowColor", Color.parseColor("#7641b6"));
                    info.shadowProgress = b.getInt("shadowProg", 5);
                    info.bgColor = b.getInt("bgColor", 0);
                    info.bgDrawable = b.getString("bgDrawable", "0");
                    info.bgAlpha = b.getInt("bgAlpha", 255);
                    info.rotation = b.getFloat("rotation", 0);
                    // Borders are cleared first, so only the new text sticker ends up with a
                    // visible border.
                    hideAllBorders();
                    textSticker = new TextStickerView(this);
                    // Added to the container before setTextInfo applies its position, size, text
                    // and style.
                    stickerContainer.addView(textSticker);
                    textSticker.setTextInfo(info);
                    textSticker.setTextStickerListener(new TextStickerView.TextStickerListener() {
                        @Override
                        public void onEdit(View view) {

                        }

                        @Override
                        public void onDelete() {

                        }

                        @Override
                        public void onUpdate() {

                        }
                    });
                    textSticker.setBorderVisibility(true);
                    // setProgress also reaches the bar's StickerAlphaListener through
                    // onProgressChanged, with fromUser false.
                    stickerAlphaBar.setProgress(200);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A visible title means onClick opened a panel. In that case back closes the panels
        // instead of leaving the screen.
        if (titleView.getVisibility() == View.VISIBLE) {

            // The slide-down plays first, and the views are hidden after 500 ms so the animation
            // can run before the lists disappear. bottomPanel itself keeps its visibility.
            bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.bottom_down_slide));
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    frameList.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);
                    adjustLayout.setVisibility(View.GONE);
                    stickerLayout.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                }
            }, 500);
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The sticker, adjust, effect and frame tools share one toggle pattern. If their panel is
        // already visible, the bottom panel slides down; after 500 ms the panel and title are
        // hidden and the tool icon goes back to the accent colour that highlightTool had just
        // turned white. Otherwise the panel and title are shown and a slide-up is attached. Either
        // way, the other three panels are hidden at once.
        switch (v.getId()) {
            case R.id.f_sticker:
                highlightTool(R.id.f_sticker);
                hideAllBorders();
                if (stickerLayout.getVisibility() == View.VISIBLE) {
                    bottomPanel.setVisibility(View.VISIBLE);
                    bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_down_slide));
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            stickerLayout.setVisibility(View.GONE);
                            titleView.setVisibility(View.GONE);
                            ((ImageView) findViewById(R.id.f_sticker))
                                    .setColorFilter(getResources().getColor(R.color.colorAccent));
                        }
                    }, 500);
                }

                else {
                    bottomPanel.setVisibility(View.VISIBLE);
                    stickerLayout.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText("-: Add Sticker :-");
                    // setAnimation attaches the slide-up for the panel's next draw, while the
                    // closing path calls startAnimation directly.
                    bottomPanel.setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_up_slide));
                }
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                break;
            case R.id.f_adjust:
                highlightTool(R.id.f_adjust);
                hideAllBorders();
                if (adjustLayout.getVisibility() == View.VISIBLE) {
                    bottomPanel.setVisibility(View.VISIBLE);
                    bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_down_slide));
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            adjustLayout.setVisibility(View.GONE);
                            titleView.setVisibility(View.GONE);
                            ((ImageView) findViewById(R.id.f_adjust))
                                    .setColorFilter(getResources().getColor(R.color.colorAccent));
                        }
                    }, 500);
                }

                else {
                    bottomPanel.setVisibility(View.VISIBLE);
                    adjustLayout.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText("-: Adjust Color :-");
                    bottomPanel.setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_up_slide));

                }
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                break;
            case R.id.f_effect:
                highlightTool(R.id.f_effect);
                hideAllBorders();
                if (effectList.getVisibility() == View.VISIBLE) {
                    bottomPanel.setVisibility(View.VISIBLE);
                    bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_down_slide));
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            effectList.setVisibility(View.GONE);
                            titleView.setVisibility(View.GONE);
                            ((ImageView) findViewById(R.id.f_effect))
                                    .setColorFilter(getResources().getColor(R.color.colorAccent));
                        }
                    }, 500);
                }

                else {
                    bottomPanel.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText("-: Select Effect :-");
                    bottomPanel.setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_up_slide));
                }
                frameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                break;
            case R.id.f_frame:
                highlightTool(R.id.f_frame);
                hideAllBorders();
                if (frameList.getVisibility() == View.VISIBLE) {
                    bottomPanel.setVisibility(View.VISIBLE);
                    bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_down_slide));
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            frameList.setVisibility(View.GONE);
                            titleView.setVisibility(View.GONE);
                            ((ImageView) findViewById(R.id.f_frame))
                                    .setColorFilter(getResources().getColor(R.color.colorAccent));

                        }
                    }, 500);
                }

                else {
                    frameList.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.VISIBLE);
                    titleView.setText("-: Select Frame :-");
                    bottomPanel.setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_up_slide));
                }
                effectList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                break;
            case R.id.f_erase:
                // The erase icon goes back to the accent colour straight after highlightTool
                // whitens it. The erase button is also set to GONE in onCreate.
                highlightTool(R.id.f_erase);
                ((ImageView) findViewById(R.id.f_erase)).setColorFilter(getResources().getColor(R.color.colorAccent));
                hideAllBorders();
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                // The erase screen gets its input only through these static EditorState fields;
                // the intent carries no extras. Its result arrives as request 111.
                EditorState.eraseSource = EditorState.defaultBitmap;
                EditorState.eraseEnabled = true;
                Intent intent = new Intent(this, EraseImageActivity.class);
                startActivityForResult(intent, 111);
                return;
            case R.id.f_text:
                highlightTool(R.id.f_text);
                ((ImageView) findViewById(R.id.f_text)).setColorFilter(
                        getResources().getColor(R.color.colorAccent));
                hideAllBorders();
                // Unlike the panel tools, this hides the whole bottom panel before the text screen
                // opens.
                bottomPanel.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                Intent i2 = new Intent(this, TextActivity.class);
                Bundle b = new Bundle();
                // These values centre a 200 dp box. At density 2.0 in a 1000 by 600 px container,
                // X = 500 - 200 = 300 and Y = 300 - 200 = 100, with a 400 px square.
                // onActivityResult reads the reply under request 222.
                b.putInt("X", stickerContainer.getWidth() / 2 - dpToPx(this,
                        100));
                b.putInt("Y", stickerContainer.getHeight() / 2 - dpToPx(this,
                        100));
                b.putInt("wi", dpToPx(this, 200));
                b.putInt("he", dpToPx(this, 200));
                b.putString("text", "");
                b.putString("fontName", "");
                b.putInt("tColor", Color.WHITE);
                b.putInt("tAlpha", 100);
                b.putInt("shadowColor", Color.BLACK);
                b.putInt("shadowProg", 5);
                b.putInt("bgDrawable", 0);
                b.putFloat("rotation", 0.0f);
                b.putString("view", "mosaic");
                i2.putExtras(b);
                startActivityForResult(i2, 222);
                return;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_reset:
                // currentBitmap goes back to defaultBitmap before recreate, so later filters start
                // from the original image. The new instance builds all its views afresh in
                // onCreate.
                EditorState.currentBitmap = EditorState.defaultBitmap;
                // Each colour bar returns to progress 10 of 100, as in onCreate. Each call also
                // reaches that bar's listener with fromUser false.
                brightnessBar.setProgress(10);
                brightnessBar.setMax(100);
                contrastBar.setProgress(10);
                contrastBar.setMax(100);
                hueBar.setProgress(10);
                hueBar.setMax(100);
                saturationBar.setProgress(10);
                saturationBar.setMax(100);
                backgroundImage.setColorFilter(null);
                hideAllBorders();
                recreate();
                break;
            case R.id.iv_save:

                Bitmap bitmap;
                // Borders are hidden before capture so selection frames do not appear in the saved
                // image.
                hideAllBorders();
                this.mainLayout.postInvalidate();
                // The drawing cache is built, Bitmap.createBitmap makes a bitmap from it, and only
                // after that is the cache destroyed.
                this.mainLayout.setDrawingCacheEnabled(true);
                this.mainLayout.buildDrawingCache();
                bitmap = Bitmap.createBitmap(this.mainLayout.getDrawingCache());
                this.mainLayout.destroyDrawingCache();
                this.savedBitmap = bitmap;

                OutputStream fOut = null;
                // The target folder is the app name under the external storage root. If mkdirs
                // cannot create it, opening the file below throws, and the catch handles that.
                File file = new File (Environment.getExternalStorageDirectory()
                        .getAbsolutePath()+ "/" + getResources().getString(R.string.app_name) + "/");
                file.mkdirs();

                // The name is a timestamp to the second plus .jpg, 19 characters in all. Two saves
                // in the same second get the same name, and the second write replaces the first
                // file.
                String file_name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                File imageFile = new File(file, file_name);
                // Built from the same folder and file name as imageFile, and set before the write
                // is attempted.
                ShareData.sharePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + getResources()
                        .getString(R.string.app_name) + "/" + file_name;

                // A failed write is printed and shown, and the share screen is not opened.
                try
                {
                    fOut = new FileOutputStream(imageFile);
                    // compress returns false when it cannot encode. Turning that into an
                    // IOException sends it down the same failure path as a stream error. Quality
                    // 100 is the top JPEG setting.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                        throw new IOException("JPEG not written: " + imageFile);
                    }
                    fOut.flush();
                    fOut.close();
                    // The media scan broadcast asks the system to index the new file so gallery
                    // apps can list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(imageFile)));
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    break;
                }
                startActivity(new Intent(this, S_ShareActivity.class));

                // Reached only after a successful write. The ad is shown only if the load started
                // in onResume has finished.
                if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                }

                break;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is requested before the content view is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_l_frame_editing);
        this.density = getResources().getDisplayMetrics().density;
        this.frameList = (RecyclerView) findViewById(R.id.rv_frames);
        this.frameList.setHasFixedSize(true);
        // onFrameSelected and the frame adapter index this list by position, and
        // EditorState.selectedFrame is looked up in it further down.
        this.frameIds = EditorState.loadFrameIds();
        // Span count 1 gives a single horizontal scrolling row. The effect
        // and sticker lists use the same layout.
        this.frameList.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        this.frameThumbWidth = (int) (this.density * 130.0f);
        this.frameThumbHeight = (int) (this.density * 80.0f);
        this.frameAdapter = new FrameAdapter(this, this, R.layout.frame_list_item, this.frameIds, this.frameThumbWidth, this.frameThumbHeight);
        // The adapter is wrapped twice. AlphaInAnimationAdapter fades items in over 500 ms with an
        // OvershootInterpolator of tension 0.5, and ScaleInAnimationAdapter around it adds a
        // scale-in. setFirstOnly(false) replays the animation whenever an item is bound again. The
        // effect and sticker lists use the same wrapping.
        AnimationAdapter animationConfig = new AlphaInAnimationAdapter(frameAdapter);
        animationConfig.setInterpolator(new OvershootInterpolator(0.5f));
        animationConfig.setDuration(500);
        animationConfig.setFirstOnly(false);
        this.frameList.setAdapter(new ScaleInAnimationAdapter(animationConfig));
        // Seventeen identical thumbnails, one for each filter case in onFilterSelected, so the
        // count here and the cases there must change together.
        EditorState.effectThumbIds = new ArrayList<>();
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);
        EditorState.effectThumbIds.add(R.drawable.theme_thumb);

        // effectIds is the same list object as EditorState.effectThumbIds, not a copy. Its 17
        // entries must stay in step with the filter cases 0 to 16.
        this.effectIds = EditorState.effectThumbIds;
        this.effectList = (RecyclerView) findViewById(R.id.rv_effects);
        this.effectList.setHasFixedSize(true);
        this.effectList.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        this.effectThumbWidth = (int) (this.density * 130.0f);
        this.effectThumbHeight = (int) (this.density * 80.0f);
        // Receives the same 130 by 80 dp thumbnail size as the frame list.
        this.effectAdapter = new FilterAdapter(this, this ,R.layout.frame_list_item, this.effectIds, this.effectThumbWidth, this.effectThumbHeight);
        AnimationAdapter animationConfig2 = new AlphaInAnimationAdapter(effectAdapter);
        animationConfig2.setInterpolator(new OvershootInterpolator(0.5f));
        animationConfig2.setDuration(500);
        animationConfig2.setFirstOnly(false);
        this.effectList.setAdapter(new ScaleInAnimationAdapter(animationConfig2));
        this.adjustLayout = (LinearLayout) findViewById(R.id.ll_adjust);
        // Each colour bar starts at 10 with a max of 100 and hands this activity to its listener.
        // The reset tool restores the same values.
        this.brightnessBar = (SeekBar) findViewById(R.id.seek_brightness);
        this.brightnessBar.setProgress(10);
        this.brightnessBar.setMax(100);
        this.brightnessBar.setOnSeekBarChangeListener(new BrightnessListener(this));
        this.hueBar = (SeekBar) findViewById(R.id.seek_hue);
        this.hueBar.setProgress(10);
        this.hueBar.setMax(100);
        this.hueBar.setOnSeekBarChangeListener(new HueListener(this));
        this.contrastBar = (SeekBar) findViewById(R.id.seek_contrast);
        this.contrastBar.setProgress(10);
        this.contrastBar.setMax(100);
        this.contrastBar.setOnSeekBarChangeListener(new ContrastListener(this));
        this.saturationBar = (SeekBar) findViewById(R.id.seek_saturation);
        this.saturationBar.setProgress(10);
        this.saturationBar.setMax(100);
        this.saturationBar.setOnSeekBarChangeListener(new SaturationListener(this));

        // Read from the same metrics as density. The sticker thumbnail height uses it.
        this.displayDensity = getResources().getDisplayMetrics().density;
        // 34 sticker drawables. onResourceSelected turns a tapped position into one of these ids.
        EditorState.stickerIds = new ArrayList<>();
        EditorState.stickerIds.add(R.drawable.sticker_1);
        EditorState.stickerIds.add(R.drawable.sticker_2);
        EditorState.stickerIds.add(R.drawable.sticker_3);
        EditorState.stickerIds.add(R.drawable.sticker_4);
        EditorState.stickerIds.add(R.drawable.sticker_5);
        EditorState.stickerIds.add(R.drawable.sticker_6);
        EditorState.stickerIds.add(R.drawable.sticker_7);
        EditorState.stickerIds.add(R.drawable.sticker_8);
        EditorState.stickerIds.add(R.drawable.sticker_9);
        EditorState.stickerIds.add(R.drawable.sticker_10);
        EditorState.stickerIds.add(R.drawable.sticker_11);
        EditorState.stickerIds.add(R.drawable.sticker_12);
        EditorState.stickerIds.add(R.drawable.sticker_13);
        EditorState.stickerIds.add(R.drawable.sticker_14);
        EditorState.stickerIds.add(R.drawable.sticker_15);
        EditorState.stickerIds.add(R.drawable.sticker_16);
        EditorState.stickerIds.add(R.drawable.sticker_17);
        EditorState.stickerIds.add(R.drawable.sticker_18);
        EditorState.stickerIds.add(R.drawable.sticker_19);
        EditorState.stickerIds.add(R.drawable.sticker_20);
        EditorState.stickerIds.add(R.drawable.sticker_21);
        EditorState.stickerIds.add(R.drawable.sticker_22);
        EditorState.stickerIds.add(R.drawable.sticker_23);
        EditorState.stickerIds.add(R.drawable.sticker_24);
        EditorState.stickerIds.add(R.drawable.sticker_25);
        EditorState.stickerIds.add(R.drawable.sticker_26);
        EditorState.stickerIds.add(R.drawable.sticker_27);
        EditorState.stickerIds.add(R.drawable.sticker_28);
        EditorState.stickerIds.add(R.drawable.sticker_29);
        EditorState.stickerIds.add(R.drawable.sticker_30);
        EditorState.stickerIds.add(R.drawable.sticker_31);
        EditorState.stickerIds.add(R.drawable.sticker_32);
        EditorState.stickerIds.add(R.drawable.sticker_33);
        EditorState.stickerIds.add(R.drawable.sticker_34);
        this.stickerIds = EditorState.stickerIds;
        this.stickerLayout = (LinearLayout) findViewById(R.id.ll_sticker);
        this.stickerList = (RecyclerView) findViewById(R.id.rv_stickers);
        this.stickerList.setHasFixedSize(true);
        this.stickerList.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        // The frame adapter already received 130 by 80 dp as int arguments, which Java passes by
        // value, so this reassignment changes only the fields.
        this.frameThumbHeight = this.frameThumbWidth = (int) (this.density * 60.0f);
        // Sticker thumbnails are one eighth of the screen width in pixels, for example 240 px on a
        // 1920 px wide screen, and 60 dp tall.
        this.stickerThumbWidth = getResources().getDisplayMetrics().widthPixels / 8;
        this.stickerThumbHeight = (int) (this.displayDensity * 60.0f);
        this.stickerAdapter = new ResourceAdapter(this, this, R.layout.background_list_item,
                this.stickerIds, this.stickerThumbWidth, this.stickerThumbHeight);
        AnimationAdapter animationConfig3 = new AlphaInAnimationAdapter(stickerAdapter);
        animationConfig3.setInterpolator(new OvershootInterpolator(0.5f));
        animationConfig3.setDuration(500);
        animationConfig3.setFirstOnly(false);
        this.stickerList.setAdapter(new ScaleInAnimationAdapter(animationConfig3));
        // The sticker hue and alpha bars keep their layout defaults here. onActivityResult sets
        // the alpha bar to 200 after adding a text sticker.
        this.stickerHueBar = (SeekBar) findViewById(R.id.stickerHueBar);
        this.stickerHueBar.setOnSeekBarChangeListener(new StickerHueListener(this));
        this.stickerAlphaBar = (SeekBar) findViewById(R.id.stickerAlphaBar);
        this.stickerAlphaBar.setOnSeekBarChangeListener(new StickerAlphaListener(this));
        this.mainLayout = (FrameLayout) findViewById(R.id.fl_main);
        // Tapping empty space in the main layout clears every selection border.
        this.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllBorders();
            }
        });
        this.frameImage = (ImageView) findViewById(R.id.iv_fr);
        this.backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        findViewById(R.id.f_erase).setVisibility(View.GONE);
        // The frame fills the whole layout and is stretched with FIT_XY.
        this.frameImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The photo view is centred at half the screen size in each direction; a 1920 by 1080 px
        // screen gives 960 by 540 px. ImageTouchListener then handles touches on it.
        this.backgroundImage.setLayoutParams(new FrameLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels / 2,
                getResources().getDisplayMetrics().heightPixels / 2, Gravity.CENTER));
        // EditorState.selectedFrame must be a valid position in frameIds, since it picks the
        // starting frame.
        this.frameImage.setImageResource(this.frameIds.get(EditorState.selectedFrame));
        this.backgroundImage.setOnTouchListener(new ImageTouchListener());
        // The photo shown at start is defaultBitmap, not currentBitmap.
        this.backgroundImage.setImageBitmap(EditorState.defaultBitmap);
        this.bottomPanel = (LinearLayout) findViewById(R.id.fn_panel);
        this.titleView = (TextView) findViewById(R.id.title);
        // Assigned last. From here on, hideAllBorders and the sticker code work on this instance's
        // container.
        stickerContainer = (FrameLayout) findViewById(R.id.fl_sticker);
    }

    /**
     * Resets all six tool icons to the accent colour and then tints the selected one white, so it
     * is the only white icon afterwards. selected must be the id of an ImageView in this layout,
     * or the cast fails.
     */
    public final void highlightTool(int selected) {
        ((ImageView) findViewById(R.id.f_frame))
                .setColorFilter(getResources().getColor(R.color.colorAccent));
        ((ImageView) findViewById(R.id.f_effect))
                .setColorFilter(getResources().getColor(R.color.colorAccent));
        ((ImageView) findViewById(R.id.f_adjust))
                .setColorFilter(getResources().getColor(R.color.colorAccent));
        ((ImageView) findViewById(R.id.f_erase))
                .setColorFilter(getResources().getColor(R.color.colorAccent));
        ((ImageView) findViewById(R.id.f_text))
                .setColorFilter(getResources().getColor(R.color.colorAccent));
        ((ImageView) findViewById(R.id.f_sticker))
                .setColorFilter(getResources().getColor(R.color.colorAccent));
        ((ImageView) findViewById(selected))
                .setColorFilter(getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh InterstitialAd replaces the previous one on every resume, and a load is
        // requested for it. The listener, given this activity, is attached after loadAd is called.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialListener(this));
    }

    static {
        // Runs once when the class is initialized, before any instance exists. If the native
        // library is missing, System.loadLibrary throws UnsatisfiedLinkError and the class cannot
        // be used.
        System.loadLibrary("NativeImageProcessor");
    }
}
