/*
 * Handles submission for form fields that carry one value. submit drives the steps in order: skip
 * the field if it is not editable, parse through the subclass's getValueFromRequest, write the
 * result to the binding, then run the validators. Errors from parsing and from validators are
 * added to the submit context's validation errors under the field name. The field name is the
 * binding ID, so the binding must be set before getFieldName or submit is called.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
import com.elvabex.infra.bricks.components.base.validation.IValidator;
import com.elvabex.infra.bricks.components.base.validation.Mandatory;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("The base class for single valued form fields.")
@XmlElement
public abstract class BaseSingleValueField extends BaseEditableField
        implements IValidable, IInitializable
{
    @XmlDoc("The binding to get and set the associated value.")
    @XmlChild(name="Bind")
    protected IBinding bind;

    @XmlDoc("Validators associated to this field.")
    @XmlChildren(name="Validators", minOccurs=0)
    protected IValidator[] validators;

    /**
     * Get the field current validated value from the request.
     * @param iRequest servlet request used to obtain the field value.
     * @param iSubmitContext the form's current submit context.
     */
    protected abstract Object getValueFromRequest(HttpServletRequest iRequest, FormSubmitContext iSubmitContext)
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
    public boolean isMandatory(HttpServletRequest iRequest)
    {
        // The field counts as mandatory only when one of its validators is a Mandatory instance; a
        // null validators array gives false.
        if ( this.validators != null )
        {
            for ( IValidator validator : this.validators )
            {
                if ( validator instanceof Mandatory )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEditable(HttpServletRequest iRequest)
    {
        // Editable requires a binding that supports both get and set, plus whatever the base class
        // requires.
        return this.bind != null && this.bind.isGetSet() && super.isEditable(iRequest);
    }

    public void submit(HttpServletRequest iRequest, FormSubmitContext iSubmitContext)
            throws Exception
    {
        // A non-editable field is skipped entirely: its binding is not written and no validator
        // runs.
        if ( ! isEditable(iRequest) )
        {
            return;
        }
        Object value = null;
        boolean validate = true;
        try
        {
            value = getValueFromRequest(iRequest, iSubmitContext);
        }
        // Such exception cancels validation
        catch (ValidationError e)
        {
            // The parse error is flagged as stopping, recorded under the field name, and validate
            // is cleared so the validator loop below is skipped.
            e.setStopValidation(true);
            validate = false;
            iSubmitContext.getValidationErrors().addItemError(getFieldName(), e);
        }
        // The binding is written even after a parse error, in which case it receives null. A null
        // value from a field that sent nothing means "no new value": the binding keeps its value.
        if ( value != null || iSubmitContext.getSubmitValue(getFieldName()) != null )
        {
            this.bind.setValue(iRequest, value);
        }
        // Validators run in array order on the parsed value, which may be null. Each error is
        // recorded and the loop goes on unless that error asks to stop. With three validators
        // where the first throws a stopping error, the other two never run.
        if ( validate && this.validators != null )
        {
            for (int i=0; i<this.validators.length; i++)
            {
                try
                {
                    this.validators[i].checkValidity(value);
                }
                catch (ValidationError e)
                {
                    iSubmitContext.getValidationErrors().addItemError(getFieldName(), e);
                    if ( e.getStopValidation() )
                    {
                        return;
                    }
                }
            }
        }
    }
}
