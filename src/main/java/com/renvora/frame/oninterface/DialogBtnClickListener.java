/*
 * Declares two callbacks, one fired on confirm and one on cancel.
 */
package com.renvora.frame.oninterface;

public interface DialogBtnClickListener {
    public void onOKBtnClick();
    public void onCancelBtnClick();
}
