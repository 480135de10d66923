/*
 * Empty view model that adds nothing to its base class.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.yuyue.base.YuYueViewModel;

public class ListViewLoadMoreViewModel extends YuYueViewModel {

    public ListViewLoadMoreViewModel(){

    }



}
