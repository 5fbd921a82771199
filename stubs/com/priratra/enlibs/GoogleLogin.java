// Stand-in for Google sign-in, which can't be had here: it signs no one in.
package com.priratra.enlibs;

import android.app.Application;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.IGoogleLogin;

public class GoogleLogin implements IGoogleLogin {
    @Override
    public void init(Application application) {
        AppUtil.d("Google sign-in (stand-in) inited");
    }
}
