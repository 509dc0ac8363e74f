/*
 * Defines a page execution context: its URL input parameters, an authorization check, local beans
 * and load/quit callbacks. As a PageContextManager it supplies the self* hooks. These list the
 * input parameters and decide whether an existing context still matches a request by comparing
 * current parameter values with those captured when it was created. They also create a
 * PageContextImpl holding that snapshot, copy the values into built URLs and resolve beans from
 * the local data sources. A parent manager can come from another page named by Extends, looked up
 * at initialization and again lazily while it is still unresolved.
 */
package com.elvabex.infra.bricks.components.base.page.ctx;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.binding.IDataSource;
import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.components.base.param.UrlParameterDef;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.session.PageContext;
import com.elvabex.infra.bricks.session.PageContextManager;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@XmlDoc("Page context definition.<br/>"+
		"Defines the execution context associated to one or several pages.<br/>"+
		"Within this context, the Url consistency is maintained (required input parameters "+
		"are always kept in naviation urls), ensuring that any url may be bookmarked, exchanged "+
		"and restored.")
@XmlElement
public class Definition extends PageContextManager implements IPageContextDef, IInitializable {
	/**
	 * Used by the inner context to log load and quit events at debug level.
	 */
	private final static Log logger = LogFactory.getLog(Definition.class);	
	
	/**
	 * Root of the mapped XML; used to look up the extended page by name.
	 */
	@XmlRoot
	private Application 		application;
	
	/**
	 * Enclosing page; its name labels this definition and its contexts in toString.
	 */
	@XmlAncestor
	private IPage				iPage;
	
	@XmlDoc("The page name this context extends.")
	@XmlAttribute(name="Extends", required=false)
	private String				extendsPageName;
	/**
	 * Resolved from extendsPageName; stays null when no name is given or the lookup finds no page.
	 */
	private IPage				extendsPage;

	@XmlDoc("Evaluates whether the user is authorized to access this context. Default: true.")
	@XmlChild(name="Authorization", required=false)
	private IBoolExpr				authorization;
	
	@XmlDoc("Url parameters required in this context. Any page invoked without all its input parameters is rejected.")
	@XmlChildren(name="InputParameters", minOccurs=0)
	private UrlParameterDef[]		inputParameters;
	
	@XmlDoc("Defines local beans used in this page context."+ 
			"Beans declared here are accessible only from pages withing this context.")
	@XmlChildren(name="LocalBeans", minOccurs=0)	
	private IDataSource[]			localBeans;
	
	@XmlDoc("An optional callback triggered when this context is loaded (i.e. when the user enters it).")
	@XmlChildren(name="OnLoad", minOccurs=0)	
	private IBinding[]				onLoad;
	
	@XmlDoc("An optional callback triggered when this context is closed (i.e. when the user leaves it).")
	@XmlChildren(name="OnQuit", minOccurs=0)	
	private IBinding[]				onQuit;
	
	
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport)
	{
		if (localBeans!=null) {
			// Each local bean source goes through the initialization support before any bean is
			// resolved from it.
			for (int i=0; i<localBeans.length; i++) {
				initSupport.initialize(localBeans[i]);
			}
		}
		if (extendsPageName!=null) {
			// A failed lookup only records a validation message, so initialization goes on and
			// getParent retries the lookup later.
			extendsPage = application.getPage(extendsPageName);
			if (extendsPage==null) {
				initSupport.addValidationMessage(this, "Extends", 1, "Page '"+extendsPageName+"' not found.");
			}
		}
	}


	@Override
	public PageContextManager getManager() {
		// A definition is its own manager, unlike Shared, which hands back another page's manager.
		return this;
	}

	
	@Override
	protected PageContextManager getParent() {
		// Retries the lookup when initialize has not found the page; without an Extends name the
		// parent is always null.
		if (extendsPage==null && extendsPageName!=null) {
			extendsPage = application.getPage(extendsPageName);
		}
		return (extendsPage==null ? null : extendsPage.getContextManager());
	}

	
	@Override
	protected List<UrlParameter> selfGetInputParameters() {
		if (inputParameters==null) {
			// Returns null rather than an empty list when no InputParameters are declared.
			return null;
		}
		List<UrlParameter> params = new ArrayList<UrlParameter>(inputParameters.length);
		for (int i=0; i<inputParameters.length; i++) {
			// Only the name and required flag are carried over into the generic parameter.
			UrlParameter up = new UrlParameter(inputParameters[i].getName(), inputParameters[i].isRequired());
			params.add(up);
		}
		return params;
	}
	
	
	@Override
	protected boolean selfContextMatchesRequest(HttpServletRequest request, PageContext context) {
		// A missing context, or one owned by another manager, never matches.
		if (context == null) {
			return false;
		}
		if (context.getContextManager() != this) {
			return false;
		}
		// Example: input id, context created with id=5; a request with id=5 matches, while id=6 or
		// no id does not. A parameter missing both now and at creation still matches. With no
		// inputs declared, any context of this manager matches.
		if (inputParameters != null) {
			for (int i=0; i<inputParameters.length; i++) {
				String valNow = request.getParameter(inputParameters[i].getName());
				// The cast relies on every context owned by this manager being a PageContextImpl,
				// as built in selfCreateContext.
				String valPrevious = ((PageContextImpl)context).getInputParameter(inputParameters[i].getName());
				if (!testEquality(valNow, valPrevious)) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	
	@Override
	protected PageContext selfCreateContext(HttpServletRequest request, PageContext parentContext) {
		HashMap<String, String> params = null;
		// The map stays null when no inputs are declared. Values absent from the request are not
		// stored, so getInputParameter returns null for them either way.
		if (inputParameters != null && inputParameters.length > 0) {
			params = new HashMap<String, String>();
			for (int i=0; i<inputParameters.length; i++) {
				String val = request.getParameter(inputParameters[i].getName());
				if (val != null) {
					params.put(inputParameters[i].getName(), val);
				}
			}
		}
		return new PageContextImpl(this, parentContext, params);
	}
	
	
	@Override
	protected void selfTransferParameters(HttpServletRequest request, UrlBuilder url) {
		if (inputParameters != null) {
			for (int i=0; i<inputParameters.length; i++) {
				// Only parameters present in the current request are copied; absent ones leave the
				// URL unchanged.
				String val = request.getParameter(inputParameters[i].getName());
				if (val != null) {
					url.setParameter(inputParameters[i].getName(), val);
				}
			}
		}
	}
	
	@Override
	protected boolean selfIsAuthorized(HttpServletRequest request) {
		// Without an Authorization element every request is allowed.
		if (authorization == null) {
			return true;
		}
		else {
			return authorization.eval(request);
		}
	}
	
	
	/**
	 * Checks whether two objects are equal (handles the nulls).
	 * 
	 * @param o1		First object.
	 * @param o2		Second object.
	 * @return		True if both are null, or if o1.equals(o2). False otherwise.
	 */
	private static boolean testEquality(Object o1, Object o2)
	{
		if (o1 == null) {
			return (o2 == null);
		}
		else {
			return o1.equals(o2);
		}
	}
	

	
	@Override
	public String toString() {
		return "Definition["+iPage.getName()+"]";
	}
	
	
	/*
	 * IBeanProvider implementation
	 */
	@Override
	protected Type selfGetBeanGenericType(String iName)
			throws IBeanProvider.UnresolvedBeanError {
		// Local sources are asked in declaration order and the first non-null answer wins; a null
		// name or no local beans gives null.
		if (localBeans == null)
		{
			return null;
		}
		if (iName == null) {
			return null;
		}
		for (int i=0; i<localBeans.length; i++)
		{
			Type t = localBeans[i].getBeanGenericType(iName);
			if (t != null)
			{
				return t;
			}
		}
		return null;
	}
	
	
	@Override
	protected Class<?> selfGetBeanType(String iName) throws IBeanProvider.UnresolvedBeanError
	{
		if (localBeans == null)
		{
			return null;
		}
		if (iName == null) {
			return null;
		}
		for (int i=0; i<localBeans.length; i++)
		{
			// Same first-match search as for generic types, returning the raw class.
			Class<?> c = localBeans[i].getBeanType(iName);
			if (c != null)
			{
				return c;
			}
		}
		return null;
	}
	
	
	@Override
	protected Object selfGetBeanValue(HttpServletRequest iRequest, String iName) throws Exception
	{
		if (localBeans == null)
		{
			return null;
		}
		if (iName == null) {
			return null;
		}
		for (int i=0; i<localBeans.length; i++)
		{
			// A source whose value is null is skipped, so a later source declaring the same name
			// can still supply a value.
			Object o = localBeans[i].getBeanValue(iRequest, iName);
			if (o != null)
			{
				return o;
			}
		}
		return null;
	}
	
	
	/*
	 * PageContext sub-class
	 */
	private class PageContextImpl extends PageContext {
		/**
		 * Input values captured when the context was created; null when no inputs are declared.
		 */
		private HashMap<String, String>		_inputParams;  
		
		public PageContextImpl(IPageContextDef contextDef, PageContext parent, HashMap<String, String> iInputArgs) {
			super(contextDef, parent);
			_inputParams = iInputArgs;			
		}
		
		@Override
		protected void doLoad(HttpServletRequest request) throws Exception {
			Definition.logger.debug("load: " + this);
			// Callbacks run in declaration order; an exception from one stops the rest and
			// propagates to the caller.
			if (Definition.this.onLoad!= null) {
				for (int i=0; i<Definition.this.onLoad.length; i++) {
					Definition.this.onLoad[i].invoke(request);
				}
			}
		}

		@Override
		protected void doQuit(HttpServletRequest request) throws Exception {
			Definition.logger.debug("quit: " + this);
			// Same ordering and exception behavior as doLoad.
			if (Definition.this.onQuit!= null) {
				for (int i=0; i<Definition.this.onQuit.length; i++) {
					Definition.this.onQuit[i].invoke(request);
				}
			}
		}
		

		protected String getInputParameter(String name) {
			// Gives null both when no map was captured and when the name was absent from the
			// request.
			if (_inputParams==null) {
				return null;
			}
			else {
				return _inputParams.get(name);
			}
		}
		
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer("PageCtx(");
			sb.append(Definition.this.iPage.getName());
			sb.append(")");
			// Example: page P with id=5 yields "PageCtx(P)[id='5',]", with a trailing comma. Keys
			// follow HashMap iteration order.
			if (_inputParams!=null) {
				sb.append("[");
				for (String key : _inputParams.keySet()) {
					sb.append(key);
					sb.append("='");
					sb.append(_inputParams.get(key));
					sb.append("'");
					sb.append(",");
				}
				sb.append("]");
			}
			// Appends each ancestor's description in turn, separated by " >> ".
			if (this.getParent()!=null) {
				sb.append(" >> ");
				sb.append(this.getParent().toString());
			}
			return sb.toString();
		}
		
	}
}
