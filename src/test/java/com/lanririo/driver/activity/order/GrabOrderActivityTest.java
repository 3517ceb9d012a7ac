/*
 * Robolectric tests that drive the grab hall against the server's order store. Each test puts
 * state 1 in the shared preferences, opens the hall, and waits until the rows match the open
 * orders computed from the server, earliest pick-up first. The rows are read by binding every
 * adapter position. Helpers tap filter tabs, row buttons and the latest dialog, and drain the
 * hall's started intents. Assertions then check order and account fields after grabs, a price
 * raise and its cancel, a push-opened pop-up, and position reports over the long connection and by
 * HTTP.
 */
package com.lanririo.driver.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.server.Store;
import com.lanririo.driver.weight.DropDownMenu;
import com.lanririo.driver.weight.city.SortModel;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The grab hall (GrabOrderActivity), the on-duty screen, with its pop-up and price screens. */
public class GrabOrderActivityTest extends JobTestBase {

    private Store.Driver driver;
    private GrabOrderActivity hall;

    @Before
    public void onDuty() throws Exception {
        driver = certifiedDriver("13800000007");
        // commit() writes synchronously, so the value is stored before any test opens the hall.
        sp.edit().putInt("state", 1).commit();
    }

    private void openHall() {
        hall = open(GrabOrderActivity.class, null);
        // Waiting for every open order means the first load has landed before the test taps
        // anything.
        waitForList(open(o -> true));
    }

    /** The rows of the list as they are drawn, by the list's own adapter. */
    private List<View> rows() {
        // Builds and binds a fresh ViewHolder for each adapter position, so off-screen rows are
        // included and layout does not matter. View type 0 is used for every row, and a null
        // adapter gives an empty list.
        RecyclerView rv = hall.findViewById(R.id.recycler_view);
        RecyclerView.Adapter a = rv.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            rows.add(h.itemView);
        }
        return rows;
    }

    private List<String> shown() {
        // The start address identifies a row. tapRow and rowText find an order by indexOf on this
        // list, so they take the first match, and an address that is not listed gives -1 and makes
        // get throw.
        return rows().stream().map(r -> ((TextView) r.findViewById(R.id.tv_start_address)).getText().toString())
                .collect(Collectors.toList());
    }

    /** The start addresses of the open orders the server holds that pass the filter, earliest first. */
    private List<String> open(Predicate<Store.Order> filter) {
        // Only orders in state OPEN count, sorted by consignorTimestamp ascending. For example,
        // open(o -> true) is every open order, which is the unfiltered hall.
        return server.orders().stream().filter(o -> o.state == Store.OPEN).filter(filter)
                .sorted(Comparator.comparingLong(o -> o.consignorTimestamp)).map(o -> o.consignorAddress)
                .collect(Collectors.toList());
    }

    private void waitForList(List<String> expected) {
        // Lists are compared with equals, so both order and length must match before the wait
        // ends.
        waitFor("the list " + expected, () -> expected.equals(shown()));
    }

    /** Opens a filter tab and, for the lists, taps an item. */
    private void pick(int tab, int item) {
        // Child 0 of the menu holds the tab buttons. Child 2 of child 2 holds the pop-ups in the
        // same order, so one index picks both.
        ViewGroup menu = hall.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        View popup = ((ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2)).getChildAt(tab);
        // Only ListView pop-ups take the item; other pop-ups are just opened and are worked by
        // their own views, as the city test does.
        if (popup instanceof ListView) {
            ((ListView) popup).performItemClick(null, item, item);
        }
    }

    private static long day(int fromToday) {
        // Midnight of the day that many days from today, in the device zone, as epoch millis. The
        // half-open range day(1) to day(2) is tomorrow.
        return LocalDate.now().plusDays(fromToday).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Taps a button of the order's row (found by its start address). */
    private void tapRow(int orderId, int button) {
        int at = shown().indexOf(server.order(orderId).consignorAddress);
        rows().get(at).findViewById(button).performClick();
    }

    private String rowText(int orderId, int id) {
        int at = shown().indexOf(server.order(orderId).consignorAddress);
        return ((TextView) rows().get(at).findViewById(id)).getText().toString();
    }

    private void tapDialog(int id) {
        // Acts on the most recently created dialog, so after a confirm opens a second dialog, the
        // next call reaches the second one.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The last start of the screen from the hall since last asked, or null. */
    private Intent started(Class<?> screen) {
        Intent found = null;
        // Each call drains every pending start and keeps the last one that matches. Non-matching
        // intents are thrown away, so a later call cannot see them.
        for (Intent i; (i = shadowOf(hall).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                found = i;
            }
        }
        return found;
    }

    private <T extends Activity> T next(Class<T> screen) {
        // A one-element array carries the intent out of the lambda, whose captured locals must be
        // effectively final.
        Intent[] start = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (start[0] = started(screen)) != null);
        return show(screen, start[0]);
    }

    private void pageTwo() {
        // Five more bookings push the open orders past one page: the first load shows 10 rows and
        // the scroll loads one more, giving 11.
        for (int i = 0; i < 5; i++) {
            server.book(1);
        }
        hall.onRefresh(); // what the layout calls on a pull, once its spinner has moved (no view animation runs here)
        waitFor("the first page", () -> rows().size() == 10);
        ((RecyclerView) hall.findViewById(R.id.recycler_view)).scrollBy(0, 100000);
        waitFor("the second page", () -> rows().size() == 11);
    }

    /** The open orders, filtered by city type, route type, date and city; paged; an empty result. */
    @Test
    public void listsFiltersAndPagesTheOpenOrders() throws Exception {
        openHall();
        pick(3, 0); // the city menu open: back closes it
        // A full down and up pair is sent, as a real key press gives.
        hall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        hall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(((DropDownMenu) hall.findViewById(R.id.dropDownMenu)).isShowing());
        View empty = hall.findViewById(R.id.ll_no);
        assertEquals(View.GONE, empty.getVisibility());

        // The filters add up: each waitForList uses the predicate of every filter now active.
        pick(0, 2); // 跨城
        waitForList(open(o -> !o.isSameCity));
        pick(1, 1); // 顺路
        waitForList(open(o -> !o.isSameCity && o.truckMode == 1));
        pick(1, 2); // 直发
        // This combination leaves nothing to compare, so the check is that the ll_no empty view
        // becomes visible.
        waitFor("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        // Index 0 clears a tab, as the wider predicate awaited next shows.
        pick(1, 0);
        waitForList(open(o -> !o.isSameCity));
        pick(0, 0);
        waitForList(open(o -> true));
        pick(2, 2); // 明天
        waitForList(open(o -> o.consignorTimestamp >= day(1) && o.consignorTimestamp < day(2)));
        pick(2, 0);
        waitForList(open(o -> true));

        // The city filter is applied with two pages loaded, so the awaited list checks that its
        // result replaces both pages.
        pageTwo();
        pick(3, 0);
        click(hall, R.id.tv_end);
        ListView cities = hall.findViewById(R.id.city_list_view);
        // Position 0 is skipped; the row whose name matches is clicked before the confirm button.
        for (int i = 1; i < cities.getCount(); i++) {
            if ("上海市".equals(((SortModel) cities.getItemAtPosition(i)).getName())) {
                cities.performItemClick(null, i, i);
            }
        }
        click(hall, R.id.btn_sure);
        waitForList(open(o -> o.endCityId.equals("310100")));
    }

    /** Grab with the inspection-fee dialog, and with the margin when the server asks for it. */
    @Test
    public void grabsWithTheInspectionFeeAndTheMarginWhenAsked() throws Exception {
        openHall();
        pageTwo();
        // Two dialogs follow in turn: the plain confirm, then one that shows the inspection fee of
        // 50.00.
        tapRow(4, R.id.btn_grab_order);
        assertEquals("是否确认接单", dialogText(R.id.tv_dialog_content));
        tapDialog(R.id.tv_sure);
        assertTrue(dialogText(R.id.tv_dialog_content).contains("验车服务费：50.00元"));
        tapDialog(R.id.tv_sure);
        waitFor("the pick-up screen", () -> started(LetsGoActivity.class) != null);
        assertEquals(driver.id, server.order(4).driverId);
        // open() is recomputed from the server, so the grabbed order, no longer OPEN, is absent
        // from the expected first page.
        waitForList(open(o -> true)); // the first page again, without the grabbed order

        // Order 6 asks for the margin: the balance is empty, Alipay and WeChat leave it unpaid.
        Store.Account account = driver.account;
        // Each round grabs again because the pay dialog closes after each attempt. Alipay and
        // WeChat leave the margin unpaid, and the balance attempt fails on the empty balance.
        for (int way : new int[]{R.id.btn_select_alipay, R.id.btn_select_wx, R.id.btn_select_balance}) {
            tapRow(6, R.id.btn_grab_order);
            tapDialog(R.id.tv_sure);
            waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
            tapDialog(way);
            tapDialog(R.id.btn_pay);
        }
        waitForToast("余额不足");
        assertEquals(0, account.freezingAmount);
        assertNull(started(LetsGoActivity.class));

        // Amounts are in hundredths. 60000 less the 50000 margin leaves the 10000 asserted below.
        account.accountBalance = 60000; // recharged meanwhile
        tapRow(6, R.id.btn_grab_order);
        tapDialog(R.id.tv_sure);
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
        // No pay way is tapped in this round; the balance and freezing asserts show the payment
        // came from the balance.
        tapDialog(R.id.btn_pay);
        waitFor("the pick-up screen", () -> started(LetsGoActivity.class) != null);
        assertEquals(driver.id, server.order(6).driverId);
        assertEquals(50000, account.freezingAmount);
        assertEquals(10000, account.accountBalance);
    }

    /** Raise the price of a return-trip order, then cancel the raise. */
    @Test
    public void raisesTheReturnTripPriceAndCancelsTheRaise() throws Exception {
        openHall();
        assertEquals("加价", rowText(3, R.id.btn_add_price));
        tapRow(3, R.id.btn_add_price);
        OrderAddPriceActivity raise = next(OrderAddPriceActivity.class);
        // After 100 is typed, the total goes from 1200.00 to 1300.00; the server keeps the raise
        // as 10000 hundredths.
        assertEquals("1200.00", text(raise, R.id.tv_sum_price));
        type(raise, R.id.et_add_price, "100");
        assertEquals("1300.00", text(raise, R.id.tv_sum_price));
        click(raise, R.id.btn_submit);
        assertTrue(raise.isFinishing());
        waitFor("the raised price", () -> rowText(3, R.id.tv_order_price).equals("1300.00"));
        assertEquals("+100.00取消加价", rowText(3, R.id.btn_add_price));
        assertEquals(10000, server.order(3).returnTripFee);

        tapRow(3, R.id.btn_add_price);
        assertEquals("是否要取消该次加价", dialogText(R.id.tv_dialog_content));
        tapDialog(R.id.tv_sure);
        // After the cancel, the button reads as cancelled and the price returns to 1200.00; a
        // further tap only gives a toast.
        waitFor("the raise cancelled", () -> rowText(3, R.id.btn_add_price).equals("已取消加价"));
        assertEquals("1200.00", rowText(3, R.id.tv_order_price));
        tapRow(3, R.id.btn_add_price);
        waitForToast("已取消加价，无法继续加价");
    }

    /** A new-order push rings, opens the pop-up, and the order is grabbed from it. */
    @Test
    public void aNewOrderPushRingsOpensThePopUpAndGrabsFromIt() throws Exception {
        // Registers the raw push sound so the shadow player can prepare it: 60000 ms long, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.default_push_sound), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created, so players.get(0) is the first one the
        // push creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openHall();

        // The broadcast is shaped as the push library delivers a notification: category set to the
        // app's package, and EXTRA JSON naming order 5.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "您有新的订单，点击抢单")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"order\",\"order_id\":\"5\"}"));
        GrabMsgOrderActivity popUp = next(GrabMsgOrderActivity.class);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(server.order(5).consignorAddress, text(popUp, R.id.tv_start_address));
        assertEquals("140.00", text(popUp, R.id.tv_order_price));
        click(popUp, R.id.btn_grab_order);
        tapDialog(R.id.tv_sure);
        // The confirm in the pop-up's dialog grabs and closes the pop-up before the pick-up screen
        // starts from the hall.
        assertTrue(popUp.isFinishing());
        waitFor("the pick-up screen", () -> started(LetsGoActivity.class) != null);
        assertEquals(driver.id, server.order(5).driverId);
        assertEquals(Store.GOING, server.order(5).state);
    }

    private void moveTo(LocationManager lm, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Both timestamps are set to now, so the simulated position is current when the listeners
        // get it.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    private boolean received(double lat, String via) {
        // Exact double equality holds because the same literals passed to moveTo come back. via is
        // "tcp" or the HTTP path that carried the position.
        return server.positions().stream().anyMatch(p -> p.latitude == lat && p.orderId == 1 && p.via.equals(via));
    }

    /** Positions on an order go over the long connection, and by HTTP those kept while it was down. */
    @Test
    public void reportsPositionsOnAnOrderAndThoseCachedWhileTheConnectionWasDown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Store.Order order = server.order(1);
        // Assigning order 1 to this driver in state PAID gives the reports an order to carry;
        // received() only matches orderId 1.
        order.driverId = driver.id;
        order.state = Store.PAID; // carrying the car
        // Set before the hall opens, so a last known position exists from the start.
        moveTo(lm, 30.24, 120.14); // the phone knows where it is when the hall opens
        openHall();
        // Both sides must agree: the server lists the driver as connected and the hall's
        // nettyLogin flag is set.
        waitFor("the long connection", () -> server.connectedDrivers().contains(driver.id) && hall.nettyLogin);

        moveTo(lm, 30.25, 120.15);
        waitFor("the position over the long connection", () -> received(30.25, "tcp"));

        server.dropConnection(driver.id);
        waitFor("the connection lost", () -> !hall.nettyLogin);
        // This idle lets a request cycle pass while disconnected, so the next position is taken
        // with the connection down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the map asks for a fix every 2 s
        moveTo(lm, 30.26, 120.16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the app connects again after 10 s
        waitFor("the cached position by HTTP", () -> received(30.26, "/driverposition/addDriverPositions"));
    }
}
