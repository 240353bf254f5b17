/*
 * Shows a home's name and lets the home's owner change it. The home id and the user's role come
 * from the fragment arguments. Tapping the name row either shows an error or opens an input popup
 * filled in with the current name. Confirming the popup sends the trimmed text to the home through
 * uiSetName behind a loading popup, and the row shows the new name only when the callback reports
 * no error. The header's left view returns to the home detail screen.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;

import razerdp.basepopup.BasePopupWindow;

public class V3HomeBasicInfoFragment extends Fragment {
  private static final String TAG = "V3HomeBasicInfoFragment";
  @BindView(R.id.home_basic_info_header)
  HeaderBlock header;
  @BindView(R.id.home_basic_info_line1_home_name_input_block)
  LabelLabelClickableBlock homeNameBlock;
  private long homeId;
  private int myRole;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.home_info_activity, container, false);
    ButterKnife.bind(this, view);
    homeId = getArguments().getLong("SELECTED_HOME_ID");
    // getInt gives 0 when the argument is absent, which the rename check treats as not the owner.
    myRole = getArguments().getInt("MY_ROLE_IN_HOME");

    ADHome home = ADHomeManager.getInstance().getHomeById(homeId);
    homeNameBlock.getRightLabel().setText(home.getName());
    homeNameBlock.getLayout().setOnClickListener(v -> {
      // only the owner (role 2) may rename the home
      if (myRole != 2) {
        Utils.showErrorPopup(getActivity(), getString(R.string.only_owner_can_do_this), 3000);
      } else {
        InputPopup popup = new InputPopup(getActivity(), getString(R.string.change_home_name),
            getString(R.string.home_name), home.getName());

        // onDismiss runs however the popup closes, so isConfirmed separates a confirmed entry from
        // a cancel.
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            if (popup.isConfirmed()) {
              // The text is trimmed but not otherwise checked; an all-blank entry is sent as an
              // empty name.
              String inputedStr = popup.getInputter().getInputter().getText().toString().trim();
              LoadingPopup loadingPopup =
                  new LoadingPopup(ContextManager.getSharedInstance().getContext());
              // The loading popup cannot be closed by touching outside it, so it stays until
              // uiSetName calls back.
              loadingPopup.setOutSideDismiss(false);
              loadingPopup.showPopupWindow();
              home.uiSetName(inputedStr, new ADCallbackErrorMsg() {
                @Override
                public void onResult(@Nullable String errorMsg) {
                  loadingPopup.dismiss();
                  if (errorMsg == null) {
                    homeNameBlock.getRightLabel().setText(inputedStr);
                  } else {
                    // The error popup uses the shared context and is shown for 3000 ms, and the
                    // row keeps the old name.
                    Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(),
                        errorMsg, 3000);
                  }
                }
              });
            }
          }
        });

        popup.showPopupWindow();
      }
    });


    // Only the home id is passed back to the detail screen.
    header.getLeftInvisibleView().setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      bundle.putLong("SELECTED_HOME_ID", homeId);
      Navigation.findNavController(v)
          .navigate(R.id.action_v3HomeBasicInfoFragment_to_v3HomeDetailFragment, bundle);
    });
    return view;
  }
}
