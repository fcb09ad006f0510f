/*
 * Sells heart-point packs through the Play Store in-app billing v3 service and credits them
 * through the app's server. onCreate shows the current balance, lists four product IDs and binds
 * to the billing service. Once connected, background tasks load the store prices into the four
 * tiles and resend any purchases that were never consumed. A tap runs billing, which opens the
 * Play purchase screen. Its result goes to payMentRequest for server checking, and then
 * consumeAsync consumes the purchase, refreshes the balance and shows a dialog. mService is shared
 * by all these steps and is null until the service connects or after it disconnects.
 */
package prirevia.page.charge;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;

import prirevia.api.base.IndexRequestUtil;
import prirevia.api.base.UserRequestUtil;
import prirevia.api.payment.PaymentRs;
import prirevia.api.userData.UserDataRs;
import prirevia.page.base.BaseActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Preferences.Preferences;
import prirevia.util.log.FouLog;

import fr.welralin.androidrtc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import message.Messengers;

import org.json.JSONObject;

public class PointActivity extends BaseActivity {
    /**
     * A private field that hides BaseActivity's public mCtx. Both are set to this activity.
     */
    private Context mCtx;
    private IInAppBillingService mService;
    /**
     * Product IDs sent to the store. The same strings are matched in
     * getPurchaseItemAsync.onPostExecute and billing, so all three must change together.
     */
    private ArrayList<String> itemList;
    /**
     * Filled in getPurchaseItemAsync's background step and read in its onPostExecute, which
     * AsyncTask runs afterwards.
     */
    private Map<String,SkuItemVo> skuDetail = new HashMap<String,SkuItemVo>();
    private UserRequestUtil mUserRequestUtil;
    private IndexRequestUtil mIdxReqeustUtil;
    private DialogUtil mDialogUtil;
    private Preferences mPrefs;
    private Messengers mMessengers;


    @BindView(R.id.txtUserPoint)
    protected TextView txtUserPoint;

    @BindView(R.id.txt100Heart)
    protected TextView txt100Heart;
    @BindView(R.id.img1000icon)
    protected ImageView img1000icon;
    @BindView(R.id.img100icon)
    protected ImageView img100icon;
    @BindView(R.id.img3000icon)
    protected ImageView img3000icon;
    @BindView(R.id.img500icon)
    protected ImageView img500icon;
    @BindView(R.id.lay100Heart)
    protected LinearLayout lay100Heart;
    @BindView(R.id.lay1000Heart)
    protected LinearLayout lay1000Heart;
    @BindView(R.id.lay3000Heart)
    protected LinearLayout lay3000Heart;
    @BindView(R.id.lay500Heart)
    protected LinearLayout lay500Heart;
    @BindView(R.id.txt500Heart)
    protected TextView txt500Heart;
    @BindView(R.id.txt1000Heart)
    protected TextView txt1000Heart;
    @BindView(R.id.txt3000Heart)
    protected TextView txt3000Heart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point);

        setToolbarVisible(View.VISIBLE);
        setToolbarText("Charge");

        mCtx = this;
        mUserRequestUtil = new UserRequestUtil(mCtx);
        mIdxReqeustUtil = new IndexRequestUtil(mCtx);
        mDialogUtil = new DialogUtil(mCtx);
        mPrefs = new Preferences(mCtx);
        mMessengers = Messengers.getInstance(mCtx);
        // Binding comes after setContentView so the views exist, and before getMyHeart so its
        // callback can write txtUserPoint.
        ButterKnife.bind(this);

        getMyHeart();

        itemList = new ArrayList<String>();
        itemList.add("heart_point_100");
        itemList.add("heart_point_500");
        itemList.add("heart_point_1000");
        itemList.add("heart_point_3000");

        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the service intent explicit to the Play Store app.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @OnClick(R.id.lay100Heart)
    protected void billing100Heart(){
        // The second argument goes into the purchase payload as amt, for example 1000 for this
        // pack.
        billing("heart_point_100",1000);
    }

    @OnClick(R.id.lay500Heart)
    protected void billing500Heart(){
        billing("heart_point_500",5000);
    }

    @OnClick(R.id.lay1000Heart)
    protected void billing1000Heart(){
        billing("heart_point_1000",10000);
    }

    @OnClick(R.id.lay3000Heart)
    protected void billing3000Heart(){
        billing("heart_point_3000",30000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if the service connected.
        if (mService != null) {
            unbindService(mServiceConn);
        }

        mMessengers.leave();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);

            // Both tasks start here because they call mService, which is set only once the service
            // has connected.
            new getPurchaseItemAsync().execute();
            new getNoConsumeAsync().execute();
        }
    };

    /**
     * Chooses the badge from the product description. A description containing "best" shows
     * ic_best, and one without "best" or "hot" hides the icon. The match is a case-sensitive
     * substring check.
     */
    private void itemBadge(String key,ImageView imgView){
        if(key.contains("best")){
            imgView.setBackgroundResource(R.drawable.ic_best);
        }
        else if(key.contains("hot")){
            // "hot" items keep the default badge
        }
        else{
            imgView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the raw purchase JSON and its signature to the server. On success, or on the
     * alreadypaidOrderId error, the purchase is consumed using the token and point from the
     * response. Any other error leaves it unconsumed, so getNoConsumeAsync sends it again the next
     * time the screen opens.
     */
    private void payMentRequest(final String purchaseData, String signature){
        mUserRequestUtil.PaymentRequest(purchaseData, signature, new BasePostListener<PaymentRs>() {
            @Override
            public void onBaseResult(BaseError e, PaymentRs data, Map<String, String> header) {
                if(e == null){
                    String purchaseToken = data.getPurchaseToken();
                    int point = data.getPoint();
                    new consumeAsync(purchaseToken, point).execute();
                }
                else{
                    if(e.getErrorCd().equals("alreadypaidOrderId")){
                        String purchaseToken = data.getPurchaseToken();
                        int point = data.getPoint();
                        new consumeAsync(purchaseToken, point).execute();
                    }
                }
            }
        });
    }

    /**
     * Fetches the user record and shows its point balance. It runs at start and after each
     * consume.
     */
    private void getMyHeart(){
        mUserRequestUtil.getUserInfoRequest(null, new BasePostListener<UserDataRs>() {
            @Override
            public void onBaseResult(BaseError e, UserDataRs data, Map<String, String> header) {
                txtUserPoint.setText(String.valueOf(data.getUser().getPoint()));
            }
        });
    }

    /**
     * Replays owned purchases that were not consumed. getPurchases is called with a null
     * continuation token, so only the first page is read.
     */
    private class getNoConsumeAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try{
                Bundle purchases = mService.getPurchases(3, getPackageName(), "inapp", null);

                if(purchases.getInt("RESPONSE_CODE") != 0)
                    return null;

                // ownedSkus holds the purchase JSON strings and purchaseDataList holds the
                // matching signatures, paired by index.
                ArrayList<String> ownedSkus =  purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> purchaseDataList =  purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                for(int i=0; i < ownedSkus.size(); i++){
                    String purchaseData = ownedSkus.get(i);
                    String sign = purchaseDataList.get(i);

                    payMentRequest(purchaseData,sign);
                }

            }
            catch(RemoteException e){
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Consumes one purchase on a background thread, then refreshes the balance and shows the
     * credited amount on the UI thread.
     */
    private class consumeAsync extends AsyncTask<Void, Void, Void> {
        private String purchaseToken;
        private int point;

        public consumeAsync(String purchaseToken,int point){
            this.purchaseToken = purchaseToken;
            this.point = point;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                mService.consumePurchase(3, getPackageName(), purchaseToken);
            }
            catch(RemoteException e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            getMyHeart();

            String title = getString(R.string.popup_title_charge);
            String content = getString(R.string.popup_content_charge_chongratutations);
            // The point value from the server sits between the two strings. For example, a point
            // of 57 gives the congratulation text, then " 57 ", then the success text.
            content += " "+point+" ";
            content += getString(R.string.popup_content_charge_success);
            String btnStr = getString(R.string.popup_btn_str_ok);
            mDialogUtil.singleDialog(title, content, btnStr, false, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        }
    }

    private class getPurchaseItemAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Asks the store for the details of every ID in itemList. Prices come back already
            // formatted for display.
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", itemList);

            try{
                Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
                if(skuDetails.getInt("RESPONSE_CODE") == 0){
                    ArrayList<String> detailList = skuDetails.getStringArrayList("DETAILS_LIST");
                    Iterator<String> iter = detailList.iterator();
                    while(iter.hasNext()){
                        JSONObject jSkuDetails = new JSONObject(iter.next());
                        String key = jSkuDetails.getString("productId");
                        String price = jSkuDetails.getString("price");
                        String title = jSkuDetails.getString("title");
                        String description =jSkuDetails.getString("description");

                        skuDetail.put(key,new SkuItemVo(key,price,title,description));
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Iterator<Map.Entry<String, SkuItemVo>> it = skuDetail.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<String, SkuItemVo> entry = it.next();
                String key = entry.getKey();
                SkuItemVo value = entry.getValue();

                // Each product ID picks its tile. The description then decides the badge through
                // itemBadge.
                if(key.equals("heart_point_100")){
                    txt100Heart.setText(value.getPrice());
                    itemBadge(value.description,img100icon);

                }else if(key.equals("heart_point_500")){
                    txt500Heart.setText(value.getPrice());
                    itemBadge(value.description,img500icon);
                }
                else if(key.equals("heart_point_1000")){
                    txt1000Heart.setText(value.getPrice());
                    itemBadge(value.description,img1000icon);
                }
                else if(key.equals("heart_point_3000")){
                    txt3000Heart.setText(value.getPrice());
                    itemBadge(value.description,img3000icon);
                }

                FouLog.i("Inapp Key ::" + key);
                FouLog.i("Inapp Sku ::" + value.getSku());
                FouLog.i("Inapp Price ::" + value.getPrice());
                FouLog.i("Inapp Title ::" + value.getTitle());
                FouLog.i("Inapp Description ::" + value.getDescription());
            }
        }
    }

    /**
     * Does nothing if the service is not connected. Otherwise it builds a JSON developer payload
     * and opens the Play purchase screen with request code 1001. For example, heart_point_500 with
     * price 5000 gives nickname, amt 5000 and purchasePoint 57.
     */
    private void billing(String sku,int price){
        try{
            if(mService == null){
                return;
            }

            Map<String,Object> payload = new HashMap<String,Object>();
            payload.put("nickname",mPrefs.getNickname());
            payload.put("amt",price);

            if(sku.equals("heart_point_100")){
                payload.put("purchasePoint",11);
            }else if(sku.equals("heart_point_500")){
                payload.put("purchasePoint",57);
            }
            else if(sku.equals("heart_point_1000")){
                payload.put("purchasePoint",120);
            }
            else if(sku.equals("heart_point_3000")){
                payload.put("purchasePoint",390);
            }

            Gson gsonPayload = new Gson();
            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), sku, "inapp", gsonPayload.toJson(payload));

            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Code 1001 is what onActivityResult checks for. It uses an empty fill-in Intent and
            // zero flags.
            startIntentSenderForResult(pendingIntent.getIntentSender(),1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));

        }catch(RemoteException e){
            e.printStackTrace();
        }catch(IntentSender.SendIntentException e){
            e.printStackTrace();
        }
    }

    /**
     * Does not call super, so BaseActivity's image-upload handling never runs in this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1001){
            // A missing extra gives -1 and falls into the error-log branch, as does any nonzero
            // store code.
            int responseCode = data.getIntExtra("RESPONSE_CODE",-1);
            if(responseCode == 0){
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                // The purchase goes to the server only when the activity result is OK and both the
                // data and the signature are present.
                if (resultCode == RESULT_OK) {
                    if(purchaseData != null && signature != null){
                        payMentRequest(purchaseData, signature);
                    }
                }
            }
            else{
                // Reports the failed store response code and the nickname to the server as an
                // error log.
                Map<String,Object> payload = new HashMap<String,Object>();
                payload.put("errorType","Point Error");
                payload.put("nickname",mPrefs.getNickname());
                payload.put("ResponseCode",responseCode);
                Gson gsonPayload = new Gson();

                mIdxReqeustUtil.insertErrorLogRequest(gsonPayload.toJson(payload));
            }

        }
    }
}
