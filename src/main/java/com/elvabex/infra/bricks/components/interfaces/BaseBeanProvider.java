package com.elvabex.infra.bricks.components.interfaces;

import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

/**
 * Base class for all IBeanProvider implementations.
 */
@XmlElement
public abstract class BaseBeanProvider implements IBeanProvider, IInitializable
   {
   /**
    * Left null when no ancestor is injected; each getParent* method then returns null instead of
    * delegating.
    */
   @XmlAncestor
   private IBeanProvider parentProvider;

   /**
    * Initialization hook; does nothing by default.
    *
    * @param iInitSupport element which provides details coming from different parts of the application.
    * @param iParent     optional additional support
    */
   @Override
   public void initialize(IInitializationSupport iInitSupport, final Object iParent)
      {
      }

   /**
    * Auxiliary method to query the generic type of any bean this element could possibly use.
    */
   protected Type getParentBeanGenericType(final String iName) throws IBeanProvider.UnresolvedBeanError
      {
      // A null result here means there is no parent. A bean the parent cannot resolve comes back
      // as UnresolvedBeanError instead.
      if (parentProvider != null)
         return parentProvider.getBeanGenericType(iName);
      return null;
      }

   /**
    * Auxiliary method to query the type of any bean this element could possibly use.
    */
   protected Class getParentBeanType(final String iName) throws IBeanProvider.UnresolvedBeanError
      {
      if (parentProvider != null)
         return parentProvider.getBeanType(iName);
      return null;
      }

   /**
    * Auxiliary method to query the current value of any bean this element could possibly use.
    */
   protected Object getParentBeanValue(final HttpServletRequest iRequest, final String iName) throws Exception
      {
      // Unlike the type lookups, this one lets any Exception from the parent's value lookup
      // propagate.
      if (parentProvider != null)
         return parentProvider.getBeanValue(iRequest, iName);
      return null;
      }
   }
