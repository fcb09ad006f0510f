/*
 * Second sign-up screen that collects the remaining profile fields, submits them together with the
 * nickname and password from the previous step as one join request, then logs into the messenger
 * and opens the main screen. Each field is chosen in a child activity launched for a result with
 * its own request code. onActivityResult copies the returned values into the m-prefixed fields and
 * the matching labels. clickModify checks the required fields and may offer a photo upload before
 * signUpExecute sends the request. On creation, getCountry preselects the country matching the
 * device locale.
 */
package prirevia.page.init;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.mikhaellopez.circularimageview.CircularImageView;

import prirevia.api.base.IndexRequestUtil;
import prirevia.api.base.UserRequestUtil;
import prirevia.api.getCountry.GetCountryRs;
import prirevia.api.getCountry.GetCountryVo;
import prirevia.api.join.JoinRs;
import prirevia.page.base.BaseActivity;
import prirevia.page.profile.AgeActivity;
import prirevia.page.profile.CountryActivity;
import prirevia.page.profile.DispositionActivity;
import prirevia.page.profile.EmailActivity;
import prirevia.page.profile.HeightActivity;
import prirevia.page.profile.WeightActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Preferences.Preferences;
import prirevia.util.deviceUuid.DeviceUuid;

import fr.welralin.androidrtc.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import message.Messengers;
import message.listener.OnLoginListener;

public class SignUp2Activity extends BaseActivity {

	private Context mCtx;
	/**
	 * mHeightTp decides which height fields hold values: "cm" sets mCm, and "feet/inch" sets mFeet
	 * and mInch; the other unit's fields are nulled. mWeightTp does the same for mKg and mPound.
	 */
	private String mNickname,
				   mPassword,
				   mDeviceUuid,
				   mPushToken,
				   mCountryCd,
				   mCountryNm,
				   mDispositionCd,
				   mProfileUrl,
				   mEmail,
				   mHeightTp,
				   mWeightTp,
				   mCm,
				   mFeet,
				   mInch,
				   mKg,
				   mPound;
	private UserRequestUtil mUsrRequestUtil;
	private IndexRequestUtil mIdxRequestUtil;
	private DialogUtil mDialogUtil;
	private Messengers mMessengers;
	private Preferences mPrefs;



	@BindView(R.id.imgThumb)	   CircularImageView imgThumb;
	@BindView(R.id.imgBackGround)  ImageView imgBackGround;

	@BindView(R.id.txtNickname)	   TextView txtNickname;
	@BindView(R.id.txtCountry)	   TextView txtCountry;
	@BindView(R.id.txtEmail)	   TextView txtEmail;
	@BindView(R.id.txtDisposition) TextView txtDisposition;

	@BindView(R.id.txtAge)		   TextView txtAge;
	@BindView(R.id.txtHeight)	   TextView txtHeight;
	@BindView(R.id.txtWeight)	   TextView txtWeight;
	@BindView(R.id.txtImgInspection) TextView txtImgInspection;


	@BindView(R.id.progressBar)	   CircleProgressBar progressBar;



	/**
	 * Request codes for the picker activities, kept apart from 1 and 2, which onActivityResult
	 * hands to the base class for image picking.
	 */
	private final int height = 1001,
					  weight = 1002,
					  email = 1003,
					  age = 1004,
					  disposition = 1005,
					  country = 1006;
	/**
	 * -1 means no age has been picked yet; clickModify and clickAge both test for it.
	 */
	private int mAge = -1;
	/**
	 * Set to false while a join request is in flight so that clickModify ignores further taps; set
	 * back to true when the join request returns an error.
	 */
	private boolean serverRequest = true;
	private int [] testImg = new int[10];


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup2);
		setToolbarVisible(View.VISIBLE);
        setToolbarText("Sign Up 2/2");
		ButterKnife.bind(this);

		mCtx = this;
		mUsrRequestUtil = new UserRequestUtil(mCtx);
		mIdxRequestUtil = new IndexRequestUtil(mCtx);
		mDialogUtil = new DialogUtil(mCtx);
		mMessengers = Messengers.getInstance(mCtx);
		mPrefs = new Preferences(mCtx);

		progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);

		// Must run after mCtx is assigned, because initMainImage passes mCtx to Glide.
		initMainImage();

		/* 이전 액티비티에서 넘어온 인텐트 */
		Bundle b = getIntent().getExtras();
		// Reads the keys written by makeJoinBundle.
		mNickname = b.getString("nickname");
		mPassword = b.getString("password");
		// The push token and device UUID are captured once here and sent with the join request.
		mPushToken = FirebaseInstanceId.getInstance().getToken();
		mDeviceUuid = DeviceUuid.generateDeviceUUID();



		txtNickname.setText(mNickname);

		getCountry();
	}



	@OnClick(R.id.imgThumb)
	void clickImgThumb(){
		choiceImageType("PROFILE");
	}


	@Override
	public void imgUploadSuccess(String imgUrl) {
		super.imgUploadSuccess(imgUrl);
		if(mProfileUrl == null) {
			mDialogUtil.singleDialog(
					"photo inspection",
					"Your photos will not be seen before they are reviewed.",
					"Ok",
					false,
					new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
						}
					});
		}
		mProfileUrl = imgUrl;
		Glide.with(mCtx).load(imgUrl).centerCrop().into(imgThumb);
	}

	@OnClick(R.id.btnModify)
	void clickModify(){



		// Each missing field is checked separately rather than stopping at the first, so every
		// missing field turns red with a prompt in a single tap.
		if(serverRequest) {

			if (mDispositionCd == null) {
				txtDisposition.setTextColor(Color.parseColor("#FF0000"));
				txtDisposition.setText(getString(R.string.common_str_please_insert_disposition));
			}

			if (mAge == -1) {
				txtAge.setTextColor(Color.parseColor("#FF0000"));
				txtAge.setText(getString(R.string.common_str_please_insert_age));
			}

			if (mCountryCd == null) {
				txtCountry.setTextColor(Color.parseColor("#FF0000"));
				txtCountry.setText(getString(R.string.common_str_please_insert_country));
			}

			if (mWeightTp == null) {
				txtWeight.setTextColor(Color.parseColor("#FF0000"));
				txtWeight.setText(getString(R.string.common_str_please_insert_weight));
			}

			if (mHeightTp == null) {
				txtHeight.setTextColor(Color.parseColor("#FF0000"));
				txtHeight.setText(getString(R.string.common_str_please_insert_height));
			}

			// Email and photo are optional; only these five fields block submission.
			if (mDispositionCd != null && mAge != -1 &&
					mCountryCd != null && mWeightTp != null &&
					mHeightTp != null) {
				// "Upload" starts image picking without submitting, so the user must tap again
				// after the upload. "Skip" submits without a photo.
				if(mProfileUrl == null) {
					mDialogUtil.doubleDialog(
							"profile photo",
							"Do you want to upload your profile photo?",
							"Upload",
							"Skip",
							false,
							new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
									choiceImageType("PROFILE");
								}
							},
							new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
									signUpExecute();
								}
							});
				}else{
					signUpExecute();
				}
			}
		}
	}


	/**
	 * Unused unit fields are sent as null. The age is sent as text, for example 25 becomes "25".
	 */
	private void signUpExecute(){
		progressBar.setVisibility(View.VISIBLE);
		// Cleared before the request so that repeated taps do nothing until an error result comes
		// back.
		serverRequest = false;
		mUsrRequestUtil.joinUser(mDeviceUuid, mPushToken, mNickname, mPassword, mCountryCd, String.valueOf(mAge), mDispositionCd, mProfileUrl, mEmail, mCm, mFeet, mInch, mKg, mPound, new BasePostListener<JoinRs>() {
			@Override
			public void onBaseResult(BaseError baseError, JoinRs joinRs, Map<String, String> params) {
                // On success, the credentials and app token are stored first. The screen changes
                // only after the messenger login, using the returned secure key, also succeeds.
                if(baseError == null) {
                    /* 성공 */
					final String token = joinRs.getToken();
					final String secureKey = joinRs.getSecureKey();
					mPrefs.setNickname(mNickname);
					mPrefs.setPw(mPassword);
					mPrefs.setApp_token(token);
					mMessengers.login(secureKey, new OnLoginListener() {
						@Override
						public void onLogin(String s) {
							// The progress bar is changed through runOnUiThread, so the view is
							// touched on the UI thread whichever thread delivers the login
							// callback.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									progressBar.setVisibility(View.GONE);
								}
							});
							Intent intent = new Intent(SignUp2Activity.this, MainActivity.class);
							// Clearing the task leaves MainActivity as the only screen, so Back
							// cannot return to the sign-up steps.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							finish();
						}

						@Override
						public void onFailure(Exception e) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									progressBar.setVisibility(View.GONE);
									signUpErrorPopup(getString(R.string.common_str_try_again));
								}
							});
						}
					});
                }else{
					// Only the two nickname error codes mark the nickname red and show a popup.
					// Other error codes, or a null code, only hide the progress bar and re-enable
					// submission.
					progressBar.setVisibility(View.GONE);
					serverRequest = true;
                    final String errCd = baseError.getErrorCd();
                    final String msg = baseError.getErrorMsg();

					if (errCd != null) {
						if ("NicknameAlreadyExist".equals(errCd)) {
							txtNickname.setTextColor(Color.parseColor("#FF0000"));
							txtNickname.setText(msg);
							signUpErrorPopup(msg);
						} else if ("InvalidNickname".equals(errCd)) {
							txtNickname.setTextColor(Color.parseColor("#FF0000"));
							txtNickname.setText(msg);
							signUpErrorPopup(msg);
						}
					}

                }

			}
		});
	}




	/**
	 * Shows a sign-up error dialog with the given message and a single OK button that dismisses
	 * it.
	 */
	private void signUpErrorPopup(String msg){
        final String title = getString(R.string.popup_title_sign_up_error);
        final String okStr = getString(R.string.popup_btn_str_ok);
		mDialogUtil.singleDialog(
				title,
				msg,
				okStr,
				true,
				new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * All three views open the same picker; its result arrives in onActivityResult under the
	 * country request code.
	 */
	@OnClick({R.id.btnCountry, R.id.layCountry, R.id.layCountryPopup})
	void clickCountry(){
		startActivityForResult(new Intent(this, CountryActivity.class), country);
	}

	@OnClick({R.id.btnDisposition, R.id.layDisposition, R.id.layDispositionPopup})
	void clickDisposition(){
		startActivityForResult(new Intent(this, DispositionActivity.class), disposition);
	}

	@OnClick({R.id.btnAge, R.id.layAge, R.id.layAgePopup})
	void clickAge(){
		Intent ageIntent = new Intent(this, AgeActivity.class);
		// The current age is passed only once one has been chosen, so the picker can start from
		// it.
		if(mAge != -1){
			ageIntent.putExtra("age", mAge);
		}
		startActivityForResult(ageIntent, age);
	}

	@OnClick({R.id.btnHeight, R.id.layHeight, R.id.layHeightPopup})
	void clickHeight(){
		Intent heightIntent = new Intent(this, HeightActivity.class);
		// A previous height choice is sent back in the bundle that HeightActivity builds.
		if(mHeightTp != null) {
			heightIntent.putExtras(HeightActivity.makeBundlHeight(mHeightTp, mCm, mFeet, mInch));
		}
		startActivityForResult(heightIntent, height);
	}

	@OnClick({R.id.btnWeight, R.id.layWeight, R.id.layWeightPopup})
	void clickWeight(){
		Intent weightIntent = new Intent(this, WeightActivity.class);
		if(mWeightTp != null){
			weightIntent.putExtras(WeightActivity.makeBundlWeight(mWeightTp, mKg, mPound));
		}
		startActivityForResult(weightIntent, weight);
	}

	@OnClick({R.id.btnEmail, R.id.layEmail, R.id.layEmailPopup})
	void clickEmail(){
		Intent emailIntent = new Intent(this, EmailActivity.class);
		// Always passed, even when mEmail is still null.
		emailIntent.putExtra("email", mEmail);
		startActivityForResult(emailIntent, email);
	}



	/**
	 * Sorts the countries by GetCountryVo's natural order, then takes the first whose code equals
	 * the locale's country code, for example "US". On error, or with no match, the country stays
	 * unset and clickModify will flag it.
	 */
	private void getCountry(){
		mIdxRequestUtil.getCountryRequest(new BasePostListener<GetCountryRs>() {
			@Override
			public void onBaseResult(BaseError error, GetCountryRs rs, Map<String, String> params) {
				progressBar.setVisibility(View.GONE);
				if(error == null){
					List<GetCountryVo> countryList = rs.getCountries();
					String myCountry = getApplicationContext().getResources().getConfiguration().locale.getCountry();
					Collections.sort(countryList);
					// preselect the country matching the device locale
					for(GetCountryVo countryVo : countryList){
						if(myCountry.equals(countryVo.getCountryCode())){
							mCountryCd = countryVo.getCountryCode();
							mCountryNm = countryVo.getName();
							txtCountry.setText(mCountryNm);
							txtCountry.setTextColor(Color.parseColor("#000000"));
							break;
						}
					}
				}
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Cancelled pickers return nothing here, so previously chosen values stay.
		if(resultCode == RESULT_OK)
		{
			// image picking results (request codes 1 and 2) are handled by the base class
			if(requestCode == 1 || requestCode == 2) {
				super.onActivityResult(requestCode, resultCode, data);
			}

			if(data != null) {
				if (requestCode == age) {
					// A missing extra yields 0, which passes the -1 check in clickModify.
					mAge = data.getIntExtra("age", 0);
					txtAge.setText(mAge + getString(R.string.common_str_years_old));
					txtAge.setTextColor(Color.parseColor("#000000"));
				} else if (requestCode == country) {
					mCountryCd = data.getStringExtra("countryCd");
					mCountryNm = data.getStringExtra("countryNm");
					txtCountry.setText(mCountryNm);
					txtCountry.setTextColor(Color.parseColor("#000000"));

				} else if (requestCode == disposition) {
					mDispositionCd = data.getStringExtra("dispositionCd");
					String dispositionNm = data.getStringExtra("dispositionNm");
					txtDisposition.setText(dispositionNm);
					txtDisposition.setTextColor(Color.parseColor("#000000"));

				} else if (requestCode == height) {
					mHeightTp = data.getStringExtra("type");
					// Only the returned unit's fields are kept. For example, feet "5" and inch "9"
					// display as 5' 9'', and mCm becomes null. An unknown type stores mHeightTp
					// but leaves the values and label unchanged.
					if ("cm".equals(mHeightTp)) {
						mCm = data.getStringExtra("cm");
						mFeet = null;
						mInch = null;
						txtHeight.setText(mCm + " cm");
						txtHeight.setTextColor(Color.parseColor("#000000"));
					} else if ("feet/inch".equals(mHeightTp)) {
						mCm = null;
						mFeet = data.getStringExtra("feet");
						mInch = data.getStringExtra("inch");
						txtHeight.setText(mFeet + "' " + mInch + "''");
						txtHeight.setTextColor(Color.parseColor("#000000"));
					}
				} else if (requestCode == weight) {
					mWeightTp = data.getStringExtra("type");
					// Same scheme as height: "kg" or "pound" keeps one value and nulls the other.
					// An unknown type changes only mWeightTp.
					if ("kg".equals(mWeightTp)) {
						mKg = data.getStringExtra("kg");
						mPound = null;
						txtWeight.setText(mKg + " kg");
						txtWeight.setTextColor(Color.parseColor("#000000"));
					} else if ("pound".equals(mWeightTp)) {
						mKg = null;
						mPound = data.getStringExtra("pound");
						txtWeight.setText(mPound + " lb");
						txtWeight.setTextColor(Color.parseColor("#000000"));
					}
				} else if (requestCode == email) {
					mEmail = data.getStringExtra("email");
					txtEmail.setText(mEmail);
					txtEmail.setTextColor(Color.parseColor("#000000"));
				}
			}

		}
	}




	/**
	 * Math.random() is in [0, 1), so rand * 10 truncates to an index from 0 to 9. For example,
	 * 0.734 gives 7, which is test8. The background and the thumbnail draw separately and may
	 * differ. The thumbnail is replaced once a profile photo is uploaded.
	 */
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



		int min = 0;
		int max = 9;
		double rand = Math.random();
		int imgNum = (int)(rand * (max-min+1)) + min;
		Glide.with(mCtx).load(testImg[imgNum]).centerCrop().into(imgBackGround);

		double rand2 = Math.random();
		int imgNum2 = (int)(rand2 * (max-min+1)) + min;
		Glide.with(mCtx).load(testImg[imgNum2]).into(imgThumb);

	}



	/**
	 * Builds the extras that onCreate reads; the keys here must match the ones used there.
	 */
	public static Bundle makeJoinBundle(String nickName, String password){
		Bundle bundle = new Bundle();
		bundle.putString("nickname", nickName);
		bundle.putString("password", password);
		return bundle;
	}


}
