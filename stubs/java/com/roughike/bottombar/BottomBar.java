/*
 * Stand-in for the BottomBar library's bar (the library is served by no registry): a row of tabs
 * read from the XML resource of its bb_tabXmlResource attribute (<tab id title />). A tap selects
 * a tab and tells the listener; setting the listener tells it the current tab at once.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener listener;
    private int currentTabId = View.NO_ID;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                addTabs(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    private void addTabs(int xmlRes) {
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only each tab's id and title are read; icons and the library's other tab
                // attributes are ignored.
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                int id = parser.getAttributeResourceValue(null, "id", View.NO_ID);
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                String title = titleRes != 0 ? getResources().getString(titleRes) : parser.getAttributeValue(null, "title");
                final BottomBarTab tab = new BottomBarTab(getContext(), id, title);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTabWithId(tab.getId());
                    }
                });
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                if (currentTabId == View.NO_ID) currentTabId = id;
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable tab resource", e);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && currentTabId != View.NO_ID) listener.onTabSelected(currentTabId);
    }

    public void selectTabWithId(int tabId) {
        currentTabId = tabId;
        // The listener fires even when the tab is already current, while the BottomBar library
        // calls onTabSelected only when the selection changes.
        if (listener != null) listener.onTabSelected(tabId);
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public BottomBarTab getTabWithId(int tabId) {
        return (BottomBarTab) findViewById(tabId);
    }
}
