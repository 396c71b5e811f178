/*
 * Lists pattern tiles for MyEditImage in a RecyclerView. Each row has Glide load values[position]
 * into an ImageView, and a tap sends that position to editImage.setPatternImg. Only the index
 * leaves this adapter, so the activity must use the same array order.
 */
package com.example.squarephoto.MyAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.squarephoto.MyActivity.MyEditImage;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

public class MyImagePatternAdapter extends RecyclerView.Adapter<MyImagePatternAdapter.ViewHolder> {
    /**
     * The final reference keeps the adapter on the array it was given, though the elements can
     * still be changed by whoever holds that array.
     */
    public final int[] values;
    public LayoutInflater inflater;
    public MyEditImage editImage;

    public MyImagePatternAdapter(MyEditImage editImage1, int values[]) {
        editImage = editImage1;
        this.values = values;
        inflater = LayoutInflater.from(editImage1);
    }

    @NonNull
    @Override
    public MyImagePatternAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitem_pattern, parent, false);
        return new MyImagePatternAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyImagePatternAdapter.ViewHolder holder, final int position) {
        // Glide binds the load to the activity's lifecycle and replaces an earlier request on a
        // reused view, so a fast scroll does not leave the wrong tile.
        Glide.with(editImage).load(values[position]).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time, replaced on each rebind.
                editImage.setPatternImg(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return values.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // listitem_pattern must contain img_grid_item, or the first bind throws on a null
            // view.
            imageView = itemView.findViewById(R.id.img_grid_item);
        }
    }
}
