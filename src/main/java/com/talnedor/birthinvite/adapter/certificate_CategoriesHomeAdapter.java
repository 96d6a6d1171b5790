/*
 * Binds category models to tiles that show only the category name, and reports a tap to the owner
 * as the tapped adapter position through OnItemClick. The adapter keeps the owner's ArrayList
 * reference rather than a copy, so the owner reads the tapped model from that same list, and
 * changes to it appear only after the owner notifies the adapter.
 */
package com.talnedor.birthinvite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnedor.birthinvite.R;
import com.talnedor.birthinvite.viewmodel.certificate_Categories_HomeimageModel;

import java.util.ArrayList;

public class certificate_CategoriesHomeAdapter extends RecyclerView.Adapter<certificate_CategoriesHomeAdapter.ViewHolder> {
    public interface OnItemClick {
        void onClick(int position);
    }

    private final ArrayList<certificate_Categories_HomeimageModel> list;
    private final OnItemClick onItemClick;
    private final int widths;
    private final int heights;

    /**
     * widths and heights go straight into each tile's RecyclerView.LayoutParams, so they are pixel
     * sizes or the MATCH_PARENT and WRAP_CONTENT constants.
     */
    public certificate_CategoriesHomeAdapter(ArrayList<certificate_Categories_HomeimageModel> list, Context context, OnItemClick onItemClick, int widths, int heights) {
        this.list = list;
        this.onItemClick = onItemClick;
        this.widths = widths;
        this.heights = heights;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        // This replaces the params from inflation, so the tile size comes from the constructor and
        // not from item_category's own width and height.
        view.setLayoutParams(new RecyclerView.LayoutParams(widths, heights));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getCategory_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind, so it
                // stays right after items move; during a layout change it can be NO_POSITION,
                // which is -1.
                onItemClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
