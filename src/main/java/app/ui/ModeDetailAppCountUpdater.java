/*
 * Formats an installed-app count into the apps suggestion line of a ModeDetailFragment. The class
 * is a one-argument Kotlin lambda, so Kotlin code can pass it wherever an (Int) -> Unit callback
 * is expected. invoke builds an HTML string and sets it on tvAppsSuggestion, but only while the
 * fragment still has a context.
 */
package app.ui;

import android.widget.TextView;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Receives the installed-app count and shows it in this fragment's apps suggestion line.
 */
public final class ModeDetailAppCountUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final ModeDetailFragment fragment;

    public ModeDetailAppCountUpdater(ModeDetailFragment modeDetailFragment) {
        // Arity 1 matches the single parameter of invoke.
        super(1);
        this.fragment = modeDetailFragment;
    }

    @Override
    public final kotlin.Unit invoke(Integer obj) {
        // The value is unboxed through Number, so a null argument throws NullPointerException.
        int count = ((Number) obj).intValue();
        // When u() returns null the text is left as it is.
        if (this.fragment.getContext() != null) {
            TextView textView = this.fragment.getBinding().suggestionLayout.tvAppsSuggestion;
            StringBuilder sb = new StringBuilder();
            // Count plus apps label go inside the red font tag. For example, 7 yields "7 ", the
            // apps string, then two spaces.
            sb.append("<font color=#f44c4c>");
            sb.append(count);
            sb.append(' ');
            sb.append(this.fragment.getString(R.string.apps));
            sb.append("  </font>");
            sb.append(this.fragment.getString(R.string.apps_installed_in_your_phone));
            sb.append(' ');
            sb.append(this.fragment.getString(R.string.app_manager_suggestion_text));
            textView.setText(AppUtils.fromHtmlCompat(sb.toString()));
        }
        // Unit is returned whether or not the text was set.
        return kotlin.Unit.INSTANCE;
    }
}
