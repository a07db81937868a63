/*
 * A two-argument callback that records the chosen language string and its list position on
 * SelectLanguage. The first argument must be a String and the second any Number.
 */
package app.main;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SelectLanguage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LanguageSelectionLambda extends Lambda implements Function2 {
    public final SelectLanguage language;
    
    public LanguageSelectionLambda(SelectLanguage language) {
        super(2);
        this.language = language;
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        String model = (String) p1;
        // intValue truncates, so a position passed as 2.9 would be stored as 2.
        int position = ((Number) p2).intValue();
        language.selectedPosition = position;
        language.selectedLanguage = model;
        return Unit.INSTANCE;
    }
}
