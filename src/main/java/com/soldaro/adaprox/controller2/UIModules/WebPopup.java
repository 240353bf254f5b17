/*
 * A popup that loads a given URL in a WebView with JavaScript enabled. Outside taps do not dismiss
 * it, so the header's left view is the only close control set up here. As in SelectionPopup, the
 * bound fields are used in the constructor after super returns, which relies on
 * onCreateContentView having inflated and bound them.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

import razerdp.basepopup.BasePopupWindow;

public class WebPopup extends BasePopupWindow {
    @BindView(R.id.web_pop_up_webview)
    WebView webView;

    @BindView(R.id.web_pop_up_header)
    HeaderBlock headerBlock;

    Context context;

    public WebPopup(Context context, String url) {
        super(context);
        this.context = context;
        webView.getSettings().setJavaScriptEnabled(true);
        setOutSideDismiss(false);
        headerBlock.getLeftInvisibleView().setOnClickListener(v -> {
            dismiss();
        });
        // Loading starts last, after the settings and the close handler are in place.
        webView.loadUrl(url);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.web_pop_up);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up over 300 ms and down over 200 ms.
        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        scaleAnim.setDuration(300);
        return scaleAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        scaleAnim.setDuration(200);
        return scaleAnim;
    }

}
