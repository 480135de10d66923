/*
 * Builds image URLs by prefixing an image id with the read or write base from RequestUrl, chosen
 * by RequestUrl.IMAGE_URL_TYPE.
 */
package com.renvora.yuyue.utils;

import com.renvora.frame.networkaccessor.RequestUrl;

public class UrlUtil
{

	/**
	 *
	 * @param imageUrlHead  图片id
	 * @param option
	 * @return
	 */
	public static String getImageUrl( String imageUrlHead, String option )
	{
		String resultUrl = null;
		// Type 1 selects the read base, any other value the write base; option is joined to the id
		// with an underscore.
		if ( RequestUrl.IMAGE_URL_TYPE == 1 )
		{//读
			resultUrl = RequestUrl.READ_IMAGE_URL + imageUrlHead + "_" + option;
		} else
		{//写
			resultUrl = RequestUrl.WRITE_IMAGE_URL + imageUrlHead + "_" + option;
		}
		return resultUrl;
	}

	public static String getImageUrl( String imageUrlHead )
	{
		String resultUrl = null;
		if ( RequestUrl.IMAGE_URL_TYPE == 1 )
		{
			resultUrl = RequestUrl.READ_IMAGE_URL + imageUrlHead;
		} else
		{
			resultUrl = RequestUrl.WRITE_IMAGE_URL + imageUrlHead;
		}
		return resultUrl;
	}


    /**
     * These variants skip the type check and always use the write base.
     */
    public static String getWriteImageUrl( String imageUrlHead, String param)
    {
        return RequestUrl.WRITE_IMAGE_URL + imageUrlHead + "_" + param;
    }
    public static String getWriteImageUrl( String imageUrlHead)
    {
        return RequestUrl.WRITE_IMAGE_URL + imageUrlHead ;
    }


}
