/*
 * Abstract base that holds every ObjInfo created for a model, along with the distinct source files
 * in the order they were first seen. Subclasses add and clear entries. Callers query messages
 * globally, by object, or by mapping name, and initializeAll hands the current entries to
 * InitializerImpl. Objects are matched by identity in a linear scan, so the first entry holding an
 * object wins.
 */
package com.elvabex.infra.xmlmapping.impl;

import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class ObjInfoHolder {

	private List _elements = new ArrayList();
	private List _files = new ArrayList();
	/**
	 * Typed empty array passed to toArray so that the result is a URL[].
	 */
	private static URL[] URL_ARRAY_TYPE = new URL[0];
	
	public List getAllObjInfo () {
		return _elements;
	}
	
	public ObjInfo getInfoFromObj (Object iObj) {
		for (int i=0; i<_elements.size(); i++)
			if (iObj == ((ObjInfo)_elements.get(i)).getObject())
				return (ObjInfo)_elements.get(i);
		return null;
	}
	
	protected void addInfo(ObjInfo info) {
		_elements.add(info);
		// The file is recorded only when the info is added, so a location set on that info later
		// never reaches the file list.
		if (info.getXmlFile() != null && !_files.contains(info.getXmlFile())) {
			_files.add(info.getXmlFile());
		}
	}
	
	protected void removeAllInfo() {
		_elements.clear();
		_files.clear();
	}
	
	public URL[] getAllFiles() {
		return (URL[])_files.toArray(URL_ARRAY_TYPE);
	}
	
	private int countMessages(int treshold) {
		int nbErrs = 0;
		for (int i=0; i<_elements.size(); i++) {
			ObjInfo oi = (ObjInfo)_elements.get(i);
			nbErrs+=oi.countMessages(treshold);
		}
		return nbErrs;
	}

	public void dumpMessages(int treshold, PrintWriter iPrinter) {
		for (int i=0; i<_elements.size(); i++) {
			((ObjInfo)_elements.get(i)).dumpMessages(treshold, iPrinter);
		}
		iPrinter.flush();
	}
	
	public boolean hasMessages(int treshold) {
		return countMessages(treshold)>0;
	}
	
	/**
	 * VALID_INFO is the highest severity value, so this collects every message of every entry.
	 */
	public IXmlModelMessage[] getAllMessages() {
		List retList = new ArrayList();
		for (int i=0; i<_elements.size(); i++) {
			ObjInfo oi = (ObjInfo)_elements.get(i);
			List msgs = oi.getMessages(IXmlModelMessage.VALID_INFO);
			if (msgs != null) {
				retList.addAll(msgs);
			}
		}
		IXmlModelMessage[] ret = new IXmlModelMessage[retList.size()];
		retList.toArray(ret);
		return ret;
	}
	
	/**
	 * Returns null for an untracked object or one that never had a message added, and may return
	 * an empty array.
	 */
	public IXmlModelMessage[] getAllElementMessages(Object iXmlElement) {
		ObjInfo oi = getInfoFromObj(iXmlElement);
		if (oi == null) {
			return null;
		}
		List msgs = oi.getMessages(IXmlModelMessage.VALID_INFO);
		if (msgs == null) {
			return null;
		}
		IXmlModelMessage[] ret = new IXmlModelMessage[msgs.size()];
		msgs.toArray(ret);
		return ret;
	}

	/**
	 * Keeps only the messages whose mapping name is null, and returns null instead of an empty
	 * array.
	 */
	public IXmlModelMessage[] getGlobalElementMessages(Object iXmlElement) {
		ObjInfo oi = getInfoFromObj(iXmlElement);
		if (oi == null) {
			return null;
		}
		List msgs = oi.getMessages(IXmlModelMessage.VALID_INFO);
		if (msgs == null) {
			return null;
		}
		List retList = new ArrayList();
		for (int i=0; i<msgs.size(); i++) {
			IXmlModelMessage msg = (IXmlModelMessage)msgs.get(i);
			if (msg.getMappingName() == null) {
				retList.add(msg);
			}
		}
		if (retList.isEmpty()) {
			return null;
		}
		IXmlModelMessage[] ret = new IXmlModelMessage[retList.size()];
		retList.toArray(ret);
		return ret;
	}

	public IXmlModelMessage[] getMappingElementMessages(Object iXmlElement, String iMappingName) {
		ObjInfo oi = getInfoFromObj(iXmlElement);
		if (oi == null) {
			return null;
		}
		List msgs = oi.getMessages(IXmlModelMessage.VALID_INFO);
		if (msgs == null) {
			return null;
		}
		List retList = new ArrayList();
		for (int i=0; i<msgs.size(); i++) {
			IXmlModelMessage msg = (IXmlModelMessage)msgs.get(i);
			// Because equals is called on iMappingName, it must not be null. Messages with a null
			// mapping name never match.
			if (iMappingName.equals(msg.getMappingName())) {
				retList.add(msg);
			}
		}
		if (retList.isEmpty()) {
			return null;
		}
		IXmlModelMessage[] ret = new IXmlModelMessage[retList.size()];
		retList.toArray(ret);
		return ret;
	}

	/**
	 * Only entries already added when this is called, and whose object implements IInitializable,
	 * are initialized.
	 */
	protected void initializeAll(Object iValidSupport) {
		InitializerImpl initializer = new InitializerImpl(this, iValidSupport);
		initializer.initializeAll();
	}
}
