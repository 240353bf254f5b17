/*
 * A RecyclerView adapter that lists DeviceBean entries, one row per device, with the device icon
 * and name. The adapter keeps its own list. updateDeviceList refills it from the caller's list,
 * and onBindViewHolder, getItemCount and getDevice all read it by position. Each row comes from
 * the camera_gateway_sublist_item layout. Its holder keeps a third text view, tv_delete, which
 * binding leaves untouched and which callers reach through getRightView.
 */
package com.tuya.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SwipeIpcGatewayAdapter extends RecyclerView.Adapter<SwipeIpcGatewayAdapter.SwipeViewHolder> {

    private LayoutInflater mInflater;

    /**
     * The adapter's own list: updateDeviceList copies the caller's elements into it rather than
     * keeping the caller's list.
     */
    private ArrayList<DeviceBean> dataList = new ArrayList<>();

    public SwipeIpcGatewayAdapter(Context context){
        this.mInflater = LayoutInflater.from(context);
    }

    public void updateDeviceList(List<DeviceBean>deviceList){
        // Clear first so that rows are replaced, not appended; an empty argument leaves the
        // adapter with no rows.
        dataList.clear();
        dataList.addAll(deviceList);
    }

    @Override
    public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view =  mInflater.inflate(R.layout.camera_gateway_sublist_item, parent, false);

        return new SwipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SwipeViewHolder holder, int position) {
        DeviceBean deviceBean = dataList.get(position);
        // A null entry gets no binding, so nothing is set on the row.
        if(null == deviceBean){
            return;
        }
        holder.mIconIv.setImageURI(deviceBean.iconUrl);
        holder.mLeftView.setText(deviceBean.getName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public DeviceBean getDevice(int position){
        // Out-of-range positions give null instead of throwing; for example, -1 or a position
        // equal to the size both return null.
        if(position < 0 || position >= dataList.size()){
            return null;
        }else{
            return dataList.get(position);
        }
    }




    class SwipeViewHolder extends RecyclerView.ViewHolder{
        private DecryptImageView mIconIv;
        private TextView mLeftView;
        private TextView mRightView;
        public SwipeViewHolder(View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.iv_icon);
            mLeftView = itemView.findViewById(R.id.tv_title);
            mRightView = itemView.findViewById(R.id.tv_delete);
        }

        public  View getRightView (){
            return mRightView;
        }

        public View getLeftView(){
            return mLeftView;
        }
    }
}
