/*
 * Checks the first-run guide. Its pager has three pages, and the enter button shows only on the
 * last one. Clicking the button opens the login screen and saves the two first-run preferences
 * that the splash checks.
 */
package com.lanririo.driver;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanririo.driver.activity.login.LoginActivity;

import org.junit.Test;

/** The first-run guide pages, then the button on the last page stores the flags and opens the login. */
public class AppGuideActivityTest extends JobTestBase {

    @Test
    public void theLastPageShowsTheButtonThatOpensTheLogin() {
        AppGuideActivity guide = open(AppGuideActivity.class, null);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        View into = guide.findViewById(R.id.btn_into);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        // Index 1 is the middle of the three pages. There the button is INVISIBLE, hidden but
        // still taking its space, rather than GONE.
        assertEquals(View.INVISIBLE, into.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, into.getVisibility());

        into.performClick();
        assertEquals(LoginActivity.class, follow(guide).getClass());
        assertEquals("isFirstLogin", sp.getString("isFirstLogin", ""));
        assertEquals("http://server.example:8082", sp.getString("isFirstPublic", ""));
    }
}
