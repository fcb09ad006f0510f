/*
 * Lets the user edit an age and hands it back to the caller as the result. onCreate pre-fills the
 * field from the incoming "age" extra. clickOk sets RESULT_OK with an "age" extra and finishes
 * only when the text is an integer from 1 to 99; otherwise it shows an error on the field and the
 * screen stays open.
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

import message.Messengers;

public class AgeActivity extends BaseActivity {

    private Context mCtx;

    private Messengers mMessengers;


    @BindView(R.id.edtAge)
    MaterialEditText edtAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        setToolbarVisible(View.VISIBLE);
        setToolbarText("Age selection");
        ButterKnife.bind(this);
        mCtx = this;

        // A missing extra yields 0, so the field shows "0" rather than staying empty.
        int age = getIntent().getIntExtra("age",0);
        edtAge.setText(String.valueOf(age));
    }

    @Override
    protected void onDestroy() {
        if(mMessengers != null) {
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
        // Obtained again on every resume but released only once, in onDestroy.
        mMessengers = Messengers.getInstance(mCtx);
    }

    @OnClick(R.id.btnOk)
    void clickOk() {

        Intent intent = new Intent();

        if(edtAge.getText().length() > 0) {
            int inputAge = Integer.parseInt(edtAge.getText().toString());
            // Example: 25 passes, while 0 and 100 both fall outside this open range and get the
            // validity error.
            if(inputAge > 0 && inputAge < 100) {
                intent.putExtra("age", Integer.parseInt(edtAge.getText().toString()));

                setResult(RESULT_OK, intent);

                finish();

            }else {
                edtAge.setError(getString(R.string.age_xml_valid_number_error));
            }
        }else {
            edtAge.setError(getString(R.string.common_str_please_insert_age));
        }
    }
}
