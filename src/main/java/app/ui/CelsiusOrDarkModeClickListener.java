/*
 * Serves as a click listener on the settings screen for two separate choices, picked by the kind
 * field that each constructor fixes. Kind 0 marks Centigrade. It writes "C" into the shared unit
 * box, rebuilds the title and name labels with their unit suffixes, and checks one of two radio
 * buttons. Any other kind marks dark mode: it writes "DARKMODE", recolours three labels and checks
 * only the dark-mode radio. Beyond the references passed in, the listener keeps no state, and
 * every effect lands on those views and the shared ObjectRef.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Handles one of two unrelated selections, chosen by kind: 0 picks a unit, 1 picks dark mode. The
 * same fields hold different objects per kind, so each branch casts them differently.
 */
public final class CelsiusOrDarkModeClickListener implements android.view.View.OnClickListener
{
    /**
     * 0 for the Centigrade choice. The second constructor sets 1, and every non-zero value takes
     * the dark-mode branch.
     */
    public final int kind;
    /**
     * Shared box that the caller also holds. A click writes the chosen value into it.
     */
    public final ObjectRef<String> unit;
    /**
     * Kind 0 keeps an ObjectRef with the title text here, and kind 1 keeps the default-mode label.
     */
    public final Object secondModel;
    public final TextView titleView;
    public final SettingsFragment owner;
    /**
     * Kind 0 keeps an ObjectRef with the name text here, and kind 1 keeps the default-mode radio
     * button.
     */
    public final Object model;
    public final TextView nameView;
    /**
     * Kind 0 keeps the Centigrade radio here, and kind 1 keeps the light-mode radio.
     */
    public final RadioButton radioFirst;
    /**
     * Kind 0 keeps the Fahrenheit radio here, and kind 1 keeps the dark-mode radio.
     */
    public final RadioButton radioSecond;

    @Override
    public final void onClick(View view)
    {
        // The casts below match the constructor that set kind; calling a branch with the other
        // constructor's fields fails with ClassCastException.
        switch (this.kind)
        {
            case 0:
            {
                ObjectRef<String> selectedUnit = this.unit;
                ObjectRef<String> model2 = (ObjectRef<String>) this.secondModel;
                TextView tvTitle = this.titleView;
                SettingsFragment settingsFragment = this.owner;
                ObjectRef<String> model = (ObjectRef<String>) this.model;
                TextView tvName = this.nameView;
                CompoundButton radioButtonCentigrade = radioFirst;
                CompoundButton radioButtonFarenheit = this.radioSecond;
                int zero = SettingsFragment.ZERO;
                // Every capture is checked before anything changes, so a null view fails with its
                // capture name in the message and no label is half updated.
                Intrinsics.checkNotNullParameter(selectedUnit, "$selectedUnit");
                Intrinsics.checkNotNullParameter(model2, "$model2");
                Intrinsics.checkNotNullParameter(tvTitle, "$tvTitle");
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(tvName, "$tvName");
                Intrinsics.checkNotNullParameter(radioButtonCentigrade, "$radioButtonCentigrade");
                Intrinsics.checkNotNullParameter(radioButtonFarenheit, "$radioButtonFarenheit");
                // The shared ObjectRef is how the selection reaches the caller: whoever holds the
                // same box reads "C" after this click.
                selectedUnit.element = "C";
                // text before the " (" that starts the unit suffix
                CharSequence charSequence = model2.element;
                // The title must contain "(". For "Temperature (Celsius)" indexOf gives 12,
                // subSequence(0, 11) keeps "Temperature", and buildColoredText gets " (" plus the
                // Fahrenheit string plus ")". Without a "(" the end index becomes -2 and
                // subSequence throws.
                tvTitle.setText(settingsFragment.buildColoredText(charSequence.subSequence(0, charSequence.toString().indexOf("(") - 1).toString(), " (" + settingsFragment.getString(R.string.Fahrenheit) + ')'));
                CharSequence charSequence2 = model.element;
                // Only the part before the parenthesis is kept, so the unit label can be
                // re-appended.
                String value = charSequence2.subSequence(0, charSequence2.toString().indexOf("(") - 1).toString();
                // Both spans use the same color, #4687f0, so the name and its unit label look like
                // one highlighted piece.
                tvName.setText(Html.fromHtml("<font color=#4687f0>" + value.trim() + "</font> <font color=#4687f0> (" + settingsFragment.getString(R.string.Centigrade) + ")</font>"));
                // Checking one radio and unchecking the other keeps exactly one unit marked.
                radioButtonCentigrade.setChecked(true);
                radioButtonFarenheit.setChecked(false);
                return;
            }
            default:
            {
                // The same fields are read here under their dark-mode meaning. The second
                // constructor shows which argument landed in which field.
                Fragment fragment = this.owner;
                ObjectRef<String> selectedUnit = this.unit;
                TextView tvDarkMode = this.titleView;
                TextView tvLightMode = this.nameView;
                // Kind 1 stores a TextView in secondModel, so this cast holds only for listeners
                // built by the second constructor.
                TextView tvDefaultMode = (TextView) this.secondModel;
                CompoundButton radioButtonLightMode = radioFirst;
                CompoundButton radioButtonDarkMode = radioSecond;
                CompoundButton radioButtonDefaultMode = (RadioButton) this.model;
                final int zero = SettingsFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(selectedUnit, "$selectedUnit");
                Intrinsics.checkNotNullParameter(tvDarkMode, "$tvDarkMode");
                Intrinsics.checkNotNullParameter(tvLightMode, "$tvLightMode");
                Intrinsics.checkNotNullParameter(tvDefaultMode, "$tvDefaultMode");
                Intrinsics.checkNotNullParameter(radioButtonLightMode, "$radioButtonLightMode");
                Intrinsics.checkNotNullParameter(radioButtonDarkMode, "$radioButtonDarkMode");
                Intrinsics.checkNotNullParameter(radioButtonDefaultMode, "$radioButtonDefaultMode");
                // Colors need a Context, so a detached fragment gets no change at all, and
                // selectedUnit stays as it was.
                final Context context = fragment.getContext();
                if (context != null) {
                    selectedUnit.element = "DARKMODE";
                    // Dark mode gets the pressed color and the other two labels go back to the
                    // header color, so only one label stands out.
                    tvDarkMode.setTextColor(ContextCompat.getColor(context, R.color.btn_pressed));
                    tvLightMode.setTextColor(ContextCompat.getColor(context, R.color.textColorRecyclerHeader));
                    tvDefaultMode.setTextColor(ContextCompat.getColor(context, R.color.textColorRecyclerHeader));
                    // Light and default are cleared and dark is checked, so exactly one of the
                    // three radios ends up on.
                    radioButtonLightMode.setChecked(false);
                    radioButtonDarkMode.setChecked(true);
                    radioButtonDefaultMode.setChecked(false);
                }
            }
        }
    }

    /**
     * Builds a kind 0 listener; the two ObjectRefs after the fragment become unit, secondModel and
     * model, in that order.
     */
    public CelsiusOrDarkModeClickListener(final RadioButton radioButtonCentigrade, final RadioButton radioButtonFarenheit, final TextView tvTitle, final TextView tvName, final SettingsFragment fragment, final ObjectRef<String> objectRef, final ObjectRef objectRef2, final ObjectRef objectRef3) {
        // Fixing kind 0 here is what lets onClick cast secondModel and model back to ObjectRef.
        this.kind = 0;
        this.unit = objectRef;
        this.secondModel = objectRef2;
        this.titleView = tvTitle;
        this.owner = fragment;
        this.model = objectRef3;
        this.nameView = tvName;
        this.radioFirst = radioButtonCentigrade;
        this.radioSecond = radioButtonFarenheit;
    }

    /**
     * Builds a kind 1 listener. The parameter names don't match the fields: nameView$ becomes
     * titleView (the dark-mode label), tvLightMode$ becomes nameView, and model$ holds the
     * default-mode radio button.
     */
    public CelsiusOrDarkModeClickListener(final SettingsFragment owner$, final ObjectRef unit$, final TextView nameView$, final TextView tvLightMode$, final TextView secondModel$, final RadioButton radioFirst$, final RadioButton radioSecond$, final RadioButton model$) {
        // Kind 1 sends every click to the dark-mode branch.
        this.kind = 1;
        this.owner = owner$;
        this.unit = unit$;
        this.titleView = nameView$;
        this.nameView = tvLightMode$;
        this.secondModel = secondModel$;
        this.radioFirst = radioFirst$;
        this.radioSecond = radioSecond$;
        // model$ is a RadioButton, which matches the cast in the dark-mode branch.
        this.model = model$;
    }
}
