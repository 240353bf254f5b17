/*
 * A settings row that pairs a seek bar with three operator icons so a user can build a threshold
 * condition. The three public flags hold the chosen operator. setUpConditionIcons wires each icon
 * to set one flag and clear the other two, then calls updateConditionUI to recolor the icons.
 * getOperator and setOperator turn the flags into a string and back. The seek bar progress serves
 * as the block's UI value through the GeneralBlock get and set pair, and both constructors inflate
 * and bind before they touch any bound view.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class ConditionSeekBarBlock extends GeneralBlock {

    @BindView(R.id.module_conditionseekbar_block_left_text)
    TextView leftText;
    @BindView(R.id.module_conditionseekbar_block_right_text)
    TextView rightText;
    @BindView(R.id.module_conditionseekbar_block_top_divider)
    View divider;
    @BindView(R.id.module_condition_seekbar_layout)
    ConstraintLayout layout;
    @BindView(R.id.module_conditionseekbar_block_seekbar)
    SeekBar seekBar;
    @BindView(R.id.module_conditionseekbar_block_more_icon)
    ImageView moreIcon;
    @BindView(R.id.module_conditionseekbar_block_equal_icon)
    ImageView equalsIcon;
    @BindView(R.id.module_conditionseekbar_block_less_icon)
    ImageView lessIcon;
    Context context;

    /**
     * After the default state, any icon tap, or setOperator with "<", "=", "==" or ">", exactly
     * one flag is true; any other operator string leaves all three false.
     */
    public boolean lessSelected = false;
    public boolean equalsSelected = false;
    public boolean moreSelected = true;

    /**
     * The code-side constructor fills the parent's width, wraps its content height and reads no
     * XML attributes, so texts and colors come from the layout itself.
     */
    public ConditionSeekBarBlock(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.module_condition_seekbar_block,this,true);
        // Binding must follow the inflate so that every bound id resolves inside this block.
        ButterKnife.bind(this);
        this.context = context;

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The thumb is the seekbar_circle drawable scaled to a 25dp square; giving BitmapDrawable
        // the resources sets its density from the screen.
        Bitmap thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.seekbar_circle);
        thumbBitmap = Utils.getResizedBitmap(thumbBitmap,
                (int)Utils.dpToPixels(context, 25),
                (int)Utils.dpToPixels(context, 25)
        );
        BitmapDrawable thumb = new BitmapDrawable(getResources(), thumbBitmap);
        seekBar.setThumb(thumb);

        // update conditionship
        moreIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
        equalsIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
        lessIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
        // The default ">" shows as selected; that replaces the v2_textColor3 tint set above.
        setUpConditionIcons();
    }
    public ConditionSeekBarBlock(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.module_condition_seekbar_block,this,true);
        ButterKnife.bind(this);
        this.context = context;

        // Here the icons are set up before the attributes are read, and no v2_textColor3 tint is
        // applied first.
        setUpConditionIcons();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SeekbarBlock,
                0, 0);

        try {
            // The numeric indexes address R.styleable.SeekbarBlock and must follow that array's
            // attribute order; a null or empty string keeps the layout's text.
            String leftMessage = typedArray.getString(2);
            if(leftMessage!=null && !leftMessage.isEmpty()) {
                leftText.setText(leftMessage);
            }
            String rightMessage = typedArray.getString(5);
            if(rightMessage!=null && !rightMessage.isEmpty()) {
                rightText.setText(rightMessage);
            }
            // When the attribute is absent, -9999 comes back as the default, and the text keeps
            // the layout's color.
            int leftTextColor = typedArray.getColor(1, -9999);
            int rightTextColor = typedArray.getColor(4, -9999);

            if(leftTextColor != -9999) {
                leftText.setTextColor(leftTextColor);
            }

            if(rightTextColor != -9999){
                rightText.setTextColor(rightTextColor);
            }

            // The divider shows by default; INVISIBLE hides it but keeps its space, so the row
            // height stays the same.
            divider.setVisibility(typedArray.getBoolean(0, true)? View.VISIBLE : View.INVISIBLE);

            int backgroundColor = typedArray.getColor(3, -9999);
            if (backgroundColor != -9999){
                layout.setBackgroundColor(backgroundColor);
            }

            // Progress starts at 0 when the attribute is absent.
            int value = typedArray.getInt(6, 0);
            seekBar.setProgress(value);
        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws; it must not be
            // read after this.
            typedArray.recycle();
        }

        Bitmap thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.seekbar_circle);
        thumbBitmap = Utils.getResizedBitmap(thumbBitmap,
                (int)Utils.dpToPixels(context, 25),
                (int)Utils.dpToPixels(context, 25)
        );
        BitmapDrawable thumb = new BitmapDrawable(getResources(), thumbBitmap);
        seekBar.setThumb(thumb);
    }

    @Override
    public void setShowDivider(boolean show_divider) {
        divider.setVisibility(show_divider? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setOperatable(boolean canOperate) {
        // Dims the whole row to 30% opacity. Only the seek bar is disabled; the operator icons
        // keep their click listeners.
        this.layout.setAlpha(canOperate? 1 : 0.3f);
        this.seekBar.setEnabled(canOperate);
    }

    @Override
    public Object getUiValue() {
        // Returns the raw progress, boxed as an Integer.
        return this.seekBar.getProgress();
    }

    @Override
    public void setUiValue(Object value) {
        // A Double is truncated, so 42.9 sets progress 42. Any other value is cast to Integer, so
        // a Long or null throws.
        if(value instanceof Double) {
            this.seekBar.setProgress(((Double) value).intValue());
        } else{
            this.seekBar.setProgress(((Integer) value).intValue());
        }
    }

    public View getDivider() {
        return divider;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * Each icon selects its operator; runs updateConditionUI once, after the listeners are set,
     * so the default ">" shows as selected.
     */
    private void setUpConditionIcons() {
        moreIcon.setOnClickListener(v -> {
            moreSelected = true;
            equalsSelected = false;
            lessSelected = false;
            updateConditionUI();
        });
        equalsIcon.setOnClickListener(v -> {
            moreSelected = false;
            equalsSelected = true;
            lessSelected = false;
            updateConditionUI();
        });
        lessIcon.setOnClickListener(v -> {
            moreSelected = false;
            equalsSelected = false;
            lessSelected = true;
            updateConditionUI();
        });
        updateConditionUI();
    }

    /**
     * The selected icon takes v2_mainColor1 and the others v2_unselectedIconColor; the context
     * field must already be set, as both constructors do before calling this.
     */
    void updateConditionUI() {
        moreIcon.setColorFilter(Utils.getColorFromAttr(context, moreSelected ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));
        equalsIcon.setColorFilter(Utils.getColorFromAttr(context, equalsSelected ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));
        lessIcon.setColorFilter(Utils.getColorFromAttr(context, lessSelected ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));
    }

    /**
     * Adds one symbol for each true flag, so a single selection yields "<", ">" or "=", and no
     * selection yields "". For example, setOperator("==") followed by getOperator() returns "=".
     */
    public String getOperator() {
        return "" +
                (lessSelected ? "<" : "")+
                (moreSelected ? ">" : "")+
                (equalsSelected ? "=" : "");
    }

    /**
     * Matches exact strings only: ">=" or " >" clears every flag and grays all three icons, and a
     * null op throws NullPointerException.
     */
    public void setOperator(String op) {
        lessSelected = op.equals("<");
        equalsSelected = op.equals("=") || op.equals("==");
        moreSelected = op.equals(">");
        updateConditionUI();
    }
}
