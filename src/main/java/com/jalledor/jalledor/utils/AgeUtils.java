/*
 * Converts birth data to display strings: a month and day to a Chinese zodiac sign name, and a
 * birth year to an age in years with a Chinese suffix.
 */
package com.jalledor.jalledor.utils;

public class AgeUtils {
	public static String getConstellation(int month, int day) {
		String constellation = "";
		// Each month splits at one cutoff day; e.g. month 3 with day 21 gives 白羊座 and with day 20
		// gives 双鱼座. A month outside 1 to 12 leaves the empty string.
		switch (month) {
		case 1:
			constellation = day >= 20 ? "水瓶座" : "摩羯座";
			break;
		case 2:
			constellation = day >= 19 ? "双鱼座" : "水瓶座";
			break;
		case 3:
			constellation = day >= 21 ? "白羊座" : "双鱼座";
			break;
		case 4:
			constellation = day >= 20 ? "金牛座" : "白羊座";
			break;
		case 5:
			constellation = day >= 21 ? "双子座" : "金牛座";
			break;
		case 6:
			constellation = day >= 22 ? "巨蟹座" : "双子座";
			break;
		case 7:
			constellation = day >= 23 ? "狮子座" : "巨蟹座";
			break;
		case 8:
			constellation = day >= 23 ? "处女座" : "狮子座";
			break;
		case 9:
			constellation = day >= 23 ? "天秤座" : "处女座";
			break;
		case 10:
			constellation = day >= 23 ? "天蝎座" : "天秤座";
			break;
		case 11:
			constellation = day >= 22 ? "射手座" : "天蝎座";
			break;
		case 12:
			constellation = day >= 22 ? "摩羯座" : "射手座";
			break;
		}

		return constellation;
	}

	public static String getAge(int year) {
		String age="";
		try{
			// Age is the current year minus year, with month and day not taken into account; if
			// the current year cannot be parsed, the empty string is returned.
			age=Integer.parseInt(XTimer.currentYear())-year+"岁";
		}catch(Exception e){
			e.printStackTrace();
		}
		return age;
	}
}
