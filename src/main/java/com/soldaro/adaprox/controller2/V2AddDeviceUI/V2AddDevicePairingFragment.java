/*
 * Drives the pairing screen of the add-device flow. It reads the category id and Wi-Fi credentials
 * from its arguments, hands the credentials to the shared ADAddDeviceManager, registers itself as
 * that manager's listener and starts a pairing path chosen from the category. The manager reports
 * back through the delegate methods: each percentage moves the disabled SwagPoints bar and its
 * label, and the finish callback either advances the staged Lottie animation and opens
 * V2AddDeviceSuccessActivity or shows a failure popup that closes the activity. One Lottie
 * animation is advanced in three stages, each playing a slice of its duration and then pausing
 * while a loader shows. Callbacks can only arrive after onViewCreated has bound the views and
 * filled args, because that is where the listener is registered.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dualcores.swagpoints.SwagPoints;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.ConfirmationPopup;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddDeviceManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddTyCameraManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddDeviceManagerDelegate;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class V2AddDevicePairingFragment extends Fragment implements ADAddDeviceManagerDelegate {
    private static final String TAG = "V2AddDevicePairingFragment";

    /**
     * Static, so the last value read in onViewCreated is shared by every instance of this
     * fragment; the start methods pass it on to the managers.
     */
    private static String categoryId = "";
    // variables
    private Bundle args;
    @BindView(R.id.v2_add_device_pairing_fragment_product_image)
    ImageView productImage;
    @BindView(R.id.v2_add_device_pairing_fragment_product_name)
    TextView productName;
    @BindView(R.id.v2_add_device_pairing_fragment_progress_text)
    TextView progressText;
    @BindView(R.id.v2_add_device_pairing_fragment_progress_seek_bar)
    SwagPoints swagPoints;
    @BindView(R.id.v2_add_device_pairing_fragment_lottie_loading_animation1)
    LottieAnimationView loading1;
    @BindView(R.id.v2_add_device_pairing_fragment_lottie_loading_animation2)
    LottieAnimationView loading2;
    @BindView(R.id.v2_add_device_pairing_fragment_lottie_loading_animation3)
    LottieAnimationView loading3;
    @BindView(R.id.v2_add_device_pairing_fragment_lottie_animated_stage)
    LottieAnimationView stageAnimation;

    /**
     * Looked up from categoryId; its name and connection type choose the pairing path in
     * onViewCreated.
     */
    private ADProductCategoryModel categoryModel;
    // private variables
    private String ssid;
    private String password;

    private CountDownTimer BLErogressTimer = new CountDownTimer(GloblalConstants.BLE_PAIRING_TIMEOUT_SECONDS * 1000, 1000) {
        double progressPerSecond = 1.0 / GloblalConstants.WIFI_PAIRING_TIMEOUT_SECONDS * 100;

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    };


    /**
     * onViewCreated later reads ARG_CATEGORY_ID, ARG_WIFI_NAME and ARG_WIFI_PASS from this bundle,
     * each defaulting to an empty string when absent.
     */
    public static V2AddDevicePairingFragment newInstance(Bundle args) {
        V2AddDevicePairingFragment fragment = new V2AddDevicePairingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_add_device_pairing_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        args = getArguments();
        // Binding has to happen before any view field is touched below, since until then they are
        // all null.
        ButterKnife.bind(this, view);

        categoryId = args.getString("ARG_CATEGORY_ID", "");

        ssid = args.getString("ARG_WIFI_NAME", "");
        password = args.getString("ARG_WIFI_PASS", "");

        // Credentials reach the manager before any start call below, so they are already set when
        // adding begins.
        ADAddDeviceManager.getInstance().configWifi(ssid, password);

        categoryModel = ADProductManager.getInstance().getCategoryModelByCid(categoryId);

        productName.setText(categoryModel.getCategoryName());
        productImage.setImageDrawable(Utils.getDrawableByName(getActivity(), categoryModel.getImageName()));


        // A category named exactly "Camera" takes the camera path whatever its connection type;
        // other categories go by connection type, and a type matching none of the three starts
        // nothing.
        if (categoryModel.getCategoryName().equals("Camera")) {
            startCameraPairing();
        } else if (categoryModel.getConnectionType().equals(ADConnectionType.BLE)) {
            startBLEPairing();
        } else if (categoryModel.getConnectionType().equals(ADConnectionType.WIFI)) {
            startWiFiPairing();
        } else if (categoryModel.getConnectionType().equals(ADConnectionType.BLE_WIFI_GATEWAY)) {
            startBLEWifiPairing();
        }

        // After one second the first animation stage runs, whether or not pairing has reported any
        // progress.
        CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                stage1Finished();
            }
        }.start();

        // disable swagpoints
        swagPoints.setPoints(0);
        // The bar starts at zero; later values come only from onDeviceAddingProgressUpdate.
        progressText.setText("0%");
        swagPoints.setFocusable(false);
        swagPoints.setClickable(false);
        swagPoints.setOnDragListener(null);
        swagPoints.setEnabled(false);

    }

    /**
     * Stage 1 hides all three loaders, plays the stage animation and pauses it after 44.6% of its
     * duration, then loops loader 2; for a 10 000 ms animation the pause lands 4 460 ms in.
     */
    private void stage1Finished() {
        Log.i(TAG, "Stage1Finished called");
        loading1.setVisibility(View.INVISIBLE);
        loading2.setVisibility(View.INVISIBLE);
        loading3.setVisibility(View.INVISIBLE);
        stageAnimation.playAnimation();
        CountDownTimer countDownTimer = new CountDownTimer((long) (stageAnimation.getDuration() * 0.446), 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                stageAnimation.pauseAnimation();
                loading2.setVisibility(View.VISIBLE);
                loading2.playAnimation();
            }
        }.start();
    }

    /**
     * Stage 2 jumps to the 0.446 mark where stage 1 paused and plays 45% of the duration, stopping
     * near 0.896; for a 10 000 ms animation that is 4 500 ms, after which loader 3 loops.
     */
    private void stage2Finished() {
        Log.i(TAG, "Stage2Finished called");
        loading1.setVisibility(View.INVISIBLE);
        loading2.setVisibility(View.INVISIBLE);
        loading3.setVisibility(View.INVISIBLE);
        // play the next progress
        stageAnimation.playAnimation();
        stageAnimation.setProgress(.446f);
        CountDownTimer countDownTimer = new CountDownTimer((long) (stageAnimation.getDuration() * 0.450f), 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                stageAnimation.pauseAnimation();
                loading3.setVisibility(View.VISIBLE);
                loading3.playAnimation();
            }
        }.start();
    }

    /**
     * Stage 3 starts at the 0.95 mark and has no timer to pause it, so the animation plays on from
     * there with every loader hidden.
     */
    private void stage3Finished() {
        Log.i(TAG, "Stage3Finished called");
        loading1.setVisibility(View.INVISIBLE);
        loading2.setVisibility(View.INVISIBLE);
        loading3.setVisibility(View.INVISIBLE);
        // play the next progress
        stageAnimation.playAnimation();
        stageAnimation.setProgress(0.95f);
    }

    // pairing methods
    private void startWiFiPairing() {
        // Each start method registers this fragment first so progress and finish callbacks reach
        // it; Wi-Fi passes an empty product list.
        ADAddDeviceManager.getInstance().setAddDeviceListener(this);
        ADAddDeviceManager.getInstance().startAdding(ADConnectionType.WIFI, new ArrayList<>(), categoryId);

    }

    /**
     * BLE and gateway pairing both pass the product ids of this category to the manager.
     */
    private void startBLEPairing() {
        ADAddDeviceManager.getInstance().setAddDeviceListener(this);
        ADAddDeviceManager.getInstance().startAdding(ADConnectionType.BLE, ADProductManager.getInstance().getPidsByCid(categoryId), categoryId);
    }


    private void startBLEWifiPairing() {
        ADAddDeviceManager.getInstance().setAddDeviceListener(this);
        ADAddDeviceManager.getInstance().startAdding(ADConnectionType.BLE_WIFI_GATEWAY, ADProductManager.getInstance().getPidsByCid(categoryId), categoryId);

    }

    /**
     * Camera pairing registers the listener on ADAddDeviceManager but starts the progress timer on
     * ADAddTyCameraManager.
     */
    private void startCameraPairing() {
        Log.i(TAG, "startCameraPairing called");
        ADAddDeviceManager.getInstance().setAddDeviceListener(this);
        ADAddTyCameraManager.getInstance().startProgressTimer();
    }

    // ----------------------------- Utils Methods ----------------------------------------------------------------------------------------------------------------------

    private void pairBLEDevicebyUuid(String deviceUuid) {

    }

    /**
     * Runs the stages on a clock instead of manager callbacks: ticks come each second over 8 s,
     * the third tick (count 2) runs stage 2, the fifth (count 4) runs stage 3, and the finish
     * opens the success screen.
     */
    private void fakeAnimationAfterBLEPairingSuccess() {
        CountDownTimer countDownTimer = new CountDownTimer(8000, 1000) {
            int count = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                if (count == 2) {
                    stage2Finished();
                } else if (count == 4) {
                    stage3Finished();
                }
                count++;
            }

            @Override
            public void onFinish() {

                // then go to next activity
                toV2AddDeviceSuccessActivity();
            }
        }.start();

    }

    /**
     * Returns early when the fragment is detached, because both the Intent and the finish call
     * need the activity.
     */
    private void toV2AddDeviceSuccessActivity() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), V2AddDeviceSuccessActivity.class);

        ArrayList<String> newDeviceId = new ArrayList<>();
        // Collects the id of every device the manager reports as added; with none added an empty
        // list is still passed on.
        for (ADDevice device : ADAddDeviceManager.getInstance().getAddedDevices()) {
            newDeviceId.add(device.getData().getDeviceId());
        }
        // args is the bundle from getArguments, so the ids join the fragment's own arguments and
        // travel to the success activity together with the category id and Wi-Fi fields.
        args.putStringArrayList("ARF_NEW_DEVICE_IDS", newDeviceId);

        intent.putExtras(args);
        startActivity(intent);
        getActivity().finish();
    }


    // -------------Delegate Methods --------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onQRCodeUrlGenerated(String qrCodeUrl) {
    }

    /**
     * The manager's percentage drives both widgets, e.g. 40 moves the bar to 40 and shows "40%".
     */
    @Override
    public void onDeviceAddingProgressUpdate(int percentage) {
        swagPoints.setPoints(percentage);
        progressText.setText(percentage + "%");
    }


    /**
     * On success stage 2 plays at once and one second later stage 3 runs and the success screen
     * opens; on failure a popup is shown and dismissing it closes the host activity.
     */
    @Override
    public void onDeviceAddingFinished(boolean succeeded) {
        if (succeeded) {
            stage2Finished();
            CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The fragment may have been detached during the one-second wait; returning
                    // then avoids calling into a missing activity.
                    if (getActivity() == null) {
                        return;
                    }
                    stage3Finished();
                    toV2AddDeviceSuccessActivity();
                    getActivity().finish();
                }
            }.start();
        } else {
            ConfirmationPopup confirmationPopup = new ConfirmationPopup(getActivity(), getString(R.string.pairing_failed_notification));
            confirmationPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getActivity().finish();
                }
            });
            confirmationPopup.showPopupWindow();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is a singleton: it lets go of this screen, unless a later screen listens now.
        if (ADAddDeviceManager.getInstance().getAddDeviceListener() == this) {
            ADAddDeviceManager.getInstance().setAddDeviceListener(null);
        }
    }
}
