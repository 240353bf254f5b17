/*
 * Shows the signed-in user's name, email and avatar above a list of homes, and opens the user info
 * or create home screens when their views are tapped. onCreate picks a theme, inflates the layout,
 * binds the views and only then fills them, since the fields stay null until binding.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.CreateHomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMainActivity extends AppCompatActivity {
    @BindView(R.id.user_profile_home_recycler_view)
    RecyclerView homeRV;

    @BindView(R.id.user_profile_top_section_user_avatar)
    CircleImageView userAvatar;

    @BindView(R.id.user_profile_top_section_user_name)
    TextView userNameTextView;

    @BindView(R.id.user_profile_top_section_user_account)
    TextView userEmailTextView;

    @BindView(R.id.user_profile_invisible_view)
    View invisibleView;

    @BindView(R.id.user_profile_middle_section_circled_add)
    ImageView addHomeIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views use the dark or light pop-up style.
        if (Utils.isNightMode(UserMainActivity.this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        }
        else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        ButterKnife.bind(this);

        setupUserInfo();

        setupHomeInfo();

        // Tapping this view opens the user info screen; the ripple added next gives it touch
        // feedback.
        invisibleView.setOnClickListener(v -> {
            Intent intent = new Intent(UserMainActivity.this, UserInfoActivity.class);
            startActivity(intent);
        });
        Utils.addRippleEffect(invisibleView, false);

        addHomeIcon.setOnClickListener(v -> {
            Intent intent = new Intent(UserMainActivity.this, CreateHomeActivity.class);
            startActivity(intent);
        });

    }

    /**
     * Reads the current user three times, so getCurrentUser must return a user here or these calls
     * throw. Glide shows the default icon while the picture loads and also when loading fails, for
     * example for an unreachable address.
     */
    private void setupUserInfo() {
        userNameTextView.setText(UserManager.getCurrentUser().getNickName());
        userEmailTextView.setText(UserManager.getCurrentUser().getEmail());
        Glide.with(UserMainActivity.this)
                .load(UserManager.getCurrentUser().getHeadPic())
                .error(R.drawable.young_man_icon)
                .placeholder(R.drawable.young_man_icon)
                .into(userAvatar);
    }

    /**
     * The adapter gets the home list and the current home id once, when the activity is created.
     */
    private void setupHomeInfo() {
        HomeAdapter homeAdapter = new HomeAdapter(UserMainActivity.this, ADHomeManager.getInstance().getHomes(), ADHomeManager.getInstance().getCurrentHomeId());
        homeRV.setAdapter(homeAdapter);
    }
}
