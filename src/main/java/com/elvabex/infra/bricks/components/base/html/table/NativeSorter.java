/*
 * Sorts rows by the column's cell value in natural Comparable order. Nulls are placed last, and
 * strings are compared case-insensitively unless IgnoreCase is false. initialize records a
 * validation message when the column's declared cell type is neither primitive nor Comparable. An
 * unknown (null) cell type skips that check.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("Component that performs rows sort based on the Comparable interface.")
@XmlElement
public class NativeSorter implements ISorter, IInitializable {

	@XmlAncestor
	private IColumn column;

	@XmlDoc("Sets whether the sort is case unsensisitive (for String objects only). Default: <code>true</code>.")
	@XmlAttribute(name = "IgnoreCase", required = false)
	private boolean ignoreCase = true;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		Class cellType = this.column.getCellType();
		if (cellType != null) {
			// Primitive cell types are exempt, because getCellValue returns an Object, so those
			// values arrive boxed.
			if (!cellType.isPrimitive()) {
				if (!Comparable.class.isAssignableFrom(cellType)) {
					initSupport.addValidationMessage(this, null, 1,
							"Sortable value has to implement Comparable: " + cellType.getName());
				}
			}
		}
	}

	public Object getSortableValue(HttpServletRequest iRequest, Object iRowObject) throws Exception {
		return this.column.getCellValue(iRequest, iRowObject);
	}

	public int compare(HttpServletRequest iRequest, Object val1, Object val2) throws Exception {
		// Nulls sort after non-null values. (null, x) gives 1, (x, null) gives -1, and two nulls
		// give 0.
		if (val1 == null) {
			if (val2 == null) {
				return 0;
			}
			return 1;
		}
		if (val2 == null) {
			return -1;
		}
		// Applies only when val1 is a String. val2 is converted with String.valueOf, so "abc"
		// against "ABD" gives a negative result.
		if ((ignoreCase) && (val1 instanceof String)) {
			return ((String) val1).compareToIgnoreCase(String.valueOf(val2));
		}
		if (val1 instanceof Comparable) {
			return ((Comparable) val1).compareTo(val2);
		}
		// Values that are not Comparable count as equal, so their relative order is left to the
		// sorting code.
		return 0;
	}
}
