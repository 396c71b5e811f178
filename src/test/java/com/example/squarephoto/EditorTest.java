/*
 * Robolectric tests of the editor flow, run in native graphics mode so bitmaps hold real pixels:
 * picking a photo in MyMainActivity, filter taps, background taps, an emoji sticker's drag, scale
 * and delete, and saving. setUp writes a red test photo and resets the static sticker state of
 * MyEditImage and MyTextActivity, which would otherwise carry over from one test to the next.
 * Helpers open the editor on that photo, tap a strip row once the RecyclerView has laid it out,
 * and read a colour filter as rounded integers so that matrices compare exactly.
 */
package com.example.squarephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.StickerView.StickerView;
import com.example.squarephoto.MyActivity.MyEditImage;
import com.example.squarephoto.MyActivity.MyMainActivity;
import com.example.squarephoto.MyActivity.MyShareImage;
import com.example.squarephoto.MyActivity.MyTextActivity;
import com.example.squarephoto.MyView.MyEffect;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.example.squarephoto.TestSupport.idleUntil;
import static com.example.squarephoto.TestSupport.near;
import static com.example.squarephoto.TestSupport.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    Uri photo;

    @Before
    public void setUp() throws Exception {
        photo = Uri.fromFile(TestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), Color.RED));
        MyTextActivity.mViews.clear();
        MyEditImage.mCurrentView = null;
        MyEditImage.mCurrentFont = null;
    }

    MyEditImage open() {
        // setup() runs create, start and resume, so onCreate has read the "uri" extra before the
        // test touches any view.
        return Robolectric.buildActivity(MyEditImage.class,
                new Intent(RuntimeEnvironment.getApplication(), MyEditImage.class).putExtra("uri", photo.toString())).setup().get();
    }

    /** Clicks a tool, then the row at position of the strip it shows. */
    void tapRow(MyEditImage editor, int tool, int position) throws InterruptedException {
        editor.findViewById(tool).performClick();
        // Rows exist only after layout, so the helper waits until the RecyclerView has more
        // children than the position it wants.
        idleUntil(() -> editor.recyclerView.getChildCount() > position);
        editor.recyclerView.getChildAt(position).performClick();
    }

    int[] matrix(ImageView view) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(m);
        float[] values = m.getArray();
        int[] ints = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Scaling by 1000 and rounding turns the floats into ints, so tiny float noise cannot
            // break equality: 0.95 becomes 950.
            ints[i] = Math.round(values[i] * 1000);
        }
        return ints;
    }

    @Test
    public void aPickedImageReachesTheEditor() {
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        main.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Hands the picker's intent back with RESULT_OK and the photo as its data, so
        // onActivityResult runs as it would after a real pick.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(MyEditImage.class.getName(), edit.getComponent().getClassName());

        MyEditImage editor = Robolectric.buildActivity(MyEditImage.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) editor.photo.getDrawable()).getBitmap();
        // Red at 100,100 shows the editor displayed the picked image from the forwarded uri.
        assertEquals(Color.RED, shown.getPixel(100, 100));
    }

    @Test
    public void aFilterTapGivesThePhotoThatRowsFilter() throws Exception {
        MyEditImage editor = open();
        tapRow(editor, R.id.filter, 3);
        ImageView row = (ImageView) editor.recyclerView.getChildAt(3);
        // After the tap, the row and the photo must carry identical matrices, so the strip's
        // preview matches what the photo gets.
        assertArrayEquals(matrix(row), matrix(editor.photo));
        tapRow(editor, R.id.filter, 0);
        // Tapping row 0 must leave no filter at all, not an identity one.
        assertNull(editor.photo.getColorFilter());
    }

    @Test
    public void everyEffectIsItsOwnFilter() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Set<String> seen = new HashSet<>();
        // Each number from 1 to 22 must produce a matrix not seen before, so no two effects
        // duplicate each other.
        for (int effect = 1; effect <= 22; effect++) {
            MyEffect.applyEffect(view, effect);
            assertTrue("effect " + effect, seen.add(Arrays.toString(matrix(view))));
        }
        MyEffect.applyEffectNone(view);
        assertNull(view.getColorFilter());
    }

    @Test
    public void aGradientOrPatternTapSetsTheBackground() throws Exception {
        MyEditImage editor = open();
        tapRow(editor, R.id.gradient, 1);
        // Reads pixel 5,5 of the background bitmap; the expected colours are the ones at that
        // pixel in the chosen gradient and pattern resources.
        assertEquals(Color.rgb(255, 236, 179), ((BitmapDrawable) MyEditImage.relativeLayout.getBackground()).getBitmap().getPixel(5, 5));
        tapRow(editor, R.id.pattern, 2);
        assertEquals(Color.rgb(27, 94, 32), ((BitmapDrawable) MyEditImage.relativeLayout.getBackground()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void anEmojiTapAddsAStickerThatMovesTurnsAndIsDeleted() throws Exception {
        MyEditImage editor = open();
        int before = MyEditImage.relativeLayout.getChildCount();
        tapRow(editor, R.id.emoji, 0);
        // setEmoji appends the sticker, so it sits at the child index equal to the old count.
        StickerView sticker = (StickerView) MyEditImage.relativeLayout.getChildAt(before);
        assertSame(sticker, MyEditImage.mCurrentView);
        assertTrue(sticker.isInEdit);
        // Waiting for layout lets onSizeChanged centre the bitmap before any corners are read.
        idleUntil(() -> sticker.getWidth() > 0);

        // One finger in the middle drags it.
        float[] start = sticker.corners();
        float cx = (start[0] + start[4]) / 2, cy = (start[1] + start[5]) / 2;
        // The bitmap's centre lies inside it, so ACTION_DOWN returns true and the sticker goes
        // into DRAG mode.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, cx, cy));
        touch(sticker, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        touch(sticker, MotionEvent.ACTION_UP, cx + 30, cy + 20);
        // A drag translates every corner by the finger's movement: 30 to the right and 20 down.
        assertEquals(start[0] + 30, sticker.corners()[0], 0.01);
        assertEquals(start[1] + 20, sticker.corners()[1], 0.01);
        // A touch outside the bitmap is left to the views below.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 1, 1));

        // The corner handle, pulled twice as far from the centre, doubles the size.
        float[] c = sticker.corners();
        cx = (c[0] + c[4]) / 2;
        cy = (c[1] + c[5]) / 2;
        touch(sticker, MotionEvent.ACTION_DOWN, c[4], c[5]);
        // Moving the handle to 2*corner - centre doubles its distance from the centre without
        // changing its angle, so the scale is 2 and the rotation is 0.
        touch(sticker, MotionEvent.ACTION_MOVE, 2 * c[4] - cx, 2 * c[5] - cy);
        touch(sticker, MotionEvent.ACTION_UP, 2 * c[4] - cx, 2 * c[5] - cy);
        float[] big = sticker.corners();
        // The top edge's width must double; the 0.5 tolerance absorbs float error.
        assertEquals(2 * (c[2] - c[0]), big[2] - big[0], 0.5);

        // The sticker is still in edit mode after the drag, so a touch down on its top-left corner
        // hits the delete handle, which removes it from both the layout and mViews.
        touch(sticker, MotionEvent.ACTION_DOWN, big[0], big[1]);
        assertEquals(before, MyEditImage.relativeLayout.getChildCount());
        assertFalse(MyTextActivity.mViews.contains(sticker));
    }

    @Test
    public void saveWritesTheSquareAndOpensTheShareScreen() throws Exception {
        MyEditImage editor = open();
        // Gradient 3 behind and one emoji on top, so the render contains both a background and a
        // sticker.
        editor.setGradiImg(3);
        editor.setEmoji(0);
        editor.findViewById(R.id.save).performClick();
        // save has cleared edit mode, so no frame or handles reach the file.
        assertFalse(MyEditImage.mCurrentView.isInEdit);

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(MyShareImage.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("url"));
        assertTrue(file.length() > 0);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(saved);
        // The saved image must be exactly as wide as the square.
        assertEquals(MyEditImage.relativeLayout.getWidth(), saved.getWidth());
        // near allows for JPEG error: the corner pixel must show the gradient, and the point a
        // fifth of the way down must show the red photo.
        assertTrue(near(Color.rgb(187, 222, 251), saved.getPixel(2, 2)));
        assertTrue(near(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 5)));
    }
}
