// Stand-in for razerdp BasePopup 2.2.x (not served by any registry; Central has only 3.x, which dropped
// onCreateContentView): only the members this app calls, doing the real work with a framework PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A full-window popup over an Activity. As in 2.x, the constructor calls {@link #onCreateContentView()} and
 * holds the view it returns, so subclasses may use their bound views right after {@code super(context)}.
 * The content sits on a dimmed backdrop (see {@link #setBackground(int)}), placed by the popup gravity within
 * the window, or beside an anchor view. Show and dismiss animations are created at show/dismiss time; the
 * window really closes once the dismiss animation's duration has passed, then the dismiss listener runs.
 */
public abstract class BasePopupWindow {

    /** How the popup gravity is read when the popup is shown beside an anchor. */
    public enum GravityMode {
        /** The gravity says on which side of the anchor the popup goes (BOTTOM: below it). */
        RELATIVE_TO_ANCHOR,
        /** The gravity says which side of the popup lines up with the same side of the anchor. */
        ALIGN_TO_ANCHOR_SIDE
    }

    /** Told when the popup has closed. An abstract class in 2.x, so callers extend it. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        /** Return false to keep the popup open. */
        public boolean onBeforeDismiss() {
            return true;
        }

        public void onDismissAnimationStart() {
        }
    }

    private static final int DEFAULT_BACKDROP = Color.parseColor("#8f000000");

    private final Context context;
    private final View contentView;
    private final Container container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow window;
    private OnDismissListener onDismissListener;
    private int popupGravity = Gravity.NO_GRAVITY;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private boolean outSideDismiss = true;
    private View anchor;
    private boolean pendingShow;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        Activity activity = findActivity(context);
        this.context = activity != null ? activity : context;
        container = new Container(this.context);
        container.setBackground(new ColorDrawable(DEFAULT_BACKDROP));
        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams flp = lp instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : new FrameLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(contentView, flp);
        }
    }

    /** Builds the popup's content; called once, from the constructor. */
    public abstract View onCreateContentView();

    /** Inflates a layout as popup content, keeping the layout params of its root. */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        this.gravityMode = mode;
        this.popupGravity = gravity;
        return this;
    }

    /** The backdrop behind the content (a dim by default); 0 leaves it clear. */
    public BasePopupWindow setBackground(int drawableRes) {
        container.setBackground(drawableRes == 0 ? null : context.getDrawable(drawableRes));
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        container.setClipChildren(clipChildren);
        return this;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return pendingShow || (window != null && window.isShowing());
    }

    /** Shows the popup in its Activity's window, placed by the popup gravity (centred by default). */
    public void showPopupWindow() {
        show(null);
    }

    /** Shows the popup beside {@code anchorView}, placed by the popup gravity and gravity mode. */
    public void showPopupWindow(View anchorView) {
        show(anchorView);
    }

    private void show(View anchorView) {
        if (isShowing() || contentView == null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity to show in");
        }
        anchor = anchorView;
        View decor = activity.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            // The Activity's window is not attached yet: show once it is.
            pendingShow = true;
            decor.post(() -> {
                pendingShow = false;
                show(anchorView);
            });
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.gravity = anchor == null ? (popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity)
                : Gravity.NO_GRAVITY;
        contentView.setLayoutParams(lp);
        dismissing = false;
        window = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(0);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(this::onWindowDismissed);
        window.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    /** Closes the popup after its dismiss animation; the dismiss listener runs once the window is gone. */
    public void dismiss() {
        if (pendingShow) {
            pendingShow = false;
            return;
        }
        if (window == null || !window.isShowing() || dismissing) {
            return;
        }
        if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) {
            return;
        }
        dismissing = true;
        Animation dismissAnimation = onCreateDismissAnimation();
        if (dismissAnimation == null) {
            window.dismiss();
            return;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismissAnimationStart();
        }
        contentView.startAnimation(dismissAnimation);
        PopupWindow closing = window;
        handler.postDelayed(closing::dismiss, Math.max(0, dismissAnimation.computeDurationHint()));
    }

    private void onWindowDismissed() {
        dismissing = false;
        contentView.clearAnimation();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                BasePopupInitializer.track(c);
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (context != null) {
            BasePopupInitializer.track(context);
        }
        return BasePopupInitializer.topActivity();
    }

    /** Holds the content; a tap outside the content dismisses when allowed; places the content by an anchor. */
    private final class Container extends FrameLayout {
        private final Rect contentRect = new Rect();
        private boolean downOutside;

        Container(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                    contentView.getBottom());
            boolean outside = !contentRect.contains((int) event.getX(), (int) event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downOutside = outside;
                    return true;
                case MotionEvent.ACTION_UP:
                    if (downOutside && outside && outSideDismiss) {
                        dismiss();
                    }
                    return true;
                default:
                    return true;
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (anchor == null || contentView == null) {
                return;
            }
            int[] at = new int[2];
            int[] self = new int[2];
            anchor.getLocationOnScreen(at);
            getLocationOnScreen(self);
            int aLeft = at[0] - self[0];
            int aTop = at[1] - self[1];
            int aRight = aLeft + anchor.getWidth();
            int aBottom = aTop + anchor.getHeight();
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            boolean align = gravityMode == GravityMode.ALIGN_TO_ANCHOR_SIDE;
            int hg = Gravity.getAbsoluteGravity(popupGravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vg = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x;
            if (hg == Gravity.LEFT) {
                x = align ? aLeft : aLeft - w;
            } else if (hg == Gravity.RIGHT) {
                x = align ? aRight - w : aRight;
            } else if (hg == Gravity.CENTER_HORIZONTAL) {
                x = (aLeft + aRight - w) / 2;
            } else {
                x = aLeft;
            }
            int y;
            if (vg == Gravity.TOP) {
                y = align ? aTop : aTop - h;
            } else if (vg == Gravity.BOTTOM) {
                y = align ? aBottom - h : aBottom;
            } else if (vg == Gravity.CENTER_VERTICAL) {
                y = (aTop + aBottom - h) / 2;
            } else {
                y = aBottom;
            }
            // Keep the content inside the window.
            x = Math.max(0, Math.min(x, getWidth() - w));
            y = Math.max(0, Math.min(y, getHeight() - h));
            contentView.layout(x, y, x + w, y + h);
        }
    }
}
