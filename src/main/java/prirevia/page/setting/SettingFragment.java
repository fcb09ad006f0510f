/*
 * Shows the signed-in user's profile summary at the top of a settings screen and sends taps on its
 * rows to other screens. onCreateView binds the views, picks a random background and starts one
 * profile request. The request's callback copies the user fields into the m-prefixed fields and
 * fills the header views. Those fields are shared state that clickInspectionIng and modifyProfile
 * read later, so they stay null (and the age 0) until the first successful answer. When the
 * profile editor returns RESULT_OK under request code 1, the profile is fetched again so the
 * header shows the edits.
 */
package prirevia.page.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import prirevia.page.charge.PointActivity;
import prirevia.page.common.ImageActivity;
import prirevia.page.profile.ProfileModifyActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;
import prirevia.util.email.EmailSend;

import fr.welralin.androidrtc.R;

import java.util.Map;

public class SettingFragment extends Fragment {

    /**
     * Host activity, captured in onCreateView; every Intent, Toast and Glide call here uses it, so
     * it is null until the view has been created.
     */
    private Context mCtx;

    private DialogUtil mDialougUtil;
    private UserRequestUtil mUserRequestUtil;

    // 프로파일 데이타.
    private String mNickname;
    private String mEmail;
    private String mProfileUrl;
    private String mHeight;
    private String mWeight;
    private String mDispositionCd;
    private String mCountryCd;
    private String mCountryNm;
    /**
     * Review state of the uploaded image. The callback handles ING, DENY, NONE, OK and CANCEL; any
     * other value leaves the three notice rows as the layout set them.
     */
    private String mInspectImageStatus;
    /**
     * Image under review; clickInspectionIng opens it only when this is non-null.
     */
    private String mInspectImageUrl;
    /**
     * Stays 0 until a profile arrives, so the editor receives 0 if it is opened before the
     * response.
     */
    private int mAge;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.progressBar)
    CircleProgressBar progressBar;
    @BindView(R.id.imgBackGround)
    ImageView imgBackGround;
    @BindView(R.id.txtNickname)
    TextView txtNickname;
    @BindView(R.id.imgThumb)
    CircularImageView imgThumb;
    @BindView(R.id.imgCountry)
    ImageView imgCountry;
    @BindView(R.id.txtDisposition)
    TextView txtDisposition;
    @BindView(R.id.layWeightHeight)
    LinearLayout layWeightHeight;
    @BindView(R.id.txtHeight)
    TextView txtHeight;
    @BindView(R.id.txtWeight)
    TextView txtWeight;
    /**
     * One of these three notice rows is shown for ING, DENY or NONE respectively; OK and CANCEL
     * hide all three.
     */
    @BindView(R.id.layInspectionIng)
    LinearLayout layInspectionIng;
    @BindView(R.id.layInspectionNone)
    LinearLayout layInspectionNone;
    @BindView(R.id.layInspectionDeny)
    LinearLayout layInspectionDeny;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come before any use of the annotated views, including the scroll view on
        // the next line.
        ButterKnife.bind(this, rootView);
        // Turns off nested scrolling for this ScrollView so it does not pass its scrolls to a
        // nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(scrollView, false);

        // mCtx must be set before DialogUtil, UserRequestUtil and initMainImage, which all take or
        // use it.
        mCtx = getActivity();
        mDialougUtil = new DialogUtil(mCtx);
        mUserRequestUtil = new UserRequestUtil(mCtx);
        initMainImage();
        // The spinner keeps turning through these three colours until the profile callback hides
        // it.
        progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);

        // The answer comes later through a callback, so the view is returned at once with the
        // spinner still showing.
        getMyProfile();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 나의 정보.
     */
    private void getMyProfile() {
        // A null error in onBaseResult means rs carries the user. On failure only a retry toast is
        // shown, and the stored fields keep their earlier values.
        mUserRequestUtil.getUserInfoRequest(null, new BasePostListener<UserDataRs>() {
            @Override
            public void onBaseResult(BaseError e, UserDataRs rs, Map params) {
                if (getView() == null) return;  // the screen was left before the answer
                // Hidden before the error check, so the spinner also disappears when the request
                // fails.
                progressBar.setVisibility(View.GONE);
                if (e == null) {
                    // Each field is overwritten from the response, so a reload after editing
                    // replaces the values that the next edit will start from.
                    mNickname = rs.getUser().getNickname();
                    mDispositionCd = rs.getUser().getDispositionCode();
                    String flagImageUrl = rs.getUser().getFlagImageUrl();
                    mProfileUrl = rs.getUser().getProfileUrl();
                    mAge = rs.getUser().getAge();
                    mCountryCd = rs.getUser().getCountryCode();
                    mCountryNm = rs.getUser().getCountryName();
                    mHeight = rs.getUser().getTall();
                    mWeight = rs.getUser().getWeight();
                    mEmail = rs.getUser().getEmail();
                    mInspectImageStatus = rs.getUser().getInspectImageStatus();
                    mInspectImageUrl = rs.getUser().getInspectImage();

                    // Every branch runs the same thumbnail load and differs only in which notice
                    // row is visible. A status outside these five leaves the thumbnail unloaded
                    // and the rows unchanged.
                    if ("ING".equals(mInspectImageStatus)) {
                        layInspectionIng.setVisibility(View.VISIBLE);
                        layInspectionDeny.setVisibility(View.GONE);
                        layInspectionNone.setVisibility(View.GONE);
                        Glide.with(mCtx).load(mProfileUrl).centerCrop().
                                into(imgThumb);
                    } else if ("DENY".equals(mInspectImageStatus)) {
                        layInspectionIng.setVisibility(View.GONE);
                        layInspectionDeny.setVisibility(View.VISIBLE);
                        layInspectionNone.setVisibility(View.GONE);
                        Glide.with(mCtx).load(mProfileUrl).centerCrop().
                                into(imgThumb);
                    } else if ("NONE".equals(mInspectImageStatus)) {
                        layInspectionIng.setVisibility(View.GONE);
                        layInspectionDeny.setVisibility(View.GONE);
                        layInspectionNone.setVisibility(View.VISIBLE);
                        Glide.with(mCtx).load(mProfileUrl).centerCrop().
                                into(imgThumb);
                    } else if ("OK".equals(mInspectImageStatus)) {
                        Glide.with(mCtx).load(mProfileUrl).centerCrop().
                                into(imgThumb);
                        layInspectionIng.setVisibility(View.GONE);
                        layInspectionDeny.setVisibility(View.GONE);
                        layInspectionNone.setVisibility(View.GONE);
                    } else if ("CANCEL".equals(mInspectImageStatus)) {
                        Glide.with(mCtx).load(mProfileUrl).centerCrop().
                                into(imgThumb);
                        layInspectionIng.setVisibility(View.GONE);
                        layInspectionDeny.setVisibility(View.GONE);
                        layInspectionNone.setVisibility(View.GONE);
                    }

                    // The flag loads whatever the review status is, and the flag view becomes
                    // visible only after a successful response.
                    Glide.with(mCtx).load(flagImageUrl).centerCrop().
                            into(imgCountry);
                    imgCountry.setVisibility(View.VISIBLE);

                    // TP maps to Top, AL to Versatile and BT to Bottom; any other code keeps the
                    // text already shown.
                    if ("TP".equals(mDispositionCd)) {
                        txtDisposition.setText("Top");
                    } else if ("AL".equals(mDispositionCd)) {
                        txtDisposition.setText("Versatile");
                    } else if ("BT".equals(mDispositionCd)) {
                        txtDisposition.setText("Bottom");
                    }
                    // For example, nickname "blue" with age 27 shows as "blue (27)". A null
                    // nickname would print as "null (27)".
                    txtNickname.setText(mNickname + " (" + mAge + ")");
                    // The row is only ever made visible, never hidden again. Each text below
                    // changes only when its value is non-null, so a later reload with nulls keeps
                    // the older numbers.
                    if (mHeight != null || mWeight != null) {
                        layWeightHeight.setVisibility(View.VISIBLE);
                    }
                    if (mHeight != null) {
                        txtHeight.setText(mHeight);
                    }
                    if (mWeight != null) {
                        txtWeight.setText(mWeight);
                    }
                } else {
                    // On failure the fields keep their previous values, and modifyProfile still
                    // sends those.
                    Toast.makeText(mCtx, R.string.common_str_try_again, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Both the pending and denied rows open the image under review full screen. A tap before the
     * profile loads, or with no image URL, does nothing.
     */
    @OnClick({R.id.layInspectionIng, R.id.layInspectionDeny})
    void clickInspectionIng() {
        if (mInspectImageUrl != null) {
            Intent intent = new Intent(mCtx, ImageActivity.class);
            intent.putExtra("profileUrl", mInspectImageUrl);
            startActivity(intent);
        }
    }

    /**
     * 프로파일 변경화면.
     */
    @OnClick(R.id.layProfile)
    void modifyProfile() {
        // Sends every stored field, null ones included, so the editor starts from the last loaded
        // profile. Request code 1 is matched in onActivityResult.
        Intent intent = new Intent(mCtx, ProfileModifyActivity.class);
        intent.putExtras(ProfileModifyActivity.makeBundle(mNickname,
                mProfileUrl, mDispositionCd, mAge,
                mCountryCd, mCountryNm, mHeight, mWeight, mEmail,
                mInspectImageStatus, mInspectImageUrl));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload; a cancelled editor leaves the header as it was. The
        // reload does not show the spinner again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    getMyProfile();
                    break;
            }
        }
    }

    /**
     * 계정(이메일/비밀번호) 화면.
     */
    @OnClick(R.id.layAccount)
    void modifyPassword() {
        // Started without a result, so changes made on the account screen do not reload this
        // header.
        Intent intent = new Intent(mCtx, AccountActivity.class);
        startActivity(intent);
    }

    /**
     * 구입 페이지.
     */
    @OnClick(R.id.layPoint)
    void chargePoint() {
        Intent pointIntent = new Intent(mCtx, PointActivity.class);
        startActivity(pointIntent);
    }

    /**
     * MAIL 전송.
     */
    @OnClick(R.id.layContact)
    void sendMail() {
        // Opens the mail sender with the support address as the recipient.
        EmailSend mailSend = new EmailSend(mCtx);
        mailSend.send("support@app.example");
    }

    /**
     * PlayStore 이동.
     */
    @OnClick(R.id.layRate)
    void doRate() {
        // A market: URI needs a store app to handle it. Without one, startActivity throws
        // ActivityNotFoundException, which is caught below and turned into a long toast.
        Uri uri = Uri.parse("market://details?id=com.example.app");
        final Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mCtx.startActivity(it);
        } catch (ActivityNotFoundException e) {
            String errorMsg = getString(R.string.intro_playstore_exception);
            Toast.makeText(mCtx, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 이용약관.
     */
    @OnClick(R.id.layTerms)
    void viewTerms() {
        Intent termsIntent = new Intent(mCtx, TermsOfUseActivity.class);
        startActivity(termsIntent);
    }

    /**
     * 환경설정.
     */
    @OnClick(R.id.laySetting)
    void modifySetting() {
        Intent settingIntent = new Intent(mCtx, AlarmActivity.class);
        startActivity(settingIntent);
    }

    /**
     * 랜덤 배경생성.
     */
    private void initMainImage() {
        // Picks one drawable from the randomBackground array resource.
        TypedArray arrays = getResources().obtainTypedArray(R.array.randomBackground);
        // Math.random() lies in [0, 1), so after truncation the index is 0 to 29. For example,
        // 0.593 * 30 = 17.79 gives index 17.
        double random = Math.random() * 30;
        // The second argument, 1, is the id returned when the chosen entry holds no resource.
        int resourceId = arrays.getResourceId((int) random, 1);
        // The TypedArray is recycled as soon as the id is read, because nothing else uses it.
        arrays.recycle();
        Glide.with(mCtx).load(resourceId).centerCrop().
                into(imgBackGround);
    }
}
