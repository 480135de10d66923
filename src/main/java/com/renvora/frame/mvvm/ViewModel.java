package com.renvora.frame.mvvm;

import android.os.Handler;
import android.os.Looper;

import com.renvora.frame.networkservice.ServiceMediator;
import com.renvora.frame.networkservice.ServiceResponse;
import com.renvora.frame.tasktool.TaskException;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.LogUtil;

import java.util.HashMap;

/**
 * A screen's view model: holds the last service reply in response and reads its model out in
 * paddingResult.
 */
public abstract class ViewModel {

    @SuppressWarnings("rawtypes")
    public ServiceResponse response;

    @SuppressWarnings("rawtypes")
    public ServiceResponse getResponse() {
        return response;
    }

    /** Called with the reply of a successful (code 200) task, before the screen's refreshData. */
    public abstract void paddingResult(TaskToken token);

    public abstract ServiceMediator getServiceMediator();

    /** The screen that gets a task's reply. */
    interface Screen {
        void refreshData(TaskToken token);

        void requestFailedHandle(TaskToken token, int errorCode, String errorMsg);
    }

    /**
     * Runs the service off the main thread; on the main thread a 200 reply is kept in response and
     * goes to paddingResult and the screen's refreshData, any other to its requestFailedHandle.
     */
    void runTask(final TaskToken token, final HashMap<String, Object> params, final Screen screen) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceResponse<?> response;
                try {
                    response = getServiceMediator().doService(token.method, params);
                } catch (TaskException e) {
                    LogUtil.e("doTask", e.toString());
                    response = null;
                }
                final ServiceResponse<?> reply = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reply != null && reply.getReturnCode() == 200) {
                            ViewModel.this.response = reply;
                            paddingResult(token);
                            screen.refreshData(token);
                        } else {
                            screen.requestFailedHandle(token, reply == null ? -1 : reply.getReturnCode(),
                                    reply == null ? null : reply.getReturnDesc());
                        }
                    }
                });
            }
        }).start();
    }
}
