/*
 * Opens the invite page for a certified driver, follows the share link on it and grants the
 * storage permission the share asks for. The page URL must carry the driverId from the extras. The
 * served HTML is fetched, and its link is resolved and handed to the WebView client, which must
 * take over the load. That tap requests WRITE_EXTERNAL_STORAGE. Once the permission is granted and
 * its result delivered, work must be queued on the main looper.
 */
package com.lanririo.driver.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Share the app from the invite page. */
public class ShareAppActivityTest extends JobTestBase {

    @Test
    public void theInviteLinkOpensTheShare() throws Exception {
        String id = String.valueOf(certifiedDriver("13800000014").id);
        Bundle extras = new Bundle();
        extras.putString("driverId", id);
        // The driverId extra becomes the invite page's query parameter.
        ShareAppActivity share = open(ShareAppActivity.class, extras);
        assertEquals("分享", text(share, R.id.tv_title));
        WebView web = share.findViewById(R.id.share_web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.httpPort() + "/share/invite?driverId=" + id, page);
        // The page as the stand-in serves it, and the link the driver taps on it.
        String html = new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // With (?s) the dot also matches line breaks, and the greedy leading .* makes the whole
        // page collapse to the value of the last href. For example, <a href="go">x</a> gives go,
        // and a page with no href comes back unchanged.
        String link = html.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
        // A relative link is resolved against the page URL. A true return means the client handles
        // the URL itself instead of the WebView loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(page), link).toString()));

        // Following the link must have asked for permissions, with WRITE_EXTERNAL_STORAGE first.
        String[] asked = shadowOf(share).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Running the looper first clears what is already queued, so the check after the
        // permission result sees only what that result queued.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];   // all PERMISSION_GRANTED (0)
        // The result is delivered by hand with request code 102 and every permission granted.
        share.onRequestPermissionsResult(102, asked, granted);
        // The share board answers on the main thread (here: no WeChat installed).
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
