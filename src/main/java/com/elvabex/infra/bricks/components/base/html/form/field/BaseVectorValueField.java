/*
 * Handles submission for form fields that carry a list of values. The subclass parses a list from
 * the request, and submit converts it with ReflectionHelper.collection2Obj to the binding's type
 * before writing it. No validators are attached here, so the field never reports as mandatory. A
 * parse error is flagged as stopping and recorded under the field name; the binding is still
 * written afterwards.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("The base class for vector valued form fields.")
@XmlElement
public abstract class BaseVectorValueField extends BaseEditableField
    implements IInitializable
{
    @XmlDoc("The binding to get and set the associated values.")
    @XmlChild(name="Bind")
    protected IBinding bind;

    /**
     * Get the field current validated values from the request.
     * @param iRequest servlet request used to obtain the field value.
     * @param iSubmitContext the form's current submit context.
     */
    protected abstract List<?> getValuesFromRequest(HttpServletRequest iRequest, FormSubmitContext iSubmitContext)
            throws ValidationError;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getFieldName()
    {
        return this.bind.getID();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isMandatory(HttpServletRequest iRequest)
    {
        // With no validators to declare it, a vector field is never treated as mandatory.
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEditable(HttpServletRequest iRequest)
    {
        // Editable requires a binding that supports get and set, plus the base class's own
        // conditions.
        return this.bind.isGetSet() && super.isEditable(iRequest);
    }

    public void submit(HttpServletRequest iRequest, FormSubmitContext iSubmitContext)
            throws Exception
    {
        if ( ! isEditable(iRequest) )
        {
            return;
        }
        List<?> values = null;
        try
        {
            values = getValuesFromRequest(iRequest, iSubmitContext);
        }
        // Such exception cancels validation
        catch (ValidationError e)
        {
            e.setStopValidation(true);
            iSubmitContext.getValidationErrors().addItemError(getFieldName(), e);
        }
        // The write happens after the try block in every case, so after a parse error values is
        // still null and the binding receives whatever collection2Obj returns for null.
        this.bind.setValue(iRequest, ReflectionHelper.collection2Obj(values, this.bind.getType()));
    }
}
