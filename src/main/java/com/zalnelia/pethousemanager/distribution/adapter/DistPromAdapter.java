/*
 * Shows promoted users in a RecyclerView, with optional head and foot views added through
 * addHeadView and addFootView. getItemViewType and getItemCount use the head and foot counts to
 * place rows. onCreateViewHolder reuses the head and foot views and inflates itemLayout for rows,
 * and onBindViewHolder fills in only the rows. Each row holder saves its text colors and status
 * visibility when created, so onBindViewHolder can restore them after greying out an expired user.
 * Clicks go to a MyPromUserListener, which must be set before holders are created.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.pethousemanager.distribution.activity.MyPromUserListener;
import com.zalnelia.pethousemanager.entities.PromotionUserObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.CircleImageView;

import java.util.List;

/**
 * 描述：推广用户列表Adapter
 */

public class DistPromAdapter extends RecyclerView.Adapter<DistPromAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then counts only the head and foot, and row binding returns early.
     */
    private List<PromotionUserObject>  promUserList;
    private int itemLayout;
    public static final int HEAD = 0;
    public static final int NORMAL = 1;
    public static final int FOOT = 2;
    private MyPromUserListener mItemClickListener;
    private View headView;
    private View footView;

    /**
     * 构造器
     *
     * @param context
     * @param promUserList  列表信息
     * @param itemLayout item布局
     */
    public DistPromAdapter(Context context, List<PromotionUserObject> promUserList, int itemLayout) {
        this.promUserList = promUserList;
        this.itemLayout = itemLayout;
        this.context = context;
    }


    /**
     * Keeps the old list when ListUtil.isNotEmpty rejects the new one; nothing is notified here.
     */
    public void setPromUserList(List<PromotionUserObject> promUserList) {
        if(ListUtil.isNotEmpty(promUserList)){
            this.promUserList = promUserList;
        }
    }

    @Override
    public DistPromAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType ==HEAD){
            return new MyViewHolder(headView,mItemClickListener);
        }
        if (viewType ==FOOT){
            return new MyViewHolder(footView,mItemClickListener);
        }
        // Rows inflate itemLayout through context without attaching it to parent.
        return new MyViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false),mItemClickListener);
    }

    public void addHeadView(View headView){
        this.headView = headView;
    }
    public void addFootView(View footView){
        this.footView = footView;
    }
    public int getHeadViewCount() {
        return headView == null ? 0 : 1;
    }
    public int getFootViewCount() {
        return footView == null ? 0 : 1;
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(MyPromUserListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(DistPromAdapter.MyViewHolder holder, int position) {
        // Head and foot get no binding; their views keep whatever content the caller gave them.
        if (getItemViewType(position) == HEAD ) {

        }else if(getItemViewType(position) == FOOT){

        }else {
            if(promUserList == null){
                return;
            }
            // Rows read promUserList.get(position) after the head offset is taken off, so positions
            // match list indexes.
            position -= getHeadViewCount();
            Util.LoadImg(context, promUserList.get(position).UserImg, holder.userImg, R.drawable.pet_default_icon);
            holder.userNick.setText(promUserList.get(position).UserNick);
            holder.orderNum.setText("购买: " + promUserList.get(position).OrderNum + "单");
            holder.commissionNum.setText("佣金: " +promUserList.get(position).CommissionNum + "元");
            // Only this exact status text greys out the row and shows the status label. Any other
            // status restores the colors saved in the holder, since holders are reused across
            // users.
            if("已失效".equals(promUserList.get(position).UserStatus)){
                holder.userStatus.setText(promUserList.get(position).UserStatus);
                holder.userStatus.setVisibility(View.VISIBLE);
                holder.userNick.setTextColor(0xff999999);
                holder.orderNum.setTextColor(0xffeee9e9);
                holder.commissionNum.setTextColor(0xffeee9e9);
            }else {
                holder.userStatus.setText("");
                holder.userStatus.setVisibility(holder.statusVisibility);
                holder.userNick.setTextColor(holder.nickColors);
                holder.orderNum.setTextColor(holder.orderColors);
                holder.commissionNum.setTextColor(holder.commissionColors);
            }
        }
    }

    /**
     * Example: a head, a foot and two users give 4; a null list with both views gives 2.
     */
    public int getItemCount() {

        if(promUserList != null){
            return promUserList.size() + getHeadViewCount() + getFootViewCount();
        }else {
            return  getHeadViewCount() + getFootViewCount();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // With a count of 4 and a foot, position 0 is HEAD, 1 and 2 are rows, and 3 is FOOT.
        if (position < getHeadViewCount()){
            return HEAD;
        }if (position >= getItemCount() - getFootViewCount()){
            return FOOT;
        }else {
            return NORMAL;
        }
    }

    /**
     * One holder class serves the head, the foot and rows; only row holders look up child views,
     * so the fields stay null in the others.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * item布局变量
         */
        private CircleImageView userImg;
        private TextView userNick;
        private TextView orderNum;
        private TextView commissionNum;
        private TextView userStatus;
        private ColorStateList nickColors;
        private ColorStateList orderColors;
        private ColorStateList commissionColors;
        private int statusVisibility;

        private MyPromUserListener mListener;

        public MyViewHolder(View view, MyPromUserListener listener) {
            super(view);
            // The head holder returns before a listener is set, so taps on the head report
            // nothing.
            if (itemView == headView) {
                return;
            } else if (itemView == footView){

            }else {
                userImg = (CircleImageView) view.findViewById(R.id.user_img);
                userNick = (TextView) view.findViewById(R.id.user_nick);
                orderNum = (TextView) view.findViewById(R.id.order_num);
                commissionNum = (TextView) view.findViewById(R.id.commission_num);
                userStatus = (TextView) view.findViewById(R.id.user_status);
                // Colors and visibility are read from the freshly inflated layout, giving the
                // defaults to restore for users who have not expired.
                nickColors = userNick.getTextColors();
                orderColors = orderNum.getTextColors();
                commissionColors = commissionNum.getTextColors();
                statusVisibility = userStatus.getVisibility();
            }
            // Foot and row holders both take clicks on their whole view.
            this.mListener = listener;
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // Foot clicks report no item and the flag true. Row clicks pass the user at the
            // adapter position, less the head row.
            if (v == footView) {
                mListener.onItemClick(v, null,true);
            } else {
                if (mListener != null) {
                    mListener.onItemClick(v, promUserList.get(getPosition() - getHeadViewCount()),false);
                }
            }
        }
    }

    /**
     * Drops the Context used to inflate rows and load images.
     */
    public void onDestroy() {
        context = null;
    }
}
