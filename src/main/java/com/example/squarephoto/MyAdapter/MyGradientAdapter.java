/*
 * Lists gradient swatches for MyEditImage. Glide loads gradientlist[position] into each row, and a
 * tap passes the position to context.setGradiImg, so the activity must read that index against the
 * same array order.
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

public class MyGradientAdapter extends RecyclerView.Adapter<MyGradientAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public MyEditImage context;
    /**
     * Resource ids handed to Glide. The array length is the row count.
     */
    public int gradientlist[];

    public MyGradientAdapter(MyEditImage context, int gradientlist[]) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.gradientlist=gradientlist;
    }


    @NonNull
    @Override
    public MyGradientAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gradient_list, parent, false);
        return new MyGradientAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyGradientAdapter.ViewHolder holder, final int position) {
        // Glide.with(context) ties the load to the activity's lifecycle. Loading into a reused
        // view replaces any earlier request still pending for it.
        Glide.with(context).load(gradientlist[position]).into(holder.gradimg);
        holder.gradimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is sent, not the resource id, so the activity must hold an array
                // in the same order.
                context.setGradiImg(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gradientlist.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView gradimg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // gradient_list must contain gradient_1, or the first bind throws on a null view.
            gradimg = itemView.findViewById(R.id.gradient_1);
        }
    }
}
