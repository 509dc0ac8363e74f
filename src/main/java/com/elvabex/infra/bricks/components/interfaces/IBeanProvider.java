package com.elvabex.infra.bricks.components.interfaces;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface for an element which provides beans to the bricks infrastructure.
 */
public interface IBeanProvider
   {
   /**
    * Return the generic type of a bean.
    */
   Type getBeanGenericType(final String iName) throws UnresolvedBeanError;

   /**
    * Return the type of a bean.
    */
   Class getBeanType(final String iName) throws UnresolvedBeanError;

   /**
    * Return the bean value.
    */
   Object getBeanValue(final HttpServletRequest iRequest, final String iName) throws Exception;

   /**
    * Exception descendant for handling unresolved beans.
    */
   class UnresolvedBeanError extends Exception
      {
      }
   }
