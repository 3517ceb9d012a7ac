/*
 * Supplies a 12-cell numeric keypad to an AdapterView: cells 0 to 8 show digits 1 to 9, cell 9 is
 * blank, cell 10 shows 0 and cell 11 a back arrow. Each cell's tap reports the cell index, not the
 * digit, to the listener set through setOnItemClickListener.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.driver.R;

public class InputNumberAdapter extends BaseAdapter {
    private Context context;
    private int clickTemp = -1;
    public InputNumberAdapter(Context context) {
        this.context=context;
    }

    public void setSeclection(int position) {
        clickTemp = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_input_number, null);
        }
        TextView tv_num = convertView.findViewById(R.id.tv_num);
        // Maps cell index to label: position 3 shows 4, and position 10 shows 0.
        if (position < 9) {
            tv_num.setText((position + 1) + "");
        } else if (position == 9) {
            tv_num.setText("");
        } else if (position == 10) {
            tv_num.setText("0");
        } else if (position == 11) {
            tv_num.setText("←");
        }
        // A new listener is attached on every getView so a reused cell reports its current
        // position. setOnItemClickListener must have been called before the first tap, since the
        // listener is called without a null check.
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        return convertView;
    }

    /**
     * item点击回调事件
     **/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
