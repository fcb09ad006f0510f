/*
 * Keeps a reference to itself as mCtx when the application starts.
 */
package prirevia.page.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private Context mCtx;
    @Override
    public void onCreate() {
        super.onCreate();
        mCtx = this;
    }
}
