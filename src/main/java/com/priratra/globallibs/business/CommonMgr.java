/*
 * Shared account operations beyond MainMgr; cancelAccount posts the stored token to /cancel.
 */
package com.priratra.globallibs.business;

import com.priratra.globallibs.listener.IGetDataListener;

public class CommonMgr {
    private static final CommonMgr instance = new CommonMgr();

    public static CommonMgr getInstance() {
        return instance;
    }

    /**
     * Asks the account server to delete the kept account, and forgets it on success.
     */
    public void cancelAccount(IGetDataListener<Boolean> listener) {
        MainMgr.post("/cancel", new IGetDataListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Runs on the request thread, as does the caller's listener, so UI work in it must
                // be posted to the main thread.
                MainMgr.getInstance().setToken(null);
                listener.onSuccess(true);
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        }, "token", MainMgr.getInstance().getToken());
    }
}
