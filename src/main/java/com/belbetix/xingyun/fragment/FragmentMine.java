/*
 * Shows the user's personal-center page: a RecyclerView whose header holds the avatar, name, ID,
 * balances and withdraw button, followed by a menu list, plus a separate feed ad container.
 * onCreateView wires the views and then calls loadMineInfo, which also runs on resume, when the
 * fragment is shown again, and on pull-to-refresh. loadMineInfo starts a feed ad load and posts a
 * request to /personalCenter/info. A response with ret_code 1 is rendered by bindData on the UI
 * thread, which also rebuilds menuItems and saves profile fields to PrefsStore. Clicks on the
 * header and the menu route to screens through Navigator, and logged-out users are sent to
 * openWxLogin for most of them.
 */
package com.belbetix.xingyun.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util.Logger;
import app.util.StringUtils;
import app.device.ApiClient;
import app.device.PrefsStore;
import app.device.Navigator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.adapter.MineRecyclerAdapter;
import com.belbetix.xingyun.core.base.BaseFragment;
import com.belbetix.xingyun.model.request.mine.MineInfoRequest;
import com.belbetix.xingyun.model.response.mine.MineInfoResponse;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.cpu.XzNativeCpuModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

public class FragmentMine extends BaseFragment implements View.OnClickListener {


    /**
     * Log tag used by every log call in this fragment.
     */
    public String fullTag = FragmentMine.class.getName();

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MineRecyclerAdapter adapter;
    public View headerView;

    public TextView tvUserName;
    public TextView tvUserCode;
    public TextView tvCoinCount;
    public TextView tvMoneyCount;
    public TextView tvCoinCountDes;
    public TextView tvMoneyCountDes;
    public LinearLayout llCoin, llMoney;
    public LinearLayout llAccountLayout;
    public ImageView ivUserHeader;

    public LinearLayout llTx;
    public TextView tvTx;

    /**
     * Latest parsed /personalCenter/info response, assigned even when ret_code is not 1; it is
     * null until the first parse, and onClick reads its pageType to pick the withdraw screen.
     */
    public MineInfoResponse mineInfo;
    /**
     * Menu rows as raw maps with linkname, linkpic and linktype keys; bindData rebuilds this list
     * and the item click listener looks up the clicked row in it by position.
     */
    public List<Map> menuItems = new ArrayList<>();

    /**
     * Container the ad SDK renders into; it is assigned at the end of initViews, before the first
     * loadMineInfo call.
     */
    public FrameLayout adContainer;

    @Override
    public void onClick(View v) {
        // Only the header avatar, user name and withdraw button are registered with this listener,
        // in initViews.
        switch (v.getId()) {
            case R.id.iv_userHeader:
            case R.id.tv_userName:
                if (isLoggedIn()) {
                    Navigator.getInstance().openMineInfo(getActivity());
                } else {
                    Navigator.getInstance().openWxLogin(getActivity());
                }
                break;

            case R.id.ll_tx:
                if (isLoggedIn()) {
                    // In review mode the withdraw button opens openMedalSh instead of any withdraw
                    // page.
                    if (isReviewMode()) {
                        Navigator.getInstance().openMedalSh(getActivity());
                    } else {
                        // A pageType of 1 selects the native withdraw screen; any other value, or
                        // no response yet, falls back to the /withdraw/view web page.
                        if (mineInfo != null && mineInfo.getPageType() == 1) {
                            Navigator.getInstance().openWithdraw(getActivity());
                        } else {
                            Navigator.getInstance().openWebView(getActivity(), "/withdraw/view");
                        }
                    }
                } else {
                    Navigator.getInstance().openWxLogin(getActivity());
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initViews(view);
        // onResume runs after creation and calls loadMineInfo again.
        loadMineInfo();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when a hide or show transaction makes this page visible again, because onResume
        // does not run in that case.
        if (!hidden) {
            loadMineInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMineInfo();
    }

    //加载"我的"信息
    private void loadMineInfo() {
        // Each refresh also requests a new feed ad into adContainer.
        loadFeedAd();
        MineInfoRequest request = new MineInfoRequest();
        String jsonStr = JSON.toJSONString(request);
        // The request object is serialized to JSON as the POST body, and its computeSppid value is
        // sent as the sppid header.
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/personalCenter/info");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);

        Logger.log(fullTag, "request /personalCenter/info");


        ApiClient.getInstance()
                .postAsync(params, new ApiClient.ResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops the pull-to-refresh spinner as soon as any success callback
                        // arrives, whether or not the body parses.
                        swipeRefreshLayout.setRefreshing(false);
                        // 判断是否为空
                        if (!StringUtils.isEmpty(response)) {
                            try {
                                // 成功
                                mineInfo = JSON.parseObject(response, MineInfoResponse.class);
                                // Only ret_code 1 is rendered; because bindData touches views, the
                                // call is posted to the activity's UI thread.
                                if (mineInfo != null && mineInfo.getRet_code() == 1) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindData();
                                        }
                                    });
                                }
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } catch (Exception ex) {
                                // A parse failure is only logged, and the page keeps whatever it
                                // last displayed.
                                Log.e(fullTag, "MobileCodeCommonResponse解析失败");
                            }
                        } else {
                            Log.e(fullTag, "网络请求失败");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                        Log.e(fullTag, "网络请求失败");
                        // On a network error the spinner is stopped and the old data stays on
                        // screen.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Requests a mixed native feed ad for the user_native_mix slot into adContainer. Only
     * onAdClose acts, by clearing the container; the other callbacks are empty.
     */
    private void loadFeedAd() {
        XzFeedAdSettingModel model = new XzFeedAdSettingModel();
        model.setAdLocationCode("user_native_mix");
        XzAdSdkManager.get().loadFeedNativeAdMix(getActivity(), model, adContainer, new IXzFeedExpressAdListener() {

            @Override
            public void onAdClose() {
                try {
                    // Any throwable from removeAllViews is printed here instead of propagating out
                    // of the SDK callback.
                    adContainer.removeAllViews();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdShow(XzAdCallbackModel xzAdCallbackModel) {

            }

            @Override
            public void onAdClick(XzAdCallbackModel xzAdCallbackModel) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLoaded(XzNativeCpuModel xzNativeCpuModel) {

            }

            @Override
            public void onAdError(String errMsg) {

            }

            @Override
            public void onAdControlError(String errMsg) {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onRenderSuccess() {

            }
        });
    }

    // 绑定数据
    private void bindData() {
        //加载icon
        Glide.with(this).load(mineInfo.getUserpic()).placeholder(R.drawable.mine_header_icon_holder).circleCrop().into(ivUserHeader);

        //显示名称
        tvUserName.setText("" + mineInfo.getUsername());
        //显示ID
        if (isLoggedIn()) {
            // Logged-out users see a fixed tagline in place of a user code.
            tvUserCode.setText("" + mineInfo.getUsercode());
        } else {
            tvUserCode.setText("让运动更有价值");
        }
        //显示金币、金额

        if (isReviewMode()) {
            // Review mode shows balance and amount as points with points labels. Normal mode shows
            // balance as coins and withdraw as an approximate yuan amount; for example, a withdraw
            // of 1.5 is shown as ≈1.5元.
            tvCoinCount.setText(mineInfo.getBalance());
            tvCoinCountDes.setText("当前积分");

            tvMoneyCount.setText(mineInfo.getAmount());
            tvMoneyCountDes.setText("累计积分");
        } else {
            tvCoinCount.setText("" + mineInfo.getBalance());
            tvCoinCountDes.setText("当前金币");

            tvMoneyCount.setText("≈" + mineInfo.getWithdraw() + "元");
            tvMoneyCountDes.setText("兑换金额");
        }

        //领取按钮
        if (isLoggedIn()) {
            // The withdraw button is shown only to logged-in users.
            llTx.setVisibility(View.VISIBLE);
        } else {
            llTx.setVisibility(View.GONE);
        }

        //列表
        menuItems.clear();

        //加入勋章
        mineInfo.getHasMedal();
        // The achievements entry is always added, and always first.
        Map medalMap = new HashMap<>();
        medalMap.put("linkname", "我的成就");
        medalMap.put("linkpic", R.drawable.mine_medal);
        medalMap.put("linktype", "appmedal");
        menuItems.add(medalMap);

        //加入消息
        if (mineInfo.getHasMessage() == 1) {
            // The messages row appears only when hasMessage is 1, and the kefu row below follows
            // the same rule with hasKefu, so the list has two to four rows. For example,
            // hasMessage 1 with hasKefu 0 gives achievements, messages and settings.
            Map messageMap = new HashMap<>();
            messageMap.put("linkname", "我的消息");
            messageMap.put("linkpic", R.drawable.mine_msg);
            messageMap.put("linktype", "appmessage");
            menuItems.add(messageMap);
        }
        //加入设置
        Map settingMap = new HashMap<>();
        settingMap.put("linkname", "设置");
        settingMap.put("linkpic", R.drawable.mine_setup);
        settingMap.put("linktype", "appsetting");
        menuItems.add(settingMap);

        //加入客服
        if (mineInfo.getHasKefu() == 1) {
            Map kefuMap = new HashMap<>();
            kefuMap.put("linkname", "客服");
            kefuMap.put("linkpic", R.drawable.mine_kefu);
            kefuMap.put("linktype", "appcomplaint");
            menuItems.add(kefuMap);
        }

        // Hands the rebuilt rows to the adapter; the header view is added to the adapter
        // separately, in initViews.
        adapter.setList(menuItems);


        //用户数据保存到本地
        PrefsStore.putString("SP_USER_CODE", mineInfo.getUsercode());
        // Stores the profile fields in PrefsStore under the SP_USER_ keys, overwriting them on
        // each rendered load whether or not the user is logged in.
        PrefsStore.putString("SP_USER_PIC", mineInfo.getUserpic());
        PrefsStore.putString("SP_USER_NAME", mineInfo.getUsername());

        PrefsStore.putString("SP_USER_BIND_MOBILE", mineInfo.getMobile());
        PrefsStore.putInt("SP_USER_BIND_WX", mineInfo.getBindWx());
    }

    /**
     * Finds the list and refresh views, creates the adapter with no initial data, installs the
     * menu click routing, and inflates the header whose fields bindData fills later. It must run
     * before loadMineInfo, because the callbacks use these fields.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reruns the full load, including a new ad request.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMineInfo();
            }
        });

        adapter = new MineRecyclerAdapter(R.layout.item_mine_normal, null);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            // view点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(fullTag, "onItemClick: ===========" + menuItems.get(position).get("linktype"));
                int type = -1;
                // The row's linktype is first mapped to a type code; an unknown linktype leaves
                // type at -1, and the click then does nothing. For example, the settings row has
                // linktype appsetting, which gives type 2.
                String action = String.valueOf(menuItems.get(position).get("linktype"));
                switch (action) {
                    case "inweb":
                        type = 0;
                        break;
                    case "appmessage":
                        type = 1;
                        break;
                    case "appsetting":
                        type = 2;
                        break;
                    case "appcomplaint":
                        type = 3;
                        break;
                    case "appmedal":
                        type = 4;
                        break;
                }

                switch (type) {
                    case 0:
                        if (isLoggedIn()) {
                            Navigator.getInstance().openWebView(getActivity(), "");
                        } else {
                            Navigator.getInstance().openWxLogin(getActivity());
                        }
                        break;
                    case 1:
                        if (isLoggedIn()) {
                            Navigator.getInstance().openSystemMsg(getActivity());
                        } else {
                            Navigator.getInstance().openWxLogin(getActivity());
                        }
                        break;
                    case 2:
                        // Settings open without a login check; every other type sends logged-out
                        // users to openWxLogin.
                        Navigator.getInstance().openSetting(getActivity());
                        break;
                    case 3:
                        if (isLoggedIn()) {
                            Navigator.getInstance().openCustomAsk(getActivity());
                        } else {
                            Navigator.getInstance().openWxLogin(getActivity());
                        }
                        break;
                    case 4:
                        if (isLoggedIn()) {
                            // Logged-in users reach openMedalMy in review mode and openMedal
                            // otherwise.
                            if (isReviewMode()) {
                                Navigator.getInstance().openMedalMy(getActivity());
                            } else {
                                Navigator.getInstance().openMedal(getActivity());
                            }
                        } else {
                            Navigator.getInstance().openWxLogin(getActivity());
                        }
                        break;
                }
            }
        });

        // The header is inflated with no parent and later attached with addHeaderView, so it
        // scrolls above the menu rows.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mine_header, null, false);
        tvUserName = headerView.findViewById(R.id.tv_userName);
        tvUserCode = headerView.findViewById(R.id.tv_userCode);
        tvCoinCount = headerView.findViewById(R.id.tv_coinCount);
        tvMoneyCount = headerView.findViewById(R.id.tv_moneyCount);
        tvCoinCountDes = headerView.findViewById(R.id.tv_coinCountDes);
        tvMoneyCountDes = headerView.findViewById(R.id.tv_moneyCountDes);

        llCoin = headerView.findViewById(R.id.ll_coin);
        llMoney = headerView.findViewById(R.id.ll_money);
        llAccountLayout = headerView.findViewById(R.id.ll_accountLayout);
        ivUserHeader = headerView.findViewById(R.id.iv_userHeader);
        llTx = headerView.findViewById(R.id.ll_tx);
        tvTx = headerView.findViewById(R.id.tv_tx);
        // In review mode the withdraw button text is set once here, and bindData does not change
        // it.
        if (isReviewMode()) {
            tvTx.setText("兑换");
        }
        ivUserHeader.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        llTx.setOnClickListener(this);
        adapter.addHeaderView(headerView);
        // The ad container is looked up in the fragment's root view, not in the header.
        adContainer = view.findViewById(R.id.fl_ad_container);
    }

}
