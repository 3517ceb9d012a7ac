/*
 * Builds a bottom sheet with four car-type rows, keeps the chosen type (1 to 4) in carType, and
 * marks the chosen row with a visible check image and a green border. builder() must run first: it
 * inflates the layout, binds the views and creates the Dialog that every other method uses.
 * setSelect() draws the current marks and wires the rows, so a tap updates carType, reports it to
 * the listener and redraws the marks, which also closes the dialog. BtnClickListener() wires the
 * confirm text to report carType and close the dialog.
 */
package com.lanririo.driver.weight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanririo.driver.R;

public class SelectCarTypeDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private RelativeLayout btnCarType1;
    private RelativeLayout btnCarType2;
    private RelativeLayout btnCarType3;
    private RelativeLayout btnCarType4;

    private ImageView ivSelectCarType1;
    private ImageView ivSelectCarType2;
    private ImageView ivSelectCarType3;
    private ImageView ivSelectCarType4;

    private TextView tv_sure;
    private TextView tv_cancel;

    /**
     * Chosen car type. It is 1 by default, is set by setCarType() or by a row tap, and is read by
     * the mark drawing and by both listeners.
     */
    private int carType = 1;
    private OnBtnClickListener listener;

    public SelectCarTypeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates a new view set and dialog on each call, then returns this for chaining, as in
     * builder().setCarType(t).setSelect(l).show().
     */
    public SelectCarTypeDialog builder() {
        // 获取Dialog布局
        @SuppressLint("InflateParams") View view = View.inflate(context,
                R.layout.car_type_dialog_view, null);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // 获取自定义Dialog布局中的控件
        btnCarType1 = (RelativeLayout) view.findViewById(R.id.btn_car_type1);
        btnCarType2 = (RelativeLayout) view.findViewById(R.id.btn_car_type2);
        btnCarType3 = (RelativeLayout) view.findViewById(R.id.btn_car_type3);
        btnCarType4 = (RelativeLayout) view.findViewById(R.id.btn_car_type4);

        ivSelectCarType1 = (ImageView) view.findViewById(R.id.iv_select_car_type1);
        ivSelectCarType2 = (ImageView) view.findViewById(R.id.iv_select_car_type2);
        ivSelectCarType3 = (ImageView) view.findViewById(R.id.iv_select_car_type3);
        ivSelectCarType4 = (ImageView) view.findViewById(R.id.iv_select_car_type4);

        // 定义Dialog布局和参数
        dialog = new Dialog(context);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // 设置Dialog样式为底部显示
        Window window = dialog.getWindow();
        // Gravity LEFT|BOTTOM with x and y at 0 places the sheet at the bottom-left corner of the
        // screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        return this;
    }

    /**
     * Call this after setCarType(), because the first mark drawing here uses carType as it stands.
     * Each row sets a fixed type: tapping btnCarType3 sets carType to 3, calls listener.onClick(3)
     * and redraws, so only row 3 stays marked.
     */
    public SelectCarTypeDialog setSelect(OnBtnClickListener listener) {
        // Draws the starting marks. Like every redraw, this also runs dialog.dismiss().
        setPlatformtruckTypeView();
        btnCarType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carType = 1;
                // The listener is told the new type before the marks change and before the dialog
                // closes.
                listener.onClick(carType);
                setPlatformtruckTypeView();
            }
        });
        btnCarType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carType = 2;
                listener.onClick(carType);
                setPlatformtruckTypeView();
            }
        });
        btnCarType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carType = 3;
                listener.onClick(carType);
                setPlatformtruckTypeView();
            }
        });
        btnCarType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carType = 4;
                listener.onClick(carType);
                setPlatformtruckTypeView();
            }
        });
        return this;
    }

    /**
     * For carType 1 to 4, exactly one check image is VISIBLE and one row has the green border; the
     * others are GONE and keep the plain border. Any other value, for example 5, leaves no row
     * marked.
     */
    private void setPlatformtruckTypeView() {
        ivSelectCarType1.setVisibility(carType == 1 ? View.VISIBLE : View.GONE);
        ivSelectCarType2.setVisibility(carType == 2 ? View.VISIBLE : View.GONE);
        ivSelectCarType3.setVisibility(carType == 3 ? View.VISIBLE : View.GONE);
        ivSelectCarType4.setVisibility(carType == 4 ? View.VISIBLE : View.GONE);

        btnCarType1.setBackgroundResource(carType == 1 ? R.drawable.btn_bg_border_line_green : R.drawable.btn_bg_border_line);
        btnCarType2.setBackgroundResource(carType == 2 ? R.drawable.btn_bg_border_line_green : R.drawable.btn_bg_border_line);
        btnCarType3.setBackgroundResource(carType == 3 ? R.drawable.btn_bg_border_line_green : R.drawable.btn_bg_border_line);
        btnCarType4.setBackgroundResource(carType == 4 ? R.drawable.btn_bg_border_line_green : R.drawable.btn_bg_border_line);
        // Because the dialog is dismissed here, each row tap closes the sheet right after
        // reporting its type.
        dialog.dismiss();
    }

    /**
     * The confirm text reports carType as it stands. If no row was tapped, it sends the value from
     * setCarType() or the default of 1.
     */
    public SelectCarTypeDialog BtnClickListener(final OnBtnClickListener listener) {
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(carType);
                dialog.dismiss();
            }
        });
        return this;
    }

    public SelectCarTypeDialog setCarType(int car_type) {
        // Only 0 is remapped, to 1. For example, setCarType(0) stores 1 and setCarType(3) stores
        // 3; any other value is stored unchecked.
        this.carType = car_type == 0 ? 1 : car_type;
        return this;
    }

    public SelectCarTypeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectCarTypeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    /**
     * Needs builder() first, since dialog is null before it runs.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Receives the car type: 1 to 4 from a row tap, or whatever carType holds when the confirm
     * text is pressed.
     */
    public interface OnBtnClickListener {
        void onClick(int carType);
    }
}
