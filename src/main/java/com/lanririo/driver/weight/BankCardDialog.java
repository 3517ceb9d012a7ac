/*
 * Shows a bottom sheet listing bank card names, with a single-choice selection, a pay button and a
 * button to add a new card. The constructor keeps the default display, builder() inflates and
 * positions the sheet, and addCardItems collects names that show() turns into rows. Row taps
 * record the chosen index in ClickPosition and move the selected icon, and the pay button reports
 * that index to the caller before closing. The new-card and back buttons only close the sheet, the
 * former after calling its listener.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanririo.driver.R;

import java.util.ArrayList;
import java.util.List;

public class BankCardDialog {
    /**
     * The display is kept to size the sheet to the screen width in builder() and cap the list
     * height in setCardItems.
     */
    public BankCardDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private Context context;
    private Dialog dialog;
    private Display display;

    private LinearLayout lLayout_content; // 列表内容
    private ImageView btn_back; //返回按钮
    private TextView txt_title; // 中间标题
    private TextView btn_pay;
    private ScrollView sLayout_content;
    private TextView btn_new_card;

    private List<CardItem> cardItemList;
    private boolean showTitle = false;
    private OnCardItemClickListener listener;
    private OnNewCardClickListener newCardListener;
    /**
     * Index of the selected row, reset to 0 on each show; with no rows the pay button still
     * reports 0.
     */
    private int ClickPosition = 0;

    /**
     * Must be called before the other methods, which read the views and dialog it creates.
     */
    public BankCardDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.bank_card_list_pop, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        btn_back = (ImageView) view.findViewById(R.id.im_pop_back);
        txt_title = (TextView) view.findViewById(R.id.tv_pop_title);
        lLayout_content = (LinearLayout) view.findViewById(R.id.layout_content);
        sLayout_content = (ScrollView) view.findViewById(R.id.scroll_layout_content);
        btn_new_card = (TextView) view.findViewById(R.id.btn_new_card);
        btn_pay = (TextView) view.findViewById(R.id.btn_pay);

        //点击返回按钮
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Gravity left and bottom with x and y at 0 anchors the window at the bottom-left corner
        // with no offset.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    public BankCardDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public BankCardDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BankCardDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Appends to the stored list instead of replacing it, so repeated calls and duplicate names
     * add more rows; msgList must not be null. The rows themselves are only built in show().
     */
    public BankCardDialog addCardItems(List<String> msgList) {
        if (cardItemList == null)
            cardItemList = new ArrayList<>();
        for (int i = 0; i < msgList.size(); i++) {
            CardItem item = new CardItem(msgList.get(i));
            cardItemList.add(item);
        }
        return this;
    }

    public BankCardDialog newCardItem(OnNewCardClickListener newCardListener) {

        //添加新卡按钮
        btn_new_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newCardListener.onNewCardClick();
                dialog.dismiss();
            }
        });
        return this;
    }

    public BankCardDialog payClick(final OnCardItemClickListener listener) {

        //支付按钮
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(ClickPosition);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Builds the rows from cardItemList at show time, in place of any earlier ones and with the
     * choice back at the first card; with no items the list is left as is.
     */
    private void setCardItems() {
        if (cardItemList == null || cardItemList.size() == 0) {
            return;
        }
        // 高度设置为屏幕的一半
        if (cardItemList.size() > 6) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    sLayout_content.getLayoutParams();
            layoutParams.height = display.getHeight() / 2;
            sLayout_content.setLayoutParams(layoutParams);
        }
        // Clearing first stops rows from an earlier show from being listed twice.
        lLayout_content.removeAllViews();
        ClickPosition = 0;
        for (int i = 0; i < cardItemList.size(); i++) {
            final int index = i;//循环变量会变化,点击事件中使用常量
            String item_name = cardItemList.get(i).name;

            //项目布局
            View viewLayout = View.inflate(context, R.layout.item_bank_card_pop, null);
            final ImageView card_image = viewLayout.findViewById(R.id.iv_bank_image);
            TextView card_name = viewLayout.findViewById(R.id.tv_bank_name);
            final LinearLayout layoutLayout = viewLayout.findViewById(R.id.ll_bank);
            final ImageView select_btn = viewLayout.findViewById(R.id.iv_bank_select);

            //设置文本
            card_name.setText(item_name);

            lLayout_content.addView(viewLayout);

            //选择按钮的点击事件
            layoutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickPosition = index;
                    //全部设置为未选中按钮
                    Log.e("size", "size" + lLayout_content.getChildCount());
                    // Every row's icon is reset before the tapped one is marked, so only one row
                    // appears selected.
                    for (int i = 0; i < lLayout_content.getChildCount(); i++) {
                        ImageView iv_select = lLayout_content.getChildAt(i).findViewById(R.id.iv_bank_select);
                        iv_select.setImageResource(R.mipmap.icon_no_select);
                    }
                    //设置当前点击按钮的为选中按钮
                    select_btn.setImageResource(R.mipmap.icon_pay_select);
                }
            });
        }
    }

    public void show() {
        setCardItems();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface OnCardItemClickListener {
        public void onClick(int position);
    }

    public interface OnNewCardClickListener {
        public void onNewCardClick();
    }

    /**
     * Holds one row's label; only the name is filled in by the constructor.
     */
    public class CardItem {
        String name;
        String image;

        public CardItem(String name) {
            this.name = name;
        }
    }
}
