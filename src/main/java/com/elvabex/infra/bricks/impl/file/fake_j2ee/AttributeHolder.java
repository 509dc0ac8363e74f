package com.elvabex.infra.bricks.impl.file.fake_j2ee;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class providing utility methods for managing attributes (objects).
 * 
 */
public class AttributeHolder {
	/**
	 * Created lazily by setAttribute; while null, reads act on an empty set. Hashtable rejects
	 * null names with NullPointerException.
	 */
	protected Hashtable _attributes;

	public Enumeration getAttributeNames() {
		if (_attributes == null) {
			return new Hashtable().keys();
		}
		return _attributes.keys();
	}

	public void setAttribute(String iName, Object iValue) {
		// A null value removes the attribute, as the servlet contract says.
		if (iValue == null) {
			removeAttribute(iName);
			return;
		}
		if (_attributes == null) {
			_attributes = new Hashtable();
		}
		_attributes.put(iName, iValue);
	}

	public Object getAttribute(String iName) {
		if (_attributes == null) {
			return null;
		}
		return _attributes.get(iName);
	}

	public void removeAttribute(String iName) {
		if (_attributes == null) {
			return;
		}
		_attributes.remove(iName);
	}

}
