/*
 * Shows the user's profile for editing and sends the edited values to the server. onCreate reads
 * the current values from extras built by makeBundle, splits the stored height and weight strings
 * into a unit and a number, and fills the labels. Each row opens a picker screen under its own
 * request code, and onActivityResult copies the returned values back into the fields and labels. A
 * new profile image arrives through imgUploadSuccess. clickModify sends every field in one update
 * request, guarded by serverRequest so only one request is outstanding.
 */
package prirevia.page.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.mikhaellopez.circularimageview.CircularImageView;

import prirevia.api.base.UserRequestUtil;
import prirevia.api.userModify.UserModifyRs;
import prirevia.page.base.BaseActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;

import fr.welralin.androidrtc.R;

import java.util.Map;

import message.Messengers;

public class ProfileModifyActivity extends BaseActivity {

    @BindView(R.id.txtNickname)
    TextView txtNickname;
    @BindView(R.id.txtDisposition)
    TextView txtDisposition;
    @BindView(R.id.imgThumb)
    CircularImageView imgThumb;
    @BindView(R.id.txtAge)
    TextView txtAge;
    @BindView(R.id.txtCountry)
    TextView txtCountry;
    @BindView(R.id.txtHeight)
    TextView txtHeight;
    @BindView(R.id.txtWeight)
    TextView txtWeight;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.imgBackGround)
    ImageView imgBackGround;

    @BindView(R.id.progressBar)
    CircleProgressBar progressBar;

    /**
     * True while no update request is in flight. clickModify clears it before sending and the
     * response callback sets it back, so taps during a request are ignored.
     */
    private boolean serverRequest;

    private Context mCtx;
    private Messengers mMessengers;

    private DialogUtil mDialougUtil;

    private String mNickname;
    private String mProfileUrl;
    private String mDispositionCd;
    private int mAge;
    private String mCountryCd;
    private String mCountryNm;
    private String mHeight;
    private String mWeight;
    private String mEmail;
    private String mHeightTp;
    private String mWeightTp;
    private String mCm;
    private String mFeet;
    private String mInch;
    private String mKg;
    private String mPound;

    /**
     * Request codes for the picker screens, which onActivityResult uses to tell results apart.
     * They do not collide with codes 1 and 2, which it forwards to the base activity.
     */
    private final int height = 1001;
    private final int weight = 1002;
    private final int email = 1003;
    private final int age = 1004;
    private final int disposition = 1005;
    private final int country = 1006;

    /**
     * Holds the ten drawable ids that initMainImage picks the background from.
     */
    private int[] testImg = new int[10];

    private UserRequestUtil mUsrRequestUtil;

    private String mInspectImgUrl;
    private String mInspectImgStauts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilemodify);

        serverRequest = true;

        setToolbarVisible(View.GONE);
        ButterKnife.bind(this);

        mCtx = this;
        mDialougUtil = new DialogUtil(mCtx);
        mUsrRequestUtil = new UserRequestUtil(mCtx);

        progressBar.setColorSchemeResources(R.color.colorRealAccent,R.color.colorRealPrimaryDark,R.color.colorRealPrimary);

        //---------------------------------------------
        // create main image.
        //---------------------------------------------
        initMainImage();

        //---------------------------------------------
        // set necessary field.
        //---------------------------------------------
        Bundle bundle = getIntent().getExtras();

        // getExtras is used without a null check, so this screen must be started with the bundle
        // from makeBundle.
        mNickname = bundle.getString("nickname");
        mProfileUrl = bundle.getString("profileUrl");
        mDispositionCd = bundle.getString("dispositionCd");
        mAge = bundle.getInt("age");
        mCountryCd = bundle.getString("countryCd");
        mCountryNm = bundle.getString("countryNm");
        mInspectImgStauts = bundle.getString("inspectImgStauts");
        mInspectImgUrl = bundle.getString("inspectImgUrl");

        setNecessaryField();

        //---------------------------------------------
        // set option field.
        //---------------------------------------------

        mHeight = bundle.getString("height");
        mWeight = bundle.getString("weight");
        mEmail = bundle.getString("email");

        // Besides setting the labels, this derives mHeightTp, mWeightTp and the per-unit values
        // that clickHeight, clickWeight and clickModify use.
        setOptionField();
    }

    @Override
    protected void onDestroy() {
        if (mMessengers != null) {
            mMessengers.leave();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMessengers = Messengers.getInstance(mCtx);
    }

    private void setNecessaryField(){

        // While the status is "ING" the thumbnail shows mInspectImgUrl. The statuses "DENY",
        // "NONE", "OK" and "CANCEL" show mProfileUrl, and any other value, null included, loads
        // nothing and leaves the layout's image.
        if("ING".equals(mInspectImgStauts)){
            Glide.with(mCtx).load(mInspectImgUrl).centerCrop().into(imgThumb);
        } else if("DENY".equals(mInspectImgStauts)){
            Glide.with(mCtx).load(mProfileUrl).centerCrop().into(imgThumb);
        } else if("NONE".equals(mInspectImgStauts)){
            Glide.with(mCtx).load(mProfileUrl).centerCrop().into(imgThumb);
        } else if("OK".equals(mInspectImgStauts)){
            Glide.with(mCtx).load(mProfileUrl).centerCrop().into(imgThumb);
        } else if("CANCEL".equals(mInspectImgStauts)){
            Glide.with(mCtx).load(mProfileUrl).centerCrop().into(imgThumb);
        }

        txtNickname.setText(mNickname);

        // An unknown or null disposition code leaves the text from the layout unchanged.
        if("TP".equals(mDispositionCd)){
            txtDisposition.setText("Top");
        } else if("AL".equals(mDispositionCd)){
            txtDisposition.setText("Versatile");
        } else if("BT".equals(mDispositionCd)){
            txtDisposition.setText("Bottom");
        }

        txtAge.setText(mAge + getString(R.string.common_str_years_old));
        txtCountry.setText(mCountryNm);
    }

    /**
     * Splits the stored strings into a unit type and the number for that unit, keeping the other
     * unit's fields null so the update request carries only one. Missing values show a prompt in a
     * lighter colour instead.
     */
    private void setOptionField(){
        if(mHeight == null){
            txtHeight.setText(getString(R.string.common_str_please_insert_height));
            txtHeight.setTextColor(Color.parseColor("#c8c8c8"));
            mCm = null;
            mFeet = null;
            mInch = null;
        } else {
            txtHeight.setText(mHeight);
            txtHeight.setTextColor(Color.parseColor("#000000"));
            int idx;
            // Any height containing "cm" is treated as metric, so "170cm" leaves mCm as "170".
            // Everything else is read as feet and inches.
            if(mHeight.contains("cm")){
                mHeightTp = "cm";
                mCm = mHeight.replace("cm","");
                mFeet = null;
                mInch = null;
            } else {
                mHeightTp = "feet/inch";
                mCm = null;

                // The feet end at the first apostrophe, and the inches start two characters later
                // and end at the first double quote. For 5' 10" the apostrophe is at index 1 and
                // the quote at index 5, giving mFeet "5" and mInch from indexes 3 to 5, "10".
                idx = mHeight.indexOf("'");
                int idx2 = mHeight.indexOf("\"");

                mFeet = mHeight.substring(0,idx);
                mInch = mHeight.substring(idx+2,idx2);
            }
        }


        if(mWeight == null) {
            txtWeight.setText(getString(R.string.common_str_please_insert_weight));
            txtWeight.setTextColor(Color.parseColor("#c8c8c8"));
            mKg = null;
            mPound = null;
        } else {
            txtWeight.setText(mWeight);
            txtWeight.setTextColor(Color.parseColor("#000000"));
            // Weight without "kg" is read as pounds. Both branches drop the unit and the spaces,
            // so "70 kg" gives mKg "70" and "154 lb" gives mPound "154".
            if(mWeight.contains("kg")){
                mWeightTp = "kg";
                mKg = mWeight.replace("kg","").replace(" ","");
                mPound = null;
            } else {
                mWeightTp = "pound";
                mKg = null;
                mPound = mWeight.replace("lb","").replace(" ","");
            }
        }

        if(mEmail != null){
            // An empty email is turned into null, so the update request and EmailActivity get null
            // rather than an empty string.
            if(mEmail.length() > 0){
                txtEmail.setText(mEmail);
                txtEmail.setTextColor(Color.parseColor("#000000"));
            } else {
                mEmail = null;

                txtEmail.setText(getString(R.string.common_str_please_insert_email));
                txtEmail.setTextColor(Color.parseColor("#c8c8c8"));
            }
        } else {
            txtEmail.setText(getString(R.string.common_str_please_insert_email));
            txtEmail.setTextColor(Color.parseColor("#c8c8c8"));
        }

    }

    @OnClick(R.id.imgThumb)
    void clickImgThumb(){
        choiceImageType("PROFILE");
    }

    @Override
    public void imgUploadSuccess(String imgUrl) {
        super.imgUploadSuccess(imgUrl);

        mProfileUrl = imgUrl;
        Glide.with(mCtx).load(imgUrl).centerCrop().into(imgThumb);
    }

    @OnClick(R.id.btnModify)
    void clickModify(){
        // Ignored while a previous request is pending. The callback resets both the flag and the
        // progress bar whatever the outcome.
        if(serverRequest){

            serverRequest = false;

            progressBar.setVisibility(View.VISIBLE);

            // Every field is sent, including nulls for the unit not in use, and age goes as a
            // decimal string.
            mUsrRequestUtil.updateProfileRequest(mCountryCd
                    , String.valueOf(mAge)
                    , mDispositionCd
                    , mProfileUrl
                    , mEmail
                    , mCm
                    , mFeet
                    , mInch
                    , mKg
                    , mPound
                    , new BasePostListener<UserModifyRs>() {
                        @Override
                        public void onBaseResult(BaseError baseError, UserModifyRs userModifyRs, Map params) {

                            progressBar.setVisibility(View.GONE);

                            // Success needs both no network error and a true result flag. Only
                            // then does the screen close with RESULT_OK; otherwise it stays open
                            // with a "Fail" toast and can be retried.
                            if(baseError == null){
                                if(userModifyRs.isResult()){
                                    Toast.makeText(mCtx,"Success",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();

                                    setResult(RESULT_OK,intent);
                                    finish();
                                } else {
                                    Toast.makeText(mCtx,"Fail",Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(mCtx,"Fail",Toast.LENGTH_SHORT).show();
                            }

                            serverRequest = true;
                        }
                    });
        }

    }

    @OnClick({R.id.txtCountry,R.id.country,R.id.next3})
    void clickCountry(){
        Intent intent = new Intent(this,CountryActivity.class);

        startActivityForResult(intent,country);
    }

    @OnClick({R.id.txtDisposition,R.id.disposition,R.id.next4})
    void clickDisposition(){
        Intent intent = new Intent(this,DispositionActivity.class);

        startActivityForResult(intent,disposition);
    }

    @OnClick({R.id.txtAge,R.id.age,R.id.next5})
    void clickAge(){
        Intent intent = new Intent(this,AgeActivity.class);
        intent.putExtra("age",mAge);

        startActivityForResult(intent,age);
    }

    @OnClick({R.id.txtHeight,R.id.height,R.id.next6})
    void clickHeight(){
        Intent intent = new Intent(this,HeightActivity.class);
        // Existing values are passed only once a unit is known; otherwise HeightActivity chooses
        // the unit from the device locale.
        if(mHeightTp != null){
            intent.putExtras(HeightActivity.makeBundlHeight(mHeightTp,mCm,mFeet,mInch));
        }

        startActivityForResult(intent,height);
    }

    @OnClick({R.id.txtWeight,R.id.weight,R.id.next7})
    void clickWeight(){
        Intent intent = new Intent(this,WeightActivity.class);
        // Same rule as for height: without a known unit, no bundle is passed.
        if(mWeightTp != null){
            intent.putExtras(WeightActivity.makeBundlWeight(mWeightTp,mKg,mPound));
        }

        startActivityForResult(intent,weight);
    }

    @OnClick({R.id.txtEmail,R.id.email,R.id.next8})
    void clickEmail(){
        Intent intent = new Intent(this,EmailActivity.class);
        // May be null, which means no email has been set.
        intent.putExtra("email",mEmail);

        startActivityForResult(intent,email);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled pickers change nothing.
        if(resultCode == RESULT_OK){

            // request codes 1 and 2 are image picks handled by the base activity
            if(requestCode == 1 || requestCode == 2){
                super.onActivityResult(requestCode,resultCode,data);
            }

            // Results without an intent are skipped. Each branch matches one picker's request code
            // and reads the extras that picker returns.
            if(data != null){
                if(requestCode == age){
                    mAge = data.getIntExtra("age",0);
                    txtAge.setText(mAge + getString(R.string.common_str_years_old));
                } else if(requestCode == country){
                    mCountryCd = data.getStringExtra("countryCd");
                    mCountryNm = data.getStringExtra("countryNm");

                    txtCountry.setText(mCountryNm);

                } else if(requestCode == disposition){
                    mDispositionCd = data.getStringExtra("dispositionCd");
                    String dispositionNm = data.getStringExtra("dispositionNm");
                    txtDisposition.setText(dispositionNm);
                } else if(requestCode == height){

                    // The returned type decides which unit's value is kept, and the other unit's
                    // fields are nulled. An unrecognised type leaves the values and label
                    // unchanged, though mHeightTp still takes the new type.
                    mHeightTp = data.getStringExtra("type");

                    if("cm".equals(mHeightTp)) {
                        mCm = data.getStringExtra("cm");
                        mFeet = null;
                        mInch = null;

                        txtHeight.setText(mCm + " cm");
                        txtHeight.setTextColor(Color.parseColor("#000000"));
                    } else if("feet/inch".equals(mHeightTp)){
                        mCm = null;
                        mFeet = data.getStringExtra("feet");
                        mInch = data.getStringExtra("inch");

                        // Feet "5" and inch "10", for example, display as 5' 10''.
                        txtHeight.setText(mFeet + "' " + mInch + "''");
                        txtHeight.setTextColor(Color.parseColor("#000000"));
                    }

                } else if(requestCode == weight){
                    mWeightTp = data.getStringExtra("type");

                    if("kg".equals(mWeightTp)){
                        mKg = data.getStringExtra("kg");
                        mPound = null;

                        txtWeight.setText(mKg + " kg");
                        txtWeight.setTextColor(Color.parseColor("#000000"));
                    } else if("pound".equals(mWeightTp)){
                        mKg = null;
                        mPound = data.getStringExtra("pound");

                        txtWeight.setText(mPound + " lb");
                        txtWeight.setTextColor(Color.parseColor("#000000"));
                    }
                } else if(requestCode == email){
                    mEmail = data.getStringExtra("email");

                    txtEmail.setText(mEmail);
                    txtEmail.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
    }

    private void initMainImage(){
        testImg[0] = R.drawable.test1;
        testImg[1] = R.drawable.test2;
        testImg[2] = R.drawable.test3;
        testImg[3] = R.drawable.test4;
        testImg[4] = R.drawable.test5;
        testImg[5] = R.drawable.test6;
        testImg[6] = R.drawable.test7;
        testImg[7] = R.drawable.test8;
        testImg[8] = R.drawable.test9;
        testImg[9] = R.drawable.test10;

        // Math.random is in [0,1), so the index is 0 to 9. For example, 0.57 gives 5.7, which
        // truncates to 5, the sixth image.
        int randomIdx = (int) (Math.random()*10);

        Glide.with(mCtx).load(testImg[randomIdx]).centerCrop().into(imgBackGround);
    }

    /**
     * Packs the keys onCreate reads. Height and weight must be null or in the formats
     * setOptionField parses, such as "170cm", 5' 10", "70 kg" or "154 lb".
     */
    public static Bundle makeBundle(String nickname,String profileUrl,String dispositionCd,int age,String countryCd,String countryNm,String height,String weight,String email
            ,String inspectImgStauts, String inspectImgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickname);
        bundle.putString("profileUrl",profileUrl);
        bundle.putString("dispositionCd",dispositionCd);
        bundle.putInt("age",age);
        bundle.putString("countryCd",countryCd);
        bundle.putString("countryNm",countryNm);
        bundle.putString("height",height);
        bundle.putString("weight",weight);
        bundle.putString("email",email);
        bundle.putString("inspectImgStauts",inspectImgStauts);
        bundle.putString("inspectImgUrl",inspectImgUrl);

        return bundle;
    }
}
