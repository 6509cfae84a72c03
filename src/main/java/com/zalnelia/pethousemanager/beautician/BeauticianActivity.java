/*
 * Shows a beautician's profile together with two switchable tabs of content. onCreate binds the
 * views, sends one POST request for the profile built from the logged-in user's merchant and
 * operator ids, and opens the comment tab. When a successful response arrives, its ResponseData is
 * parsed into bObj and copied into the header views. Tab clicks go through setMyTabHost, which
 * hides every fragment already created, resets both tab labels, then highlights the chosen tab and
 * either adds its fragment or shows it again. The fragment fields and tags make sure a fragment is
 * only added when no instance with its tag was found or created.
 */
package com.zalnelia.pethousemanager.beautician;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragmentActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.BeauticianObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.fragment.BeauticianCommentFragment;
import com.zalnelia.pethousemanager.fragment.BeauticianRankFragment;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.CircleImageView;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import org.json.JSONObject;

public class BeauticianActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView merchantNameTv, nickNameTv, commentNumberTv;
    private CircleImageView userIconIv;
    private RatingBar starLevelRb;

    /**
     * Both tab fragments start null and are created lazily by setMyTabHost. initView first looks
     * them up by tag, so fragments restored by the fragment manager after recreation are reused.
     */
    private BeauticianCommentFragment commentFragment;
    private BeauticianRankFragment rankingFragment;

    private BaseApplication app;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Profile parsed from the server response; it stays null until a successful response arrives,
     * and initBeauticianInfo is only called after a null check.
     */
    BeauticianObject bObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautician);
        // initView must run first: it sets app, which getBeauticianInfo reads for the user ids,
        // and fragmentManager, which setMyTabHost needs.
        initView();
        getBeauticianInfo();
        // The comment tab is selected at once, while the profile request completes asynchronously
        // and fills the header later.
        setMyTabHost(1);
    }

    private void initView() {
        app = getApp();
        fragmentManager = getSupportFragmentManager();
        commentFragment = (BeauticianCommentFragment) fragmentManager.findFragmentByTag("comment");
        rankingFragment = (BeauticianRankFragment) fragmentManager.findFragmentByTag("ranking");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        TextView top_titlte = (TextView) findViewById(R.id.title);
        top_titlte.setText("我是美容师");
        findViewById(R.id.comment_container).setOnClickListener(this);
        findViewById(R.id.ranking_container).setOnClickListener(this);

        userIconIv = (CircleImageView) findViewById(R.id.user_icon);
        nickNameTv = (TextView) findViewById(R.id.nick_name);
        merchantNameTv = (TextView) findViewById(R.id.merchant_name);
        commentNumberTv = (TextView) findViewById(R.id.comment_number);
        starLevelRb = (RatingBar) findViewById(R.id.star_level);
    }

    private void initBeauticianInfo() {
        // Loads the avatar with Glide, cropped to the view, caching both the original and the
        // transformed image on disk; the placeholder shows until the load finishes.
        Glide.with(this).load(bObj.UserImg).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.circle_user_icon).into(userIconIv);
        nickNameTv.setText(bObj.UserNickName);
        merchantNameTv.setText(bObj.MerchantName);
        // CommentNumber is concatenated with a fixed text suffix, so a count of 12 shows as 12
        // followed by that suffix.
        commentNumberTv.setText(bObj.CommentNumber + "条评论");
        starLevelRb.setRating(bObj.StarLevel);
    }

    /**
     * The merchant, vet-merchant and operator ids from app.user are passed to
     * NetworkService.getBeauticianInfo, whose returned map is attached to the request as headers;
     * the URL is the configured server address.
     */
    private void getBeauticianInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId",app.user.MerchantId);
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("OperatorId", app.user.OperatorId);
        String apiURL = NetworkService.getInstance(this).getServerURL();
        HashMap<String, String> headers = NetworkService.getBeauticianInfo(params);
        mQueue.add(new NormalPostRequest(true, Request.Method.POST, apiURL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                // The isFinishing check skips the update when the response arrives after the
                // activity began closing, so a closing screen's views are not touched.
                if (null != arg0 && !isFinishing()) {
                    // A missing ResponseStatus defaults to -1, so only an explicit 0 counts as
                    // success; every other value is passed to defineResponseStatus2.
                    if (arg0.optInt("ResponseStatus", -1) == 0) {
                        JSONObject data = arg0.optJSONObject("ResponseData");
                        bObj = BeauticianObject.jsonToSelf(data);
                        // When jsonToSelf returns null, the header views keep their layout
                        // defaults.
                        if (bObj != null) {
                            initBeauticianInfo();
                        }
                    } else {
                        GetRequestHeadersParams.getInstance(BeauticianActivity.this).defineResponseStatus2(arg0);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        }, headers));
    }

    @Override
    public void onClick(View v) {
        // Both back controls close the screen; the two tab containers switch tabs by index, 1 for
        // comments and 2 for ranking.
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.comment_container:
                setMyTabHost(1);
                break;
            case R.id.ranking_container:
                setMyTabHost(2);
                break;
            default:
                break;
        }
    }

    /**
     * Each call uses a fresh transaction: hide whatever fragments exist, reset both tab labels,
     * then highlight the chosen tab and add or show its fragment. An index other than 1 or 2
     * leaves every fragment hidden and no tab highlighted.
     */
    private void setMyTabHost(int index) {
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        clearText();
        switch (index) {
            case 1:
                ((TextView) findViewById(R.id.comment)).setTextColor(Color.parseColor("#ff5500"));
                findViewById(R.id.comment_line).setVisibility(View.VISIBLE);
                // First use adds the fragment under the tag that initView searches for, so a
                // recreated activity finds it instead of adding a second copy.
                if (commentFragment == null) {
                    commentFragment = new BeauticianCommentFragment();
                    transaction.add(R.id.content_container, commentFragment, "comment");
                } else {
                    transaction.show(commentFragment);
                }
                break;
            case 2:
                ((TextView) findViewById(R.id.ranking)).setTextColor(Color.parseColor("#ff5500"));
                findViewById(R.id.ranking_line).setVisibility(View.VISIBLE);
                if (rankingFragment == null) {
                    rankingFragment = new BeauticianRankFragment();
                    transaction.add(R.id.content_container, rankingFragment, "ranking");
                } else {
                    transaction.show(rankingFragment);
                }
                break;
        }
        // commit schedules the transaction, so the hide and show steps take effect together once
        // it runs.
        transaction.commit();
    }

    /**
     * Resets both labels to the unselected colour and hides both underlines with INVISIBLE, which
     * keeps their layout space so the tab row does not shift.
     */
    private void clearText() {
        ((TextView) findViewById(R.id.comment)).setTextColor(Color.parseColor("#979797"));
        ((TextView) findViewById(R.id.ranking)).setTextColor(Color.parseColor("#979797"));
        findViewById(R.id.comment_line).setVisibility(View.INVISIBLE);
        findViewById(R.id.ranking_line).setVisibility(View.INVISIBLE);
    }

    /**
     * Fragments are created lazily, so either one may still be null here and is then skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (commentFragment != null) {
            transaction.hide(commentFragment);
        }
        if (rankingFragment != null) {
            transaction.hide(rankingFragment);
        }
    }
}
