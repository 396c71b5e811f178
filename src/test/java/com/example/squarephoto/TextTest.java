/*
 * Robolectric tests of adding text stickers in the photo editor. They cover the text screen with
 * its font list, colour picker and alignment, the stickers it places on the editor's square, and
 * saving. The editor and text screen share static state: mViews holds the placed stickers in
 * order, relativeLayout is the square they join, mCurrentFont is the selected sticker and
 * stickerTextView is the last one made. Because these statics survive between tests, setUp clears
 * them and then opens an editor on a grey PNG. The helpers open the text screen from the editor's
 * text button and turn a typed text into a sticker with the tick.
 */
package com.example.squarephoto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.squarephoto.MyActivity.MyCustomTextView;
import com.example.squarephoto.MyActivity.MyEditImage;
import com.example.squarephoto.MyActivity.MyShareImage;
import com.example.squarephoto.MyActivity.MyTextActivity;
import com.example.squarephoto.MyAdapter.MyTextAdapter;
import com.flask.colorpicker.ColorPickerView;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static com.example.squarephoto.TestSupport.idleUntil;
import static com.example.squarephoto.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
    /**
     * The editor from setUp; every text screen in a test is built from an intent this editor
     * started.
     */
    MyEditImage editor;

    @Before
    public void setUp() throws Exception {
        MyTextActivity.mViews.clear();
        MyEditImage.mCurrentView = null;
        MyEditImage.mCurrentFont = null;
        File photo = TestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), Color.GRAY);
        // The editor takes the photo as a file URI string under the uri key.
        editor = Robolectric.buildActivity(MyEditImage.class, new Intent().putExtra("uri", photo.toURI().toString())).setup().get();
    }

    MyTextActivity openText() {
        editor.findViewById(R.id.text).performClick();
        // The intent the text button tried to start becomes the text screen, so that screen
        // receives the editor's extras.
        return Robolectric.buildActivity(MyTextActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    /** Types the text and ticks: the new sticker. */
    MyCustomTextView addText(String text) {
        MyTextActivity textActivity = openText();
        textActivity.editText.setText(text);
        textActivity.findViewById(R.id.iv_set).performClick();
        // The tick publishes the new sticker through this static, which every call overwrites.
        return MyTextActivity.stickerTextView;
    }

    @Test
    public void theTickAddsTheTextInItsFontAndColourToTheSquare() throws Exception {
        MyTextActivity textActivity = openText();
        textActivity.editText.setText("Hello");
        // The font list fills later; waiting for a second row makes sure child 1 exists before it
        // is clicked.
        idleUntil(() -> textActivity.textrv.getChildCount() > 1);
        textActivity.textrv.getChildAt(1).findViewById(R.id.textView).performClick();
        // Picking the second font must replace the default typeface on the preview text.
        assertFalse(Typeface.DEFAULT.equals(textActivity.textView.getTypeface()));
        // A row recycled for the first place shows a font of its own, not the one it showed before.
        MyTextAdapter fonts = (MyTextAdapter) textActivity.textrv.getAdapter();
        // One holder is bound first to position 5 and then to 0, which shows whether position 0
        // sets its own typeface or keeps the one left by 5.
        MyTextAdapter.ViewHolder row = fonts.onCreateViewHolder(textActivity.textrv, 0);
        fonts.onBindViewHolder(row, 5);
        Typeface before = row.textView.getTypeface();
        fonts.onBindViewHolder(row, 0);
        assertNotSame(before, row.textView.getTypeface());

        textActivity.findViewById(R.id.iv_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ColorPickerView picker = (ColorPickerView) shadowOf(dialog).getView();
        // The picker is expected to hold twelve swatches, and child 8 is expected to set pure
        // blue.
        assertEquals(12, picker.getChildCount());
        picker.getChildAt(8).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hue 240 at full saturation and value gives opaque pure blue, the colour the editor text
        // must now have.
        int blue = Color.HSVToColor(new float[]{240, 1, 1});
        assertEquals(blue, textActivity.editText.getCurrentTextColor());

        // The tick adds the sticker to the editor's square, makes it current and closes the text
        // screen.
        textActivity.findViewById(R.id.iv_set).performClick();
        MyCustomTextView sticker = MyTextActivity.stickerTextView;
        assertSame(MyEditImage.relativeLayout, sticker.getParent());
        assertSame(sticker, MyEditImage.mCurrentFont);
        assertTrue(textActivity.isFinishing());

        // Cropped to the text: each edge holds a visible pixel, and what shows is the chosen colour.
        Bitmap b = sticker.bitmap;
        // Each flag becomes true when its edge row or column holds any pixel that is not fully
        // transparent; all four together show the bitmap is cropped tight to the text.
        boolean top = false, left = false, bottom = false, right = false;
        for (int x = 0; x < b.getWidth(); x++) {
            top |= Color.alpha(b.getPixel(x, 0)) > 0;
            bottom |= Color.alpha(b.getPixel(x, b.getHeight() - 1)) > 0;
        }
        for (int y = 0; y < b.getHeight(); y++) {
            left |= Color.alpha(b.getPixel(0, y)) > 0;
            right |= Color.alpha(b.getPixel(b.getWidth() - 1, y)) > 0;
        }
        assertTrue(top && left && bottom && right);
        // Narrower than the preview text view, so the crop really removed blank space.
        assertTrue(b.getWidth() < textActivity.textView.getWidth());
        int opaque = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                // Only fully opaque pixels must equal blue; partly transparent pixels at glyph
                // edges are not checked.
                if (Color.alpha(b.getPixel(x, y)) == 255) {
                    opaque++;
                    assertEquals(blue, b.getPixel(x, y));
                }
            }
        }
        // At least one opaque pixel must exist, or the colour check above would have checked
        // nothing.
        assertTrue(opaque > 0);
    }

    @Test
    public void alignCyclesCentreRightLeft() {
        MyTextActivity textActivity = openText();
        // The text starts centred, so taps step through right, left and centre, and the fourth tap
        // wraps back to right.
        int[] expected = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
        for (int gravity : expected) {
            textActivity.findViewById(R.id.iv_align).performClick();
            // The mask keeps only the horizontal part of the gravity.
            assertEquals(gravity, textActivity.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void tappingAStickerMovesEditModeAndItsDeleteRemovesIt() throws Exception {
        MyCustomTextView first = addText("One");
        MyCustomTextView second = addText("Two");
        // The newest sticker takes edit mode away from the earlier one.
        assertTrue(second.isInEdit);
        assertFalse(first.isInEdit);
        // The corner positions are only useful after layout, so the test waits for a width.
        idleUntil(() -> first.getWidth() > 0);

        // The test treats entries 0,1 and 4,5 as opposite corners, so their midpoint is the
        // sticker's centre and 0,1 is a corner.
        float[] c = first.corners();
        touch(first, MotionEvent.ACTION_DOWN, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        touch(first, MotionEvent.ACTION_UP, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        // A tap on the centre selects the first sticker, takes edit mode from the second and moves
        // the first to the end of mViews.
        assertTrue(first.isInEdit);
        assertFalse(second.isInEdit);
        assertSame(first, MyEditImage.mCurrentFont);
        assertSame(first, MyTextActivity.mViews.get(MyTextActivity.mViews.size() - 1));

        // A touch down on the first corner deletes the sticker, removing it from mViews and from
        // the square without any looper run.
        touch(first, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertFalse(MyTextActivity.mViews.contains(first));
        ViewGroup square = MyEditImage.relativeLayout;
        for (int i = 0; i < square.getChildCount(); i++) {
            assertNotSame(first, square.getChildAt(i));
        }
    }

    @Test
    public void anEmptyTextShowsNothingAndLeavesTheEditorWorking() throws Exception {
        MyCustomTextView first = addText("One");
        MyCustomTextView empty = addText("");
        // An empty text yields no bitmap.
        assertNull(empty.bitmap);
        idleUntil(() -> empty.getWidth() > 0);
        ViewGroup square = MyEditImage.relativeLayout;
        // Drawing the whole square must not fail while a sticker without a bitmap sits in it.
        square.draw(new Canvas(Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888)));

        // A touch passes the empty sticker to the one below it.
        float[] c = first.corners();
        // The square reports the touch as handled only if a child takes it; the empty sticker on
        // top must let it pass to the first sticker.
        assertTrue(touch(square, MotionEvent.ACTION_DOWN, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2));
        assertTrue(first.isInEdit);

        // Saving with the empty sticker still present must write a non-empty file and start the
        // share screen with its path under url.
        editor.findViewById(R.id.save).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(MyShareImage.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("url")).length() > 0);
    }
}
