/*
 * An activity that appears over the keyguard and lets the user slide away or jump to the camera or
 * dialer. The pending flags mark which shortcut is waiting. dismissKeyguard defers
 * openPendingAndFinish until the system reports the keyguard gone, and that method launches at
 * most one app and always closes this screen.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LockScreenBinding;
import app.main.LockScreenTouchListener;
import app.ui.ClickDispatcher2;
import app.ui.ScreenClickHandler;
import kotlin.jvm.internal.Ref;

/**
 * Shown over the keyguard when the screen turns on (ScreenOnOffReceiver). Sliding the handle away unlocks;
 * the camera and dial shortcuts open their app once the keyguard is dismissed.
 */
public final class LockScreenActivity extends AppCompatActivity {
    private LockScreenBinding binding;
    /** Set by the camera shortcut while the keyguard is being dismissed. */
    public boolean pendingCamera;
    /** Set by the dial shortcut while the keyguard is being dismissed. */
    public boolean pendingDial;

    public LockScreenBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 27 the activity methods stand in for the window flags; either way the window
        // shows above the keyguard and turns the screen on.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // The navigation bar is hidden only when this exact extra is present; sticky immersive
        // lets a swipe reveal it briefly.
        if ("removebottomnav".equals(getIntent().getStringExtra("setSystemUIVisibility"))) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        binding = LockScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each Ref holder is a fresh mutable box handed to the listener, so whatever it tracks
        // across touch events starts anew for every activity instance.
        binding.slideView.setOnTouchListener(new LockScreenTouchListener(new Ref.FloatRef(), this, new Ref.FloatRef(),
                new Ref.FloatRef(), new Ref.FloatRef(), new Ref.ObjectRef(), new Ref.ObjectRef()));
        binding.ivCamera.setOnClickListener(new ClickDispatcher2(8, this));
        binding.ivDial.setOnClickListener(new ScreenClickHandler(7, this));
    }

    /** Asks the system to dismiss the keyguard; once it is gone, opens the pending shortcut and closes. */
    public void dismissKeyguard() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // requestDismissKeyguard exists from API 26. On older versions, or with the keyguard
        // already unlocked, the pending shortcut opens at once.
        if (Build.VERSION.SDK_INT >= 26 && keyguardManager.isKeyguardLocked()) {
            // Only success is handled: if dismissal is cancelled or fails, the flags stay set and
            // this screen stays open.
            keyguardManager.requestDismissKeyguard(this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissSucceeded() {
                    openPendingAndFinish();
                }
            });
        } else {
            openPendingAndFinish();
        }
    }

    private void openPendingAndFinish() {
        try {
            // Camera wins when both flags are set. Each flag is cleared before launching, so a
            // repeated call does not open the same app twice.
            if (pendingCamera) {
                pendingCamera = false;
                startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
            } else if (pendingDial) {
                pendingDial = false;
                startActivity(new Intent(Intent.ACTION_DIAL));
            }
        } catch (ActivityNotFoundException ignored) {
            // no camera or dialer app: the lock screen just closes
        }
        // Reached after a launch, after a missing app, and when no flag was set.
        finish();
    }
}
