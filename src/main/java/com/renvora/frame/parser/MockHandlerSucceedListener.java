package com.renvora.frame.parser;

/**
 * 模拟（ 虚拟 ）数据 异步处理 成功后的，抽象接口
 */
public interface MockHandlerSucceedListener {

	/**
	 * Called once with the fetched mock response as a plain string.
	 */
	void responseFetched(String response);

}
