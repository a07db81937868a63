/*
 * Handles a tap on one language row: it records the row's position as the adapter's selection and
 * updates that row's radio button and text colour at once. It then reports the choice through the
 * adapter's callback and rebinds the whole list.
 */
package app.language;

import android.view.View;
import android.widget.TextView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {
    public final int position;
    public final LanguageAdapter.LanguageViewHolder holder;
    public final String language;
    public final LanguageAdapter adapter;

    public LanguageClickListener(LanguageAdapter languageAdapter, int n, LanguageAdapter.LanguageViewHolder languageViewHolder, String string) {
        this.adapter = languageAdapter;
        this.position = n;
        this.holder = languageViewHolder;
        this.language = string;
    }

    @Override
    public final void onClick(View view) {
        int n = this.position;
        LanguageAdapter.LanguageViewHolder languageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(languageViewHolder, "$this_apply");
        String model = this.language;
        Intrinsics.checkNotNullParameter(model, "$model");
        // Set before notifyDataSetChanged so the rebind sees the new selection; that rebind
        // unchecks the old row and replaces this colour with the selected-row colour.
        this.adapter.selectedPosition = n;
        if (languageViewHolder.radioButton != null) {
            languageViewHolder.radioButton.setChecked(true);
        }
        TextView textView = languageViewHolder.nameText;
        Intrinsics.checkNotNull(textView);
        textView.setTextColor(ContextCompat.getColor(this.adapter.context, R.color.textColorRecyclerChild));
        // The callback runs before the rebind, receiving the label and position captured at bind
        // time.
        this.adapter.onLanguageSelected.invoke(model, n);
        this.adapter.notifyDataSetChanged();
    }
}
