/*
 * Screen for editing a schedule entry: two wheels pick the hour (00 to 23) and minute (00 to 59),
 * seven day labels toggle on and off, and a clickable block opens a popup to choose the event. Day
 * toggles are kept in selectedDays and, after each click, updateRepeatText turns the count of
 * selected days into the repeat summary. The event popup writes its choice back into the block's
 * label when it closes.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.stream.IntStream;

import razerdp.basepopup.BasePopupWindow;

public class V2SchedulerDetailActivity extends AppCompatActivity {

    @BindView(R.id.scheduler_detail_hour_wheelview) LoopView hourLoopView;
    @BindView(R.id.scheduler_detail_minute_wheelview) LoopView minuteLoopView;
    @BindView(R.id.scheduler_detail_repeat_block) LabelLabelBlock repeatBlock;
    @BindView(R.id.scheduler_detail_event_block) LabelLabelClickableBlock eventBlock;
    @BindView(R.id.scheduler_detail_sun) TextView sunText;
    @BindView(R.id.scheduler_detail_mon) TextView monText;
    @BindView(R.id.scheduler_detail_tue) TextView tueText;
    @BindView(R.id.scheduler_detail_wed) TextView wedText;
    @BindView(R.id.scheduler_detail_thu) TextView thuText;
    @BindView(R.id.scheduler_detail_fri) TextView friText;
    @BindView(R.id.scheduler_detail_sat) TextView satText;

    /**
     * Holds the view ids of the day labels currently selected, not day numbers, so it ranges from
     * empty to seven distinct ids.
     */
    ArrayList<Integer> selectedDays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Theme chosen before super.onCreate so the theme attributes read later in setupLoopViews
        // resolve to the light or dark colors.
        Boolean nightMode = Utils.isNightMode(this);
        if (nightMode) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_scheduler_detail_activity);
        ButterKnife.bind(this);

        setupLoopViews();
        // One listener serves all seven labels and tells them apart by the clicked view's id.
        View.OnClickListener dayNameClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDays.contains(v.getId())) {
                    // Boxing the id makes this call remove(Object), which removes the matching id;
                    // passing the bare int would remove by index instead.
                    selectedDays.remove(Integer.valueOf(v.getId()));
                    ((TextView)v).setBackground(null);
                } else {
                    selectedDays.add(v.getId());
                    ((TextView)v).setBackground(getDrawable(R.drawable.v2_text_button_background_horizontal_rounded_no_fill));
                }

                // Summary recomputed after every toggle so it matches selectedDays.
                updateRepeatText();
            }
        };
        sunText.setOnClickListener(dayNameClickListener);
        monText.setOnClickListener(dayNameClickListener);
        tueText.setOnClickListener(dayNameClickListener);
        wedText.setOnClickListener(dayNameClickListener);
        thuText.setOnClickListener(dayNameClickListener);
        friText.setOnClickListener(dayNameClickListener);
        satText.setOnClickListener(dayNameClickListener);

        // Options offered by the event popup; the block's current right-hand text is passed in as
        // the preselected choice.
        ArrayList<String> eventOptions = new ArrayList<>();
        eventOptions.add("Click");
        eventOptions.add("Turn on");
        eventOptions.add("Turn off");
        eventBlock.setOnClickListener(v -> {
            SelectionPopup popup = new SelectionPopup(this, eventOptions, eventBlock.getRightLabel().getText().toString());
            popup.setOutSideDismiss(true);
            popup.setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // Whatever way the popup closes, including an outside tap, its selected option is
            // written back to the block's label.
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    eventBlock.getRightLabel().setText(popup.getSelectedOption());
                }
            });
            popup.showPopupWindow();
        });

    }

    /**
     * Fills both wheels with zero-padded labels, shows five rows at a time, and colors the
     * centered and outer rows from theme attributes.
     */
    public void setupLoopViews() {

        ArrayList<String> hours = new ArrayList<>();
        // The %02d format pads to two digits, so 7 becomes "07" and the list index equals the
        // hour.
        IntStream.range(0,24).forEach(x ->hours.add(String.format("%02d", x)));
        hourLoopView.setItems(hours);
        hourLoopView.setItemsVisibleCount(5);
        int mainTextColor = Utils.getColorFromAttr(this, R.attr.v2_subTextColor1);
        hourLoopView.setCenterTextColor(mainTextColor);
        int sideTextColor = Utils.getColorFromAttr(this, R.attr.v2_subTextColor3);
        hourLoopView.setOuterTextColor(sideTextColor);
        hourLoopView.setTextSize(48);
        hourLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Shows the chosen hour's label as a message each time the wheel settles on an
                // item.
                Utils.showMessage(V2SchedulerDetailActivity.this, hours.get(index));
            }
        });

        ArrayList<String> minutes = new ArrayList<>();
        IntStream.range(0,60).forEach(x -> minutes.add(String.format("%02d", x)));

        minuteLoopView.setItems(minutes);
        minuteLoopView.setItemsVisibleCount(5);
        minuteLoopView.setCenterTextColor(mainTextColor);
        minuteLoopView.setOuterTextColor(sideTextColor);
        minuteLoopView.setTextSize(48);
        minuteLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Utils.showMessage(V2SchedulerDetailActivity.this, minutes.get(index));
            }
        });
    }

    /**
     * Maps the count of selected days to a summary: 0 gives never, 7 (every label) gives everyday,
     * and anything else, say Mon and Wed for a count of 2, gives on selected days.
     */
    private void updateRepeatText() {
        if (selectedDays.size() == 0) {
            repeatBlock.getRightLabel().setText(getString(R.string.never));
        } else if (selectedDays.size() == 7) {
            repeatBlock.getRightLabel().setText(getString(R.string.everyday));
        } else {
            repeatBlock.getRightLabel().setText(getString(R.string.on_selected_days));
        }
    }
}
