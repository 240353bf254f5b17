/*
 * Timer screen with hour, minute and second wheel pickers and a play/stop icon. setupLoopViews
 * fills the wheels with zero-padded values, 00-23 for hours and 00-59 for minutes and seconds. It
 * styles them from theme attributes and shows a message with the value picked on each wheel. Each
 * tap on the icon flips inCountdownMode, and setCountdownMode then swaps the pickers and their
 * labels for the countdown texts and changes the icon, which keeps the boolean and the visible
 * state in step.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class V2GeneralTimerActivity extends AppCompatActivity {

    @BindView(R.id.timer_activity_hour_wheelview) LoopView hourLoopView;
    @BindView(R.id.timer_activity_minute_wheelview) LoopView minuteLoopView;
    @BindView(R.id.timer_activity_second_wheelview) LoopView secondLoopView;
    @BindView(R.id.timer_activity_hours_text) TextView hourText;
    @BindView(R.id.timer_activity_minute_text) TextView minuteText;
    @BindView(R.id.timer_activity_second_text) TextView secondText;
    @BindView(R.id.timer_activity_hour_countdown_text) TextView hourCountdownText;
    @BindView(R.id.timer_activity_minute_countdown_text) TextView minuteCountdownText;
    @BindView(R.id.timer_activity_second_countdown_text) TextView secondCountdownText;
    @BindView(R.id.timer_activity_play_icon) ImageView startStopImageView;

    /**
     * Starts false, and only the icon's click listener flips it. setCountdownMode is not called in
     * onCreate, so the first visible state is whatever the layout file sets.
     */
    private boolean inCountdownMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_timer_activity);
        // setupLoopViews needs the wheel fields bound, so it runs after ButterKnife.bind.
        ButterKnife.bind(V2GeneralTimerActivity.this);
        setupLoopViews();

        startStopImageView.setOnClickListener(view -> {
            // The flag flips first and is then applied: the first tap passes true and shows the
            // countdown, and the second passes false and restores the pickers.
            inCountdownMode = !inCountdownMode;
            setCountdownMode(inCountdownMode);
        });
    }

    private void setCountdownMode(boolean enable) {
        // INVISIBLE rather than GONE keeps each hidden view's space, so the layout does not shift
        // when the two sets swap.
        hourLoopView.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        minuteLoopView.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        secondLoopView.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        hourText.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        minuteText.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        secondText.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);

        // The countdown texts always take the opposite visibility to the pickers, so only one of
        // the two sets is shown.
        hourCountdownText.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        minuteCountdownText.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        secondCountdownText.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);

        // Countdown mode shows the stop icon and picker mode shows the play icon.
        int drawableId = enable ? R.drawable.stop_icon : R.drawable.play_icon;
        startStopImageView.setImageDrawable(getDrawable(drawableId));
    }


    private void setupLoopViews() {
        final List<String> hourArrayList = new ArrayList<>();
        // %02d pads single digits with a leading zero, so 7 becomes "07"; the list holds 24
        // entries, and each index equals its hour value.
        IntStream.range(0, 24).forEach(i -> hourArrayList.add(String.format("%02d", i)));
        hourLoopView.setItems(hourArrayList);
        // Shows five rows at a time; the centre row uses v2_subTextColor1 and the outer rows use
        // v2_subTextColor3, both resolved from the current theme.
        hourLoopView.setItemsVisibleCount(5);
        hourLoopView.setCenterTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
        hourLoopView.setOuterTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor3));
        hourLoopView.setTextSize(45);
        hourLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The listener's index is a position in the same list that was passed to setItems,
                // so index 9 shows "09".
                Utils.showMessage(V2GeneralTimerActivity.this, hourArrayList.get(index));
            }
        });

        final List<String> minuteArrayList = new ArrayList<>();
        // Same setup as the hour wheel but with 60 entries, 00 to 59.
        IntStream.range(0, 60).forEach(i -> minuteArrayList.add(String.format("%02d", i)));
        minuteLoopView.setItems(minuteArrayList);
        minuteLoopView.setItemsVisibleCount(5);
        minuteLoopView.setCenterTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
        minuteLoopView.setOuterTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor3));
        minuteLoopView.setTextSize(45);
        minuteLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Same lookup as the hour listener, against the minute list.
                Utils.showMessage(V2GeneralTimerActivity.this, minuteArrayList.get(index));
            }
        });

        final List<String> secondArrayList = new ArrayList<>();
        // Seconds use the same 00-59 range and the same styling as minutes.
        IntStream.range(0, 60).forEach(i -> secondArrayList.add(String.format("%02d", i)));
        secondLoopView.setItems(secondArrayList);
        secondLoopView.setItemsVisibleCount(5);
        secondLoopView.setCenterTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
        secondLoopView.setOuterTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor3));
        secondLoopView.setTextSize(45);
        secondLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Utils.showMessage(V2GeneralTimerActivity.this, secondArrayList.get(index));
            }
        });
    }
}
