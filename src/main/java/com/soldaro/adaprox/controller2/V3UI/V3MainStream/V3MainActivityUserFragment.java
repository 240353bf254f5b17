/*
 * Account page of the main screen. It shows the signed-in user's name, email and avatar and lists
 * the homes, with the current one passed to the adapter. It also offers adding a home, user
 * management, the official website, a contact email and voice assistants. It registers with the
 * home manager when its view is built and unregisters when the view is destroyed, so updates
 * arrive only while views are bound. Each rebuild copies the manager's homes into a fresh adapter,
 * and then the page scrolls to the first pending home.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADHomeManagerDelegate;
import com.soldaro.adaprox.controller2.Home.ADHomeManagerUpdateType;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UserAndHomeManagement.HomeAdapter;
import com.soldaro.adaprox.controller2.V3UI.V3UserManagement.V3UserManagementActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class V3MainActivityUserFragment extends Fragment implements ADHomeManagerDelegate {
    @BindView(R.id.v3_main_activity_user_fragment_home_recycler_view)
    RecyclerView homeRV;
    @BindView(R.id.v3_main_activity_user_fragment_top_section_user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.v3_main_activity_user_fragment_top_section_user_name)
    TextView userNameTextView;
    @BindView(R.id.v3_main_activity_user_fragment_top_section_user_account)
    TextView userEmailTextView;
    @BindView(R.id.v3_main_activity_user_fragment_invisible_view)
    View invisibleView;
    @BindView(R.id.v3_main_activity_user_fragment_middle_section_circled_add)
    ImageView addHomeIcon;
    @BindView(R.id.v3_main_activity_user_fragment_top_section_setting_icon)
    ImageView settingImage;

    @BindView(R.id.v3_main_activity_user_fragment_adaprox_online_row)
    IconLabelClickableBlock adaproxOnlineBlock;
    @BindView(R.id.v3_main_activity_user_fragment_contact_us_row)
    IconLabelClickableBlock contactUsBlock;
    @BindView(R.id.v3_main_activity_user_fragment_voice_assistants_row)
    IconLabelClickableBlock voiceAssistantBlock;

    /**
     * Snapshot of the manager's homes that backs the current adapter. It is replaced on each
     * rebuild and read by scrollToPendingHome.
     */
    private List<ADHome> homes = new ArrayList<>();
    private static final String TAG ="V3MainActivityUserFragment";

    /**
     * Id of the home that was current at the last check. onHomeManagerUpdated compares it with the
     * manager to tell a switch of current home apart from other updates.
     */
    private long selectedHomeIdOnUi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.v3_main_activity_user_fragment, container, false);
        // Binds the ten view fields to the inflated view. This must happen before any listener
        // below touches them.
        ButterKnife.bind(this,view);

        invisibleView.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), V3UserManagementActivity.class));
        });
        Utils.addRippleEffect(invisibleView, false);

        addHomeIcon.setOnClickListener(view1 -> {
            // add a home
            final InputPopup popup = new InputPopup(getActivity(), getString(R.string.add_home),
                    getString(R.string.home_name), getString(R.string.default_home_name));
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // A home is added only when the popup was confirmed. The name is trimmed, and
                    // the new home gets the manager's default room names.
                    if (popup.isConfirmed()) {
                        final LoadingPopup loadingPopup = Utils.showLoadingPopup();
                        String homeName = popup.getInputter().getInputter().getText().toString().trim();
                        ADHomeManager.getInstance().uiAddHome(homeName, ADHomeManager.getInstance().DEFAULT_ROOM_NAMES,  new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String errorMsg) {
                                loadingPopup.dismiss();
                                // On failure the error text shows for two seconds. Neither case
                                // rebuilds the list here.
                                if (errorMsg != null) {
                                    Utils.showErrorPopup(errorMsg, 2000L);
                                }
                            }
                        });
                    }
                }
            });
            popup.showPopupWindow();
        });

        settingImage.setOnClickListener(view1 -> {
            // to setting page
            Intent intent = new Intent(getContext(), V3MainActivitySetupActivity.class);
            startActivity(intent);
        });

        setupNotification();

        contactUsBlock.getLayout().setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The mail type steers the chooser toward email apps. The recipient, subject and body
            // are filled in ahead of time.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "info@company.example" } );
            intent.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
            intent.putExtra(Intent.EXTRA_TEXT, "body of email");

            // If no app can handle the intent, startActivity throws ActivityNotFoundException, and
            // this shows a three-second error popup instead.
            try {
                startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Utils.showErrorPopup(getActivity(), "There are no email clients installed.", 3000L);
            }
        });

        // Paired with unregisterDelegate in onDestroyView. The current home id is captured at the
        // same moment, so the first update compares against it.
        ADHomeManager.getInstance().registerDelegate(this);
        selectedHomeIdOnUi = ADHomeManager.getInstance().getCurrentHomeId();

        adaproxOnlineBlock.getLayout().setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.official_website_url))));
        });
        voiceAssistantBlock.getLayout().setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), VoiceAssistantActivity.class);
            startActivity(intent);
        });
        // The settings icon keeps its click listener but is hidden. INVISIBLE still reserves its
        // space in the layout.
        settingImage.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // User details, the home list and the scroll are filled here, once the view exists,
        // because each step writes into bound views.
        setupUserInfo();
        setupHomeInfo();
        scrollToPendingHome();
    }

    private void setupUserInfo() {
        // setup basic user info
        userNameTextView.setText(UserManager.getCurrentUser().getNickName());
        userEmailTextView.setText(UserManager.getCurrentUser().getEmail());
        // Glide shows the default avatar while the picture loads and also when it fails to load.
        Glide.with(this).load(UserManager.getCurrentUser().getHeadPic())
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .into(userAvatar);
    }

    private void setupHomeInfo() {
        // setup home info
        homeRV.getRecycledViewPool().setMaxRecycledViews(0, 0);
        homeRV.getRecycledViewPool().setMaxRecycledViews(1, 0);
        homes = new ArrayList<>();
        homes.addAll(ADHomeManager.getInstance().getHomes());
        HomeAdapter adapter = new HomeAdapter(getActivity(), homes, ADHomeManager.getInstance().getCurrentHomeId());
        homeRV.setAdapter(adapter);
        // The add-home icon is hidden when exactly one home exists. It is shown otherwise,
        // including when the list is empty.
        if (homes.size() == 1) {
            addHomeIcon.setVisibility(View.INVISIBLE);
        } else {
            addHomeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls to the first pending home only. For homes A, B (pending) and C (pending) it scrolls
     * to position 1 and stops; with none pending nothing moves.
     */
    public void scrollToPendingHome() {
        for (int i = 0; i < homes.size(); i++) {
            if (homes.get(i).isPending()) {
                Log.i(TAG, "Scrolling to position since it is pending: " +i);
                homeRV.scrollToPosition(i);
                break;
            }
        }
    }

    public void refreshContent() {
        // refresh the content
        Log.i(TAG, "refreshing");
        setupUserInfo();
        setupHomeInfo();
    }

    private void setupNotification() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again when the view is created again.
        ADHomeManager.getInstance().unregisterDelegate(this);
    }

    @Override
    public void onHomeManagerUpdated(List<ADHomeManagerUpdateType> typeList) {
        Log.i(TAG, "On home manager updated");
        // If the current home changed since the last check, the new id is stored and this update
        // skips the rebuild. Any other update rebuilds the list and scrolls to a pending home.
        if (selectedHomeIdOnUi != ADHomeManager.getInstance().getCurrentHomeId()) {
            selectedHomeIdOnUi = ADHomeManager.getInstance().getCurrentHomeId();
            return;
        }
        setupHomeInfo();
        scrollToPendingHome();
    }
}
