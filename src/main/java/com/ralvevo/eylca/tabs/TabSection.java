/*
 * Names the three tabs and maps each one to its position in the action bar and to the fragment tag
 * used by its FragmentTabListener.
 */
package com.ralvevo.eylca.tabs;

import com.ralvevo.eylca.net.Settings;

public enum TabSection {
    SEARCH, DOWNLOADS, PLAYER;

    public int getTabIndex() {
        int result = 0;
        switch (this) {
            // SEARCH keeps the initial 0. The indices follow the order in which setupTabs adds the
            // tabs, so changing one order without the other selects the wrong tab.
            case DOWNLOADS:
                result = 1;
                break;
            case PLAYER:
                result = 2;
                break;
        }
        return (result);
    }

    public String getTabTag() {
        String result = null;
        switch (this) {
            case SEARCH:
                result = Settings.searchTabTag;
                break;
            case DOWNLOADS:
                result = Settings.downloadsTabTag;
                break;
            case PLAYER:
                result = Settings.playerTabTag;
                break;
        }
        return (result);
    }
}
