/*
 * Renders the main screen once with Robolectric's native graphics and writes it as a PNG file, for
 * looking at the layout rather than testing behaviour; it asserts nothing.
 */
package com.alvatra.natik.issem.bissawt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.ContactsContract;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric, the phone's stand-in, and saves its main screen as
 * target/main-screen.png. Left out of the plain test run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        View screen = Robolectric.buildActivity(CallerNameTalker.class).setup().get().getWindow().getDecorView();
        // setup() has already measured and laid out the window, so the decor view's width and
        // height size the bitmap.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect; the relative path
            // resolves against the working directory.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
