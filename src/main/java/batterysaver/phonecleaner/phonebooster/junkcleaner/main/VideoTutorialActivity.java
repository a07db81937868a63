/*
 * Displays a tutorial whose title and body come only from the launching intent, on the same
 * activity_tutorial layout as PermissionGuideActivity. A missing extra gives null, which leaves
 * that text view empty. DEFAULT_VALUE is a static int that stays 0 unless other code assigns it.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ClickDispatcher;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Tutorial shown over the system settings screen that a permission row opened: the "Title" and
 * "Body" extras tell the user what to switch on; the button closes it.
 */
public final class VideoTutorialActivity extends AppCompatActivity {
    public static int DEFAULT_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ((TextView) findViewById(R.id.tvTutorialTitle)).setText(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.tvTutorialBody)).setText(getIntent().getStringExtra("Body"));
        // ClickDispatcher's default branch finishes this activity
        findViewById(R.id.btnTutorialClose).setOnClickListener(new ClickDispatcher(this, 9));
    }
}
