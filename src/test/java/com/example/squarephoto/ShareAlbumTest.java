/*
 * Robolectric tests of the share screen, the album grid, the single-image viewer and deleting from
 * the album, run with native graphics so the image files really decode. Before each test, two
 * solid-colour PNGs are written under .jpg names into the album folder, and the tests expect the
 * file named Square_2000 at grid position 0. Each test builds its activity through a controller
 * and clicks views directly. It reads the intents the activity tried to start from its shadow
 * instead of launching them, so the assertions check intents, files and view state.
 */
package com.example.squarephoto;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.squarephoto.MyActivity.MyAlbumActivity;
import com.example.squarephoto.MyActivity.MyMainActivity;
import com.example.squarephoto.MyActivity.MyShareImage;
import com.example.squarephoto.MyActivity.MyViewImage;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.squarephoto.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAlbumTest {
    /**
     * The two album files from setUp; the tests delete them through the app and then check
     * exists() on these handles.
     */
    File older, newer;

    @Before
    public void setUp() throws Exception {
        // Writing into the folder albumDir returns before any activity is built means the album
        // grid finds both files when it is created.
        File album = MyAlbumActivity.albumDir(RuntimeEnvironment.getApplication());
        older = writeImage(new File(album, "Square_1000.jpg"), Color.BLUE);
        newer = writeImage(new File(album, "Square_2000.jpg"), Color.GREEN);
    }

    @Test
    public void theShareScreenShowsTheImageAndSharesIt() {
        // The url extra is a plain file path; setup() runs create through resume, so the image and
        // uri are ready to assert.
        ActivityController<MyShareImage> controller = Robolectric.buildActivity(MyShareImage.class,
                new Intent().putExtra("url", newer.getPath())).setup();
        MyShareImage share = controller.get();
        assertNotNull(share.myphoto.getDrawable());
        // The screen shares a content uri rather than the file path, and every send intent below
        // must carry this same uri.
        assertEquals("content", share.uri.getScheme());

        // Each row pairs a view id name with the package its send intent must target; the generic
        // share button has no target, so getPackage() must be null.
        String[][] buttons = {{"whatsapp", "com.whatsapp"}, {"fbshare", "com.facebook.katana"},
                {"instashare", "com.instagram.android"}, {"share", null}};
        for (String[] button : buttons) {
            // getIdentifier finds the id from its resource name, which lets the rows stay plain
            // strings.
            View view = share.findViewById(share.getResources().getIdentifier(button[0], "id", share.getPackageName()));
            view.performClick();
            // The click disables its button, and the pause and resume below enable it again, so
            // each pass checks both halves.
            assertFalse(view.isEnabled());
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own click started.
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(button[1], send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(share.uri, stream);
            // Only the rows with a package other than the second row's must carry a text ending in
            // this app's store link; the generic row, with null, is skipped too.
            if (button[1] != null && !button[1].contains("facebook")) {
                assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + share.getPackageName()));
            }
            // Pausing and resuming the activity is what enables the button again before the next
            // row.
            controller.pause().resume();
            assertTrue(view.isEnabled());
        }

        // No interstitial ever loads, so home goes straight to the main screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Because the looper was drained just before, home goes straight to the main screen, and
        // this screen finishes.
        share.homeimg.performClick();
        assertEquals(MyMainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());

        // A file that can't be decoded gets no gallery copy, and the screen still opens.
        assertNull(Robolectric.buildActivity(MyShareImage.class, new Intent().putExtra("url", "missing.jpg")).setup().get().uri);
    }

    @Test
    public void theAlbumListsTheSavedImagesAndOpensOrSharesOne() {
        // setup() builds the grid adapter from the two files written in setUp.
        MyAlbumActivity album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertEquals(2, album.gridView.getAdapter().getCount());
        // getView with a null convertView inflates a fresh cell for position 0, the newer file,
        // whatever the grid has laid out.
        View cell = album.gridView.getAdapter().getView(0, null, album.gridView);
        cell.findViewById(R.id.galimage).performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(MyViewImage.class.getName(), open.getComponent().getClassName());
        // The viewer gets the path under the img key, not under url as the share screen does.
        assertEquals(newer.getPath(), open.getStringExtra("img"));

        // The intent the album tried to start is fed straight into a new viewer, so the viewer
        // decodes exactly the path the album sent.
        MyViewImage view = Robolectric.buildActivity(MyViewImage.class, open).setup().get();
        assertNotNull(view.imageView.getDrawable());
        view.backImage.performClick();
        assertTrue(view.isFinishing());

        // The same cell's share button opens a chooser whose send intent streams a content uri,
        // not the file path.
        cell.findViewById(R.id.shareimg).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        // A file gone from the folder gets no gallery copy, and the chooser still opens.
        newer.delete();
        // The cell built earlier still points at the deleted file, yet the chooser must open, only
        // without a stream.
        cell.findViewById(R.id.shareimg).performClick();
        chooser = shadowOf(album).getNextStartedActivity();
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Taps delete on the first cell, then the dialog's button. */
    void delete(MyAlbumActivity album, int button) {
        // A fresh cell for position 0 on each call, so after a deletion it refers to whichever
        // file is now first.
        album.gridView.getAdapter().getView(0, null, album.gridView).findViewById(R.id.deleteimg).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Running the main looper lets whatever the dialog button posted finish, so counts and
        // files are settled when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsCell() {
        MyAlbumActivity album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        // The negative button must leave both the file and its cell.
        delete(album, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, album.gridView.getAdapter().getCount());
        assertTrue(newer.exists());

        // The positive button on position 0 removes newer; while another file remains, no toast
        // appears.
        delete(album, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, album.gridView.getAdapter().getCount());
        assertFalse(newer.exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Deleting the last file empties the grid and only then shows the No Image toast.
        delete(album, AlertDialog.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(0, album.gridView.getAdapter().getCount());
        assertEquals("No Image", ShadowToast.getTextOfLatestToast());
    }
}
