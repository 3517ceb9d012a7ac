/*
 * Backs a list view of recharge amounts: each row shows one bean's money text, and a row whose
 * bean reports isSelect gets the selected text colour and background while the others get the
 * normal pair. Callers swap in a new list through setNotifyDataSetChanged, which also redraws the
 * rows.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.bean.RechargeMoneyBean;

import java.util.List;

public class RechargeMoneyAdapter extends BaseAdapter {


    private List<RechargeMoneyBean> beanList;
    private Context context;

    public RechargeMoneyAdapter(Context context, List<RechargeMoneyBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        // Text colours are resolved to colour values once here, while the backgrounds stay
        // resource ids because getView hands them to setBackgroundResource.
        textColorNormal = context.getResources().getColor(R.color.font_black);
        textColorSelected = context.getResources().getColor(R.color.font_btn_white);
        bgNormal = R.color.font_btn_white;
        bgSelected = R.color.color_green2;
    }

    public void setNotifyDataSetChanged(List<RechargeMoneyBean> beanList) {
        this.beanList = beanList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    int textColorNormal ,textColorSelected ;
    int bgNormal,bgSelected;

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        // Recycled rows are reused as they are, so both the colour and the background are set
        // again on every bind; a row that was selected before would otherwise keep its highlight.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_recharge_money, null);
        }

        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);

        tvPrice.setText(beanList.get(i).getMoney());

        boolean isSelect = beanList.get(i).isSelect();

        tvPrice.setTextColor(isSelect ? textColorSelected : textColorNormal);
        tvPrice.setBackgroundResource(isSelect ? bgSelected : bgNormal);

        return convertView;
    }
}
