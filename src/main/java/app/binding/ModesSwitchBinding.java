/*
 * Binds the whole modes screen: inflate creates the layout and hands its root to bind, which finds
 * each child in turn and throws with the missing id's name at the first gap. Five children are
 * sections with their own bindings; bind finds each section's root here and passes it to that
 * binding, so a failure can come from either level. The constructor only stores the finished
 * pieces, and the top-level root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the modes screen: header, tabs with their pager, mode change progress and done panel.
 */
public final class ModesSwitchBinding {
    public final LinearLayout root;
    public final HeaderBinding header;
    public final ModesContentBinding modesContent;
    public final TextView modeNameText;
    public final TextView modeDetailText;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ModeProgressBinding modeProgress;
    public final SwitcherDoneBinding doneLayout;
    public final ModeSuggestionBinding suggestionLayout;

    public ModesSwitchBinding(@NonNull LinearLayout root,
            @NonNull HeaderBinding header,
            @NonNull ModesContentBinding modesContent,
            @NonNull TextView modeNameText,
            @NonNull TextView modeDetailText,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull ModeProgressBinding modeProgress,
            @NonNull SwitcherDoneBinding doneLayout,
            @NonNull ModeSuggestionBinding suggestionLayout) {
        this.root = root;
        this.header = header;
        this.modesContent = modesContent;
        this.modeNameText = modeNameText;
        this.modeDetailText = modeDetailText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.modeProgress = modeProgress;
        this.doneLayout = doneLayout;
        this.suggestionLayout = suggestionLayout;
    }

    @NonNull
    public static ModesSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent so it can build layout params, without attaching; the view
        // is added by hand only when asked, which requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.modes_switch_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ModesSwitchBinding bind(@NonNull View view) {
        // Reassigned by each lookup so the message names the id that was missing.
        int id;

        // The header section's root is found under the id headerlayout and then handed to
        // HeaderBinding.bind.
        View headerView = CoroutineUtils.findChildViewById(view, id = R.id.headerlayout);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        HeaderBinding header = HeaderBinding.bind(headerView);

        View modesContentView = CoroutineUtils.findChildViewById(view, id = R.id.modesContent);
        if (modesContentView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // ModesContentBinding.bind only casts, so this step adds no lookups but throws if the
        // section root is not a LinearLayout.
        ModesContentBinding modesContent = ModesContentBinding.bind(modesContentView);

        // Found from the screen root, so this is a different lookup from ModeProgressBinding's
        // modeNameText, which uses the progressModeNameText id inside its own section.
        TextView modeNameText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.modeNameText);
        if (modeNameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView modeDetailText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.modeDetailText);
        if (modeDetailText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TabLayout tabLayout = (TabLayout) CoroutineUtils.findChildViewById(view, id = R.id.tabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ViewPager2 viewPager = (ViewPager2) CoroutineUtils.findChildViewById(view, id = R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        View modeProgressView = CoroutineUtils.findChildViewById(view, id = R.id.modeProgress);
        if (modeProgressView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // ModeProgressBinding.bind searches only modeProgressView, so its ten children must sit
        // inside that section; a gap there throws from the nested bind with the child's id.
        ModeProgressBinding modeProgress = ModeProgressBinding.bind(modeProgressView);

        View doneLayoutView = CoroutineUtils.findChildViewById(view, id = R.id.switcherDoneLayout);
        if (doneLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The section is found under switcherDoneLayout and bound by SwitcherDoneBinding.
        SwitcherDoneBinding doneLayout = SwitcherDoneBinding.bind(doneLayoutView);

        View suggestionLayoutView = CoroutineUtils.findChildViewById(view, id = R.id.suggestionLayout);
        if (suggestionLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // ModeSuggestionBinding.bind looks for tvAppsSuggestion and tvJunkSuggestion inside this
        // section only.
        ModeSuggestionBinding suggestionLayout = ModeSuggestionBinding.bind(suggestionLayoutView);

        // Reached only when every lookup and nested bind has passed; the cast makes a root that is
        // not a LinearLayout fail last.
        return new ModesSwitchBinding((LinearLayout) view, header, modesContent, modeNameText, modeDetailText, tabLayout, viewPager, modeProgress, doneLayout, suggestionLayout);
    }
}
