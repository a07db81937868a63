/*
 * A two-argument Kotlin function object that takes a language display name and its list position.
 * It saves the choice through AppUtils.saveLanguage, storing "Default" when the position is 0. It
 * then maps the name to a locale code with a string switch and passes that code to
 * SettingsFragment.restartWithLanguage. The nested LanguageListFragment only forwards that call.
 */
package app.ui;

import app.tallalia.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LanguageSelectAction extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    /**
     * Fragment whose Context is used for saving and which is passed to every restart call.
     * requireContext throws if the fragment is detached when invoke runs.
     */
    public final SettingsFragment owner;

    @Override
    public final Unit invoke(Object obj, Object obj2) {

        // Arguments arrive as Object, and a wrong type throws ClassCastException. A null name
        // passes the cast, but the string switch below then throws NullPointerException.
        String model = (String) obj;
        int i = ((Number) obj2).intValue();

        // Position 0 saves "Default" whatever name it carries. For example, ("German (Deutsch)",
        // 0) saves "Default" but still restarts with "de", because the switch looks only at the
        // name.
        if (i != 0) {
            AppUtils.saveLanguage(this.owner.requireContext(), model);
        } else {
            AppUtils.saveLanguage(this.owner.requireContext(), "Default");
        }
        switch (model) {
            case "Vietnamese (Tiếng Việt)":
                LanguageListFragment.restartWithLanguage(this.owner, "vi");
                break;
            case "Russian (Русский)":
                LanguageListFragment.restartWithLanguage(this.owner, "ru");
                break;
            case "Thai (ไทย)":
                LanguageListFragment.restartWithLanguage(this.owner, "th");
                break;
            case "Malaysian (Melayu)":
                LanguageListFragment.restartWithLanguage(this.owner, "ms");
                break;
            case "English (USA)":
                LanguageListFragment.restartWithLanguage(this.owner, "en");
                break;
            case "French (française)":
                LanguageListFragment.restartWithLanguage(this.owner, "fr");
                break;
            case "Korean (한국어)":
                LanguageListFragment.restartWithLanguage(this.owner, "ko");
                break;
            case "Chinese (汉语)":
                LanguageListFragment.restartWithLanguage(this.owner, "zh");
                break;
            case "Japanese (日本語)":
                LanguageListFragment.restartWithLanguage(this.owner, "ja");
                break;
            case "Spanish (Español)":
                LanguageListFragment.restartWithLanguage(this.owner, "es");
                break;
            case "Hindi (हिंदी)":
                LanguageListFragment.restartWithLanguage(this.owner, "hi");
                break;
            case "German (Deutsch)":
                LanguageListFragment.restartWithLanguage(this.owner, "de");
                break;
            case "Portuguese (Português)":
                LanguageListFragment.restartWithLanguage(this.owner, "pt");
                break;
            case "Arabic (العربية)":
                LanguageListFragment.restartWithLanguage(this.owner, "ar");
                break;
            case "Nederlands (Dutch)":
                LanguageListFragment.restartWithLanguage(this.owner, "nl");
                break;
            case "Ukrainian (українська)":
                LanguageListFragment.restartWithLanguage(this.owner, "uk");
                break;
            case "Italian (Italiano)":
                LanguageListFragment.restartWithLanguage(this.owner, "it");
                break;
            case "Indonesia (Indonesian)":
                LanguageListFragment.restartWithLanguage(this.owner, "in");
                break;
            case "Bangla (বাংলা)":
                LanguageListFragment.restartWithLanguage(this.owner, "bn");
                break;
            case "Turkish (Türkçe)":
                LanguageListFragment.restartWithLanguage(this.owner, "tr");
                break;
            // Any name not listed, including "Default" itself, restarts with the code "Default".
            default:
                LanguageListFragment.restartWithLanguage(this.owner, "Default");
                break;
        }
        return Unit.INSTANCE;
    }

    public LanguageSelectAction(SettingsFragment languageListFragment) {
        // super(2) declares an arity of two, matching the Function2 interface.
        super(2);
        this.owner = languageListFragment;
    }

    /** The settings screen (SettingsFragment) under the name the lines above call it. */
    static final class LanguageListFragment {
        /**
         * Forwards unchanged to SettingsFragment.restartWithLanguage.
         */
        static void restartWithLanguage(SettingsFragment fragment, String langCode) {
            SettingsFragment.restartWithLanguage(fragment, langCode);
        }
    }
}
