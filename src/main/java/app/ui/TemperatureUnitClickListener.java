/*
 * Click handler for two SettingsFragment choices that share one set of fields. Kind 0 sets the
 * shared ObjectRef to "F", rebuilds the title and name labels from the texts held in the other two
 * ObjectRefs, and flips two radio buttons. Kind 1, while the fragment has a context, sets the
 * ObjectRef to "LIGHTMODE", highlights one of three labels and checks one of three radio buttons.
 * Writes go to element, so any holder of the same ObjectRef sees the choice.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * kind 0 picks the temperature unit and kind 1 the theme mode. The fields change meaning with
 * kind: model and model2 hold Ref.ObjectRef for kind 0, and a RadioButton and a TextView for kind 1.
 */
public final class TemperatureUnitClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor used: 1 for the eight-argument theme constructor, 0 for the unit
     * constructor.
     */
    public final int kind;
    public final Object model;
    public final Object model2;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final ObjectRef selectedUnit;
    public final TextView tvName;
    public final TextView tvTitle;
    public final SettingsFragment owner;


    /**
     * In this constructor, tvTitle holds the dark-mode label, tvName the light-mode label,
     * radioFirst the light-mode button and radioSecond the dark-mode button.
     */
    public TemperatureUnitClickListener(SettingsFragment owner, ObjectRef selectedUnit, TextView tvDarkMode, TextView tvLightMode, TextView tvDefaultMode, RadioButton radioLightMode, RadioButton radioDarkMode, RadioButton radioDefaultMode) {
        kind = 1;
        this.owner = owner;
        this.selectedUnit = selectedUnit;
        this.tvTitle = tvDarkMode;
        this.tvName = tvLightMode;
        this.model2 = tvDefaultMode;
        this.radioFirst = radioLightMode;
        this.radioSecond = radioDarkMode;
        this.model = radioDefaultMode;
    }

    /**
     * Here model2 and model carry the texts the two labels are rebuilt from; selectFahrenheit
     * unchecks radioFirst and checks radioSecond.
     */
    public TemperatureUnitClickListener(RadioButton radioFirst, RadioButton radioSecond, TextView tvTitle, TextView tvName, SettingsFragment owner, ObjectRef selectedUnit, ObjectRef model2, ObjectRef model) {
        kind = 0;
        this.selectedUnit = selectedUnit;
        this.model2 = model2;
        this.owner = owner;
        this.tvTitle = tvTitle;
        this.model = model;
        this.tvName = tvName;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
    }

    private void selectFahrenheit(View v) {
        ObjectRef selectedUnit = this.selectedUnit;
        ObjectRef model2 = (ObjectRef) this.model2;
        SettingsFragment owner = this.owner;
        TextView textView1 = this.tvTitle;
        ObjectRef model = (ObjectRef) this.model;
        TextView textView = this.tvName;
        CompoundButton radioButton = this.radioFirst;
        CompoundButton radioButton2 = this.radioSecond;
        int i = SettingsFragment.ZERO;
        Intrinsics.checkNotNullParameter(selectedUnit, "$selectedUnit");
        Intrinsics.checkNotNullParameter(model2, "$model2");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(textView1, "$tvTitle");
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(textView, "$tvName");
        Intrinsics.checkNotNullParameter(radioButton, "$radioButtonCentigrade");
        Intrinsics.checkNotNullParameter(radioButton2, "$radioButtonFarenheit");
        selectedUnit.element = "F";
        // Each source text must contain "(" after its first character, and the part before the
        // character preceding "(" is kept. For "Battery (C)", "(" is at 8, so subSequence(0, 7)
        // gives "Battery". A text without "(" gives an end of -2, and subSequence throws.
        CharSequence charSequence = (CharSequence) model2.element;
        String title = charSequence.subSequence(0, charSequence.toString().indexOf("(") - 1).toString();
        // The title becomes the trimmed kept part plus the Fahrenheit string in parentheses, both
        // in the same color, rendered through Html.fromHtml.
        textView1.setText(Html.fromHtml(new StringBuilder("<font color=#4687f0>")
                .append(title.trim()).append("</font> <font color=#4687f0> (")
                .append(owner.getString(R.string.Fahrenheit)).append(")</font>").toString()));
        CharSequence charSequence2 = (CharSequence) model.element;
        // tvName gets the other kept part, combined by buildUnitText with the Centigrade string in
        // parentheses.
        textView.setText(owner.buildUnitText(charSequence2.subSequence(0, charSequence2.toString().indexOf("(") - 1).toString(),
                new StringBuilder(" (").append(owner.getString(R.string.Centigrade)).append(')').toString()));
        radioButton.setChecked(false);
        radioButton2.setChecked(true);
    }

    private void selectLightMode(View view) {
        SettingsFragment owner = this.owner;
        ObjectRef selectedUnit = this.selectedUnit;
        TextView tvDarkMode = this.tvTitle;
        TextView tvLightMode = this.tvName;
        TextView tvDefaultMode = (TextView) this.model2;
        CompoundButton radioLightMode = this.radioFirst;
        CompoundButton radioDarkMode = this.radioSecond;
        CompoundButton radioDefaultMode = (RadioButton) this.model;
        int i = SettingsFragment.ZERO;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(selectedUnit, "$selectedUnit");
        Intrinsics.checkNotNullParameter(tvDarkMode, "$tvDarkMode");
        Intrinsics.checkNotNullParameter(tvLightMode, "$tvLightMode");
        Intrinsics.checkNotNullParameter(tvDefaultMode, "$tvDefaultMode");
        Intrinsics.checkNotNullParameter(radioLightMode, "$radioButtonLightMode");
        Intrinsics.checkNotNullParameter(radioDarkMode, "$radioButtonDarkMode");
        Intrinsics.checkNotNullParameter(radioDefaultMode, "$radioButtonDefaultMode");
        Context context = owner.getContext();
        // Nothing changes, not even selectedUnit, while getContext() is null.
        if (context != null) {
            selectedUnit.element = "LIGHTMODE";
            // Only the light-mode label gets the pressed color; the other two go back to the
            // header color.
            tvDarkMode.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.textColorRecyclerHeader));
            tvLightMode.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.btn_pressed));
            tvDefaultMode.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.textColorRecyclerHeader));
            // All three buttons are set explicitly, so only the light-mode one is left checked.
            radioLightMode.setChecked(true);
            radioDarkMode.setChecked(false);
            radioDefaultMode.setChecked(false);
        }
    }


    @Override
    public final void onClick(View v) {
        // Any kind other than 0 goes to the theme handler.
        switch (this.kind) {
            case 0:
                selectFahrenheit(v);
                return;
            default:
                selectLightMode(v);
        }
    }

}
