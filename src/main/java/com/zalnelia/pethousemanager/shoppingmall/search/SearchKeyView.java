/*
 * Shows the saved search history as a tappable keyword list with a clean-up button, hidden until
 * there is something to show. initHistory must first be called with the preference key; it loads
 * the words in the background and, when the list is non-empty, fills the keyword layout and makes
 * the view visible. A tapped or added keyword is saved to the front of the history, the view is
 * hidden, and the history reloads so the view reappears in the new order.
 */
package com.zalnelia.pethousemanager.shoppingmall.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.pethousemanager.main.R;

import java.util.ArrayList;

public class SearchKeyView extends RelativeLayout implements SearchKeyWordLayout.OnKeyWordClickListener {
    private ImageView btnCleanUp;
    private String historyKey;
    private SearchKeyWordLayout historySearchKeyLayout;
    private SearchKeyWordLayout.OnKeyWordClickListener onKeyWordClickListener;
    private TextView tvTtitle;

    public void setOnKeyWordClickListener(SearchKeyWordLayout.OnKeyWordClickListener onKeyWordClickListener) {
        this.onKeyWordClickListener = onKeyWordClickListener;
    }

    public SearchKeyView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs on the UI thread with a non-empty list, and sets this view as the layout's listener so
     * taps come back through onKeyWordClick.
     */
    private void buildView(ArrayList<String> historyKeyWords) {
        this.historySearchKeyLayout.setOnKeyWordClickListener(this);
        this.historySearchKeyLayout.setKeyWords(historyKeyWords);
        setVisibility(VISIBLE);
        // Clearing empties the stored history and hides the whole view with View.GONE.
        findViewById(R.id.btn_clean_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryUtil.clean(SearchKeyView.this.getContext(), SearchKeyView.this.historyKey);
                SearchKeyView.this.setVisibility(GONE);
            }
        });
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.mall_search_key_view, this);
        findView();
        // Starts hidden, so a history that is empty or not yet loaded never shows an empty
        // section.
        setVisibility(GONE);
    }

    private void findView() {
        this.tvTtitle = (TextView) findViewById(com.xiaoneng.xnchatui.R.id.tv_title);
        this.btnCleanUp = (ImageView) findViewById(R.id.btn_clean_up);
        this.historySearchKeyLayout = (SearchKeyWordLayout) findViewById(R.id.history_search_key_word_layout);
    }

    /**
     * Sets the title text, not a hint on an input.
     */
    public void setHint(String hint) {
        this.tvTtitle.setText(hint);
    }

    public void setClaenIcon(int res) {
        this.btnCleanUp.setImageResource(res);
    }

    public void initHistory(String historyKey) {
        this.historyKey = historyKey;
        // read the stored history off the UI thread, then show it on the UI thread
        TaskUtil.postOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> keyWords = SearchHistoryUtil.getKeyWords(SearchKeyView.this.getContext(), SearchKeyView.this.historyKey);
                TaskUtil.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty history (SearchHistoryUtil returns null when nothing is
                        // stored) leaves the view hidden.
                        if (ListUtil.isNotEmpty(keyWords)) {
                            SearchKeyView.this.buildView(keyWords);
                        }
                    }
                });
            }
        });
    }

    /**
     * The history is updated before the outer listener runs; when no listener is set, a tap only
     * updates the history.
     */
    @Override
    public void onKeyWordClick(String keyWord) {
        addKeyWord(keyWord);
        SearchKeyWordLayout.OnKeyWordClickListener onKeyWordClickListener = this.onKeyWordClickListener;
        if (onKeyWordClickListener != null) {
            onKeyWordClickListener.onKeyWordClick(keyWord);
        }
    }

    public void addKeyWord(final String keyWord) {
        // Hidden at once and shown again only by the reload below, after the write is done.
        setVisibility(GONE);
        TaskUtil.postOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                SearchHistoryUtil.addKeyWord(SearchKeyView.this.getContext(), SearchKeyView.this.historyKey, keyWord);
                // With a blank key nothing is reloaded, so the view stays hidden.
                if (StringUtil.isNotBlank(SearchKeyView.this.historyKey)) {
                    SearchKeyView.this.initHistory(SearchKeyView.this.historyKey);
                }
            }
        });
    }
}
