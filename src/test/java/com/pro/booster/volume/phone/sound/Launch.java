/*
 * Starts MainActivity with the intent the package manager gives for the launcher. It then draws
 * the main window's decor view, and that of the dialog open over it, into bitmaps written as PNG
 * files. Native graphics mode makes the drawing produce real pixels.
 */
package com.pro.booster.volume.phone.sound;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/**
 * Starts the app as the launcher would (`mvn test -Dtest=Launch`) and saves what it shows in
 * target/screens: the start screen, and the consent dialog that opens over it on a first start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, since the directory may already exist from an earlier
        // run.
        dir.mkdirs();
        save(main.getWindow().getDecorView(), new File(dir, "main.png"));
        // assertNotNull fails the test when no dialog was shown at all.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        save(consent.getWindow().getDecorView(), new File(dir, "consent.png"));
    }

    private static void save(View view, File file) throws Exception {
        // The bitmap takes the view's laid-out size; a view measured at zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
