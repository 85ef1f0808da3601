// Stand-in for android.support.v4.app.ActivityCompat: the platform's Context.checkSelfPermission answers.
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
