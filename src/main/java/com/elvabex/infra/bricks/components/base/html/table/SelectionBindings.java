/*
 * Validates a table's row-selection settings after XML mapping. It initialises the RowID binding
 * and checks that its type is String, Integer or int. It then initialises SelectedIDs and checks
 * that it is a vector with such an element type, matching RowID, and that it is settable. Failures
 * are reported as validation messages through initSupport, not thrown. RowID is handled first
 * because the later check reads its recorded type.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc("SelectionBindings details (TODO).")
@XmlElement
public class SelectionBindings implements IInitializable {

	@XmlDoc("Binding that retrieves the row ID (use of contextual row bean).")
	@XmlChild(name = "RowID")
	protected IBinding rowID;

	@XmlDoc("Binding that gets/sets the selected rows (vector data with type compatible with the RowID binding).")
	@XmlChild(name = "SelectedIDs")
	protected IBinding selectedIDs;

	/**
	 * Set from RowID during initialize and read by the SelectedIDs compatibility check and
	 * getIDType.
	 */
	private Class<?> _idType;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		if (initSupport.initialize(this.rowID)) {
			// Recorded even when invalid. It stays null when RowID fails to initialise, which
			// turns off the cross-check below.
			this._idType = this.rowID.getType();
			if ((String.class != this._idType) && (Integer.class != this._idType) && (int.class != this._idType)) {
				initSupport.addValidationMessage(this, "RowID", 1,
						"Expression 'RowID' has invalid type: String, Integer or int expected.");
			}
		}
		if (initSupport.initialize(this.selectedIDs)) {
			// A null element class is taken to mean the binding's generic type is not a vector.
			Class<?> selectedIdType = ReflectionHelper.getVectorElementClass(this.selectedIDs.getGenericType());
			if (selectedIdType == null) {
				initSupport.addValidationMessage(this, "SelectedIDs", 1, "Expression 'SelectedIDs' must be vector type.");
			} else {
				// int and Integer are compatible with each other. For example, RowID int with
				// Integer elements passes, while RowID String with Integer elements is reported.
				// The check is skipped when _idType is null.
				if ((String.class != selectedIdType) && (Integer.class != selectedIdType) && (int.class != selectedIdType)) {
					initSupport.addValidationMessage(this, "SelectedIDs", 1,
							"Expression 'SelectedIDs' has invalid element type: String, Integer or int expected.");
				} else if ((this._idType != null) && (this._idType != selectedIdType)
						&& !(((this._idType == int.class) || (this._idType == Integer.class))
								&& ((selectedIdType == int.class) || (selectedIdType == Integer.class)))) {
					initSupport.addValidationMessage(this, "SelectedIDs", 1,
							"Expression 'SelectedIDs' element type (" + selectedIdType + ") incompatible with 'RowID' type (" + this._idType + ").");
				}
				// The settable check runs only once an element type was found.
				if (!this.selectedIDs.isGetSet()) {
					initSupport.addValidationMessage(this, "SelectedIDs", 1, "Expression 'SelectedIDs' must be settable.");
				}
			}
		}
	}

	/**
	 * Null until RowID has initialised.
	 */
	public Class<?> getIDType() {
		return this._idType;
	}
}
