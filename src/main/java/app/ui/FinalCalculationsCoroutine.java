/*
 * Fills the suggestion panel of SimpleCloudScanFragment as a Kotlin suspend lambda. It first
 * starts an app-count task through AppUtils.launchWithCallback, whose callback AppCountUpdater
 * writes the app-count line. It then reads the "JunkSavedValue" and "JunkFound" preference strings
 * and shows a red-tagged junk suggestion for each one that is non-blank and numerically positive.
 * Last, it hides the loading view. create builds a fresh instance bound to the same fragment, and
 * invoke runs that instance with Unit.
 */
package app.ui;

import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import helpers.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "batterysaver.phonecleaner.phonebooster.junkcleaner.fragments.SimpleCloudScanFragment$finalCalculations$1", f = "SimpleCloudScanFragment.kt", l = {}, m = "invokeSuspend")
public final class FinalCalculationsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SimpleCloudScanFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is made on every call, so one run carries no state into the next.
        return ((FinalCalculationsCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FinalCalculationsCoroutine(this.fragment, (Continuation) completion);
    }

    public FinalCalculationsCoroutine(SimpleCloudScanFragment f, Continuation<? super FinalCalculationsCoroutine> completion) {
        super(2, (Continuation<Object>) (Continuation) completion);
        this.fragment = f;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried by the resumed result before any UI work is done.
        kotlin.ResultKt.throwOnFailure(result);
        // AppCountUpdater fills the count line asynchronously, so that line may update after the
        // junk text below.
        AppUtils.launchWithCallback(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment), this.fragment.getActivity(), new AppCountUpdater(this.fragment));
        String junkSavedValue = PrefsHelper.getInstance(this.fragment.requireContext()).getString("JunkSavedValue");
        int zero = 0;
        String trimmedSaved;
        int hasSavedValue;
        // A stored value counts only when it is non-blank
        if (junkSavedValue != null && (trimmedSaved = kotlin.text.StringsKt.trim((CharSequence) junkSavedValue).toString()) != null && (trimmedSaved.length() > 0 ? 1 : 0) == 1) {
            hasSavedValue = 1;
        } else {
            hasSavedValue = 0;
        }
        if (hasSavedValue != 0) {
            String savedValue = PrefsHelper.getInstance(this.fragment.requireContext()).getString("JunkSavedValue");
            // The stored string must yield digits through getNumberFromString, and those digits
            // must parse to more than 0.0; if the extracted number is 0.0, the text stays
            // unchanged. The whole stored string, not only the number, goes into the HTML.
            if ((savedValue != null && (CoroutineUtils.getNumberFromString(savedValue).length() > 0 ? 1 : 0) == 1 ? 1 : 0) != 0
                    && Double.parseDouble(CoroutineUtils.getNumberFromString(savedValue)) > 0.0) {
                this.fragment.getBinding().suggestionLayout.junkSuggestionText
                        .setText(AppUtils.fromHtmlCompat(new StringBuilder("<font color=#f44c4c>")
                        .append(PrefsHelper.getInstance(this.fragment.requireContext()).getString("JunkSavedValue")).append("  </font>")
                        .append(this.fragment.getString(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.phone_junk_suggestion_text))
                        .toString()));
            }
        }
        String junkFoundValue = PrefsHelper.getInstance(this.fragment.requireContext()).getString("JunkFound");
        String junkFoundTrimmed;
        int junkFoundFlag;
        if (junkFoundValue != null && (junkFoundTrimmed = kotlin.text.StringsKt.trim((CharSequence) junkFoundValue).toString()) != null && (junkFoundTrimmed.length() > 0 ? 1 : 0) == 1) {
            junkFoundFlag = 1;
        } else {
            junkFoundFlag = 0;
        }
        // This block runs after the saved-value block and writes the same TextView, so when both
        // values qualify, the JunkFound text replaces the JunkSavedValue text.
        if (junkFoundFlag != 0) {
            String foundValue = PrefsHelper.getInstance(this.fragment.requireContext()).getString("JunkFound");
            if ((foundValue != null && (CoroutineUtils.getNumberFromString(foundValue).length() > 0 ? 1 : 0) == 1 ? 1 : zero) != 0
                    && Double.parseDouble(CoroutineUtils.getNumberFromString(foundValue)) > 0.0) {
                this.fragment.getBinding().suggestionLayout.junkSuggestionText
                        .setText(AppUtils.fromHtmlCompat(new StringBuilder("<font color=#f44c4c>")
                        .append(PrefsHelper.getInstance(this.fragment.requireContext()).getString("JunkFound")).append("  </font>")
                        .append(this.fragment.getString(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.phone_junk_suggestion_text))
                        .toString()));
            }
        }
        // Runs whether or not a suggestion was set, but only when nothing above threw, for example
        // parseDouble on digits it cannot read.
        this.fragment.getBinding().loadingView.setVisibility(8);
        return Unit.INSTANCE;
    }

    // Receives the count as a Number and renders it; for example, 42 becomes a colored "42 "
    // followed by the apps string, then the installed-apps and suggestion strings.
    public static final class AppCountUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final SimpleCloudScanFragment fragment;

        @Override
        public final Object invoke(Object value) {
            int intValue = ((Number) value).intValue();
            fragment.getBinding().suggestionLayout.appManagerSuggestionText
                    .setText(AppUtils.fromHtmlCompat("<font color=#f44c4c>" + intValue + " "
                    + fragment.getString(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.apps) + "  </font>"
                    + fragment.getString(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.apps_installed_in_your_phone)
                    + " " + fragment.getString(batterysaver.phonecleaner.phonebooster.junkcleaner.R.string.app_manager_suggestion_text)));
            return Unit.INSTANCE;
        }

        public AppCountUpdater(SimpleCloudScanFragment f) {
            super(1);
            this.fragment = f;
        }
    }
}
