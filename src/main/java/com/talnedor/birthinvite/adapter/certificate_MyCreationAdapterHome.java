/*
 * Shows saved creation images in certificate_FeaturedAdapter's ViewHolder, decoding each from its
 * file's absolute path, and on a tap gives the owner both the adapter position and that path. The
 * list is held by reference, so the caller's sort order is the display order.
 */
package com.talnedor.birthinvite.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnedor.birthinvite.R;
import com.talnedor.birthinvite.viewmodel.certificate_FileModel;

import java.util.ArrayList;
import java.util.List;

public class certificate_MyCreationAdapterHome extends RecyclerView.Adapter<certificate_FeaturedAdapter.ViewHolder> {
    public interface OnItemClick {
        void onClick(int position, String filepath);
    }

    private final List<certificate_FileModel> fileList;
    private final OnItemClick onItemClick;

    public certificate_MyCreationAdapterHome(Context context, List<certificate_FileModel> fileList, OnItemClick onItemClick, ArrayList<Integer> gradients) {
        this.fileList = fileList;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public certificate_FeaturedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new certificate_FeaturedAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final certificate_FeaturedAdapter.ViewHolder holder, int position) {
        // The path is captured at bind time, so a tap sends the file bound to this holder, while
        // the position is read only at tap time.
        final String filepath = fileList.get(position).getFile().getAbsolutePath();
        // decodeFile loads the image at full size on the main thread; a file that is not a
        // decodable image gives null and a blank tile.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(filepath));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(holder.getAdapterPosition(), filepath);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }
}
