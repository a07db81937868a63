/*
 * RecyclerView adapter that shows one row per AppInfo with an icon, a name, an activity/usage line
 * and a settings icon. onCreateViewHolder inflates the row layout, confirms that each required
 * child view is present and wraps them in a NotificationItemBinding. onBindViewHolder fills that
 * binding from appList and attaches two click handlers. The host fragment is handed to every
 * holder so the settings handler (ActionClickListener type 0) can get a context and start the
 * system settings screen. Each holder records the list size when it is created and uses it to hide
 * the divider on the last row.
 */
package app.boost.ui;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import util.CoroutineUtils;

import java.util.List;

import app.binding.NotificationItemBinding;

import app.ui.ModeDetailFragment;
import app.ui.MultiClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Fragment fragmentManager;
    public List<AppInfo> appList;

    /**
     * Row holder. fragmentManager holds the host fragment, not a FragmentManager, and position
     * holds the list size captured when the holder was made.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public static final int instanceCount = 0;
        public final NotificationItemBinding binding;
        public int position;
        public Fragment fragmentManager;

        public NotificationViewHolder(int size, Fragment context, NotificationItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(context, "context");
            this.position = size;
            this.fragmentManager = context;
            this.binding = binding;
        }
    }

    /**
     * The list is kept by reference, so later changes to it show once the adapter is notified;
     * both arguments must be non-null.
     */
    public AppInfoAdapter(ModeDetailFragment context, List list) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.fragmentManager = context;
        this.appList = list;
    }

    @Override
    public final int getItemCount() {
        return appList.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        AppInfo appInfo = appList.get(i);
        Intrinsics.checkNotNullParameter(appInfo, "achievementModel");
        notificationViewHolder.binding.ivImageViwer.setImageDrawable(appInfo.getAppIcon());
        notificationViewHolder.binding.tvAppName.setText(appInfo.getAppName());
        notificationViewHolder.binding.ivSetting.setVisibility(View.VISIBLE);
        notificationViewHolder.binding.tvTimeUsedName.setVisibility(View.VISIBLE);
        // formatSameDayTime prints the time of day when the moment falls on today and the date
        // otherwise; the moment used here is the value of getPkgSize, and the usage part is the
        // value of getVersion.
        notificationViewHolder.binding.tvTimeUsedName.setText("Activity: " + DateUtils.formatSameDayTime(appInfo.getPkgSize(),
                System.currentTimeMillis(), 2, 2) + "   Usage:  " + appInfo.getVersion() + ' ');
        // With 5 apps the holder stores 5, so only the row at adapter position 4 hides its
        // divider; the size compared is the one seen when the holder was created, not the current
        // list size.
        if (notificationViewHolder.position - 1 == notificationViewHolder.getAdapterPosition()) {
            notificationViewHolder.binding.line6.setVisibility(View.GONE);
        } else {
            notificationViewHolder.binding.line6.setVisibility(View.VISIBLE);
        }
        // Tapping the row and tapping the settings icon go to separate handlers, each given this
        // holder and the bound AppInfo.
        notificationViewHolder.binding.root.setOnClickListener(new MultiClickListener(2, notificationViewHolder, appInfo));
        notificationViewHolder.binding.ivSetting.setOnClickListener(new ActionClickListener(0, notificationViewHolder, appInfo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notificationadapter, viewGroup, false);
        // id always names the view being looked up, so the exception below reports the first view
        // found missing.
        int id = R.id.fmNotification;
        FrameLayout frameLayout = (FrameLayout) CoroutineUtils.findChildViewById(inflate, R.id.fmNotification);
        if (frameLayout != null) {
            id = R.id.iv_imageViwer;
            ImageView imageView = (ImageView) CoroutineUtils.findChildViewById(inflate, R.id.iv_imageViwer);
            if (imageView != null) {
                id = R.id.ivSetting;
                ImageView imageView2 = (ImageView) CoroutineUtils.findChildViewById(inflate, R.id.ivSetting);
                if (imageView2 != null) {
                    id = R.id.line6;
                    View line = CoroutineUtils.findChildViewById(inflate, R.id.line6);
                    if (line != null) {
                        id = R.id.linearLayout12;
                        LinearLayout linearLayout = (LinearLayout) CoroutineUtils.findChildViewById(inflate, R.id.linearLayout12);
                        if (linearLayout != null) {
                            id = R.id.tv_app_name;
                            TextView textView = (TextView) CoroutineUtils.findChildViewById(inflate, R.id.tv_app_name);
                            if (textView != null) {
                                id = R.id.tv_time_used_name;
                                TextView textView2 = (TextView) CoroutineUtils.findChildViewById(inflate, R.id.tv_time_used_name);
                                if (textView2 != null) {
                                    // The frame and the linear layout are only checked for
                                    // presence; they are not passed into the binding.
                                    NotificationItemBinding binding = new NotificationItemBinding((ConstraintLayout) inflate,  imageView,  imageView2, line, textView,  textView2);
                                    return new NotificationViewHolder(this.appList.size(), this.fragmentManager, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the message carries the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
