/*
 * Binds battery_modes_layout into typed fields for one mode's detail screen. inflate creates the
 * layout and defers to bind. bind finds each required child through
 * CoroutineUtils.findChildViewById and throws a NullPointerException naming the first id it cannot
 * find. It binds the three included layouts through their own bindings and then hands all 32 views
 * to the constructor. The constructor stores them and sets eleven extra fields that are second
 * names for some of those views, so code elsewhere can use either name for the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the mode detail screen: the target rows of one mode, the usage list and the done panel.
 */
public final class BatteryModesBinding {
    public final ConstraintLayout clMain;
    /**
     * A typed sub-binding of the clHeader include rather than the include's raw view;
     * suggestionLayout below is handled the same way.
     */
    public final ModeHeaderBinding headerLayout;
    /**
     * Bound from the donePanel include and also exposed as layoutContent.
     */
    public final ModeDoneBinding doneLayout;
    public final ModeSuggestionBinding suggestionLayout;
    public final LinearLayout clBlutooth;
    public final LinearLayout clLocation;
    public final LinearLayout clNFC;
    public final TextView cltextView14;
    public final ConstraintLayout clRecyclerview;
    public final FrameLayout fmProgress;
    public final ImageView ivWifiArrow;
    public final RecyclerView rcNotifications;
    public final TextView tvNothingTOShow;
    public final TextView tvOptimization;
    public final TextView tvAutoBrightnessDes;
    public final ImageView ivAutoBrightness;
    public final TextView tvBrightnessDes;
    public final ImageView ivBrightness;
    public final TextView tvScreenTimeDes;
    public final ImageView ivScreenTime;
    public final TextView tvSyncDes;
    public final ImageView ivSync;
    public final TextView tvVolumeDes;
    public final ImageView ivVolume;
    public final TextView tvVibrationDes;
    public final ImageView ivVibration;
    public final TextView tvBlutoothDes;
    public final ImageView ivBlutooth;
    public final TextView tvGpsDes;
    public final ImageView ivGps;
    public final TextView tvNFCDes;
    public final ImageView ivNFC;

    /** The same views under the names other files use. */
    public final TextView toggleButton;
    public final TextView locationStatus;
    public final ImageView locationIcon;
    public final TextView nfcStatus;
    public final ImageView nfcIcon;
    public final TextView bluetoothStatus;
    public final ImageView bluetoothIcon;
    public final RecyclerView appsRecycler;
    public final TextView emptyView;
    public final FrameLayout loadingView;
    public final ModeDoneBinding layoutContent;

    /**
     * Public and unchecked: it trusts its 32 arguments. Many share a type (TextView, ImageView),
     * so a call that swaps two of them still compiles and wires the wrong views.
     */
    public BatteryModesBinding(@NonNull ConstraintLayout clMain,
            @NonNull ModeHeaderBinding headerLayout,
            @NonNull ModeDoneBinding doneLayout,
            @NonNull ModeSuggestionBinding suggestionLayout,
            @NonNull LinearLayout clBlutooth,
            @NonNull LinearLayout clLocation,
            @NonNull LinearLayout clNFC,
            @NonNull TextView cltextView14,
            @NonNull ConstraintLayout clRecyclerview,
            @NonNull FrameLayout fmProgress,
            @NonNull ImageView ivWifiArrow,
            @NonNull RecyclerView rcNotifications,
            @NonNull TextView tvNothingTOShow,
            @NonNull TextView tvOptimization,
            @NonNull TextView tvAutoBrightnessDes,
            @NonNull ImageView ivAutoBrightness,
            @NonNull TextView tvBrightnessDes,
            @NonNull ImageView ivBrightness,
            @NonNull TextView tvScreenTimeDes,
            @NonNull ImageView ivScreenTime,
            @NonNull TextView tvSyncDes,
            @NonNull ImageView ivSync,
            @NonNull TextView tvVolumeDes,
            @NonNull ImageView ivVolume,
            @NonNull TextView tvVibrationDes,
            @NonNull ImageView ivVibration,
            @NonNull TextView tvBlutoothDes,
            @NonNull ImageView ivBlutooth,
            @NonNull TextView tvGpsDes,
            @NonNull ImageView ivGps,
            @NonNull TextView tvNFCDes,
            @NonNull ImageView ivNFC) {
        this.clMain = clMain;
        this.headerLayout = headerLayout;
        this.doneLayout = doneLayout;
        this.suggestionLayout = suggestionLayout;
        this.clBlutooth = clBlutooth;
        this.clLocation = clLocation;
        this.clNFC = clNFC;
        this.cltextView14 = cltextView14;
        this.clRecyclerview = clRecyclerview;
        this.fmProgress = fmProgress;
        this.ivWifiArrow = ivWifiArrow;
        this.rcNotifications = rcNotifications;
        this.tvNothingTOShow = tvNothingTOShow;
        this.tvOptimization = tvOptimization;
        this.tvAutoBrightnessDes = tvAutoBrightnessDes;
        this.ivAutoBrightness = ivAutoBrightness;
        this.tvBrightnessDes = tvBrightnessDes;
        this.ivBrightness = ivBrightness;
        this.tvScreenTimeDes = tvScreenTimeDes;
        this.ivScreenTime = ivScreenTime;
        this.tvSyncDes = tvSyncDes;
        this.ivSync = ivSync;
        this.tvVolumeDes = tvVolumeDes;
        this.ivVolume = ivVolume;
        this.tvVibrationDes = tvVibrationDes;
        this.ivVibration = ivVibration;
        this.tvBlutoothDes = tvBlutoothDes;
        this.ivBlutooth = ivBlutooth;
        this.tvGpsDes = tvGpsDes;
        this.ivGps = ivGps;
        this.tvNFCDes = tvNFCDes;
        this.ivNFC = ivNFC;
        // From here on only second names are assigned. Each points at the same object as its
        // source field, so text, visibility or listeners set through one name show through the
        // other.
        this.toggleButton = tvOptimization;
        // Location reads from the GPS pair: locationStatus is tvGpsDes and locationIcon is ivGps.
        this.locationStatus = tvGpsDes;
        this.locationIcon = ivGps;
        this.nfcStatus = tvNFCDes;
        this.nfcIcon = ivNFC;
        this.bluetoothStatus = tvBlutoothDes;
        this.bluetoothIcon = ivBlutooth;
        // The list, its empty label and the progress frame get the names appsRecycler, emptyView
        // and loadingView; rcNotifications is the only RecyclerView in this binding.
        this.appsRecycler = rcNotifications;
        this.emptyView = tvNothingTOShow;
        this.loadingView = fmProgress;
        // layoutContent and doneLayout are one ModeDoneBinding, not two bindings of the same
        // panel.
        this.layoutContent = doneLayout;
    }

    @NonNull
    public static BatteryModesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to produce layout params for the root; the view joins the parent
        // only when attachToParent is set.
        View root = inflater.inflate(R.layout.battery_modes_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The layout root; the whole screen background. */
    @NonNull
    public ConstraintLayout getRoot() {
        return clMain;
    }
    /**
     * Works through a fixed list of ids with no optional views, so any one absent view aborts the
     * whole bind.
     */
    @NonNull
    public static BatteryModesBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress; each call assigns it inline so that a failed
        // check names that exact view.
        int id;

        // The three includes come first: each include's root is found by id, and its own binding
        // is built from that sub-view alone.
        View headerLayoutView = CoroutineUtils.findChildViewById(view, id = R.id.clHeader);
        if (headerLayoutView == null) {
            // getResourceName gives the "package:type/entry" form, for example
            // "<package>:id/clHeader", so the message points at the id in the layout file.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        ModeHeaderBinding headerLayout = ModeHeaderBinding.bind(headerLayoutView);

        // The done panel's id is donePanel while its field is doneLayout; renaming either side
        // must keep this lookup in step.
        View doneLayoutView = CoroutineUtils.findChildViewById(view, id = R.id.donePanel);
        if (doneLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        ModeDoneBinding doneLayout = ModeDoneBinding.bind(doneLayoutView);

        // ModeSuggestionBinding.bind receives only this sub-view, not the screen root.
        View suggestionLayoutView = CoroutineUtils.findChildViewById(view, id = R.id.suggestionLayout);
        if (suggestionLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        ModeSuggestionBinding suggestionLayout = ModeSuggestionBinding.bind(suggestionLayoutView);

        // These are the row containers for Bluetooth, location and NFC. The cast comes before the
        // null check, so a row of another view type throws ClassCastException rather than the
        // message below.
        LinearLayout clBlutooth = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.clBlutooth);
        if (clBlutooth == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout clLocation = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.clLocation);
        if (clLocation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout clNFC = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.clNFC);
        if (clNFC == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Must be a TextView in the layout, whatever its prefix suggests; any other type fails the
        // cast.
        TextView cltextView14 = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.cltextView14);
        if (cltextView14 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The wrapper around the list; the list itself is looked up separately as rcNotifications.
        ConstraintLayout clRecyclerview = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clRecyclerview);
        if (clRecyclerview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Must be a FrameLayout; it is stored twice, as fmProgress and as loadingView.
        FrameLayout fmProgress = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.fmProgress);
        if (fmProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Only the Wi-Fi arrow is bound; this binding has no Wi-Fi description text.
        ImageView ivWifiArrow = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivWifiArrow);
        if (ivWifiArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Stored twice, as rcNotifications and appsRecycler, so an adapter set through either name
        // lands on this one list.
        RecyclerView rcNotifications = (RecyclerView) CoroutineUtils.findChildViewById(view, id = R.id.rcNotifications);
        if (rcNotifications == null) {
            // The exception aborts bind: no partial binding is returned, and nothing already found
            // is kept.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Also reachable as emptyView; both names are this one TextView.
        TextView tvNothingTOShow = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvNothingTOShow);
        if (tvNothingTOShow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // A Button would also pass this cast, since Button extends TextView; the field is exposed
        // again as toggleButton.
        TextView tvOptimization = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvOptimization);
        if (tvOptimization == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // From here the settings come in pairs, a description TextView followed by its ImageView,
        // in the constructor's parameter order: auto brightness, brightness, screen time, sync,
        // volume, vibration, Bluetooth, GPS, NFC.
        TextView tvAutoBrightnessDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvAutoBrightnessDes);
        if (tvAutoBrightnessDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // An ImageButton or any other ImageView subclass passes this cast as well.
        ImageView ivAutoBrightness = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivAutoBrightness);
        if (ivAutoBrightness == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvBrightnessDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvBrightnessDes);
        if (tvBrightnessDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ImageView ivBrightness = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivBrightness);
        if (ivBrightness == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Lookup order only decides which missing view is reported first; it has no other effect
        // on the binding.
        TextView tvScreenTimeDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvScreenTimeDes);
        if (tvScreenTimeDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ImageView ivScreenTime = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivScreenTime);
        if (ivScreenTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvSyncDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvSyncDes);
        if (tvSyncDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ImageView ivSync = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivSync);
        if (ivSync == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvVolumeDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvVolumeDes);
        if (tvVolumeDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // ivVolume pairs with tvVolumeDes. Keeping each pair adjacent here and in the constructor
        // call makes a swapped argument easier to spot.
        ImageView ivVolume = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivVolume);
        if (ivVolume == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvVibrationDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvVibrationDes);
        if (tvVibrationDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ImageView ivVibration = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivVibration);
        if (ivVibration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The Bluetooth pair becomes bluetoothStatus and bluetoothIcon in the constructor.
        TextView tvBlutoothDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvBlutoothDes);
        if (tvBlutoothDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ImageView ivBlutooth = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivBlutooth);
        if (ivBlutooth == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The GPS pair is the one exposed as locationStatus and locationIcon.
        TextView tvGpsDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvGpsDes);
        if (tvGpsDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ImageView ivGps = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivGps);
        if (ivGps == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The NFC pair becomes nfcStatus and nfcIcon.
        TextView tvNFCDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvNFCDes);
        if (tvNFCDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ImageView ivNFC = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivNFC);
        if (ivNFC == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast to ConstraintLayout only now, after every child was found, so a wrong
        // root type is reported after any missing-view error. The 32 arguments must follow the
        // constructor's order exactly.
        return new BatteryModesBinding((ConstraintLayout) view, headerLayout, doneLayout, suggestionLayout, clBlutooth, clLocation, clNFC, cltextView14, clRecyclerview, fmProgress, ivWifiArrow, rcNotifications, tvNothingTOShow, tvOptimization, tvAutoBrightnessDes, ivAutoBrightness, tvBrightnessDes, ivBrightness, tvScreenTimeDes, ivScreenTime, tvSyncDes, ivSync, tvVolumeDes, ivVolume, tvVibrationDes, ivVibration, tvBlutoothDes, ivBlutooth, tvGpsDes, ivGps, tvNFCDes, ivNFC);
    }
}
