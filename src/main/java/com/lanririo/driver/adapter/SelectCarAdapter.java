/*
 * Lists the vehicles held in a SelectCarBean in a RecyclerView. Each row shows a type image and
 * label for types 1 to 4, the plate number, a delete button that posts an EventBus event with the
 * car id, and a highlight when the car id equals the id given to the constructor. A true
 * intentType hides every delete button. Row taps reach an optional OnItemClickListener through the
 * ViewHolder, and upDateBean swaps the data and redraws all rows.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.bean.SelectCarBean;
import com.lanririo.driver.util.GlideHelper;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;

public class SelectCarAdapter extends RecyclerView.Adapter<SelectCarAdapter.ViewHolder> {

    public OnItemClickListener itemClickListener;

    public SelectCarBean bean;

    private Context context;

    private static final int TYPE_ITEM = 0;  // 普通Item View,
    private int id;
    private boolean intentType;
    /**
     * Both arrays are indexed by platform truck type, and index 0 is only a placeholder so that
     * types 1 to 4 map directly; for example, type 2 picks icon_car_type2 and the second label.
     */
    int[] carImageRes = {0, R.mipmap.icon_car_type1,R.mipmap.icon_car_type2,R.mipmap.icon_car_type3,R.mipmap.icon_car_type4};
    private String[] mCarType = {"", "斜板车", "落地板", "5吨板", "厢式车"};

    public SelectCarAdapter(Context context, SelectCarBean bean, int id, boolean intentType) {

        this.context = context;
        this.bean = bean;
        this.id = id;
        this.intentType = intentType;

    }

    public void upDateBean(SelectCarBean bean) {
        this.bean = bean;
        this.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public SelectCarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_car_view, parent, false);
            return new ViewHolder(view);
        }
        return null;

    }


    @Override
    public void onBindViewHolder(SelectCarAdapter.ViewHolder holder, final int position) {
        int type = bean.getData().get(position).getPlatformtruckType();
        // carID is final so the click listener created below can capture it, which means the
        // delete event carries the car id rather than the row position.
        final int carID = bean.getData().get(position).getId();
        // The bounds check keeps the array index in range; any other type leaves the image and
        // type label as they are.
        if (type > 0 && type<5) {
            GlideHelper.GlideAppImage(context,carImageRes[type],holder.tv_car_image);
            holder.tv_car_type.setText(mCarType[type]);
        }
        String car_no = MyUtilHelper.valueOf(bean.getData().get(position).getPlateNumber());
        holder.tv_car_no.setText(car_no);
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MyEventBus(29703,carID));
            }
        });

        // Both branches set the background and the tick visibility because holders are recycled,
        // so a row that is no longer selected must be reset explicitly.
        if(id == carID){
            holder.ll.setBackgroundResource(R.drawable.btn_bg_border_line_green);
            holder.iv_select_car.setVisibility(View.VISIBLE);
        }else{
            holder.ll.setBackgroundResource(R.drawable.btn_bg_border_line);
            holder.iv_select_car.setVisibility(View.GONE);
        }


        holder.btn_delete.setVisibility(intentType?View.GONE:View.VISIBLE);


    }


    @Override
    public int getItemCount() {
        return bean.getData().size();
    }

    @Override
    public int getItemViewType(int position) {

        // There is only one view type, and it is the value onCreateViewHolder checks before
        // inflating.
        return TYPE_ITEM;

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView tv_car_image;
        private ImageView btn_delete;
        private TextView tv_car_type;
        private TextView tv_car_no;
        private LinearLayout ll;
        private ImageView iv_select_car;

        private boolean holderType = true;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_car_image = (ImageView) itemView.findViewById(R.id.tv_car_image);
            btn_delete = (ImageView) itemView.findViewById(R.id.btn_delete);
            tv_car_type = (TextView) itemView.findViewById(R.id.tv_car_type);
            tv_car_no = (TextView) itemView.findViewById(R.id.tv_car_no);
            ll = (LinearLayout) itemView.findViewById(R.id.bg_view);
            iv_select_car = (ImageView) itemView.findViewById(R.id.iv_select_car);

        }


        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The position is read when the tap happens rather than captured when the row is
                // bound.
                itemClickListener.onItemClick(view, getPosition());
            }
        }

    }

}
