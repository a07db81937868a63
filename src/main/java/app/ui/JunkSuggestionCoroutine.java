package app.ui;

import android.content.Context;
import android.widget.TextView;

import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Fills the app-count and junk suggestions. The whole body is skipped when u() is null at the
 * start.
 */
@ka.e_2(c = "batterysaver.phonecleaner.phonebooster.junkcleaner.fragments.BatteryModesSwitcherFragment$finalCalculations$1$1", f = "BatteryModesSwitcherFragment.kt", l = {}, m = "invokeSuspend")
public final class JunkSuggestionCoroutine extends ka.g_2 implements oa.p_2 {
    public final BatteryModesSwitcherFragment fragment;

    public JunkSuggestionCoroutine(BatteryModesSwitcherFragment switcherFragment, ia.d<? super JunkSuggestionCoroutine> completion) {
        super(completion);
        this.fragment = switcherFragment;
    }

    @Override
    public final Object i(Object obj) {
        f6.a_2.d0(obj);
        if (this.fragment.u() != null) {
            BatteryModesSwitcherFragment switcherFragment = this.fragment;
            // The app count arrives later in AppCountCallback, which checks u() again on its own.
            AppUtils.launchWithCallback(f6.a_2.F(switcherFragment), switcherFragment.s(), new AppCountCallback(switcherFragment));
            Context context = switcherFragment.u();
            if (context != null) {
                // PrefsHelper.instance is created on first use and reused afterwards. Every lookup
                // below repeats this pattern.
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(context);
                    PrefsHelper.instance = prefs;
                }
                String savedValue = prefs.getString("JunkSavedValue");
                // The value must be non-null and still non-empty after va.g_2.D.
                if (savedValue != null && va.g_2.D(savedValue).toString().length() > 0) {
                    PrefsHelper prefs2 = PrefsHelper.instance;
                    if (prefs2 == null) {
                        prefs2 = new PrefsHelper(context);
                        PrefsHelper.instance = prefs2;
                    }
                    String storedValue = prefs2.getString("JunkSavedValue");
                    String formattedValue = storedValue != null ? f6.a_2.A(storedValue) : null;
                    pa.g_2.c(formattedValue);
                    // parseDouble throws NumberFormatException if the text returned by f6.a_2.A is
                    // not numeric. Only amounts above zero are shown.
                    if (formattedValue.length() > 0 && Double.parseDouble(f6.a_2.A(storedValue)) > 0.0) {
                        Context context2 = switcherFragment.u();
                        if (context2 != null) {
                            TextView textView = switcherFragment.getBinding().suggestionLayout.tvJunkSuggestion;
                            PrefsHelper prefs3 = PrefsHelper.instance;
                            if (prefs3 == null) {
                                prefs3 = new PrefsHelper(context2);
                                PrefsHelper.instance = prefs3;
                            }
                            // The raw stored string is displayed, not the text returned by
                            // f6.a_2.A.
                            textView.setText(AppUtils.fromHtmlCompat("<font color=#f44c4c>" + prefs3.getString("JunkSavedValue") + "  </font>" + switcherFragment.y(R.string.phone_junk_suggestion_text)));
                        }
                    }
                }
            }
            // JunkFound is checked after JunkSavedValue and writes to the same view, so when both
            // qualify the JunkFound text is the one that remains.
            Context context3 = switcherFragment.u();
            if (context3 != null) {
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(context3);
                    PrefsHelper.instance = prefs;
                }
                String junkFound = prefs.getString("JunkFound");
                if (junkFound != null && va.g_2.D(junkFound).toString().length() > 0) {
                    PrefsHelper prefs2 = PrefsHelper.instance;
                    if (prefs2 == null) {
                        prefs2 = new PrefsHelper(context3);
                        PrefsHelper.instance = prefs2;
                    }
                    String storedFound = prefs2.getString("JunkFound");
                    String formattedFound = storedFound != null ? f6.a_2.A(storedFound) : null;
                    pa.g_2.c(formattedFound);
                    // Same rules as above: non-numeric text throws, and zero or negative values
                    // leave the view unchanged.
                    if (formattedFound.length() > 0 && Double.parseDouble(f6.a_2.A(storedFound)) > 0.0) {
                        Context context4 = switcherFragment.u();
                        if (context4 != null) {
                            TextView textView2 = switcherFragment.getBinding().suggestionLayout.tvJunkSuggestion;
                            PrefsHelper prefs3 = PrefsHelper.instance;
                            if (prefs3 == null) {
                                prefs3 = new PrefsHelper(context4);
                                PrefsHelper.instance = prefs3;
                            }
                            textView2.setText(AppUtils.fromHtmlCompat("<font color=#f44c4c>" + prefs3.getString("JunkFound") + "  </font>" + switcherFragment.y(R.string.phone_junk_suggestion_text)));
                        }
                    }
                }
            }
        }

        return ga.h_2.a;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        // Builds a fresh copy and runs it at once with ga.h_2.a as input.
        return ((JunkSuggestionCoroutine) (Object) g((wa.y) scope, (ia.d) completion)).i(ga.h_2.a);
    }

    @Override
    public final ia.d<ga.h_2> g(Object scope, ia.d<?> completion) {
        return (ia.d<ga.h_2>) (ia.d) new JunkSuggestionCoroutine(this.fragment, (ia.d) completion);
    }
}
