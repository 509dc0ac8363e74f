/*
 * Renders and reads back a form field whose bound value is a vector of integers or strings chosen
 * from a list of items. initialize resolves the element class of the binding and checks it against
 * the item value type. getValuesFromRequest later uses that class to parse submitted strings.
 * renderInput takes the current selection from the submitted request or from the binding, then
 * writes either a checkbox list or a multiple select. When an OnChange callback is set, the
 * controls submit the form with the action "change:" plus the field name, and preRender invokes
 * the callback only on that action, so both strings must stay identical.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.enums.MultiChoiceType;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A form editor that allows to choose several values among a finite list.<br/>"
		+ "The binding component type is expected to be int[], <code>java.lang.Integer[]</code> or <code>java.lang.String[]</code>.")
@XmlElement
public class MultiChoiceField extends BaseVectorValueField implements IInitializable {

	@XmlDoc("The field display style. Default: CheckBoxes.")
	@XmlAttribute(name = "Type", required = false)
	private MultiChoiceType type = MultiChoiceType.CheckBoxes;

	@XmlDoc("Defines the height of the list (for display style List only). Default: 8;")
	@XmlAttribute(name = "ListSize", required = false)
	private int listSize = 8;

	/**
	 * Element class of the bound vector, resolved in initialize; it is null until then or when the
	 * bound type is not a vector. getValuesFromRequest uses it to choose between parsing the
	 * posted strings and keeping them as they are.
	 */
	private Class<?> bindingType;

	@XmlDoc("The component that defines all choice items.")
	@XmlChild(name = "Items")
	private IItemsProvider items;

	@XmlDoc("Callback to trigger when the selection changes (causes the form to reload).<br/>"
			+ "Should be used to implement dynamic form fields.")
	@XmlChild(name = "OnChange", required = false)
	private IBinding onChange;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// The element type and the items are checked only when the binding itself initializes;
		// otherwise bindingType stays null.
		if (initSupport.initialize(bind)) {
			bindingType = ReflectionHelper.getVectorElementClass(bind.getGenericType());
			if (bindingType == null) {
				initSupport.addValidationMessage(this, "Bind", 1,
						"Expression " + bind + " must be of vector type.");
			} else if (!ReflectionHelper.isIntegerLike(bindingType) && bindingType != String.class) {
				// Error
				initSupport.addValidationMessage(this, "Bind", 1,
						"Invalid " + bind + " element type (" + bindingType + "): String, Integer or int expected.");
			}
			// Items are checked against the element class, not the array type: for an Integer[]
			// binding the items must yield values assignable to Integer.
			if (initSupport.initialize(items)) {
				if (!ReflectionHelper.isAssignable(bindingType, items.getItemValueType())) {
					// Error
					initSupport.addValidationMessage(this, "Items", 1, "Items type ("
							+ items.getItemValueType() + ") incompatible with 'Bind' element type (" + bindingType
							+ ")");
				}
			}
		}
	}

	// ------------------------------------------------------------------------
	// IFormItem implementation
	// ------------------------------------------------------------------------

	@Override
	protected List<?> getValuesFromRequest(HttpServletRequest iRequest, FormSubmitContext submitContext) {
		String[] values = submitContext.getSubmitValues(getFieldName());
		// Returns null rather than an empty list when the request carries no value for this field
		// name.
		if (values == null) {
			return null;
		}
		// Integer-like elements are parsed one by one, e.g. submitted "3" and "7" become two
		// values of the element class, so they can equal integer item values during rendering.
		if (ReflectionHelper.isIntegerLike(bindingType)) {
			List<Object> ret = new ArrayList<>();
			for (int i = 0; i < values.length; i++) {
				ret.add(ReflectionHelper.parse2Type(values[i], bindingType));
			}
			return ret;
		} else {
			List<String> ret = new ArrayList<>();
			for (int i = 0; i < values.length; i++) {
				ret.add(values[i]);
			}
			return ret;
		}
	}

	public void preRender(HttpServletRequest iRequest) throws Exception {
		if (onChange == null) {
			// No onChange update
			return;
		}

		FormSubmitContext submitCtx = getForm().getSubmitContext(iRequest);
		// The action string is the one written by the onclick and onchange handlers in
		// renderInput, so a submit from another field or button leaves the callback untouched; the
		// null check covers requests without a submit.
		if (submitCtx != null && submitCtx.getAction().equals("change:" + getFieldName())) {
			onChange.invoke(iRequest);
		}
	}

	@Override
	protected void renderInput(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext iContext)
			throws Exception {

		PrintWriter iWriter = iResponse.getWriter();

		// Controls are interactive only in edit mode and when the field is editable for this
		// request; otherwise every checkbox, or the whole select, is rendered disabled.
		boolean showEditable = iContext.isEditMode() && isEditable(iRequest);

		DisplayableItem[] dItems = items.getItems(iRequest);
		// An empty item list renders nothing at all, not even the list container.
		if ((dItems == null) || (dItems.length == 0)) {
			// No item
			return;
		}

		Collection<?> selected = null;
		// On a submit action the user's posted choices are shown instead of the bound value, so a
		// form reloaded by an OnChange submit keeps its unsaved selections.
		if (showEditable && iContext.getSubmitContext() != null && iContext.getSubmitContext().isSubmitAction()) {
			// Selected values come from submit request editor values
			selected = getValuesFromRequest(iRequest, iContext.getSubmitContext());
		} else {
			// Get selected values from binding
			selected = ReflectionHelper.obj2Collection(bind.invoke(iRequest));
		}
		// An empty collection keeps the contains checks below working when neither source yields a
		// selection.
		if (selected == null) {
			selected = new ArrayList<>();
		}

		// Render form content
		if (showEditable) {
			// Add javascript functions
			HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Form.js");
		}

		if (type == MultiChoiceType.CheckBoxes) {
			iWriter.println("<ul>");
			for (int i = 0; i < dItems.length; i++) {

				// Membership relies on the selected elements equalling the item values, so their
				// types must match: an Integer 3 does not equal a String "3".
				boolean checked = selected.contains(dItems[i].getValue());
				// A per-item id, e.g. item 2 of field id "f" gives "f_2", ties each label to its
				// checkbox.
				String id = getFieldId() + "_" + i;

				iWriter.print("<li>");

				if (showEditable && !dItems[i].isEnabled() && checked) {
					// Disabled checkboxes are not submitted: keep the checked
					// value through a hidden field
					iWriter.print("<input type='hidden'");
					iWriter.print(" name='");
					iWriter.print(getFieldName());
					iWriter.print("'");
					iWriter.print(" value='");
					iWriter.print(HtmlUtils.encode2HTML(String.valueOf(dItems[i].getValue())));
					iWriter.print("'");
					iWriter.print("/>");
				}

				iWriter.print("<input type='checkbox' class='checkbox'");
				iWriter.print(" name='");
				iWriter.print(getFieldName());
				iWriter.print("'");
				iWriter.print(" id='");
				iWriter.print(id);
				iWriter.print("'");
				// Enabled items in editable mode get the change handler only when OnChange is set;
				// every other case, including read mode, renders the checkbox disabled.
				if (showEditable && dItems[i].isEnabled()) {
					if (showEditable && onChange != null) {
						iWriter.print(" onclick=\""
								+ "Form_submit('" + getForm().getId() + "', '" + "change:" + getFieldName() + "')"
								+ "\"");
					}
				} else {
					iWriter.print(" disabled='disabled'");
				}
				iWriter.print(" value='");
				iWriter.print(HtmlUtils.encode2HTML(String.valueOf(dItems[i].getValue())));
				iWriter.print("'");
				if (checked) {
					iWriter.print(" checked='checked'");
				}
				iWriter.print("/>");

				iWriter.print("<label for='");
				iWriter.print(id);
				iWriter.print("'");
				// The inner quotes are written as &quot; because the handler sits inside a
				// double-quoted attribute.
				if (showEditable && dItems[i].isEnabled() && onChange != null) {
					// Deferred submit, so that the checkbox state is updated first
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
			// Other display styles: multiple selection list
			iWriter.print("<select");
			// Every display style other than CheckBoxes falls through to this select, with its
			// height taken from listSize.
			iWriter.print(" multiple='multiple'");
			iWriter.print(" id='");
			iWriter.print(getFieldId());
			iWriter.print("'");
			iWriter.print(" name='");
			iWriter.print(getFieldName());
			iWriter.print("'");
			iWriter.print(" size='");
			iWriter.print(String.valueOf(listSize));
			iWriter.print("'");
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
				iWriter.print("<option");
				iWriter.print(" value='");
				iWriter.print(HtmlUtils.encode2HTML(String.valueOf(dItems[i].getValue())));
				iWriter.print("'");
				// Here disabled items stay visible but cannot be picked. As in the checkbox
				// branch, a hidden field after the list preserves them when they are selected.
				if (!dItems[i].isEnabled()) {
					iWriter.print(" disabled='disabled'");
				}
				if (selected.contains(dItems[i].getValue())) {
					iWriter.print(" selected='selected'");
				}
				iWriter.print(">");
				iWriter.print(HtmlUtils.encode2HTML(dItems[i].getText()));
				iWriter.println("</option>");
			}
			iWriter.println("</select>");
			// Hidden copies are written only in editable mode; in read mode the whole select is
			// disabled and no hidden inputs are added.
			if (showEditable) {
				for (int i = 0; i < dItems.length; i++) {
					if (!dItems[i].isEnabled() && selected.contains(dItems[i].getValue())) {
						// Disabled options are not submitted: keep the selected
						// value through a hidden field
						iWriter.print("<input type='hidden'");
						iWriter.print(" name='");
						iWriter.print(getFieldName());
						iWriter.print("'");
						iWriter.print(" value='");
						iWriter.print(HtmlUtils.encode2HTML(String.valueOf(dItems[i].getValue())));
						iWriter.print("'");
						iWriter.println("/>");
					}
				}
			}
		}
	}
}
