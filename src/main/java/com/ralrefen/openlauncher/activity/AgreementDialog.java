/*
 * Inflates dialog_agreement without a window title and shows the styled content or, when that is
 * null, the plain text. One listener serves both buttons, so it must tell agree from decline by
 * the tapped view's id. setBtName returns the dialog so the labels can be set in a chain. Until a
 * listener is set, a tap only dismisses the dialog.
 */
package com.ralrefen.openlauncher.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.woosoft.openlauncher.R;

/**
 * The consent dialog: a title, a text whose link spans take taps, and the buttons tv_dialog_ok
 * and tv_dialog_no. Back and outside taps do not cancel it; a button tap dismisses it and hands
 * the button to the listener.
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private final TextView okView;
    private final TextView noView;
    private View.OnClickListener onClickListener;

    /**
     * @param text shown instead of content when content is null
     */
    public AgreementDialog(Context context, SpannableString content, String text, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        TextView contentView = findViewById(R.id.tv_dialog_content);
        contentView.setText(content != null ? content : text);
        // Taps on ClickableSpans in the content reach their onClick only through
        // LinkMovementMethod; without it the links stay inert text.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        okView = findViewById(R.id.tv_dialog_ok);
        okView.setOnClickListener(this);
        noView = findViewById(R.id.tv_dialog_no);
        noView.setOnClickListener(this);
    }

    public AgreementDialog setBtName(String ok, String no) {
        okView.setText(ok);
        noView.setText(no);
        return this;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the listener sees a closed dialog and may show it again.
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
