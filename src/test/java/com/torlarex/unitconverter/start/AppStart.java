package com.torlarex.unitconverter.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.torlarex.unitconverter.currency.CurrencyData;
import com.torlarex.unitconverter.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import ratesserver.RatesServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric from its launcher activity,
 * follows the splash to HomeActivity and saves a PNG of each screen to target/screens/.
 * Not a test of its own (its name keeps it out of `mvn test`); run it with -Dtest=AppStart.
 * The currency rates come from the stand-in rates server on 127.0.0.1 (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer rates = RatesServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("dgUnitCurrencyFile2148", 0).edit()
                .putString(CurrencyData.RATES_URL_KEY, "http://127.0.0.1:" + rates.getAddress().getPort() + "/")
                .commit();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        save(splash.getWindow().getDecorView(), "1-start.png");
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        save(home.getWindow().getDecorView(), "2-home.png");
        rates.stop(0);
    }

    private static void save(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
