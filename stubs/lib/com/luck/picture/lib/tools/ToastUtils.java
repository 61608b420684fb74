// Stand-in for PictureSelector's ToastUtils (not served by any registry here): only the member the app calls.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void s(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
