/*
 * Alarm settings screen: a master switch and two groups of three radio buttons, one for alarm mode
 * and one for message display. Settings live as one JSON string in Preferences. getSetting parses
 * it into an AlarmVo and drives the radios, and each change sets the alram, message or onOff field
 * and calls setSetting to write all three back. Switching off unchecks and disables both groups
 * and their rows but keeps the stored choices, so switching on reloads and re-checks them.
 */
package prirevia.page.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rey.material.widget.RadioButton;
import com.suke.widget.SwitchButton;

import prirevia.page.base.BaseActivity;
import prirevia.util.Preferences.Preferences;
import prirevia.util.log.FouLog;

import fr.welralin.androidrtc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import message.Messengers;

public class AlarmActivity extends BaseActivity{

    // alarm setting screen
    // alarm mode (3 ways) , message display (3 ways)

    public final static String SOUND_VIBRATION = "SOUND_VIBRATION";
    public final static String SOUND = "SOUND";
    public final static String VIBRATION = "VIBRATION";

    /**
     * These strings are the stored values for message and are matched in getSetting; changing one
     * leaves settings already saved under the old text unmatched.
     */
    public final static String CONTACT_MESSAGE = "CONTACT_MESSAGE";
    public final static String CONTACT = "CONTACT";
    public final static String NOW_SHOW = "NOW_SHOW";

    @BindView(R.id.btnSwitch)   SwitchButton btnSwitch;

    @BindView(R.id.rBtnSoundVibration)  RadioButton rBtnSoundVibration;
    @BindView(R.id.rBtnSound)   RadioButton rBtnSound;
    @BindView(R.id.rBtnVibration)   RadioButton rBtnVibration;

    @BindView(R.id.rBtnContactMessage)  RadioButton rBtnContactMessage;
    @BindView(R.id.rBtnContact)  RadioButton rBtnContact;
    @BindView(R.id.rBtnNotShow)  RadioButton rBtnNotShow;

    @BindView(R.id.laySoundVibration)   RelativeLayout laySoundVibration;
    @BindView(R.id.laySound)   RelativeLayout laySound;
    @BindView(R.id.layVibration)   RelativeLayout layVibration;

    @BindView(R.id.layContactMessage)   RelativeLayout layContactMessage;
    @BindView(R.id.layContact)   RelativeLayout layContact;
    @BindView(R.id.layNotShow)   RelativeLayout layNotShow;

    /**
     * The order set in initWidget fixes the index used by setAlarm and setMessage: 0, 1, 2 follow
     * the constant order above.
     */
    private List<RadioButton> alramList = new ArrayList<>();
    private List<RadioButton> messageList = new ArrayList<>();
    /**
     * Holds all six row layouts, which are enabled or disabled together.
     */
    private List<RelativeLayout> layList = new ArrayList<>();

    private Context mCtx;
    private Preferences mPrefs;
    private Gson mGson;

    /**
     * Current selections, written to Preferences by setSetting; they keep their values while the
     * switch is off.
     */
    private String alram;
    private String message;
    private boolean onOff;
    private Messengers mMessengers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        setToolbarVisible(View.VISIBLE);
        setToolbarText("Alarm setting");
        // bind runs before initWidget, which copies the bound views into the lists; in the other
        // order the lists would hold nulls.
        ButterKnife.bind(this);
        mCtx = this;
        mPrefs = new Preferences(mCtx);
        mGson = new Gson();
        mMessengers = Messengers.getInstance(mCtx);
        initWidget();
        // Saved state is loaded before the switch listener is attached, so the setChecked call
        // inside getSetting runs with no listener to handle it.
        getSetting();

        btnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // The new onOff is saved together with the unchanged alram and message.
                onOff = isChecked;
                setSetting();

                // Off only unchecks the radios; the fields keep their values, so switching on
                // again runs getSetting and restores, for example, SOUND as index 1.
                if(!isChecked){
                    setAlarmUnchk();
                    setMessageUnchk();
                    setAlramEnable(false);
                    setMessageEnable(false);
                    setLayoutEnable(false);
                }else{
                    getSetting();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        mMessengers.leave();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FouLog.e("Receiver unregister");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * get app setting data
     */
    private void getSetting(){

        // The stored JSON uses the keys setSetting writes, which Gson maps by name onto AlarmVo's
        // fields onOff, alram and message.
        String alarmSetting = mPrefs.getAlarmSetting();
        AlarmVo vo = mGson.fromJson(alarmSetting, AlarmVo.class);

        onOff = vo.isOnOff();
        alram = vo.getAlram();
        message = vo.getMessage();

        // sound mode setting
        if(SOUND_VIBRATION.equals(alram)) setAlarm(0);
        else if(SOUND.equals(alram)) setAlarm(1);
        else if(VIBRATION.equals(alram)) setAlarm(2);

        // A value matching none of the constants leaves that group with no radio checked.
        if(CONTACT_MESSAGE.equals(message)) setMessage(0);
        else if(CONTACT.equals(message)) setMessage(1);
        else if(NOW_SHOW.equals(message)) setMessage(2);

        // Radios were checked above; in the off branch they are unchecked again, so only the on
        // state shows a choice.
        if(onOff){
            btnSwitch.setChecked(true);
            setAlramEnable(true);
            setMessageEnable(true);
            setLayoutEnable(true);
        }else{
            btnSwitch.setChecked(false);
            setAlarmUnchk();
            setMessageUnchk();
            setAlramEnable(false);
            setMessageEnable(false);
            setLayoutEnable(false);
        }
    }

    /**
     * save on local
     */
    private void setSetting(){

        // The map keys must match AlarmVo's field names, or getSetting reads them back as null or
        // false.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("onOff", onOff);
        map.put("alram", alram);
        map.put("message", message);

        String jsonObj = gson.toJson(map);
        // Replaces the whole stored record each time, so all three values are always saved
        // together.
        mPrefs.setAlarmSetting(jsonObj);
    }


    @OnClick({R.id.rBtnSoundVibration, R.id.laySoundVibration})
    void clickSoundVibration(){
        // The view is updated first, then the field; the field must be set before setSetting,
        // which reads it.
        setAlarm(0);
        alram = SOUND_VIBRATION;
        setSetting();
    }

    @OnClick({R.id.rBtnSound, R.id.laySound})
    void clickSound(){
        setAlarm(1);
        alram = SOUND;
        setSetting();
    }

    @OnClick({R.id.rBtnVibration, R.id.layVibration})
    void clickVibration(){
        setAlarm(2);
        alram = VIBRATION;
        setSetting();
    }

    @OnClick({R.id.rBtnContactMessage, R.id.layContactMessage})
    void clickContactMessage(){
        // Same order as the alarm handlers, with indexes 0 to 2 matching messageList.
        setMessage(0);
        message = CONTACT_MESSAGE;
        setSetting();
    }

    @OnClick({R.id.rBtnContact, R.id.layContact})
    void clickContact(){
        setMessage(1);
        message = CONTACT;
        setSetting();
    }

    @OnClick({R.id.rBtnNotShow, R.id.layNotShow})
    void clickNotShow(){
        setMessage(2);
        // Stores the NOW_SHOW constant, which getSetting maps back to index 2.
        message = NOW_SHOW;
        setSetting();
    }

    /**
     * Unchecks the radios without changing alram; used when the switch goes off.
     */
    private void setAlarmUnchk() {
        for(int i=0; i<alramList.size(); i++) alramList.get(i).setChecked(false);
    }

    private void setAlramEnable(boolean b) {
        for(int i=0; i<alramList.size(); i++) alramList.get(i).setEnabled(b);
    }

    private void setMessageUnchk() {
        for(int i=0; i<messageList.size(); i++)  messageList.get(i).setChecked(false);
    }
    private void setMessageEnable(boolean b) {
        for(int i=0; i<messageList.size(); i++) messageList.get(i).setEnabled(b);
    }

    /**
     * Disabled rows and radios take no touch clicks, so the click handlers below do not fire while
     * the switch is off.
     */
    private void setLayoutEnable(boolean b) {
        for(int i=0; i<layList.size(); i++) layList.get(i).setEnabled(b);
    }

    /**
     * Checks exactly one radio by index: setAlarm(1) checks rBtnSound and unchecks the other two;
     * an index outside 0 to 2 unchecks all three.
     */
    private void setAlarm(int i){
        for(int j=0; j<alramList.size(); j++){
            if(j==i) alramList.get(j).setChecked(true);
            else alramList.get(j).setChecked(false);
        }
    }

    private void setMessage(int i){
        for(int j=0; j<messageList.size(); j++){
            if(j==i) messageList.get(j).setChecked(true);
            else messageList.get(j).setChecked(false);
        }
    }

    /**
     * The add order here defines the indexes; it must run after ButterKnife.bind and only once,
     * since each call appends another copy of every view.
     */
    private void initWidget(){
        alramList.add(rBtnSoundVibration);
        alramList.add(rBtnSound);
        alramList.add(rBtnVibration);

        messageList.add(rBtnContactMessage);
        messageList.add(rBtnContact);
        messageList.add(rBtnNotShow);

        layList.add(laySoundVibration);
        layList.add(laySound);
        layList.add(layVibration);
        layList.add(layContactMessage);
        layList.add(layContact);
        layList.add(layNotShow);
    }
}
