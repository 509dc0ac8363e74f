/*
 * Contract for a named parameter whose string value is produced from the current servlet request,
 * where getValue may throw any exception.
 */
package com.elvabex.infra.bricks.components.base.param;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("IUrlParameter details (TODO).")
@XmlSubstitutionGroup
public interface IUrlParameter {
	public String getName();
	public String getValue(HttpServletRequest iRequest) throws Exception;
}
