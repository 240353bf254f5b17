/*
 * A popup anchored to the bottom that lists string options in a RecyclerView with horizontal
 * dividers, plus a cancel text that dismisses it. onCreateContentView inflates the layout and
 * binds the fields. The constructor uses those fields as soon as super returns, so it relies on
 * the base class having built the content view by then. AdapterForSelectionPopUp, which is given
 * this popup, handles the list, and callers read the result through getSelectedOption and
 * getSelectedIndex.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectionPopup extends BasePopupWindow {

    @BindView(R.id.selection_popup_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.selection_popup_cancel_text)
    TextView cancel;

    List<String> options;

    String selectedOption;

    /**
     * -1 means no index chosen; nothing in this class changes it.
     */
    int selectedIndex = -1;

    Context context;

    public SelectionPopup(Context context, List<String> options, String currentSelection) {
        super(context);
        this.context = context;
        this.options = options;
        // Starts as the caller's current selection, so getSelectedOption returns that value unless
        // something updates it.
        this.selectedOption = currentSelection;

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Utils.getColorFromAttr(context, R.attr.v2_dividerColor))
                .sizeResId(R.dimen.divider_width)
                .build());
        // The adapter gets the popup itself along with the options and the list view.
        AdapterForSelectionPopUp adapterForSelectionPopUp = new AdapterForSelectionPopUp(this, options, recyclerView);
        recyclerView.setAdapter(adapterForSelectionPopUp);

        // A tap outside the popup closes it, and it sits centered along the bottom edge.
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        cancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.selection_popup);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in over 300 ms; the dismiss animation slides out over 200 ms.
        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        scaleAnim.setDuration(300);
        return scaleAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        scaleAnim.setDuration(200);
        return scaleAnim;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
