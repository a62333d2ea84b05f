/*
 * Shows a URL in an AgentWeb view, titled from the launching intent. start packs the url and title
 * extras, and initView reads them, builds AgentWeb inside the web_view container with strict
 * security checks and no HTTP cache, and loads the page. Back presses first step back through web
 * history, and close the screen only when there is nothing left to go back to. Lifecycle callbacks
 * are forwarded to AgentWeb, and its disk cache is cleared on destroy.
 */
package com.syvemex.environment.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.syvemex.environment.R;

public class WebViewActivity extends BaseTitleActivity {
  private AgentWeb agentWeb;

  /**
   * The extras "url" and "title" written here are read back in initView.
   */
  public static void start(Context context, String url, String title) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    context.startActivity(intent);
  }

  public boolean shouldExitOnBack() {
    // agentWeb.back() returns true when it handled the press in page history, so the screen closes
    // only when there is no web view or no history left.
    return agentWeb == null || !agentWeb.back();//返回键处理
  }

  /**
   * Left empty because initView already loads the page.
   */
  @Override
  public void initData() {
  }

  /**
   * Passed to AgentWeb in initView; the override only calls the default behaviour.
   */
  private WebViewClient pageClient = new WebViewClient() {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }
  };

  /**
   * Passed to AgentWeb in initView; the override only calls the default behaviour.
   */
  private WebChromeClient chromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.layout_webview;
  }

  @Override
  public void initView() {
    String url = getIntent().getStringExtra("url");
    String title = getIntent().getStringExtra("title");
    // An empty or missing title keeps whatever the title bar already shows.
    if (!TextUtils.isEmpty(title)) {
      titleBar.setTitleText(title);
    }
    // Without a URL agentWeb stays null, and every lifecycle method checks for that.
    if (url == null) {
      return;
    }
    titleBar.setVisibility(View.VISIBLE);

    LinearLayout webContainer = findViewById(R.id.web_view);
    agentWeb = AgentWeb.with(this)
        .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        .useDefaultIndicator()
        .setWebChromeClient(chromeClient)
        .setWebViewClient(pageClient)
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        .setAgentWebWebSettings(new AbsAgentWebSettings() {
          @Override
          protected void bindAgentWebSupport(AgentWeb agentWeb1) {
          }

          @Override
          public IAgentWebSettings toSetting(WebView webView) {
            IAgentWebSettings set = super.toSetting(webView);
            // LOAD_NO_CACHE makes each load go to the network instead of using the HTTP cache.
            set.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            return set;
          }
        })
        .createAgentWeb()
        .ready()
        .go(url);
  }

  @Override
  public void onBackPressed() {
    if (shouldExitOnBack()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    if (agentWeb != null) {
      // The web view is destroyed and the disk cache cleared before the activity's own teardown.
      agentWeb.getWebLifeCycle().onDestroy();
    }
    AgentWebConfig.clearDiskCache(this);//清除缓存
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    if (agentWeb != null) {
      agentWeb.getWebLifeCycle().onPause();
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    if (agentWeb != null) {
      // AgentWeb resumes before super, just as it pauses before super in onPause.
      agentWeb.getWebLifeCycle().onResume();
    }
    super.onResume();
  }
}
