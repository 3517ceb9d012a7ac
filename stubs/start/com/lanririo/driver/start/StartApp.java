// Launcher of the app under Robolectric for the README's start command: starts the backend stand-in and the app.
package com.lanririo.driver.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.netty.AppCache;
import com.lanririo.driver.server.BackendServer;
import com.lanririo.driver.service.NettyService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launcher of the app under Robolectric. It starts the backend stand-in (stubs/server) on free ports and points
 * the app at it through the two settings, then does the host's part only: the application is created from the
 * manifest, the services it starts are created as Android would on startService, the launcher activity is
 * found through the PackageManager and started, the main looper runs the app's own start-up routing, and
 * each screen reached is printed with its visible texts. Where a person would act (allow location, page
 * through the guide), it says so and acts as that person.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0, 0);
        System.setProperty("lanririo.server", "http://127.0.0.1:" + server.httpPort());
        System.setProperty("lanririo.netty", "127.0.0.1:" + server.tcpPort());
        System.out.println("Backend stand-in started: lanririo.server=" + System.getProperty("lanririo.server")
                + ", lanririo.netty=" + System.getProperty("lanririo.netty"));
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01})};
        System.out.println("Started application " + app.getClass().getName());
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null && service.getComponent().getClassName().equals(NettyService.class.getName())) {
            Robolectric.buildService(NettyService.class, service).create().startCommand(0, 1);
            System.out.println("Running service " + AppCache.getService().getClass().getName());
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(launch);
        idle(4);
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            System.out.println("-> the driver allows location");
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            idle(1);
        }
        screen = next(screen);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        if (pager != null) {
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                System.out.println("-> the driver swipes to guide page " + (page + 1));
                pager.setCurrentItem(page, false);
                idle(1);
            }
            print(screen);
            System.out.println("-> the driver taps " + ((TextView) screen.findViewById(R.id.btn_into)).getText());
            screen.findViewById(R.id.btn_into).performClick();
            idle(1);
            screen = next(screen);
        }
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        print(screen);
        server.stop();
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        print(activity);
        return activity;
    }

    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? from : show(intent);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
