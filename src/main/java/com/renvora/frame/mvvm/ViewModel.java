package com.renvora.frame.mvvm;

import com.renvora.frame.networkservice.ServiceMediator;
import com.renvora.frame.networkservice.ServiceResponse;
import com.renvora.frame.tasktool.TaskToken;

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
}
