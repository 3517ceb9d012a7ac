/*
 * Shows an app update prompt with the new version name and update notes, taken from a serializable
 * UpdateMsgBean under the "Data" extra. The close button finishes the activity only when the
 * update is not forced. The back key is overridden to do nothing, so a forced update cannot be
 * dismissed by close or back.
 */
package com.lanririo.driver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.bean.UpdateMsgBean;
import com.lanririo.driver.util.MyUtilHelper;

import java.util.Objects;

public class UpdateMsgActivity extends Activity {
    ImageView iv_close;
    TextView btn_update;
    TextView tv_name;
    TextView tv_msg;
    UpdateMsgBean updateMsgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update_dialog_view);

        // requireNonNull throws at once if the intent carries no extras.
        updateMsgBean = (UpdateMsgBean) Objects.requireNonNull(getIntent().getExtras()).getSerializable("Data");

        iv_close = (ImageView)findViewById(R.id.btn_close);
        tv_name = (TextView)findViewById(R.id.tv_version_name);
        tv_msg = (TextView)findViewById(R.id.tv_msg);
        btn_update = (TextView) findViewById(R.id.btn_update);
        iv_close.setOnClickListener(view -> {
            if (!updateMsgBean.getData().isForceUpdate()) finish();
        });

        btn_update.setOnClickListener(view -> {

        });

        tv_name.setText(MyUtilHelper.valueOf(updateMsgBean.getData().getNewVersion()));
        tv_msg.setText(MyUtilHelper.valueOf(updateMsgBean.getData().getUpdatePoint()));

    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {

    }
}
