/*
 * Holds one fixed JSON document as a Java string and nothing else: there are no methods, no
 * parsing and no state besides the text. The document has a top-level msg, a numeric code of 0 and
 * a data object with three parts. picInfo describes one picture and its poster, itemGuide lists
 * groups of linked shop entries, and picsLikeInfo lists further picture records. Callers read the
 * text straight from the static field, so any consumer must parse it itself and cope with the
 * mixed value types inside.
 */
package com.renvora.yuyue.controller.gallery;

/**
 * Only the implicit no-argument constructor exists, and the content is static, so callers reach it
 * as BackUp.json without an instance. itemGuide has six entries holding 4, 2, 2, 2, 6 and 3 shop
 * entries, 19 in all. Keying them by id leaves just two, 425 and 426. Every outer imgid is "617"
 * while some inner ones are "618", so matching by imgid gives a different grouping than the
 * nesting does. picsLikeInfo holds nine identical records. img_url values start with "//" and
 * carry no scheme, so the consumer must add one. resolution is text, and "990x786" split at the x
 * gives 990 and 786.
 */
public class BackUp {

	/**
	 * The field is public, static and not final, so any code can reassign it, and later readers
	 * then see the new text. Every operand of the concatenation is a literal, so the compiler
	 * folds it into one constant. That constant must stay within the class-file limit of 65535
	 * bytes of modified UTF-8, where each CJK character takes three bytes, so lengthening the
	 * description or article text can make compilation fail. Ids, prices and counts are quoted
	 * strings such as "1335", while code and isMine are bare numbers. userPicId is the number 616
	 * in picInfo but the string "9629" in picsLikeInfo.
	 */
	public static String json= "{\n"
			+ "    \"msg\": \"请求成功\",\n" + 
			"    \"code\": 0,\n" + 
			"    \"data\": {\n" + 
			"        \"picInfo\": {\n" + 
			"            \"id\": \"123\",\n" + 
			"            \"description\": \"欧式简约开放式厨房+白色橱柜+玻璃收纳罐+田园碎花罗马帘+藤编收纳筐木木老帅啦+藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦藤编收纳筐木木老帅啦\",\n" + 
			"            \"uid\": \"44\",\n" + 
			"            \"imgid\": \"617\",\n" + 
			"            \"space\": \"2\",\n" + 
			"            \"type\": \"1\",\n" + 
			"            \"isMine\": 0,\n" + 
			"            \"isLiked\": \"0\",\n" + 
			"            \"userPicId\": 616,\n" + 
			"            \"username\": \"阿木\",\n" + 
			"            \"fansNum\": \"1\",\n" + 
			"            \"focusNum\": \"0\",\n" + 
			"            \"article\": \"阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木木木是帅逼阿木是帅逼阿木是帅逼阿木木木是帅逼阿木是帅逼阿木是帅逼阿木木木是帅逼阿木是帅逼阿木是帅逼阿木木木是帅逼阿木是帅逼阿木是帅逼阿木木木是帅逼阿木是帅逼阿木是帅逼阿木木木是帅逼阿木是帅逼阿木是帅逼阿木木木是帅逼阿木是帅逼阿木是帅逼阿木木木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼阿木是帅逼\",\n" + 
			"            \"resolution\": \"990x786\"\n" + 
			"        },\n" + 
			"        \"itemGuide\": [\n" + 
			"            {\n" + 
			"                \"imgid\": \"617\",\n" + 
			"                \"otherMallInfo\": [\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    }\n" + 
			"                           ]\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"imgid\": \"617\",\n" + 
			"                \"otherMallInfo\": [\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    }\n" + 
			"                           ]\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"imgid\": \"617\",\n" + 
			"                \"otherMallInfo\": [\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    }\n" + 
			"                           ]\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"imgid\": \"617\",\n" + 
			"                \"otherMallInfo\": [\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    }\n" + 
			"                           ]\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"imgid\": \"617\",\n" + 
			"                \"otherMallInfo\": [\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    }\n" + 
			"                           ]\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"imgid\": \"617\",\n" + 
			"                \"otherMallInfo\": [\n" + 
			"                    {\n" + 
			"                        \"id\": \"425\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=45031582499&skuId=16622\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16622\",\n" + 
			"                        \"itemid\": \"45031582499\",\n" + 
			"                        \"current_price\": \"1335\",\n" + 
			"                        \"origin_price\": \"2680\",\n" + 
			"                        \"img_url\": \"//gw1.alicdn.com/bao/uploaded/i2/TB1QpIBIXXXXXbDXXXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"617\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    },\n" + 
			"                    {\n" + 
			"                        \"id\": \"426\",\n" + 
			"                        \"url\": \"https://detail.tmall.com/item.htm?id=43826697292&skuId=16623\",\n" + 
			"                        \"source\": \"0\",\n" + 
			"                        \"skuid\": \"16623\",\n" + 
			"                        \"itemid\": \"43826697292\",\n" + 
			"                        \"current_price\": \"10000\",\n" + 
			"                        \"origin_price\": \"10000\",\n" + 
			"                        \"img_url\": \"//gw3.alicdn.com/bao/uploaded/i4/TB1FxEcJpXXXXabXpXXXXXXXXXX_!!0-item_pic.jpg\",\n" + 
			"                        \"imgid\": \"618\"\n" + 
			"                    }\n" + 
			"                           ]\n" + 
			"            }\n" + 
			"        ],\n" + 
			"        \"picsLikeInfo\": [\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            },\n" + 
			"            {\n" + 
			"                \"id\": \"1\",\n" + 
			"                \"description\": \"家居智能化技术起源于美国，最具代表性的是X-10技术，通过X-10通信协议，网络系统中的各个设备便可实现资源的共享。因其布线简单、功能灵活，扩展容易而被人们广泛接受和应用。自动化的家居不再是一幢被动的建筑，相反，成了帮助主人尽量利用时间的工具，使家庭更为舒适、安全、高效和节能。\",\n" + 
			"                \"uid\": \"1\",\n" + 
			"                \"imgid\": \"619\",\n" + 
			"                \"praiseNum\": \"0\",\n" + 
			"                \"userPicId\": \"9629\",\n" + 
			"                \"username\": \"100****0000\"\n" + 
			"            }\n" + 
			"          ]\n" + 
			"    }\n" + 
			"}";
	
}
