/*
 * Renders and reads back a form field bound to a single int, Integer or String value chosen from a
 * list of items. initialize checks the binding type against the items and any validators and
 * stores it in bindingType. getValueType reports that type, and getValueFromRequest uses it to
 * parse the posted string. renderInput picks the current value from the submitted request or from
 * the binding, compares it as text with each item value, and writes radio buttons, a select, or
 * plain text for a read-only combo box. preRender runs the OnChange callback only for the
 * "change:" plus field name action that the rendered handlers send.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.enums.SingleChoiceType;
import com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
import com.elvabex.infra.bricks.components.base.html.item.DisplayableItem;
import com.elvabex.infra.bricks.components.base.html.item.IItemsProvider;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A form editor that allows to choose a single values among a finite list.<br/>"
		+ "The binding type is expected to be int, <code>java.lang.Integer</code> or <code>java.lang.String</code>.")
@XmlElement
public class SingleChoiceField extends BaseSingleValueField implements IInitializable {

	@XmlDoc("The field display style. Default: ComboBox.")
	@XmlAttribute(name = "Type", required = false)
	private SingleChoiceType type = SingleChoiceType.ComboBox;

	@XmlDoc("Defines the height of the list (for display style List only). Default: 8;")
	@XmlAttribute(name = "ListSize", required = false)
	private int listSize = 8;

	@XmlDoc("The component that defines all choice items.")
	@XmlChild(name = "Items")
	private IItemsProvider items;

	@XmlDoc("Callback to trigger when the selection changes (causes the form to reload).<br/>"
			+ "Should be used to implement dynamic form fields.")
	@XmlChild(name = "OnChange", required = false)
	private IBinding onChange;

	/**
	 * Type of the bound expression, set in initialize; it is null when the binding did not
	 * initialize or has no resolvable type.
	 */
	private Class<?> bindingType;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {

		if (initSupport.initialize(bind)) {
			// Bind is defined
			bindingType = bind.getType();
			if (bindingType == null) {
				initSupport.addValidationMessage(this, "Bind", 1, "Expression type not found.");
			} else if (!ReflectionHelper.isIntegerLike(bindingType) && bindingType != String.class) {
				// Error!
				initSupport.addValidationMessage(this, "Bind", 1, "Expression " + bind
						+ " has invalid type (" + bind.getType() + "): String, Integer or int expected.");
			}

			// Check Items
			if (initSupport.initialize(items)) {
				// Check items / type
				if (!ReflectionHelper.isAssignable(bindingType, items.getItemValueType())) {
					// Error!
					initSupport.addValidationMessage(this, "Items", 1, "Items type ("
							+ items.getItemValueType() + ") incompatible with 'Bind' type (" + bindingType + ")");
				}
			}
		}

		// Validators are checked whenever a type was found, even if that type was reported as
		// invalid above; each validator that rejects bindingType gets its own message naming its
		// index.
		if (bindingType != null && validators != null) {
			// Bind is correctly defined : check validators
			for (int i = 0; i < validators.length; i++) {
				if (!validators[i].isTypeValid(bindingType)) {
					initSupport.addValidationMessage(this, "Validators", 1,
							"Validator " + i + " has invalid type.");
				}
			}
		}

	}

	// ------------------------------------------------------------------------
	// IFormItem implementation
	// ------------------------------------------------------------------------

	@Override
	public Type getValueGenericType() {
		return getValueType();
	}

	@Override
	public Class<?> getValueType() {
		// Falls back to String when initialize resolved no type, so callers always receive a
		// class.
		if (bindingType != null) {
			return bindingType;
		}
		// No type: assigned as String
		return String.class;
	}

	@Override
	protected Object getValueFromRequest(HttpServletRequest iRequest, FormSubmitContext submitContext) {

		String selected = submitContext.getSubmitValue(getFieldName());
		// Null signals that the request has no value for this field, as opposed to a parsed value.
		if (selected == null) {
			// No new value
			return null;
		} else {
			return ReflectionHelper.parse2Type(selected, bindingType);
		}
	}

	public void preRender(HttpServletRequest iRequest) throws Exception {
		if (onChange == null) {
			// No onChange update
			return;
		}

		FormSubmitContext submitCtx = getForm().getSubmitContext(iRequest);
		// Matches the action string written by the onclick and onchange handlers in renderInput.
		if (submitCtx != null && submitCtx.getAction().equals("change:" + getFieldName())) {
			onChange.invoke(iRequest);
		}
	}

	@Override
	protected void renderInput(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext iContext)
			throws Exception {

		PrintWriter iWriter = iResponse.getWriter();

		// editable decides where the value comes from and whether a read-only combo box becomes
		// plain text; showEditable also requires edit mode and decides whether controls are
		// disabled and get change handlers.
		boolean editable = iContext.isEditable() && isEditable(iRequest);
		boolean showEditable = editable && iContext.isEditMode();

		DisplayableItem[] dItems = items.getItems(iRequest);
		// Unlike the multi-choice field, an empty item list fails the render with an exception
		// instead of writing nothing.
		if ((dItems == null) || (dItems.length == 0)) {
			// No item
			throw new Exception("No item for SingleChoiceField.");
		}

		String selectedStr = null;
		// The posted value wins on a submit action, so a reload triggered by OnChange shows the
		// user's choice. In the binding branch, String.valueOf turns a null bound value into the
		// text "null", so the first-item fallback below is reached only when the submitted value
		// is missing.
		if (editable && iContext.getSubmitContext() != null && iContext.getSubmitContext().isSubmitAction()) {
			// Selected value comes from submit request editor value
			selectedStr = iContext.getSubmitContext().getSubmitValue(getFieldName());
		} else {
			// Get selected value from binding
			selectedStr = String.valueOf(bind.invoke(iRequest));
		}
		if (selectedStr == null) {
			// Select first value
			selectedStr = String.valueOf(dItems[0].getValue());
		}

		// Render form content
		if (onChange != null) {
			// Add javascript functions
			HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Form.js");
		}

		if (type == SingleChoiceType.RadioButtons) {
			iWriter.println("<ul>");
			for (int i = 0; i < dItems.length; i++) {

				String valStr = String.valueOf(dItems[i].getValue());
				String id = getFieldId() + "_" + i;
				// The comparison is on text, so a bound Integer 3 selects an item whose value is
				// the String "3", and the reverse also holds.
				boolean selected = selectedStr.equals(valStr);

				iWriter.print("<li>");
				iWriter.print("<input type='radio' class='radio'");
				iWriter.print(" name='");
				iWriter.print(getFieldName());
				iWriter.print("'");
				iWriter.print(" id='");
				iWriter.print(id);
				iWriter.print("'");
				if (!showEditable || !dItems[i].isEnabled()) {
					iWriter.print(" disabled='disabled'");
				}
				iWriter.print(" value='");
				iWriter.print(HtmlUtils.encode2HTML(valStr));
				iWriter.print("'");
				if (selected) {
					iWriter.print(" checked='checked'");
				}
				// The radio that is already checked gets no handler, because clicking it does not
				// change the selection and would only reload the form.
				if (showEditable && !selected && onChange != null) {
					iWriter.print(" onclick=\""
							+ "Form_submit('" + getForm().getId() + "', '" + "change:" + getFieldName() + "')"
							+ "\"");
				}
				iWriter.print("/>");

				iWriter.print("<label for='");
				iWriter.print(id);
				iWriter.print("'");
				// Inner quotes are written as &quot; because the call is nested inside the
				// double-quoted onclick attribute.
				if (showEditable && !selected && dItems[i].isEnabled() && onChange != null) {
					// Deferred submit, so that the radio state is updated first
					iWriter.print(" onclick=\""
							+ "setTimeout("
							+ "&quot;" + "Form_submit('" + getForm().getId() + "', '" + "change:" + getFieldName() + "')" + "&quot;, 0)"
							+ "\"");
				}
				iWriter.print(">");
				iWriter.print(HtmlUtils.encode2HTML(dItems[i].getText()));
				iWriter.print("</label>");
				iWriter.println("</li>");

			}
			iWriter.println("</ul>");
		} else {
			// Only a non-editable combo box becomes text; a List, or a combo box that is editable
			// but not in edit mode, is written as a disabled select instead.
			if (type == SingleChoiceType.ComboBox && !editable) {
				// Read-only combobox: display as text
				DisplayableItem item = null;

				// Search item for selected value
				for (int i = 0; i < dItems.length; i++) {
					if (selectedStr.equals(String.valueOf(dItems[i].getValue()))) {
						item = dItems[i];
						break;
					}
				}

				// A value that matches no item prints nothing.
				if (item != null) {
					iWriter.print(HtmlUtils.encode2HTML(item.getText()));
				}

				return;
			}

			// SelectionMode = List or ComboBox
			iWriter.print("<select");
			iWriter.print(" id='");
			iWriter.print(getFieldId());
			iWriter.print("'");
			iWriter.print(" name='");
			iWriter.print(getFieldName());
			iWriter.print("'");
			// Only List gets a size; without one, a select without the multiple attribute shows as
			// a single-line drop-down.
			if (type == SingleChoiceType.List) {
				iWriter.print(" size='");
				iWriter.print(String.valueOf(listSize));
				iWriter.print("'");
			}
			if (!showEditable) {
				iWriter.print(" disabled='disabled'");
			}
			if (showEditable && onChange != null) {
				iWriter.print(" onchange=\""
						+ "Form_submit('" + getForm().getId() + "', '" + "change:" + getFieldName() + "')"
						+ "\"");
			}
			iWriter.println(">");
			for (int i = 0; i < dItems.length; i++) {
				String valStr = String.valueOf(dItems[i].getValue());
				iWriter.print("<option");
				iWriter.print(" value='");
				iWriter.print(HtmlUtils.encode2HTML(valStr));
				iWriter.print("'");
				if (!dItems[i].isEnabled()) {
					iWriter.print(" disabled='disabled'");
				}
				if (selectedStr.equals(valStr)) {
					iWriter.print(" selected='selected'");
				}
				iWriter.print(">");
				iWriter.print(HtmlUtils.encode2HTML(dItems[i].getText()));
				iWriter.println("</option>");
			}
			iWriter.println("</select>");
		}
	}
}
