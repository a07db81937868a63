/*
 * Gives typed access to the done panel's scan figures (duration, RAM, apps) and its five shortcut
 * texts. bind looks each view up in turn with CoroutineUtils.findChildViewById and stops with a
 * NullPointerException at the first one that is absent. Only after all lookups succeed does it
 * build the instance. The public constructor also lets callers pass views they found themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the shortcuts and scan figures of the modes screen done panel.
 */
public final class SwitcherDoneBinding {
    public final LinearLayout root;
    public final TextView durationTv;
    public final TextView ramTv;
    public final TextView appsTv;
    public final TextView boostDoneText;
    public final TextView cpuDoneText;
    public final TextView cleanDoneText;
    public final TextView appManagerDoneText;
    public final TextView securityDoneText;

    public SwitcherDoneBinding(@NonNull LinearLayout root,
            @NonNull TextView durationTv,
            @NonNull TextView ramTv,
            @NonNull TextView appsTv,
            @NonNull TextView boostDoneText,
            @NonNull TextView cpuDoneText,
            @NonNull TextView cleanDoneText,
            @NonNull TextView appManagerDoneText,
            @NonNull TextView securityDoneText) {
        this.root = root;
        this.durationTv = durationTv;
        this.ramTv = ramTv;
        this.appsTv = appsTv;
        this.boostDoneText = boostDoneText;
        this.cpuDoneText = cpuDoneText;
        this.cleanDoneText = cleanDoneText;
        this.appManagerDoneText = appManagerDoneText;
        this.securityDoneText = securityDoneText;
    }

    @NonNull
    public static SwitcherDoneBinding bind(@NonNull View view) {
        // id is reassigned inside each lookup call, so when a check fails it still holds the id
        // just searched, and the message names that view.
        int id;

        // For example, a layout without durationTv fails here with a message ending in
        // :id/durationTv, and none of the later lookups run.
        TextView durationTv = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.durationTv);
        if (durationTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView ramTv = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.ramTv);
        if (ramTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView appsTv = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.appsTv);
        if (appsTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // From here on, field names differ from the ids: boostDoneText reads tvBoostDone,
        // cpuDoneText tvCpuDone, cleanDoneText tvCleanDone, appManagerDoneText tvAppMangerDone and
        // securityDoneText tvSecurityDone.
        TextView boostDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvBoostDone);
        if (boostDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView cpuDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvCpuDone);
        if (cpuDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView cleanDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvCleanDone);
        if (cleanDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView appManagerDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvAppMangerDone);
        if (appManagerDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView securityDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvSecurityDone);
        if (securityDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast last, after every lookup, so a root that is not a LinearLayout fails
        // with ClassCastException only once all children were found. A child of the wrong class
        // fails earlier, at its own cast above.
        return new SwitcherDoneBinding((LinearLayout) view, durationTv, ramTv, appsTv, boostDoneText, cpuDoneText, cleanDoneText, appManagerDoneText, securityDoneText);
    }
}
