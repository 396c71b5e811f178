/*
 * Builds a strip of filter previews for MyEditImage. Each row shows the image from uri and then
 * gets one MyEffect call chosen by the row's position, so row n shows effect n. A tap sends that
 * position to context.setFilter, so the order of the branches here must match how setFilter
 * numbers its filters. The row count is fixed in getItemCount and is not taken from any array.
 */
package com.example.squarephoto.MyAdapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.squarephoto.MyActivity.MyEditImage;
import com.example.squarephoto.MyView.MyEffect;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

public class MyFilterAdapter extends RecyclerView.Adapter<MyFilterAdapter.ViewHolder>
{
    public LayoutInflater inflater;
    public MyEditImage context;
    /**
     * The one image shown in every row. It is set on each bind before that row's effect is
     * applied.
     */
    public Uri uri;

    public MyFilterAdapter(MyEditImage context, int[] filterList, Uri uri)
    {
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.uri=uri;
    }

    @NonNull
    @Override
    public MyFilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.filter_list, parent, false);
        return new MyFilterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyFilterAdapter.ViewHolder holder, final int position)
    {
            // The image goes in first so the effect applies to this row's picture. The branches
            // below are separate ifs, but their positions are all different, so at most one runs
            // per bind.
            holder.filterimg.setImageURI(uri);

            if(position==0)
            {
                MyEffect.applyEffectNone(holder.filterimg);
            }
            if (position==1)
            {
                MyEffect.applyEffect1(holder.filterimg);
            }
        if(position==2)
        {
            MyEffect.applyEffect2(holder.filterimg);
        }
        if(position == 3)
        {
            MyEffect.applyEffect3(holder.filterimg);
        }
        if(position == 4)
        {
            MyEffect.applyEffect4(holder.filterimg);
        }
        if(position == 5)
        {
            MyEffect.applyEffect5(holder.filterimg);
        }
        if(position == 6)
        {
            MyEffect.applyEffect6(holder.filterimg);
        }
        if (position == 7)
        {
            MyEffect.applyEffect7(holder.filterimg);
        }
        if (position == 8)
        {
            MyEffect.applyEffect8(holder.filterimg);
        }
        if (position == 9)
        {
            MyEffect.applyEffect9(holder.filterimg);
        }

        if (position == 10)
        {
            MyEffect.applyEffect10(holder.filterimg);
        }
        if (position == 11)
        {
            MyEffect.applyEffect11(holder.filterimg);
        }
        if (position == 12)
        {
            MyEffect.applyEffect12(holder.filterimg);
        }
        if (position == 13)
        {
            MyEffect.applyEffect13(holder.filterimg);
        }
        if (position == 14)
        {
            MyEffect.applyEffect14(holder.filterimg);
        }
        if (position == 15)
        {
            MyEffect.applyEffect15(holder.filterimg);
        }
        if (position == 16)
        {
            MyEffect.applyEffect16(holder.filterimg);
        }
        if (position == 17)
        {
            MyEffect.applyEffect17(holder.filterimg);
        }
        if (position == 18) {
            MyEffect.applyEffect18(holder.filterimg);
        }
        if (position == 19) {
            MyEffect.applyEffect19(holder.filterimg);
        }
        if (position == 20) {
            MyEffect.applyEffect20(holder.filterimg);
        }
        if (position == 21) {
            MyEffect.applyEffect21(holder.filterimg);
        }
        if (position == 22) {
            MyEffect.applyEffect22(holder.filterimg);
        }
        // The listener captures this bind's position, and binding a reused holder replaces it.
        holder.filterimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.setFilter(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A fixed count, so positions 0 to 21 are bound. Adding an effect means a new branch
        // above, a larger count here, and setFilter accepting the new index.
        return 22;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView filterimg;
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // filter_list must contain filter_1. Otherwise findViewById returns null and the first
            // bind throws.
            filterimg=itemView.findViewById(R.id.filter_1);
        }
    }
}
