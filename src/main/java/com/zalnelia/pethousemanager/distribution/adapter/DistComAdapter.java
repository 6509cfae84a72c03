/*
 * Shows a commission detail list in a RecyclerView, with an optional head row of six summary
 * strings and an optional foot row with a "see more" link. getItemViewType splits positions into
 * head, rows and foot according to whether headView and footView are set. onCreateViewHolder
 * reuses those two views for their types and inflates itemLayout for rows. The holder constructor
 * then picks which child views to look up by checking which of those views it wraps. Item counts
 * and types read the head and foot views on every call, so add them before the list is first laid
 * out.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.pethousemanager.distribution.activity.MyItemClickListener;
import com.zalnelia.pethousemanager.entities.CommissionDetailObject;
import com.zalnelia.pethousemanager.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：佣金明细Adapter
 */

public class DistComAdapter extends RecyclerView.Adapter<DistComAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list;
     * getItemCount reads its size directly.
     */
    private List<CommissionDetailObject> commDetail = new ArrayList<CommissionDetailObject>();
    private int itemLayout;
    /**
     * Decides only the row index offset in onBindViewHolder; the head row's type comes from
     * headView instead.
     */
    private Boolean haveHeader;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int HEAD = 0;
    public static final int NORMAL = 1;
    public static final int FOOT = 2;
    private MyItemClickListener mItemClickListener;
    /**
     * Summary strings for the head row, read by index 0 to 5; when null, the head text is left as
     * it is.
     */
    private String[] headerString;
    private View headView;
    private View footView;

    /**
     * 构造器
     *
     * @param context
     * @param commDetail  列表信息
     * @param headerString 头部统计信息
     * @param itemLayout item布局
     * @param haveHeader 是否有头部
     */
    public DistComAdapter(Context context, List<CommissionDetailObject> commDetail, String[] headerString, int itemLayout, Boolean haveHeader) {
        this.headerString = headerString;
        this.commDetail = commDetail;
        this.itemLayout = itemLayout;
        this.context = context;
        this.haveHeader = haveHeader;
    }

    /**
     * Only stores the array; the head row shows it at its next bind, so the caller must trigger a
     * notify.
     */
    public void setHeaderString(String[] headerString) {
        this.headerString = headerString;
    }

    /**
     * Replaces the list only when ListUtil.isNotEmpty accepts it, so an empty result keeps the old
     * rows; nothing is notified here.
     */
    public void setCommDetail(List<CommissionDetailObject> commDetail) {
        if(ListUtil.isNotEmpty(commDetail)){
            this.commDetail = commDetail;
        }
    }

    @Override
    public DistComAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Head and foot types reuse the views passed to addHeadView and addFootView instead of
        // inflating new ones.
        if (viewType ==HEAD){
            return new MyViewHolder(headView,mItemClickListener);
        }
        if (viewType ==FOOT){
            return new MyViewHolder(footView,mItemClickListener);
        }
        // Every other type inflates itemLayout without attaching it, leaving RecyclerView to add
        // it.
        return new MyViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false),mItemClickListener);
    }

    public void addHeadView(View headView){
        this.headView = headView;
    }
    public void addFootView(View footView){
        this.footView = footView;
    }
    /**
     * Yields 0 or 1; getItemCount and getItemViewType add it to shift list positions.
     */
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
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(DistComAdapter.MyViewHolder holder, int position) {
        // Binding the head needs headerString to hold at least six entries, in the order of the
        // six head fields.
        if (getItemViewType(position) == HEAD ) {
            if(headerString != null){
                holder.commAlSettled.setText(headerString[0]);
                holder.commNoSettled.setText(headerString[1]);
                holder.commCuCommission.setText(headerString[2]);
                holder.orderAlSettled.setText(headerString[3]);
                holder.orderNoSettled.setText(headerString[4]);
                holder.orderCuCommission.setText(headerString[5]);
            }
        }else {
            // With haveHeader true, position 1 maps to list index 0. For example, a head, three
            // rows and a foot give positions 0 to 4, and rows 1 to 3 read indexes 0 to 2.
            int newPosition = 0;
            if (haveHeader) {
                newPosition = position - 1;
            } else {
                newPosition = position;
            }
            if (commDetail != null && getItemViewType(position) != FOOT) {
                holder.settledStatus.setText(commDetail.get(newPosition).SettledStatus);
                // SettledColor goes through parseColor, so a value such as 0xFF8800 becomes an
                // opaque int color.
                holder.settledStatus.setTextColor(parseColor(commDetail.get(newPosition).SettledColor));
                holder.settledTitle.setText(commDetail.get(newPosition).SettledTitle);
                holder.settledMoney.setText(commDetail.get(newPosition).SettledMoney);
                holder.createTime.setText(commDetail.get(newPosition).CreateTime);
            }else if(getItemViewType(position) == FOOT) {
                if(commDetail.size() == 0){
                    holder.notoday.setVisibility(View.VISIBLE);
                    holder.comnoline.setVisibility(View.VISIBLE);
                }else {
                    holder.notoday.setVisibility(View.GONE);
                    holder.comnoline.setVisibility(View.GONE);
                }
                // The foot link text is set on every bind, whatever the list size.
                holder.checkMore.setText("点击查看更多");
            }
        }
    }

    /**
     * 解析字符串为整形数字
     * @param s
     * @return
     */
    public int parseColor( String s)
    {
        // Takes only strings starting with 0x. For example, "0xFF8800" (length 8) parses to
        // 0xFF8800, gains the alpha byte and returns 0xFFFF8800, while "0x80FF8800" (length 10)
        // keeps its own alpha.
        if( s.charAt(0) == '0' && s.charAt(1) == 'x' )
        {
            long c = Long.parseLong( s.substring(2), 16);
            /* Six-digit values like 0xAAAAAA get a fully opaque alpha */
            if( s.length() == 8 )
                c = c | 0xffffffffff000000L;
            else if( s.length() != 10 )
                throw new IllegalArgumentException( "Unknown color" );
            // The cast keeps the low 32 bits, so the alpha byte lands in the top byte of the int.
            return (int)c;
        }
        // A string without the 0x prefix gets this fixed color instead of an exception.
        return 0xffff5e32;
    }

    @Override
    public int getItemCount() {
        // Example: three records with both a head and a foot set give 5 positions.
        return commDetail.size() + getHeadViewCount() + getFootViewCount();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions past the list plus the head become FOOT; with a head and three records,
        // position 4 is the foot.
        if (position < getHeadViewCount()){
            return HEAD;
        }
        if (position >= commDetail.size() + getHeadViewCount()){
            return FOOT;
        }else {
            return NORMAL;
        }
    }

    /**
     * One holder class serves all three row types. Which child views it looks up depends on
     * whether it wraps the adapter's headView, its footView or an inflated row, so the fields for
     * the other types stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * 头部布局变量
         */
        private TextView commAlSettled;
        private TextView commNoSettled;
        private TextView commCuCommission;
        private TextView orderAlSettled;
        private TextView orderNoSettled;
        private TextView orderCuCommission;

        /**
         * item布局变量
         */
        private TextView settledStatus;
        private TextView settledTitle;
        private TextView settledMoney;
        private TextView createTime;
        /**
         * 底部布局变量
         */
        private TextView checkMore;
        private TextView notoday;
        private TextView comnoline;

        private MyItemClickListener mListener;

        public MyViewHolder(View view, MyItemClickListener listener) {
            super(view);
            // Comparing identity with the outer adapter's views picks the lookup set; the head
            // holder keeps no click listener.
            if (itemView == headView) {
                commAlSettled = (TextView) view.findViewById(R.id.comm_already_settled);
                commNoSettled = (TextView) view.findViewById(R.id.comm_no_settled);
                commCuCommission = (TextView) view.findViewById(R.id.comm_current_commission);
                orderAlSettled = (TextView) view.findViewById(R.id.order_already_settled);
                orderNoSettled = (TextView) view.findViewById(R.id.order_no_settled);
                orderCuCommission = (TextView) view.findViewById(R.id.order_current_commission);
            }else if(itemView == footView) {
                checkMore = (TextView) view.findViewById(R.id.com_check_more);
                notoday = (TextView) view.findViewById(R.id.com_no_today);
                comnoline = (TextView) view.findViewById(R.id.com_no_line);
                // In the foot only checkMore is clickable, so taps elsewhere in the foot do
                // nothing.
                this.mListener = listener;
                checkMore.setOnClickListener(this);
                } else {
                    settledStatus = (TextView) view.findViewById(R.id.settled_status);
                    settledTitle = (TextView) view.findViewById(R.id.settled_title);
                    settledMoney = (TextView) view.findViewById(R.id.settled_money);
                    createTime = (TextView) view.findViewById(R.id.create_time);
                    this.mListener = listener;
                    // Rows take clicks on the whole item view.
                    view.setOnClickListener(this);
            }
        }


        @Override
        public void onClick(View v) {

            // A checkMore tap reports no record and true. A row tap reports its record and false,
            // subtracting one from the position when a head view exists; for example, position 2
            // reads index 1.
            if (v == checkMore) {
                if (mListener != null) {
                    mListener.onItemClick(v, null,true);
                }
            } else {
                if (mListener != null) {
                    if (headView != null) {
                        mListener.onItemClick(v, commDetail.get(getPosition() - 1),false);
                    }else {
                        mListener.onItemClick(v, commDetail.get(getPosition()),false);
                    }
                }
            }
        }
    }

    /**
     * Drops the Context; onCreateViewHolder inflates rows through it, so call this only once the
     * list is no longer shown.
     */
    public void onDestroy() {
        context = null;
    }
}
