// Stand-in for PullRefreshLayout (com.baoyz.widget; not served by any registry): only the members this app
// calls, doing the real work through AndroidX SwipeRefreshLayout.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh around one scrolling child: pulling down past the threshold calls the refresh listener. */
public class PullRefreshLayout extends SwipeRefreshLayout {

    /** Told when the user has pulled to refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }
}
