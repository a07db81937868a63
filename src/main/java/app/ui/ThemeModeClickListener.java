/*
 * Click handler for the default theme option on the settings screen. It records "DEFAULTMODE" in a
 * Ref shared by reference with its creator, highlights the default label, and sets the three radio
 * buttons so that only the default one is checked.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

public final class ThemeModeClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    /**
     * Ref.ObjectRef is a mutable box, so any holder of the same Ref sees the value written here.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef selectedUnit;
    public final TextView tvDarkMode;
    public final TextView tvLightMode;
    public final TextView tvDefaultMode;
    public final RadioButton radioLight;
    public final RadioButton radioDark;
    public final RadioButton radioDefault;

    /**
     * The text views come in dark, light, default order, but the radio buttons come in light,
     * dark, default order; call sites must follow this.
     */
    public ThemeModeClickListener(SettingsFragment settingsFragment, kotlin.jvm.internal.Ref.ObjectRef selectedUnitRef, TextView darkModeText, TextView lightModeText, TextView defaultModeText, RadioButton lightModeButton, RadioButton darkModeButton, RadioButton defaultModeButton) {
        this.fragment = settingsFragment;
        this.selectedUnit = selectedUnitRef;
        this.tvDarkMode = darkModeText;
        this.tvLightMode = lightModeText;
        this.tvDefaultMode = defaultModeText;
        this.radioLight = lightModeButton;
        this.radioDark = darkModeButton;
        this.radioDefault = defaultModeButton;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment owner = this.fragment;
        kotlin.jvm.internal.Ref.ObjectRef selectedUnitRef = this.selectedUnit;
        TextView tvDark = this.tvDarkMode;
        TextView tvLight = this.tvLightMode;
        TextView tvDefault = this.tvDefaultMode;
        RadioButton radioLight = this.radioLight;
        RadioButton radioDark = this.radioDark;
        RadioButton radioDefault = this.radioDefault;
        int requestCode = SettingsFragment.requestCode;
        // These checks run before the context check, so a null capture fails even when the
        // fragment is detached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedUnitRef, "$selectedUnit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvDark, "$tvDarkMode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvLight, "$tvLightMode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvDefault, "$tvDefaultMode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(radioLight, "$radioButtonLightMode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(radioDark, "$radioButtonDarkMode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(radioDefault, "$radioButtonDefaultMode");
        Context context = owner.getContext();
        // When getContext() is null nothing changes, not even the stored mode.
        if (context != null) {
            // The choice is only kept in selectedUnitRef.element. This listener neither applies nor
            // saves the theme.
            selectedUnitRef.element = "DEFAULTMODE";
            // Colours are resolved from the current context on each click, so they follow the
            // active configuration.
            tvDark.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.textColorRecyclerHeader));
            tvLight.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.textColorRecyclerHeader));
            // The default label gets the pressed colour and the other two get the header colour,
            // which marks the default as selected.
            tvDefault.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.btn_pressed));
            // Clearing light and dark before checking default means the listener itself keeps
            // exactly one of the three buttons checked.
            radioLight.setChecked(false);
            radioDark.setChecked(false);
            radioDefault.setChecked(true);
        }
    }
}
