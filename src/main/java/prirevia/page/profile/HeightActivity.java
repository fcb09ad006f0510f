/*
 * Lets the user enter a height in centimetres or in feet plus inches, and returns it to the caller
 * as result extras. onCreate shows only one unit's fields, chosen from the "type" extra built by
 * makeBundlHeight, or from the device locale when that extra is missing or unknown. setCm and
 * setFeetInch keep mType matched to the visible fields, and clickOk uses mType to decide which
 * fields to validate and return.
 */
package prirevia.page.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import prirevia.page.base.BaseActivity;

import fr.welralin.androidrtc.R;

import java.util.Locale;

import message.Messengers;

public class HeightActivity extends BaseActivity {

    @BindView(R.id.edtCm)
    MaterialEditText edtCm;
    @BindView(R.id.edtFeet)
    MaterialEditText edtFeet;
    @BindView(R.id.edtInch)
    MaterialEditText edtInch;

    private Context mCtx;

    private Messengers mMessengers;

    private String mType;

    private Bundle mExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height);

        setToolbarVisible(View.VISIBLE);
        setToolbarText("Height select");

        ButterKnife.bind(this);
        mCtx = this;

        // All three fields start hidden so that exactly one unit's fields become visible,
        // whichever branch runs below.
        edtCm.setVisibility(View.GONE);
        edtFeet.setVisibility(View.GONE);
        edtInch.setVisibility(View.GONE);

        mExtras = getIntent().getExtras();

        if(mExtras != null){
            mType = mExtras.getString("type");
            if("cm".equals(mType)){
                setCm();

                String cm = mExtras.getString("cm");
                edtCm.setText(cm);
            } else if("feet/inch".equals(mType)){
                setFeetInch();

                String feet = mExtras.getString("feet");
                String inch = mExtras.getString("inch");

                edtFeet.setText(feet);
                edtInch.setText(inch);
            } else {
                // Reached when "type" is missing or unrecognised. A locale whose country is "US"
                // defaults to feet/inch, and every other country defaults to centimetres.
                if("US".equals(Locale.getDefault().getCountry())){
                    setFeetInch();
                } else {
                    setCm();
                }
            }
        } else {
            if("US".equals(Locale.getDefault().getCountry())){
                setFeetInch();
            } else {
                setCm();
            }
        }

    }

    /**
     * mType is set together with the visibility, so clickOk validates the same fields the user
     * sees.
     */
    void setCm(){
        mType = "cm";
        edtCm.setVisibility(View.VISIBLE);
        edtFeet.setVisibility(View.GONE);
        edtInch.setVisibility(View.GONE);
    }

    void setFeetInch(){
        mType = "feet/inch";
        edtCm.setVisibility(View.GONE);
        edtFeet.setVisibility(View.VISIBLE);
        edtInch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // mMessengers is only assigned in onResume, so it can still be null if the activity is
        // destroyed before it ever resumed.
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

    /**
     * Returns RESULT_OK only when the visible fields pass, with "type" plus either "cm" or "feet"
     * and "inch". Every failed check sets an error on the offending field and returns without
     * finishing, so the screen stays open.
     */
    @OnClick(R.id.btnOk)
    void clickOk(){

        Intent intent = new Intent();
        intent.putExtra("type",mType);

        if("cm".equals(mType)){
            if(edtCm.getText().length() > 0){
                int iCm;
                try {
                    iCm = Integer.parseInt(edtCm.getText().toString());
                } catch (NumberFormatException e) {
                    edtCm.setError(getString(R.string.common_str_format_number_error));
                    return;
                }

                // Accepted centimetres run from 100 to 300 inclusive: 99 or 301 is rejected and
                // 170 is returned.
                if(iCm < 100 || iCm > 300){
                    edtCm.setError(getString(R.string.common_str_format_number_error));
                    return;
                } else {
                    intent.putExtra("cm",edtCm.getText().toString());
                }

            } else {
                edtCm.setError(getString(R.string.height_xml_insert_cm));
                return;
            }

        } else if("feet/inch".equals(mType)){

            if(edtFeet.getText().length() == 0){
                edtFeet.setError(getString(R.string.height_xml_insert_feet));
                return;
            } else if(edtInch.getText().length() == 0){
                edtInch.setError(getString(R.string.height_xml_insert_inch));
                return;
            }

            if(edtFeet.getText().length() > 0 && edtInch.getText().length() > 0){
                // Spaces and the foot mark are stripped before parsing, so "5' " parses as 5. The
                // inch field strips a double apostrophe or the inch mark, so "10''" and "10\"" parse
                // as 10. Any other text is marked on its field.
                int iFeet;
                int iInch;
                try {
                    iFeet = Integer.parseInt(edtFeet.getText().toString().replace(" ","").replace("'",""));
                } catch (NumberFormatException e) {
                    edtFeet.setError(getString(R.string.common_str_format_number_error));
                    return;
                }
                try {
                    iInch = Integer.parseInt(edtInch.getText().toString().replace(" ","").replace("''","").replace("\"",""));
                } catch (NumberFormatException e) {
                    edtInch.setError(getString(R.string.common_str_format_number_error));
                    return;
                }

                // Feet must be 4 to 6 and inches 0 to 11, so the accepted span runs from 4 ft 0 in
                // to 6 ft 11 in.
                if(iFeet < 4 || iFeet > 6){
                    edtFeet.setError(getString(R.string.common_str_format_number_error));

                    return;
                }

                if(iInch < 0 || iInch > 11){
                    edtInch.setError(getString(R.string.common_str_format_number_error));

                    return;
                }

                if(iFeet >= 4 && iFeet <= 6 &&
                        iInch >= 0 && iInch <= 11){

                    // The raw field text, not the parsed number, goes back to the caller, which
                    // displays it as typed.
                    intent.putExtra("feet",edtFeet.getText().toString());
                    intent.putExtra("inch",edtInch.getText().toString());

                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }

        setResult(RESULT_OK,intent);
        finish();

    }

    /**
     * Builds the extras that onCreate reads. ProfileModifyActivity passes the unit type and all
     * current values, and only the values matching the type are used.
     */
    public static Bundle makeBundlHeight(String type, String cm, String feet, String inch) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("cm",cm);
        bundle.putString("feet",feet);
        bundle.putString("inch",inch);

        return bundle;
    }
}
