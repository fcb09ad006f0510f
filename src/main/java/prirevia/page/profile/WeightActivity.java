/*
 * Lets the user enter a weight in kilograms or in pounds, and returns it to the caller as result
 * extras: "type" ("kg" or "pound") and the value under "kg" or "pound". The unit comes from the
 * "type" extra built by makeBundlWeight, or from the device locale when that extra is missing.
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

public class WeightActivity extends BaseActivity {

    @BindView(R.id.edtKg)
    MaterialEditText edtKg;
    @BindView(R.id.edtPound)
    MaterialEditText edtPound;

    private Context mCtx;

    private Messengers mMessengers;

    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);

        setToolbarVisible(View.VISIBLE);
        setToolbarText("Weight select");

        ButterKnife.bind(this);
        mCtx = this;

        Bundle extras = getIntent().getExtras();
        String type = extras != null ? extras.getString("type") : null;
        if ("kg".equals(type)) {
            setKg();
            edtKg.setText(extras.getString("kg"));
        } else if ("pound".equals(type)) {
            setPound();
            edtPound.setText(extras.getString("pound"));
        } else if ("US".equals(Locale.getDefault().getCountry())) {
            setPound();
        } else {
            setKg();
        }
    }

    void setKg() {
        mType = "kg";
        edtKg.setVisibility(View.VISIBLE);
        edtPound.setVisibility(View.GONE);
    }

    void setPound() {
        mType = "pound";
        edtKg.setVisibility(View.GONE);
        edtPound.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mMessengers != null) {
            mMessengers.leave();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMessengers = Messengers.getInstance(mCtx);
    }

    /**
     * Returns RESULT_OK only when the visible field holds a weight in range: 30 to 300 kg, or 66 to
     * 660 lb. Otherwise the field shows an error and the screen stays open.
     */
    @OnClick(R.id.btnOk)
    void clickOk() {
        boolean kg = "kg".equals(mType);
        MaterialEditText edt = kg ? edtKg : edtPound;
        if (edt.getText().length() == 0) {
            edt.setError(getString(R.string.common_str_please_insert_weight));
            return;
        }
        int value = Integer.parseInt(edt.getText().toString());
        if (kg ? (value < 30 || value > 300) : (value < 66 || value > 660)) {
            edt.setError(getString(R.string.common_str_format_number_error));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", mType);
        intent.putExtra(mType, edt.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds the extras that onCreate reads: the unit type and both values, of which only the
     * type's is used.
     */
    public static Bundle makeBundlWeight(String type, String kg, String pound) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("kg", kg);
        bundle.putString("pound", pound);
        return bundle;
    }
}
