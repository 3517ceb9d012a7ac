/*
 * Collects a six-digit pay password from an on-screen keypad, in three modes chosen by the
 * "status" extra. Keypad taps append digits to strPassword and show each one in tvPass1–tvPass6,
 * and delete removes the last digit. btn_sure acts only at six digits: status 0 saves the entry
 * and moves to status 1 for confirmation, and status 1 posts the hashed password when both entries
 * match. Status 2 returns the entered digits to the caller with result code 9702. Back during
 * status 1 clears both entries and goes to status 0 instead of closing.
 */
package com.lanririo.driver.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.adapter.InputNumberAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.MyGridView;

import org.json.JSONObject;

/**
 * status 0: 输入新密码  1: 再次输入新密码
 * status 2: 输入密码并返回给调用方
 */

public class SetPayPasswordActivity extends BaseAppActivity {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.tv_pass1)
    TextView tvPass1;
    @BindView(R.id.tv_pass2)
    TextView tvPass2;
    @BindView(R.id.tv_pass3)
    TextView tvPass3;
    @BindView(R.id.tv_pass4)
    TextView tvPass4;
    @BindView(R.id.tv_pass5)
    TextView tvPass5;
    @BindView(R.id.tv_pass6)
    TextView tvPass6;
    @BindView(R.id.grid_view)
    MyGridView gridView;

    private InputNumberAdapter inputNumberAdapter;

    /**
     * Digits typed so far, length 0 to 6, always mirrored one per box in tvPass1 to tvPass6.
     */
    private String strPassword = "";
    /**
     * First entry kept from status 0 for comparison in status 1.
     */
    private String oldStrPassword = "";

    /**
     * 0 first entry, 1 confirmation, 2 enter and return; it changes only through doPasswordEvent
     * and the back button.
     */
    private int status = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("支付密码");

        // Defaults to 0 when the caller passes no status.
        status = getIntent().getIntExtra("status",0);

        if (status==2){
            tvMsg.setText("请输入密码");
        }

        inputNumberAdapter = new InputNumberAdapter(this);
        gridView.setAdapter(inputNumberAdapter);


        inputNumberAdapter.setOnItemClickListener(new InputNumberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keypad positions 0–8 give digits 1–9 (e.g. position 4 gives "5"), 9 does
                // nothing, 10 gives "0" and 11 deletes.
                if (position==11){ // 删除
                    delNum();
                }else if (position==10){// 0
                    inputNum("0");
                }else if (position==9){// 文字
                }else {
                    inputNum((position+1)+"");
                }


            }
        });


    }

    /**
     * The current length picks the next empty box; at six digits no case matches, so further
     * digits are ignored.
     */
    private void inputNum(String num) {
        switch (strPassword.length()) {
            case 0:
                tvPass1.setText(num);
                strPassword = strPassword + num;
                break;
            case 1:
                tvPass2.setText(num);
                strPassword = strPassword + num;
                break;
            case 2:
                tvPass3.setText(num);
                strPassword = strPassword + num;
                break;
            case 3:
                tvPass4.setText(num);
                strPassword = strPassword + num;
                break;
            case 4:
                tvPass5.setText(num);
                strPassword = strPassword + num;
                break;
            case 5:
                tvPass6.setText(num);
                strPassword = strPassword + num;
                break;
        }

    }

    /**
     * Clears the box at index length and drops the last digit; with nothing typed, no case matches
     * and nothing changes.
     */
    private void delNum() {

        switch (strPassword.length()){
            case 1:
                tvPass1.setText("");
                strPassword="";
                break;
            case 2:
                tvPass2.setText("");
                strPassword= strPassword.substring(0,strPassword.length()-1);
                break;
            case 3:
                tvPass3.setText("");
                strPassword= strPassword.substring(0,strPassword.length()-1);
                break;
            case 4:
                tvPass4.setText("");
                strPassword= strPassword.substring(0,strPassword.length()-1);
                break;
            case 5:
                tvPass5.setText("");
                strPassword= strPassword.substring(0,strPassword.length()-1);
                break;
            case 6:
                tvPass6.setText("");
                strPassword= strPassword.substring(0,strPassword.length()-1);
                break;
        }


    }

    @Override
    protected void onClientSuccess(String uri, JSONObject jo) {
        // Success on setPayPassWord shows the server message and closes the screen, and codes
        // "10000" and "40000" go to login.
        hidenLoadingProgress();
        try {
            String code = jo.getString("code");
            if (code.equals("200")) {
                switch (uri) {
                    case "https://api.example:8082/driveraccount/setPayPassWord":
                        showToast(this, jo.getString("msg"));
                        finish();
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, jo.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * im_right and ll_password are bound here but have no case, so their clicks do nothing.
     */
    @OnClick({R.id.im_back, R.id.im_right, R.id.ll_password, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // Back in the confirmation step restarts entry from status 0 with both passwords
                // cleared.
                if (status==1){
                    oldStrPassword = "";
                    strPassword = "";
                    tvPass1.setText("");
                    tvPass2.setText("");
                    tvPass3.setText("");
                    tvPass4.setText("");
                    tvPass5.setText("");
                    tvPass6.setText("");
                    tvMsg.setText("请输入新密码");
                    status = 0;

                }else {
                    finish();
                }
                break;
            case R.id.btn_sure:
                // Fewer than six digits makes the button do nothing.
                if (strPassword.length()==6){
                    doPasswordEvent();
                }
                break;
        }
    }

    private void doPasswordEvent() {
        switch (status){
            // Saves the first entry and blanks the boxes so the same six boxes take the
            // confirmation.
            case 0:
                oldStrPassword = strPassword;
                strPassword = "";
                tvPass1.setText("");
                tvPass2.setText("");
                tvPass3.setText("");
                tvPass4.setText("");
                tvPass5.setText("");
                tvPass6.setText("");
                tvMsg.setText("请再次输入新密码");
                status = 1;
                break;
            case 1:
                // On a mismatch the status stays 1 and the typed digits remain, so the user
                // deletes and retypes.
                if (oldStrPassword.equals(strPassword)){
                    showLoadingProgress(this);
                    httpSetPassword();
                }else {
                    showToast(this,"2次密码不一致");
                }
                break;
            case 2:
                // Returns the digits as typed, not hashed, under "password".
                Intent intent=new Intent();
                intent.putExtra("password",strPassword);
                setResult(9702,intent);
                finish();
                break;
        }
    }

    /**
     * Called only after both entries match; the password is sent only as MD5.Md5 of the digits
     * joined with AppConfig.MD5_Key, and sign is MyUtilHelper.MD5 of the driverId.
     */
    private void httpSetPassword() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId","")));
        params.put("password", MD5.Md5(strPassword + AppConfig.MD5_Key));

        startPostClientWithAtuhParams("https://api.example:8082/driveraccount/setPayPassWord", params);
    }

}
