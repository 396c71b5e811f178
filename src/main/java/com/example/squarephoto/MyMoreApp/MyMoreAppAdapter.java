/*
 * Binds a list of Model entries to grid cells, each showing the entry's name and its logo loaded
 * by Glide; tapping a logo opens the entry's link through an ACTION_VIEW intent. The activity
 * passed in supplies the inflater, the Glide context and the context that starts the link. The
 * list is read on every bind and by getItemCount, so it must not be null.
 */
package com.example.squarephoto.MyMoreApp;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import java.util.List;

public class MyMoreAppAdapter extends RecyclerView.Adapter<MyMoreAppAdapter.Holder> {

    public MyMoreAppsActivity moreAppActivity;
    public LayoutInflater inflater;
    public List<Model> app_list;
    /**
     * Stores the list reference it is given, so later changes to that list appear only once the
     * RecyclerView is told to refresh or receives a new adapter.
     */
    public MyMoreAppAdapter(MyMoreAppsActivity moreAppActivity, List<Model> app_list) {
        this.moreAppActivity = moreAppActivity;
        this.app_list = app_list;
        inflater = LayoutInflater.from(moreAppActivity);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the cell itself; parent is still
        // passed so the layout's size params apply.
        View view = inflater.inflate(R.layout.list_appstore_splash, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        holder.txtname.setText(app_list.get(position).getAppName());

        // centerCrop fills the ImageView and trims any overflow, so logos of any aspect ratio fill
        // the cell.
        Glide.with(moreAppActivity)
                .load(app_list.get(position).getAppImage())
                .centerCrop()
                .into(holder.imglogo);

        holder.imglogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any failure to start the link, such as no installed app able to handle the URI,
                // is caught here and shown as a short toast.
                try{
                    moreAppActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(app_list.get(position).getAppLink())));
                }catch (Exception e){
                    Toast.makeText(moreAppActivity, "App is Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return app_list.size();
    }

    /**
     * Looks up both views once per cell, so each later bind reuses them.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public ImageView imglogo;
        public TextView txtname;

        public Holder(View itemView) {
            super(itemView);
            imglogo = (ImageView) itemView.findViewById(R.id.imglogo);
            txtname = (TextView) itemView.findViewById(R.id.txtname);
        }
    }
}
