/*
 * Shows the user's system messages in a list that grows one page at a time. onCreate sets up the
 * views and then requests page 1. Each successful, non-empty reply for the current page is
 * appended to the shared messages list, handed to the adapter, and advances page. When scrolling
 * stops with the last item visible, the next page is requested, so page is the state shared
 * between the scroll listener and the reply handler.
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
import app.device.PrefsStore;
import app.device.Navigator;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.adapter.SysMsgRecyclerAdapter;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.request.mine.SysMsgRequest;
import com.belbetix.xingyun.model.response.mine.SysMsgResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SystemMsgActivity extends BaseActivity  {
  /**
   * The page number starts at 1 and advances only after a non-empty reply for that page is
   * appended. An empty page leaves it unchanged, so the next scroll to the end asks for the same
   * page again.
   */
  public int page = 1;
  public List<SysMsgResponse.MessagearrBean> messages = new ArrayList<>();
  public SysMsgRecyclerAdapter adapter;

  public LinearLayout backLayout;
  public TextView titleView;
  public RecyclerView recyclerView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_system_msg);

    initViews();

    fetchMessages();
  }

  private void fetchMessages() {
    SysMsgRequest request = new SysMsgRequest();
    request.setPage(page);
    String requestJson = JSON.toJSONString(request);
    RequestParams params = new RequestParams(
        PrefsStore.getApiHost() + "/userMessage/list");
    // The sppid header is computed from the same request object whose JSON is sent as the body, so
    // both describe the same page.
    params.addHeader("sppid", request.computeSppid());
    params.setBodyContentType("application/json");
    params.setBodyContent(requestJson);
    Logger.log(tag, "request " + requestJson);
    ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
      @Override
      public void onError(String errorMessage) {
        Log.e(tag, "网络请求失败");
      }

      @Override public void onSuccess(String result) {
        if (!StringUtils.isEmpty(result)) {
          try {
            SysMsgResponse data = JSON.parseObject(result, SysMsgResponse.class);

            if (null != data && data.getRet_code() == 1){
              // a reply for a page already appended is dropped
              if (null != data.getMessagearr() && data.getMessagearr().size() > 0 && request.getPage() == page){
                messages.addAll(data.getMessagearr());
                adapter.setList(messages);
                // Because page only moves here, two scrolls before the first reply both request
                // the same page. The first reply bumps page, so the page check drops the second
                // reply instead of appending duplicates.
                page++;
              }
            } else {
              // A reply with a non-success code shows the server's description as a short toast
              // when one is present. Parse failures go to the catch block and are only logged.
              if (!TextUtils.isEmpty(data.getMsg_desc())) {
                Navigator.showShortToast(data.getMsg_desc());
              }
            }
          } catch (Exception e) {
            Log.e(tag, "MobileCodeCommonResponse解析失败");
          }
        } else {
          Log.e(tag, "网络请求失败");
        }
      }
    });
  }

  private void initViews() {
    backLayout = findViewById(R.id.ll_bar_back);
    backLayout.setOnClickListener(this);
    titleView = findViewById(R.id.tv_bar_title);
    titleView.setText("我的消息");

    recyclerView = findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts with no items; setList later supplies the growing messages list.
    adapter = new SysMsgRecyclerAdapter(R.layout.item_sys_msg, null);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = recyclerView.getAdapter().getItemCount();

        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = recyclerView.getChildCount();
        // With 20 items, loading fires only when scrolling comes to rest and position 19 is the
        // last visible one. On an empty list, findLastVisibleItemPosition returns -1, which equals
        // 0 - 1. The child-count check stops that case from loading.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0) {
          Log.e(tag, "onScrollStateChanged: =================加载更多" + page);
          fetchMessages();
        }
      }
    });
  }

  @Override public void onClick(View view) {
    switch (view.getId()){
      case R.id.ll_bar_back:
        finish();
        break;
    }
  }
}
