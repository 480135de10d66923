package com.renvora.frame.tasktool;

/**
 * Task信息
 */
public class TaskToken {

	/** 调用的目标方法 */
	public String method;
	/** ViewModel ID */
	public String viewModelId;
}
