/*
 * Contract for sorting rows: first extract a sortable value from each row, then compare pairs of
 * those values.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("This interface represents a component that is able to sort table rows.")
@XmlSubstitutionGroup
public interface ISorter {

	public Object getSortableValue(HttpServletRequest iRequest, Object iRowObject) throws Exception;

	public int compare(HttpServletRequest iRequest, Object value1, Object value2) throws Exception;
}
