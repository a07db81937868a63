/*
 * Click handler shared by several screens. The int given at construction picks one of three
 * actions, and the two Object slots carry that action's inputs, which are cast back on each click.
 * Type 0 serves an app row's settings icon: it sets the "isOutside" preference, opens the system
 * app-details screen for the row's package and, while the stored "COUNTERSHOW" count is below 2,
 * posts a CounterTask 200 ms later. Type 1 spins a junk group's arrow and reports the tap to the
 * row's listener. Any other type dismisses a held dialog and calls a callback with true.
 */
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

import app.junk.JunkAdapter;

import kotlin.jvm.functions.Function1;

import app.prefs.PrefsHelper;
import app.ads.wrappers.CounterTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.junk.JunkItem;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object arg1, arg2;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AppInfoAdapter.NotificationViewHolder notificationViewHolder = (AppInfoAdapter.NotificationViewHolder) arg1;
                AppInfo appInfo = (AppInfo) arg2;

                Intrinsics.checkNotNullParameter(notificationViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(appInfo, "$achievementModel");
                Context requireContext = notificationViewHolder.fragmentManager.requireContext();
                // PrefsHelper is built lazily and shared: the first caller creates it from the
                // fragment's context and stores it, so later lookups reuse that instance.
                PrefsHelper prefsHelper = PrefsHelper.instance;
                if (prefsHelper == null) {
                    prefsHelper = new PrefsHelper(requireContext);
                    PrefsHelper.instance = prefsHelper;
                }
                prefsHelper.putBoolean("isOutside", true);


                // This is the app-details settings action, which needs a "package:" URI naming the
                // app, here "package:" followed by the row's package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + appInfo.getPackname()));
                notificationViewHolder.fragmentManager.startActivityForResult(intent, 96, null);
                // The count goes into a Kotlin ObjectRef so that CounterTask receives it through a
                // mutable holder.
                Ref.ObjectRef atomicBooleanRef = new Ref.ObjectRef();
                Context requireContext1 = notificationViewHolder.fragmentManager.requireContext();
                PrefsHelper prefsHelper1 = PrefsHelper.instance;
                if (prefsHelper1 == null) {
                    prefsHelper1 = new PrefsHelper(requireContext1);
                    PrefsHelper.instance = prefsHelper1;
                }


                Number cnt = prefsHelper1.getNumber("COUNTERSHOW");
                atomicBooleanRef.element = cnt;

                // Delayed follow-up only while the stored counter is below 2.
                if (cnt != null) {
                    // A missing (null) count skips the follow-up, the same as a count of 2 or
                    // more; a count of 0 or 1 schedules it.
                    if (cnt.intValue() < 2) {

                        Looper mainLooper = Looper.getMainLooper();
                        // Posted to the main looper, so CounterTask runs on the UI thread after
                        // the settings screen has been launched.
                        new Handler(mainLooper).postDelayed(new CounterTask(atomicBooleanRef, notificationViewHolder, appInfo, 1), 200);

                    }
                }
                return;
            }

            case 1: {
                JunkItem junkItem = (JunkItem) arg1;
                JunkAdapter.OuterViewHolder outerViewHolder = (JunkAdapter.OuterViewHolder) arg2;
                int i = JunkAdapter.OuterViewHolder.TYPE_OUTER;
                Intrinsics.checkNotNullParameter(junkItem, "$junkItem");
                Intrinsics.checkNotNullParameter(outerViewHolder, "this$0");
                ObjectAnimator ofFloat;
                // The arrow turns from its current pose to the other one: 180 to 0 degrees when
                // the item is marked expanded, 0 to 180 otherwise.
                if (junkItem.expanded) {
                    ofFloat = ObjectAnimator.ofFloat(outerViewHolder.binding.ivArrow, "rotation", new float[]{180.0F, 0.0F});
                } else {
                    ofFloat = ObjectAnimator.ofFloat(outerViewHolder.binding.ivArrow, "rotation", new float[]{0.0F, 180.0F});
                }
                ofFloat.setDuration(300L);
                ofFloat.start();
                // The item's fields are not flipped here; the listener gets the current checked
                // and expanded values plus the row position and decides what changes.
                outerViewHolder.listener.onUpdate(junkItem.id, outerViewHolder.getAdapterPosition(), junkItem.checked, junkItem.expanded, true, null);
                return;
            }
            default: {
                Ref.ObjectRef dialogRef = (Ref.ObjectRef) arg1;
                Function1 boostProgressFragment = (Function1) arg2;
                Intrinsics.checkNotNullParameter(dialogRef, "$dialog");
                Intrinsics.checkNotNullParameter(boostProgressFragment, "$appCnt");
                ((Dialog) dialogRef.element).dismiss();
                boostProgressFragment.invoke(Boolean.TRUE);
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
