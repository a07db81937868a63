/*
 * Coroutine body run from BatteryModesFragment that starts the app-count load and then fills the
 * junk suggestion line from two stored strings. It reads "JunkSavedValue" first and "JunkFound"
 * second; each is shown only if it is non-blank and its extracted number is above zero. Both write
 * the same TextView, so when both pass, the "JunkFound" text is what stays. PrefsHelper.instance
 * is read afresh at each step and created from the current context if it is still null.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "batterysaver.phonecleaner.phonebooster.junkcleaner.fragments.BatteryModesFragment$finalCalculations$1$1", f = "BatteryModesFragment.kt", l = {}, m = "invokeSuspend")
public final class JunkSuggestionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The fragment whose binding, context and lifecycle scope every step uses.
    public final BatteryModesFragment fragment;

    public JunkSuggestionCoroutine(BatteryModesFragment switcherFragment, kotlin.coroutines.Continuation<? super JunkSuggestionCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = switcherFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure; the body has no suspension points, so it runs to the
        // end in one call.
        kotlin.ResultKt.throwOnFailure(obj);
        // Without a context the fragment is detached, so nothing at all is started or shown.
        if (this.fragment.getContext() != null) {
            BatteryModesFragment switcherFragment = this.fragment;
            // The app count arrives later in BatteryModesAppCountUpdater, which checks u() again on
            // its own.
            AppUtils.launchWithCallback(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(switcherFragment), switcherFragment.getActivity(), new BatteryModesAppCountUpdater(switcherFragment));
            Context context = switcherFragment.getContext();
            if (context != null) {
                // The first read with a null instance creates one from this context and stores it
                // for later reads.
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(context);
                    PrefsHelper.instance = prefs;
                }
                String savedValue = prefs.getString("JunkSavedValue");
                // Trimming first means a value made only of spaces counts as empty, and the block
                // is skipped.
                if (savedValue != null && kotlin.text.StringsKt.trim(savedValue).toString().length() > 0) {
                    PrefsHelper prefs2 = PrefsHelper.instance;
                    if (prefs2 == null) {
                        prefs2 = new PrefsHelper(context);
                        PrefsHelper.instance = prefs2;
                    }
                    String storedValue = prefs2.getString("JunkSavedValue");
                    String formattedValue = storedValue != null ? helpers.CoroutineUtils.getNumberFromString(storedValue) : null;
                    // Throws NullPointerException if the stored value or the extracted number is
                    // null.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(formattedValue);
                    // Double.parseDouble throws NumberFormatException when the extracted text is
                    // not a number. Example: if it yields "0", the check fails and the line keeps
                    // its earlier text.
                    if (formattedValue.length() > 0 && Double.parseDouble(helpers.CoroutineUtils.getNumberFromString(storedValue)) > 0.0) {
                        Context context2 = switcherFragment.getContext();
                        if (context2 != null) {
                            TextView textView = switcherFragment.getBinding().suggestionLayout.tvJunkSuggestion;
                            PrefsHelper prefs3 = PrefsHelper.instance;
                            if (prefs3 == null) {
                                prefs3 = new PrefsHelper(context2);
                                PrefsHelper.instance = prefs3;
                            }
                            // The raw stored string, not the extracted number, goes inside the red
                            // span, followed by the suggestion text.
                            textView.setText(AppUtils.fromHtmlCompat("<font color=#f44c4c>" + prefs3.getString("JunkSavedValue") + "  </font>" + switcherFragment.getString(R.string.phone_junk_suggestion_text)));
                        }
                    }
                }
            }
            // Same steps for "JunkFound"; running second, it replaces any text written above.
            Context context3 = switcherFragment.getContext();
            if (context3 != null) {
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(context3);
                    PrefsHelper.instance = prefs;
                }
                String junkFound = prefs.getString("JunkFound");
                if (junkFound != null && kotlin.text.StringsKt.trim(junkFound).toString().length() > 0) {
                    PrefsHelper prefs2 = PrefsHelper.instance;
                    if (prefs2 == null) {
                        prefs2 = new PrefsHelper(context3);
                        PrefsHelper.instance = prefs2;
                    }
                    String storedFound = prefs2.getString("JunkFound");
                    String formattedFound = storedFound != null ? helpers.CoroutineUtils.getNumberFromString(storedFound) : null;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(formattedFound);
                    if (formattedFound.length() > 0 && Double.parseDouble(helpers.CoroutineUtils.getNumberFromString(storedFound)) > 0.0) {
                        Context context4 = switcherFragment.getContext();
                        if (context4 != null) {
                            TextView textView2 = switcherFragment.getBinding().suggestionLayout.tvJunkSuggestion;
                            PrefsHelper prefs3 = PrefsHelper.instance;
                            if (prefs3 == null) {
                                prefs3 = new PrefsHelper(context4);
                                PrefsHelper.instance = prefs3;
                            }
                            textView2.setText(AppUtils.fromHtmlCompat("<font color=#f44c4c>" + prefs3.getString("JunkFound") + "  </font>" + switcherFragment.getString(R.string.phone_junk_suggestion_text)));
                        }
                    }
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create() and runs its body at once with Unit.INSTANCE.
        return ((JunkSuggestionCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        // The scope is not kept, since this body never reads it.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new JunkSuggestionCoroutine(this.fragment, (kotlin.coroutines.Continuation) completion);
    }
}
