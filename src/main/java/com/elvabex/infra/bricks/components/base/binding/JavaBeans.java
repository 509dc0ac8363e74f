/*
 * Holds Bean children declared in XML. During initialize it initializes each one and indexes it by
 * name. Later it answers type and value lookups by name, returning null for names it does not
 * know. initialize must run first, since it is what builds the index.
 */
package com.elvabex.infra.bricks.components.base.binding;

import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Type;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/** This allows to declare standard Java beans with their scope.
 */
@XmlDoc("This allows to declare standard Java beans with their scope.")
@XmlElement
public class JavaBeans implements IDataSource, IInitializable {

	@XmlDoc("List of Java Beans.")
	@XmlChildren(direct=true, name="Beans")
	private Bean[] beans;

	private HashMap<String, Bean> _name2Bean;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		_name2Bean= new HashMap<String, Bean>();
		if (beans != null) {
			for (int i=0; i<beans.length; i++) {
				// A bean is indexed only if it initializes successfully and has a name; any other
				// bean is skipped without a message.
				if (initSupport.initialize(beans[i]) && beans[i].getName() != null) {
					// On a duplicate name the first bean wins. For example, of two beans named
					// "user", the first is indexed and the second only gets a validation message.
					if (_name2Bean.get(beans[i].getName()) != null)
						initSupport.addValidationMessage(beans[i], "Beans", 1, "More than one bean with name '" + beans[i].getName() + "'.");
					else
						_name2Bean.put(beans[i].getName(), beans[i]);
				}
			}
		}
	}

	@Override
	public Class<?> getBeanType(String name) throws IBeanProvider.UnresolvedBeanError {
		Bean bean = _name2Bean.get(name);
		// An unknown name yields null rather than UnresolvedBeanError; getType throws that error
		// only for a known bean whose class failed to load.
		if (bean == null)
			return null;
		return bean.getType();
	}

	@Override
	public Type getBeanGenericType(String name) throws IBeanProvider.UnresolvedBeanError {
		Bean bean = _name2Bean.get(name);
		if (bean == null)
			return null;
		return bean.getGenericType();
	}

	@Override
	public Object getBeanValue(HttpServletRequest request, String name)
	throws Exception
		{
		Bean bean = _name2Bean.get(name);
		if (bean == null)
			return null;
		// Scope storage and lazy creation are handled by Bean.getObject.
		return bean.getObject(request);
		}

}
