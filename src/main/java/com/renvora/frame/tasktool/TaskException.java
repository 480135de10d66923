/*
 * Checked exception whose text toString returns; getMessage stays null, as nothing reaches super.
 */
package com.renvora.frame.tasktool;

/**
 * 服务通用异常
 *
 */
public class TaskException extends Exception {

	private static final long serialVersionUID = 1L;
	private String info;

	public TaskException(String info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return this.info;
	}
}
