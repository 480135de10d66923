package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.DialogBtnClickListener;

/**
 * @ClassName: GalleryBanquanDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class GalleryBanquanDialog extends BaseErrorDialog {

    public GalleryBanquanDialog(Context context,
            DialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    /**
     * Title and content are set after the base show() so they replace its text. The "\r\n" puts
     * the contact line on its own row.
     */
    @Override
    public void show() {
        super.show();
        tv_title.setText("版权声明");
        tv_confrim_content
                .setText("该图片产生的收益部分，示例平台只收取部分技术服务费，图片版权方可以第一时间联系我们，邮箱：\r\ncopyright@mail.example");
    }
}
