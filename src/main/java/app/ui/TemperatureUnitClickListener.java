package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import pa.g_2;

/**
 * kind 0 picks the temperature unit and kind 1 the theme mode. The fields change meaning with
 * kind: model and model2 hold pa.p_2 for kind 0, and a RadioButton and a TextView for kind 1.
 */
public final class TemperatureUnitClickListener implements View.OnClickListener {
    public final int kind;
    public final Object model;
    public final Object model2;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final pa.p_2 selectedUnit;
    public final TextView tvName;
    public final TextView tvTitle;
    public final LanguageListFragment owner;


    /**
     * Arguments are stored out of name order. tvDarkMode goes to tvTitle, tvLightMode to tvName,
     * tvDefaultMode to model2, and radioDefaultMode to model.
     */
    public TemperatureUnitClickListener(LanguageListFragment owner, pa.p_2 selectedUnit, TextView tvDarkMode, TextView tvLightMode, TextView tvDefaultMode, RadioButton radioLightMode, RadioButton radioDarkMode, RadioButton radioDefaultMode) {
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

    public TemperatureUnitClickListener(RadioButton radioFirst, RadioButton radioSecond, TextView tvTitle, TextView tvName, LanguageListFragment owner, pa.p_2 selectedUnit, pa.p_2 model2, pa.p_2 model) {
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
        pa.p_2 selectedUnit = this.selectedUnit;
        pa.p_2 model2 = (pa.p_2) this.model2;
        LanguageListFragment owner = this.owner;
        TextView textView1 = this.tvTitle;
        pa.p_2 model = (pa.p_2) this.model;
        TextView textView = this.tvName;
        CompoundButton radioButton = this.radioFirst;
        CompoundButton radioButton2 = this.radioSecond;
        int i = LanguageListFragment.ZERO;
        g_2.f(selectedUnit, "$selectedUnit");
        g_2.f(model2, "$model2");
        g_2.f(owner, "this$0");
        g_2.f(textView1, "$tvTitle");
        g_2.f(model, "$model");
        g_2.f(textView, "$tvName");
        g_2.f(radioButton, "$radioButtonCentigrade");
        g_2.f(radioButton2, "$radioButtonFarenheit");
        // Set before the labels, so it changes even if building the text fails.
        selectedUnit.k = "F";
        CharSequence charSequence = (CharSequence) model2.k;
        // Keeps the text up to the position returned for "(" minus one. The text must contain "("
        // after its first character, or subSequence throws.
        String title = charSequence.subSequence(0, va.g_2.x(charSequence, "(", 0, false, 6) - 1).toString();
        textView1.setText(Html.fromHtml(new StringBuilder("<font color=#4687f0>")
                .append(va.g_2.D(title).toString()).append("</font> <font color=#4687f0> (")
                .append(owner.y(R.string.Fahrenheit)).append(")</font>").toString()));
        CharSequence charSequence2 = (CharSequence) model.k;
        // The other label is rebuilt with Centigrade in brackets through buildUnitText.
        textView.setText(owner.buildUnitText(charSequence2.subSequence(0, va.g_2.x(charSequence2, "(", 0, false, 6) - 1).toString(),
                new StringBuilder(" (").append(owner.y(R.string.Centigrade)).append(')').toString()));
        // The radios are set by hand so that only radioSecond ends up checked.
        radioButton.setChecked(false);
        radioButton2.setChecked(true);
    }

    private void selectLightMode(View view) {
        androidx.fragment.app.o_2 owner = this.owner;
        pa.p_2 selectedUnit = this.selectedUnit;
        TextView tvDarkMode = this.tvTitle;
        TextView tvLightMode = this.tvName;
        TextView tvDefaultMode = (TextView) this.model2;
        CompoundButton radioLightMode = this.radioFirst;
        CompoundButton radioDarkMode = this.radioSecond;
        CompoundButton radioDefaultMode = (RadioButton) this.model;
        int i = LanguageListFragment.ZERO;
        g_2.f(owner, "this$0");
        g_2.f(selectedUnit, "$selectedUnit");
        g_2.f(tvDarkMode, "$tvDarkMode");
        g_2.f(tvLightMode, "$tvLightMode");
        g_2.f(tvDefaultMode, "$tvDefaultMode");
        g_2.f(radioLightMode, "$radioButtonLightMode");
        g_2.f(radioDarkMode, "$radioButtonDarkMode");
        g_2.f(radioDefaultMode, "$radioButtonDefaultMode");
        Context context = owner.u();
        // Nothing changes, not even selectedUnit, while u() is null.
        if (context != null) {
            selectedUnit.k = "LIGHTMODE";
            // Only tvName gets btn_pressed. The other two labels get the header color.
            tvDarkMode.setTextColor(a0.a_2.b(context, R.color.textColorRecyclerHeader));
            tvLightMode.setTextColor(a0.a_2.b(context, R.color.btn_pressed));
            tvDefaultMode.setTextColor(a0.a_2.b(context, R.color.textColorRecyclerHeader));
            radioLightMode.setChecked(true);
            radioDarkMode.setChecked(false);
            radioDefaultMode.setChecked(false);
        }
    }


    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                selectFahrenheit(v);
                return;
            default:
                selectLightMode(v);
        }
    }

}
