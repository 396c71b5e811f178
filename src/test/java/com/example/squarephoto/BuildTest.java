/*
 * Robolectric checks on the built resources and manifest. One test pins a generated appcompat
 * dimension id and checks that it, and an appcompat drawable id, resolve to entries holding real
 * values. The other checks which activity the launcher intent targets and what the package name
 * is.
 */
package com.example.squarephoto;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.R$dimen;
import androidx.appcompat.R$drawable;

import com.example.squarephoto.MyMoreApp.MyMoreAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void pinnedAppcompatIdsResolveThroughTheResources() {
        Application app = RuntimeEnvironment.getApplication();
        // Pins the generated constant's value, so any change in that value fails this assertion.
        assertEquals(2131165859, R$dimen.abc_action_bar_stacked_max_height);
        assertEquals("abc_action_bar_stacked_max_height", app.getResources().getResourceEntryName(R$dimen.abc_action_bar_stacked_max_height));
        // A positive pixel size shows the id maps to a real dimension, not only to a name.
        assertTrue(app.getResources().getDimensionPixelSize(R$dimen.abc_action_bar_stacked_max_height) > 0);
        // A drawable set in R$drawable's static block.
        assertEquals("abc_ab_share_pack_mtrl_alpha", app.getResources().getResourceEntryName(R$drawable.abc_ab_share_pack_mtrl_alpha));
        // Loading the drawable itself, not just its name, checks that the id resolves to a
        // resource that can be built.
        assertNotNull(app.getDrawable(R$drawable.abc_ab_share_pack_mtrl_alpha));
    }

    @Test
    public void theLauncherIsTheStartScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage follows the manifest's launcher entry, which must be
        // MyMoreAppsActivity rather than MyMainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MyMoreAppsActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro", app.getPackageName());
    }
}
