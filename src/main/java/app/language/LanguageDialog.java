/*
 * Shows the language list in a full-width dialog with a transparent background and no title.
 * onCreate builds a LanguageAdapter whose starting selection is the index stored under
 * "dl_language", or -1 when none is stored, and scrolls the list to that index. Choices reach this
 * dialog through SelectionCallback, which copies the label and position into selectedLanguage and
 * selectedPosition. The adapter is given that callback rather than the action passed to the
 * constructor.
 */
package app.language;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ClickHandler;
import app.ui.LanguageSelectAction;
import app.ui.ScreenClickRouter;

import app.prefs.PrefsHelper;

public final class LanguageDialog
extends Dialog {
    /**
     * Used as a colour value, so the window background is fully transparent.
     */
    public static final int FLAG_NONE = 0;
    public Context context;
    public LanguageAdapter adapter;
    public RecyclerView recyclerView;
    public List<String> languages;
    public Function2<? super String, ? super Integer, Unit> onLanguageSelected;
    public String selectedLanguage;
    /**
     * Stays -1 until a row is clicked; SelectionCallback then overwrites it with the clicked
     * position.
     */
    public int selectedPosition;

    public LanguageDialog(Context context, ArrayList<String> arrayList, LanguageSelectAction languageSelectAction) {
        super(context, R.style.CustomDialogFullWidth);
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.context = context;
        this.languages = arrayList;
        this.onLanguageSelected = languageSelectAction;
        this.selectedPosition = -1;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = this.getWindow();
        Intrinsics.checkNotNull(window);
        // 1 is Window.FEATURE_NO_TITLE; requestFeature has to run before setContentView, which
        // follows.
        window.requestFeature(1);
        Window window2 = this.getWindow();
        Intrinsics.checkNotNull(window2);
        window2.setBackgroundDrawable(new ColorDrawable(FLAG_NONE));
        this.setCancelable(true);
        this.setContentView(R.layout.language_dialog);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.langRecView);
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        Context context = this.context;
        List<String> list = this.languages;
        SelectionCallback selectionCallback = new SelectionCallback(this);
        Intrinsics.checkNotNullParameter(context, "context");
        // PrefsHelper is a lazily created shared instance; the same create-if-null step repeats
        // further down.
        PrefsHelper prefsHelper = PrefsHelper.instance;
        if (prefsHelper == null) {
            prefsHelper = new PrefsHelper(context);
            PrefsHelper.instance = prefsHelper;
        }
        int n = prefsHelper.prefs.getInt("dl_language", -1);
        // The adapter gets the raw stored value, so -1 becomes row 0 on its first bind.
        this.adapter = new LanguageAdapter(context, list, selectionCallback, n);
        recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setAdapter(this.adapter);
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(context2, "context");
        PrefsHelper prefsHelper2 = PrefsHelper.instance;
        if (prefsHelper2 == null) {
            prefsHelper2 = new PrefsHelper(context2);
            PrefsHelper.instance = prefsHelper2;
        }
        // The stored index is read again, and only a non-negative index scrolls the list: a stored
        // 5 with 20 labels scrolls to row 5, while -1 leaves the list at the top.
        if ((n = prefsHelper2.prefs.getInt("dl_language", -1)) >= 0) {
            List<String> adapterLanguages;
            Integer size;
            if (this.adapter != null && (adapterLanguages = this.adapter.languages) != null) {
                size = adapterLanguages.size();
            } else {
                size = null;
            }
            Intrinsics.checkNotNull(size);
            if (size.intValue() >= n) {
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.scrollToPosition(n);
                }
            }
        }
        ((FrameLayout) this.findViewById(R.id.fmDialog)).setOnClickListener(new ScreenClickRouter(this, 11));
        ((TextView) this.findViewById(R.id.tv_Clean)).setOnClickListener(new ClickHandler(8, this));
    }
}
