/*
 * RecyclerView adapter for the phone-boost list, where each row shows an app's icon, name, size
 * and a checkbox. onCreateViewHolder inflates the row, checks each required child and builds a
 * PhoneBoostViewHolder that shares the adapter's list and AppActionListener. onBindViewHolder
 * fills the row from items and attaches a DialogClickListener to the row and a
 * CheckBoxClickListener to the checkbox; both flip the AppInfo's checked flag and report the
 * position. updateData swaps in a new list and redraws every row.
 */
package app.boost.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import util.CoroutineUtils;

import java.util.ArrayList;

import app.binding.PhoneBoostItemBinding;

import app.tallalia.utils.AppUtils;

import callbacks.AppActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneBoostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read in onBindViewHolder to decide whether the checkbox is shown and the row is clickable.
     */
    public boolean checkboxEnabled;
    public ArrayList<AppInfo> items;
    public AppActionListener updateCallback;
    public Context context;

    /**
     * context is not checked here, but onBindViewHolder requires it to be non-null and throws a
     * NullPointerException otherwise.
     */
    public PhoneBoostAdapter(Context context, ArrayList mList, AppActionListener updateCheckboxBoost,
                             boolean checkboxEnabled) {
        super();
        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(updateCheckboxBoost, "updateCheckboxBoost");
        this.context = context;
        this.items = mList;
        this.updateCallback = updateCheckboxBoost;
        // Checkboxes are always shown; the argument is not used.
        this.checkboxEnabled = true;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppInfo appInfo = items.get(i);
        PhoneBoostViewHolder holder = (PhoneBoostViewHolder) viewHolder;
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(appInfo, "it");
        boolean checkboxEnabled = this.checkboxEnabled;
        Intrinsics.checkNotNullParameter(context, "context");
        PhoneBoostItemBinding binding = holder.binding;
        binding.tvAppName.setText(appInfo.getAppName());
        // The checkbox is reset from the model on every bind, so a recycled row never keeps the
        // previous app's state.
        binding.cbPhoneBoost.setChecked(appInfo.isChecked());
        RequestManager requestManager = Glide.with(context);
        Drawable appIcon = appInfo.getAppIcon();
        RequestBuilder load = requestManager.load(appIcon);
        ((RequestBuilder) load.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.ic_default_android)).into(binding.ivImageViwer);
        // A size of 0 or less hides the size label; a positive size is shown as text from
        // AppUtils.formatFileSize.
        if (appInfo.getPkgSize() > 0) {
            binding.tvMemory.setVisibility(View.VISIBLE);
            binding.tvMemory.setText(AppUtils.formatFileSize(appInfo.getPkgSize()));
        } else {
            binding.tvMemory.setVisibility(View.GONE);
        }
        // New listeners are made on every bind so they hold this position's AppInfo and binding,
        // not those of an app bound to the row earlier.
        binding.itemLayout.setOnClickListener(new DialogClickListener(appInfo, binding, holder,0));
        binding.cbPhoneBoost.setOnClickListener(new CheckBoxClickListener(appInfo, binding, holder,0));
        if (checkboxEnabled) {
            binding.cbPhoneBoost.setVisibility(View.VISIBLE);
            binding.root.setClickable(true);
        } else {
            binding.root.setClickable(false);
            binding.cbPhoneBoost.setVisibility(View.GONE);
        }
        // The last-row check uses the adapter's current list, the one set by updateData.
        if (i == items.size() - 1) {
            binding.viewSparetor.setVisibility(View.GONE);
        } else {
            binding.viewSparetor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.phone_boost_adapter, viewGroup, false);
        int id = R.id.cbPhoneBoost;
        CheckBox checkBox = (CheckBox) CoroutineUtils.findChildViewById(inflate, R.id.cbPhoneBoost);
        if (checkBox != null) {
            id = R.id.crd;
            CardView cardView = (CardView) CoroutineUtils.findChildViewById(inflate, R.id.crd);
            if (cardView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                id = R.id.ivImageViwer;
                ImageView imageView = (ImageView) CoroutineUtils.findChildViewById(inflate, R.id.ivImageViwer);
                if (imageView != null) {
                    id = R.id.linearLayout9;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) CoroutineUtils.findChildViewById(inflate, R.id.linearLayout9);
                    if (constraintLayout2 != null) {
                        id = R.id.tv_app_name;
                        TextView textView = (TextView) CoroutineUtils.findChildViewById(inflate, R.id.tv_app_name);
                        if (textView != null) {
                            id = R.id.tv_memory;
                            TextView textView2 = (TextView) CoroutineUtils.findChildViewById(inflate, R.id.tv_memory);
                            if (textView2 != null) {
                                id = R.id.viewSparetor;
                                View separator = CoroutineUtils.findChildViewById(inflate, R.id.viewSparetor);
                                if (separator != null) {
                                    // The inflated root is passed in two slots; the card view and
                                    // linearLayout9 are only checked for presence.
                                    PhoneBoostItemBinding binding = new PhoneBoostItemBinding( constraintLayout,  checkBox,  constraintLayout,
                                            imageView,  textView, textView2,  separator);
                                    // The holder gets the list that is current at creation, so a
                                    // later updateData does not reach holders already built.
                                    return new PhoneBoostViewHolder(binding, this.items, this.updateCallback);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Replaces the whole list by reference and calls notifyDataSetChanged, so every row is
     * rebound; the argument must be non-null.
     */
    public final void updateData(ArrayList<AppInfo> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "data");
        Log.e("sdfsdfs", "after " + arrayList.size());
        this.items = arrayList;
        notifyDataSetChanged();
    }
}
