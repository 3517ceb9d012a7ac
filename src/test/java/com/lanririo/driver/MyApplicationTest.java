/*
 * Checks what happens when the process starts through the manifest's application class.
 * MyApplication keeps itself as the static instance, JPush has a registration id, and NettyService
 * is asked to start.
 */
package com.lanririo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lanririo.driver.service.NettyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process starts through the manifest's application class. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsUpPushAndAsksForTheLongConnection() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getMyApplication());
        assertFalse(TextUtils.isEmpty(JPushInterface.getRegistrationID(app)));
        // Robolectric only records the start request and does not run the service. That is why
        // JobTestBase creates the service itself for the tests that need it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NettyService.class.getName(), started.getComponent().getClassName());
    }
}
