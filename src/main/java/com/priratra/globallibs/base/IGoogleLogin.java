/*
 * Login component contract; GoogleMgr calls init once with the application.
 */
package com.priratra.globallibs.base;

import android.app.Application;

public interface IGoogleLogin {
    void init(Application application);
}
