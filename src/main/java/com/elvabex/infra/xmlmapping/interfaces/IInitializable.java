package com.elvabex.infra.xmlmapping.interfaces;

/**
 * Interface that should be implemented by mapped XripML objects, which needs an
 * initialization operation
 * <p>An XripML object implements this interface if the initialization
 * operation performed by it is the same whatever the use case. In this case, as
 * soon as all fields of the XripML object are mapped, all objects that needs it
 * will initialized at once.
 * <p>The initialize(IInitializationSupport, Object) method will be called at
 * the end of the mapping process, in order automatically initialize the
 * object.
 * <p>If the initialization operation is dependent from the use case, the
 * IInitializationSupport interface must be implemented. In this case,
 * the {@link IInitializationSupport#initialize IInitializationSupport.initialize()}
 * method must be called by the use case in order to initialize the object.
 */
public interface IInitializable {
	/**
	 * Initialization operation that must be implemented by the XripML object.
	 * <p>The iContext argument is an arbitrary object that can be given by the
	 * multiple methods for initialising an XripML object.
	 * <p>The iSupport argument is the initialization support object used in the
	 * initialization process. It is obtained from the
	 * {@link IInitializationSupport} interface or from the mapping support object
	 * if the initialize method is called as described above.
	 * @param iSupport The initialisation support object used in the
	 * initialization process.
	 * @param iContext An arbitrary object to be used in the initialization
	 * process
	 */
	public void initialize(IInitializationSupport iSupport, Object iContext);
}
