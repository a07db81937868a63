/*
 * Renders a list of language labels as RecyclerView rows, each with a radio button, a name, a flag
 * and a separator, and tracks one selected index. onBindViewHolder styles each row in one of three
 * ways: the selected row in a single highlight colour, a label with a parenthesised part split
 * into a black name and a grey native name, or a plain label in black. Each bind attaches a
 * LanguageClickListener that writes selectedPosition back into this adapter, calls
 * onLanguageSelected and rebinds every row. Selection state therefore lives only in
 * selectedPosition, and the row views follow it.
 */
package app.language;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class LanguageAdapter
extends RecyclerView.Adapter {
    /**
     * Labels in display order; the bind code compares them as exact strings against "Default" and
     * against the flag cases further down.
     */
    public List<String> languages;
    public final Context context;
    /**
     * Index of the highlighted row; -1 is turned into 0 on the first bind, so with no stored
     * choice the first row appears selected. LanguageClickListener writes this field directly.
     */
    public int selectedPosition;
    /**
     * Called by LanguageClickListener with the clicked label and its position, before the list is
     * rebound.
     */
    public Function2<? super String, ? super Integer, Unit> onLanguageSelected;

    /**
     * n is the starting selection, a stored index or -1 for none; the callback is not null-checked
     * here and is invoked on every click.
     */
    public LanguageAdapter(Context context, List<String> list, Function2<? super String, ? super Integer, Unit> function2, int n) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        this.languages = list;
        this.onLanguageSelected = function2;
        this.selectedPosition = n;
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.single_language_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new LanguageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        String language = this.languages.get(n);
        // A missing selection falls back to row 0 the first time any row is bound.
        if (this.selectedPosition == -1) {
            this.selectedPosition = 0;
        }
        // The radio button only reflects selectedPosition; taps are handled by the listener set on
        // the whole row below.
        if (languageViewHolder.radioButton != null) {
            languageViewHolder.radioButton.setClickable(false);
        }
        // Selected branch: the whole label takes one colour, with no black and grey split. A
        // "Default" label never enters this branch, even when its index is selected.
        if (this.selectedPosition == n && !Intrinsics.areEqual(language, "Default")) {
            // Row 0 is shown with a "Default " prefix, e.g. "English (USA)" at row 0 becomes
            // "Default English (USA)".
            if (n == 0) {
                TextView textView = languageViewHolder.nameText;
                Intrinsics.checkNotNull(textView);
                textView.setText("Default " + language);
            } else {
                TextView textView = languageViewHolder.nameText;
                Intrinsics.checkNotNull(textView);
                textView.setText(language);
            }
            TextView textView = languageViewHolder.nameText;
            Intrinsics.checkNotNull(textView);
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.btn_pressed));
            if (languageViewHolder.radioButton != null) {
                languageViewHolder.radioButton.setChecked(true);
            }
        } else {
            // Unselected rows with a parenthesised part are split at the first '('.
            if (language.contains("(")) {
                String name;
                String nativeName;
                TextView textView;
                if (n != 0 || Intrinsics.areEqual(language, "Default")) {
                    // Cuts one character before '(' to drop the space: "German (Deutsch)" gives
                    // "German" here and "(Deutsch)" just below.
                    name = language.substring(0, language.indexOf("(") - 1);
                    Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    nativeName = language.substring(language.indexOf("("), language.length());
                    Intrinsics.checkNotNullExpressionValue(nativeName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    textView = languageViewHolder.nameText;
                } else {
                    // Unselected row 0 also gets the "Default " prefix, but only on the name part,
                    // e.g. "Default English" followed by " (USA)".
                    String string3 = "Default ";
                    String prefix = language.substring(0, language.indexOf("(") - 1);
                    Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    name = k_2.g(string3).append(prefix).toString();
                    nativeName = language.substring(language.indexOf("("), language.length());
                    Intrinsics.checkNotNullExpressionValue(nativeName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    textView = languageViewHolder.nameText;
                }
                // Colour here comes only from the two spans, with no setTextColor call; the
                // leading space in nativeText restores the gap dropped by the cut above.
                if (textView != null) {
                    // English name in black, native name in grey
                    String nativeText = new StringBuilder().append(' ').append(nativeName).toString();
                    int n2 = this.context.getResources().getColor(R.color.black);
                    int n3 = this.context.getResources().getColor(R.color.grey_400);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    SpannableString spannableString = new SpannableString(name);
                    spannableString.setSpan(new ForegroundColorSpan(n2), 0, spannableString.length(), 0);
                    spannableStringBuilder.append(spannableString);
                    SpannableString spannableString2 = new SpannableString(nativeText);
                    spannableString2.setSpan(new ForegroundColorSpan(n3), 0, spannableString2.length(), 0);
                    spannableStringBuilder.append(spannableString2);
                    textView.setText(spannableStringBuilder);
                }
            } else {
                TextView textView = languageViewHolder.nameText;
                if (textView != null) {
                    textView.setText(StringsKt.trim(language).toString());
                    // A reused holder may still carry the selected row's colour.
                    textView.setTextColor(ContextCompat.getColor(this.context, R.color.black));
                }
            }
            // Unchecks rows that were reused from a checked holder or that lost the selection
            // after a click.
            if (languageViewHolder.radioButton != null) {
                languageViewHolder.radioButton.setChecked(false);
            }
        }
        View view = languageViewHolder.itemView;
        Intrinsics.checkNotNull(view);
        // A new listener per bind captures this position and holder, so a reused holder always
        // reports the row it currently shows.
        view.setOnClickListener(new LanguageClickListener(this, n, languageViewHolder, language));
        // The last row hides its separator (GONE) and every other row shows it (VISIBLE); both
        // cases are set because holders are reused.
        if (this.languages.size() - 1 == languageViewHolder.getAdapterPosition()) {
            if (languageViewHolder.separatorLine != null) {
                languageViewHolder.separatorLine.setVisibility(8);
            }
        } else if (languageViewHolder.separatorLine != null) {
            languageViewHolder.separatorLine.setVisibility(0);
        }
        // Reset to visible first, since a holder last bound to "Default" had its flag hidden.
        if (languageViewHolder.flagImage != null) {
            languageViewHolder.flagImage.setVisibility(0);
        }
        // Flag icon for each language; "Default" has none
        int flagRes;
        // Exact, case-sensitive match on the whole label; a label with no case returns without
        // setting any image.
        switch (language) {
            case "Vietnamese (Ti\u1ebfng Vi\u1ec7t)":
                flagRes = R.drawable.vnm;
                break;
            case "Russian (\u0420\u0443\u0441\u0441\u043a\u0438\u0439)":
                flagRes = R.drawable.rus;
                break;
            case "Thai (\u0e44\u0e17\u0e22)":
                flagRes = R.drawable.tha;
                break;
            case "Malaysian (Melayu)":
                flagRes = R.drawable.mys;
                break;
            // "Default" hides the flag and ends the bind early.
            case "Default": {
                ImageView flagImage = languageViewHolder.flagImage;
                if (flagImage == null) return;
                flagImage.setVisibility(8);
                return;
            }
            case "English (USA)":
                flagRes = R.drawable.gbr;
                break;
            case "French (fran\u00e7aise)":
                flagRes = R.drawable.fra;
                break;
            case "Korean (\ud55c\uad6d\uc5b4)":
                flagRes = R.drawable.kor;
                break;
            case "Chinese (\u6c49\u8bed)":
                flagRes = R.drawable.chn;
                break;
            case "Japanese (\u65e5\u672c\u8a9e)":
                flagRes = R.drawable.jpn;
                break;
            case "Spanish (Espa\u00f1ol)":
                flagRes = R.drawable.esp;
                break;
            case "Hindi (\u0939\u093f\u0902\u0926\u0940)":
                flagRes = R.drawable.ind;
                break;
            case "German (Deutsch)":
                flagRes = R.drawable.deu;
                break;
            case "Portuguese (Portugu\u00eas)":
                flagRes = R.drawable.prt;
                break;
            case "Arabic (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)":
                flagRes = R.drawable.sau;
                break;
            case "Nederlands (Dutch)":
                flagRes = R.drawable.nld;
                break;
            case "Ukrainian (\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430)":
                flagRes = R.drawable.ukr;
                break;
            case "Italian (Italiano)":
                flagRes = R.drawable.ita;
                break;
            case "Indonesia (Indonesian)":
                flagRes = R.drawable.idn;
                break;
            case "Bangla (\u09ac\u09be\u0982\u09b2\u09be)":
                flagRes = R.drawable.bgd;
                break;
            case "Turkish (T\u00fcrk\u00e7e)":
                flagRes = R.drawable.tur;
                break;
            default:
                return;
        }
        // Reached only after a matching case has chosen flagRes.
        ImageView flagImage = languageViewHolder.flagImage;
        if (flagImage == null) return;
        flagImage.setImageResource(flagRes);
    }

    /**
     * Looks up the row's child views once per inflated layout so each bind skips the lookups; the
     * bind code null-checks radioButton, separatorLine and flagImage before using them.
     */
    public final class LanguageViewHolder
    extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView nameText;
        public View separatorLine;
        public ImageView flagImage;

        public LanguageViewHolder(View view) {
            super(view);
            this.radioButton = (RadioButton) view.findViewById(R.id.radioButton);
            this.nameText = (TextView) view.findViewById(R.id.langTxt);
            ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.langParent);
            this.flagImage = (ImageView) view.findViewById(R.id.iv_flag);
            this.separatorLine = view.findViewById(R.id.seperatorLine);
        }
    }
}
