/*
 * A clickable row with a left label, a right value label, a divider and an arrow, built on
 * GeneralBlock and fed by device datapoint updates. The right label doubles as the block's UI
 * value: getUiValue reads it, setUiValue writes it, and an update whose first datapoint is an
 * enum-mode datapoint replaces it with that datapoint's UI value. XML attributes set the texts,
 * the colors and the divider, and the attribute constructor then adds a ripple. A container layout
 * can be attached and read back through setBlockContainer and getBlockContainer; this class only
 * stores it.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnumMode;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;

import java.util.List;

public class LabelLabelClickableBlock extends GeneralBlock implements ADDeviceDatapointSubscriber {

    @BindView(R.id.module_label_label_clickable_block_left_label)
    TextView leftLabel;
    @BindView(R.id.module_label_label_clickable_block_right_label)
    TextView rightLabel;
    @BindView(R.id.module_label_label_clickable_block_top_divider)
    View divider;
    @BindView(R.id.module_label_label_clickable_block_right_arrow)
    ImageView rightArrow;
    @BindView(R.id.module_label_label_clickable_block)
    ConstraintLayout layout;

    /**
     * Null until setBlockContainer is called; ButterKnife does not bind it.
     */
    private ConstraintLayout blockContainer;
    /**
     * Both constructors store the context they received.
     */
    private Context context;

    private String TAG = "LabelLabelClickableBlock";

    public LabelLabelClickableBlock(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.module_label_label_clickable_block, this, true);
        ButterKnife.bind(this);

        this.context = context;
    }

    public LabelLabelClickableBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.module_label_label_clickable_block, this, true);
        ButterKnife.bind(this);

        this.context = context;

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.LabelLabelClickableBlock, 0, 0);

        try {
            leftLabel.setText(a.getString(1));
            rightLabel.setText(a.getString(3));

            boolean showDivider = a.getBoolean(0, true);
            divider.setVisibility(showDivider ? VISIBLE : INVISIBLE);

            int leftLabelColor = a.getColor(2, -9999);
            int rightLabelColor = a.getColor(4, -9999);

            if(leftLabelColor != -9999){
                leftLabel.setTextColor(leftLabelColor);
            }
            if(rightLabelColor != -9999){
                rightLabel.setTextColor(rightLabelColor);
            }
        } finally {
            a.recycle();
        }

        // The ripple goes on the inner layout, and that layout's clickable state is what
        // setOperatable toggles.
        Utils.addRippleEffect(layout);
    }


    @Override
    public void setShowDivider(boolean show){
        divider.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setOperatable(boolean enabled){
        layout.setAlpha(enabled ? 1.0f : 0.3f);
        layout.setClickable(enabled);
    }

    @Override
    public Object getUiValue() {
        // Returns the label's CharSequence, not a String, so a caller that needs a String must
        // convert it.
        return rightLabel.getText();
    }

    @Override
    public void setUiValue(Object uiValue) {
        // The argument must be a String or null: any other type throws ClassCastException, and
        // null shows empty text.
        rightLabel.setText((String) uiValue);
    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public TextView getRightLabel() {
        return rightLabel;
    }

    public View getDivider() {
        return divider;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    public void setBlockContainer(ConstraintLayout blockContainer) {
        this.blockContainer = blockContainer;
    }

    public ConstraintLayout getBlockContainer() {
        return blockContainer;
    }

    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> datapoints, ADDevice device) {
        // The flag is inherited from GeneralBlock; when it is off, updates are ignored.
        if(!shouldUpdateUiWhenDpChanged){
            return;
        }

        // Null and empty lists return early, so get(0) below cannot fail.
        if(datapoints == null || datapoints.size() == 0){
            return;
        }

        // Only the first datapoint is examined. Unlike LabelLabelBlock, no id is compared, so the
        // rest of the list is ignored.
        ADDatapoint dp = datapoints.get(0);

        // Any other datapoint type leaves the label unchanged. The cast requires the enum-mode
        // datapoint's UI value to be a String.
        if(dp instanceof ADDatapointEnumMode) {
            rightLabel.setText((String) dp.getUiValue());
        }
    }
}
