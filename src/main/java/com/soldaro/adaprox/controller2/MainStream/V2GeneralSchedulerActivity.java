/*
 * Scheduler screen that picks a day or night theme, inflates its layout, binds the RecyclerView
 * and adds divider lines between rows. It also builds a fixed list of nine Schedule entries, each
 * made from two numbers and a device event. Each entry gets a seven-element array of random
 * booleans from getRandomBooleanArray.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Random;

public class V2GeneralSchedulerActivity extends AppCompatActivity {

    @BindView(R.id.scheduler_activity_recyclerview) RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView, so that the inflated
        // views and later attribute lookups resolve against the chosen theme.
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_general_scheduler_activity);
        // Binding comes after setContentView because the views being looked up exist only once the
        // layout is inflated.
        ButterKnife.bind(V2GeneralSchedulerActivity.this);

        ArrayList<Schedule> schedules = new ArrayList<>();
        schedules.add(new Schedule(12, 30, GeneralDevice.Event.CLICK));
        schedules.add(new Schedule(23, 30, GeneralDevice.Event.TURN_ON));
        schedules.add(new Schedule(2, 15, GeneralDevice.Event.TURN_OFF));
        schedules.add(new Schedule(0, 0, GeneralDevice.Event.TURN_OFF));
        schedules.add(new Schedule(4, 43, GeneralDevice.Event.TURN_OFF));
        schedules.add(new Schedule(23, 30, GeneralDevice.Event.TURN_ON));
        schedules.add(new Schedule(2, 15, GeneralDevice.Event.TURN_OFF));
        schedules.add(new Schedule(0, 0, GeneralDevice.Event.TURN_OFF));
        schedules.add(new Schedule(4, 43, GeneralDevice.Event.TURN_OFF));

        for (Schedule schedule : schedules) {
            // Each call draws a fresh array, so entries built from identical arguments still end
            // up with independent values.
            schedule.setSelectedRepeats(getRandomBooleanArray(7));
        }

        // The divider colour is read from the v2_dividerColor theme attribute, so it follows the
        // theme chosen at the start of onCreate; the size and the left/right margins come from
        // dimension resources.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(Utils.getColorFromAttr(this, R.attr.v2_dividerColor))
                        .sizeResId(R.dimen.divider_width)
                        .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                        .build());
    }

    /**
     * Returns size independent random booleans from a new Random. A size of 0 yields an empty
     * array, and a negative size throws NegativeArraySizeException at the allocation.
     */
    private boolean[] getRandomBooleanArray(int size) {
        boolean[] bools = new boolean[size];
        Random random = new Random();

        for(int i = 0; i < size; i++) {
            bools[i] = random.nextBoolean();
        }

        return bools;
    }
}
