package app.ui;

import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;

/**
 * Coroutine body for the fragment's final-calculations step. It fills the junk and app-manager
 * suggestion texts, then hides the overlay.
 */
@ka.e_2(c = "batterysaver.phonecleaner.phonebooster.junkcleaner.fragments.SimpleCloudScanFragment$finalCalculations$1", f = "SimpleCloudScanFragment.kt", l = {}, m = "invokeSuspend")
public final class FinalCalculationsCoroutine extends ka.g_2 implements oa.p_2 {
    public final SimpleCloudScanFragment fragment;

    @Override
    public final Object d(Object scope, Object completion) {
        // Each call builds a fresh instance for the given completion and runs its body at once.
        return ((FinalCalculationsCoroutine) (Object) g((wa.y) scope, (ia.d) completion)).i(ga.h_2.a);
    }

    @Override
    public final ia.d<ga.h_2> g(Object value, ia.d<?> completion) {
        return (ia.d<ga.h_2>) (ia.d) new FinalCalculationsCoroutine(this.fragment, (ia.d) completion);
    }

    public FinalCalculationsCoroutine(SimpleCloudScanFragment f, ia.d<? super FinalCalculationsCoroutine> completion) {
        super(completion);
        this.fragment = f;
    }

    @Override
    public final Object i(Object result) {
        f6.a_2.d0(result);
        // The installed-app count arrives later through AppCountUpdater. The junk texts below are
        // filled without waiting for it.
        AppUtils.launchWithCallback(f6.a_2.F(this.fragment), this.fragment.s(), new AppCountUpdater(this.fragment));
        String junkSavedValue = PrefsHelper.ModeSettingsProvider.get(this.fragment.b0()).getString("JunkSavedValue");
        int zero = 0;
        String trimmedSaved;
        int hasSavedValue;
        // A stored value counts only when it is non-blank
        if (junkSavedValue != null && (trimmedSaved = va.g_2.D(junkSavedValue).toString()) != null && (trimmedSaved.length() > 0 ? 1 : 0) == 1) {
            hasSavedValue = 1;
        } else {
            hasSavedValue = 0;
        }
        // The text shows the stored string as saved, not the parsed number. A value that parses to
        // zero or less leaves the text unchanged.
        if (hasSavedValue != 0) {
            String savedValue = PrefsHelper.ModeSettingsProvider.get(this.fragment.b0()).getString("JunkSavedValue");
            // Double.parseDouble throws NumberFormatException for non-numeric input, and nothing
            // in this method catches it.
            if ((savedValue != null && (f6.a_2.A(savedValue).length() > 0 ? 1 : 0) == 1 ? 1 : 0) != 0
                    && Double.parseDouble(f6.a_2.A(savedValue)) > 0.0) {
                this.fragment.getBinding().suggestionLayout.junkSuggestionText
                        .setText(AppUtils.fromHtml(androidx.activity.k_2.g("<font color=#f44c4c>")
                        .append(PrefsHelper.ModeSettingsProvider.get(this.fragment.b0()).getString("JunkSavedValue")).append("  </font>")
                        .append(this.fragment.y(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.phone_junk_suggestion_text))
                        .toString()));
            }
        }
        String junkFoundValue = PrefsHelper.ModeSettingsProvider.get(this.fragment.b0()).getString("JunkFound");
        String junkFoundTrimmed;
        int junkFoundFlag;
        if (junkFoundValue != null && (junkFoundTrimmed = va.g_2.D(junkFoundValue).toString()) != null && (junkFoundTrimmed.length() > 0 ? 1 : 0) == 1) {
            junkFoundFlag = 1;
        } else {
            junkFoundFlag = 0;
        }
        // This runs after the saved-value block, so when both keys hold a positive amount, the
        // JunkFound text is the one left showing.
        if (junkFoundFlag != 0) {
            String foundValue = PrefsHelper.ModeSettingsProvider.get(this.fragment.b0()).getString("JunkFound");
            if ((foundValue != null && (f6.a_2.A(foundValue).length() > 0 ? 1 : 0) == 1 ? 1 : zero) != 0
                    && Double.parseDouble(f6.a_2.A(foundValue)) > 0.0) {
                this.fragment.getBinding().suggestionLayout.junkSuggestionText
                        .setText(AppUtils.fromHtml(androidx.activity.k_2.g("<font color=#f44c4c>")
                        .append(PrefsHelper.ModeSettingsProvider.get(this.fragment.b0()).getString("JunkFound")).append("  </font>")
                        .append(this.fragment.y(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.phone_junk_suggestion_text))
                        .toString()));
            }
        }
        // The overlay is hidden as the last step, whether or not either text was set.
        this.fragment.getBinding().overlayView.setVisibility(8);
        return ga.h_2.a;
    }

    public static final class AppCountUpdater extends pa.h_2 implements oa.l_2 {
        public final SimpleCloudScanFragment fragment;

        @Override
        public final Object b(Object value) {
            // The count is shown in red ahead of the labels. For example, 42 gives "<font
            // color=#f44c4c>42 " followed by the apps label.
            int intValue = ((Number) value).intValue();
            fragment.getBinding().suggestionLayout.appManagerSuggestionText
                    .setText(AppUtils.fromHtml("<font color=#f44c4c>" + intValue + " "
                    + fragment.y(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.apps) + "  </font>"
                    + fragment.y(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.apps_installed_in_your_phone)
                    + " " + fragment.y(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.app_manager_suggestion_text)));
            return ga.h_2.a;
        }

        public AppCountUpdater(SimpleCloudScanFragment f) {
            super(1);
            this.fragment = f;
        }
    }
}
