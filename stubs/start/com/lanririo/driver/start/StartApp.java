package com.lanririo.driver.start;

import android.app.Application;
import android.os.Looper;

import com.lanririo.driver.netty.AppCache;
import com.lanririo.driver.service.NettyService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launcher of the app under Robolectric (the host's part only): the application is created from the manifest,
 * the services that it starts are created as Android would on startService, and the main looper is idled.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Started application " + app.getClass().getName());
        if (AppCache.getService() == null
                && shadowOf(app).getNextStartedService().getComponent().getClassName().equals(NettyService.class.getName())) {
            Robolectric.buildService(NettyService.class).create().startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Running service " + AppCache.getService().getClass().getName()
                + " (it connects when the driver goes on duty)");
        System.out.println("The screens are not in the build yet: no activity to show.");
    }
}
