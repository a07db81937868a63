/*
 * Gives typed access to the splash screen's root, its two state views and the agree, privacy
 * policy and terms texts. inflate creates the layout against parent and passes it to bind, which
 * looks the five child views up and stores them through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Views of activity_splash_screen: the terms view (loadingView) and the progress view
 * (contentView).
 */
public final class SplashScreenBinding {
    public final FrameLayout rootLayout;
    public final View loadingView;
    public final View contentView;
    public final TextView agreeButton;
    public final TextView privacyPolicy;
    public final TextView termsConditions;

    private SplashScreenBinding(FrameLayout rootLayout, View loadingView, View contentView,
                                TextView agreeButton, TextView privacyPolicy, TextView termsConditions) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.agreeButton = agreeButton;
        this.privacyPolicy = privacyPolicy;
        this.termsConditions = termsConditions;
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView only when attachToParent is true; parent still shapes the
        // layout params.
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashScreenBinding bind(@NonNull View view) {
        // findViewById returns null for an id that is not found, and no check follows, so any
        // field but rootLayout can be null. The root must be a FrameLayout, or the cast throws.
        return new SplashScreenBinding((FrameLayout) view, view.findViewById(R.id.loadingView),
                view.findViewById(R.id.contentView), view.findViewById(R.id.agreeButton),
                view.findViewById(R.id.privacyPolicy), view.findViewById(R.id.termsConditions));
    }
}
