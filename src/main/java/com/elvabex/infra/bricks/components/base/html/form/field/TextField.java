/*
 * A single-line text input over a binding. initialize checks each validator against the boxed
 * binding type, and getValueFromRequest turns the submitted text into a value of the binding's
 * type. renderInput prints either the plain value or an input element. In edit mode after a
 * submit, it shows the raw submitted text again; otherwise it reads the binding. An optional
 * autocomplete writes its script before the input and is hooked to the key events by a generated
 * callback name.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.bricks.validation.LocalizedValidationError;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A single-line text field. The typed text is converted to the binding type (text or integer);
 * an Autocomplete child proposes values while the user types.
 */
@XmlDoc("A single-line text field.<br/>The binding type is expected to be a String or an integer type.")
@XmlElement
public class TextField extends BaseSingleValueField
    implements IInitializable
{
    @XmlDoc("Proposes values while the user types. Default: none.")
    @XmlChild(name="Autocomplete", required=false)
    private IAutocomplete autocomplete;

    /**
     * {@inheritDoc}
     */
    public void initialize(IInitializationSupport initSupport, Object additionalSupport)
    {
        // Validators are checked only when the binding initializes successfully and validators are
        // present; a null array skips the check.
        if ( initSupport.initialize(this.bind) && this.validators != null )
        {
            for (int i=0; i<this.validators.length; i++)
            {
                // The check uses the boxed type, while the message shows the raw binding type,
                // e.g. int.
                if ( ! this.validators[i].isTypeValid(getValueType()) )
                {
                    initSupport.addValidationMessage(this, "Validators", 1,
                            "Validator "+i+" ("+this.validators[i]+") does not support binding type ("+this.bind.getType()+").");
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public Type getValueGenericType()
    {
        return getValueType();
    }

    /**
     * {@inheritDoc}
     */
    public Class<?> getValueType()
    {
        Class<?> type = this.bind.getType();
        // E.g. int becomes Integer, String stays String, and a null binding type returns null.
        return type != null && type.isPrimitive() ? ReflectionHelper.getNonPrimitiveClass(type) : type;
    }

    /**
     * An empty text gives null; a text that is no number for a number binding is an error.
     */
    @Override
    protected Object getValueFromRequest(HttpServletRequest iRequest, FormSubmitContext iSubmitContext)
        throws ValidationError
    {
        String text = iSubmitContext.getSubmitValue(this.getFieldName());
        // Text that is only whitespace counts as empty, so it gives null and is never parsed.
        if ( text == null || text.trim().length() == 0 )
        {
            return null;
        }
        try
        {
            // The trimmed text is parsed to the unboxed binding type, e.g. " 42 " gives 42 for an
            // int binding. Only NumberFormatException becomes the localized error with key
            // validator.not_a_number; any other exception propagates.
            return ReflectionHelper.parse2Type(text.trim(), this.bind.getType());
        }
        catch (NumberFormatException e)
        {
            throw new LocalizedValidationError("validator.not_a_number", "bricks");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void renderInput(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext iContext)
        throws Exception
    {
        PrintWriter iWriter = iResponse.getWriter();
        // Both conditions are needed: the form must be in edit mode, and the field must be
        // editable, which a hidden field is not.
        boolean showEditable = iContext.isEditMode() && this.isEditable(iRequest);
        String text;
        // After a submit the typed text is shown again, even when it is invalid.
        if ( showEditable && iContext.getSubmitContext() != null )
        {
            // The submitted text is used even when it failed to parse or validate, so the user can
            // correct what was typed.
            text = iContext.getSubmitContext().getSubmitValue(getFieldName());
        }
        else
        {
            Object val = this.bind.invoke(iRequest);
            // E.g. a bound 42 is shown as "42".
            text = val == null ? null : String.valueOf(val);
        }
        if ( ! showEditable )
        {
            // The read-only output is only the escaped text, with no input element.
            iWriter.print(HtmlUtils.encode2HTML(text));
            return;
        }
        String callback = null;
        if ( this.autocomplete != null )
        {
            // Dots and hyphens are replaced by underscores, e.g. a field id form_a.b-c gives
            // Autocomplete_form_a_b_c, a usable script function name.
            callback = "Autocomplete_" + this.getFieldId().replace('.', '_').replace('-', '_');
            this.autocomplete.renderJsAutocomplete(callback, iRequest, iResponse);
        }
        iWriter.print("<input type='text' class='text'");
        iWriter.print(" id='"); iWriter.print(this.getFieldId()); iWriter.print("'");
        iWriter.print(" name='"); iWriter.print(this.getFieldName()); iWriter.print("'");
        iWriter.print(" value='"); iWriter.print(HtmlUtils.encode2HTML(text)); iWriter.print("'");
        if ( callback != null )
        {
            // The same callback runs on keyup and keypress and receives the input element;
            // autocomplete='off' stops the browser from showing its own list of suggestions.
            iWriter.print(" autocomplete='off' onkeyup='" + callback + "(this)' onkeypress='" + callback + "(this)'");
        }
        iWriter.print("/>");
    }
}
