/*
 * Shows a list of strings as rows of a RecyclerView inside a SelectionPopup. Tapping a row writes
 * the chosen text and its index into the popup and then dismisses it. Rows are inflated with the
 * popup's context, and each holder binds its views through ButterKnife.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;

import java.util.List;

public class AdapterForSelectionPopUp extends RecyclerView.Adapter<AdapterForSelectionPopUp.SelectionViewHolder> {

    List<String> options;
    SelectionPopup selectionPopup;
    RecyclerView recyclerView;

    public AdapterForSelectionPopUp(SelectionPopup selectionPopup ,List<String> options, RecyclerView recyclerView) {
        this.options = options;
        this.selectionPopup = selectionPopup;
        this.recyclerView = recyclerView;
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View inflatedView = LayoutInflater.from(selectionPopup.context).inflate(R.layout.selection_popup_item, parent, false);
        return new SelectionViewHolder(inflatedView);
    }



    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        holder.text.setText(options.get(position));

        // The position is captured when the row is bound, so a tap on "B" at index 1 sets
        // selectedOption to "B" and selectedIndex to 1 before dismiss runs.
        holder.layout.setOnClickListener((v) -> {
            selectionPopup.selectedOption = options.get(position);
            selectionPopup.selectedIndex = position;
            selectionPopup.dismiss();
        });
    }



    @Override
    public int getItemCount() {
        // Throws if options is null; an empty list shows no rows.
        return options.size();
    }





    class SelectionViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.selection_popup_item_textview) TextView text;
        @BindView(R.id.selection_popup_item_constraintLayout) ConstraintLayout layout;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor so text and layout are set before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
