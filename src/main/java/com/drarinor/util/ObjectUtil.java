/*
 * Static helpers for null-tolerant comparison, null-to-empty string conversion and copying between
 * primitive and boxed arrays; the private constructor throws so the class cannot be instantiated.
 */
package com.drarinor.util;

/**
 * 常用的对象处理工具类
 */
public class ObjectUtil {
	private ObjectUtil() {
		throw new AssertionError();
	}

	public static boolean isEquals(Object actual, Object expected) {
		// Two nulls are equal; when only one side is null the result is false.
		return actual == expected || (actual == null ? expected == null : actual.equals(expected));
	}

	public static String nullStrToEmpty(Object str) {
		return (str == null ? "" : (str instanceof String ? (String)str : str.toString()));
	}

	public static Long[] transformLongArray(long[] source) {
		Long[] destin = new Long[source.length];
		for (int i = 0; i < source.length; i++) {
			destin[i] = source[i];
		}
		return destin;
	}

	/**
	 * Unboxing throws NullPointerException if the array holds a null; a null array throws at
	 * source.length.
	 */
	public static long[] transformLongArray(Long[] source) {
		long[] destin = new long[source.length];
		for (int i = 0; i < source.length; i++) {
			destin[i] = source[i];
		}
		return destin;
	}

	public static Integer[] transformIntArray(int[] source) {
		Integer[] destin = new Integer[source.length];
		for (int i = 0; i < source.length; i++) {
			destin[i] = source[i];
		}
		return destin;
	}

	public static int[] transformIntArray(Integer[] source) {
		int[] destin = new int[source.length];
		for (int i = 0; i < source.length; i++) {
			destin[i] = source[i];
		}
		return destin;
	}

	public static <V> int compare(V a, V b){
	    // Null sorts first: compare(null, 5) is -1 and compare(5, null) is 1; two non-null values
	    // need a to be Comparable, or the cast throws ClassCastException.
	    return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : ((Comparable) a).compareTo(b));
    }
}
