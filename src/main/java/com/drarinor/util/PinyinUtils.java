/*
 * Converts Chinese text into pinyin strings using pinyin4j, with tones removed and output in
 * lowercase. getFirstSpell and getFullSpell each make one pass over the characters and keep ASCII
 * characters unchanged. getPinyin lists the readings for each character and passes them to
 * Exchange, which joins them into every possible spelling. Cartesian does this by merging the
 * first two arrays again and again until one array is left.
 */
package com.drarinor.util;

import java.util.HashSet;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
	private static final String TAG = PinyinUtils.class.getSimpleName();
 
	/**
	 * 取每个汉字拼音的首字母，去掉非单词字符后转为大写
	 */
	public static String getFirstSpell(String name) {
		String result;
		StringBuffer convert = new StringBuffer();
		char[] chars = name.toCharArray();
		//设置汉字拼音输出的格式 
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat(); 
		//大小写转换
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		//音调格式
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);   
		for (int j = 0; j < chars.length; j++) {
			char word = chars[j];
			// 提取汉字的首字母
			if (word > 128) {
				try {
					String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(word, format);
					if (pinyins != null) {
						// Only the first reading is used, so a character with several readings
						// gives one fixed letter.
						convert.append(pinyins[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e1) {
					e1.printStackTrace();
				}
			} else {
				convert.append(word);
			}
		}
		result = convert.toString();
		// Removes all non-word characters after the conversion. For example, "北京-1" becomes
		// "bj-1", then "bj1", and is returned as "BJ1".
		result = result.replaceAll("\\W", "").trim();
		result = result.toUpperCase();
		return result;
	}

	/**
	 * 获取全拼
	 */
	public static String getFullSpell(String name) {
		StringBuffer convert = new StringBuffer();
		char[] chars = name.toCharArray();
		//设置汉字拼音输出的格式 
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat(); 
		//大小写转换
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		//音调格式
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);   
		for (int j = 0; j < chars.length; j++) {
			char word = chars[j];
			// 提取汉字的全拼音
			if (word > 128) {
				try {
					String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(word,format);
					if (pinyins != null) {
						convert.append(pinyins[0]);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e1) {
					e1.printStackTrace();
				}
			} else {
				convert.append(word);
			}
		}
		return convert.toString();
	}

	/**
	 * 获取字符串所有读音的拼音组合，以及各汉字首字母组成的简拼。
	 * 字符串为空时返回null。
	 */
	public static Set<String> getPinyin(String string) {
		// Returns null for a null or blank string. Because of this, the reading table below always
		// has at least one row.
		if ((string == null) || (string.trim().equalsIgnoreCase(""))) {
			return null;
		}
		Set<String> piyin = new HashSet<String>();
		String firstSpell = "";
		
		//设置汉字拼音输出的格式 
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat(); 
		//大小写转换
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		//音调格式
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);  
		//ü的输出格式
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		char[] pinyin_arr = string.toCharArray();  
		int length = string.length();
		int charCount = pinyin_arr.length;
		String[][] temp = new String[length][];
		for (int i = 0; i < charCount; i++) {
			char c = pinyin_arr[i];
			// Each row of temp holds the readings for one character. A character with several
			// readings makes the number of combinations grow by that factor.
			if (String.valueOf(c).matches("[\\u4E00-\\u9FA5]+")) {
				//如果是汉语汉字
				try {
					temp[i] = PinyinHelper.toHanyuPinyinStringArray(pinyin_arr[i], format);
					// The short spelling uses the first letter of the first reading of Chinese
					// characters only. Letters, digits and other characters add nothing to it, so
					// "a北" gives "b".
					firstSpell += temp[i][0].substring(0, 1);
				} catch (BadHanyuPinyinOutputFormatCombination e1) {
					e1.printStackTrace();
				}
			}else if ((c >= 'A' && c <= 'Z' )) {
				//如果是A-Z
				temp[i] = new String[] { String.valueOf(pinyin_arr[i]) };
			} else if((c >= 'a' && c <= 'z' )){
				//如果是a-z
				temp[i] = new String[] { String.valueOf(pinyin_arr[i]) };
			} else if (String.valueOf(c).matches("[0-9]+")) {
				//如果是数字
				temp[i] = new String[] { String.valueOf(c) };
			}else {
				//如果是非汉字、数字、英文字母的其它字符
				temp[i] = new String[] { "" };
			}
		}
		String[] resultStr = Exchange(temp);
		for (int i = 0; i < resultStr.length; i++) {
			piyin.add(resultStr[i]);
		}
		// Adding to a Set removes duplicates, such as a short spelling that matches a full
		// combination.
		piyin.add(firstSpell);
		return piyin;
	}

	/**
	 * 求各字符读音的全部组合
	 */
	public static String[] Exchange(String[][] strJaggedArray) {
		String[][] temp = Cartesian(strJaggedArray);
		// After Cartesian, only one row is left, and it holds every combination.
		return temp[0];
	}

	/**
	 * 递归合并前两个数组，直到只剩一个组合数组
	 */
	private static String[][] Cartesian(String[][] strJaggedArray) {
		int len = strJaggedArray.length;
		if (len >= 2) {
			// 第一个数组的长度
			int firstLen = strJaggedArray[0].length;
			// 第二个数组的长度
			int secondLen = strJaggedArray[1].length;
			// 2个数组产生的组合数
			int lenBoth = firstLen * secondLen;
			// 存储前两个数组的组合
			String[] arr = new String[lenBoth];
			// 组合结果的下标
			int index = 0;
			for (int i = 0; i < firstLen; i++) {
				for (int j = 0; j < secondLen; j++) {
					// The loop over the first array is the outer one. {"a","b"} and {"c","d"} give
					// "ac", "ad", "bc", "bd".
					arr[index] = strJaggedArray[0][i] + strJaggedArray[1][j];
					index++;
				}
			}
			// 重新声明新数组
			String[][] newArray = new String[len - 1][];
			// Arrays after the first two move down one slot, and slot 0 takes the merged array. So
			// {{a,b},{c},{d,e}} becomes {{ac,bc},{d,e}} and then {{acd,ace,bcd,bce}}.
			for (int i = 2; i < len; i++) {
				newArray[i - 1] = strJaggedArray[i];
			}
			newArray[0] = arr;
			strJaggedArray = Cartesian(newArray);
		}
		// When there are fewer than two arrays, the input is returned unchanged. This ends the
		// recursion.
		return strJaggedArray;
	}
}
