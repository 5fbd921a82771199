/*
 * Application base that adds no members of its own to AdApplication.
 */
package com.priratra.globallibs.base;

import com.priratra.enlibs.AdApplication;

public class BaseApplication extends AdApplication {
}
