/*
 * Shows the merchant's clerks in a pull-to-refresh list loaded from the ClerkList network API. A
 * loading view takes the list's place during loading, empty and error states. getClerkList builds
 * the request from the signed-in user on the shared application object and passes the JSON reply
 * to mClerkListener, which refills the shared clerkDatas list through initClerkArray and notifies
 * the adapter that draws each row. The list reloads on create, on a pull from the top, on a retry
 * from the loading view, and when the add or detail screen returns RESULT_OK.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ClerkObject;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.widget.CircleImageView;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClerkListActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Backing list shared by reference with clerkAdapter; each change to it is followed by
     * notifyDataSetChanged so the list view stays in step.
     */
    private ArrayList<ClerkObject> clerkDatas = new ArrayList<ClerkObject>();
    private PullToRefreshListView clerkList;
    private ClerkListAdapter clerkAdapter;
    private BaseApplication app;
    /**
     * Message code that tells mHandler to reload the list.
     */
    private final static int NEED_UPDATE_LIST_MSG = 1;
    /**
     * Created as a field while the activity is built on the main thread, so reloads posted from
     * onActivityResult run getClerkList on the UI thread.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage( Message msg )
        {
            super.handleMessage( msg );

            switch ( msg.what )
            {
                case NEED_UPDATE_LIST_MSG:
                    getClerkList();
                    break;
            }
        }
    };
    private DefaultLoadingView loadingView;
    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>()
    {
        @Override
        public void onRefresh( PullToRefreshBase<ListView> refreshView )
        {
            // Only a pull from the top reloads. The rows are cleared first so old clerks vanish
            // while the request is in flight.
            if ( refreshView.isHeaderShown() )
            {
                clerkDatas.clear();
                clerkAdapter.notifyDataSetChanged();
                getClerkList();
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent();
            // list positions include the pull-to-refresh header
            intent.putExtra("clerk", clerkDatas.get(position - 1));
            intent.setClass(getApplicationContext(), ClerkDetailActivity.class);
            // The add screen uses the same request code 1, so onActivityResult reloads after
            // either screen returns RESULT_OK.
            startActivityForResult(intent, 1);
        }
    };
    ResultCallBackListener<JSONObject> mClerkListener = new ResultCallBackListener<JSONObject>()
    {
        @Override
        public void success(JSONObject response)
        {
            // The refresh indicator is stopped before any early return, so a null reply or a
            // finishing activity never leaves it spinning.
            clerkList.onRefreshComplete();
            clerkList.setVisibility( View.VISIBLE );
            if(response == null || isFinishing())
                return;
            int status = response.optInt("ResponseStatus",-1);
            // status 0 means the request succeeded
            if(status == 0 )
            {
                clerkDatas.clear();
                clerkAdapter.notifyDataSetChanged();
                JSONObject obj = response.optJSONObject("ResponseData");

                if ( obj != null )
                {
                    JSONArray arr = obj.optJSONArray("ClerkList");
                    // A present array, even an empty one, goes to initClerkArray. For an empty
                    // array the loading view is hidden here and then shown again in its empty
                    // state there.
                    if(null != arr)
                    {
                        loadingView.setVisibility(View.GONE);
                        initClerkArray(arr);
                    }
                    else
                    {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onError();
                        clerkList.setVisibility( View.GONE );
                    }
                }
            }else{
                // A non-zero status keeps any rows already shown and shows the empty state only
                // when nothing is loaded.
                if(clerkDatas.size()<=0){
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onEmpty();
                }
            }
        }

        @Override
        public void fail(String errorCode){

            // Any request failure hides the list, even one that had rows, and shows the error
            // state, whose retry calls getClerkList again.
            clerkList.onRefreshComplete();
            ShowToast(errorCode);
            clerkList.setVisibility( View.GONE );
            loadingView.setVisibility( View.VISIBLE );
            loadingView.onError();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_clerk_list_manager);
        initView();
        // The loading state is shown before the first request so the screen is not blank while it
        // waits.
        loadingView.onLoading();
        getClerkList();
    }

    private void initView()
    {

        this.app = this.getApp() ;
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("店员管理");
        ((TextView) findViewById(R.id.attach_title)).setText("添加店员");
        findViewById(R.id.attach_title).setOnClickListener(this);
        findViewById(R.id.clerk_level_page).setOnClickListener(this);

        loadingView = (DefaultLoadingView) findViewById( R.id.noData);
        // Retry from the error or empty view repeats the same request with the current user data.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                getClerkList();
            }
        });

        clerkList = (PullToRefreshListView)findViewById(R.id.clerk_list);
        // The adapter is given clerkDatas itself, so filling that list is all the adapter needs
        // before a notify.
        clerkAdapter = new ClerkListAdapter(this,clerkDatas , R.layout.clerk_list_item);
        clerkList.setAdapter(clerkAdapter);
        clerkList.setOnRefreshListener(onRefreshListener);
        clerkList.setOnItemClickListener(itemClickListener);
    }

    private void getClerkList()
    {
        // A VetMerchantId of -1 stops the request. The refresh indicator is closed and the login
        // screen opens instead of calling the API.
        if(app.user.VetMerchantId==-1)
        {
            clerkList.onRefreshComplete();
            reLoading();
            return;
        }
        HashMap<String ,Object > clerkListParamter = new HashMap<String, Object>();
        clerkListParamter.put("MerchantId", app.user.MerchantId);
        clerkListParamter.put("VetMerchantId", app.user.VetMerchantId);
        // The token travels with the other parameters into getClerkListParams, which turns them,
        // together with the API URL, into the string map that is actually sent.
        clerkListParamter.put("Auth-Token",  getApp().user.Token);
        String APIName = NetworkService.getInstance( this ).getURL( "ClerkList" );
        HashMap<String, String> oauthParamter = NetworkService.getInstance( this ).getClerkListParams( clerkListParamter , APIName );
        NetworkRequestImpl.getInstance( this ).getClerkList( oauthParamter, mClerkListener, APIName );

    }

    private void initClerkArray( JSONArray array )
    {
        // Clears again so every path into this method starts from an empty list, whatever the
        // caller did before.
        clerkDatas.clear();
        if ( array == null || array.length() == 0 )
        {
            loadingView.setVisibility( View.VISIBLE );
            loadingView.onEmpty();
            clerkAdapter.notifyDataSetChanged();
            return;
        }

        loadingView.setVisibility( View.INVISIBLE );
        for ( int i = 0; i < array.length(); i++ )
        {
            JSONObject jsonObject = array.optJSONObject(i);
            // Each array element is turned into a ClerkObject by jsonToSelf and appended in server
            // order, which is the order the rows appear.
            ClerkObject self = ClerkObject.jsonToSelf(jsonObject);
            clerkDatas.add( self );
        }
        clerkList.setVisibility(View.VISIBLE);
        clerkAdapter.notifyDataSetChanged();

    }
    @Override
    public void onClick(View v) {

        // Both back controls simply finish the screen. The two other targets each open a new
        // screen.
        switch (v.getId())
        {

            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.attach_title:
                Intent addClerkIntent = new Intent();
                addClerkIntent.setClass(ClerkListActivity.this, ClerkAddOrEditActivity.class);
                this.startActivityForResult(addClerkIntent, 1);
                break;
            case R.id.clerk_level_page:
                Intent intent = new Intent();
                intent.setClass( ClerkListActivity.this , JobPositionListActivity.class );
                // The is_list flag is passed to the job position screen, which is started without
                // expecting a result.
                intent.putExtra( "is_list" , true );
                startActivity( intent );
                break;
            default:
                break;
        }
    }
    /**
     * Starts LoginActivity without finishing this one, so this screen stays on the back stack.
     */
    private void reLoading()
    {
        Intent it = new Intent();
        it.setClass(this, LoginActivity.class);
        startActivity(it);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload. A cancelled add or detail screen leaves the current
        // list as it is.
        if(resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    // The reload is posted through mHandler instead of being called directly, so
                    // it runs as a separate message on the main thread.
                    mHandler.sendEmptyMessage(NEED_UPDATE_LIST_MSG);
                    break;
                default:
                    break;
            }
        }
    }

    class ClerkListAdapter extends CommonAdapter<ClerkObject>
    {

        public ClerkListAdapter(Context context, List<ClerkObject> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Called once per visible row with a holder whose views may be reused, so every field is
         * set on each call.
         */
        @Override
        public void convert( ViewHolder holder, ClerkObject clerkObj) {
            ((TextView)holder.getView(R.id.clerk_name)).setText(""+clerkObj.ClerkName);
            ((TextView)holder.getView(R.id.clerk_position)).setText(""+clerkObj.JobPosition);
            // Glide is bound to this activity's lifecycle, keeps images in its disk cache, and
            // shows circle_user_icon until the clerk's image arrives.
            CircleImageView clerkHeadImageView = (CircleImageView) holder.getView( R.id.clerk_icon);
            Glide.with(ClerkListActivity.this).load(clerkObj.ClerkImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.circle_user_icon).into(clerkHeadImageView);
        }
    }
}
