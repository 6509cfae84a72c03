/*
 * Shows a list of commission records in a RecyclerView, with an optional single header row and
 * optional single footer row around them. The caller supplies the header and footer views through
 * addHeadView and addFootView, and should do so before rows are created, because
 * onCreateViewHolder hands back those exact view instances. getItemViewType turns an adapter
 * position into HEAD, NORMAL or FOOT from the head count and list size. onBindViewHolder fills the
 * header from headerString or a normal row from promDetail. The constructor's haveHeader flag, not
 * the head view count, decides whether data indices are shifted by one.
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
import com.zalnelia.pethousemanager.entities.PromDetailObject;
import com.zalnelia.pethousemanager.main.R;

import java.util.List;

public class DistPromDetailAdapter extends RecyclerView.Adapter<DistPromDetailAdapter.MyViewHolder> {

    /**
     * Row type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int NORMAL=1;
    public static final int HEAD=0;
    public static final int FOOT=2;

    private View headView;

    private View footView;

    private int itemLayout;

    private List<PromDetailObject> promDetail;
    /**
     * Header texts read by position: 0 is the nick, 1 the status, 2 the start and 3 the end, so
     * the array needs at least four elements when a header is bound.
     */
    private String[] headerString;

    private MyItemClickListener mItemClickListener;

    private Context context;

    /**
     * Controls only the index shift in onBindViewHolder; whether a header row exists at all
     * depends on headView.
     */
    private Boolean haveHeader;

    public DistPromDetailAdapter(Context context,List<PromDetailObject> promDetailObjects, String[] strings, int itemLayout,Boolean haveHeader) {
        this.headerString = strings;
        this.promDetail = promDetailObjects;
        this.itemLayout = itemLayout;
        this.context = context;
        this.haveHeader = haveHeader;
    }

    public void setHeaderString(String[] strings){
        this.headerString = strings;
    }

    public void setPromDetail(List<PromDetailObject> promDetailObjects){
        // A null or empty list is ignored, so the previous records stay in place.
        if(ListUtil.isNotEmpty(promDetailObjects)){
            this.promDetail = promDetailObjects;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == HEAD) {
            // The same header view instance is returned every time this type is requested.
            return new MyViewHolder(headView,mItemClickListener);
        } else if(viewType == FOOT){
            return new MyViewHolder(footView,mItemClickListener);
        } else {
            return new MyViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false),mItemClickListener);
        }
    }

    public void addHeadView(View headView) {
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

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener=listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only visibility is changed for the status view: when element 1 matches the literal it
        // becomes VISIBLE, and it is never set back.
        if (getItemViewType(position) == HEAD) {
            if(headerString != null){
                holder.userNick.setText(headerString[0]);
                holder.userStart.setText(headerString[2]);
                holder.userEnd.setText(headerString[3]);
                if("已失效".equals(headerString[1])){
                    holder.userStatus.setVisibility(View.VISIBLE);
                }
            }
            return;
        } else if(getItemViewType(position) == FOOT){
            return;
        }
        // With a header, position 1 maps to record 0; without one, positions map one to one.
        int mPosition = position;
        if(haveHeader){
            mPosition = position-1;
        }
        if(promDetail != null){
            holder.myCommission.setText(promDetail.get(mPosition).MyCommission);
            holder.commissionMoney.setText(promDetail.get(mPosition).CommissionMoney);
            holder.commissionTime.setText(promDetail.get(mPosition).CommissionTime);
        }
    }

    @Override
    public int getItemCount() {

        // Example: three records with a header and a footer give 5, so position 0 is HEAD,
        // positions 1 to 3 are NORMAL (records 0 to 2), and position 4 is FOOT.
        return promDetail != null?promDetail.size() + getHeadViewCount() + getFootViewCount() : getHeadViewCount() + getFootViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        //判断当前的position的位置是HEAD类型
        if (position < getHeadViewCount()) {
            return HEAD;
        }

        //判断当前的position的位置是FOOT类型
        int size = promDetail != null ? promDetail.size() : 0;
        // Every position past the records is treated as FOOT, whether or not a footer view is set.
        if (position >= size + getHeadViewCount()) {
            return FOOT;
        }

        return NORMAL;
    }

    public void onDestroy() {
        context = null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView userNick;
        private TextView userStatus;
        private TextView userStart;
        private TextView userEnd;
        private TextView myCommission;
        private TextView commissionMoney;
        private TextView commissionTime;

        private MyItemClickListener mListener;

        public MyViewHolder(View itemView,MyItemClickListener listener) {
            super(itemView);

            // The holder checks by reference which view it wraps, so only header views look up the
            // header text fields and only normal rows look up commission fields.
            if(itemView == headView){
                userNick = (TextView) itemView.findViewById(R.id.user_nick);
                userStatus = (TextView) itemView.findViewById(R.id.user_status);
                userStart = (TextView) itemView.findViewById(R.id.user_start);
                userEnd = (TextView) itemView.findViewById(R.id.user_end);
                return ;
            } else if(itemView == footView){
                return;
            }
            myCommission = (TextView) itemView.findViewById(R.id.my_commission);
            commissionMoney = (TextView) itemView.findViewById(R.id.commission_money);
            commissionTime = (TextView) itemView.findViewById(R.id.commission_time);

            // Only normal rows keep the listener and register this holder as their click handler.
            mListener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
        }
    }
}
