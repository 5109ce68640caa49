/*
 * Hosts a web page in a WebView that carries the app's JavaScript bridge. onCreate reads the
 * target from the intent bundle. A relative path becomes a full URL on the app's host, with device
 * and session query parameters, an sppid header and an sppid cookie. initWebSettings configures
 * the view, exposes the bridge only when the starting page is on that host, and sends links to
 * other hosts to the external browser. EventBus events from WeChat binding and the lucky wheel are
 * passed into page JavaScript, and paused and luckBackPending hold back the luck callback until
 * the activity resumes.
 */
package com.belbetix.xingyun.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;
import app.device.PrefsStore;
import app.device.Navigator;
import app.ad.reward.RewardVideoAdManager;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.event.BindTxWxEvent;
import com.belbetix.xingyun.model.event.BindWxEvent;
import com.belbetix.xingyun.model.event.LuckBackEvent;
import com.belbetix.xingyun.model.request.BaseAbsRequest;
import com.belbetix.xingyun.model.request.CommonRequest;
import com.belbetix.xingyun.plugin.JsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
  public LinearLayout backLayout;
  public TextView titleView;
  public WebView webView;
  public JsUtils jsUtils = null;
  public String url;
  /**
   * paused mirrors onPause and onResume. luckBackPending records a LuckBackEvent that arrived
   * while paused, so onResume can run it once.
   */
  public boolean paused = false, luckBackPending = false;
  public boolean sppidNeeded = false;
  /**
   * Set only when a relative path is expanded; for URLs starting with http it stays unset.
   */
  public String sppid;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_view);

    Bundle bundle = getIntent().getBundleExtra("webViewBundle");
    if (null != bundle) {
      url = bundle.getString("loadUrl", "");
      // Anything not starting with "http" is treated as a path on the bus host. The path is
      // appended to getHostBus(), followed by a query string of sysname, token, vc, vn, os,
      // osversion, channel, mobile brand and model, optime and equipmentid.
      if (!StringUtils.isEmpty(url) && !url.startsWith("http")) {
        sppidNeeded = true;
        BaseAbsRequest param = new CommonRequest();
        sppid = param.computeSppid();
        StringBuffer buffer = new StringBuffer();
        buffer.append(PrefsStore.getHostBus()).append(url).append("?")
            .append("sysname=").append(param.getSysname())
            .append("&token=").append(param.getToken())
            .append("&vc=").append(param.getVc())
            .append("&vn=").append(param.getVn())
            .append("&os=").append(param.getOs())
            .append("&osversion=").append(param.getOsversion())
            .append("&channel=").append(param.getChannel())
            .append("&mobilebrand=").append(param.getMobilebrand())
            .append("&mobilemodel=").append(param.getMobilemodel())
            .append("&optime=").append(param.getOptime())
            .append("&equipmentid=").append(param.getEquipmentid());
        url = buffer.toString();
      }
      // 不输出带token的参数
      Log.d(tag, "mLoadUrl=" + (sppidNeeded ? url.substring(0, url.indexOf('?')) : url));
    }

    initViews();

    // Only built URLs send an sppid header; absolute URLs load with an empty header map.
    if(url!=null&&!"".equals(url)){
      Map<String, String> headers = new HashMap<String, String>();
      if (sppidNeeded) {
        headers.put("sppid", sppid);
      }
      webView.loadUrl(url, headers);

      // 转盘页面预加载激励视频
      if (this.url.indexOf("luck") > -1) {
        // The test matches "luck" anywhere in the final URL, query string included.
        RewardVideoAdManager.getInstance().preloadRewardVideo(this, "taskcenter_bigwheel_rewardvideo");
      }
    }

  }

  private void initViews() {
    backLayout = findViewById(R.id.ll_bar_back);
    backLayout.setOnClickListener(this);
    titleView = findViewById(R.id.tv_bar_title);
    webView = findViewById(R.id.webView);

    initWebSettings();
  }


  private void initWebSettings() {
    //加载webView并配置
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    webView.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除webView无数据拉取一节
    settings.setDefaultTextEncodingName("utf-8");
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setDomStorageEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setAppCacheEnabled(false);
    settings.setAllowFileAccessFromFileURLs(false);

    //设置可以添加js代码,实现与js交互; only pages on the app's own host get the bridge
    jsUtils = new JsUtils(this, this, false);
    // Ownership is checked against the starting URL only. Once attached, the interface stays on
    // this WebView, and the URL override below keeps other hosts out of it.
    if (isOwnPage(url)) {
      webView.addJavascriptInterface(jsUtils, "mobile");
    }

    // A later setWebChromeClient call replaces this client, so page titles are handled by the last
    // one set.
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        titleView.setText(title);
      }
    });

    CookieManager cookieManager = CookieManager.getInstance();
    String cookie = "sppid=" + sppid;
    Log.e(tag, "initWeb:  cooike = " + cookie);

    // The cookie is scoped to the page being loaded, or to the bus domain when no URL was given.
    if (url!=null&&!"".equals(url)){
      cookieManager.setCookie(url, cookie);
    }else{
      cookieManager.setCookie(PrefsStore.getDomainBus(), cookie);
    }


    //刷新cookies
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      cookieManager.setAcceptThirdPartyCookies(webView, true);
      CookieManager.getInstance().flush();
    } else {
      CookieSyncManager.createInstance(this);
      CookieSyncManager.getInstance().sync();
    }

    //设置webViewClient
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A page on another host opens in the browser, away from the bridge.
        if (!isOwnPage(url)) {
          Navigator.getInstance().openUrlInBrowser(WebViewActivity.this, url);
          return true;
        }
        // Links on the same host use default handling, so they load inside this WebView.
        return super.shouldOverrideUrlLoading(view, url);
      }
    });

    webView.setLongClickable(true);
    webView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // Returning true consumes every long press, so the page shows no selection or context
        // menu.
        return true;
      }
  });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Any exception while setting the title is ignored.
        try {
          titleView.setText(title);
        }catch (Exception e){
        }
      }
    });
  }

  /**
   * Hosts are compared without regard to case. A null pageUrl, or a bus host that yields no host
   * name, counts as not the app's own page.
   */
  private boolean isOwnPage(String pageUrl) {
    String host = Uri.parse(PrefsStore.getHostBus()).getHost();
    return pageUrl != null && host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
  }

  @Override public void onResume() {
    super.onResume();
    paused = false;

    // A luck callback held back while paused runs here, once, before sticky events are taken up by
    // registering.
    if (luckBackPending) {
      luckBackPending = false;
      if (webView != null) {
        webView.loadUrl("javascript:luckBack()");
      }
    }

    // Registering on resume, with a guard against doing it twice, still receives sticky events
    // that were posted before the activity became visible.
    if(!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }
  }

  @Override public void onPause() {
    super.onPause();
    paused = true;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (webView != null) {
      // The WebView is detached from its parent before it is destroyed, and the field is cleared
      // so later event handlers skip it.
      ViewGroup parent = (ViewGroup) webView.getParent();
      if (parent != null) {
        parent.removeView(webView);
      }
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()){
      case R.id.ll_bar_back:
        // Back steps through the web history first and closes the activity only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
          webView.goBack();
        } else {
          finish();
        }
        break;
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onBindWxEvent(BindWxEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    if (webView != null) {
      if (event.isFlagStatus()){
        Log.e("testPost", "微信绑定成功 ");
        webView.loadUrl("javascript:wxAuthBindSuc()");
      } else {
        webView.loadUrl("javascript:wxAuthBindFai(" + JSONObject.quote(String.valueOf(event.getMsg())) + ")");
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBindTxWxEvent(BindTxWxEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    if (webView != null) {
      if (event.isFlagStatus()){
        webView.loadUrl("javascript:wxAuthBindSuc()");
      } else {
        webView.loadUrl("javascript:wxAuthBindFai(" + JSONObject.quote(String.valueOf(event.getMsg())) + ")");
      }
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onLuckBackEvent(LuckBackEvent event) {
    // While paused, the call is only marked pending. In either branch the sticky event is removed
    // afterwards, so it is handled once.
    if (paused) {
      luckBackPending = true;
    } else {
      if (webView != null) {
        webView.loadUrl("javascript:luckBack()");
      }
    }
    EventBus.getDefault().removeStickyEvent(event);
  }
}
