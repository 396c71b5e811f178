/*
 * Runs the square editor: onCreate sizes the square, shows the photo named by the "uri" extra and
 * fills one horizontal strip whose adapter the tool buttons swap. setFilter, setGradiImg,
 * setPatternImg and setEmoji apply a chosen strip position to the photo, the background or a new
 * sticker. Stickers share static state with MyTextActivity: relativeLayout, the mViews list and
 * the two current-sticker fields. leaveEditMode clears both current stickers before another is
 * made current. Save renders the square, writes it to the album folder and hands the path on to
 * MyShareImage.
 */
package com.example.squarephoto.MyActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.StickerView.StickerView;
import com.example.squarephoto.MyAdapter.MyEmojiAdapter;
import com.example.squarephoto.MyAdapter.MyFilterAdapter;
import com.example.squarephoto.MyAdapter.MyGradientAdapter;
import com.example.squarephoto.MyAdapter.MyImagePatternAdapter;
import com.example.squarephoto.MyView.MyEffect;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: the photo in a square, with a filter, a gradient or pattern background, emoji and
 * text stickers. Save renders the square into the album and opens MyShareImage with the file.
 */
public class MyEditImage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so MyTextActivity can add its text sticker to the square and keep the one-in-edit
     * rule across both kinds of sticker.
     */
    public static RelativeLayout relativeLayout;
    /**
     * The text sticker last put in edit mode; it stays null until one is, and leaveEditMode skips
     * it while null.
     */
    public static MyCustomTextView mCurrentFont;
    /**
     * The emoji sticker last put in edit mode; setEmoji and the sticker's onEdit callback replace
     * it only after leaveEditMode has cleared the old one.
     */
    public static StickerView mCurrentView;

    /**
     * Indexed by strip position, so setGradiImg accepts only 0 to 5; position 6 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public int[] gradients = {R.drawable.gradient1, R.drawable.gradient2, R.drawable.gradient3,
            R.drawable.gradient4, R.drawable.gradient5, R.drawable.gradient6};
    /**
     * Same rule as gradients: setPatternImg takes positions 0 to 5.
     */
    public int[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3,
            R.drawable.pattern4, R.drawable.pattern5, R.drawable.pattern6};
    /**
     * setEmoji decodes the drawable at the tapped position, so positions run from 0 to 5.
     */
    public int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};

    public ImageView photo;
    public RecyclerView recyclerView;
    public MyFilterAdapter filterAdapter;
    public MyGradientAdapter gradientAdapter;
    public MyImagePatternAdapter patternAdapter;
    public MyEmojiAdapter emojiAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

        relativeLayout = findViewById(R.id.relativeLayout);
        // The square is as high as the screen is wide.
        relativeLayout.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        photo = findViewById(R.id.image);
        // Expects the "uri" extra that MyMainActivity sets as a string from the picked photo.
        Uri uri = Uri.parse(getIntent().getStringExtra("uri"));
        photo.setImageURI(uri);

        filterAdapter = new MyFilterAdapter(this, null, uri);
        gradientAdapter = new MyGradientAdapter(this, gradients);
        patternAdapter = new MyImagePatternAdapter(this, patterns);
        emojiAdapter = new MyEmojiAdapter(this, stickers);
        recyclerView = findViewById(R.id.recyclerView);
        // A single horizontal list serves the filter, gradient, pattern and emoji tools; onClick
        // swaps only its adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(filterAdapter);

        findViewById(R.id.filter).setOnClickListener(this);
        findViewById(R.id.gradient).setOnClickListener(this);
        findViewById(R.id.pattern).setOnClickListener(this);
        findViewById(R.id.emoji).setOnClickListener(this);
        findViewById(R.id.text).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text tool opens MyTextActivity instead of swapping the strip; its sticker reaches
        // the square through the static relativeLayout.
        switch (v.getId()) {
            case R.id.filter:
                recyclerView.setAdapter(filterAdapter);
                break;
            case R.id.gradient:
                recyclerView.setAdapter(gradientAdapter);
                break;
            case R.id.pattern:
                recyclerView.setAdapter(patternAdapter);
                break;
            case R.id.emoji:
                recyclerView.setAdapter(emojiAdapter);
                break;
            case R.id.text:
                startActivity(new Intent(this, MyTextActivity.class));
                break;
            case R.id.save:
                save();
                break;
        }
    }

    public void setFilter(int position) {
        // Position 0 clears the filter and 1 to 22 select MyEffect's matrices; any other number,
        // say 23, sets an identity filter that leaves colours unchanged.
        MyEffect.applyEffect(photo, position);
    }

    public void setGradiImg(int position) {
        // Both background setters replace the same background, so a gradient and a pattern never
        // combine: whichever was tapped last is shown.
        relativeLayout.setBackgroundResource(gradients[position]);
    }

    public void setPatternImg(int position) {
        relativeLayout.setBackgroundResource(patterns[position]);
    }

    /**
     * Adds the sticker in edit mode, with the same rules as MyTextActivity's text stickers.
     */
    public void setEmoji(int position) {
        StickerView stickerView = new StickerView(this);
        // StickerView centres this bitmap on the square when it is first laid out, in
        // onSizeChanged.
        stickerView.setBitmap(BitmapFactory.decodeResource(getResources(), stickers[position]));
        // MATCH_PARENT: each sticker view covers the whole square and its matrix places the
        // bitmap, which is why StickerView declines touches that fall outside the bitmap.
        relativeLayout.addView(stickerView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept in MyTextActivity's list as well, so emoji and text stickers share one list and one
        // stacking order.
        MyTextActivity.mViews.add(stickerView);

        // The order matters: clearing first and only then setting the new current sticker keeps
        // leaveEditMode from turning off the sticker just added.
        leaveEditMode();
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick(StickerView stickerView) {
                relativeLayout.removeView(stickerView);
                MyTextActivity.mViews.remove(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                leaveEditMode();
                mCurrentView = stickerView;
                stickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Removing and re-adding moves the sticker to the end of the list, matching
                // bringChildToFront, which draws it above its siblings and lets it be first to
                // receive touches.
                MyTextActivity.mViews.remove(stickerView);
                MyTextActivity.mViews.add(stickerView);
                relativeLayout.bringChildToFront(stickerView);
            }
        });
    }

    /** Takes both kinds of sticker out of edit mode. */
    public static void leaveEditMode() {
        if (mCurrentFont != null) {
            mCurrentFont.setInEdit(false);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    /**
     * Takes the stickers out of edit mode, renders the square into a JPEG in the album folder and
     * opens MyShareImage with its path.
     */
    public void save() {
        // Done first so the frame and handles are not drawn into the saved image.
        leaveEditMode();
        Bitmap bitmap = MyTextActivity.loadBitmapFromView(relativeLayout);
        // The timestamp in the name makes later saves sort after earlier ones, which
        // MyAlbumActivity uses when it reverses the sorted listing to show the newest first.
        File file = new File(MyAlbumActivity.albumDir(this), "Square_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on both paths; on failure a toast shows and the
        // method returns before MyShareImage is opened.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MyShareImage.class);
        // MyShareImage receives the absolute path under the "url" extra.
        intent.putExtra("url", file.getAbsolutePath());
        startActivity(intent);
    }
}
