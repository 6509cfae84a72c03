/*
 * Renders a chat message built from one of several numbered rich templates into one row view.
 * setData sets the portrait and send time through the base class, then picks a template routine
 * from msg.xn_cmtid. Each routine parses msg.template_data into its bean, finds its widgets inside
 * the saved root view and fills them. List templates set their ListView height to a fixed dp size
 * per row times the row count and bind a private BaseAdapter. Clicks open an in-app browser, open
 * a popup screen with the raw template data, or send a hypertext reply whose callback JSON is
 * filled from the chosen row.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.newchatwindow.adapter.bean.NTemplate11Bean;
import cn.lorrolor.newchatwindow.adapter.bean.NTemplate22Bean;
import cn.lorrolor.newchatwindow.adapter.bean.NTemplate33Bean;
import cn.lorrolor.newchatwindow.adapter.bean.NTemplate44Bean;
import cn.lorrolor.newchatwindow.adapter.bean.NTemplate55Bean;
import cn.lorrolor.newchatwindow.pop.PopOriginalHyper4FlowActivity;
import cn.lorrolor.utils.common.XNExplorerActivity;
import cn.lorrolor.utils.entity.NMsg;

import com.bumptech.glide.Glide;
import com.xiaoneng.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OriginalHypeHolder extends BaseHolder {
    /**
     * Centered send-time label, found under R.id.tv_sendtime; passed to setSendTime together with
     * the side label below.
     */
    private TextView tv_center_sendtime;
    private TextView tv_sendtime;
    private LorrolorUIRoundedImageView userIcon;
    /**
     * Root view of the row, kept from the constructor; every template routine looks up its widgets
     * inside it, and get returns it.
     */
    private View layout_5;

    /**
     * Keeps the root view so the template routines and get can reach it after construction.
     */
    public OriginalHypeHolder(View rootView, MsgTools msgTools) {
        super(rootView, msgTools);
        layout_5 = rootView;
    }

    /**
     * Looks up the widgets that setData uses for every template: the two send-time labels and the
     * portrait image.
     */
    @Override
    void initView(View rootView) {
        super.initView(rootView);

        tv_center_sendtime = rootView.findViewById(R.id.tv_sendtime);
        try {
            tv_sendtime = rootView.findViewById(R.id.tv_sendtime_aside);
        } catch (Exception e) {
            tv_sendtime = rootView.findViewById(R.id.tv_sendtime_aside);
        }
        try {
            userIcon = rootView.findViewById(R.id.div_userhead);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View get() {
        return layout_5;
    }

    /**
     * iconPosition goes to setPortrait and position to setSendTime. An xn_cmtid other than 11, 22,
     * 33, 44 or 55 leaves the template widgets as they were. Template 11 parses the whole message,
     * while the others parse only template_data.
     */
    public void setData(final NMsg msg, int position, int iconPosition) {
        setPortrait(userIcon,iconPosition);
        setSendTime(tv_center_sendtime, tv_sendtime, msg, position);
        int template = msg.xn_cmtid;
        if (11 == template) {

            NTemplate11Bean bean = new NTemplate11Bean().parseMsg(msg);
            setTempate11(bean,msg.template_data);

        } else if (22 == template) {
            setTempate22(msg);
        } else if (33 == template) {
            setTempate33(msg);
        } else if (44 == template) {
            setTempate44(msg);
        }else if (55 == template) {
            setTempate55(msg);
        }

    }

    /**
     * Shared across calls and cleared at the start of each template 55 bind. Template55Adapter
     * keeps a reference to this list, not a copy, so a later bind that clears and refills it also
     * changes what an earlier adapter shows.
     */
    private List<NTemplate55Bean.FlowsBean> tempFlowsBeanList=new ArrayList<>();
    private void setTempate55(final NMsg msg) {
        final NTemplate55Bean bean=new NTemplate55Bean();
        bean.parseData(msg.template_data);
        tempFlowsBeanList.clear();
        // Keeps at most the first five flow nodes. For example, with 8 nodes, indices 0 to 4 are
        // copied and the loop breaks at index 5; with 5 or fewer, all are copied.
        if(bean.flowsBeanList.size()>5){
            for (int i=0;i<bean.flowsBeanList.size();i++){
                if(i < 5){
                    tempFlowsBeanList.add(bean.flowsBeanList.get(i));
                }else{
                    break;
                }
            }
        }else {
            tempFlowsBeanList.addAll(bean.flowsBeanList);
        }
        int num=tempFlowsBeanList.size();
        TextView tv_t55_title=layout_5.findViewById(R.id.tv_t55_title);
        ListView lv_content_55=layout_5.findViewById(R.id.lv_content_55);
        RelativeLayout rl_look_more=layout_5.findViewById(R.id.rl_look_more);

        tv_t55_title.setText(bean.title);
        ViewGroup.LayoutParams layoutParams=lv_content_55.getLayoutParams();
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        // Gives each row 76dp. For example, 3 nodes at density 2.0 give dip2px(76) = 152 px, so
        // the height is 456 px. Zero nodes give a height of 0.
        layoutParams.height=dip2px(context,76)*num;
        lv_content_55.setLayoutParams(layoutParams);

        Template55Adapter adapter=new Template55Adapter();
        lv_content_55.setAdapter(adapter);
        adapter.setData(tempFlowsBeanList);

        // Passes the full template_data to PopOriginalHyper4FlowActivity under "data", so the
        // popup receives every node, not only the five shown here.
        rl_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,PopOriginalHyper4FlowActivity.class);
                intent.putExtra("data",msg.template_data);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Adapter for the template 55 flow list. setData stores the caller's list and refreshes the
     * rows.
     */
    private class Template55Adapter extends BaseAdapter{
        private List<NTemplate55Bean.FlowsBean> dataList;
        public void setData(List<NTemplate55Bean.FlowsBean> dataList){
            this.dataList=dataList;
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return dataList==null?0:dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList==null?null:dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder=null;
            // A new row is inflated without a parent, and its holder is stored under a tag keyed
            // by the layout id. A reused row reads the holder back with the same key.
            if(view==null){
                view= LayoutInflater.from(context).inflate(R.layout.nt_item_template_55_layout,null);
                holder=new Holder();
                holder.iv_location=view.findViewById(R.id.iv_location);
                holder.tv_location_text=view.findViewById(R.id.tv_location_text);
                holder.tv_location_time=view.findViewById(R.id.tv_location_time);
                view.setTag(R.layout.nt_item_template_55_layout,holder);
            }else{
                holder= (Holder) view.getTag(R.layout.nt_item_template_55_layout);
            }

            NTemplate55Bean.FlowsBean flowsBean=dataList.get(i);
            // Only the first row gets the light location icon and dark text; every later row gets
            // the black icon and gray text.
            if(i==0){
                holder.iv_location.setBackgroundResource(R.drawable.nt_location_light);
                holder.tv_location_text.setTextColor(Color.parseColor("#333333"));
            }else{
                holder.iv_location.setBackgroundResource(R.drawable.nt_location_black);
                holder.tv_location_text.setTextColor(Color.parseColor("#999999"));
            }
            holder.tv_location_text.setText(flowsBean.nodeDesc);
            holder.tv_location_time.setText(flowsBean.nodeTime);
            return view;
        }

        private class Holder{
            ImageView iv_location;
            TextView tv_location_text;
            TextView tv_location_time;
        }
    }

    /**
     * Shows the message and the button text. The button opens XNExplorerActivity with the url
     * under "urlintextmsg"; when the url is empty the click does nothing.
     */
    private void setTempate44(final NMsg msg) {
        final NTemplate44Bean template44Bean=new NTemplate44Bean();
        template44Bean.parseData(msg.template_data);
        TextView tv_title=layout_5.findViewById(R.id.tv_title);
        TextView tv_btn=layout_5.findViewById(R.id.tv_btn);
        tv_title.setText(template44Bean.message);
        tv_btn.setText(template44Bean.btnText);

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(template44Bean.url)){
                    Intent intent = new Intent(context, XNExplorerActivity.class);
                    intent.putExtra("urlintextmsg",template44Bean.url);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Fills the product-list template: an optional title, at most three product rows, a "more"
     * link, and a row click that sends a hypertext reply.
     */
    private void setTempate33(final NMsg msg) {

        final NTemplate33Bean nTemplate33Bean=new NTemplate33Bean();
        nTemplate33Bean.parseData(msg.template_data);

        TextView tv_template33_more=layout_5.findViewById(R.id.tv_template33_more);
        TextView tv_template33_title=layout_5.findViewById(R.id.tv_template33_title);
        TextView ll_template33_more=layout_5.findViewById(R.id.ll_template33_more);

        // An empty message hides the title instead of showing blank text.
        if(TextUtils.isEmpty(nTemplate33Bean.message)){
            tv_template33_title.setVisibility(View.GONE);
        }else{
            tv_template33_title.setVisibility(View.VISIBLE);
            tv_template33_title.setText(nTemplate33Bean.message);
        }
        final List<NTemplate33Bean.DataBean> dataBeanList=nTemplate33Bean.dataBeanList;
        final List<NTemplate33Bean.DataBean> tempList=new ArrayList<>();
        // With more than three products, the "more" view is shown and three are copied: each index
        // is added before the i >= 2 check, so indices 0, 1 and 2 are kept. With three or fewer,
        // all are copied and "more" is hidden.
        if(dataBeanList.size()>3){
            ll_template33_more.setVisibility(View.VISIBLE);
            for (int i=0;i<dataBeanList.size();i++){
                tempList.add(dataBeanList.get(i));
                if(i>=2){
                    break;
                }
            }
        }else{
            tempList.addAll(dataBeanList);
            ll_template33_more.setVisibility(View.GONE);
        }

        // Sends an implicit intent whose action is the app package name plus ".popOriginalHyper",
        // with type 33 and the full template_data, so the opened screen can list every product.
        tv_template33_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data",msg.template_data);
                intent.putExtra("type",33);
                intent.setAction(context.getPackageName() + ".popOriginalHyper");
                context.startActivity(intent);
            }
        });

        ListView lv_content_33 = layout_5.findViewById(R.id.lv_content_33);
        int num=tempList.size();
        ViewGroup.LayoutParams layoutParams=lv_content_33.getLayoutParams();
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        // Gives each product row 100dp; with three rows at density 3.0 that is 300 px each, 900 px
        // in total.
        layoutParams.height=dip2px(context,100)*(num);
        lv_content_33.setLayoutParams(layoutParams);

        Template33Adapter template33Adapter = new Template33Adapter();
        lv_content_33.setAdapter(template33Adapter);
        template33Adapter.setData(tempList);

        // Runs only when cbData_ is non-empty; otherwise a row click does nothing. For each entry
        // in cbData.keys that equals "wareId", the clicked row's wareId is written into cbData,
        // and the row's wareUrl is then sent with the updated JSON. If the JSON does not parse or
        // lacks cbData or keys, the exception is caught before the send, so nothing is sent.
        lv_content_33.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NTemplate33Bean.DataBean dataBean=tempList.get(i);
                if(!TextUtils.isEmpty(nTemplate33Bean.cbData_)){
                    try {
                        JSONObject object=new JSONObject(nTemplate33Bean.cbData_);
                        JSONObject cbData=object.optJSONObject("cbData");
                        JSONArray keys=cbData.optJSONArray("keys");
                        for(int j=0;j<keys.length();j++){
                            String key=keys.optString(j);
                            if("wareId".equals(key)){
                                cbData.put("wareId",dataBean.wareId);
                            }
                        }
                        NSDKMsgUtils.getInstance().sendHyperText(dataBean.wareUrl,0,object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Adapter for the template 33 product rows. It receives the trimmed list of at most three
     * products.
     */
    public class Template33Adapter extends BaseAdapter {

        private List<NTemplate33Bean.DataBean> dataBeanList;
        public void setData(List<NTemplate33Bean.DataBean> dataBeanList){
            this.dataBeanList=dataBeanList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataBeanList==null?0:dataBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataBeanList==null?null:dataBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder=null;
            // Stores the holder with the untagged setTag, unlike the template 55 adapter, which
            // uses a keyed tag.
            if(view==null){
                view= LayoutInflater.from(context).inflate(R.layout.nt_template33_item,null);
                holder=new Holder();
                holder.iv_template33_item=view.findViewById(R.id.iv_template33_item);
                holder.rl_content33_item=view.findViewById(R.id.rl_content33_item);
                holder.tv_template33_item_title=view.findViewById(R.id.tv_template33_item_title);
                holder.tv_template33_item_price=view.findViewById(R.id.tv_template33_item_price);
                holder.tv_template33_item_valuation=view.findViewById(R.id.tv_template33_item_valuation);
                holder.tv_template33_item_detail=view.findViewById(R.id.tv_template33_item_detail);
                view.setTag(holder);
            }else{
                holder= (Holder) view.getTag();
            }

            final NTemplate33Bean.DataBean dataBean=dataBeanList.get(i);
            // Loads the product image again on every bind, so a reused row shows the image of its
            // current product.
            Glide.with(context).load(dataBean.imagePath).into(holder.iv_template33_item);

            holder.tv_template33_item_title.setText(dataBean.wareName);
            holder.tv_template33_item_price.setText(dataBean.price);

            // The listener is set again on each bind, so a reused row opens the wareUrl of the
            // product it now shows, not the one it showed before.
            holder.tv_template33_item_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, XNExplorerActivity.class);
                    intent.putExtra("urlintextmsg",dataBean.wareUrl);
                    context.startActivity(intent);
                }
            });

            return view;
        }
        public class Holder{
            public ImageView iv_template33_item;
            public RelativeLayout rl_content33_item;
            public TextView tv_template33_item_title;
            public TextView tv_template33_item_price;
            public TextView tv_template33_item_valuation;
            public TextView tv_template33_item_detail;
        }
    }

    /**
     * bean is already parsed from the message; msgs is the raw template_data passed on to the
     * popup.
     */
    private void setTempate11(NTemplate11Bean bean,final String msgs) {
        TextView tv_title = layout_5.findViewById(R.id.tv_title);
        ImageView iv_content_11=layout_5.findViewById(R.id.iv_content_11);
        List<NTemplate11Bean.DataMode> listData = bean.listData;
        // Each entry of type 1 sets the title, so when there are several, the last one wins. The
        // content is rendered as HTML, and LinkMovementMethod makes any links in it clickable.
        for (NTemplate11Bean.DataMode dataMode : listData) {
            if (dataMode.type==1) {
                tv_title.setText(Html.fromHtml(dataMode.content));
                tv_title.setTextColor(Color.parseColor("#333333"));
                tv_title.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
         TextView tv_more=layout_5.findViewById(R.id.tv_more);
        // Only the second entry is checked for an image. The image view is shown whenever there
        // are at least two entries, but a picture is loaded only when that second entry has type
        // 2.
        if(listData.size()>1){
            NTemplate11Bean.DataMode dataMode = listData.get(1);
            if(dataMode.type==2){
                Glide.with(context).load(dataMode.content).into(iv_content_11);
            }
            iv_content_11.setVisibility(View.VISIBLE);
        }else
            iv_content_11.setVisibility(View.GONE);

        // Opens the same ".popOriginalHyper" action as template 33, with type 11 and the raw data.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data",msgs);
                intent.putExtra("type",11);
                intent.setAction(context.getPackageName() + ".popOriginalHyper");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fills the question template: either a text message or an ad image, then a list of answer
     * options that send a reply when tapped.
     */
    private void setTempate22(NMsg msg) {
        final NTemplate22Bean bean=new NTemplate22Bean();
        bean.parseData(msg.template_data);
        ImageView iv_content_22 = layout_5.findViewById(R.id.iv_content_22);
        TextView tv_template22_item = layout_5.findViewById(R.id.tv_template22_item);
        // A non-empty message takes priority: the text is shown and the ad image is hidden. The
        // image is used only when there is no message.
        if(!TextUtils.isEmpty(bean.message)){
            tv_template22_item.setText(bean.message);
            tv_template22_item.setVisibility(View.VISIBLE);
            iv_content_22.setVisibility(View.GONE);
        }else{
            tv_template22_item.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(bean.adImage)){
                iv_content_22.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.adImage).into(iv_content_22);
                // Opens adUrl in XNExplorerActivity; an empty adUrl makes the click return without
                // doing anything.
                iv_content_22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(TextUtils.isEmpty(bean.adUrl))
                            return;
                        Intent intent = new Intent(context, XNExplorerActivity.class);
                        intent.putExtra("urlintextmsg",bean.adUrl);
                        context.startActivity(intent);
                    }
                });
            }


        }

        ListView lv_content_22 = layout_5.findViewById(R.id.lv_content_22);
        int num=bean.optionList.size();
        ViewGroup.LayoutParams layoutParams=lv_content_22.getLayoutParams();
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        // Gives each option 40dp. For example, 4 options at density 2.0 give 80 px each, 320 px in
        // total.
        layoutParams.height=dip2px(context,40)*num;
        lv_content_22.setLayoutParams(layoutParams);

        Template22Adapter template22Adapter = new Template22Adapter();
        lv_content_22.setAdapter(template22Adapter);
        template22Adapter.setData(bean.optionList);

        // With cbData_ present, any of answerType, optionIndex, optionName and optionValue named
        // in cbData.keys are filled from the tapped option before the JSON is sent with the option
        // name. Without cbData_, the option name is sent with a null extra. A parse failure is
        // caught and printed, and nothing is sent.
        lv_content_22.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NTemplate22Bean.OptionBean optionBean=bean.optionList.get(i);
                if(!TextUtils.isEmpty(bean.cbData_)){
                    try {
                        JSONObject object=new JSONObject(bean.cbData_);
                        JSONObject cbData=object.optJSONObject("cbData");
                        JSONArray keys=cbData.optJSONArray("keys");
                        for(int j=0;j<keys.length();j++){
                            String key=keys.optString(j);
                            if("answerType".equals(key)){
                                cbData.put("answerType",optionBean.answerType);
                            }else if("optionIndex".equals(key)){
                                cbData.put("optionIndex",optionBean.optionIndex);
                            }else if("optionName".equals(key)){
                                cbData.put("optionName",optionBean.optionName);
                            }else if("optionValue".equals(key)){
                                cbData.put("optionValue",optionBean.optionValue);
                            }
                        }
                        NSDKMsgUtils.getInstance().sendHyperText(optionBean.optionName,0,object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    NSDKMsgUtils.getInstance().sendHyperText(optionBean.optionName,0,null);

                }
            }
        });
    }

    /**
     * Adapter for the template 22 options. Unlike the other two adapters, it copies the given list
     * into its own list.
     */
    private class Template22Adapter extends BaseAdapter{
        private List<NTemplate22Bean.OptionBean> listData = new ArrayList<NTemplate22Bean.OptionBean>();
        public void setData(List<NTemplate22Bean.OptionBean> data) {
            // An empty list returns early and leaves the current rows unchanged. setTempate22
            // creates a new adapter on each bind, so in that case the list stays empty.
            if (data.size() == 0)
                return;
            listData.clear();
            listData.addAll(data);
            notifyDataSetChanged();
        }
        public int getCount() {
            return listData.size();
        }

        public Object getItem(int position) {
            return listData == null ? null : listData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the template 11 list-item layout and renders each option name as HTML.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            NTemplate22Bean.OptionBean bean = listData.get(position);
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.nt_template11_list_item, null);
                holder.tv_template11_item = convertView.findViewById(R.id.tv_template11_item);
                convertView.setTag(holder);

            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.tv_template11_item.setText(Html.fromHtml(bean.optionName) );
            return convertView;
        }

        public class ItemHolder {
            TextView tv_template11_item;
        }
    }


    //把像素转化为dip
    private int px2dip(Context context, float pxValue) {
        // Divides by the screen density and adds 0.5 before truncating, so the result is rounded
        // to the nearest value. For example, 300 px at density 3.0 gives 100.5, which becomes 100.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    //把dip转化为像素
    public static int dip2px(Context context, float dipValue) {
        // Multiplies by the density and adds 0.5 before the int cast, so positive values round to
        // the nearest pixel. For example, 40dp at density 2.75 gives 110.5, which becomes 110.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
