/*
 * Lists exchangeable medals grouped by type in a vertical list, each group drawn by MedalShAdapter
 * from item_medal_type. loadMedals runs on creation, on pull-to-refresh and whenever a
 * RefreshMedalShListEvent arrives. It posts an empty CommonRequest with an sppid header and
 * replaces the adapter's list when ret_code is 1. The event is sticky, so one posted while this
 * screen was not registered is still delivered when BaseActivity registers the screen in
 * onPostCreate. It is then removed, so it causes a single reload. The "my medals" text hands off
 * to Navigator.openMedalMy.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.adapter.MedalShAdapter;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.event.RefreshMedalShListEvent;
import com.belbetix.xingyun.model.request.CommonRequest;
import com.belbetix.xingyun.model.response.mine.MedalShResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.util.Logger;
import app.util.StringUtils;

/**
 * 功能：勋章兑换（审核模式下的勋章页）<br/>
 * 按类型分组的勋章，点勋章看详情并可用积分兑换；下拉刷新；"我的勋章"进入已获得的勋章。
 */
public class MedalShActivity extends BaseActivity {

    public ImageView backButton;
    public TextView myMedalText;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MedalShAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_sh);
        initViews();
        loadMedals();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        myMedalText = findViewById(R.id.tv_mymedal);
        myMedalText.setOnClickListener(this);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMedals();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener only logs the medal name; reloading after an exchange is left to the
        // RefreshMedalShListEvent subscriber.
        adapter = new MedalShAdapter(R.layout.item_medal_type, null, this, new MedalShClickListener() {
            @Override
            public void onExchangeSuccess(MedalShResponse.MedalListBean.ListBean medal) {
                // 列表由详情弹窗发出的 RefreshMedalShListEvent 刷新
                Logger.info(tag, "兑换成功 " + medal.getMedalname());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mymedal:
                Navigator.getInstance().openMedalMy(this);
                break;
        }
    }

    /**
     * 兑换成功后刷新；粘性事件处理一次后移除
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshMedalShListEvent(RefreshMedalShListEvent event) {
        // Reloads first, then removes the sticky event so later registrations are not handed the
        // same event again.
        loadMedals();
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void loadMedals() {
        CommonRequest request = new CommonRequest();
        String requestJson = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/medal/medalShList");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestJson);
        Logger.info(tag, "request " + requestJson);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    try {
                        MedalShResponse rsp = JSON.parseObject(data, MedalShResponse.class);
                        // Only ret_code 1 replaces the list; other codes are logged and the
                        // current groups stay on screen.
                        if (rsp != null && rsp.getRet_code() == 1) {
                            adapter.setList(rsp.getMedalList());
                        } else if (rsp != null) {
                            Log.e(tag, "勋章兑换onSuccess: " + rsp.getRet_code() + rsp.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MedalShResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
                // Runs after every onSuccess branch, including a parse failure, so a refresh ends
                // either here or in onError.
                stopRefreshing();
            }

            @Override
            public void onError(String e) {
                stopRefreshing();
                Log.e(tag, "网络请求失败");
            }
        });
    }

    private void stopRefreshing() {
        // Loads started from onCreate or from the event have no swipe in progress, so the
        // indicator is only changed when it is showing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 勋章详情弹窗里兑换成功后回调
     */
    public interface MedalShClickListener {
        /**
         * Implemented by the anonymous listener in initViews and handed to MedalShAdapter when the
         * adapter is constructed.
         */
        void onExchangeSuccess(MedalShResponse.MedalListBean.ListBean medal);
    }
}
