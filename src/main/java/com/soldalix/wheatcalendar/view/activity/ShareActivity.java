/*
 * Shows a full-screen panel with four share targets and a cancel control, and sends a fixed link
 * card to WeChat (chat or timeline) or to QQ (friend or Qzone) through their SDKs. onCreate binds
 * the views, creates one WeChat API object and one QQ instance, and makes this activity the click
 * listener for all five controls. Each share click first checks that the matching app is
 * installed, and shows a toast if it is not. Every share path builds its request, hands it to the
 * SDK and then closes the activity. QQ callbacks go through BaseUiListener, and activity results
 * are passed on to the QQ instance.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends Activity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, and the binding's unbind sets them back to
     * null, so they are null before binding.
     */
    @BindView(R.id.iv_share_CircleOfFriend)
    ImageView circleOfFriendBtnIV;
    @BindView(R.id.iv_share_weChat)
    ImageView wechatBtnIV;
    @BindView(R.id.iv_share_qqFriend)
    ImageView qqFriendBtnIV;
    @BindView(R.id.iv_share_qqSpace)
    ImageView qqSpaceBtnIV;
    @BindView(R.id.actv_share_cancelBtn)
    AppCompatTextView cancelBtnACTV;

    private ArrayList<Uri> shareUriData = new ArrayList<Uri>();
    private Bitmap shareBitmap;
    //微信api
    private IWXAPI iwxapi;
    //qq与QZone api
    private Tencent mTencent;
    /**
     * Created only inside a QQ completion callback, so it stays null until a response has been
     * parsed.
     */
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉系统顶部导航
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_dialog);
        //设置最大宽高
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding needs the inflated layout, so it must follow setContentView, and initView
        // depends on the bound fields being non-null.
        ButterKnife.bind(this);

        //获取微信分享api
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //QQ api
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",this);

        initView();
    }

    private void initView() {
        circleOfFriendBtnIV.setOnClickListener(this);
        wechatBtnIV.setOnClickListener(this);
        qqFriendBtnIV.setOnClickListener(this);
        qqSpaceBtnIV.setOnClickListener(this);
        cancelBtnACTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and do nothing. Each share case checks that its target
        // app is installed, so the SDK call is made only when that app is present.
        switch (view.getId()) {
            case R.id.iv_share_CircleOfFriend:
                if(iwxapi.isWXAppInstalled()){
                    shareWXSceneTimeline(shareBitmap);
                }else {
                    showToast(UiUtils.getString(R.string.Share_Msg_WXUnInstall));
                }
                break;
            case R.id.iv_share_weChat:
                if(iwxapi.isWXAppInstalled()){
                    shareWXSceneSession(shareBitmap);
                }else {
                    showToast(UiUtils.getString(R.string.Share_Msg_WXUnInstall));
                }
                break;
            case R.id.iv_share_qqFriend:
                if(mTencent.isQQInstalled(this)){
                    qqFriendShare();
                }else {
                    showToast(UiUtils.getString(R.string.Share_Msg_QQUnInstall));
                }
                break;
            case R.id.iv_share_qqSpace:
                if(mTencent.isQQInstalled(this)){
                    qqZoneShare();
                }else {
                    showToast(UiUtils.getString(R.string.Share_Msg_QQUnInstall));
                }
                break;
            case R.id.actv_share_cancelBtn:
                finish();
                break;
        }
    }

    public void showToast(String msg) {
        UiUtils.showToast(msg, Toast.LENGTH_SHORT);
    }

    public void shareWXSceneSession(Bitmap bitmap) {
        share(SHARE_TYPE.Type_WXSceneSession, bitmap);
    }

    public void shareWXSceneTimeline(Bitmap bitmap) {
        share(SHARE_TYPE.Type_WXSceneTimeline, bitmap);
    }

    /**
     * Builds a web-page message whose card has the app name as title, the slogan as description
     * and the bundled logo as thumbnail. The type only selects the scene.
     */
    private void share(final SHARE_TYPE type, Bitmap bitmap) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = "http://share.example/5cd6172a94f5c_admin_sm_html.html";

        WXMediaMessage msg;
        msg = new WXMediaMessage();
        msg.title = UiUtils.getString(R.string.app_name);
        msg.description = UiUtils.getString(R.string.welcome_msg_slogan);
        msg.mediaObject = webPage;
        // The decoded logo is recycled inside bmpToByteArray because needRecycle is true, so
        // logoBitmap must not be used after the next line.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wheat_logo);
        msg.thumbData = bmpToByteArray(logoBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current millisecond count, which tells
        // successive requests apart.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Session sends to a single chat. Timeline posts to the user's shared feed.
        switch (type) {
            case Type_WXSceneSession:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }

        iwxapi.sendReq(req);
        //分享，则关闭界面
        finish();
    }


    enum SHARE_TYPE {
        Type_WXSceneSession, Type_WXSceneTimeline
    }

    /**
     * Null gives the bare millisecond string. Any other value is used as a prefix; for example,
     * "img" at millis 1234 gives "img1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG into memory, and PNG is lossless, so the quality value 100 has no
     * effect. Recycling comes after compress because a recycled bitmap can no longer be
     * compressed. By that point the bytes are already in the stream, so the returned array is
     * complete.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //跳转到qq好友列表分享
    private void qqFriendShare(){
        // These keys, along with the req_type and cflag values, go to the QQ SDK unchanged.
        // targetUrl is the content address of the card, and imageUrl is a single network image.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", UiUtils.getString(R.string.app_name));// 标题
        params.putString("summary", UiUtils.getString(R.string.welcome_msg_slogan));// 摘要
        params.putString("targetUrl", "http://share.example/5cd6172a94f5c_admin_sm_html.html");// 内容地址
        params.putString("imageUrl", "http://share.example/xiaomairili108.png");// 网络图片地址
        // appName is filled with the package name from CommonUtils, not the display label.
        params.putString("appName", CommonUtils.getAppPackageName(this));// 应用名称
        params.putInt("cflag", 204);
        mTencent.shareToQQ(this,params,new BaseUiListener());
        finish();
    }

    /**
     * 分享qq空间
     * */
    public void qqZoneShare(){
        // Unlike the friend share, the Qzone share passes imageUrl as a string list, here with one
        // entry.
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", UiUtils.getString(R.string.app_name));
        params.putString("summary", UiUtils.getString(R.string.welcome_msg_slogan));
        params.putString("targetUrl", "http://share.example/5cd6172a94f5c_admin_sm_html.html");
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://share.example/xiaomairili108.png");
        params.putStringArrayList("imageUrl", imageUrls);//图片集合
        mTencent.shareToQzone(this, params, new BaseUiListener());
        finish();
    }

    /**
     * Receives the QQ SDK callbacks for both QQ share paths, and reads a completion response as
     * carrying login fields.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The toast is shown before parsing, so it appears even when the response lacks the
            // expected fields.
            showToast(UiUtils.getString(R.string.Share_Msg_AuthSuc));
            // If any of the three keys is missing, getString throws JSONException. The catch block
            // prints it, and the token and mUserInfo stay unchanged.
            JSONObject jsonObject=(JSONObject)response;
            try {
                final String openID =  jsonObject.getString("openid");
                final String accessToken=jsonObject.getString("access_token");
                final String expires = jsonObject.getString("expires_in");
                // Setting the openid and token on the shared instance lets getQQToken return a
                // usable token for the UserInfo request below.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken,expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(),qqToken);
                    // The user info result is only logged, and nothing from it is stored.
                    mUserInfo.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            LogUtil.i("onComplete");
                        }

                        @Override
                        public void onError(UiError uiError) {
                            LogUtil.i("onError");
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.i("分享成功");
                        }
                    });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // The toast text is the string resource formatted with the SDK's error message as its
            // single argument.
            String errorStr = String.format(UiUtils.getString(R.string.Share_Msg_AuthSuc), e.errorMessage);
            showToast(errorStr);
        }

        @Override
        public void onCancel() {
            showToast(UiUtils.getString(R.string.Share_Msg_AuthCancel));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Passes every result to the QQ instance whenever it exists, so the SDK can route it to
        // its pending listener.
        if (mTencent!=null){
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bitmap reference when the activity is destroyed.
        shareBitmap = null;
    }
}
