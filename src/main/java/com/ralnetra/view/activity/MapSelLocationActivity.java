/*
 * Loads the Tencent location picker page in a WebView, catches its redirect to the callback URL to
 * capture the chosen point, and on save returns that point to the caller. initWebView builds the
 * picker URL, centred on the cached location when there is one, configures the WebView and
 * installs a client that stores lat, lng, address and name in fields. The save button copies those
 * fields into the result intent. If no callback was caught before save, the extras are null.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.map.geolocation.TencentLocation;
import com.ralnetra.R;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityMapSelLocationBinding;

import java.net.URLDecoder;

/**
 * 腾讯地图选择地址页面
 * */
public class MapSelLocationActivity extends BaseActivity<ActivityMapSelLocationBinding> {
    /**
     * These keys return plain strings taken from the callback query, not parsed numbers.
     */
    public static final String EXTRA_VAL_LAT = "lat";
    public static final String EXTRA_VAL_LNG = "lng";
    public static final String EXTRA_VAL_ADDRESS = "address";
    public static final String EXTRA_VAL_ADDRESS_NAME = "addressName";

    private static final String TAG = "MapSelLocationActivity";

    private WebView mWebView;

    private String lat;
    private String lng;
    private String address;
    private String addressName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_sel_location;
    }

    @Override
    public void initData() {
        mWebView = getMBinding().amslWebview;
        initWebView();
        getMBinding().amslTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_VAL_LAT, lat);
                intent.putExtra(EXTRA_VAL_LNG, lng);
                intent.putExtra(EXTRA_VAL_ADDRESS, address);
                intent.putExtra(EXTRA_VAL_ADDRESS_NAME, addressName);
                MapSelLocationActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initWebView() {
        StringBuilder url = new StringBuilder("https://apis.map.qq.com/tools/locpicker?search=1&type=0");
        final TencentLocation tencentLocation = PersistentInMemory.getInstance().getTencentLocation();
        // The coord parameter is added only when PersistentInMemory holds a location; otherwise
        // the picker opens without a starting point.
        if(tencentLocation != null){
            url.append("&coord=" + tencentLocation.getLatitude() + "," + tencentLocation.getLongitude());
        }
        url.append("&referer=com.juhe.xbl");
        url.append("&backurl=http://callback&key=YOUR_TENCENT_MAP_KEY&referer=myapp");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //不保存密码
        webSettings.setSavePassword(false);
        //可以自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over whatever the WebView currently reports.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        //启用或禁止WebView访问文件数据
        webSettings.setAllowFileAccess(false);

        //置WebView的字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);//NORMAL : 这是正常的字体大小的默认值，对大多数网页都很适用
        //设置垂直滚动条是否有叠加样式
        mWebView.setVerticalScrollbarOverlay(true);

        // Every navigation is handled here and true is always returned, so the WebView never loads
        // a URL on its own; ordinary links are reloaded into the same view, and the callback URL
        // is never loaded, leaving the picker page shown.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //表示正常的网页链接，加载它
                if (!url.startsWith("http://callback")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Log.w(TAG, url);
                        // The callback arrives URL-encoded; the decoded form is only logged, and each
                        // parameter is decoded when it is read.
                        String result = URLDecoder.decode(url, "UTF-8");
                        Log.w(TAG ,result );
                        // The raw URL is parsed, and getQueryParameter decodes each value as it is
                        // read.
                        Uri uri = Uri.parse(url);
                        // The latng value is expected as "lat,lng", for example "39.9,116.4"
                        // giving lat "39.9" and lng "116.4"; a missing value throws before any
                        // field changes, and the catch leaves the earlier selection in place.
                        String latLng = uri.getQueryParameter("latng");
                        String[] latLngSplit = latLng.split(",");
                        lat = latLngSplit[0];
                        lng = latLngSplit[1];
                        address = uri.getQueryParameter("addr");
                        addressName = uri.getQueryParameter("name");
                        Log.w(TAG, "uri = " + uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        mWebView.loadUrl(url.toString());
    }
}
