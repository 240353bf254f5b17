/*
 * A top bar with a back chevron, two icons and four title text views, configured from the
 * HeaderBlock styleable in XML. The attribute constructor copies one header string into every text
 * view and applies colors and per-view visibility. It also tints the system status bar with the
 * bar's background color and routes chevron taps to the activity's back handling. That constructor
 * needs an Activity as its Context, and the getters expose the bound views so callers can change
 * them afterwards.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class HeaderBlock extends ConstraintLayout {
    private static final String TAG = "HeaderBlock";
    @BindView(R.id.my_header_left_chevron) ImageView leftChevron;
    @BindView(R.id.my_header_leftright_textview) TextView textView1;
    @BindView(R.id.my_header_leftleft_textview) TextView textView2;
    @BindView(R.id.my_header_left_icon) ImageView leftIcon;
    @BindView(R.id.my_header_center_textview) TextView textView3;
    @BindView(R.id.my_header_right_textview) TextView textView4;
    @BindView(R.id.my_header_right_icon) ImageView rightIcon;
    @BindView(R.id.my_header_left_invisible_view) View leftInvisibleView;
    @BindView(R.id.my_header_right_invisible_view) View rightInvisibleView;
    @BindView(R.id.my_header_constraint_layout) ConstraintLayout layout;
    Context context;
    /**
     * Inflates and binds without reading attributes, so texts, colors and visibility stay as the
     * layout defines them, and the chevron gets no click handler.
     */
    public HeaderBlock(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.module_header_bar,this,true);
        ButterKnife.bind(this);
        this.context = context;
    }
    public HeaderBlock(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.module_header_bar,this,true);
        ButterKnife.bind(this);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HeaderBlock,
                0, 0);
        try {
            // The background defaults to white when attribute 1 is absent, and the same value
            // colors the status bar.
            layout.setBackground(new ColorDrawable(a.getColor(1,
                    Color.parseColor("#ffffff")
            )));

            // The cast throws ClassCastException for a context that is not an Activity, such as
            // the application context.
            Window window = ((Activity)context).getWindow();
            // Clearing the translucent flag and asking the window to draw system bar backgrounds
            // lets setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(a.getColor(1,
                    Color.parseColor("#ffffff")
            ));


            // All four text views get the same header; attribute 14, when non-empty, then replaces
            // the text of textView4 alone.
            String header = a.getString(0);
            textView1.setText(header);
            textView2.setText(header);
            textView3.setText(header);
            textView4.setText(header);
            String right_textview_text = a.getString(14);
            if(right_textview_text!=null && right_textview_text.length()>0) {
                textView4.setText(right_textview_text);
            }

            int colorInt = a.getColor(2, -9999);
            if(colorInt!= -9999) {
                textView1.setTextColor(colorInt);
                textView2.setTextColor(colorInt);
                textView3.setTextColor(colorInt);
                textView4.setTextColor(colorInt);
            }

            // Only the chevron is visible by default; the other views default to hidden, and
            // INVISIBLE keeps their space in the constraint layout.
            leftChevron.setVisibility(a.getBoolean(7, true)? View.VISIBLE : View.INVISIBLE);
            rightIcon.setVisibility(a.getBoolean(9, false)? View.VISIBLE : View.INVISIBLE);
            leftIcon.setVisibility(a.getBoolean(8, false)? View.VISIBLE : View.INVISIBLE);
            textView1.setVisibility(a.getBoolean(10, false)? View.VISIBLE : View.INVISIBLE);
            textView2.setVisibility(a.getBoolean(11, false)? View.VISIBLE : View.INVISIBLE);
            textView3.setVisibility(a.getBoolean(12, false)? View.VISIBLE : View.INVISIBLE);
            textView4.setVisibility(a.getBoolean(13, false)? View.VISIBLE : View.INVISIBLE);

            Drawable rightDrawable = a.getDrawable(6);
            if(rightDrawable != null) {
                rightIcon.setImageDrawable(rightDrawable);
            }

            Drawable leftDrawable = a.getDrawable(4);
            if(leftDrawable != null) {
                leftIcon.setImageDrawable(leftDrawable);
            }



            // One tint covers the chevron and both icons, defaulting to the theme's v2_textColor1.
            int iconColor = a.getColor(3, Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            leftChevron.setColorFilter(iconColor);
            rightIcon.setColorFilter(iconColor);
            leftIcon.setColorFilter(iconColor);

            // Sets the background again only when the attribute is present; -9999 is the default
            // for an absent attribute.
            int backgroundColor = a.getColor(1, -9999);
            if (backgroundColor != -9999){
                layout.setBackgroundColor(backgroundColor);
            }

            // The tap goes through the activity's onBackPressed, so the activity decides what
            // happens next.
            leftChevron.setOnClickListener(v -> ((Activity)context).onBackPressed());
        } finally {
            a.recycle();
        }
    }

    public ImageView getLeftChevron() {
        return leftChevron;
    }

    public TextView getTextView1() {
        return textView1;
    }

    public TextView getTextView2() {
        return textView2;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getTextView3() {
        return textView3;
    }

    public TextView getTextView4() {
        return textView4;
    }

    public View getLeftInvisibleView() {
        return leftInvisibleView;
    }

    /**
     * Widens v's touch target by 100 pixels on every side through a TouchDelegate on its parent;
     * for example, a hit rect of (10,10)-(50,50) becomes (-90,-90)-(150,150). A parent holds one
     * delegate, so calling this for a second child replaces the first. v must already have a
     * parent View.
     */
    private void increaseTouchArea(View v) {
        final View parent = (View) v.getParent();

        Rect r = new Rect();
        v.getHitRect(r);
        Log.i(TAG, "original: " + r.flattenToString());

        parent.post( new Runnable() {
            // Post in the parent's message queue to make sure the parent
            // lays out its children before we call getHitRect()
            public void run() {
                final Rect r = new Rect();
                v.getHitRect(r);
                // The margin is in raw pixels, not dp, so its size on screen varies with density.
                int extraPadding = 100;
                r.top -= extraPadding;
                r.left -= extraPadding;
                r.bottom += extraPadding;
                r.right += extraPadding;
                parent.setTouchDelegate( new TouchDelegate( r, v) );

                Rect r1 = new Rect();
                v.getHitRect(r1);
                Log.i(TAG, String.format("modified hit area: %d(l) %d(r) %d(t) %d(b)", r1.left, r1.right, r1.top, r1.bottom));
            }
        });
    }

    public View getRightInvisibleView() {
        return rightInvisibleView;
    }

    /**
     * Replaces only the field; the view in the layout stays the same.
     */
    public void setRightInvisibleView(View rightInvisibleView) {
        this.rightInvisibleView = rightInvisibleView;
    }
}
