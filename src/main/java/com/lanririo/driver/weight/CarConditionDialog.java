/*
 * Builds a full-width sheet pinned to the bottom of the screen, holding a grid of the body-part
 * labels and a cancel text. The constructor keeps the default display so builder() can stretch the
 * sheet to the screen width. builder() creates the Dialog and the grid that BtnClickListener() and
 * show() then use, so calling either of those first dereferences null fields. A grid tap turns the
 * cell's position into a part code for the listener.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lanririo.driver.R;

/**
 * 选择车况照片的部位. The listener gets 1..15 for the body parts, in the order of
 * CarConditionActivity's tagType (引擎盖 ... 车顶), and 0 for 自定义 (a title typed by the driver).
 * The dialog closes itself on a choice. builder() must run first.
 */
public class CarConditionDialog {
    /**
     * Position i in this array becomes code i + 1, so inserting or reordering entries shifts every
     * code the listener gets; 自定义 must stay last, since the mapping tests for the last index.
     */
    private static final String[] PARTS = {"引擎盖", "前保险杠", "左前翼子板", "左前门", "左后门", "左后翼子板",
            "左底边梁", "后保险杠", "后备箱盖", "右底边梁", "右后翼子板", "右后门", "右前门", "右前翼子板", "车顶", "自定义"};

    private Context context;
    private Dialog dialog;
    private Display display;
    private GridView grid_view;

    public CarConditionDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CarConditionDialog builder() {
        View view = View.inflate(context, R.layout.car_condition_dialog_view, null);
        // A Dialog's content otherwise wraps its width; setting the minimum to the display's pixel
        // width makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());

        grid_view = (GridView) view.findViewById(R.id.grid_view);
        grid_view.setAdapter(new ArrayAdapter<>(context, R.layout.item_car_condition, R.id.tv_part, PARTS));
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 底部显示
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity with zero x and y offsets puts the window flush against the bottom-left
        // corner, which together with the full width gives the bottom-sheet look.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        return this;
    }

    public CarConditionDialog BtnClickListener(final OnBtnClickListener listener) {
        // Worked mapping: cell 0 (引擎盖) gives 1, cell 14 (车顶) gives 15, cell 15 (自定义) gives 0;
        // calling this again replaces the earlier item listener.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing before the callback means a listener that opens another dialog or
                // screen does so with this one already closing.
                dialog.dismiss();
                // The last cell is 自定义 (0); the parts are 1..15.
                listener.onClick(position == PARTS.length - 1 ? 0 : position + 1);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnBtnClickListener {
        void onClick(int position);
    }
}
