/*
 * Drives the home-screen device list: a RecyclerView adapter that turns each GeneralDevice into a
 * card, plus the card holder used for the fingerbot and switch-robot products. The adapter picks a
 * view type and layout from the device's product id, then on bind copies name, icon, colours,
 * connection state and battery onto the holder and wires tap, press, long-press and delete
 * listeners to MainActivity. Once bound, the holder is registered as the device's subscriber, so
 * later connect, operate and data-point callbacks redraw the card through changeLayout. Each
 * layout id (0 to 5) selects both the visible texts and a card background colour, which is faded
 * from the previous layout's colour.
 */
package com.soldaro.adaprox.controller2.DeviceUI.CardViews;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADFBDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADGeneralDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADSRDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBLDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADFBDevice;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;
import com.soldaro.adaprox.controller2.MainStream.MainActivity;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.com.tekle.oss.android.animation.AnimationFactory;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Card holders are created by view type, but the device for each row is looked up again by
 * position on bind, and later by serial number inside the holder.
 */
public class DeviceAdapater extends RecyclerView.Adapter<GeneralDeviceViewHolder> {

    /**
     * Read only by getItemViewType and getItemCount, so its size and order decide how many cards
     * exist and which holder type each row gets.
     */
    public List<GeneralDevice> deviceList;
    private ArrayList<BluetoothDevice> bluetoothDeviceArrayList = new ArrayList<>();
    BluetoothAdapter bluetoothAdapter;
    private Context context;
    private MainActivity mainActivity;
    /**
     * Not assigned or read by the code shown here.
     */
    public BluetoothAdapter.LeScanCallback callback;
    private String TAG = "DeviceAdapter";

    /**
     * Keeps the MainActivity reference because listeners and holder callbacks call its editButton,
     * mHandler, runOnUiThread, cardLongPressed and deleteDeviceBySerialNumber.
     */
    public DeviceAdapater(Context context, List<GeneralDevice> deviceList, BluetoothAdapter bluetoothAdapter, MainActivity mainActivity) {
        this.context = context;
        this.deviceList = deviceList;
        this.bluetoothAdapter = bluetoothAdapter;
        this.mainActivity = mainActivity;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Maps product id to view type in two steps: first to a product index, then to a type. Both AD
     * products share type 0, "jaqpf2gLCUmF7vXw" gives 1 and "keyth3n5me5jqu95" gives 2. Any other
     * id keeps index -1 and returns -1.
     */
    @Override
    public int getItemViewType(int position) {
        // A null product id would make the string switch throw, so every device in the list needs
        // one.
        String productId = deviceList.get(position).getDeviceData().getProductId();
        int PRODUCT_ID_PREFIX = -1;
        switch (productId) {
            case "ad_fingerbot_2019_12_1":
                PRODUCT_ID_PREFIX = 0;
                break;
            case "ad_switch_robot_2019_5":
                PRODUCT_ID_PREFIX = 1;
                break;
            case "jaqpf2gLCUmF7vXw":
                PRODUCT_ID_PREFIX = 2;
                break;
            case "keyth3n5me5jqu95":
                PRODUCT_ID_PREFIX = 3;
                break;
        }
        // Example: "ad_switch_robot_2019_5" gives index 1, so it shares type 0 and the same card
        // layout as the fingerbot.
        if (PRODUCT_ID_PREFIX == 0 || PRODUCT_ID_PREFIX == 1) {
            return 0;
        } else if (PRODUCT_ID_PREFIX == 2) {
            return 1;
        } else if (PRODUCT_ID_PREFIX == 3) {
            return 2;
        } else return -1;
    }

    @NonNull
    @Override
    public GeneralDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            view = inflater.inflate(R.layout.adsr_adfb_cardview, parent, false);
            return new ADBLEViewHolder(view, mainActivity);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.tybl_cardview, parent, false);
            return new TYBLViewHolder(view, mainActivity);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.tybl_cardview, parent, false);
            return new TYBLViewHolder(view, mainActivity);
        } else {
            view = inflater.inflate(R.layout.tybl_cardview, parent, false);
            return new TYBRViewHolder(view, mainActivity);
        }

    }


    /**
     * Fills a recycled or new holder for one row. Identity fields are set first because
     * changeLayout and the holder callbacks look the device up again by serialNumber and branch on
     * productId.
     */
    @Override
    public void onBindViewHolder(@NonNull GeneralDeviceViewHolder viewHolder, int position) {
        // The device comes from V1LocalDeviceManager.getDevices() at this position, while the row
        // count comes from deviceList. The two lists must list devices in the same order, or a
        // card shows a different device than its view type was chosen for.
        GeneralDevice device = V1LocalDeviceManager.getDevices().get(position);
        Log.i(TAG, "Connection Status:" + device.getConnectionStatus());


        viewHolder.productId = device.getDeviceData().getProductId();
        boolean nightMode = Utils.isNightMode(context);
        viewHolder.serialNumber = device.getDeviceData().getSerialNumber();
        Log.i(TAG, "Device Serial Number: " + device.getDeviceData().getSerialNumber());
        viewHolder.TAG += device.getDeviceData().getSerialNumber();
        ImageView icon = viewHolder.deviceImage;
        TextView name = viewHolder.deviceName;
        TextView met = viewHolder.deviceConnection;
        // Registers this holder to receive the device's callbacks (onConnect, onOperateSuccess,
        // onDpUpdated and so on), which redraw the card after binding.
        device.bindSubscriber(viewHolder);

        // The icon is tinted white in night mode and black otherwise, the same way changeTheme
        // does when the layout changes.
        icon.setImageResource(device.getDeviceData().getImageCode());
        if (nightMode) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.myWhite));
        } else {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.myBlack));
        }

        // Only the fingerbot icon gets a 30 px left and top margin. setMargins takes pixels, not
        // dp.
        if (viewHolder.productId.equals("ad_fingerbot_2019_12_1")) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            marginLayoutParams.setMargins(30, 30, 0, 0);// 设置左侧和顶部边距
        }

        name.setText(device.getDeviceData().getName());

        name.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));
        viewHolder.deviceConnection.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));
        viewHolder.deviceONOff.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));
        // Turns off outline clipping on the card so content is not clipped to the card's rounded
        // outline.
        viewHolder.card.setClipToOutline(false);

        // Status 0 and 1 map straight to layouts 0 and 1. For status 2 the product decides: the
        // fingerbot shows layout 4 ("Connected"), switch-type products show 2 or 3 from their on
        // state, and "keyth3n5me5jqu95" always shows 2. Any other status leaves the layout
        // unchanged.
        switch (device.getConnectionStatus()) {
            case 0: // disconnected
                viewHolder.changeLayout(0);
                break;
            case 1: // connecting
                viewHolder.changeLayout(1);
                break;
            case 2: // connected
                if (viewHolder.productId.equals("ad_fingerbot_2019_12_1")) {
                    viewHolder.changeLayout(4);
                } else if (viewHolder.productId.equals("ad_switch_robot_2019_5")) {
                    // The cast relies on the switch-robot product id always carrying
                    // ADSRDeviceData, and likewise TYBLDeviceData for the next product.
                    boolean ON = ((ADSRDeviceData) device.getDeviceData()).isOn();
                    if (ON) {
                        viewHolder.changeLayout(2);
                    } else {
                        viewHolder.changeLayout(3);
                    }

                } else if (viewHolder.productId.equals("jaqpf2gLCUmF7vXw")) {
                    boolean ON = ((TYBLDeviceData) device.getDeviceData()).isOn();
                    if (ON) {
                        viewHolder.changeLayout(2);
                    } else {
                        viewHolder.changeLayout(3);
                    }

                } else if (viewHolder.productId.equals("keyth3n5me5jqu95")) {
                    viewHolder.changeLayout(2);

                }

                break;
        }
        // Only the two AD products reach this cast. They are also the only ids that get view type
        // 0, so the holder is an ADBLEViewHolder here.
        if (viewHolder.productId.equals("ad_fingerbot_2019_12_1") || viewHolder.productId.equals("ad_switch_robot_2019_5")) {
            int batteryLevel = ((ADGeneralDeviceData) device.getDeviceData()).getBattery();
            ((ADBLEViewHolder) viewHolder).batteryLevel = batteryLevel;
            ((ADBLEViewHolder) viewHolder).changeBatteryImage(batteryLevel, nightMode);
        }

        // Both animations are loaded once per bind and shared by the touch listener below for
        // press and release.
        Animation scaleAnimationPressed = AnimationUtils.loadAnimation(mainActivity, R.anim.scaling_on_pressed);
        Animation scaleAnimationReleased = AnimationUtils.loadAnimation(mainActivity, R.anim.scaling_on_release);
        // bind listeners
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity.editButton.getText().equals("Done")) {
                    return;
                }
                // Restores full size in case the press scale of 0.95 is still applied when the
                // click arrives.
                viewHolder.viewFlipper.setScaleX(1.0f);
                viewHolder.viewFlipper.setScaleY(1.0f);

                // The device is found by the holder's current serial number rather than the
                // captured position, so the tap goes to whatever device the holder shows now.
                V1LocalDeviceManager.getDeviceBySerialNumber(viewHolder.serialNumber).cardTapped();
            }
        });
        // Shrinks the flipper to 95% on press and restores it on release or cancel. Each step also
        // sets the scale directly, so the size stays correct after the animation ends.
        viewHolder.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewHolder.viewFlipper.startAnimation(scaleAnimationPressed);
                    Log.i(TAG, "Touched animation started");
                    viewHolder.viewFlipper.setScaleX(0.95f);
                    viewHolder.viewFlipper.setScaleY(0.95f);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    viewHolder.viewFlipper.startAnimation(scaleAnimationReleased);
                    Log.i(TAG, "Released animation started");
                    viewHolder.viewFlipper.setScaleX(1.0f);
                    viewHolder.viewFlipper.setScaleY(1.0f);
                }
                // Returning false leaves the event unconsumed, so the view's own click and
                // long-click handling still runs after this scaling.
                return false;
            }
        });

        viewHolder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses are also ignored in edit mode. Returning false does not consume the
                // long click.
                if (mainActivity.editButton.getText().equals("Done")) {
                    return false;
                }
                // Passes the position captured at bind time, not the holder's current adapter
                // position.
                mainActivity.cardLongPressed(position);
                return false;
            }
        });


        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the serial number of the device bound at this moment.
                mainActivity.deleteDeviceBySerialNumber(device.getDeviceData().getSerialNumber());
            }
        });


        // Hides the delete button when the edit button reads "Edit". No branch here makes it
        // visible again, so its other state comes from elsewhere.
        if (mainActivity.editButton.getText().equals("Edit")) {
            viewHolder.deleteButton.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Swaps the card content for the progress bar and updating texts. A call with on false changes
     * nothing, because every statement sits inside the on branch.
     */
    public void showProgress(ADBLEViewHolder holder, boolean on) {
        if (on) {
            holder.progressbar.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
            holder.updating_progress.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
            holder.updating.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
            holder.deviceImage.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
            holder.deviceName.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
            holder.deviceConnection.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
            holder.deviceONOff.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
            holder.batteryImage.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
        }
    }

    /**
     * With on true, shows icon, name, on/off text and battery, and hides the connection text,
     * progress text and updating text. With on false, the pattern is reversed. The progress bar is
     * hidden in both cases.
     */
    public void showConnectedView(ADBLEViewHolder holder, boolean on) {
        holder.progressbar.setVisibility(View.INVISIBLE);
        holder.updating_progress.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
        holder.updating.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
        holder.deviceConnection.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
        holder.deviceImage.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
        holder.deviceName.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
        holder.deviceONOff.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
        holder.batteryImage.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * With on true, shows icon, name and the connection text, and hides on/off, battery and the
     * progress texts. This is the state used for disconnected and connecting. The progress bar is
     * hidden in both cases.
     */
    public void showUnconnectedView(ADBLEViewHolder holder, boolean on) {
        holder.progressbar.setVisibility(View.INVISIBLE);
        holder.updating_progress.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
        holder.updating.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
        holder.deviceONOff.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
        holder.batteryImage.setVisibility((on ? View.INVISIBLE : View.VISIBLE));
        holder.deviceConnection.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
        holder.deviceImage.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
        holder.deviceName.setVisibility((on ? View.VISIBLE : View.INVISIBLE));
    }


    /**
     * Count comes from deviceList, not from V1LocalDeviceManager.
     */
    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Gives the card colour for a layout id in the current theme. Layouts 2 and 4 share one colour
     * pair, and 3 and 5 share another. Any other id returns 0, which as an ARGB int is fully
     * transparent. Example: layout 1 in day mode gives "#c1e3bd".
     */
    public static int getCardBackgroundColorByLayoutId(int layoutId, boolean isNightMode) {
        if (layoutId == 0) {
            return Color.parseColor(isNightMode ? "#475660" : "#e9ded8");
        }
        if (layoutId == 1) {
            return Color.parseColor(isNightMode ? "#476056" : "#c1e3bd");
        }
        if (layoutId == 2) {
            return Color.parseColor(isNightMode ? "#7f5c47" : "#bcddf0") ;
        }
        if (layoutId == 3) {
            return Color.parseColor(isNightMode ? "#604756" : "#e3dcb0");
        }
        if (layoutId == 4) {
            return Color.parseColor(isNightMode ? "#7f5c47" : "#bcddf0") ;
        }
        if (layoutId == 5) {
            return Color.parseColor(isNightMode ? "#604756" : "#e3dcb0");
        }
        return 0;
    }

    /**
     * Resolves a theme attribute, following references because the last argument is true, and
     * returns the raw data field. That field is a colour only when the attribute resolves to a
     * colour value.
     */
    public int getColorvalue(int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Holder for the fingerbot and switch-robot card. It keeps the last layout id so each change
     * can fade from the old background colour. It also reacts to device callbacks by choosing a
     * new layout. The ViewFlipper's child 1 is the connecting card, and child 0 is the normal
     * content.
     */
    public class ADBLEViewHolder extends GeneralDeviceViewHolder {

        public View view;  // Card view content to show/hide when loading
        public TextView updating; // Updating text
        public TextView updating_progress; // Updating text
        public ProgressBar progressbar; // Update progress bar
        /**
         * Holds the last battery value written at bind or theme change. Data-point updates redraw
         * the image without storing here.
         */
        public int batteryLevel;
        public ImageView batteryImage;
        public String TAG = "ADBLEViewHolder|";

        /**
         * The context passed in is the MainActivity given by onCreateViewHolder. All views are
         * looked up once here from the adble_* ids of adsr_adfb_cardview.
         */
        public ADBLEViewHolder(View view, Context context) {
            super(view, context);
            this.view = view;
            // view flipper
            viewFlipper = (ViewFlipper) view.findViewById(R.id.adble_card_view_flipper);
            deviceImage = (ImageView) view.findViewById(R.id.adble_card_image);
            deviceName = (TextView) view.findViewById(R.id.adble_card_name);
            deviceConnection = (TextView) view.findViewById(R.id.adble_card_connection);
            deviceONOff = (TextView) view.findViewById(R.id.adble_card_on_off_text);
            updating = (TextView) view.findViewById(R.id.adble_card_updating);
            updating_progress = (TextView) view.findViewById(R.id.adble_card_pregress_text);
            progressbar = (ProgressBar) view.findViewById(R.id.adble_card_progressBar);
            deleteButton = (ImageButton) view.findViewById(R.id.adble_card_delete);
            batteryImage = (ImageView) view.findViewById(R.id.adble_card_battery);
            card = (CardView) view.findViewById(R.id.adble_card);
            connectingCard = (CardView) view.findViewById(R.id.adble_connecting_card);
            loadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.adble_connecting_card_indicator);
            // Starts at layout 0, so the first changeLayout fades from the disconnected colour.
            layoutId = 0;

    }

        /**
         * Reapplies icon, text colours and battery image for the current theme. The device is
         * looked up by serialNumber, so that field must be set before the first call.
         */
        public void changeTheme(boolean nightMode) {
            deviceImage.setImageResource(V1LocalDeviceManager.getDeviceBySerialNumber(serialNumber).getDeviceData().getImageCode());
            if (nightMode) {
                deviceImage.setColorFilter(ContextCompat.getColor(context, R.color.myWhite));
            } else {
                deviceImage.setColorFilter(ContextCompat.getColor(context, R.color.myBlack));
            }

            deviceName.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));
            deviceConnection.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));
            deviceONOff.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));

            // Battery data exists only on ADGeneralDeviceData, so only the two AD products refresh
            // it.
            if (productId.equals("ad_fingerbot_2019_12_1") || productId.equals("ad_switch_robot_2019_5")) {
                batteryLevel = ((ADGeneralDeviceData) V1LocalDeviceManager.getDeviceBySerialNumber(serialNumber).getDeviceData()).getBattery();
                changeBatteryImage(batteryLevel, nightMode);
            }
        }


        /**
         * Redraws the card for a layout id: 0 disconnected, 1 connecting, 2 on, 3 off, 4
         * connected, 5 working. Any other id applies the theme and background fade but no
         * visibility or text change.
         */
        @Override
        public void changeLayout(int layoutId) {
            Boolean nightMode = Utils.isNightMode(context);
            changeTheme(nightMode);

            // The previous colour must be read before this.layoutId is overwritten further down,
            // or the fade would start from the target colour.
            int prev = getCardBackgroundColorByLayoutId(this.layoutId, nightMode);
            if (layoutId == 0) { // disconnected
                showUnconnectedView(this, true);

                if (productId.equals("ad_fingerbot_2019_12_1") || productId.equals("ad_switch_robot_2019_5")) {
                    deviceConnection.setText("Disconnected");
                } else {
                    deviceConnection.setText("Offline");
                }

            } else if (layoutId == 1) { // connecting (need to show connecting card);
                showUnconnectedView(this, true);
                deviceConnection.setText("Connecting...");
                // Switches to the connecting card only if the normal content is showing, so
                // repeated connecting calls do not switch again.
                if (viewFlipper.getDisplayedChild() == 0) {
                    connectingCard.setCardBackgroundColor(getCardBackgroundColorByLayoutId(layoutId, nightMode));
                    loadingIndicatorView.setIndicatorColor(Color.parseColor(nightMode ? "#FFFFFF" : "#000000"));
                    viewFlipper.setDisplayedChild(1);
                }


            } else if (layoutId == 2) { // switch on
                showConnectedView(this, true);

                deviceONOff.setText("ON");
            } else if (layoutId == 3) { // switch off
                showConnectedView(this, true);

                deviceONOff.setText("OFF");
            } else if (layoutId == 4) { // connected
                showConnectedView(this, true);

                deviceONOff.setText("Connected");
            } else if (layoutId == 5) { // operation in progress
                showConnectedView(this, true);
                deviceONOff.setText("Working");
            }

            // Stores the new id so the next call fades from this layout's colour.
            this.layoutId = layoutId;
            // Objects.equals keeps a null productId from throwing here. For the fingerbot, the
            // icon is then replaced with the drawable from its ADFBDeviceData.
            if (Objects.equals(this.productId, "ad_fingerbot_2019_12_1")) {
                deviceImage.setImageResource(((ADFBDeviceData) V1LocalDeviceManager.getDeviceDataBySerialNumber(serialNumber)).getIconDrawableId());
            }
            // Example: going from layout 3 to 2 in day mode fades from "#e3dcb0" to "#bcddf0" over
            // 200 ms.
            int targetColor = getCardBackgroundColorByLayoutId(layoutId, nightMode);
            Utils.smoothBackgroundColorChange(card, prev, targetColor, 200, true);

        }

        /**
         * Redraws as disconnected. If the connecting card is still shown, it then flips back to
         * the normal content.
         */
        @Override
        public void onDisconnect(String reason, String address) {
            changeLayout(0);
            if (viewFlipper.getDisplayedChild() == 1) {
                AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
            }
        }

        /**
         * Flips with an animation toward the connecting card and colours it for layout 1 before
         * calling changeLayout(1). That call switches the flipper directly only if it still
         * reports child 0.
         */
        @Override
        public void onConnecting(String serialNumber) {
            Log.i(TAG, "Displaying connecting view");
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
            Log.i(TAG, "Flipped");
            Boolean nightMode = Utils.isNightMode(context);
            connectingCard.setCardBackgroundColor(getCardBackgroundColorByLayoutId(1, nightMode));
            loadingIndicatorView.setIndicatorColor(Color.parseColor(nightMode ? "#FFFFFF" : "#000000"));
            Log.i(TAG, "viewflipper displaying child: " + viewFlipper.getDisplayedChild());
            changeLayout(1);
        }

        /**
         * Work is posted to the UI thread because it changes views. It flips back from the
         * connecting card if shown, then picks the layout from the device found by address.
         */
        @Override
        public void onConnect(String address) { // change on off status
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Displaying connected view");
                    Log.i(TAG, "viewflipper displaying child: " + viewFlipper.getDisplayedChild());
                    if (viewFlipper.getDisplayedChild() == 1) {
                        Log.i(TAG, "Flipping");
                        AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
                    }
                    // Only the two AD products are handled here. The switch robot shows on or off.
                    // The fingerbot shows on or off when used as a switch, and otherwise layout 4.
                    // Other products get no layout change.
                    switch (V1LocalDeviceManager.getDeviceByAddress(address).getDeviceData().getProductId()) {
                        case "ad_switch_robot_2019_5":
                            boolean ON = ((ADSRDeviceData) V1LocalDeviceManager.getDeviceDataByAddress(address)).isOn(); // get当前opState
                            changeLayout(ON ? 2 : 3);
                            break;
                        case "ad_fingerbot_2019_12_1":
                            if (((ADFBDevice) V1LocalDeviceManager.getDeviceByAddress(address)).getDeviceData().isUsedAsSwitch()) {
                                boolean ON2 = ((ADFBDeviceData) V1LocalDeviceManager.getDeviceDataByAddress(address)).isOn(); // get当前opState
                                changeLayout(ON2 ? 2 : 3);
                            } else changeLayout(4);
                            break;

                    }
                }
            });

        }

        /**
         * Maps the operation-type string to an index, then redraws by index. Unknown types keep
         * index -1 and match no case, so nothing changes.
         */
        @Override
        public void onOperateSuccess(String OperateType, String address) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int index = -1;
                    switch (OperateType) {
                        case "SWITCHROBOT_SWITCH_TO_A_RESULT": // 0
                            index = 0;
                            break;
                        case "SWITCHROBOT_SWITCH_TO_B_RESULT": // 1
                            index = 1;
                            break;
                        case "FINGERBOT_CLICK_RESULT": // 2
                            index = 2;
                            break;
                        case "FINGERBOT_PULL_UP_A_RESULT":// 3
                            index = 3;
                            break;
                        case "FINGERBOT_PUSH_DOWN_B_RESULT": // 4
                            index = 4;
                            break;
                    }
                    switch (index) {
                        case 0:
                        case 1:
                            boolean ON = ((ADSRDeviceData) V1LocalDeviceManager.getDeviceByAddress(address).getDeviceData()).isOn(); // get当前opState
                            changeLayout(ON ? 2 : 3);
                            Log.i(TAG, "Operate success: " + OperateType);
                            break;
                        // A fingerbot click shows layout 5 ("Working") for an estimated duration,
                        // then returns to layout 4.
                        case 2: // click
                            double ADFBClickSpeed;
                            ADFBDevice adfbDevice = (ADFBDevice) V1LocalDeviceManager.getDeviceByAddress(address);
                            changeLayout(5);
                            // Duration in seconds is stroke times 0.8 over 100 plus sustain over
                            // 10. Example: stroke 50 and sustain 5 give 0.4 + 0.5 = 0.9 s, so the
                            // delay is 900 ms.
                            ADFBClickSpeed = ((double) adfbDevice.getDeviceData().getStroke()) * 0.8 / 100.0 + ((double) adfbDevice.getDeviceData().getSustain()) / 10.0;
                            // The delayed reset runs through MainActivity's handler, so it still
                            // fires if another layout change happened in between.
                            mainActivity.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    changeLayout(4);
                                }
                            }, (int) (ADFBClickSpeed * 1000));
                            Log.i(TAG, "Operate success: " + OperateType);
                            break;
                        case 3:
                        case 4:
                            ADFBDevice adfbDevice2 = (ADFBDevice) V1LocalDeviceManager.getDeviceByAddress(address);
                            // Pull-up and push-down only redraw when the fingerbot is used as a
                            // switch. Otherwise the card is left as it was.
                            if (adfbDevice2.getDeviceData().isUsedAsSwitch()) {
                                boolean ON2 = adfbDevice2.getDeviceData().isOn();
                                changeLayout(ON2 ? 2 : 3);
                            }
                            Log.i(TAG, "Operate success: " + OperateType);
                            break;
                    }
                }
            });

        }

        /**
         * Failed operations leave the card unchanged.
         */
        @Override
        public void onOperateFailed(String OperateType, String reason, String address) {

        }


        /**
         * Acts only when this holder's product is the switch robot. Each function id below is
         * handled within that condition.
         */
        @Override
        public void onDpUpdated(String functionId, Object value, String address) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("ad_switch_robot_2019_5".equals(ADBLEViewHolder.this.productId)) {
                        switch (functionId) {
                            case "SWITCHROBOT_BATTERY_DP":
                                // A battery value that is not an Integer is ignored. The image is
                                // redrawn without storing the value in batteryLevel.
                                if (value instanceof Integer) {
                                    int battery = (int) value;
                                    boolean nightMode = Utils.isNightMode(context);
                                    changeBatteryImage(battery, nightMode);
                                }
                                break;
                            case "SWITCHROBOT_STATUS_DP":
                                // The on state is read again from stored device data rather than
                                // from value.
                                boolean ON2 = ((ADSRDeviceData) V1LocalDeviceManager.getDeviceByAddress(address).getDeviceData()).isOn(); // get当前opState
                                changeLayout(ON2 ? 2 : 3);
                                break;
                            case "FINGERBOT_STATUS_DP":
                                boolean ON3 = ((ADFBDeviceData) V1LocalDeviceManager.getDeviceByAddress(address).getDeviceData()).isOn(); // get当前opState
                                changeLayout(ON3 ? 2 : 3);
                                break;
                        }
                    }
                }
            });
        }

        /**
         * Firmware-update status changes have no effect on this card.
         */
        @Override
        public void onDfuStatusChange(String deviceId, int status, String message) {

        }

        /**
         * Chooses the image by thresholds checked from the top down. Example: 70 fails the 83
         * check and passes 66, so it shows battery80. Any value of 0 or more reaches a level
         * image, and only a negative value shows the charging image.
         */
        public void changeBatteryImage(int battery, boolean nightMode) {
            if (battery >= 83) {
                batteryImage.setImageResource(nightMode ?  R.drawable.battery100_white : R.drawable.battery100);
            } else if (battery >= 66) {
                batteryImage.setImageResource(nightMode ? R.drawable.battery80_white : R.drawable.battery80);
            } else if (battery >= 50) {
                batteryImage.setImageResource(nightMode ? R.drawable.battery60_white : R.drawable.battery60);
            } else if (battery >= 26) {
                batteryImage.setImageResource(nightMode ? R.drawable.battery40_white : R.drawable.battery40);
            } else if (battery >= 13) {
                batteryImage.setImageResource(nightMode ? R.drawable.battery20_white : R.drawable.battery20);
            } else if (battery >= 0) {
                batteryImage.setImageResource(nightMode ? R.drawable.battery0_white : R.drawable.battery0);
            } else {
                batteryImage.setImageResource(nightMode ?  R.drawable.battery_charging_white : R.drawable.battery_charging);
            }
        }
    }


}
