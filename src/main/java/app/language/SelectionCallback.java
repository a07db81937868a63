/*
 * A two-argument Kotlin function that the dialog hands to LanguageAdapter, saving each clicked
 * label and position onto that dialog.
 */
package app.language;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionCallback
extends Lambda
implements Function2 {
    public final LanguageDialog dialog;

    public SelectionCallback(LanguageDialog languageDialog) {
        super(2);
        this.dialog = languageDialog;
    }

    // Stores the language picked in the list on the dialog
    @Override
    public final Object invoke(Object object, Object object2) {
        String string = (String) object;
        // The position arrives boxed and is unboxed through Number; the label and position go
        // straight into the dialog's fields with no further checks.
        int n = ((Number) object2).intValue();
        Intrinsics.checkNotNullParameter(string, "model");
        this.dialog.selectedPosition = n;
        this.dialog.selectedLanguage = string;
        return Unit.INSTANCE;
    }
}
