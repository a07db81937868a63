/*
 * Inflates the lock screen layout and keeps its FrameLayout root and four children as fields;
 * getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/** Views of activity_lock_screen: the slide handle with its lock icon, and the camera and dial shortcuts. */
public final class LockScreenBinding {
    public final FrameLayout rootView;
    public final FrameLayout slideView;
    public final ImageView ivLock;
    public final ImageView ivCamera;
    public final ImageView ivDial;

    private LockScreenBinding(FrameLayout rootView, FrameLayout slideView, ImageView ivLock, ImageView ivCamera, ImageView ivDial) {
        this.rootView = rootView;
        this.slideView = slideView;
        this.ivLock = ivLock;
        this.ivCamera = ivCamera;
        this.ivDial = ivDial;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes have no parent to build params from;
        // the root must be a FrameLayout or the cast below throws.
        View root = inflater.inflate(R.layout.activity_lock_screen, null, false);
        // The children are found with findViewById on the inflated root.
        return new LockScreenBinding((FrameLayout) root, root.findViewById(R.id.slideView), root.findViewById(R.id.ivLock),
                root.findViewById(R.id.ivCamera), root.findViewById(R.id.ivDial));
    }
}
