/*
 * Shows a medal list with a summary header and lets the user exchange a medal for a reward.
 * loadMedals posts a MedalRequest to /medal/medalList, fills the header texts and image, and hands
 * the list to MedalAdapter. Pull-to-refresh, a sticky RefreshMedalListEvent and a successful
 * exchange all reload it. Tapping a medal in the adapter stores it in selectedMedal and calls
 * exchangeMedal. On ret_code 1 that reloads the list and shows a RewardDialog. Both requests send
 * a JSON body with an sppid header computed by the request object.
 */
package com.belbetix.xingyun.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import app.util.Logger;
import app.util.StringUtils;
import app.device.ApiClient;
import app.device.PrefsStore;
import app.device.Navigator;
import app.dialog.RewardDialog;

import com.bumptech.glide.Glide;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.adapter.MedalAdapter;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.event.RefreshMedalListEvent;
import com.belbetix.xingyun.model.request.BaseAbsRequest;
import com.belbetix.xingyun.model.request.mine.MedalExchangeRequest;
import com.belbetix.xingyun.model.request.mine.MedalRequest;
import com.belbetix.xingyun.model.response.mine.MedalResponse;
import com.belbetix.xingyun.model.response.reward.RewardResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.EasyPermissions;

public class MedalActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public TextView myMedalText;
    public ImageView backButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MedalAdapter adapter;
    public TextView moreThanText;
    public TextView canGetText;   //可兑换
    public TextView gotText;    //已获得
    public ImageView medalIcon;
    public View headerView;

    /**
     * Written by the adapter callback just before exchangeMedal reads its id, type and name, so it
     * is non-null whenever an exchange is sent.
     */
    public MedalResponse.MedalListBean.ListBean selectedMedal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);

        initViews();
        loadMedals();
    }

    /**
     * Must run before loadMedals: the response handler writes into the header views and adapter
     * created here.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        myMedalText = findViewById(R.id.tv_mymedal);
        myMedalText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMedals();
            }
        });

        // 勋章列表
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts with null data; loadMedals later supplies the list through setNewData.
        adapter = new MedalAdapter(R.layout.item_medal_type, null, this, new MedalClickListener() {
            @Override
            public void onMedalSelected(MedalResponse.MedalListBean.ListBean medal) {
                selectedMedal = medal;
                exchangeMedal();
            }
        });
        recyclerView.setAdapter(adapter);

        //初始化adapter的head
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; addHeaderView attaches it as the list's first item, so the
        // summary scrolls with the medals.
        headerView = inflater.inflate(R.layout.item_medal_header, null, false);
        moreThanText = headerView.findViewById(R.id.tv_moreThan);
        canGetText = headerView.findViewById(R.id.tv_medalCountCanGet);
        gotText = headerView.findViewById(R.id.tv_medalCountGot);
        medalIcon = headerView.findViewById(R.id.iv_medal_fz);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; then this screen handles back and "my medals".
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mymedal:
                //点击我的勋章
                Navigator.getInstance().openMedalMy(this);
                break;
        }
    }

    /**
     * Reloads when another screen posts this event. Removing the sticky copy stops the same event
     * from causing another reload later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshMedalListEvent(RefreshMedalListEvent event) {
        loadMedals();
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void exchangeMedal() {
        Log.d("info", "exchangeMedal: 兑换勋章奖励===================");
        MedalExchangeRequest request = new MedalExchangeRequest();
        // Only the selected medal's id, type and name are sent; the server decides the reward.
        request.setId(selectedMedal.getId());
        request.setMedaltype(selectedMedal.getMedaltype());
        request.setMedalname(selectedMedal.getMedalname());

        String requestJson = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/medal/exchangeMedal");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestJson);

        Logger.info(tag, "request " + requestJson);

        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    RewardResponse rsp;
                    try {
                        rsp = JSON.parseObject(data, RewardResponse.class);
                        // On success the list is reloaded first, so the exchanged medal's new
                        // state appears behind the dialog.
                        if (rsp != null && rsp.getRet_code() == 1) {
                            // 刷新勋章列表
                            loadMedals();
                            // Skips the dialog if the activity is closing, since showing a dialog
                            // on a finishing window can fail.
                            if (!isFinishing()) {
                                // "pop_native_mix" is passed to RewardDialog together with the
                                // parsed reward response.
                                RewardDialog dialog = new RewardDialog(MedalActivity.this, "pop_native_mix", rsp);
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                    }
                                });
                                dialog.show();
                            }
                        } else {
                            Log.e(tag, "勋章onSuccess: " + rsp.getRet_code() + rsp.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MedalResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
                // Clears the spinner in case the exchange happened during a pull-to-refresh.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(String e) {
                Log.e("兑换勋章", "onError: ==========================" + e);
            }
        });
    }

    /**
     * Shared reload path for the first load, pull-to-refresh, the refresh event and a successful
     * exchange; concurrent calls each post their own request.
     */
    private void loadMedals() {
        BaseAbsRequest medalRequest = new MedalRequest();
        String requestJson = JSON.toJSONString(medalRequest);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/medal/medalList");
        params.addHeader("sppid", medalRequest.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestJson);

        Logger.info(tag, "request " + requestJson);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    MedalResponse rsp;
                    try {
                        rsp = JSON.parseObject(data, MedalResponse.class);
                        if (rsp != null && rsp.getRet_code() == 1) {
                            // Header fields come straight from the response. A parse error or
                            // ret_code other than 1 leaves the previous header and list in place.
                            moreThanText.setText(rsp.getBetterThanPercent());
                            gotText.setText(rsp.getMedalGotCount());
                            canGetText.setText(rsp.getNeedToReceive());
                            Glide.with(MedalActivity.this).load(rsp.getToppic()).into(medalIcon);
                            // Replaces the adapter's whole list; the header view stays attached.
                            adapter.setNewData(rsp.getMedalList());
                        } else {
                            Log.e(tag, "勋章onSuccess: " + rsp.getRet_code() + rsp.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MedalResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
                // Stops the pull-to-refresh spinner whether parsing succeeded or not.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(String e) {
                // A failed request also ends the refresh, so the spinner never stays on after an
                // error.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e(tag, "网络请求失败");
            }
        });
    }


    /**
     * Passed to MedalAdapter so a tapped medal comes back here to be stored and exchanged.
     */
    public interface MedalClickListener {
        void onMedalSelected(MedalResponse.MedalListBean.ListBean medal);
    }
}
