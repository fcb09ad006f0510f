/*
 * Lets the user enter an email address and returns it as the "email" extra with RESULT_OK once it
 * passes a format check. onCreate pre-fills the field from an incoming "email" extra when present.
 * If the field is empty or the format is wrong, clickOk shows an error on the field instead of
 * finishing.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import message.Messengers;

public class EmailActivity extends BaseActivity {


    private Context mCtx;

    private Messengers mMessengers;

    @BindView(R.id.edtEmail)
    MaterialEditText edtEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);

        setToolbarVisible(View.VISIBLE);
        setToolbarText("Email");
        ButterKnife.bind(this);
        mCtx = this;

        String email = getIntent().getStringExtra("email");

        // Without the extra, the field keeps its layout default.
        if(email != null) {
            edtEmail.setText(email);
        }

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
        mMessengers = Messengers.getInstance(mCtx);
    }

    @OnClick(R.id.btnOk)
    void clickOk() {
        Intent intent = new Intent();

        if(edtEmail.getText().length() > 0 ) {
            boolean result = checkEmail(edtEmail.getText().toString());

            if(result) {
                intent.putExtra("email", edtEmail.getText().toString());

                setResult(RESULT_OK, intent);

                finish();
            }else {
                edtEmail.setError(getString(R.string.email_format_error));
            }

        }else {
            edtEmail.setError(getString(R.string.email_xml_insert_email));
        }
    }

    private boolean checkEmail(String email) {
        Pattern pattern = Pattern.compile("^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$");
        Matcher m = pattern.matcher(email);
        return m.matches();
    }
}
