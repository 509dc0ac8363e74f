/*
 * Validates a field value by handing it to a bound method. checkValidity stores the value as a
 * request attribute named by valueBeanName and then invokes the Validate binding with the current
 * request. While that binding runs, it resolves beans through this provider. The value bean's name
 * is answered with the stored attribute and the enclosing IValidable's value types, and every
 * other name is forwarded to the parent provider.
 */
package com.elvabex.infra.bricks.components.base.validation;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.html.form.field.IValidable;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@XmlDoc("Validator component that calls a method from the code to perform validation.")
@XmlElement
public class CustomValidator extends BaseBeanProvider implements IValidator, IInitializable {
	/**
	 * Logs failures of the binding other than ValidationError before they are wrapped and
	 * rethrown.
	 */
	private static Log logger = LogFactory.getLog(CustomValidator.class);

	/**
	 * The enclosing field; its declared value types answer type queries for the value bean.
	 */
	@XmlAncestor
	private IValidable iValidable;

	@XmlDoc("The name of the local dynamic bean containing the value to validate. Default: '$value'.")
	@XmlAttribute(name="ValueBeanName", required=false)
	private String valueBeanName="$value";
	
	@XmlDoc("The method that performs validation.nThis method has to throw ValidationError to complain about a validation issue.")
	@XmlChild(direct=true, name="Validate")
	private IBinding validate;
	
	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		super.initialize(iInitSupport, iAdditionalSupport);
	}

	/*
	 * validation
	 */
	
	@Override
	public boolean isTypeValid(Class<?> iClass) {
		// Accepts every class, so no type check happens here.
		return true;
	}

	/**
	 * Null values never reach the validation method.
	 */
	@Override
	public void checkValidity(Object iValue) throws ValidationError {
		if (iValue==null)
			return;
		
		// Populate the context
		HttpServletRequest request = BricksSession.getCurrentRequest();
		// This must happen before invoke, because the binding resolves the value bean through
		// getBeanValue, which reads this attribute.
		request.setAttribute(this.valueBeanName, iValue);
		
		// Invoke the validation method
		try {
			this.validate.invoke(request);
		} catch (ValidationError e) {
			// A ValidationError from the bound method passes through unchanged, so the caller gets
			// the method's own message.
			throw e;
		} catch (Exception e) {
			logger.error("Exception while invoking custom validator.", e);
			// Any other exception is logged and wrapped unchecked, because checkValidity declares
			// only ValidationError.
			throw new RuntimeException("Exception while invoking custom validator.", e);
		}
	}

	/*
	 * IBeanProvider implementation
	 */
	
	@Override
	public Type getBeanGenericType(String name) throws IBeanProvider.UnresolvedBeanError {
		// The value bean takes its type from the enclosing field. Every other name is resolved by
		// the parent provider.
		if (name.equals(this.valueBeanName))
			return this.iValidable.getValueGenericType();
		else
			return this.getParentBeanGenericType(name); 
	}

	/**
	 * Uses the same name test as getBeanGenericType: with the default '$value', the raw class
	 * comes from iValidable.getValueType().
	 */
	@Override
	public Class<?> getBeanType(String name) throws IBeanProvider.UnresolvedBeanError {
		if (name.equals(this.valueBeanName))
			return this.iValidable.getValueType();
		else
			return this.getParentBeanType(name); 
	}

	/**
	 * Reads back the attribute set in checkValidity; if that attribute is not set, getAttribute
	 * returns null.
	 */
	@Override
	public Object getBeanValue(HttpServletRequest iRequest, String iName) throws Exception {
		if (iName.equals(this.valueBeanName))
			return iRequest.getAttribute(iName);
		else
			return this.getParentBeanValue(iRequest, iName);
	}

}
