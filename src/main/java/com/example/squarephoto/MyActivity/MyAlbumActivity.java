package com.example.squarephoto.MyActivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.squarephoto.MyAdapter.MyAlbumAdapter;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the squares saved by the editor, newest first.
 */
public class MyAlbumActivity extends AppCompatActivity {

    public ArrayList<String> arrayList = new ArrayList<>();
    public GridView gridView;
    public MyAlbumAdapter albumAdapter;

    /** The one album folder: the editor saves into it and this screen lists it. */
    public static File albumDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        File[] files = albumDir(this).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (int i = files.length - 1; i >= 0; i--) {
                arrayList.add(files[i].getAbsolutePath());
            }
        }
        gridView = findViewById(R.id.gridView);
        // The adapter shares arrayList, so refreshAdapter's removal is what the grid shows.
        albumAdapter = new MyAlbumAdapter(this, arrayList);
        gridView.setAdapter(albumAdapter);
    }

    public void refreshAdapter(int position) {
        arrayList.remove(position);
        albumAdapter.notifyDataSetChanged();
    }
}
