/*
 * Two mutable static boolean switches; the first defaults to true and the second to false.
 */
package com.priratra.globallibs.ui.dialog;

public class FilePickerDialog {
    public static boolean useManageStorage = true;
    public static boolean autoRequestPermission = false;
}
