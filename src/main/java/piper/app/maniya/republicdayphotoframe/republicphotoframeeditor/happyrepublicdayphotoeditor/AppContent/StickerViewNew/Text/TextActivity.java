/*
 * Text entry screen. Done copies every extra of the starting intent into the result and adds
 * "text", so the caller gets back whatever it sent together with the typed words.
 */
package piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.AppContent.StickerViewNew.Text;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;

/**
 * The text screen: done hands the editor's extras back with "text" set to what was typed. Back,
 * or done on an empty text, cancels.
 */
public class TextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
    }

    public void onDone(View view) {
        String text = ((EditText) findViewById(R.id.et_text)).getText().toString();
        // Only the exactly empty string cancels; text made of spaces alone is returned as typed.
        if (text.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()).putExtra("text", text));
        }
        finish();
    }
}
