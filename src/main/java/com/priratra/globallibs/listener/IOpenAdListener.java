/*
 * Lets callers register a callback to run when an opening ad completes.
 */
package com.priratra.globallibs.listener;

public interface IOpenAdListener {
    void addAdCompleteListener(IOpenAdCompleteListener adCompleteListener);
}
