/*
 * Stand-in for the SweetAlert dialog library (not served by any registry): a small working alert
 * dialog. The type shows as a coloured circle: 1 error (red), 2 success (green), 3 warning
 * (orange); any other type shows none. A button calls its listener and leaves closing to it; a
 * button without a listener closes the dialog.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class p extends Dialog {
    private final TextView title;
    private final TextView text;
    private final LinearLayout body;
    private final Button cancel;
    private final Button confirm;
    private t cancelListener;
    private t confirmListener;

    public p(Context context, int type) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 40, 40, 40);
        if (type >= 1 && type <= 3) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(type == 1 ? 0xFFD32F2F : type == 2 ? 0xFF388E3C : 0xFFF57C00);
            View icon = new View(context);
            icon.setBackground(shape);
            root.addView(icon, new LinearLayout.LayoutParams(96, 96));
        }
        title = new TextView(context);
        title.setTextSize(20);
        root.addView(title);
        text = new TextView(context);
        root.addView(text);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        root.addView(body, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> click(cancelListener));
        buttons.addView(cancel);
        confirm = new Button(context);
        confirm.setText("OK");
        confirm.setOnClickListener(v -> click(confirmListener));
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    private void click(t listener) {
        if (listener != null) {
            listener.a(this);
        } else {
            dismiss();
        }
    }

    public p a(String title) {
        this.title.setText(title);
        return this;
    }

    public p b(String text) {
        this.text.setText(text);
        return this;
    }

    public p c(String label) {
        cancel.setText(label);
        return this;
    }

    public p d(String label) {
        confirm.setText(label);
        return this;
    }

    public p a(t listener) {
        cancelListener = listener;
        return this;
    }

    public p b(t listener) {
        confirmListener = listener;
        return this;
    }

    public p a(boolean showCancel) {
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows a form in the dialog, taking it from the dialog that showed it before.
     */
    public p a(View form) {
        if (form.getParent() != null) ((ViewGroup) form.getParent()).removeView(form);
        body.addView(form);
        return this;
    }

    public void a() {
        dismiss();
    }
}
