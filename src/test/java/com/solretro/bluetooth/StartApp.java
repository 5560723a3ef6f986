/*
 * Boots the app under Robolectric for one screen, then reports what that screen shows. start()
 * starts the server first, publishes its url() as the api.baseUrl system property, builds and
 * idles the chosen activity, prints texts with printTexts and draws the decor view into a PNG. The
 * finally block stops the server on every path out, including a class that cannot be found or a
 * failed draw.
 */
package com.solretro.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app here, with Robolectric as its host: the stand-in server runs, the app's base URL
 * points at it, the manifest's application starts and the launcher activity (or -Dactivity=NAME)
 * opens. Prints the texts on the screen and writes a screenshot under target/screenshots.
 * Run it with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("api.baseUrl", server.url());
        try {
            // Class.forName throws ClassNotFoundException for an unknown -Dactivity name, and
            // asSubclass throws ClassCastException for a class that is not an Activity; both
            // escape start() after the server is stopped.
            Class<? extends Activity> screen = Class.forName(System.getProperty("activity",
                    LoginActivity.class.getName())).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible. idle() then
            // runs the work those steps posted to the main thread, so the printed texts and the
            // screenshot show the settled screen.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen.getSimpleName() + " ==");
            printTexts(root);
            // The bitmap takes the decor view's laid-out size. That size comes from the
            // w360dp-h640dp-hdpi qualifiers at hdpi's 1.5 scale. A zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/" + screen.getSimpleName() + ".png");
            // mkdirs creates target/screenshots relative to the working directory, and its result
            // is ignored, so a folder that already exists is fine.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getPath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first in child order and prints one line per non-empty text. A view
     * that is GONE or INVISIBLE cuts off its whole subtree, even children that are themselves
     * VISIBLE.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, so an empty login box with a hint prints the
            // hint. A view with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
