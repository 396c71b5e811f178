/*
 * Binds a RecyclerView of sticker thumbnails for MyEditImage. Each row shows sticker[position] as
 * a drawable resource, and a tap reports only that position to editImage.setEmoji, so the editor
 * must read it against the same array order.
 */
package com.example.squarephoto.MyAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.squarephoto.MyActivity.MyEditImage;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

public class MyEmojiAdapter extends RecyclerView.Adapter<MyEmojiAdapter.ViewHolder> {
    /**
     * Drawable resource ids. Their order gives the index setEmoji receives, and their length is
     * the item count.
     */
    public int sticker[];
    public LayoutInflater inflater;
    public MyEditImage editImage;
    public  MyEmojiAdapter(MyEditImage editImage1,int sticker[])
    {
        editImage=editImage1;
        this.sticker=sticker;
        // Inflating from the activity's context means the rows use the activity's theme.
        inflater  = LayoutInflater.from(editImage1);
    }
    @NonNull
    @Override
    public MyEmojiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.sticker_activity,parent,false);
        MyEmojiAdapter.ViewHolder viewHolder=new MyEmojiAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.imageView.setImageResource(sticker[position]);
        // A new listener is set on each bind, so a reused holder reports its current position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editImage.setEmoji(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sticker.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.smile_img);
        }
    }
}
