/*
 * Assigns ConfirmationPopup's confirm and message text views from the popup's inflated content
 * view, and clears them on unbind. It takes the source view explicitly, matching
 * ButterKnife.bind(this, view) in onCreateContentView.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class ConfirmationPopup_ViewBinding implements Unbinder {
    private ConfirmationPopup target;

    public ConfirmationPopup_ViewBinding(ConfirmationPopup target, View source) {
        this.target = target;

        target.confirmText = Utils.findRequiredViewAsType(source, R.id.notification_popup_confirm_text, "field 'confirmText'", TextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.notification_popup_message, "field 'messageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmationPopup target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmText = null;
        target.messageTextView = null;
    }
}
