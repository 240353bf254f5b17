/*
 * Lets the user pick an avatar icon from a grid, showing the current choice in a large circular
 * image and reporting it through public fields after confirmation. The constructor loads the
 * account's head picture into that image, fills a four-column grid with six drawables through
 * PopupIconSelectionAdapter, which is handed the avatar image and the confirm button, and wires
 * the cross to dismiss. Callers check confirmed and read iconDrawable once the popup closes.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("NonConstantResourceId")
public class IconSelectionPopup extends BasePopupWindow {
    Context context;
    /**
     * Stay null and false unless the confirm button is pressed; closing with the cross leaves them
     * unchanged.
     */
    public Drawable iconDrawable = null;
    public boolean confirmed = false;
    @BindView(R.id.popup_fingerbot_event_selection_cross_icon)
    ImageView crossIcon;
    @BindView(R.id.popup_icon_selection_confirm_button)
    Button confirmButton;
    @BindView(R.id.popup_icon_selection_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.popup_icon_selection_selected_avatar_icon)
    CircleImageView mainAvatar;


    public IconSelectionPopup(Context context) {
        super(context);
        crossIcon.setOnClickListener(view -> dismiss());
        this.context = context;
        // The head picture is loaded only when the user instance returns a user; Glide shows
        // default_avatar while loading and on failure.
        if(TuyaHomeSdk.getUserInstance().getUser()!=null) {
            Glide.with(context).load(TuyaHomeSdk.getUserInstance().getUser().getHeadPic())
                    .error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar)
                    .into(mainAvatar);
        }
        // Six icons in four columns give one full row and a second row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        ArrayList<Integer> iconRes = new ArrayList<>();
        iconRes.add(R.drawable.male_elder);
        iconRes.add(R.drawable.female_elder);
        iconRes.add(R.drawable.male_middle_aged);
        iconRes.add(R.drawable.female_middle_age);
        iconRes.add(R.drawable.male_teenager);
        iconRes.add(R.drawable.female_teenager);

        PopupIconSelectionAdapter popupIconSelectionAdapter = new PopupIconSelectionAdapter(context,iconRes,recyclerView,mainAvatar,confirmButton );
        recyclerView.setAdapter(popupIconSelectionAdapter);
        confirmButton.setOnClickListener(view -> {
            confirmed = true;
            // Copies whatever drawable the avatar image holds at the moment of confirmation.
            iconDrawable = mainAvatar.getDrawable();
            dismiss();
        });
        // Must come after setOnClickListener, which makes a view clickable again; the button stays
        // unclickable until something re-enables it.
        confirmButton.setClickable(false);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_icon_selection);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation set = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        // Overrides the durations in the slide resources: 500 ms to slide up, 300 ms to slide
        // down.
        set.setDuration(500);
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation set = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        set.setDuration(300);
        return set;
    }
}
