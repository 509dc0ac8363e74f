/*
 * Holds values per request, keyed by a source object and a name; the context is stored as a
 * request attribute, so every caller handling one request shares a single instance.
 */
package com.elvabex.infra.bricks.util;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class RenderingContext
{
	public static RenderingContext get(HttpServletRequest iRequest)
	{
		RenderingContext ctx = (RenderingContext) iRequest.getAttribute("_ctx_");
		if (ctx == null)
		{
			ctx = new RenderingContext();
			iRequest.setAttribute("_ctx_", ctx);
		}
		return ctx;
	}
	
	/**
	 * Maps each source to its own Hashtable of names to values; Hashtable rejects null keys and
	 * values.
	 */
	private Hashtable _obj2Values = new Hashtable();
	
	public void put(Object iSource, String iName, Object iValue)
	{
		Hashtable h = (Hashtable) _obj2Values.get(iSource);
		if (h == null)
		{
			h = new Hashtable();
			_obj2Values.put(iSource, h);
		}
		h.put(iName, iValue);
	}
	
	public Object get(Object iSource, String iName)
	{
		Hashtable h = (Hashtable) _obj2Values.get(iSource);
		if (h == null)
		{
			return null;
		}
		return h.get(iName);
	}
}
