package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Field for a verification code sent by SMS.
 */
public class AuthCodeEditeText extends EditText {

    public AuthCodeEditeText(Context context) {
        super(context);
    }

    public AuthCodeEditeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The typed code without surrounding spaces; "" when nothing is typed.
     */
    public String getAuthCode() {
        return getText().toString().trim();
    }
}
