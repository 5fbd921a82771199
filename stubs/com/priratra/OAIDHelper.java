// Stand-in for the device-id (OAID) service, which can't be had here; the app only holds it.
package com.priratra;

public class OAIDHelper {
}
