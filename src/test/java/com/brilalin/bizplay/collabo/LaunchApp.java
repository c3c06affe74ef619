package com.brilalin.bizplay.collabo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.chat.ChatSocketServer;
import stubs.gateway.GatewayServer;
import stubs.mailgateway.MailGatewayServer;

/**
 * The start: `mvn -q test -Dtest=LaunchApp`. Starts the server, chat and mail gateway stand-ins on
 * 127.0.0.1, points the app's address settings at them, then launches the app as the host does (the manifest's Application,
 * then its launcher activity), follows the screens it opens, prints the texts of the screen it
 * reaches and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        GatewayServer server = GatewayServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(app, server.url());
        ChatSocketServer chatServer = ChatSocketServer.start(server.store());
        BizPref.Config.setChatSocketUrl(app, chatServer.url());
        MailGatewayServer mailGateway = MailGatewayServer.start();   // mail gateway and groupware
        Conf.MAIL_GATEWAY_URL = mailGateway.url();
        Conf.GROUPWARE_URL = mailGateway.url();
        System.out.println("Application: " + app.getClass().getName() + ", server stand-in at " + server.url());

        // The launcher intent comes from the manifest, so the start screen follows the app's own
        // declaration rather than a class named here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each pass builds the screen the intent names, runs it through setup, and takes whatever
        // it starts next. A null intent from awaitNextScreen ends the walk, leaving activity as
        // the last screen reached.
        while (intent != null) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("Screen: " + cls.getName());
            intent = awaitNextScreen(activity);
        }

        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        try {
            // A zero-sized decor view or missing native graphics makes this throw; the catch below
            // then only prints the reason, and the servers are still stopped after it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } catch (Throwable e) {
            System.out.println("No screenshot (native graphics not available here): " + e);
        }
        chatServer.stop();
        server.stop();
        mailGateway.stop();
    }

    /** Runs the main looper while the screen's requests are answered; returns the screen it opens, if any. */
    private static Intent awaitNextScreen(Activity activity) throws InterruptedException {
        // Up to 100 rounds of idle plus a 50 ms sleep give the screen about five seconds of wall
        // time for its network answers to arrive.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns. An intent without a component,
            // such as an implicit one, is dropped and the wait goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void printTexts(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree, so texts behind it are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The same indent is passed down at every depth, so the output is a flat list of non-empty
        // texts in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
