/*
 * Runs the initialize step of each tracked object that implements IInitializable, and lets each
 * one force its dependencies to initialize first. The constructor captures the pending objects,
 * and initializeAll drains that list. The support object handed to each initialize call recurses
 * through doCouldInitialize. The initializing list holds the chain of objects currently being set
 * up and is used to detect cycles.
 */
package com.elvabex.infra.xmlmapping.impl;

import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class InitializerImpl {
	
	private List toInitialize = new ArrayList();
	private List initializing = new ArrayList();
	private ObjInfoHolder holder;
	private Object _validSupport;
	
	public InitializerImpl (ObjInfoHolder objInfoHolder, Object iValidSupport) {
		_validSupport = iValidSupport;
		holder = objInfoHolder;
		List objInfos = objInfoHolder.getAllObjInfo();
		for (int i=0; i<objInfos.size(); i++) {
			ObjInfo info = (ObjInfo)objInfos.get(i);
			if (info.getObject() != null && info.getObject() instanceof IInitializable) {
				toInitialize.add(info);
			}
		}
	}
	
	public void initializeAll() {
		while (!toInitialize.isEmpty()) {
			ObjInfo info = (ObjInfo)toInitialize.get(0);
			doInitialize(info);
		}
	}
	
	/**
	 * Returns false for null and true for an object the holder does not track. For a tracked
	 * object it returns true unless the object carries a message of error severity. A pending
	 * dependency is initialized first. A dependency already in the chain raises the cycle
	 * exception, which usually ends in the catch of the enclosing doInitialize and is stored there
	 * as a validation error, so this check then returns false.
	 */
	private boolean doCouldInitialize(Object object) {
		if (object == null) {
			return false;
		}
		ObjInfo info = holder.getInfoFromObj(object);
		if (info == null) {
			return true;
		}
		
		if (object instanceof IInitializable) {
			if (initializing.contains(info)) {
				StringBuffer sb = new StringBuffer("Cyclic dependency found: ");
				for (int i=0; i<initializing.size(); i++) {
					ObjInfo inf = (ObjInfo)initializing.get(i);
					sb.append (inf.getObject().getClass().getName());
					sb.append (" --> ");
				}
				sb.append(info.getObject().getClass().getName());
				throw new RuntimeException(sb.toString());
			}
			if (toInitialize.contains(info)) {
				doInitialize(info);
			}
		}
		return !info.hasMessages(IXmlModelMessage.VALID_ERROR);
	}
	
	private void doInitialize (ObjInfo info) {
		// Removing the info before the call keeps initializeAll advancing and prevents a second
		// initialization. Any throwable is stored as a VALID_ERROR carrying its stack trace, and
		// the info leaves the chain in every case.
		toInitialize.remove(info);
		initializing.add(info);
		try {
			((IInitializable)info.getObject()).initialize(new InitializationSupportImpl(info), _validSupport);
		}
		catch (Throwable t) {
			StringWriter w = new StringWriter();
			t.printStackTrace(new PrintWriter(w));
			info.addMessage(null, IXmlModelMessage.VALID_ERROR, w.toString());
		}
		initializing.remove(info);
	}
	
	private class InitializationSupportImpl implements IInitializationSupport {

		private ObjInfo info;
		
		public InitializationSupportImpl (ObjInfo info) {
			this.info = info;
		}
		
		/**
		 * A message about an object the holder does not track is silently dropped.
		 */
		public void addValidationMessage(Object fromNode, String mappingName, int severity, String message) {
			if (fromNode == this.info.getObject()) {
				this.info.addMessage(mappingName, severity, message);
			}
			else {
				ObjInfo info2 = holder.getInfoFromObj(fromNode);
				if (info2 != null) {
					info2.addMessage(mappingName, severity, message);
				}
			}
		}
	
		public boolean initialize(Object object) {
			boolean dependencyCouldInit = doCouldInitialize(object);
			return dependencyCouldInit;
		}
		
	}
}
