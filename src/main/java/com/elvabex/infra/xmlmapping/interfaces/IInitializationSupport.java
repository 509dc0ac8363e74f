package com.elvabex.infra.xmlmapping.interfaces;

/**
 * Interface that must be used by XripML objects which have an initialization
 * operation, as this operation may depend on the use case.
 * <p>In some cases, initialization cannot be done automatically by the
 * mapping support object, because the operation is dependent of the use
 * case.</p>
 * <p>If the initialization operation is not dependent on the use case, see the
 * {@link IInitializable} interface.</p>
 */
public interface IInitializationSupport
{
	/**
	 * Level constant used to refer to an information message.
	 */
	public int INFO = 5;
	
	/**
	 * Level constant used to refer to a warning.
	 */
	public int WARNING = 3;
	
	/**
	 * Level constant used to refer to an error.
	 */
	public int ERROR = 1;
	
	/**
	 * Initialize the given XripML object iObject
	 * @param iObject the object to initialize
	 * @return the OK status. If <code>false</code>, one or several validation
	 * messages should have been attached to this object
	 * @see #addValidationMessage addValidationMessage
	 */
	public boolean initialize(Object iObject);
	
	/**
	 * This method should be called in order to attach a new
	 * initialization/validation message to the given object.
	 * @param iObject the object to initialize
	 * @param iCode a code that specifies the message. This code (combined with
	 * the object) could be used in higher-level aggregators, which could filter
	 * messages depending on their "level".
	 * @param iLevel the level of the message: INFO, WARNING or ERROR
	 * @param iAdditionalInfo an additional information on the message, in order
	 * to fully populate the message. (e.g. a field name, an additional
	 * description...)
	 * @see #initialize initialize()
	 * @see IInitializable IInitializable
	 */
	public void addValidationMessage(Object iObject, String iCode, int iLevel, String iAdditionalInfo);
}
