/*
 * Reloads the editor's interstitial ad with a fresh request each time the shown one is closed, so
 * one is loading for the next show; other ad events keep AdListener's empty defaults.
 */
package listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.Activity.P_FrameEditingActivity;

/** Requests the next interstitial once the shown one closes. */
public class InterstitialListener extends AdListener {

    public final P_FrameEditingActivity editor;

    public InterstitialListener(P_FrameEditingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onAdClosed() {
        editor.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
