package com.lanririo.driver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.lanririo.driver.server.BackendServer;
import com.lanririo.driver.server.Store;
import com.lanririo.driver.service.NettyService;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app's screens against the backend stand-in, started in-process on free ports, as a person would:
 * type into views, click them, and wait (bounded) until the answer has come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected BackendServer server;
    protected Application app;
    protected SharedPreferences sp;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0, 0);
        System.setProperty("lanririo.server", "http://127.0.0.1:" + server.httpPort());
        System.setProperty("lanririo.netty", "127.0.0.1:" + server.tcpPort());
        app = RuntimeEnvironment.getApplication();
        sp = app.getSharedPreferences("driver", 0);
        // EventBus keeps its subscribers in a static instance; each test starts with a new one, as a new process.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A ButterKnife click left pending by the previous test would swallow this test's first click.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // FileProvider keeps the data folder of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // An installed app is signed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01})};
        // What Android does on MyApplication's startService.
        Robolectric.buildService(NettyService.class).create();
    }

    @After
    public void stopBackend() {
        // The person leaves the app: its screens are destroyed, which stops their timers and polling.
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
        System.clearProperty("lanririo.server");
        System.clearProperty("lanririo.netty");
    }

    /** Lets the main looper and its clock run until the condition holds; fails after 15 s. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(app, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return show(type, intent);
    }

    protected <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** Waits until the screen starts another one (from itself or through the application), and opens it. */
    protected Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a screen started from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(app).getNextStartedActivity();
            }
            return next[0] != null;
        });
        try {
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return show(type, next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A certified driver, logged in on the server and in the app's preferences as the login screen leaves them. */
    protected Store.Driver certifiedDriver(String mobile) throws IOException {
        post("/sms/sendSms", "mobile=" + mobile + "&smsCode=login");
        post("/driver/login", "mobile=" + mobile + "&code=" + server.lastSmsCode(mobile));
        Store.Driver driver = server.driver(mobile);
        driver.authenticationState = 1;
        driver.nickName = "王师傅";
        sp.edit().putString("isFirstLogin", "isFirstLogin").putString("isFirstPublic", "http://server.example:8082")
                .putString("token", driver.token).putString("driverId", String.valueOf(driver.id))
                .putString("phone", mobile).putString("NickName", driver.nickName)
                .putInt("authenticationState", 1).putInt("state", driver.state).commit();
        return driver;
    }

    /** A form POST straight to the backend stand-in, as another client of it would send. */
    protected void post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.httpPort() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String token = sp.getString("token", "");
        if (!token.isEmpty()) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }
}
