/* Stand-in for the BottomBar library's tab (the library is served by no registry): a title and a badge count. */
package com.roughike.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarTab extends TextView {
    private final String title;
    private int badgeCount;

    BottomBarTab(Context context, int id, String title) {
        super(context);
        this.title = title;
        setId(id);
        setGravity(Gravity.CENTER);
        setText(title);
    }

    /** Shows the count beside the title; 0 hides it. */
    public void setBadgeCount(int count) {
        badgeCount = count;
        setText(count > 0 ? title + " (" + count + ")" : title);
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
