package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.main.R;

/**
 * Message list row whose title, icon, content and time come from styled attributes. The unread
 * badge is set in code.
 */
public class MessageHomeItem extends RelativeLayout {

    private String mTitle;
    private String mContent;
    private String mTime;
    private int icon;
    private int unreadNum;
    private TextView titleTv;
    private TextView contentTv;
    private TextView timeTv;
    private ImageView iconIv;
    private TextView unreadNumTv;


    public MessageHomeItem(Context context) {
        this(context, null);
    }


    public MessageHomeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MessageHomeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MessageHomeItem);
        mTitle = ta.getString(R.styleable.MessageHomeItem_message_item_title);
        icon = ta.getResourceId(R.styleable.MessageHomeItem_message_item_icon, 0);
        mContent = ta.getString(R.styleable.MessageHomeItem_message_item_content);
        mTime = ta.getString(R.styleable.MessageHomeItem_message_item_time);
        ta.recycle();
        // Inflating into this view lets initView find the children with findViewById.
        inflate(context, R.layout.view_item_message_home, this);
        setBackgroundColor(getResources().getColor(R.color.white));
        initView();
    }


    private void initView() {
        titleTv = (TextView) findViewById(R.id.message_item_title);
        contentTv = (TextView) findViewById(R.id.message_item_content);
        unreadNumTv = (TextView) findViewById(R.id.message_item_unread);
        timeTv = (TextView) findViewById(R.id.message_item_time);
        iconIv = (ImageView) findViewById(R.id.message_item_icon);
        titleTv.setText(mTitle);
        contentTv.setText(mContent);
        timeTv.setText(mTime);
        // 0 is the getResourceId default when no icon attribute is set; the layout's own image is
        // then kept.
        if (icon != 0) {
            iconIv.setImageResource(icon);
        }
    }


    public void setTitle(String title) {
        this.mTitle = title;
        if (titleTv != null) {
            titleTv.setText(mTitle);
        }
    }


    public void setIcon(int resId) {
        this.icon = resId;
        if (iconIv != null) {
            iconIv.setImageResource(resId);
        }
    }


    public void setContent(String content) {
        this.mContent = content;
        if (contentTv != null) {
            contentTv.setText(content);
        }
    }


    public void setTime(String time) {
        this.mTime = time;
        if (timeTv != null) {
            timeTv.setText(time);
        }
    }


    /**
     * Values above 99 show "99+", and 0 or less hides the badge.
     */
    public void setUnreadNum(int num) {
        this.unreadNum = num;
        if (unreadNum > 0) {
            if (unreadNum > 99){
                unreadNumTv.setText("99+");
            } else{
                unreadNumTv.setText(String.valueOf(unreadNum));

            }
            unreadNumTv.setVisibility(VISIBLE);
        } else{
            unreadNumTv.setVisibility(GONE);

        }
    }


    public void clearUnread() {
        setUnreadNum(0);
    }


    /**
     * Title and icon are left as they are.
     */
    public void clearAll() {
        setUnreadNum(0);
        setContent("");

        setTime("");
    }
}
