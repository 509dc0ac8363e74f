/*
 * Provides a checkbox form field bound to a boolean value. initialize checks the binding's type
 * and its validators and reports problems as validation messages instead of throwing. On submit,
 * the presence of the field's request parameter becomes a Boolean, inverted when TrueIsChecked is
 * false. renderInput writes the input element with checked and disabled attributes. When an
 * OnChange callback is set, clicking the box submits the form with action "change:<field name>",
 * and on the next request preRender invokes the callback when it sees that action.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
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

@XmlDoc("A checkbox form field.<br/>The binding type is expected to be boolean (simple type or class).")
@XmlElement
public class CheckBox extends BaseSingleValueField
    implements IInitializable
{
    @XmlDoc("Determines whether the checkbox is checked on <code>true</code> value. Default: true.")
    @XmlAttribute(name="TrueIsChecked", required=false)
    private boolean trueIsChecked = true;

    @XmlDoc("Callback to trigger when the selection changes (causes the form to reload).<br/>Should be used to implement dynamic form fields.")
    @XmlChild(name="OnChange", required=false)
    private IBinding onChange;

    /**
     * {@inheritDoc}
     */
    public void initialize(IInitializationSupport initSupport, Object additionalSupport)
    {
        // Type checks run only if the binding itself initialized.
        if ( initSupport.initialize(this.bind) )
        {
            // Validators are checked against Boolean.class, whether the binding declares a
            // primitive boolean or a Boolean.
            Class<?> type = Boolean.class;
            if ( ! ReflectionHelper.isBoolean(this.bind.getType()) )
            {
                // A wrong type is recorded as a message, not thrown, so the validator checks below
                // still run.
                initSupport.addValidationMessage(this, "Bind", 1,
                    "Expression "+this.bind+" has invalid type ("+this.bind.getType()+"): boolean expected.");
            }
            if ( this.validators != null )
            {
                for (int i=0; i<this.validators.length; i++)
                {
                    if ( ! this.validators[i].isTypeValid(type) )
                    {
                        initSupport.addValidationMessage(this, "Validators",
                                1,
                                "Validator "+i+" ("+this.validators[i]+") does not support binding type ("+this.bind.getType()+").");
                    }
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
        return Boolean.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object getValueFromRequest(HttpServletRequest iRequest, FormSubmitContext iSubmitContext)
    {
        // Browsers send a checkbox parameter only when the box is checked, so presence means
        // checked. With TrueIsChecked false and the box unchecked, the parameter is absent,
        // checked is false, and TRUE is returned. A null result is never returned, so the base
        // submit always writes the binding.
        boolean checked = iSubmitContext.getSubmitValue(this.getFieldName()) != null;
        if ( this.trueIsChecked )
        {
            return new Boolean(checked);
        }
        else
        {
            return new Boolean(! checked);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void preRender(HttpServletRequest iRequest)
        throws Exception
    {
        // Without a callback there is no change action to react to.
        if ( this.onChange == null )
        {
            return;
        }

        FormSubmitContext submitCtx = getForm().getSubmitContext(iRequest);
        // The action string must match the one built in the onclick handler below. For field name
        // "agree" it is "change:agree".
        if ( submitCtx != null &&
             submitCtx.getAction().equals("change:"+this.getFieldName()) )
        {
            this.onChange.invoke(iRequest);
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
        boolean showEditable = iContext.isEditMode() && this.isEditable(iRequest);

        Boolean checked = null;
        // After a submit in edit mode the box shows the submitted state, taken from parameter
        // presence, instead of the bound value. A form reloaded by an onChange submit therefore
        // keeps the user's click.
        if ( showEditable && iContext.getSubmitContext() != null )
        {
            checked = new Boolean(iContext.getSubmitContext().getSubmitValue(getFieldName()) != null);
        }
        else
        {
            Boolean val = (Boolean)this.bind.invoke(iRequest);
            // The bound value is mapped to the visual state the same way getValueFromRequest maps
            // it back; a null value falls back below.
            checked = val == null ? null : new Boolean(this.trueIsChecked ? val : !val);
        }
        if ( checked == null )
        {
            // A null bound value renders as the state that maps to false: unchecked when
            // TrueIsChecked is true, checked otherwise.
            checked = new Boolean(! this.trueIsChecked);
        }
        if ( this.onChange != null )
        {
            // The script is included whenever a callback is configured, even when the box renders
            // disabled and gets no onclick handler.
            HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Form.js");
        }
        iWriter.print("<input type='checkbox' class='checkbox'");
        iWriter.print(" id='"); iWriter.print(this.getFieldId()); iWriter.print("'");
        iWriter.print(" name='"); iWriter.print(this.getFieldName()); iWriter.print("'");
        if ( checked )
        {
            iWriter.print(" checked='checked'");
        }
        if ( ! showEditable )
        {
            // A read-only box is rendered disabled. Browsers do not submit disabled inputs.
            iWriter.print(" disabled='disabled'");
        }
        if ( showEditable && this.onChange != null )
        {
            // Clicking submits the form with action "change:<field name>", which preRender matches
            // on the next request to invoke the callback.
            iWriter.print(" onclick=\"Form_submit('"+this.getForm().getId()+"', 'change:"+this.getFieldName()+"')\"");
        }
        iWriter.print("/>");
    }
}
