/*
 * Shows a user's profile, named by the "nickname" intent extra, and lets the viewer call or
 * message that user. onCreate binds the views, creates the helper objects, picks a random
 * background and requests the user's data by nickname. The response callback fills in the screen
 * and stores the country name, the profile and inspection image URLs and the inspection status in
 * fields. The click handlers read those fields, so the country toast and the image viewers do
 * nothing until the response arrives. Call and message need only the nickname from the intent.
 */
package prirevia.page.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.mikhaellopez.circularimageview.CircularImageView;

import prirevia.api.base.UserRequestUtil;
import prirevia.api.userData.UserDataRs;
import prirevia.page.base.BaseActivity;
import prirevia.page.common.ImageActivity;
import prirevia.page.common.MessageVideoUtil;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Preferences.Preferences;

import fr.welralin.androidrtc.R;

import java.util.Map;

import message.Messengers;

public class UserProfileActivity extends BaseActivity {

    @BindView(R.id.imgBackGround)
    ImageView imgBackGround;
    @BindView(R.id.imgThumb)
    CircularImageView imgThumb;
    @BindView(R.id.imgCountry)
    ImageView imgCountry;
    @BindView(R.id.txtNickname)
    TextView txtNickname;

    @BindView(R.id.txtDivision)
    TextView txtDivision;
    @BindView(R.id.txtAge)
    TextView txtAge;
    @BindView(R.id.txtType)
    TextView txtType;
    @BindView(R.id.txtHeigth)
    TextView txtHeigth;
    @BindView(R.id.txtWeight)
    TextView txtWeight;

    @BindView(R.id.layWeightHeight)
    LinearLayout layWeightHeight;
    @BindView(R.id.layInspection)
    LinearLayout layInspection;
    @BindView(R.id.imgReport)
    ImageView imgReport;


    @BindView(R.id.progressBar)
    protected CircleProgressBar progressBar;


    /**
     * Taken from the intent and used for the request, the call and the message. The response's own
     * nickname may later replace the text that is shown.
     */
    private String mNickname = null;
    private String mCountryName = null;
    /**
     * Set in onCreate when the intent nickname equals the nickname stored in preferences.
     */
    private boolean isMe = false;

    private UserRequestUtil mUserRequestUtil;
    private MessageVideoUtil mMsgVideoUtil;
    private DialogUtil mDialogUtil;
    private Context mCtx;
    private Preferences mPrefs;
    private Messengers mMessengers;

    /**
     * These stay null until a successful user-info response arrives, and they gate the image and
     * country click handlers.
     */
    private String mInspectImageStatus;
    private String mInspectImageUrl;
    private String mProfileUrl = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setToolbarVisible(View.GONE);
        // Binding has to follow setContentView, because the views are looked up in the tree that
        // call creates.
        ButterKnife.bind(this);

        mCtx = this;
        mPrefs = new Preferences(mCtx);
        mDialogUtil = new DialogUtil(mCtx);
        mUserRequestUtil = new UserRequestUtil(mCtx);
        mMsgVideoUtil = new MessageVideoUtil(mCtx);
        mMessengers = Messengers.getInstance(mCtx);

        progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);

        // Pick a random background image
        TypedArray arr = getResources().obtainTypedArray(R.array.randomBackground);
        // Math.random() returns a value in [0, 1), so the cast truncates to an index from 0
        // through 29. For example, 0.517 gives 15.51, which becomes 15.
        int randomIdx = (int) (Math.random()*30);
        // getResourceId returns the default, 1, when the entry at that index holds no resource id.
        int id = arr.getResourceId(randomIdx, 1);
        // The TypedArray is recycled right after the id is read, because TypedArray instances are
        // pooled and must be released.
        arr.recycle();

        Glide.with(mCtx).load(id).centerCrop().into(imgBackGround);



        // Lets the layout extend under the status bar. From Lollipop on, the bar is also made
        // transparent so the background shows through; setStatusBarColor does not exist on earlier
        // versions.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        mNickname = getIntent().getStringExtra("nickname");
        txtNickname.setText(mNickname);

        if(mPrefs.getNickname().equals(mNickname)) {
            isMe = true;
        }

        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Calls leave on the shared Messengers instance before the base class runs its own
        // teardown.
        mMessengers.leave();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getUserInfo() {

        // The request is asynchronous. The listener runs later with e null on success; when e is
        // set, only a retry toast is shown and no field is filled.
        mUserRequestUtil.getUserInfoRequest(mNickname, new BasePostListener<UserDataRs>() {
            @Override
            public void onBaseResult(BaseError e, UserDataRs object, Map params) {
                if(e == null) {
                    mInspectImageStatus = object.getUser().getInspectImageStatus();
                    mInspectImageUrl = object.getUser().getInspectImage();
                    mCountryName = object.getUser().getCountryName();
                    mProfileUrl = object.getUser().getProfileUrl();

                    String nickname = object.getUser().getNickname();
                    String flagImage = object.getUser().getFlagImageUrl();
                    String age = String.valueOf(object.getUser().getAge());
                    String disposition = object.getUser().getDispositionCode();
                    String height = object.getUser().getTall();
                    String weight = object.getUser().getWeight();

                    // Disposition codes map to labels: AL to Versatile, TP to Top and BT to
                    // Bottom. Any other code is displayed as received.
                    if(disposition.equals("AL")) {
                        disposition = "Versatile";
                    } else if(disposition.equals("TP")) {
                        disposition = "Top";
                    } else if(disposition.equals("BT")) {
                        disposition = "Bottom";
                    }


                    // The height and weight row is shown only when both values came back;
                    // otherwise it keeps the visibility set in the layout.
                    if(height != null && weight != null) {
                        layWeightHeight.setVisibility(View.VISIBLE);
                        txtWeight.setText(weight);
                        txtHeigth.setText(height);
                    }

                    txtDivision.setVisibility(View.VISIBLE);
                    imgCountry.setVisibility(View.VISIBLE);

                    Glide.with(mCtx).load(mProfileUrl).into(imgThumb);
                    Glide.with(mCtx).load(flagImage).into(imgCountry);


                    txtNickname.setText(nickname);
                    // Age is numeric and turned into a string, so an age of 27 shows as "27"
                    // followed by the years suffix from resources.
                    txtAge.setText(age + getString(R.string.user_profile_years));
                    txtType.setText(disposition);



                    // Putting the literal first means a null status simply hides the inspection
                    // row. Only the status ING shows it.
                    if("ING".equals(mInspectImageStatus)) {
                        layInspection.setVisibility(View.VISIBLE);
                    } else {
                        layInspection.setVisibility(View.GONE);
                    }

                    // Raises the report icon above its siblings in the same parent, so it is drawn
                    // on top of them.
                    imgReport.bringToFront();

                } else {
                    Toast.makeText(mCtx, R.string.common_str_try_again, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Bound to both the flag image and the nickname text. It shows a toast only once a response
     * has supplied the country name.
     */
    @OnClick({ R.id.imgCountry, R.id.txtNickname })
    void countryClick() {
        if(mCountryName != null) Toast.makeText(mCtx, mCountryName, Toast.LENGTH_SHORT).show();
    }



    @OnClick(R.id.layInspection)
    void inspectionImgClick() {
        // Opens the image viewer for the inspection image only when the response gave both a
        // status and an image URL.
        if(mInspectImageStatus != null && mInspectImageUrl != null) {
            Intent intent = new Intent(mCtx, ImageActivity.class);
            intent.putExtra("profileUrl", mInspectImageUrl);
            startActivity(intent);
        }
    }



    @OnClick(R.id.imgThumb)
    void thumbClick() {
        // The profile image viewer also waits for a non-null inspection status, not just for the
        // profile URL.
        if(mInspectImageStatus != null && mProfileUrl != null) {
            Intent intent = new Intent(mCtx, ImageActivity.class);
            intent.putExtra("profileUrl", mProfileUrl);
            startActivity(intent);
        }
    }


    @OnClick(R.id.btnCall)
    public void callClick() {
        if(mNickname != null) {
            // Passes the progress bar to MessageVideoUtil.callClick, with null as the second
            // argument.
            mMsgVideoUtil.callClick(mNickname, null, progressBar);
        }
    }

    @OnClick(R.id.btnMessage)
    public void msgClick() {
        if(mNickname != null)   {
            mMsgVideoUtil.msgClick(mNickname);
        }
    }






}
