/*
 * Subclasses RecyclerView without adding behaviour; the three constructors pass straight to the
 * parent, so it can be built from code or inflated from layout XML with attributes and a default
 * style.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ProductRecyclerView extends RecyclerView {
    public ProductRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ProductRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
