/* Stand-in for the BottomBar library's tab listener (the library is served by no registry). */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
