package com.renvora.frame.mvvm;

import android.app.Activity;
import android.os.Bundle;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.yuyue.widget.CustomProgressDialog;

import java.util.HashMap;

/**
 * Screen bound to the view model that ViewModelManager's table names for its class. doTask runs a
 * service off the main thread; its reply comes back on the main thread in refreshData, or in
 * requestFailedHandle when the return code is not 200.
 */
public abstract class BaseActivity extends Activity implements ViewModel.Screen {

    public ViewModel baseViewModel;
    public CustomProgressDialog progressDialog;
    private NoNetListner noNetListner;

    /** Told when a task is not sent because there is no network. */
    public interface NoNetListner {
        void noNetWork();
    }

    /** Also told which service was not sent. */
    public interface NoNet extends NoNetListner {
        void noNetWork(String mMethod);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseViewModel = ViewModelManager.manager().createViewModel(this);
        alreadyBindBaseViewModel();
    }

    /** Called in onCreate once baseViewModel is set. */
    public void alreadyBindBaseViewModel() {
    }

    public void setNoNetListner(NoNetListner listener) {
        noNetListner = listener;
    }

    public void doTask(final String method, final HashMap<String, Object> params) {
        if (!CommonUtil.isNetworkConnected(this)) {
            if (noNetListner instanceof NoNet) {
                ((NoNet) noNetListner).noNetWork(method);
            } else if (noNetListner != null) {
                noNetListner.noNetWork();
            }
            return;
        }
        final TaskToken token = new TaskToken();
        token.method = method;
        token.viewModelId = getClass().getName();
        baseViewModel.runTask(token, params, this);
    }

    public void refreshData(TaskToken taskToken) {
    }

    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
    }

    public void startProgressDialog(boolean hasCancle) {
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
