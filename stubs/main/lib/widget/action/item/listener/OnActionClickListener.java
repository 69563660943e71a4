/* Stand-in for the action-item widget library's click listener (not served by any registry). */
package lib.widget.action.item.listener;

import android.view.View;

public interface OnActionClickListener extends View.OnClickListener {
    void onClick(View view);
}
