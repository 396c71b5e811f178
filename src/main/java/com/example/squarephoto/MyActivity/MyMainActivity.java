/*
 * Starts the gallery picker for a result and forwards a picked image's uri to the editor, while
 * the album button opens MyAlbumActivity directly. PICK_IMAGE ties each result back to its
 * request.
 */
package com.example.squarephoto.MyActivity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

/**
 * Main screen: pick a photo from the gallery to edit it, or open the album of saved squares.
 */
public class MyMainActivity extends AppCompatActivity {

    /**
     * Request code compared in onActivityResult; a result carrying any other code is ignored.
     */
    public static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images collection; the chosen image comes back
                // through onActivityResult, not here.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMainActivity.this, MyAlbumActivity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked photo's uri goes to the editor as the "uri" extra.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(MyMainActivity.this, MyEditImage.class);
            // Sent as a string because MyEditImage turns it back into a Uri with Uri.parse.
            intent.putExtra("uri", data.getData().toString());
            startActivity(intent);
        }
    }
}
