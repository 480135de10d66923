/*
 * Empty view model; it adds nothing to the base class behavior.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.yuyue.base.YuYueViewModel;

public class GridLoadMoreViewModel extends YuYueViewModel {

    public GridLoadMoreViewModel(){

    }


}
