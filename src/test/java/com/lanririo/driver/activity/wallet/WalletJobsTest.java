/*
 * Tests of the wallet screens against one driver's account on the server. Each test sets account
 * fields and records, opens a wallet screen, and compares texts. Amounts are integers in
 * hundredths, so 123456 shows as 1234.56. Helpers tap and then idle the main looper, work the
 * pay-way sheet and the 12-key password pad, and hand the password screen's result back to the
 * screen that asked. Server failure is made by pointing the lanririo.server property at an unknown
 * path.
 */
package com.lanririo.driver.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.server.Store;
import com.lanririo.driver.util.MD5;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The wallet screens against the driver's account on the backend stand-in. */
public class WalletJobsTest extends JobTestBase {

    /**
     * Each test registers this number afresh through certifiedDriver.
     */
    private static final String MOBILE = "13800000009";

    /** Overview and balance page show the account; the balance and income lists page through its records. */
    @Test
    public void walletShowsTheAccountAndListsPage() throws Exception {
        certifiedDriver(MOBILE);
        Store.Account a = server.account(MOBILE);
        a.accountBalance = 123456;
        a.income = 20000;
        a.freezingAmount = 50000;
        // Twelve records of type 2, amounts 1000 to 1011, make a first page of 10 and a second
        // page of 2.
        for (int i = 0; i < 12; i++) {
            record(a, 2, 1000 + i);
        }
        Activity wallet = open(MyWalletActivity.class, null);
        waitFor("the account", () -> text(wallet, R.id.tv_balance).equals("1234.56"));
        // income 20000 shows as 200.00 and freezingAmount 50000 as 500.00.
        assertEquals("200.00", text(wallet, R.id.tv_spend));
        assertEquals("500.00", text(wallet, R.id.tv_bond));
        tap(wallet, R.id.btn_balance);
        Activity balance = follow(wallet);
        waitFor("the balance", () -> text(balance, R.id.tv_withdraw_num).equals("1234.56"));
        tap(balance, R.id.im_right);
        // im_right on the balance page opens the records list that is paged.
        assertPagesThroughTwelve(follow(balance));
        tap(wallet, R.id.btn_income);
        Activity income = follow(wallet);
        assertEquals("200.00", text(income, R.id.tv_withdraw_num));
        assertPagesThroughTwelve(income);
    }

    /** While the server fails, income and margin stay shut and the withdraw button can be tapped again. */
    @Test
    public void walletOutlivesAFailingServer() throws Exception {
        certifiedDriver(MOBILE);
        server.account(MOBILE).payPassword = md5("123456");
        String up = System.getProperty("lanririo.server");
        System.setProperty("lanririo.server", up + "/down"); // no such path: every request fails
        Activity wallet = open(MyWalletActivity.class, null);
        // The first failing request shows the client error toast.
        waitForToast(AppConfig.Client_Error);
        tap(wallet, R.id.btn_income);
        tap(wallet, R.id.btn_margin);
        tap(wallet, R.id.btn_balance);
        Activity balance = follow(wallet);
        tap(balance, R.id.btn_withdraw);
        // After the failed request the button becomes clickable again, so the second tap below can
        // work.
        waitFor("the withdraw button again", () -> balance.findViewById(R.id.btn_withdraw).isClickable());
        // Restored before the second tap, so that request reaches the server.
        System.setProperty("lanririo.server", up);
        tap(balance, R.id.btn_withdraw);
        assertTrue(follow(balance) instanceof WithdrawMoneyActivity);
    }

    /** The margin list, its refund to the balance, and paying it: Alipay unpaid, by the balance, by WeChat's answer. */
    @Test
    public void marginIsRefundedAndPaidByTheBalanceOrWeChat() throws Exception {
        certifiedDriver(MOBILE);
        Store.Account a = server.account(MOBILE);
        a.accountBalance = 80000;
        a.freezingAmount = 50000;
        // A single margin record of -50000 gives the margin list its one row.
        record(a, 1, -50000);
        Activity wallet = open(MyWalletActivity.class, null);
        waitFor("the account", () -> text(wallet, R.id.tv_bond).equals("500.00"));
        tap(wallet, R.id.btn_margin);
        Activity bond = follow(wallet);
        RecyclerView list = bond.findViewById(R.id.recycler_view);
        waitFor("the margin list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // btn_save refunds the margin: the list gains a row, the margin reads 0.0, and the balance
        // becomes 80000 + 50000 = 130000.
        tap(bond, R.id.btn_save);
        waitFor("the refund listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("0.0", text(bond, R.id.tv_withdraw_num));
        waitFor("the wallet updated", () -> text(wallet, R.id.tv_bond).equals("0.00"));
        assertEquals(130000, a.accountBalance);

        // The Alipay failure is seen only in the log, and freezingAmount stays 0.
        pay(bond, R.id.btn_bond_pay, R.id.btn_select_alipay);
        waitFor("Alipay's answer", () -> logged("Tag", "支付失败"));
        assertEquals(0, a.freezingAmount);
        // Paid from the balance: 50000 is frozen and the balance drops back from 130000 to 80000.
        pay(bond, R.id.btn_bond_pay, R.id.btn_select_balance);
        waitFor("the margin paid", () -> text(bond, R.id.tv_withdraw_num).equals("500.00"));
        assertEquals(50000, a.freezingAmount);
        assertEquals(80000, a.accountBalance);

        // A second refund clears the margin again before the WeChat attempt.
        tap(bond, R.id.btn_save);
        waitFor("the refund", () -> text(bond, R.id.tv_withdraw_num).equals("0.0"));
        pay(bond, R.id.btn_bond_pay, R.id.btn_select_wx);
        // The logged package value marks the moment the WeChat pay request was built.
        waitFor("the WeChat request", () -> logged("package----->", "Sign=WXPay"));
        // WeChat's answer to the app's pay entry screen, as its OpenSDK channel delivers it: paid.
        PayResp paid = new PayResp();
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        // The answer is addressed to the app's wxapi.WXPayEntryActivity, and the token key is what
        // the OpenSDK channel checks on receipt.
        answer.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        answer.bundle = new Bundle();
        paid.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, answer);
        // The entry screen that takes the answer finishes at once.
        assertTrue(follow(bond).isFinishing());
        waitFor("the margin shown paid", () -> text(bond, R.id.tv_withdraw_num).equals("500.00"));
        assertEquals(0, a.freezingAmount); // the stand-in answers unpaid: only WeChat's answer moved the screen
    }

    /** After the identity check the pay password is reset; a second entry that differs is refused. */
    @Test
    public void payPasswordIsResetAfterTheIdentityCheck() throws Exception {
        Store.Driver d = certifiedDriver(MOBILE);
        d.drverName = "王五";
        d.idCardNo = "110101199001011234";
        server.account(MOBILE).payPassword = md5("111111");
        Activity wallet = open(MyWalletActivity.class, null);
        tap(wallet, R.id.btn_pay_pwd);
        Activity check = follow(wallet);
        type(check, R.id.et_name, "王五");
        // The name matches but the ID number differs from the server's, so the check is refused
        // with a toast.
        type(check, R.id.et_id_card, "110101199001019999");
        tap(check, R.id.btn_next);
        waitForToast("姓名或证件号与实名信息不符");
        type(check, R.id.et_id_card, "110101199001011234");
        tap(check, R.id.btn_next);
        Activity set = follow(check);
        pad(set, "222222");
        tap(set, R.id.btn_sure);
        // The first entry only moves the screen to ask again; a second entry that differs is
        // refused.
        assertEquals("请再次输入新密码", text(set, R.id.tv_msg));
        pad(set, "222223");
        tap(set, R.id.btn_sure);
        waitForToast("2次密码不一致");
        tap(set, R.id.im_back);
        // Two matching entries after the back tap set the password.
        for (int i = 0; i < 2; i++) {
            pad(set, "222222");
            tap(set, R.id.btn_sure);
        }
        waitForToast("支付密码设置成功");
        assertTrue(set.isFinishing());
        // The stored value is the MD5 of the password with the app key appended, as md5() below
        // builds it.
        assertEquals(md5("222222"), server.account(MOBILE).payPassword);
    }

    /** An amount chosen or typed; Alipay, LianLian and WeChat leave it unpaid and the balance stays. */
    @Test
    public void rechargeIsUnpaidAndTheBalanceStays() throws Exception {
        certifiedDriver(MOBILE);
        server.account(MOBILE).accountBalance = 10000;
        Activity balance = balancePage();
        tap(balance, R.id.btn_recharge);
        Activity recharge = follow(balance);
        GridView amounts = recharge.findViewById(R.id.recharge_grid_view);
        // Picking position 5 of the six amounts fills in 100.
        waitFor("the amounts", () -> amounts.getChildCount() == 6);
        amounts.performItemClick(amounts.getChildAt(5), 5, 5);
        assertEquals("100", text(recharge, R.id.et_price));
        pay(recharge, R.id.btn_pay, R.id.btn_pay_ali);
        waitFor("Alipay's answer", () -> logged("Tag", "支付失败"));
        // The typed 50 replaces the chosen amount for the LianLian attempt.
        type(recharge, R.id.et_price, "50");
        pay(recharge, R.id.btn_pay, R.id.btn_pay_ll);
        waitFor("LianLian's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "未支付：本机无法使用连连支付"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        pay(recharge, R.id.btn_pay, R.id.btn_pay_wx);
        // No payment went through, so the balance stays 10000 and the balance page still reads
        // 100.00.
        assertEquals(10000, server.account(MOBILE).accountBalance);
        assertEquals("100.00", text(balance, R.id.tv_withdraw_num));
    }

    /** Bind Alipay, withdraw an amount with the pay password; over the balance or a wrong password is refused. */
    @Test
    public void withdrawToAlipayTakesTheAmountFromTheBalance() throws Exception {
        certifiedDriver(MOBILE);
        Store.Account a = server.account(MOBILE);
        a.accountBalance = 10000;
        Activity balance = balancePage();
        tap(balance, R.id.btn_withdraw);
        // With no pay password set, a toast asks for one and the button stays clickable.
        waitForToast("请先设置支付密码");
        assertTrue(balance.findViewById(R.id.btn_withdraw).isClickable());
        a.payPassword = md5("123456");
        tap(balance, R.id.btn_withdraw);
        Activity withdraw = follow(balance);
        waitFor("the balance", () -> text(withdraw, R.id.tv_balance).equals("余额￥100.00"));
        tap(withdraw, R.id.tv_change_account);
        Activity bind = follow(withdraw);
        type(bind, R.id.et_ali_pay, "driver@example.com");
        tap(bind, R.id.btn_sure);
        waitForToast("绑定成功");
        waitFor("the bound account", () -> text(withdraw, R.id.tv_alipay_account).equals("driver@example.com"));
        // 100.01 is over the 100.00 balance and is refused.
        type(withdraw, R.id.et_withdraw_number, "100.01");
        tap(withdraw, R.id.btn_pay);
        waitForToast("提现金额异常");
        type(withdraw, R.id.et_withdraw_number, "4.35");
        withdrawWith(withdraw, "654321");
        waitForToast("支付密码错误");
        assertEquals(10000, a.accountBalance);
        withdrawWith(withdraw, "123456");
        waitForToast("提现申请已提交");
        // 10000 - 435 = 9565, shown on the balance page as 95.65; the wrong password before it
        // took nothing.
        assertEquals(9565, a.accountBalance);
        waitFor("the balance page updated", () -> text(balance, R.id.tv_withdraw_num).equals("95.65"));
    }

    /** WeChat authorisation fails with no WeChat app; the whole balance typed is taken, and 全部提现 withdraws it to the WeChat account the server holds. */
    @Test
    public void withdrawToTheBoundWeChatAccount() throws Exception {
        certifiedDriver(MOBILE);
        Store.Account a = server.account(MOBILE);
        a.accountBalance = 10000;
        a.payPassword = md5("123456");
        a.openId = "o-wx-driver";
        a.wechatName = "王师傅微信";
        // openId and wechatName on the server account are what the WeChat page shows as the bound
        // account.
        Activity alipay = open(WithdrawMoneyActivity.class, null);
        tap(alipay, R.id.tv_right);
        Activity wechat = follow(alipay);
        waitFor("the account", () -> text(wechat, R.id.tv_alipay_account).equals("王师傅微信"));
        tap(wechat, R.id.tv_change_account);
        // Authorisation fails with no WeChat app, so the account shown stays the server's.
        waitForToast("授权失败");
        type(wechat, R.id.et_withdraw_number, "100.00");
        tap(wechat, R.id.btn_pay);
        // getNextStartedActivity consumes the start, so it cannot be seen again.
        Intent asked = shadowOf(wechat).getNextStartedActivity(); // the whole balance typed asks for the password
        assertEquals(SetPayPasswordActivity.class.getName(), asked == null ? null : asked.getComponent().getClassName());
        // 全部提现 fills in the whole balance, 100.00, and withdrawing it leaves 0.
        tap(wechat, R.id.tv_withdraw_all);
        assertEquals("100.00", text(wechat, R.id.et_withdraw_number));
        withdrawWith(wechat, "123456");
        waitForToast("提现申请已提交");
        assertEquals(0, a.accountBalance);
        assertTrue(wechat.isFinishing());
    }

    private Activity balancePage() {
        Activity wallet = open(MyWalletActivity.class, null);
        tap(wallet, R.id.btn_balance);
        Activity balance = follow(wallet);
        // Waits for any balance text, so the page has loaded before the test goes on.
        waitFor("the balance", () -> !text(balance, R.id.tv_withdraw_num).isEmpty());
        return balance;
    }

    /** A click as a person makes it: ButterKnife takes the next click only once the main looper has run. */
    private void tap(Activity screen, int id) {
        click(screen, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPagesThroughTwelve(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end triggers loading of the second page.
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
    }

    /** Opens the pay-way sheet with the button, picks the way in it and pays. */
    private void pay(Activity screen, int button, int way) {
        tap(screen, button);
        // The latest dialog is the sheet the tap just opened; the looper is idled after paying so
        // its handlers run.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(way).performClick();
        sheet.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the 12-key pad: positions 0-8 are 1-9, 10 is 0. */
    private void pad(Activity screen, String digits) {
        GridView keys = screen.findViewById(R.id.grid_view);
        waitFor("the pad", () -> keys.getChildCount() == 12);
        for (char c : digits.toCharArray()) {
            // c - '1' maps '1' to '9' onto positions 0 to 8, and '0' maps to 10; for example
            // "123456" taps 0 to 5. Positions 9 and 11 are never tapped.
            keys.getChildAt(c == '0' ? 10 : c - '1').findViewById(R.id.tv_num).performClick();
        }
    }

    /** Taps the withdraw button, enters the password on the screen it asks for, and hands back its result. */
    private void withdrawWith(Activity screen, String password) {
        tap(screen, R.id.btn_pay);
        // The withdraw tap starts the password screen for a result. That screen is created from
        // the same intent, filled in and confirmed, and its result code and data are then
        // delivered back to the asking screen.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity entry = show(SetPayPasswordActivity.class, asked.intent);
        pad(entry, password);
        tap(entry, R.id.btn_sure);
        assertTrue(entry.isFinishing());
        shadowOf(screen).receiveResult(asked.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
    }

    private static void record(Store.Account a, int type, int amount) {
        Store.Record r = new Store.Record();
        r.accountType = type;
        r.amount = amount;
        // Stamped with the current time, so every record falls in the present.
        r.createAt = System.currentTimeMillis();
        a.records.add(r);
    }

    private static String md5(String password) {
        // Password plus AppConfig.MD5_Key, hashed as the server stores it.
        return MD5.Md5(password + AppConfig.MD5_Key);
    }

    private static boolean logged(String tag, String msg) {
        // Matches the whole message exactly, among only the logs of that tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> msg.equals(l.msg));
    }
}
