/* Stand-in for the support library's obfuscated alert dialog class: a plain AlertDialog. */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;

public class r extends AlertDialog {
    public r(Context context) {
        super(context);
    }
}
