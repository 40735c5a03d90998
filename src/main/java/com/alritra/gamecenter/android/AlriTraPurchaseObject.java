/*
 * Shows a purchase web page in a full-screen translucent dialog and lets the page's script drive
 * native payment and closing. onCreate builds a loading spinner and a frame, then setUpWebView
 * loads the URL with the WebView hidden; the page client shows the spinner while a page loads and
 * reveals the WebView once it finishes. Script calls arrive on the JavaScriptInterface object:
 * doAlipayPurchase hands an order to a payment routine chosen by payType, exec forwards commands
 * to SDKCmdMgr, and doClose ends the dialog. A load error, doClose and a confirmed back press all
 * dismiss the dialog and report code 0 to AlriTra.PURCHASE_LISTENER, told apart only by the
 * message.
 */
package com.alritra.gamecenter.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alritra.gamecenter.android.alipay.BaseHelper;
import com.alritra.gamecenter.android.third.Xiaomi;
import com.alritra.jscall.SDKCmdMgr;
import com.alritra.game.web.OnJSCall;
import com.alritra.jscall.SDKOnJSCmdCall;
import com.alritra.jscall.SDKOpenWndParams;
import com.alritra.game.web.MyWebChromeClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AlriTraPurchaseObject extends Dialog {

    private static final String TAG = "AlriTraPurchaseObject";
    /**
     * Shared by every instance; applied to the WebView so it fills its LinearLayout container.
     */
    static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

    private WebView mWebView;
    private String mUrl;
    private ProgressDialog mSpinner;
    private FrameLayout mContent;
    /**
     * Handed to the payment routines in doAlipayPurchase.
     */
    private Context payContext;
    /**
     * Static, so each new dialog overwrites it and it holds the most recently constructed dialog's
     * context.
     */
    static Context s_context;



    /**
     * Only stores the URL; nothing is loaded until onCreate runs when the dialog is first shown.
     */
    public AlriTraPurchaseObject(Context context, String _url) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mUrl = _url;
        payContext = context;
        s_context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSpinner = new ProgressDialog(getContext());
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Loading...");

        // Android requires window features to be requested before any content is added, so this
        // must stay ahead of addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mContent = new FrameLayout(getContext());

        // Needs mContent from the line above, because the WebView container is added into it.
        setUpWebView();
        addContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * Either code shows the same info dialog on AlriTra.CONTEXT with the given message.
     */
    public static void purchaseFinish(final int code, String message){
        if(code == 0){
            BaseHelper.showDialog(AlriTra.CONTEXT, "提示", message, android.R.drawable.ic_dialog_info);
        }else{
            BaseHelper.showDialog(AlriTra.CONTEXT, "提示", message, android.R.drawable.ic_dialog_info);
        }
    }

    private class TYWebViewClient extends WebViewClient {

        /**
         * Returning false keeps every navigation inside this WebView instead of handing the URL to
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        /**
         * Any load error closes the dialog and reports code 0 with "onReceivedError", the same
         * code as a normal close.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            AlriTraPurchaseObject.this.dismiss();
            AlriTra.PURCHASE_LISTENER.onComplete(0, "onReceivedError");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for every page start, including later navigations inside the dialog, so the
            // spinner reappears each time.
            mSpinner.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mSpinner.dismiss();
            // The WebView was hidden in setUpWebView; it becomes visible only here, after a page
            // has finished loading.
            mContent.setBackgroundColor(Color.TRANSPARENT);
            mWebView.setVisibility(View.VISIBLE);
        }

    }

    private void setUpWebView() {

        LinearLayout webViewContainer = new LinearLayout(getContext());
        mWebView = new WebView(getContext());
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new TYWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient(AlriTra.CONTEXT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The page reaches the @JavascriptInterface methods of JavaScriptInterface under this
        // name.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "_javascript_4_java_");
        mWebView.setLayoutParams(FILL);
        mWebView.setVisibility(View.INVISIBLE);

        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Loading starts before the WebView is attached to mContent; the page stays invisible
        // until onPageFinished.
        mWebView.loadUrl(mUrl);

        webViewContainer.addView(mWebView);
        mContent.addView(webViewContainer);
    }

    /**
     * WebView calls these methods from its own background thread, not the UI thread, which is why
     * results are posted back with runOnUiThread.
     */
    final class JavaScriptInterface {
        /**
         * Command handler used by exec: each command string goes to SDKCmdMgr, and any string it
         * sends back through OnCall is loaded into this dialog's WebView.
         */
        OnJSCall call = new OnJSCall()
        {
            @Override
            public void OnJSCmd(String strcmd)
            {
                SDKCmdMgr.getins().process(strcmd, new SDKOnJSCmdCall()
                {
                    @Override
                    public void OnCall(final String jscall)
                    {
                        // loadUrl must run on the UI thread, while this callback can arrive on the
                        // JavaScript bridge thread.
                        AlriTra.CONTEXT.runOnUiThread(new Runnable() {
                            public void run() {
                                mWebView.loadUrl(jscall);
                            }
                        });
                    }

                    @Override
                    public void OnClose()
                    {
                        // A close command takes the same path as the page calling doClose; the
                        // other callbacks below do nothing here.
                        doClose("");
                    }

                    @Override
                    public void OnGame(String game, String room)
                    {

                    }

                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onQuit() {

                    }

                    @Override
                    public void OnShow()
                    {

                    }

                    @Override
                    public void OnMatch(String game, String room, boolean signin){
                        // TODO 组局消息处理

                    }

                    @Override
                    public void OnOpen(SDKOpenWndParams param)
                    {

                    }
                });
            }
        };

        /**
         * Dismisses, clears AlriTra.purchaseObject so no stale dialog is kept, then reports code 0
         * with "doClose"; the json argument is not read.
         */
        @JavascriptInterface
        public void doClose(String json){
            AlriTraPurchaseObject.this.dismiss();
            AlriTra.purchaseObject = null;
            AlriTra.PURCHASE_LISTENER.onComplete(0, "doClose");
        }

        /**
         * Expects {"result":{"payType":...}}. For example payType "ali" with orderId, goodsName
         * and price goes to alipayPurchase, "360.ali" needs only payData, and "xiaomi.common"
         * passes orderId and price to Xiaomi.pay. PAY_TYPE is stored before branching, so it is
         * set even for an unknown type, which starts no payment but still dismisses the dialog.
         */
        @JavascriptInterface
        public void doAlipayPurchase(String json){
            Log.i("ali", ">>>doAlipayPurchase: " + json);
            try {
                JSONObject jsonobject = new JSONObject(json);
                JSONObject jsonresult = jsonobject.getJSONObject("result");
                String thirdChannel = jsonresult.getString("payType");
                AlriTra.PAY_TYPE = thirdChannel;

                if(thirdChannel.equals("ali")) {
                    String orderId = jsonresult.getString("orderId");
                    String goodsName = jsonresult.getString("goodsName");
                    String price = jsonresult.getString("price");
                    AlriTra.alipayPurchase(payContext, orderId, goodsName, price);
                }else if (thirdChannel.equals("360.ali")){
                    Log.i("360.ali", "AlriTra.alipay360Purchase");
                    String payData = jsonresult.getString("payData");
                    AlriTra.alipay360Purchase(payContext, payData);
                }else if (thirdChannel.equals("xiaomi.common")){
                    Log.i("sdk", "pay by xiao mi");
                    String orderId = jsonresult.getString("orderId");
                    // The value is discarded, but reading it makes a missing goodsName throw and
                    // stop before Xiaomi.pay runs.
                    jsonresult.getString("goodsName");
                    String price = jsonresult.getString("price");
                    Xiaomi.pay(orderId, price);
                }


                // Dismisses without calling PURCHASE_LISTENER; if any key is missing the
                // JSONException skips this line and the dialog stays open.
                AlriTraPurchaseObject.this.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        @JavascriptInterface
        public void exec(String jsonCmd){
            Log.d(TAG, ">>receive js cmd " + jsonCmd);
            if (call != null) {
                call.OnJSCmd(jsonCmd);
            }
            else {
                Log.d(TAG, "no call to process cmd");
            }
        }
    }



    /**
     * Back does not close directly: a confirmation dialog is shown, the positive button dismisses
     * and reports code 0 with "onBackPressed", and the negative button leaves the purchase dialog
     * open.
     */
    @Override
    public void onBackPressed() {
        try {
            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.getContext());
            builder.setTitle(AlriTra.NOTICE_LANGUAGE_1);

            builder.setPositiveButton(AlriTra.NOTICE_LANGUAGE_2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    AlriTraPurchaseObject.this.dismiss();
                    AlriTra.PURCHASE_LISTENER.onComplete(0, "onBackPressed");
                }
            });

            builder.setNegativeButton(AlriTra.NOTICE_LANGUAGE_3, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });
            // If building or showing the confirmation throws, the exception is only printed and
            // the purchase dialog stays open.
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plain FrameLayout subclass with no added behavior.
     */
    public class AlriTraFrameLayout extends FrameLayout {

        public AlriTraFrameLayout(Context context) {
            super(context);
        }
    }
}
