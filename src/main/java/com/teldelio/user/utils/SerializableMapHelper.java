/*
 * Holds a string map in a Serializable wrapper; serialization works only if the stored Map's own
 * class is serializable, as HashMap is.
 */
package com.teldelio.user.utils;

import java.io.Serializable;
import java.util.Map;

public class SerializableMapHelper implements Serializable {

	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
