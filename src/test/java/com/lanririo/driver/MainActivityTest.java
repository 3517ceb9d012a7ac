/*
 * Tests the splash routing directly with Robolectric, without the backend. Each routeFromSplash
 * call builds a new splash, lets four seconds of main-looper time pass, and reads which screen it
 * started. The preferences written between calls decide the route, and they persist from call to
 * call within one test.
 */
package com.lanririo.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.activity.login.LoginActivity;
import com.lanririo.driver.activity.order.GrabOrderActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash routes by the saved state once its fade has ended and location is allowed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.getSharedPreferences("driver", 0);

    private String routeFromSplash() {
        // Location is granted first because the splash routes only once location is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Routing waits for the fade to end, so the fake clock is moved past it. If no screen has
        // been started by then, getNextStartedActivity returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private void loggedIn(int state) {
        // Writes the preferences of a logged-in, certified driver. Only the duty state differs
        // between the two routes checked: 2 goes home and 1 goes to the grab hall.
        sp.edit().putString("isFirstLogin", "isFirstLogin").putString("isFirstPublic", "http://server.example:8082")
                .putString("token", "t1").putInt("authenticationState", 1).putInt("state", state).commit();
    }

    @Test
    public void firstRunShowsTheGuideThenNoTokenShowsLogin() {
        assertEquals(AppGuideActivity.class.getName(), routeFromSplash());
        sp.edit().putString("isFirstLogin", "isFirstLogin").commit();
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void certifiedDriverGoesHomeOffDutyAndToTheGrabHallOnDuty() {
        loggedIn(2);
        assertEquals(HomeActivity.class.getName(), routeFromSplash());
        loggedIn(1);
        assertEquals(GrabOrderActivity.class.getName(), routeFromSplash());
    }
}
