/*
 * Shows saved images for MyAlbumActivity, one row per file path in arrayList, and gives each row
 * three actions: open it in MyViewImage, share it through the system chooser, or delete it after a
 * confirmation dialog. getView decodes the file for display and attaches the three listeners to
 * that row's views, each using the row's position. Deleting removes the file, asks the media
 * scanner to rescan that path and then calls the activity's refreshAdapter. The activity therefore
 * decides how the shared list and the view change after a delete.
 */
package com.example.squarephoto.MyAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.squarephoto.MyActivity.MyAlbumActivity;
import com.example.squarephoto.MyActivity.MyViewImage;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import java.io.File;
import java.util.ArrayList;

public class MyAlbumAdapter extends BaseAdapter {
    /**
     * File paths, read by position to display, open, share and delete. The shown code reads
     * entries here but never adds or removes them.
     */
    public ArrayList<String> arrayList;
    public MyAlbumActivity albumActivity;
    /**
     * Each getView call overwrites these with the views of the row it is binding. The listeners
     * are set on the views found in that same call, so each one acts on its own row.
     */
    public ImageView Gridimg,shareimg,deleteimg;
    public MyAlbumAdapter(MyAlbumActivity gallery, ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        albumActivity = gallery;
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return arrayList.get(position);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = (LayoutInflater) albumActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A reused row gets its image decoded again and its listeners replaced below, so nothing
        // from its previous position is left on it.
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters in the XML are not
            // applied.
            view = inflater.inflate(R.layout.saved_image, null);
        } else {
            view = convertView;
        }
        // Decodes the whole file at full size on every bind, with no sampling or cache. decodeFile
        // returns null for a missing or unreadable path, and setImageBitmap(null) leaves the row
        // blank.
        Bitmap imgBitmap = BitmapFactory.decodeFile(arrayList.get(position));
        ((ImageView) view.findViewById(R.id.galimage)).setImageBitmap(imgBitmap);
         Gridimg = (ImageView) view.findViewById(R.id.galimage);
         shareimg = (ImageView) view.findViewById(R.id.shareimg);
         deleteimg = (ImageView) view.findViewById(R.id.deleteimg);
         Gridimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(albumActivity, MyViewImage.class);
                // The raw file path is the "img" extra, so MyViewImage receives a path, not a URI.
                intent.putExtra("img", arrayList.get(position));
                albumActivity.startActivity(intent);
            }
        });
        shareimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File file = new File(arrayList.get(position));
                BitmapFactory.Options bmOption = new BitmapFactory.Options();
                // Every tap decodes the file and inserts it into the MediaStore as a new entry, so
                // sharing the same image twice adds two gallery entries.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOption);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, albumActivity.getString(R.string.app_name));
                // The stream extra is the content URI that insertImage returns, not the original
                // file path, or none when the file can't be decoded or the gallery refuses it.
                String savedImageURL = MediaStore.Images.Media.insertImage(albumActivity.getContentResolver(), bitmap, "title", "description");
                intent.putExtra(Intent.EXTRA_STREAM, savedImageURL == null ? null : Uri.parse(savedImageURL));
                intent.putExtra(Intent.EXTRA_TEXT, "Hey guys!, Explore this amazing " + albumActivity.getString(R.string.app_name) + " App \nLink is given below:\nhttp://play.google.com/store/apps/details?id=" + albumActivity.getPackageName());
                // createChooser makes the system show the app picker on each share instead of
                // using a default app.
                albumActivity.startActivity(Intent.createChooser(intent, "Share Using"));
            }
        });
         deleteimg.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {

                 AlertDialog.Builder builder1 = new AlertDialog.Builder(albumActivity);
                 builder1.setMessage("Delect Selected Image?");
                 builder1.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         // Reads the list at click time, using the position captured when the row
                         // was bound.
                         File file = new File(arrayList.get(position));
                         // The result of delete is ignored, so the scan broadcast and
                         // refreshAdapter run whether or not the file was removed.
                         if (file.exists()) {
                             file.delete();
                         }
                         // Asks the media scanner to look at this path again, so the media index
                         // notices the file is gone.
                         albumActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                         albumActivity.refreshAdapter(position);
                         // Runs after refreshAdapter, so it sees arrayList as that call leaves it.
                         // An empty list only produces a toast.
                         if (arrayList.size() == 0) {
                             Toast.makeText(albumActivity, "No Image", Toast.LENGTH_SHORT).show();
                         }
                     }
                 });
                 builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         dialog.dismiss();

                     }
                 });

                 AlertDialog alert11 = builder1.create();
                 alert11.show();
             }
         });
        return view;
    }

    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes when rows before it are deleted.
        return position;
    }
}
