/*
 * Lets the user type, colour, align and set a font for text, then places that text as a sticker on
 * the image being edited. Every toolbar click goes through one onClick switch: one button toggles
 * the font grid panel, one raises the keyboard, one opens a colour picker, one cycles alignment,
 * and one renders the text and closes the screen. setFont puts the chosen typeface on both the
 * EditText and a TextView that mirrors it. The set step copies the text into that TextView,
 * snapshots it with loadBitmapFromView and trims it with CropBitmapTransparency. It then wraps the
 * result in a MyCustomTextView added to MyEditImage.relativeLayout and tracked in the static
 * mViews list.
 */
package com.example.squarephoto.MyActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.StickerView.StickerView;
import com.example.squarephoto.MyAdapter.MyTextAdapter;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import java.util.ArrayList;

public class MyTextActivity extends AppCompatActivity implements View.OnClickListener {

   public Context context = this;
    /**
     * Static, so it outlives this activity: stickers added here stay listed after finish() and on
     * later visits. List order is stacking order, with the newest or most recently raised sticker
     * last.
     */
    public static ArrayList<View> mViews = new ArrayList<>(); //view stack
    public ImageView iv_keypad,iv_text,iv_color,iv_align,iv_set;
    public EditText editText;
    public LinearLayout linearLayout;
    public RecyclerView textrv;
    public TextView textView;
    /**
     * Last colour confirmed with the picker's OK button; zero until the first confirmation.
     */
    public int Selectedcolor;
    /**
     * Cropped snapshot of the text that is handed to the new sticker; null when the snapshot had
     * no visible pixel.
     */
    public Bitmap textBitmap;
    /**
     * Typeface most recently applied by setFont; null until a font is chosen.
     */
    public Typeface typeface;


    /**
     * Scratch canvas and bitmap written by loadBitmapFromView; each call replaces both.
     */
    public static Canvas canvas;
    public static Bitmap bitmap;
    /**
     * Text sticker created most recently, held statically.
     */
    public static MyCustomTextView stickerTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        iv_keypad = findViewById(R.id.iv_keypad);
        iv_text = findViewById(R.id.iv_text);
        iv_color = findViewById(R.id.iv_color);
        iv_align= findViewById(R.id.iv_align);
        iv_set = findViewById(R.id.iv_set);

        linearLayout = findViewById(R.id.linearLayout);

        editText = findViewById(R.id.editText);

        textrv = findViewById(R.id.rv_text);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        textrv.setLayoutManager(gridLayoutManager);
        MyTextAdapter textAdapter = new MyTextAdapter(MyTextActivity.this);
        textrv.setAdapter(textAdapter);

        listener();
        textView = findViewById(R.id.textview);

    }

    /**
     * Routes each toolbar button to this activity's onClick; an id registered here without a case
     * in that switch does nothing when clicked.
     */
    public final void listener() {
        iv_keypad.setOnClickListener(this);
        iv_text.setOnClickListener(this);
        iv_color.setOnClickListener(this);
        iv_align.setOnClickListener(this);
        iv_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Shows or hides the option panel and the font grid together, so the two stay in step.
            case R.id.iv_text: {
                if (linearLayout.getVisibility() == View.VISIBLE){
                    linearLayout.setVisibility(View.GONE);
                    textrv.setVisibility(View.GONE);
                }
                else {
                    linearLayout.setVisibility(View.VISIBLE);
                    textrv.setVisibility(View.VISIBLE);
                }
            }
            break;

            case R.id.iv_color: {
                // The colour is applied only when OK is pressed; the live-selection and cancel
                // listeners leave the text as it was.
                ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder.with(context);
                colorPickerDialogBuilder.setTitle("Choose color");
                colorPickerDialogBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerDialogBuilder.density(12);

                colorPickerDialogBuilder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedcolor) {

                    }
                });

                colorPickerDialogBuilder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedcolor, Integer[] allcolors) {
                        // The colour goes to the mirror TextView as well as the editor, because
                        // the sticker image is rendered from the TextView.
                        editText.setTextColor(selectedcolor);
                        Selectedcolor = selectedcolor;
                        textView.setTextColor(Selectedcolor);
                    }
                });
                colorPickerDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                colorPickerDialogBuilder.build().show();
            }
            break;

            case R.id.iv_keypad: {
                // Requests the soft keyboard for the editor and hides the panels that would sit in
                // its way.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                textrv.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
            }
            break;

            // Alignment cycles CENTER, RIGHT, LEFT, then back to CENTER. setGravity adds TOP to a
            // gravity without a vertical part, so RIGHT is read from the horizontal bits alone.
            case R.id.iv_align:{
                // An exact match with CENTER works because CENTER already holds both vertical and
                // horizontal bits, so setGravity stores it unchanged.
                if (editText.getGravity() == Gravity.CENTER){
                    editText.setGravity(Gravity.RIGHT);
                }
                else if ((editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT){
                    editText.setGravity(Gravity.LEFT);
                }
                else {
                    editText.setGravity(Gravity.CENTER);
                }
            }
            break;

            case R.id.iv_set: {
                // The typed text goes into textView, whose drawing cache is the source of the
                // sticker image.
                String text = String.valueOf(editText.getText());
                textView.setText(text);

                // The cache is wrapped in a new, unattached ImageView, so loadBitmapFromView sees
                // a zero measured height and takes its measure-and-layout path at the image's own
                // size.
                ImageView imageView = new ImageView(this);
                textView.buildDrawingCache();
                imageView.setImageBitmap(textView.getDrawingCache());
                textBitmap = loadBitmapFromView(imageView);
                // Trims fully transparent rows and columns so the sticker fits the glyphs; the
                // result is null if nothing visible was drawn.
                textBitmap = CropBitmapTransparency(textBitmap);


                // The keyboard is hidden while editText still has a window token, before finish()
                // tears the screen down.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        editText.getWindowToken(), 0);

                 // The sticker fills the editing layout, centred, and is appended to mViews, so it
                 // starts as the last, topmost entry.
                 stickerTextView = new MyCustomTextView(this);
                stickerTextView.setBitmap(textBitmap);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                MyEditImage.relativeLayout.addView(stickerTextView,lp);
                mViews.add(stickerTextView);


                // Keeps a single item in edit mode: the previous text sticker and the current
                // other view leave edit mode before the new sticker becomes mCurrentFont.
                if (MyEditImage.mCurrentFont != null) {
                    MyEditImage.mCurrentFont.setInEdit(false);
                }
                if (MyEditImage.mCurrentView != null) {
                    MyEditImage.mCurrentView.setInEdit(false);
                }
                MyEditImage.mCurrentFont = stickerTextView;
                stickerTextView.setInEdit(true);
                stickerTextView.setOperationListener(new MyCustomTextView.OperationListener() {
                    @Override
                    public void onDeleteClick(MyCustomTextView stickerView) {
                        // The sticker is removed from both the layout and mViews, so the list
                        // keeps matching the children on screen.
                        MyEditImage.relativeLayout.removeView(stickerView);
                        mViews.remove(stickerView);
                    }

                    @Override
                    public void onEdit(MyCustomTextView stickerView) {
                        // Moves edit mode to the touched sticker and clears it from any current
                        // non-text view, so one item is in edit at a time.
                        MyEditImage.mCurrentFont.setInEdit(false);
                        MyEditImage.mCurrentFont = stickerView;
                        MyEditImage.mCurrentFont.setInEdit(true);
                        if (MyEditImage.mCurrentView != null) {
                            MyEditImage.mCurrentView.setInEdit(false);
                        }
                    }

                    @Override
                    public void onTop(MyCustomTextView stickerView) {
                        // Bringing a sticker to the top moves it to the end of mViews and in front
                        // of the other views in the square. A sticker already last is left alone.
                        int position = mViews.indexOf(stickerView);
                        if (position == mViews.size() - 1) {
                            return;
                        }
                        MyCustomTextView stickerTextView = (MyCustomTextView) mViews.remove(position);
                        mViews.add(mViews.size(), stickerTextView);
                        MyEditImage.relativeLayout.bringChildToFront(stickerTextView);
                    }

                });

                // Closing returns to the previous screen, where the sticker has already been added
                // and selected.
                finish();
            }
            break;
        }
    }

    /**
     * Maps a grid position from 1 to 26 to a font asset file, loads it, and applies it to both the
     * editor and textView so the sticker snapshot uses the font the user saw. Any other position
     * leaves both typefaces unchanged. The asset numbers skip values, so the file cannot be
     * derived from the position and each case names its file.
     */
    public void setFont(int selected_font_position) {

        switch (selected_font_position) {
            case 1:
                typeface = Typeface.createFromAsset(getAssets(), "font1.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 2:
                typeface = Typeface.createFromAsset(getAssets(), "font2.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 3:
                typeface = Typeface.createFromAsset(getAssets(), "font3.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;


            case 4:
                typeface = Typeface.createFromAsset(getAssets(), "font5.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 5:
                typeface = Typeface.createFromAsset(getAssets(), "font7.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 6:
                typeface = Typeface.createFromAsset(getAssets(), "font8.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 7:
                typeface = Typeface.createFromAsset(getAssets(), "font9.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 8:
                typeface = Typeface.createFromAsset(getAssets(), "font11.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 9:
                typeface = Typeface.createFromAsset(getAssets(), "font12.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 10:
                typeface = Typeface.createFromAsset(getAssets(), "font17.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 11:
                typeface = Typeface.createFromAsset(getAssets(), "font18.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 12:
                typeface = Typeface.createFromAsset(getAssets(), "font19.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 13:
                typeface = Typeface.createFromAsset(getAssets(), "font20.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 14:
                typeface = Typeface.createFromAsset(getAssets(), "font21.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 15:
                typeface = Typeface.createFromAsset(getAssets(), "font22.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 16:
                typeface = Typeface.createFromAsset(getAssets(), "font23.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;
            case 17:
                typeface = Typeface.createFromAsset(getAssets(), "font24.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 18:
                typeface = Typeface.createFromAsset(getAssets(), "font25.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 19:
                typeface = Typeface.createFromAsset(getAssets(), "font26.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 20:
                typeface = Typeface.createFromAsset(getAssets(), "font27.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 21:
                typeface = Typeface.createFromAsset(getAssets(), "font29.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 22:
                typeface = Typeface.createFromAsset(getAssets(), "font30.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 23:
                typeface = Typeface.createFromAsset(getAssets(), "font32.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 24:
                typeface = Typeface.createFromAsset(getAssets(), "font34.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 25:
                typeface = Typeface.createFromAsset(getAssets(), "font38.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;

            case 26:
                typeface = Typeface.createFromAsset(getAssets(), "font39.ttf");
                editText.setTypeface(typeface);
                textView.setTypeface(typeface);
                break;


        }
    }

    /**
     * Reads every pixel's alpha byte (bits 24 to 31 of the ARGB value) and records the smallest
     * and largest x and y where it is nonzero. The bounds start crossed, min at the size and max
     * at -1, so if no pixel qualifies they stay crossed and null is returned. Otherwise the box is
     * inclusive: visible pixels only at (2,3) and (5,6) give a crop starting at (2,3) with width
     * 5-2+1=4 and height 6-3+1=4.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap, which is also stored in the static bitmap and
     * canvas fields. A view with no measured height is measured without constraints, laid out at
     * the origin at that size, then drawn. Any other view is drawn at its current size and
     * position. A width or height of zero makes Bitmap.createBitmap throw.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(canvas);
            return bitmap;
        }
        bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(canvas);
        return bitmap;
    }

}
