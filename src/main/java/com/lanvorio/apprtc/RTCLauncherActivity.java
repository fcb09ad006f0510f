/*
 * Runs the matching step that comes before a video call. Once PermissionHandler reports the video
 * chat permission, either in onCreate or later in onRequestPermissionsResult, startSetting reads
 * the launch extras, registers the socket.io listeners and connects. From then on the server
 * drives the flow through events. The id event makes the client emit join. The ask event loads the
 * other user's profile and shows an approve/reject dialog that approves by itself when its
 * countdown ends. The waiting_target and target_reject events handle the other side's answer, and
 * match launches CallActivity through connectToRoom and records the peer's nickname. The listeners
 * share mSocket, the extras fields, otherClientNickname, aprrovalRejectdialog and matched; they
 * run off the UI thread, so UI work is posted with runOnUiThread.
 */
package com.lanvorio.apprtc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import prirevia.api.base.UserRequestUtil;
import prirevia.api.userData.UserDataRs;
import prirevia.api.userData.UserDataVo;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Preferences.Preferences;
import prirevia.util.def.ServerDef;
import prirevia.util.ads.AdsManager;
import prirevia.util.permission.PermissionHandler;

import fr.welralin.androidrtc.R;

import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.appspot.apprtc.CallActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RTCLauncherActivity extends Activity {

    /**
     * Created in the constructor rather than in onCreate, so it already exists when the listener
     * fields below and startSetting use it; onDestroy releases it through close.
     */
    private Socket mSocket ;

    /**
     * Built in onCreate; onAsk uses it to fetch the asking user's profile by userKey.
     */
    private UserRequestUtil mUserRequestUtil;
    /**
     * Built in onCreate; onWaitingTarget uses it to show the waiting dialog.
     */
    private DialogUtil mDialogUtil;
    /**
     * Checked in onCreate; if the permission is missing it is requested, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private PermissionHandler mPermissionHandler;
    /**
     * Set to this activity in onCreate; errorToast and the toasts posted by the listeners use it.
     */
    private Context mCtx;
    /**
     * Holds the recent-call list as a JSON array string, which onMatch reads and rewrites.
     */
    private Preferences mPrefs;
    @BindView(R.id.progressBar)
    protected CircleProgressBar progressBar;
    /**
     * Bound in onCreate; startSetting shows SEARCHING.. for the random type and otherwise names
     * the awaited targetUserKey.
     */
    @BindView(R.id.txtDialog)
    protected TextView txtDialog;
    /**
     * Launch extras read in startSetting. userKey, customData, targetRoomId, targetUserKey and
     * ticket are sent as they are in the join message, and ticket is also forwarded to
     * CallActivity.
     */
    private String type;
    private String userKey;
    private String customData;
    private String targetRoomId;
    private String targetUserKey;
    private String ticket;
    /**
     * The dialog built by showAgreePopup, kept in a field so that onWaitingTarget and
     * onTargetReject can dismiss it while it is still showing.
     */
    private AlertDialog aprrovalRejectdialog;
    /**
     * Nickname taken from the profile lookup in onAsk; onMatch stores it in the recent-call list.
     */
    private String otherClientNickname;

    /**
     * Posts the toast to the UI thread because it is called from socket listeners, which run on
     * the socket's own thread.
     */
    private void errorToast(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RTCLauncherActivity.this.mCtx, "Error while finding user.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Any socket disconnect ends the launcher with the generic error toast.
     */
    private Emitter.Listener onDisconnect = args -> {
        Log.i("HAMA", "onDisconnect");
        errorToast();
        finish();
    };

    /**
     * A cancel from the server is handled like a disconnect: error toast, then finish.
     */
    private Emitter.Listener onCancel = args -> {
        Log.i("HAMA", "onCancel");
        errorToast();
        finish();
    };

    /**
     * Expects a String as the first argument. For INVALID ROOM it posts a hang-up toast in
     * addition to the generic error toast, and in every case the activity finishes.
     */
    private Emitter.Listener onFail = args -> {
        Log.i("HAMA", "onFail");
        boolean isInvalidRoom = "INVALID ROOM".equals(args[0]);
        if(isInvalidRoom){
            runOnUiThread(() -> Toast.makeText(this,"The sender hanged up.",Toast.LENGTH_SHORT).show());
        }
        errorToast();
        finish();
    };

    /**
     * Sent by the server after connecting, and answered with one join message carrying the launch
     * extras. Android's JSONObject.put removes the key when the value is null, so extras that were
     * not supplied are simply left out of the message.
     */
    private Emitter.Listener onId = args -> {
        Log.i("HAMA", "onId");

        // userKey 가 없으면 return 한다.
        if(userKey==null) return;
        JSONObject sendObj = new JSONObject();
        try {
            sendObj.put("userKey",userKey);
            sendObj.put("customData",customData);
            sendObj.put("targetRoomId",targetRoomId);
            sendObj.put("targetUserKey",targetUserKey);
            sendObj.put("ticket",ticket);
            mSocket.emit("join",sendObj);
        } catch (JSONException e) {
            // If building the message fails, the activity finishes without joining.
            e.printStackTrace();
            finish();
        }
    };

    /**
     * Set once a match arrives; onDestroy reads it to skip the interstitial ad after a successful
     * match.
     */
    private boolean matched = false;

    /**
     * Final step of matching. The first argument is a JSONObject whose roomId is used to start
     * CallActivity. The peer's nickname is then moved to the end of the recent-call list, and this
     * activity finishes, leaving the call screen in front.
     */
    private Emitter.Listener onMatch = args -> {
        Log.i("HAMA", "onMatch");
        JSONObject data = (JSONObject) args[0];
        Log.i("HAMA", "MATCH");
        Log.i("HAMA", data.toString());
        try {
            // Set before anything can throw, so even a malformed payload counts as matched when
            // onDestroy runs.
            matched = true;
            String roomId = (String) data.get("roomId");
            connectToRoom(roomId);

            //최근에 걸었던 사람 저장
            String recentCallUser = mPrefs.getRecentCallUser();
            JSONObject otherClientJson = new JSONObject();
            otherClientJson.put("nickname",otherClientNickname);
            JSONArray updatedArr;
            // The new entry is appended, then older entries with the same nickname are removed, so
            // each nickname appears once and the latest is last. Example: [A,B] plus A gives
            // [A,B,A]; the scan from index 1 down removes index 0, leaving [B,A].
            if(recentCallUser!=null){
                updatedArr = new JSONArray(recentCallUser);
                updatedArr.put(otherClientJson);
                // Walking backwards from the element before the new one means a removal only
                // shifts positions already visited and never touches the appended entry.
                for(int i = updatedArr.length()-2; i>=0; i--){
                    JSONObject jsonObject = updatedArr.getJSONObject(i);
                    String nickname = jsonObject.optString("nickname");
                    if(nickname.equals(otherClientNickname)){
                        updatedArr.remove(i);
                    }
                }
            }else{
                updatedArr = new JSONArray();
                updatedArr.put(otherClientJson);
            }
            // The whole array is written back as a string; when no list was stored, it holds just
            // the new entry.
            mPrefs.setRecentCallUser(updatedArr.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached even after a JSON error, because the catch only logs.
        finish();
    };


    /**
     * This client has already answered and now waits for the other side. The dialog is built on
     * the UI thread because the event arrives on the socket thread. Its only button rejects,
     * closes any approval dialog still open and ends the activity.
     */
    private Emitter.Listener onWaitingTarget = args -> {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDialogUtil.singleDialog("Alert","Please wait for another user\n",
                        "Cancel",false,new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if(aprrovalRejectdialog!=null&&aprrovalRejectdialog.isShowing()) {
                                    aprrovalRejectdialog.dismiss();
                                }
                                mSocket.emit("reject");
                                dialog.dismiss();
                                finish();
                            }
                        });
            }
        });

    };

    /**
     * Carries the other user's userKey. The profile is fetched over the network, and on success
     * the approval dialog is shown with nickname, age, disposition code, profile URL and country.
     */
    private Emitter.Listener onAsk = args -> {
        Log.i("HAMA", "onAsk");
        String userKey = null;
        try {
            JSONObject data = (JSONObject) args[0];
            userKey = (String) data.get("userKey");
        } catch (JSONException e) {
            e.printStackTrace();
            mSocket.emit("reject");
            finish();
            return;
        }
        mUserRequestUtil.getUserInfoRequest(userKey, new BasePostListener<UserDataRs>() {
            @Override
            public void onBaseResult(BaseError error, UserDataRs body, Map paramMap) {
                // On an error result nothing is shown and nothing is emitted.
                if(error==null){
                    String otherClientNickname = body.getUser().getNickname();
                    RTCLauncherActivity.this.otherClientNickname = otherClientNickname;
                    String profileUrl = body.getUser().getProfileUrl();
                    String dispositionCode = body.getUser().getDispositionCode();
                    String flagImage = body.getUser().getFlagImageUrl();
                    String country = body.getUser().getCountryName();
                    UserDataVo userDataVo = new UserDataVo();
                    userDataVo.setNickname(otherClientNickname);
                    userDataVo.setAge(body.getUser().getAge());
                    userDataVo.setDispositionCode(dispositionCode);
                    userDataVo.setProfileUrl(profileUrl);
                    userDataVo.setCountryName(country);
                    // The network callback is not assumed to run on the UI thread, so the dialog
                    // is posted there.
                    runOnUiThread(()-> showAgreePopup(userDataVo));
                }
            }
        });

    };

    /**
     * The other party declined: closes the approval dialog if it is open, posts a toast and
     * finishes.
     */
    private Emitter.Listener onTargetReject = args -> {
        Log.i("HAMA", "onTargetReject");
        if(aprrovalRejectdialog!=null&&aprrovalRejectdialog.isShowing()) {
            aprrovalRejectdialog.dismiss();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RTCLauncherActivity.this.mCtx, "The other party refused.", Toast.LENGTH_SHORT).show();
            }
        });
        finish();
    };

    /**
     * Builds the approval dialog. Cancel and a back-press cancellation send reject and finish.
     * Confirm only emits approval; the button closes the dialog and the activity stays open to
     * await match or target_reject. If nothing is pressed, a countdown on the Confirm button sends
     * approval when it runs out.
     */
    private void showAgreePopup(UserDataVo userDataVo){
        String age = userDataVo.getAge()+"Years";
        String dispositionCode = userDataVo.getDispositionCode();
        String disposition = "";
        String country = userDataVo.getCountryName();
        // An unknown or null code leaves disposition empty, so the middle part of the message is
        // blank. Example: age 30, code BT and country France give "30Years / Bottom / France".
        if("TP".equals(dispositionCode)) disposition = "Top";
        if("AL".equals(dispositionCode)) disposition = "Versatile";
        if("BT".equals(dispositionCode)) disposition = "Bottom";
        String messageStr = age+" / "+disposition+" / "+country
                +"\nAuto-run in 5 seconds";
        // The positive slot holds Cancel and the negative slot holds Confirm; the countdown below
        // looks up BUTTON_NEGATIVE, so it updates the Confirm label.
        aprrovalRejectdialog = new AlertDialog.Builder(this)
                .setTitle(userDataVo.getNickname())
                .setMessage(messageStr)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSocket.emit("reject");
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSocket.emit("approval");
                    }
                })
                .create();
        // A back press cancels the dialog, which is treated the same as pressing Cancel.
        aprrovalRejectdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mSocket.emit("reject");
                dialog.dismiss();
                finish();
            }
        });

        // The timer starts when the dialog appears, not when it is built.
        aprrovalRejectdialog.setOnShowListener(new DialogInterface.OnShowListener() {
            // Six seconds, counted down in 100 ms ticks.
            private static final int AUTO_DISMISS_MILLIS = 6000;
            @Override
            public void onShow(final DialogInterface dialog) {
                final Button defaultButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                final CharSequence negativeButtonText = defaultButton.getText();
                // Example: with 5950 ms left, toSeconds gives 5 and the label reads Confirm (6);
                // with 950 ms left, it gives 0 and the label reads Confirm (1).
                new CountDownTimer(AUTO_DISMISS_MILLIS, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        defaultButton.setText(String.format(
                                Locale.getDefault(), "%s (%d)",
                                negativeButtonText,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1)); //add one so it never displays zero
                    }
                    @Override
                    public void onFinish() {
                        // Approval is sent only if the activity is still alive and the dialog is
                        // still showing, so a dialog that was already answered or dismissed gets
                        // no second reply.
                        if(!RTCLauncherActivity.this.isFinishing()&&(dialog!=null)&&((AlertDialog) dialog).isShowing()){
                            dialog.dismiss();
                            mSocket.emit("approval");
                        }
                    }
                }.start();
            }
        });
        // Touches outside the dialog do not close it; the back key still cancels it, which the
        // cancel listener turns into reject.
        aprrovalRejectdialog.setCanceledOnTouchOutside(false);
        aprrovalRejectdialog.show();

    }

    /**
     * Runs before onCreate, so the socket exists before any listener or startSetting uses it. If
     * the URI cannot be parsed, finish is requested at construction.
     */
    public RTCLauncherActivity(){
        try {
            mSocket = IO.socket(ServerDef.getMatchingURL());
        } catch (URISyntaxException e) {
            errorToast();
            finish();
        }
    }

    /**
     * AdsManager preloads an ad here; onDestroy shows it when no match happened.
     */
    private void loadAds(){
        AdsManager.getInstance(RTCLauncherActivity.this).load();
    }

    /**
     * Order matters here. The layout and ButterKnife binding come before the views are touched,
     * and the helpers and mPrefs are created before startSetting, which the listeners depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtclauncher);
        ButterKnife.bind(this);
        progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark,R.color.colorRealPrimary);
        mUserRequestUtil = new UserRequestUtil(this);
        mDialogUtil = new DialogUtil(this);
        mPermissionHandler = new PermissionHandler(this);
        mCtx = this;
        mPrefs = new Preferences(mCtx);
        // Without the permission, startSetting is put off until onRequestPermissionsResult.
        if(mPermissionHandler.getVideoCHatPermission()){
            startSetting();
        }else{
            mPermissionHandler.setVideoChatPermission();
        }
    }

    /**
     * Acts only on the video-chat request code and checks only the first grant result. If it is granted,
     * matching starts; if it is denied or the result is empty, the permission message is shown and
     * the activity finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(requestCode==PermissionHandler.VIDEO_CHAT_PERMISSION_CODE){
                startSetting();
            }
        }else{
            if(requestCode==PermissionHandler.VIDEO_CHAT_PERMISSION_CODE){
                String msg = getString(R.string.rtc_permission_str);
                Toast.makeText(mCtx,msg,Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Runs once permission is granted. It loads the ad, caches the preference keys that
     * connectToRoom uses later, reads the launch extras and sets the status text. It then
     * registers every socket listener before connect, so no early server event such as id is
     * missed.
     */
    private void startSetting(){
        loadAds();

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        keyprefResolution = getString(R.string.pref_resolution_key);
        keyprefFps = getString(R.string.pref_fps_key);
        keyprefVideoBitrateType = getString(R.string.pref_maxvideobitrate_key);
        keyprefVideoBitrateValue = getString(R.string.pref_maxvideobitratevalue_key);
        keyprefAudioBitrateType = getString(R.string.pref_startaudiobitrate_key);
        keyprefAudioBitrateValue = getString(R.string.pref_startaudiobitratevalue_key);
        keyprefRoomServerUrl = getString(R.string.pref_room_server_url_key);
        keyprefRoom = getString(R.string.pref_room_key);
        keyprefRoomList = getString(R.string.pref_room_list_key);
        // Without an intent or a userKey there is nothing to join with, so the activity finishes
        // before any listener is registered or the socket connects.
        if(getIntent()==null) {
            finish();
            return;
        }
        type = getIntent().getStringExtra("type");
        userKey = getIntent().getStringExtra("userKey");
        customData = getIntent().getStringExtra("customData");
        targetRoomId = getIntent().getStringExtra("targetRoomId");
        targetUserKey = getIntent().getStringExtra("targetUserKey");
        ticket = getIntent().getStringExtra("ticket");
        if(userKey==null){
            finish();
            return;
        }
        // Any type other than random is treated as a call to a specific user.
        if(type.equals("random")){
            txtDialog.setText("SEARCHING..");
        }else{
            txtDialog.setText("WAITING FOR "+targetUserKey);
        }

        mSocket.on("disconnect", onDisconnect); //소켓 연결 끊김
        mSocket.on("cancel",onCancel); //취소 요청이 넘어옴.
        mSocket.on("fail",onFail); // 요청 실패
        mSocket.on("id",onId); // userKey 등을 담아 join 을 보낸다
        mSocket.on("ask", onAsk);  // 상대방 정보를 받아 수락 팝업을 띄운다
        mSocket.on("waiting_target",onWaitingTarget); // 상대방의 Ok 를 기다리는 상태
        mSocket.on("target_reject",onTargetReject); // 상대가 거부했다.
        mSocket.on("match",onMatch); // 최종 성사.
        Log.i("HAMA","CONNECT");
        // Connect must come after the on calls above; the server's id event then triggers the
        // join.
        mSocket.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 연결 끊고, 리스너 버리고, 소켓 버리기
        if(!matched){
            AdsManager.getInstance(RTCLauncherActivity.this).show();
        }
        close();
    }

    /**
     * Disconnects first, then off with no arguments removes all listeners so no late event reaches
     * the destroyed activity, then releases the socket.
     */
    private void close(){
        mSocket.disconnect();
        mSocket.off();
        mSocket.close();
    }


    /**
     * Request code for CallActivity; this activity finishes right after starting it in onMatch.
     */
    private static final int CONNECTION_REQUEST = 1;

    /**
     * Default shared preferences and key names, filled in startSetting; connectToRoom needs them,
     * so it must not run before startSetting.
     */
    private SharedPreferences sharedPref;
    private String keyprefResolution;
    private String keyprefFps;
    private String keyprefVideoBitrateType;
    private String keyprefVideoBitrateValue;
    private String keyprefAudioBitrateType;
    private String keyprefAudioBitrateValue;
    private String keyprefRoomServerUrl;
    private String keyprefRoom;
    private String keyprefRoomList;

    /**
     * Builds the CallActivity intent from the stored WebRTC settings plus the matched room id and
     * ticket. Every helper call passes useFromIntent false, so each value comes from shared
     * preferences or its resource default, never from this activity's own extras.
     */
    private void connectToRoom(String roomId) {


        String roomUrl =  "https://rtc.example";

        // Get default codecs.
        String videoCodec =
                sharedPrefGetString(R.string.pref_videocodec_key,
                        "org.appspot.apprtc.VIDEOCODEC", R.string.pref_videocodec_default, false);
        String audioCodec =
                sharedPrefGetString(R.string.pref_audiocodec_key,
                        "org.appspot.apprtc.AUDIOCODEC", R.string.pref_audiocodec_default, false);

        // Check HW codec flag.
        boolean hwCodec = sharedPrefGetBoolean(R.string.pref_hwcodec_key,
                "org.appspot.apprtc.HWCODEC", R.string.pref_hwcodec_default, false);

        // Check Capture to texture.
        boolean captureToTexture = sharedPrefGetBoolean(R.string.pref_capturetotexture_key,
                "org.appspot.apprtc.CAPTURETOTEXTURE", R.string.pref_capturetotexture_default,
                false);

        // Check FlexFEC.
        boolean flexfecEnabled = sharedPrefGetBoolean(R.string.pref_flexfec_key,
                "org.appspot.apprtc.FLEXFEC", R.string.pref_flexfec_default, false);

        // Check Disable Audio Processing flag.
        boolean noAudioProcessing =
                sharedPrefGetBoolean(R.string.pref_noaudioprocessing_key,
                        "org.appspot.apprtc.NOAUDIOPROCESSING", R.string.pref_noaudioprocessing_default,
                        false);

        boolean aecDump = sharedPrefGetBoolean(R.string.pref_aecdump_key,
                "org.appspot.apprtc.AECDUMP", R.string.pref_aecdump_default, false);

        boolean saveInputAudioToFile =
                sharedPrefGetBoolean(R.string.pref_enable_save_input_audio_to_file_key,
                        "org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE",
                        R.string.pref_enable_save_input_audio_to_file_default, false);

        // Check OpenSL ES enabled flag.
        boolean useOpenSLES = sharedPrefGetBoolean(R.string.pref_opensles_key,
                "org.appspot.apprtc.OPENSLES", R.string.pref_opensles_default, false);

        // Check Disable built-in AEC flag.
        boolean disableBuiltInAEC = sharedPrefGetBoolean(R.string.pref_disable_built_in_aec_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_AEC", R.string.pref_disable_built_in_aec_default,
                false);

        // Check Disable built-in AGC flag.
        boolean disableBuiltInAGC = sharedPrefGetBoolean(R.string.pref_disable_built_in_agc_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_AGC", R.string.pref_disable_built_in_agc_default,
                false);

        // Check Disable built-in NS flag.
        boolean disableBuiltInNS = sharedPrefGetBoolean(R.string.pref_disable_built_in_ns_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_NS", R.string.pref_disable_built_in_ns_default, false);

        // Check Disable gain control
        boolean disableWebRtcAGCAndHPF = sharedPrefGetBoolean(
                R.string.pref_disable_webrtc_agc_and_hpf_key, "org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL",
                R.string.pref_disable_webrtc_agc_and_hpf_key, false);

        // Get video resolution from settings.
        int videoWidth = 0;
        int videoHeight = 0;
        // Splits on runs of spaces and x. Example: "1280 x 720" gives [1280, 720]. Any other
        // shape, such as a single word, leaves both at 0, and so does a part that is not a number.
        String resolution = sharedPref.getString(keyprefResolution,
                getString(R.string.pref_resolution_default));
        String[] dimensions = resolution.split("[ x]+");
        if (dimensions.length == 2) {
            try {
                videoWidth = Integer.parseInt(dimensions[0]);
                videoHeight = Integer.parseInt(dimensions[1]);
            } catch (NumberFormatException e) {
                videoWidth = 0;
                videoHeight = 0;
                Log.e("HAMA", "Wrong video resolution setting: " + resolution);
            }
        }

        // Get camera fps from settings.
        int cameraFps = 0;
        String fps = sharedPref.getString(keyprefFps, getString(R.string.pref_fps_default));
        // Only the leading number is used. Example: "30 fps" splits into [30, fps], giving 30; a
        // value with no second word leaves 0.
        String[] fpsValues = fps.split("[ x]+");
        if (fpsValues.length == 2) {
            try {
                cameraFps = Integer.parseInt(fpsValues[0]);
            } catch (NumberFormatException e) {
                cameraFps = 0;
                Log.e("HAMA", "Wrong camera fps setting: " + fps);
            }
        }

        // Check capture quality slider flag.
        boolean captureQualitySlider = sharedPrefGetBoolean(R.string.pref_capturequalityslider_key,
                "org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER",
                R.string.pref_capturequalityslider_default, false);

        // Get video and audio start bitrate.
        int videoStartBitrate = 0;
        // The start bitrate stays 0 unless the chosen bitrate type differs from its default; then
        // the stored value is parsed. The same rule is used for audio below.
        String bitrateTypeDefault = getString(R.string.pref_maxvideobitrate_default);
        String bitrateType = sharedPref.getString(keyprefVideoBitrateType, bitrateTypeDefault);
        if (!bitrateType.equals(bitrateTypeDefault)) {
            String bitrateValue = sharedPref.getString(
                    keyprefVideoBitrateValue, getString(R.string.pref_maxvideobitratevalue_default));
            videoStartBitrate = Integer.parseInt(bitrateValue);
        }
        int audioStartBitrate = 0;
        bitrateTypeDefault = getString(R.string.pref_startaudiobitrate_default);
        bitrateType = sharedPref.getString(keyprefAudioBitrateType, bitrateTypeDefault);
        if (!bitrateType.equals(bitrateTypeDefault)) {
            String bitrateValue = sharedPref.getString(
                    keyprefAudioBitrateValue, getString(R.string.pref_startaudiobitratevalue_default));
            audioStartBitrate = Integer.parseInt(bitrateValue);
        }

        // Check statistics display option.
        boolean displayHud = sharedPrefGetBoolean(R.string.pref_displayhud_key,
                "org.appspot.apprtc.DISPLAY_HUD", R.string.pref_displayhud_default, false);

        boolean tracing = sharedPrefGetBoolean(R.string.pref_tracing_key, "org.appspot.apprtc.TRACING",
                R.string.pref_tracing_default, false);

        // Check Enable RtcEventLog.
        boolean rtcEventLogEnabled = sharedPrefGetBoolean(R.string.pref_enable_rtceventlog_key,
                "org.appspot.apprtc.ENABLE_RTCEVENTLOG", R.string.pref_enable_rtceventlog_default,
                false);

        // Get datachannel options
        boolean dataChannelEnabled = sharedPrefGetBoolean(R.string.pref_enable_datachannel_key,
                "org.appspot.apprtc.DATA_CHANNEL_ENABLED", R.string.pref_enable_datachannel_default,
                false);
        boolean ordered = sharedPrefGetBoolean(R.string.pref_ordered_key, "org.appspot.apprtc.ORDERED",
                R.string.pref_ordered_default, false);
        boolean negotiated = sharedPrefGetBoolean(R.string.pref_negotiated_key,
                "org.appspot.apprtc.NEGOTIATED", R.string.pref_negotiated_default, false);
        int maxRetrMs = sharedPrefGetInteger(R.string.pref_max_retransmit_time_ms_key,
                "org.appspot.apprtc.MAX_RETRANSMITS_MS", R.string.pref_max_retransmit_time_ms_default,
                false);
        int maxRetr =
                sharedPrefGetInteger(R.string.pref_max_retransmits_key, "org.appspot.apprtc.MAX_RETRANSMITS",
                        R.string.pref_max_retransmits_default, false);
        int id = sharedPrefGetInteger(R.string.pref_data_id_key, "org.appspot.apprtc.ID",
                R.string.pref_data_id_default, false);
        String protocol = sharedPrefGetString(R.string.pref_data_protocol_key,
                "org.appspot.apprtc.PROTOCOL", R.string.pref_data_protocol_default, false);

        // Start AppRTCMobile activity.
        Log.d("HAMA", "Connecting to room " + roomId + " at URL " + roomUrl);
        Uri uri = Uri.parse(roomUrl);
        Intent intent = new Intent(this, CallActivity.class);
        intent.setData(uri);
        intent.putExtra("org.appspot.apprtc.ROOMID", roomId);
        intent.putExtra("org.appspot.apprtc.TICKET", ticket);
        // Fixed values: no loopback, video on, no screen capture, Camera2 on, no command-line
        // mode, runtime 0.
        intent.putExtra("org.appspot.apprtc.LOOPBACK", false);
        intent.putExtra("org.appspot.apprtc.VIDEO_CALL", true);
        intent.putExtra("org.appspot.apprtc.SCREENCAPTURE", false);
        intent.putExtra("org.appspot.apprtc.CAMERA2", true);
        intent.putExtra("org.appspot.apprtc.VIDEO_WIDTH", videoWidth);
        intent.putExtra("org.appspot.apprtc.VIDEO_HEIGHT", videoHeight);
        intent.putExtra("org.appspot.apprtc.VIDEO_FPS", cameraFps);
        intent.putExtra("org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER", captureQualitySlider);
        intent.putExtra("org.appspot.apprtc.VIDEO_BITRATE", videoStartBitrate);
        intent.putExtra("org.appspot.apprtc.VIDEOCODEC", videoCodec);
        intent.putExtra("org.appspot.apprtc.HWCODEC", hwCodec);
        intent.putExtra("org.appspot.apprtc.CAPTURETOTEXTURE", captureToTexture);
        intent.putExtra("org.appspot.apprtc.FLEXFEC", flexfecEnabled);
        intent.putExtra("org.appspot.apprtc.NOAUDIOPROCESSING", noAudioProcessing);
        intent.putExtra("org.appspot.apprtc.AECDUMP", aecDump);
        intent.putExtra("org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE", saveInputAudioToFile);
        intent.putExtra("org.appspot.apprtc.OPENSLES", useOpenSLES);
        intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AEC", disableBuiltInAEC);
        intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AGC", disableBuiltInAGC);
        intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_NS", disableBuiltInNS);
        intent.putExtra("org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL", disableWebRtcAGCAndHPF);
        intent.putExtra("org.appspot.apprtc.AUDIO_BITRATE", audioStartBitrate);
        intent.putExtra("org.appspot.apprtc.AUDIOCODEC", audioCodec);
        intent.putExtra("org.appspot.apprtc.DISPLAY_HUD", displayHud);
        intent.putExtra("org.appspot.apprtc.TRACING", tracing);
        intent.putExtra("org.appspot.apprtc.ENABLE_RTCEVENTLOG", rtcEventLogEnabled);
        intent.putExtra("org.appspot.apprtc.CMDLINE", false);
        intent.putExtra("org.appspot.apprtc.RUNTIME", 0);

        intent.putExtra("org.appspot.apprtc.DATA_CHANNEL_ENABLED", dataChannelEnabled);

        // Data-channel details are added only when the data channel is enabled; otherwise only the
        // flag is sent.
        if (dataChannelEnabled) {
            intent.putExtra("org.appspot.apprtc.ORDERED", ordered);
            intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS_MS", maxRetrMs);
            intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS", maxRetr);
            intent.putExtra("org.appspot.apprtc.PROTOCOL", protocol);
            intent.putExtra("org.appspot.apprtc.NEGOTIATED", negotiated);
            intent.putExtra("org.appspot.apprtc.ID", id);
        }

        startActivityForResult(intent, CONNECTION_REQUEST);
    }

    /**
     * When useFromIntent is set, returns the intent extra, or the resource default if the extra is
     * absent. Otherwise returns the shared preference named by attributeId, with the same default.
     */
    private String sharedPrefGetString(
            int attributeId, String intentName, int defaultId, boolean useFromIntent) {
        String defaultValue = getString(defaultId);
        if (useFromIntent) {
            String value = getIntent().getStringExtra(intentName);
            if (value != null) {
                return value;
            }
            return defaultValue;
        } else {
            String attributeName = getString(attributeId);
            return sharedPref.getString(attributeName, defaultValue);
        }
    }

    /**
     * The default comes from parsing the resource string; Boolean.parseBoolean gives true only for
     * "true" in any letter case and false for anything else.
     */
    private boolean sharedPrefGetBoolean(
            int attributeId, String intentName, int defaultId, boolean useFromIntent) {
        boolean defaultValue = Boolean.parseBoolean(getString(defaultId));
        if (useFromIntent) {
            return getIntent().getBooleanExtra(intentName, defaultValue);
        } else {
            String attributeName = getString(attributeId);
            return sharedPref.getBoolean(attributeName, defaultValue);
        }
    }

    /**
     * Integer settings are stored as strings in shared preferences, so the value is parsed. A bad
     * stored value, for example "abc", is logged and the resource default is returned. The
     * resource default must itself be a valid integer, as it is parsed without a catch.
     */
    private int sharedPrefGetInteger(
            int attributeId, String intentName, int defaultId, boolean useFromIntent) {
        String defaultString = getString(defaultId);
        int defaultValue = Integer.parseInt(defaultString);
        if (useFromIntent) {
            return getIntent().getIntExtra(intentName, defaultValue);
        } else {
            String attributeName = getString(attributeId);
            String value = sharedPref.getString(attributeName, defaultString);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.e("HAMA", "Wrong setting for: " + attributeName + ":" + value);
                return defaultValue;
            }
        }
    }
}
