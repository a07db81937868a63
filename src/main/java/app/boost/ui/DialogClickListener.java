/*
 * Click handler with two actions, chosen by the int passed last; the three Object slots are cast
 * back on each click. Type 0 toggles an AppInfo's checked flag when the whole row is tapped, keeps
 * the row checkbox in step and reports the change with the row position. Any other type forwards a
 * dialog and its button view to a DialogButtonListener.
 */
package app.boost.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import app.binding.PhoneBoostItemBinding;

import callbacks.AppActionListener;
import dialogs.DialogButtonListener;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final Object arg1, arg2, arg3;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AppInfo appInfo = (AppInfo) arg1;
                PhoneBoostItemBinding phoneBoostItemBinding = (PhoneBoostItemBinding) arg2;
                PhoneBoostViewHolder phoneBoostViewHolder = (PhoneBoostViewHolder) arg3;
                Intrinsics.checkNotNullParameter(appInfo, "$achievementModel");
                Intrinsics.checkNotNullParameter(phoneBoostItemBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(phoneBoostViewHolder, "this$0");
                // This is the same toggle as CheckBoxClickListener type 0, so a tap on the row and
                // a tap on the checkbox each flip the flag once.
                boolean checked = !appInfo.isChecked();
                appInfo.setChecked(checked);
                phoneBoostItemBinding.cbPhoneBoost.setChecked(checked);
                AppActionListener appActionListener = phoneBoostViewHolder.updateCallback;
                int position = phoneBoostViewHolder.getAdapterPosition();
                appInfo.getAppName();
                appInfo.getPkgSize();
                appActionListener.onItemChecked(position, appInfo);
                return;
            }

            default: {
                DialogButtonListener dialogButtonListener = (DialogButtonListener) arg1;
                ImageView imageView = (ImageView) arg2;
                Dialog dialog = (Dialog) arg3;
                Intrinsics.checkNotNullParameter(dialogButtonListener, "$dialogClickInterface");
                Intrinsics.checkNotNullParameter(imageView, "$noBtn");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The listener receives the dialog and the button image; dismissing the dialog is
                // left to the listener.
                dialogButtonListener.onButtonClick(dialog, imageView);
                return;
            }
        }
    }

    public DialogClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }
}
