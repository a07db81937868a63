/*
 * Callback that receives an installed-app count and writes it into the app manager suggestion
 * line: the count and the apps label go in a red font span, followed by two fixed strings.
 */
package app.ui;

import android.widget.TextView;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

public final class AppCountUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AppManagerFragment fragment;

    public AppCountUpdater(AppManagerFragment appManagerFragment) {
        super(1);
        this.fragment = appManagerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Number, so Integer and Long both work; intValue() truncates a
        // Long that is outside int range.
        int count = ((Number) obj).intValue();
        // A detached fragment has no context and its getString() calls would throw, so the update
        // is skipped.
        if (this.fragment.getContext() != null) {
            TextView textView = this.fragment.getBinding().suggestionLayout.tvAppsSuggestion;
            StringBuilder sb = new StringBuilder();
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
        return kotlin.Unit.INSTANCE;
    }
}
