/*
 * Turns an installed-app count into the apps suggestion line of the battery modes screen, as a
 * one-argument Kotlin function. invoke reads the count and checks that the fragment still has a
 * context. It then assembles HTML from the count and three string resources and renders it through
 * AppUtils.fromHtmlCompat.
 */
package app.ui;

import android.widget.TextView;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Receives the installed-app count for the switcher fragment's apps suggestion line.
 */
public final class BatteryModesAppCountUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final BatteryModesFragment fragment;

    public BatteryModesAppCountUpdater(BatteryModesFragment switcherFragment) {
        super(1);
        this.fragment = switcherFragment;
    }

    @Override
    public final kotlin.Unit invoke(Integer obj) {
        // The boxed Integer is read through Number, so a null argument throws before any view is
        // touched.
        int count = ((Number) obj).intValue();
        // If u() returns null the callback leaves the view unchanged.
        if (this.fragment.getContext() != null) {
            TextView textView = this.fragment.getBinding().suggestionLayout.tvAppsSuggestion;
            StringBuilder sb = new StringBuilder();
            // The count and apps label are shown in red. For example, 30 becomes "30 ", the apps
            // string, two spaces, then the rest.
            sb.append("<font color=#f44c4c>");
            sb.append(count);
            sb.append(' ');
            sb.append(this.fragment.getString(R.string.apps));
            sb.append("  </font>");
            sb.append(this.fragment.getString(R.string.apps_installed_in_your_phone));
            sb.append(' ');
            // The uncoloured part joins the installed phrase and the suggestion text with a single
            // space.
            sb.append(this.fragment.getString(R.string.app_manager_suggestion_text));
            textView.setText(AppUtils.fromHtmlCompat(sb.toString()));
        }
        return kotlin.Unit.INSTANCE;
    }
}
