/*
 * Ties the framework's ViewModel base to this app's network layer: getServiceMediator returns
 * YuYueServiceMediator.sharedInstance(), and paddingResult does nothing.
 */
package com.renvora.yuyue.base;

import com.renvora.frame.mvvm.ViewModel;
import com.renvora.frame.networkservice.ServiceMediator;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

public class YuYueViewModel extends ViewModel
{
    @Override
    public void paddingResult(TaskToken token)
    {

    }

    @Override
    public ServiceMediator getServiceMediator()
    {
        YuYueServiceMediator serviceMediator = YuYueServiceMediator.sharedInstance();
        return serviceMediator;
    }
}
