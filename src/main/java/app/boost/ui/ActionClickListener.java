package app.boost.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import dralador.JunkAdapter;

import oa.l_2;

import prefs.PrefsHelper;

import pa.Intrinsics;
import pa.p_2;

import achievement.AchievementModel;

/**
 * Behaviour is chosen by type, and arg1 and arg2 are cast to different classes in each case. The
 * pair passed in must match the type, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object arg1, arg2;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AppInfoAdapter.NotificationViewHolder notificationViewHolder = (AppInfoAdapter.NotificationViewHolder) arg1;
                AppInfo appInfo = (AppInfo) arg2;

                Intrinsics.f(notificationViewHolder, "this$0");
                Intrinsics.f(appInfo, "$achievementModel");
                Context requireContext = notificationViewHolder.fragmentManager.b0();
                PrefsHelper prefsHelper = PrefsHelper.instance;
                if (prefsHelper == null) {
                    prefsHelper = new PrefsHelper(requireContext);
                    PrefsHelper.instance = prefsHelper;
                }
                // The flag is stored before the settings screen is started, so it is already set
                // by the time the screen opens.
                prefsHelper.putBoolean("isOutside", true);


                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + appInfo.getPackname()));
                // Opens the system app-details screen for this package. The result comes back to
                // the fragment under request code 96.
                notificationViewHolder.fragmentManager.startActivityForResult(intent, 96, null);
                p_2 atomicBooleanRef = new p_2();
                Context requireContext1 = notificationViewHolder.fragmentManager.b0();
                PrefsHelper prefsHelper1 = PrefsHelper.instance;
                if (prefsHelper1 == null) {
                    prefsHelper1 = new PrefsHelper(requireContext1);
                    PrefsHelper.instance = prefsHelper1;
                }


                // The counter may be null, and then no follow-up is posted. The same value is also
                // kept in the holder for the delayed runnable.
                Number cnt = prefsHelper1.getNumber("COUNTERSHOW");
                atomicBooleanRef.k = cnt;

                // Delayed follow-up only while the stored counter is below 2.
                if (cnt != null) {
                    if (cnt.intValue() < 2) {

                        Looper mainLooper = Looper.getMainLooper();
                        // Runs 200 ms later on the main thread, getting the counter holder, the
                        // view holder and the app.
                        new Handler(mainLooper).postDelayed(new androidx.emoji2.text.f_2(atomicBooleanRef, notificationViewHolder, appInfo, 1), 200);

                    }
                }
                return;
            }

            case 1: {
                AchievementModel achievementModel = (AchievementModel) arg1;
                JunkAdapter.OuterViewHolder outerViewHolder = (JunkAdapter.OuterViewHolder) arg2;
                int i = JunkAdapter.OuterViewHolder.TYPE_OUTER;
                Intrinsics.f(achievementModel, "$achievementModel");
                Intrinsics.f(outerViewHolder, "this$0");
                ObjectAnimator ofFloat;
                // The direction follows the current expanded flag: expanded turns 180 to 0,
                // collapsed turns 0 to 180. The flag is not changed here; the listener receives
                // the current value.
                if (achievementModel.expanded) {
                    ofFloat = ObjectAnimator.ofFloat(outerViewHolder.binding.ivArrow, "rotation", new float[]{180.0F, 0.0F});
                } else {
                    ofFloat = ObjectAnimator.ofFloat(outerViewHolder.binding.ivArrow, "rotation", new float[]{0.0F, 180.0F});
                }
                ofFloat.setDuration(300L);
                ofFloat.start();
                outerViewHolder.listener.onUpdate(achievementModel.items, outerViewHolder.c(), achievementModel.title, achievementModel.expanded, true, null);
                return;
            }
            // Any type other than 0 or 1 lands here. The k field of arg1 must hold a Dialog.
            default: {
                p_2 dialogRef = (p_2) arg1;
                l_2 boostProgressFragment = (l_2) arg2;
                Intrinsics.f(dialogRef, "$dialog");
                Intrinsics.f(boostProgressFragment, "$appCnt");
                ((Dialog) dialogRef.k).dismiss();
                boostProgressFragment.b(Boolean.TRUE);
                return;
            }
        }
    }

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }
}
