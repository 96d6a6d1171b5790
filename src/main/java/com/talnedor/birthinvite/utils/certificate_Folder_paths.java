package com.talnedor.birthinvite.utils;

import android.os.Environment;

public class certificate_Folder_paths {
    // Lies directly in external storage, so its parent already exists.
    public static String dir_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Birthday Invitation Maker";
    public static String dir_temp = dir_path + "/temp";
    public static String myCreationFiles = dir_path + "/My Creations";
}
