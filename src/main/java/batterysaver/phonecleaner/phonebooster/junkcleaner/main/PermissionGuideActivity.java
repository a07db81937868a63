/*
 * Shows a short guide whose title and body come only from the launching intent, with one button to
 * close it. If an extra is missing, getStringExtra returns null and that text view shows nothing.
 * The layout and its view ids are the same as in VideoTutorialActivity.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ScreenClickRouter;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Guide shown over a system permission screen (overlay, MIUI permission editor): the "Title" and
 * "Body" extras say what to allow; the button closes it.
 */
public final class PermissionGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ((TextView) findViewById(R.id.tvTutorialTitle)).setText(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.tvTutorialBody)).setText(getIntent().getStringExtra("Body"));
        // ScreenClickRouter kind 8 finishes this activity
        findViewById(R.id.btnTutorialClose).setOnClickListener(new ScreenClickRouter(this, 8));
    }
}
