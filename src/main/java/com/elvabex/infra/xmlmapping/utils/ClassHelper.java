/*
 * Returns a class name without its package and adds [] for an array, so java.lang.String[] gives
 * String[] and int gives int.
 */
package com.elvabex.infra.xmlmapping.utils;

public class ClassHelper {
	public final static String getSimpleName(Class iClass) {
		boolean array = false;
		if (iClass.isArray()) {
			iClass = iClass.getComponentType();
			array = true;
		}
		String cn = iClass.getName();
		int idx = cn.lastIndexOf('.');
		if (idx > 0) {
			return array ? cn.substring(idx+1)+"[]" : cn.substring(idx+1);
		}
		return array ? cn+"[]" : cn;
	}
}
