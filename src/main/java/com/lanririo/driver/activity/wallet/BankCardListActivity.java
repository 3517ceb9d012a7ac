package com.lanririo.driver.activity.wallet;

import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;

import org.json.JSONObject;

/**
 * Screen that only supplies its layout; initEvent and onClientSuccess are empty, so it sends no
 * requests and handles no replies.
 */
public class BankCardListActivity extends BaseAppActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String action, JSONObject jsonObject) {

    }
}
