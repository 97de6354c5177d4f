package weldedor.autoconfigure.util;

import devonframe.exception.DevonException;
import devonframe.util.ObjectUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;

import org.apache.commons.text.WordUtils;

public class PolicyInitializer {

	/**
	 * Returns a deep copy of globalPolicy in which each property named by a key of propertyMap is
	 * copied from boundPolicy, the optional policy as bound. The map values are never read, and
	 * globalPolicy itself is not changed.
	 */
	public static Object initializeOptionalPolicy(Serializable globalPolicy, Serializable boundPolicy, Map<String, String> propertyMap) {
		Object optionalPolicy = null;

		try {
			optionalPolicy = ObjectUtil.deepClone(globalPolicy);
		} catch (Exception e) {
			throw new DevonException(globalPolicy.getClass() + " policy cannot be copied.", e);
		}

		for (String p : propertyMap.keySet()) {
			try {
				Method getMethod;
				Object value = null;
				try {
					// Boolean properties may expose an is-getter instead, so that form is tried
					// second.
					getMethod = boundPolicy.getClass().getMethod("get" + capitalize(p));
				} catch (NoSuchMethodException e) {
					getMethod = boundPolicy.getClass().getMethod("is" + capitalize(p));
				}
				value = getMethod.invoke(boundPolicy);
				Method setMethod;

				try {
					setMethod = optionalPolicy.getClass().getMethod("set" + capitalize(p), getMethod.getReturnType());
				} catch (NoSuchMethodException e) {
					try {
						setMethod = optionalPolicy.getClass().getMethod("set" + capitalize(p), getMethod.getReturnType(), boolean.class);
						Method getConvertedValueMethod = optionalPolicy.getClass().getMethod("convert", getMethod.getReturnType());
						value = getConvertedValueMethod.invoke(optionalPolicy, value);
					} catch (Exception _e) {
						// rethrow the original lookup failure
						throw e;
					}
				}
				setMethod.invoke(optionalPolicy, value);
			} catch (Exception e) {
				throw new DevonException("Error occured when initializing values from global to optional policy. Please check your getter or setter name.", e);
			}
		}

		return optionalPolicy;
	}

	private static String capitalize(String str) {
		// Turns a hyphenated or camelCase key into a bean property suffix. For example,
		// "max-file-size" and "maxFileSize" both become "MaxFileSize".
		return WordUtils.capitalize(str, '-').replaceAll("-", "");
	}
}
