/*
 * Shows the medals the user has earned in a three-column grid, loaded once on creation and again
 * on each pull-to-refresh. onCreate builds the views and then calls loadMyMedals. loadMyMedals
 * posts an empty CommonRequest as JSON with an sppid header. On a ret_code of 1 it passes the
 * returned list to showMedals, which fills the adapter and shows the placeholder image when the
 * list is null or empty. Both response callbacks end by calling stopRefreshing.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.adapter.MedalMyAdapter;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.request.CommonRequest;
import com.belbetix.xingyun.model.response.mine.MedalMyResponse;

import org.xutils.http.RequestParams;

import java.util.List;

import app.device.ApiClient;
import app.device.PrefsStore;
import app.util.Logger;
import app.util.StringUtils;

/**
 * 功能：我的勋章<br/>
 * 已获得的勋章，三列；下拉刷新；没有勋章时显示占位图。
 */
public class MedalMyActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView placeHolder;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MedalMyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_my);
        // initViews must run before loadMyMedals, because the response callback uses adapter and
        // placeHolder.
        initViews();
        loadMyMedals();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        placeHolder = findViewById(R.id.iv_placeHolder);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMyMedals();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with a null list; the first successful response fills it through
        // setList.
        adapter = new MedalMyAdapter(R.layout.item_medal, null, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void loadMyMedals() {
        CommonRequest request = new CommonRequest();
        String requestJson = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/medal/myMedalList");
        // The sppid header is computed from the same request object that is serialized into the
        // body on the line above.
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestJson);
        Logger.info(tag, "request " + requestJson);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    try {
                        MedalMyResponse rsp = JSON.parseObject(data, MedalMyResponse.class);
                        // Only ret_code 1 counts as success; any other code is logged and the grid
                        // keeps what it already shows.
                        if (rsp != null && rsp.getRet_code() == 1) {
                            showMedals(rsp.getData());
                        } else if (rsp != null) {
                            Log.e(tag, "我的勋章onSuccess: " + rsp.getRet_code() + rsp.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MedalMyResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
                // Reached after success, a server error code, a parse failure or an empty body, so
                // the refresh indicator is cleared in each of these cases.
                stopRefreshing();
            }

            @Override
            public void onError(String e) {
                stopRefreshing();
                Log.e(tag, "网络请求失败");
            }
        });
    }

    private void showMedals(List<MedalMyResponse.DataBean> medals) {
        // setList 每次换成新的列表（传 null 时清空）
        adapter.setList(medals);
        // Example: a null or zero-length list shows the placeholder; a list with three medals
        // hides it.
        placeHolder.setVisibility(medals == null || medals.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void stopRefreshing() {
        // The load started from onCreate has no swipe in progress, so the indicator is only
        // changed when it is showing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
