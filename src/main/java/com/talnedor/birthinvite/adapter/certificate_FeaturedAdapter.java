/*
 * Shows featured template thumbnails, each decoded from the app's assets under
 * certificates/certi_thumbs/ by the model's image name, and passes the tapped adapter position to
 * the owner through OnItemClick. The owner's list is held by reference, so the owner looks up the
 * tapped model in its own list.
 */
package com.talnedor.birthinvite.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnedor.birthinvite.R;
import com.talnedor.birthinvite.viewmodel.certificate_PreCertificatesModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class certificate_FeaturedAdapter extends RecyclerView.Adapter<certificate_FeaturedAdapter.ViewHolder> {
    public interface OnItemClick {
        void onClick(int position);
    }

    private final ArrayList<certificate_PreCertificatesModel> list;
    private final Activity activity;
    private final OnItemClick onItemClick;

    /**
     * The activity is kept only to reach its assets on every bind.
     */
    public certificate_FeaturedAdapter(ArrayList<certificate_PreCertificatesModel> list, Activity activity, OnItemClick onItemClick, ArrayList<Integer> gradients) {
        this.list = list;
        this.activity = activity;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The asset is decoded on the main thread at each bind, and try-with-resources closes the
        // stream on both paths.
        try (InputStream is = activity.getAssets().open("certificates/certi_thumbs/" + list.get(position).getImage())) {
            holder.image.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            // A missing asset is only logged, and the holder's image is not changed.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position at tap time, which is the index the owner looks up in its
                // list.
                onItemClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Also holds the items of certificate_MyCreationAdapterHome, which show one image too.
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
        }
    }
}
