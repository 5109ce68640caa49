/*
 * Hosts the task-center web page in a WebView and relays app events to its JavaScript.
 * onCreateView builds the page URL from the bus host, the task path and CommonRequest fields,
 * configures the WebView, sets an sppid cookie and header, loads the page and preloads a reward
 * video. onResume and a sticky ReloadBackEvent call the page's reloadPage function, while showing
 * the fragment again reloads the full URL. Bind results arrive as EventBus events that call
 * wxAuthBindSuc or wxAuthBindFai in the page. Links outside the task center open in a separate web
 * screen through Navigator.
 */
package com.belbetix.xingyun.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.StringUtils;
import app.device.PrefsStore;
import app.device.Navigator;
import app.ad.reward.RewardVideoAdManager;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseFragment;
import com.belbetix.xingyun.model.event.BindTxWxEvent;
import com.belbetix.xingyun.model.event.BindWxEvent;
import com.belbetix.xingyun.model.event.ReloadBackEvent;
import com.belbetix.xingyun.model.request.CommonRequest;
import com.belbetix.xingyun.plugin.JsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class FragmentTask extends BaseFragment {

    public WebView webView;
    public String url;
    /**
     * The sppid from the CommonRequest used to build the URL; it is sent both as a request header
     * and as a cookie.
     */
    public String sppid;
    public String fullTag = FragmentTask.class.getName();
    public JsUtils jsUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        // Created before initViews, because initWebView registers it as the JavaScript interface
        // named mobile.
        jsUtils = new JsUtils(getContext(), getActivity(), true);

        //跳转动态路径
        url = "/task/taskCenter";

        // 拼接链接参数
        if (!StringUtils.isEmpty("/task/taskCenter")) {
            CommonRequest commonRequest = new CommonRequest();
            sppid = commonRequest.computeSppid();
            // Each CommonRequest getter becomes one query parameter on the bus host plus the task
            // path, giving a URL of the form
            // host/task/taskCenter?sysname=...&token=...&equipmentid=....
            url = new StringBuffer().append(PrefsStore.getHostBus())
                    .append(url)
                    .append("?sysname=").append(commonRequest.getSysname())
                    .append("&token=").append(commonRequest.getToken())
                    .append("&vc=").append(commonRequest.getVc())
                    .append("&vn=").append(commonRequest.getVn())
                    .append("&os=").append(commonRequest.getOs())
                    .append("&osversion=").append(commonRequest.getOsversion())
                    .append("&channel=").append(commonRequest.getChannel())
                    .append("&mobilebrand=").append(commonRequest.getMobilebrand())
                    .append("&mobilemodel=").append(commonRequest.getMobilemodel())
                    .append("&optime=").append(commonRequest.getOptime())
                    .append("&equipmentid=").append(commonRequest.getEquipmentid()).toString();
        }
        // Runs after url and sppid are set, because initWebView uses both for the cookie.
        initViews(view);
        if (url != null && !"".equals(url)) {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("sppid", sppid);
            // The sppid header goes only with this first load; the reload in onHiddenChanged sends
            // the URL without headers and relies on the cookie.
            webView.loadUrl(url, headers);
        }

        // 预加载大转盘奖励视频
        RewardVideoAdManager.getInstance()
                .preloadRewardVideo(getActivity(), "taskcenter_bigwheel_rewardvideo");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Asks the loaded page to refresh itself through its reloadPage function instead of
            // reloading the URL.
            webView.loadUrl("javascript:reloadPage()");
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (url != null && !"".equals(url)) {
                // Showing the fragment again reloads the whole URL; the else branch shows a toast
                // when no URL is set.
                webView.loadUrl(url);
            } else {
                Navigator.showShortToast("获取任务url失败");
            }
        }
    }

    private void initViews(View view) {
        webView = view.findViewById(R.id.webView);
        initWebView();
    }


    /**
     * 初始化webview
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        //设置文件访问权限
        webSettings.setAllowFileAccessFromFileURLs(false);
        // Mixed content mode exists from API 21; compatibility mode lets an HTTPS page load some
        // HTTP resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //JS向APP传递信息
        webView.addJavascriptInterface(jsUtils, "mobile");


        //跳转页面  添加cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie value is sppid= followed by the sppid; it is set for the full URL, or for the
        // bus domain when url is empty.
        StringBuilder builder = new StringBuilder();
        builder.append("sppid=").append(sppid);
        Log.e(fullTag, "initWeb:  cooike set");
        if (url == null || "".equals(url)) {
            cookieManager.setCookie(PrefsStore.getDomainBus(), builder.toString());
        } else {
            cookieManager.setCookie(url, builder.toString());
        }

        //5.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置接受第三方cookie
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            // From API 21 the cookie is written out with flush; older releases use
            // CookieSyncManager.sync instead.
            CookieManager.getInstance().flush();
        } else {
            //5.0 以下
            CookieSyncManager.createInstance(getActivity());
            CookieSyncManager.getInstance().sync();
        }
        webView.setLongClickable(true);
        // 监听长按时间,禁止长按出现更多操作弹窗
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView shows no context menu.
                return true;
            }
        });
        // webview监听事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs containing /task/taskCenter load in this WebView; any other URL opens a new
                // web screen, and this WebView keeps its page.
                if (url.indexOf("/task/taskCenter") >= 0) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Navigator.getInstance().openWebView(getActivity(), url);
                    return true;
                }

            }
        });

        //WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWxEvent bindWxEvent) {
        // The sticky event is removed first, so it is handled once and not delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(bindWxEvent);
        if (null != webView) {
            if (bindWxEvent.isFlagStatus()) {
                Log.e("testPost", "微信绑定成功 ");
                webView.loadUrl("javascript:wxAuthBindSuc()");
            } else {
                // The failure message is placed between single quotes as the argument of the
                // page's JavaScript call.
                webView.loadUrl("javascript:wxAuthBindFai('"+bindWxEvent.getMsg()+"')");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindTxWxEvent(BindTxWxEvent bindTxWxEvent) {
        // Same handling as onBindWxEvent but for a non-sticky subscription; any sticky copy of the
        // event is still removed.
        EventBus.getDefault().removeStickyEvent(bindTxWxEvent);
        if (null != webView) {
            if (bindTxWxEvent.isFlagStatus()) {
                webView.loadUrl("javascript:wxAuthBindSuc()");
            } else {
                webView.loadUrl("javascript:wxAuthBindFai('"+bindTxWxEvent.getMsg()+"')");
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReloadBackEvent(ReloadBackEvent backEvent) {
        if (webView != null) {
            webView.loadUrl("javascript:reloadPage()");
        }
        // The sticky event is removed after the reload call, so it is consumed once.
        EventBus.getDefault().removeStickyEvent(backEvent);
    }
}
