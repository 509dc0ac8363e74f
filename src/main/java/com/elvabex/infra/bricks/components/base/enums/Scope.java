/*
 * Lifecycle scopes that can be attached to application objects such as beans in the XML mapping.
 * Each scope is a stateless instance identified only by reference, so comparisons must use
 * identity.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

@XmlEnumeration
@XmlDoc("This enumeration allows to set the lifecycle scope associated to application objects (such as a Bean).")
public class Scope {
	
	@XmlDoc("Associates the lifecycle to the page context.")
	public static Scope PageContext  = new Scope();
	
	@XmlDoc("Associates the lifecycle to the Request.An object with an Request scope is destroyed as soon as the request terminates.")
	public static Scope Request  = new Scope();
	
	@XmlDoc("Associates the lifecycle to the Session.An object with a Session scope is destroyed when the user session terminates (logout or timeout).")
	public static Scope Session  = new Scope();
	
	/**
	 * These instances hold no data or behaviour, so the lifetimes described in the docs are not
	 * enforced by this class itself.
	 */
	@XmlDoc("Associates the lifecycle to the Application.An object with an Application scope is never destroyed, and is shared accross all user sessions.")
	public static Scope Application  = new Scope();
	
}
