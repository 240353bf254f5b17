/*
 * A message popup that closes when its confirm text is tapped, not on an outside tap.
 * onCreateContentView inflates the layout and binds the views. The constructor then fills in the
 * message and wires the confirm click to dismiss.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;

import razerdp.basepopup.BasePopupWindow;

public class ConfirmationPopup extends BasePopupWindow {

    @BindView(R.id.notification_popup_confirm_text)
    TextView confirmText;

    @BindView(R.id.notification_popup_message)
    TextView messageTextView;

    Context context;

    public ConfirmationPopup(Context context, String message) {
        super(context);
        this.context = context;

        setOutSideDismiss(false);

        // This line depends on onCreateContentView having bound messageTextView during
        // super(context).
        messageTextView.setText(message);


        confirmText.setOnClickListener(v -> {
            this.dismiss();
        });

    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.notification_popup);
        ButterKnife.bind(this, view);

        return view;
    }
}
