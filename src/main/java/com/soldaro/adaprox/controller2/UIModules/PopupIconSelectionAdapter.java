/*
 * Fills a grid of avatar choices with one cell per drawable resource id, plus a last camera cell
 * that opens the Album picker for a single photo. Tapping a drawable cell draws a 2dp border on
 * it, shows that drawable in the shared preview image and enables the confirm button. Picking a
 * photo turns it upright from its EXIF orientation, crops it to a centered square, scales it to
 * 300x300 and shows that bitmap instead, clearing any drawable selection. selectedDrawable and
 * selectedViewholder keep the current drawable choice across rebinds, so a recycled cell can get
 * its border back.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class PopupIconSelectionAdapter extends RecyclerView.Adapter<PopupIconSelectionAdapter.AvatarViewHolder> {
    /**
     * Drawable resource ids in display order; its size is also the position of the camera cell,
     * which is why the adapter reports one more item than the list holds.
     */
    private ArrayList<Integer> drawableInts;
    Context context;
    Button confirmButton;

    /**
     * Resource id of the last tapped drawable cell; binding reads it only while selectedViewholder
     * is non-null.
     */
    int selectedDrawable;

    RecyclerView recyclerView;

    CircleImageView mainCircleImageView;

    /**
     * Holder that currently draws the selection border; it is set to null when a gallery photo is
     * chosen, so no drawable cell keeps a border.
     */
    AvatarViewHolder selectedViewholder;

    static final String TAG = "PopupIconSelectionAdapter";

    class AvatarViewHolder extends RecyclerView.ViewHolder {
        View view;
        CircleImageView circleImageView;
        public AvatarViewHolder(View v) {
            super(v);
            view = v;
            circleImageView = view.findViewById(R.id.avatar_selection_circleImageView);
        }
    }

    public PopupIconSelectionAdapter(Context context1, ArrayList<Integer> drawableIds, RecyclerView recyclerView1, CircleImageView mainCircleImageView1, Button confirmButton1) {
        drawableInts = drawableIds;
        context = context1;
        recyclerView = recyclerView1;
        mainCircleImageView = mainCircleImageView1;
        confirmButton = confirmButton1;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.avatar_icon_selection_avatar, parent,false);
        AvatarViewHolder avatarViewHolder = new AvatarViewHolder(v);
        return avatarViewHolder;
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        // Holders are recycled, so any old border is removed first; the selected cell gets it back
        // further down.
        holder.circleImageView.setBorderWidth(0);
        // register the image from gallery
        if (position == getRealItemCount()) {
            // The position equal to the list size (5 for a list of five ids) is the camera cell;
            // its branch returns early, so drawableInts is never indexed out of range.
            holder.circleImageView.setImageDrawable(context.getDrawable(R.drawable.circled_camera_icon));
            holder.circleImageView.setOnClickListener(v -> {
                Album.image(context)
                        .multipleChoice()
                        .selectCount(1)
                        .camera(true)
                        .columnCount(4)
                        .afterFilterVisibility(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(ArrayList<AlbumFile> result) {
                                // Only the first file is read; selectCount(1) limits the choice to
                                // one image.
                                String path = result.get(0).getPath();
                                File file = new File(path);
                                if (file.exists()) {
                                    try {
                                        ExifInterface ei = new ExifInterface(file.getPath());
                                        // A missing tag falls back to normal orientation, so the
                                        // angle stays 0; flipped or transposed values also leave
                                        // it at 0.
                                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                        int rotationAngle = 0;
                                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                            rotationAngle = 90;
                                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                            rotationAngle = 180;
                                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                            rotationAngle = 270;
                                        }
                                        Matrix matrix = new Matrix();
                                        matrix.postRotate(rotationAngle);

                                        FileInputStream fileInputStream = new FileInputStream(file);
                                        Bitmap b;
                                        try {
                                            b = BitmapFactory.decodeStream(fileInputStream, null, null);
                                        } finally {
                                            // The stream is closed even if decoding throws.
                                            fileInputStream.close();
                                        }
                                        // Rotating by the EXIF angle makes the pixels upright, so
                                        // width and height swap for 90 and 270 degrees.
                                        Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
                                                matrix, true);

                                        Log.i(TAG, String.format("rotated image width: %d, height: %d",rotatedBitmap.getWidth(), rotatedBitmap.getHeight()));
                                        // The crop is a centered square on the shorter side: a
                                        // 4000x3000 bitmap gives side 3000 and origin (2000 -
                                        // 1500, 1500 - 1500) = (500, 0).
                                        int minSideLength = Math.min(rotatedBitmap.getWidth(), rotatedBitmap.getHeight());
                                        Log.i(TAG, "side length: " + minSideLength);
                                        Bitmap croppedBitmap =Bitmap.createBitmap(
                                                rotatedBitmap,
                                                rotatedBitmap.getWidth()/2 - minSideLength/2,
                                                rotatedBitmap.getHeight()/2 - minSideLength/2,
                                                minSideLength,
                                                minSideLength);

                                        // The square is then scaled to a fixed 300x300 without
                                        // filtering, whatever size the photo had.
                                        Bitmap scaledBitmap =Bitmap.createScaledBitmap(
                                                croppedBitmap,
                                                300,
                                                300,
                                                false);
                                        Log.i(TAG, String.format("final image width: %d, height: %d",scaledBitmap.getWidth(), scaledBitmap.getHeight()));
                                        mainCircleImageView.setImageDrawable(context.getDrawable(R.drawable.default_avatar));
                                        mainCircleImageView.setImageBitmap(scaledBitmap);
                                        confirmButton.setBackground(context.getDrawable(R.drawable.v2_button_bg_main_color));
                                        confirmButton.setClickable(true);

                                        // A photo replaces any drawable choice, so the old cell
                                        // loses its border and the holder is cleared;
                                        // selectedDrawable keeps its old value but binding ignores
                                        // it while the holder is null.
                                        if (selectedViewholder != null) {
                                            selectedViewholder.circleImageView.setBorderWidth(0);
                                            selectedViewholder = null;
                                        }

                                    } catch (Exception e) {
                                        // Any failure while reading, decoding, rotating or
                                        // cropping is only logged, and the steps after it are
                                        // skipped.
                                        Log.i(TAG, e.toString());
                                    }
                                } else {
                                    Log.i(TAG, "file does not exist");
                                }

                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(String result) {
                            }
                        })
                        .start();
            });
            return;
        }
        final int drawableInt = drawableInts.get(position);
        holder.circleImageView.setImageDrawable(context.getDrawable(drawableInt));
        // When a recycled holder rebinds the selected drawable, it takes over as
        // selectedViewholder, so the next tap removes the border from the view that really shows
        // it; with no selection, nothing is marked.
        if (selectedViewholder != null && drawableInt == selectedDrawable) {
            selectedViewholder = holder;
            holder.circleImageView.setBorderWidth((int)Utils.dpToPixels(context, 2));
        }
        // A tap removes the old border, records this id and holder, shows the drawable in the
        // preview, borders this cell and enables confirm.
        holder.circleImageView.setOnClickListener(v -> {
            // remove the border for the old selection
            if (selectedViewholder!= null) {
                selectedViewholder.circleImageView.setBorderWidth(0);
            }

            // change the preview image
            selectedDrawable = drawableInt;
            selectedViewholder = holder;
            mainCircleImageView.setImageDrawable(context.getDrawable(drawableInt));
            // add border for the chosen view
            holder.circleImageView.setBorderWidth((int)Utils.dpToPixels(context, 2));
            confirmButton.setBackground(context.getDrawable(R.drawable.v2_button_bg_main_color));
            confirmButton.setClickable(true);
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Every cell, the camera cell included, uses the same layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the camera cell, so an empty id list still shows that cell.
        return drawableInts.size()+1;
    }

    /**
     * Count without the camera cell; onBindViewHolder also uses it as the camera cell's position.
     */
    public int getRealItemCount() {
        return drawableInts.size();
    }
}
