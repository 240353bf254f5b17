// Stand-in for MaterialIntroView (co.mobiwise.materialintro; not served by any registry): only the members
// this app calls, doing the real work in plain code.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

/**
 * A dimmed layer over the Activity with a clear hole around the target view. A tap in the hole dismisses
 * it; other taps are swallowed. An idempotent intro shows once per usage id (remembered in preferences).
 */
public class MaterialIntroView extends View {
    private static final String PREFS = "material_intro_preferences";
    private static final int MASK_COLOR = 0x70000000;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();
    private final RectF hole = new RectF();
    private View target;
    private Focus focusType = Focus.ALL;
    private FocusGravity focusGravity = FocusGravity.CENTER;
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int targetPadding = 10;
    private boolean fadeAnimation = true;
    private long fadeDuration = 700;
    private boolean idempotent;
    private String usageId;

    public MaterialIntroView(Context context) {
        super(context);
        maskPaint.setColor(MASK_COLOR);
        maskPaint.setStyle(Paint.Style.FILL);
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void show(Activity activity) {
        if (idempotent && usageId != null && preferences().getBoolean(usageId, false)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(() -> {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (fadeAnimation) {
                setAlpha(0f);
                animate().alpha(1f).setDuration(fadeDuration).start();
            }
        });
    }

    /** Removes the layer and remembers the usage id as shown. */
    public void dismiss() {
        if (usageId != null) {
            preferences().edit().putBoolean(usageId, true).apply();
        }
        Runnable remove = () -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        };
        if (fadeAnimation) {
            animate().alpha(0f).setDuration(fadeDuration).withEndAction(remove).start();
        } else {
            remove.run();
        }
    }

    private void updateHole() {
        int[] at = new int[2];
        int[] self = new int[2];
        target.getLocationOnScreen(at);
        getLocationOnScreen(self);
        float left = at[0] - self[0];
        float top = at[1] - self[1];
        float w = target.getWidth();
        float h = target.getHeight();
        if (shapeType == ShapeType.RECTANGLE) {
            hole.set(left - targetPadding, top - targetPadding, left + w + targetPadding, top + h + targetPadding);
            return;
        }
        float radius;
        if (focusType == Focus.MINIMUM) {
            radius = Math.min(w, h) / 2;
        } else if (focusType == Focus.NORMAL) {
            radius = Math.max(w, h) / 2;
        } else {
            radius = (float) Math.hypot(w, h) / 2;
        }
        radius += targetPadding;
        float cx = focusGravity == FocusGravity.LEFT ? left + w / 4
                : focusGravity == FocusGravity.RIGHT ? left + w * 3 / 4 : left + w / 2;
        float cy = top + h / 2;
        hole.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateHole();
        mask.reset();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shapeType == ShapeType.RECTANGLE) {
            mask.addRect(hole, Path.Direction.CW);
        } else {
            mask.addOval(hole, Path.Direction.CW);
        }
        canvas.drawPath(mask, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            updateHole();
            if (hole.contains(event.getX(), event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        /**
         * This stub accepts any Context and follows ContextWrapper base contexts to an Activity,
         * throwing IllegalArgumentException if it finds none. The library's Builder takes an
         * Activity directly.
         */
        public Builder(Context context) {
            Context c = context;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (!(c instanceof Activity)) {
                throw new IllegalArgumentException("MaterialIntroView needs an Activity context");
            }
            activity = (Activity) c;
            view = new MaterialIntroView(activity);
        }

        /** The hand gesture drawable is not drawn by this stand-in; the flag is accepted. */
        public Builder enableGestureDrawable(boolean enable) {
            return this;
        }

        /** The info-card icon is not drawn by this stand-in (no info card); the flag is accepted. */
        public Builder enableIcon(boolean enable) {
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            view.fadeAnimation = enable;
            return this;
        }

        public Builder setFadeAnimationDuration(long duration) {
            view.fadeDuration = duration;
            return this;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            view.focusGravity = focusGravity;
            return this;
        }

        public Builder setFocusType(Focus focusType) {
            view.focusType = focusType;
            return this;
        }

        public Builder setShape(ShapeType shape) {
            view.shapeType = shape;
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public Builder setIdempotent(boolean idempotent) {
            view.idempotent = idempotent;
            return this;
        }

        public Builder setTargetPadding(int padding) {
            view.targetPadding = padding;
            return this;
        }

        public MaterialIntroView show() {
            view.show(activity);
            return view;
        }
    }
}
