/*
 * Hosts a four-tab main screen and keeps a live step count from a bound step-counting service. Tab
 * fragments sit in a map keyed 1 to 4 (walking, task, video/ad page, mine). A tab switch hides the
 * current fragment and adds or shows the target. After binding TodayStepService, a main-looper
 * handler polls the current step every 3 seconds; each change is saved and broadcast as a
 * StepUpdateEvent. Sticky EventBus events set a target step or select a tab; a target that arrives
 * before the service connects is held and applied in onServiceConnected.
 */
package com.belbetix.xingyun.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import app.util.Logger;
import app.util.StringUtils;
import app.util.TimeUtil;
import app.device.ApiClient;
import app.device.PrefsStore;
import app.device.Navigator;
import com.step.service.aidl.IStepService;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.fragment.FragmentMine;
import com.belbetix.xingyun.fragment.FragmentTask;
import com.belbetix.xingyun.fragment.FragmentZou;
import com.belbetix.xingyun.model.event.MainFragmeEvent;
import com.belbetix.xingyun.model.event.StepSetEvent;
import com.belbetix.xingyun.model.event.StepUpdateEvent;
import com.belbetix.xingyun.model.request.user.EquipmentRequest;
import com.belbetix.xingyun.model.response.CommonResponse;
import com.today.step.lib.TodayStepService;
import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.content.XzContentPageAdSettingModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainActivity extends BaseActivity {
    /**
     * Keys match tab positions 1 to 4. The value for key 3 starts as a placeholder and is replaced
     * when the ad SDK delivers its fragment.
     */
    public Map<Integer, Fragment> fragments = new ConcurrentHashMap<>();
    public FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Zero means no fragment is shown yet, so showFragment skips the hide step until selectTab(1)
     * in initViews sets it to 1.
     */
    public int currentTab = 0;
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares the next
     * press against it.
     */
    public long lastBackPressTime;

    // 底部Tab
    public RelativeLayout zouTab;
    public TextView zouLabel;
    public ImageView zouIcon;
    public RelativeLayout taskTab;
    public TextView taskLabel;
    public ImageView taskIcon;
    public RelativeLayout videoTab;
    public TextView videoLabel;
    public ImageView videoIcon;
    public RelativeLayout mineTab;
    public TextView mineLabel;
    public ImageView mineIcon;

    public FrameLayout mainContainer;

    /**
     * Read once when the activity is built. onResume re-reads the login flag only for the label,
     * so the tab gating in onClick and onMainFragmeEvent uses this first value.
     */
    public int loginState = PrefsStore.getUserIsLogin();
    /**
     * Fills slot 3 of the fragment map: an empty Fragment until loadAdFragment succeeds.
     */
    public Fragment adFragment;
    //服务绑定前收到的目标步数是否待设置
    public boolean stepPending = false;
    //计步服务
    public IStepService stepService;
    /**
     * Set in bindStepService; onDestroy unbinds through it only when it is non-null.
     */
    public ServiceConnection serviceConnection;
    //计步数
    public long stepCount = 0;
    //待设置的目标步数
    public int pendingStep;
    //每3秒查询一次步数
    public static final int MSG_QUERY_STEP = 10001;
    /**
     * Message carrying an Integer step increment in obj, sent on VIVO devices instead of passing
     * the absolute target to setStep.
     */
    public static final int MSG_ADD_STEP = 10002;
    /**
     * Bound to the main looper, so polling, setStep calls and stepCount updates run on the same
     * thread as the MAIN-mode EventBus subscribers.
     */
    @SuppressLint("HandlerLeak")
    public Handler stepHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_QUERY_STEP:
                    if (stepService != null) {
                        int step = 0;
                        try {
                            // If the remote call fails, step stays 0, and the comparison below can
                            // still trigger a save.
                            step = stepService.getCurrentStep();//系统计步服务里的步数
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // stepCount only grows, but any difference still triggers a save. Example:
                        // stored 500, service reports 300, so stepCount stays 500 and the 500 is
                        // saved and posted again.
                        if (stepCount != step) {
                            if (stepCount < step){
                                stepCount = step;
                            }

                            saveStepSum();//刷新步数
                        }
                    }
                    // Re-arms itself on every message, bound or not, so polling runs until
                    // onDestroy removes MSG_QUERY_STEP.
                    stepHandler.sendEmptyMessageDelayed(MSG_QUERY_STEP, 3000);
                    break;
                case MSG_ADD_STEP:
                    // Unboxes the Integer put in obj by onStepSetEvent or onServiceConnected.
                    // Those senders only post this message while stepService is set.
                    int addStep = (int) msg.obj;
                    try {
                        stepService.setStep(addStep);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the first-open flag so later launches see it as 0.
        if (PrefsStore.getFirstOpen() == 1) {
            PrefsStore.putInt("SP_FIRSTOPEN", 0);
        }
        setContentView(R.layout.activity_main);

        //初始化布局
        initViews();

        // The ad page is loaded only outside review mode. The same condition keeps the
        // video tab visible in initViews.
        if (!isReviewMode()) {
            //加载信息流广告，缓存信息流广告
            loadAdFragment();
        }

        // Binding is asynchronous; stepService stays null until onServiceConnected, which is why
        // step targets may be queued as pending.
        bindStepService();

        //补充或初次设置设备
        if (PrefsStore.getReReport() == 0) {
            // Runs on each create until a successful report stores SP_REREPORT as 1.
            reportEquipment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (stepHandler != null) {
            // Stops the 3-second polling loop that otherwise keeps re-posting itself.
            stepHandler.removeMessages(MSG_QUERY_STEP);
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Sticky, so a target posted before this activity registers in onResume is still delivered.
     * Removing it afterwards applies it only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStepSetEvent(StepSetEvent event) {
        if (stepService != null) {
            try {
                // VIVO devices get only the missing difference, through MSG_ADD_STEP. Example:
                // target 8000, current 5000 gives an increment of 3000; if current is already 8000
                // or more, nothing is sent. Other brands receive the absolute target.
                if ("VIVO".equalsIgnoreCase(Build.BRAND)) {
                    int currentStep = stepService.getCurrentStep();
                    if (currentStep < event.getStep()) {
                        int addStep = event.getStep() - currentStep;
                        Message msg = new Message();
                        msg.what = MSG_ADD_STEP;
                        msg.obj = addStep;
                        stepHandler.sendMessage(msg);
                    }
                } else {
                    stepService.setStep(event.getStep());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Service not yet connected: keep the target for onServiceConnected. A later event
            // overwrites an earlier pending value.
            stepPending = true;
            pendingStep = event.getStep();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainFragmeEvent(MainFragmeEvent event) {
        // Positions 2 and 3 need the login state captured at construction; without it the login
        // screen opens instead. Other values are ignored.
        switch (event.getPosition()) {
            case 1:
                this.selectTab(1);
                break;
            case 2:
                if (loginState == 1) {
                    selectTab(2);
                } else {
                    Navigator.getInstance().openWxLogin(this);
                }
                break;
            case 3:
                if (loginState == 1) {
                    selectTab(3);
                } else {
                    Navigator.getInstance().openWxLogin(this);
                }
                break;
            case 4:
                this.selectTab(4);
                break;
            default:
                break;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label on every resume, because login can change while another screen is in
        // front.
        if (PrefsStore.getUserIsLogin() == 1) {
            mineLabel.setText("我的");
        } else {
            mineLabel.setText("未登录");
        }
        // onResume runs repeatedly, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zou://选中走路页面
                selectTab(1);
                break;
            case R.id.rl_task://选中专属页面
                // Only the task tab is gated on login here. The video tab is gated only in
                // onMainFragmeEvent.
                if (loginState == 1) {
                    selectTab(2);
                } else {
                    Navigator.getInstance().openWxLogin(this);
                }
                break;
            case R.id.rl_video://选中视频页面
                selectTab(3);
                break;
            case R.id.rl_mine://选中我的页面
                selectTab(4);
                break;
        }
    }

    /**
     * Fragments are added to fl_main lazily, on their first selection, and then only hidden or
     * shown, so each keeps its state across switches.
     */
    private void showFragment(int pos) {
        if (currentTab != pos) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Zero means nothing has been shown yet, and the map has no key 0 to hide.
            if (currentTab != 0) {
                transaction.hide(fragments.get(currentTab));
            }
            if (!fragments.get(pos).isAdded()) {
                transaction.add(R.id.fl_main, fragments.get(pos))
                        .show(fragments.get(pos))
                        .commit();
            } else {
                transaction.show(fragments.get(pos))
                        .commit();
            }
            currentTab = pos;
        }
    }

    @Override
    public void onBackPressed() {
        long time = TimeUtil.currentTimeMillis();
        // Two presses within 2000 ms exit. Example: a press at t=10000 shows the toast; a press at
        // 11500 (difference 1500) finishes; a press at 12500 instead shows the toast again and
        // resets the time.
        if (time - lastBackPressTime > 2000) {
            Navigator.showShortToast("再按一次退出程序");
            lastBackPressTime = time;
        } else {
            this.finish();
        }
    }

    /**
     * 绑定计步的后台service
     */
    private void bindStepService() {

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                stepService = IStepService.Stub.asInterface(iBinder);
                try {
                    // Replays a target that arrived before binding, with the same VIVO increment
                    // rule as onStepSetEvent, then clears the flag.
                    if (stepPending) {//创建了走路任务且当前创建的时候服务没有绑定成功过，不会自动获取当前计步数

                        if ("VIVO".equalsIgnoreCase(Build.BRAND)) {
                            int currentStep = stepService.getCurrentStep();
                            if (currentStep < pendingStep) {
                                int addStep = pendingStep - currentStep;
                                Message msg = new Message();
                                msg.what = MSG_ADD_STEP;
                                msg.obj = addStep;
                                stepHandler.sendMessage(msg);
                            }
                        } else {
                            stepService.setStep(pendingStep);
                        }

                        stepPending = false;
                    }
                    // Seeds stepCount straight from the service, unlike the poll, which never
                    // lowers it.
                    stepCount = stepService.getCurrentStep();
                    saveStepSum();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                Log.e(tag, "onServiceConnected: =============================计步服务");
                // Starts the polling loop only after the service is connected.
                stepHandler.sendEmptyMessageDelayed(MSG_QUERY_STEP, 3000);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };

        Intent intent = new Intent(this, TodayStepService.class);
        // BIND_AUTO_CREATE starts the service if it is not running.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 初始化控件+初始化fragment
     */
    private void initViews() {
        Fragment fragmentZou = new FragmentZou();
        Fragment fragmentTask = new FragmentTask();
        Fragment fragmentMine = new FragmentMine();
        // Normally null here, because onCreate calls initViews before loadAdFragment; the empty
        // Fragment keeps slot 3 filled until the ad loads.
        if (adFragment == null){
            adFragment = new Fragment();
        }
        fragments.put(1, fragmentZou);
        fragments.put(2, fragmentTask);
        fragments.put(3, adFragment);
        fragments.put(4, fragmentMine);

        // 获取布局
        mainContainer = findViewById(R.id.fl_main);
        // 底部Tab
        zouTab = findViewById(R.id.rl_zou);
        zouLabel = findViewById(R.id.tv_zou);
        zouIcon = findViewById(R.id.iv_zou);
        zouTab.setOnClickListener(this);
        taskTab = findViewById(R.id.rl_task);
        taskLabel = findViewById(R.id.tv_task);
        taskIcon = findViewById(R.id.iv_task);
        taskTab.setOnClickListener(this);
        //不显示任务中心时隐藏
        if (!PrefsStore.isShowTaskCenter()) {
            taskTab.setVisibility(View.GONE);
        }
        videoTab = findViewById(R.id.rl_video);
        videoLabel = findViewById(R.id.tv_video);
        videoIcon = findViewById(R.id.iv_video);
        videoTab.setOnClickListener(this);
        //审核模式下隐藏
        if (isReviewMode() || !PrefsStore.isShowLook()) {
            videoTab.setVisibility(View.GONE);
        }
        mineTab = findViewById(R.id.rl_mine);
        mineLabel = findViewById(R.id.tv_mine);
        mineIcon = findViewById(R.id.iv_mine);
        mineTab.setOnClickListener(this);
        if (PrefsStore.getUserIsLogin() == 1) {
            mineLabel.setText("我的");
        } else {
            mineLabel.setText("未登录");
        }
        // Must come after every tab view is found, because selectTab recolors all four labels and
        // icons.
        selectTab(1);
    }

    /**
     * 重新上报设备信息
     */
    private void reportEquipment() {
        try {
            EquipmentRequest request = new EquipmentRequest();
            request.setSmid(PrefsStore.getSmid());
            request.setOaid(PrefsStore.getOaid());
            request.setDeviationx(MyApplication.orientation.getX());
            request.setDeviationy(MyApplication.orientation.getY());
            request.setDeviationz(MyApplication.orientation.getZ());
            // The equipment id is not set in this method, so it comes from EquipmentRequest
            // itself. The request is sent only when all three ids are non-empty; otherwise nothing
            // is reported and the next launch tries again.
            if (!StringUtils.isEmpty(request.getEquipmentid()) && !StringUtils.isEmpty(request.getSmid()) && !StringUtils.isEmpty(request.getOaid())) {
                String requestJson = JSON.toJSONString(request);

                RequestParams reportParams = new RequestParams(PrefsStore.getApiHost() + "/userinfo/reequipment");
                // The sppid header is computed by the request object.
                reportParams.addHeader("sppid", request.computeSppid());
                reportParams.setBodyContentType("application/json");
                reportParams.setBodyContent(requestJson);

                Logger.info(tag, "request " + requestJson);

                ApiClient.getInstance().postAsync(reportParams, new ApiClient.ResponseListener() {
                    @Override
                    public void onSuccess(String data) {
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                CommonResponse reReportCommonResponse = JSON.parseObject(data, CommonResponse.class);
                                // Only ret_code 1 marks the report as done. Any other code shows
                                // the server's message, and the report is retried on the next
                                // create.
                                if (reReportCommonResponse != null && reReportCommonResponse.getRet_code() == 1) {
                                    PrefsStore.putInt("SP_REREPORT", 1);
                                } else {
                                    Navigator.showShortToast(reReportCommonResponse.getMsg_desc());
                                }
                            } catch (Exception e) {
                                Log.e(tag, "reReportCommonResponse解析失败");
                            }
                        } else {
                            Log.e(tag, "reReportCommonResponse响应失败");
                        }
                    }

                    @Override
                    public void onError(String e) {
                        Log.e(tag, "reReportCommonResponse请求失败");
                    }
                });
            }
        } catch (Exception e) {
            Log.e(tag, "reReportCommonResponse补报失败");
        }

    }

    /**
     * 保存当前总步数
     */
    private void saveStepSum() {
        // Persists first, then notifies listeners to redraw the step display.
        PrefsStore.putLong("SP_ZOU_STEP_SUM", stepCount);
        EventBus.getDefault().post(new StepUpdateEvent(stepCount));//通知刷新控件
    }

    //选中Tab
    private void selectTab(int pos) {
        // Reselecting the current tab does nothing, which also avoids an empty fragment
        // transaction.
        if (pos == currentTab) {
            return;
        }
        // Every tab is reset to its unselected look before the chosen one is highlighted. An
        // unknown position leaves all four unselected and keeps the shown fragment.
        zouLabel.setTextColor(getResources().getColor(R.color.words_no));
        zouIcon.setImageResource(R.drawable.tab_zou_no);
        taskLabel.setTextColor(getResources().getColor(R.color.words_no));
        taskIcon.setImageResource(R.drawable.tab_task_no);
        videoLabel.setTextColor(getResources().getColor(R.color.words_no));
        videoIcon.setImageResource(R.drawable.tab_video_no);
        mineLabel.setTextColor(getResources().getColor(R.color.words_no));
        mineIcon.setImageResource(R.drawable.tab_mine_no);

        switch (pos) {
            case 1:
                zouLabel.setTextColor(getResources().getColor(R.color.words_yes));
                zouIcon.setImageResource(R.drawable.tab_zou_yes);
                showFragment(1);
                break;
            case 2:
                taskLabel.setTextColor(getResources().getColor(R.color.words_yes));
                taskIcon.setImageResource(R.drawable.tab_task_yes);
                showFragment(2);
                break;
            case 3:
                videoLabel.setTextColor(getResources().getColor(R.color.words_yes));
                videoIcon.setImageResource(R.drawable.tab_video_yes);
                showFragment(3);
                break;
            case 4:
                mineLabel.setTextColor(getResources().getColor(R.color.words_yes));
                mineIcon.setImageResource(R.drawable.tab_mine_yes);
                showFragment(4);
                break;
            default:
                break;
        }
    }

    /**
     * 加载信息流广告容器
     */
    private void loadAdFragment() {
        XzContentPageAdSettingModel kSContentPageAdSettingModel = new XzContentPageAdSettingModel();
        // Ad slot code passed to the SDK for the content page.
        kSContentPageAdSettingModel.setAdLocationCode("look_video");
        XzAdSdkManager.get().loadKsContentPage(kSContentPageAdSettingModel, new IXzKsContentPageAdListener() {
            @Override
            public void onLoadSuccess(Fragment fragment) {
                // Later selections of tab 3 use this fragment. A placeholder that was already
                // added stays in the container.
                adFragment = fragment;
                fragments.put(3, adFragment);
            }

            @Override
            public void onLoadError(String errMsg) {
                // 返回报错信息
                Log.e(tag, "errMsg==" + errMsg);
            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onAdControlError(String errMsg) {
            }
        });
    }
}
