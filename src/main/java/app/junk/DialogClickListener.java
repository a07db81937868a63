/*
 * Click handler that packs two unrelated actions into one class, choosing by the type given to the
 * constructor and reading owner and model as different types in each case. Type 0 toggles a row's
 * checkbox and reports the new state through the holder's listener. Any other type dismisses a
 * dialog held in an ObjectRef and then calls a callback with false.
 */
package app.junk;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object model;

    public DialogClickListener(int type, Object owner, Object model) {
        this.type = type;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                JunkAdapter.OuterViewHolder holder = (JunkAdapter.OuterViewHolder) this.owner;
                JunkItem junkItem = (JunkItem) this.model;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(junkItem, "$junkItem");
                CompoundButton checkbox = holder.binding.checkBox;
                // The checkbox is flipped first, so the value passed to onUpdate below is the new
                // state; fromParent is false and no child item is passed.
                checkbox.setChecked(!checkbox.isChecked());
                holder.listener.onUpdate(junkItem.id, holder.getAdapterPosition(), holder.binding.checkBox.isChecked(), junkItem.isGroup, false, null);
                return;

            default:
                ObjectRef dialog = (ObjectRef) this.owner;
                Function1 appCnt = (Function1) this.model;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(appCnt, "$appCnt");
                ((Dialog) dialog.element).dismiss();
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                appCnt.invoke(Boolean.FALSE);
                return;
        }
    }
}
