/*
 * Fills a RecyclerView for MyTextActivity with text rows, one per font. onCreateViewHolder
 * inflates layout_text and keeps its TextView in the holder. onBindViewHolder turns the row
 * position into a case number, loads the matching asset font, sets it on that TextView and then
 * installs a click listener that carries the same number. The count in getItemCount, the cases in
 * the switch and the numbering setFont uses must all stay aligned.
 */
package com.example.squarephoto.MyAdapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.squarephoto.MyActivity.MyTextActivity;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

/**
 * List of font samples. Each row's position selects a font file from assets, and the same choice
 * is reported back through setFont.
 */
public class MyTextAdapter extends RecyclerView.Adapter<MyTextAdapter.ViewHolder> {
    /**
     * Supplies the asset manager for loading fonts and receives setFont.
     */
    public MyTextActivity activity;
    public LayoutInflater inflater;
    /**
     * Shared by all rows and overwritten on every bind, so it holds only the last font loaded.
     * Each TextView keeps its own reference once setTypeface has run.
     */
    public Typeface typeface;
    public MyTextAdapter( MyTextActivity activity1) {
        activity=activity1;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public MyTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_text,parent,false);
        return new MyTextAdapter.ViewHolder(view);
    }

    /**
     * Creates a new Typeface from assets on every bind, including rebinds while scrolling, because
     * nothing is cached between calls. createFromAsset throws a RuntimeException when the named
     * file is not in assets, so a wrong name fails the first time its row appears.
     */
    @Override
    public void onBindViewHolder(@NonNull MyTextAdapter.ViewHolder holder, final int position) {

        // The file names are not consecutive, so adding or removing a font means editing this
        // mapping by hand. The cases count from 1, so position 0 loads font1.ttf, position 3 loads
        // font5.ttf and position 25 loads font39.ttf.
        switch (position + 1)
        {
            case 1:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font1.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 2:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font2.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 3:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font3.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 4:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font5.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 5:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font7.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 6:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font8.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 7:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font9.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 8:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font11.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 9:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font12.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 10:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font17.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 11:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font18.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 12:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font19.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 13:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font20.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 14:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font21.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 15:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font22.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 16:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font23.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 17:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font24.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 18:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font25.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 19:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font26.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 20:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font27.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 21:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font29.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 22:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font30.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 23:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font32.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 24:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font34.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 25:
                typeface=Typeface.createFromAsset(activity.getAssets(),"font38.ttf");
                holder.textView.setTypeface(typeface);
                break;
            case 26:
                // The last case. With getItemCount at 26, positions 0 to 25 always hit a case.
                // There is no default, so a case number above 26 would leave a reused TextView
                // showing the font of its previous row.
                typeface=Typeface.createFromAsset(activity.getAssets(),"font39.ttf");
                holder.textView.setTypeface(typeface);
                break;


        }
        // The click passes the same case number, so setFont must map it to files in the same
        // order as this switch.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 1 here as well, so the number sent equals the case that ran. For example,
                // tapping position 3 sends 4, the case that loaded font5.ttf.
                activity.setFont(position + 1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Must equal the number of cases in the switch above.
        return 26;
    }

    /**
     * Holds only the text view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;
        /**
         * layout_text must contain the id textView. Otherwise findViewById returns null and
         * setTypeface throws on the first bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.textView);
        }
    }
}
