/*
 * Gives typed access to the premium screen's root, purchase block, loading spinner, revealed icon
 * and not-now text. inflate creates the layout and looks the four child views up with findViewById
 * before handing them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/** Views of activity_premium: the purchase block (continue button, loading view), the close icon revealed later. */
public final class PremiumBinding {
    public final LinearLayout rootView;
    public final LinearLayout purchaseLayout;
    public final ProgressBar loadingView;
    public final ImageView revealedView;
    public final TextView tvNotNow;

    private PremiumBinding(LinearLayout rootView, LinearLayout purchaseLayout, ProgressBar loadingView, ImageView revealedView, TextView tvNotNow) {
        this.rootView = rootView;
        this.purchaseLayout = purchaseLayout;
        this.loadingView = loadingView;
        this.revealedView = revealedView;
        this.tvNotNow = tvNotNow;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means the root's XML layout params are not applied until a
        // container attaches it.
        View root = inflater.inflate(R.layout.activity_premium, null, false);
        // findViewById returns null for an absent id and no check follows, so any field but
        // rootView can be null.
        return new PremiumBinding((LinearLayout) root, root.findViewById(R.id.purchaseLayout), root.findViewById(R.id.loadingView),
                root.findViewById(R.id.revealedView), root.findViewById(R.id.tvNotNow));
    }
}
