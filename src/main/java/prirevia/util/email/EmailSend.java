/*
 * Sets the new mail's subject to the app name. If no installed app takes the mailto intent, the
 * address is shown in a long toast instead.
 */
package prirevia.util.email;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import fr.welralin.androidrtc.R;

/** Opens a mail app with a new mail to the given address. */
public class EmailSend {
    private Context mCtx;

    public EmailSend(Context context) {
        mCtx = context;
    }

    public void send(String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, mCtx.getString(R.string.app_name));
        try {
            mCtx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mCtx, address, Toast.LENGTH_LONG).show();
        }
    }
}
