/*
 * Lists the user's past withdrawals one page at a time. onCreate loads page 1, and a scroll
 * listener loads the next page whenever scrolling settles with the last row visible. Each
 * successful, non-empty reply for the current pageNo is appended to records. The whole list is
 * then given to the adapter and pageNo advances, so pageNo is always the next page to request.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import app.util.Logger;
import app.util.StringUtils;

import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.adapter.WithdrawRecordAdapter;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.request.mine.WithdrawListRequest;
import com.belbetix.xingyun.model.response.mine.WithdrawListResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class WithdrawRecordActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleText;

    public RecyclerView recyclerView;
    public WithdrawRecordAdapter adapter;

    /**
     * Next page to request, starting at 1. Only a non-empty reply for that page increases it.
     */
    public int pageNo = 1;
    /**
     * Every row received so far, in page order. After each append, the adapter is given this whole
     * list.
     */
    public List<WithdrawListResponse.DataBean> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        initViews();
        loadRecords();
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_bar_back);
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.tv_bar_title);
        titleText.setText("提现记录");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and loadRecords fills it.
        adapter = new WithdrawRecordAdapter(R.layout.item_withdraw_record, null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast holds because a LinearLayoutManager is set just above.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastItemPosition = manager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == (totalItemCount - 1) && visibleItemCount > 0) {
                    Log.e(tag, "onScrollStateChanged: =================加载更多" + pageNo);
                    loadRecords();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
        }
    }

    /**
     * Posts pageNo as pageno to /withdraw/list. The callback captures the request, so it compares
     * the page this reply answers with the page now expected.
     */
    private void loadRecords() {
        WithdrawListRequest request = new WithdrawListRequest();
        request.setPageno(pageNo);
        final String json = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/withdraw/list");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.debug(tag, "request " + json);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        WithdrawListResponse response = JSON.parseObject(result, WithdrawListResponse.class);
                        if (response != null && response.getRet_code() == 1) {
                            // An empty details list is treated as the end: nothing is appended and
                            // pageNo stays. A reply for a page already appended is dropped.
                            if (response.getDetails() != null && response.getDetails().size() > 0 && request.getPageno() == pageNo) {
                                records.addAll(response.getDetails());
                                adapter.setList(records);
                                pageNo++;
                            }
                        } else {
                            // Server messages are shown as a toast only when they are non-empty.
                            if (!TextUtils.isEmpty(response.getMsg_desc())) {
                                Navigator.showShortToast(response.getMsg_desc());
                            }
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }

            @Override
            public void onError(String err) {
                Log.e(tag, "网络请求失败");
            }
        });
    }
}
