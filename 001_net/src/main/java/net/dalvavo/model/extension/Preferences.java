/*
 * String-keyed preferences stored as text in an EMF map, with an optional parent Preferences and
 * typed get and put helpers; getValue and putValue take the EDataType describing the value.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;

public interface Preferences extends EObject {

	EMap<String, String> getProperties();

	Preferences getParent();

	void setParent(Preferences value);

	<V> V getValue(String key, EDataType type, V defaultValue);

	String getString(String key);

	String getStringOrDefault(String key, String defaultValue);

	/**
	 * Returns a boxed Boolean, which can be null, whereas getBooleanOrDefault takes a fallback and
	 * returns a primitive.
	 */
	Boolean getBoolean(String key);

	boolean getBooleanOrDefault(String key, boolean defaultValue);

	Integer getInteger(String key);

	int getIntegerOrDefault(String key, int defaultValue);

	Long getLong(String key);

	long getLongOrDefault(String key, long defaultValue);

	Double getDouble(String key);

	double getDoubleOrDefault(String key, double defaultValue);

	void putValue(String key, EDataType type, Object value);

	void putString(String key, String value);

	void putBoolean(String key, boolean value);

	void putInteger(String key, int value);

	void putLong(String key, long value);

	void putDouble(String key, double value);

}
