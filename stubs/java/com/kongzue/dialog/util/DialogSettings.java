// Stand-in for DialogV3 (com.kongzue.dialog, not served here): only the members this app calls.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE { STYLE_KONGZUE }

    public enum THEME { LIGHT }

    public static boolean DEBUGMODE;
    public static boolean autoShowInputKeyboard;
    public static STYLE style = STYLE.STYLE_KONGZUE;
    public static THEME theme = THEME.LIGHT;

    /** Nothing to prepare: the stand-in dialogs use the activity's theme. */
    public static void init() {
    }
}
