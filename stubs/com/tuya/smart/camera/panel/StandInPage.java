// Stand-in for the Tuya camera panel framework (not served by any registry): a page of the panel host's stand-in,
// which creates the panel classes of src/main/java/com/tuya for one camera and shows what they report.
package com.tuya.smart.camera.panel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page that the panel shows in place of its settings list (Back returns to the list): a column of texts and
 * buttons, rebuilt by the page as its panel classes report.
 */
abstract class StandInPage {
    final StandInCameraPanelActivity activity;
    final String devId;
    final LinearLayout content;

    StandInPage(StandInCameraPanelActivity activity, String devId) {
        this.activity = activity;
        this.devId = devId;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 24, 32, 24);
    }

    /** The user leaves the page. */
    void onClose() {
    }

    TextView text(CharSequence text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(0, 16, 0, 16);
        content.addView(view);
        return view;
    }

    Button button(CharSequence text, View.OnClickListener onClick) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(onClick);
        content.addView(button);
        return button;
    }
}
