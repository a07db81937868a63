/*
 * Handles a click in one of two ways, chosen by the type passed to the constructor. Type 0 is the
 * OK button of the main screen's rating dialog. It reads the star rating and then does one of
 * three things: opens the app rating flow, starts a feedback email, or leaves the app. It then
 * dismisses MainActivity.ratingDialog. Any other type hands the click to a DialogButtonListener,
 * passing the dialog and the button. The three untyped fields change meaning with the type, so
 * callers must pass objects that match the casts in the chosen branch.
 */
package app.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import dialogs.DialogButtonListener;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import com.willy.ratingbar.BaseRatingBar;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * For type 0 this is an ObjectRef holding a BaseRatingBar. For other types it is a
     * DialogButtonListener. view and text change in the same way: MainActivity and comingFrom for
     * type 0, Button and Dialog for the rest.
     */
    public final Object data;
    public final KeyEvent.Callback view;
    public final Object text;
    
    public ActionClickListener(Object data, KeyEvent.Callback view, Object text, int type) {
        this.type = type;
        this.data = data;
        this.view = view;
        this.text = text;
    }
    
    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0:
                ObjectRef ratingBar = (ObjectRef) data;
                MainActivity activity = (MainActivity) view;
                String comingFrom = (String) text;
                
                // Ratings above 3 lead to the rating flow, and ratings from just above 0 up to 3
                // lead to feedback. For example, 4 opens rateApp and 2.5 sends the feedback email.
                // A rating of exactly 0 falls through to the comingFrom check.
                if (((BaseRatingBar) ratingBar.element).getRating() > 3) {
                    // The PrefsHelper singleton is created on first use and cached in
                    // PrefsHelper.instance. Every branch sets isOutside before handing off to
                    // another app and marks RattingSubmitted afterwards.
                    PrefsHelper prefs = PrefsHelper.instance;
                    if (prefs == null) {
                        prefs = new PrefsHelper(activity);
                        PrefsHelper.instance = prefs;
                    }
                    prefs.putBoolean("isOutside", true);
                    
                    AppUtils.rateApp(activity);
                    
                    PrefsHelper submittedPrefs = PrefsHelper.instance;
                    if (submittedPrefs == null) {
                        submittedPrefs = new PrefsHelper(activity);
                        PrefsHelper.instance = submittedPrefs;
                    }
                    submittedPrefs.putBoolean("RattingSubmitted", true);
                } else if (((BaseRatingBar) ratingBar.element).getRating() > 0) {
                    PrefsHelper prefs = PrefsHelper.instance;
                    if (prefs == null) {
                        prefs = new PrefsHelper(activity);
                        PrefsHelper.instance = prefs;
                    }
                    prefs.putBoolean("isOutside", true);
                    
                    AppUtils.sendFeedbackEmail(activity);
                    
                    PrefsHelper submittedPrefs = PrefsHelper.instance;
                    if (submittedPrefs == null) {
                        submittedPrefs = new PrefsHelper(activity);
                        PrefsHelper.instance = submittedPrefs;
                    }
                    submittedPrefs.putBoolean("RattingSubmitted", true);
                } else {
                    // With no stars chosen, "out" means the dialog was shown on the way out, so
                    // the user leaves the app. Any other value still routes to feedback.
                    if (comingFrom.equals("out")) {
                        
                        activity.setIntent(null);
                        activity.finishAffinity();
                        
                        // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, so the user
                        // lands on the home screen after the task is finished and sent back.
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.moveTaskToBack(true);
                        activity.startActivity(homeIntent);
                        
                    } else {
                        PrefsHelper prefs = PrefsHelper.instance;
                        if (prefs == null) {
                            prefs = new PrefsHelper(activity);
                            PrefsHelper.instance = prefs;
                        }
                        prefs.putBoolean("isOutside", true);
                        AppUtils.sendFeedbackEmail(activity);
                        
                        PrefsHelper submittedPrefs = PrefsHelper.instance;
                        if (submittedPrefs == null) {
                            submittedPrefs = new PrefsHelper(activity);
                            PrefsHelper.instance = submittedPrefs;
                        }
                        submittedPrefs.putBoolean("RattingSubmitted", true);
                    }
                }
                
                // This runs after every type 0 path, including the exit path. The null check
                // covers a dialog that was never created.
                Dialog dialog = activity.ratingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                DialogButtonListener dialogClickInterface = (DialogButtonListener) data;
                Button yesBtn = (Button) view;
                Dialog dialog1 = (Dialog) text;
                
                // Argument order is dialog first, then the button that was clicked.
                dialogClickInterface.onButtonClick(dialog1, yesBtn);
                break;
        }
    }
}
