// Stand-in for the chat SDK's group manager. The app uses no groups, so there are none to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
