/*
 * Converts between scores of 20 to 100 and star counts of 1 to 5, one star per 20 points.
 */
package com.renvora.frame.utils;

/**
 * 星与score的转换工具
 */
public class StarUtil {

	/**
	 * 通过分数获得星。
	 */
	public static int getScore2Star(int score) {
		int startag = 0;
		// Only exact multiples of 20 map to stars: 60 gives 3, while 50, 0 or 120 fall through and
		// give 0.
		switch (score) {
			case 20:
				startag = 1;
				break;
			case 40:
				startag = 2;
				break;
			case 60:
				startag = 3;
				break;
			case 80:
				startag = 4;
				break;
			case 100:
				startag = 5;
				break;
		}
		return startag;
	}

	/**
	 * 通过星星数  获得分数
	 */
	public static int getStar2Score(int score) {
		int startag = 0;
		// Star counts outside 1 to 5 fall through and return 0.
		switch (score) {
			case 1:
				startag = 20;
				break;
			case 2:
				startag = 40;
				break;
			case 3:
				startag = 60;
				break;
			case 4:
				startag = 80;
				break;
			case 5:
				startag = 100;
				break;
		}
		return startag;
	}
}
