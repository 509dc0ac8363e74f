/*
 * Application is the root component built from the XML-mapped fields below, and it answers every
 * HTTP request of the web application. initialize checks that rule and page names are unique and
 * that the home page exists, fills the locale and page lookup maps, and initializes the global
 * beans; the lookups and service depend on it having run first. service binds the session and
 * locale, then dispatches on the first path segment: page rendering (optionally preceded by an
 * action call), reflective service calls on registered handlers, or classpath resources with HTTP
 * caching. registerRequestHandler keeps a two-way path/handler table, so URLs can be built from a
 * handler object and resolved back to it when the request arrives.
 */
package com.elvabex.infra.bricks.components.base;

import com.elvabex.infra.bricks.components.base.binding.IDataSource;
import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.error.DefaultErrorHandler;
import com.elvabex.infra.bricks.components.base.error.ErrorHandler;
import com.elvabex.infra.bricks.components.base.html.IFrame;
import com.elvabex.infra.bricks.components.base.locale.ILocaleSelector;
import com.elvabex.infra.bricks.components.base.locale.LocaleConfig;
import com.elvabex.infra.bricks.components.base.msg.MessageProvider;
import com.elvabex.infra.bricks.components.base.msg.ResourceBundle;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IRequestProcessor;
import com.elvabex.infra.bricks.components.interfaces.IValidationSupport;
import com.elvabex.infra.bricks.impl.context.BricksSessionImpl;
import com.elvabex.infra.bricks.session.ILocaleConfig;
import com.elvabex.infra.bricks.util.BricksMessages;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@XmlDoc("The application.<br/>This is the topmost component for modeling a web application.<br/>"+
"This component manages all application-level concerns:"+
"<ul>" +
"<li><b>rules</b>: that is declaring and factorizing application rules (for authorization purpose for instance),</li> "+
"<li><b>message providers</b>: that is declaring where to get localized messages from,</li> "+
"<li><b>locale policy</b>: that is how to determine the user locale,</li> "+
"<li><b>beans</b>: that is how to get and set data from the business layer, and how to invoke buisiness logic (control),</li> "+
"<li><b>error handling</b>: that is how to display errors to the user in a way he will fully understand and solve the issue,</li> "+
"</ul>")
@XmlElement
public    class  Application 
	implements  IRequestProcessor, IBeanProvider,
                IInitializable
{
    private static Log logger = LogFactory.getLog(Application.class);



    /**
     * Request parameter that carries an action as "handlerPath/method", for example "/form1/save";
     * it is built by getHandlerParamValue and createHandlerUrl and split in service.
     */
    private static final String HANDLER_PARAMNAME = "_hdl_";
	

	@XmlDoc("The name of the page displayed by default by the application.")
	@XmlAttribute(name="HomePage")
	private String homePage;
	
	@XmlDoc("The list of supported locales with their configuration.")
	@XmlChildren(name="SupportedLocales")
	private LocaleConfig[] supportedLocales;
	
	@XmlDoc("This is the component that knows how to retrieve the locale used by a user.")
	@XmlChild(name="LocaleSelector")
	private ILocaleSelector localeSelector;
	
	@XmlDoc("Declares the components that provide localized messages.")
	@XmlChildren(name="MessagesProviders")
	private MessageProvider[] messagesProviders;
	
	@XmlDoc("This is the component in charge of displaying uncaught exceptions to the final user.")
	@XmlChild(name="ErrorHandler", required=false)
	private ErrorHandler errorHandler = new DefaultErrorHandler();
	
	@XmlDoc("Defines global application beans used by the presentation layer." +
	"Beans declared here are accessible from any page of the application.")
	@XmlChildren(name="GlobalBeans", minOccurs=0)
	private IDataSource[] globalBeans;
	
	@XmlDoc("Declares general rules reused across the application.")
	@XmlChildren(name="Rules", minOccurs=0)
	private RuleDefinition[] rules;
	
	@XmlDoc("Declares graphical frames used by the application.")
	@XmlChildren(name="Frames")
	private IFrame[] frames;
	
	@XmlDoc("Declares all (graphical) pages of the application.")
	@XmlChildren(name="Pages")
	private IPage[] pages;
	
	
	/**
	 * Set by initialize; additionalSupport must be an IValidationSupport or the cast there throws.
	 */
	private ServletContext _servletContext;
	/**
	 * Serves as the Last-Modified date of every classpath resource, so cached resources become
	 * stale only when the application restarts.
	 */
	private long startupTime = System.currentTimeMillis();
	
	
	/**
	 * 24*60*60 = 86400 seconds, one day; used for both max-age and Expires.
	 */
	private static long    EXPIRATION_DELAY_SEC =    24*60*60 ;
	/**
	 * Keys are a language code ("fr") and, when a country is set, language_COUNTRY ("fr_FR");
	 * filled by initialize.
	 */
	private HashMap<String,ILocaleConfig> _code2LocaleConfig = new HashMap<String,ILocaleConfig>();
	/**
	 * Filled by initialize; with duplicate names only the first page is stored.
	 */
	private HashMap<String,IPage> _name2Page = new HashMap<String,IPage>();
	/**
	 * Fallback provider returned by getMessageProvider for the name "bricks" when no declared
	 * provider has that name.
	 */
	private ResourceBundle _bricksMessages = new ResourceBundle(BricksMessages.getBundleBaseName());
	
	
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) 
	{
		_servletContext = ((IValidationSupport)additionalSupport).getServletContext();
		
		// 0. ensure that rules have unique names.
		if( rules != null )
		{
			// Names seen so far; a duplicate is reported but stays in the array, and getRule then
			// returns the first rule with that name.
			ArrayList<String> ids = new ArrayList<String>();
			
			for( int i=0; i<rules.length; i++ )
			{
				// Unnamed rules are neither checked nor reachable through getRule.
				if( rules[i].getName()==null ) continue;
				
				if( ids.contains(rules[i].getName()) )
					initSupport.addValidationMessage(this, "Rules", 
						1,
						"More than one rules with name '"+rules[i].getName()+"'."
					);
				else
					ids.add(rules[i].getName());
			}
		}
		
		// 1. ensure that pages have unique names.
		if( pages != null )
		{
			for( int i=0; i<pages.length; i++ )
			{
				// Null and unnamed pages are skipped, so getPage can never return them.
				if( pages[i]==null ) continue;
				if( pages[i].getName()==null ) continue;
				// The duplicate is reported against the later page; the first one keeps the name
				// in _name2Page, which the home page check below relies on.
				if( _name2Page.get(pages[i].getName())!=null )
					initSupport.addValidationMessage(pages[i], "Pages", 
						1, 
						"More than one page with name '"+pages[i].getName()+"'."
					);
				else
					_name2Page.put(pages[i].getName(), pages[i]);
			}
		}

		// 2. ensure that the home page exists and is valid
		if( homePage==null )
			initSupport.addValidationMessage(this, "HomePage", 1, "No HomePage defined.");
		else
			if( getHomePage()==null )
		    	initSupport.addValidationMessage(this, "HomePage", 1, "HomePage '"+homePage+"' not found.");

		// 3. prepare locale configs
		for( int i=supportedLocales.length-1; i>=0; i-- )
		{
			// The loop runs backwards so earlier entries overwrite later ones: with fr_FR first
			// and fr_BE second, both put "fr", and fr_FR ends up owning it.
			Locale loc = supportedLocales[i].getLocale();
			_code2LocaleConfig.put(loc.getLanguage(), supportedLocales[i]);
			if( loc.getCountry()!=null && loc.getCountry().length()>0 )
				_code2LocaleConfig.put(loc.getLanguage()+"_"+loc.getCountry(), supportedLocales[i]);
		}
		
		// 4. initialize global beans
		if( globalBeans != null ) for( int i=0; i<globalBeans.length; i++ )
			initSupport.initialize(globalBeans[i]);
	}
	
	
	public ServletContext getServletContext()
	{
		return _servletContext;
	}
	
	
	public IPage getHomePage() 
	{
		return getPage(homePage);
	}
	
	
	/**
	 * A null name returns the first declared provider; otherwise the first provider with an equal
	 * name wins, and "bricks" falls back to the built-in bundle. Any other unknown name gives
	 * null.
	 */
	public MessageProvider getMessageProvider(String iProviderName) 
	{
		if( messagesProviders != null )
		{
			if( iProviderName==null )
				return messagesProviders[0];

			
			for( int i=0; i<messagesProviders.length; i++)
				if( iProviderName.equals(messagesProviders[i].getName()) )
					return messagesProviders[i];
		}
		
		
		if( "bricks".equals(iProviderName) )
			return _bricksMessages;
		
		return null;
	}
	
	
	/**
	 * Returns the expression of the first rule with an equal name, or null when there are no
	 * rules, no name or no match.
	 */
	public IBoolExpr getRule( String iName )
	{
		if( rules==null )
			return null;
		
		if( iName==null )
			return null;
		
		for( int i=0; i<rules.length; i++ )
			if( iName.equals(rules[i].getName()) )
				return rules[i].getBoolExpr();
			
		return null;
	}
	
	
	/**
	 * A null name selects the first declared frame; an unknown name gives null.
	 */
	public IFrame getFrame( String iFrameName )
	{
		if( frames==null )
			return null;
		
		if( iFrameName==null )
			return frames[0];
		
		for( int i=0; i<frames.length; i++ )
			if( iFrameName.equals(frames[i].getName()) )
				return frames[i];
			
		return null;
	}
	
	
	/**
	 * A null name means the home page; an unknown name gives null.
	 */
	public IPage getPage(String iPageName) 
	{
		if( iPageName==null )
			iPageName = homePage;
		
		return _name2Page.get(iPageName);
	}


	
	/**
	 * Returns the configured array itself, in declaration order.
	 */
	public   ILocaleConfig[]   getAllLanguages()
	{
		return supportedLocales;
	}	
	


	/**
	 * Tries language_COUNTRY, then the language alone, then the first supported locale. Example
	 * with configs [en, fr_FR]: fr_CA misses "fr_CA" and hits "fr", giving fr_FR; de matches
	 * nothing and gives en; null also gives en.
	 */
	public   ILocaleConfig     getLocaleConfig(Locale iLocale)
	{
		if( iLocale==null )
			return supportedLocales[0];
		
		if( iLocale.getCountry()!=null && iLocale.getCountry().length()>0 )
		{
			ILocaleConfig config = _code2LocaleConfig.get( iLocale.getLanguage()+"_"+iLocale.getCountry() );
			if( config!=null )
				return config;
		}
		
		ILocaleConfig config = _code2LocaleConfig.get( iLocale.getLanguage() );
		if( config!=null )
			return config;
		
		return supportedLocales[0];
	}
	




	/**
	 * Action and service methods are looked up by name with exactly this parameter list, so they
	 * must be public and take (HttpServletRequest, HttpServletResponse).
	 */
	private static Class<?>[] SERVICE_METHOD_SIGNATURE = new Class<?>[] {
			HttpServletRequest.class, HttpServletResponse.class 
	};
	
	
    /**
     * Every branch returns from inside the outer try so that exitRequest always runs.
     */
    public void service(HttpServletRequest iRequest, HttpServletResponse iResponse) 
    	throws IOException 
    {
    	logger.debug("service(): "+iRequest.getRequestURL());
    	try
    	{
    		// step 1: initialize session, thread local variables and locale
    		BricksSessionImpl.enterRequest(iRequest, iResponse);
            
    		// The session is created once and stored through BricksSessionImpl, bound to this
    		// application.
    		BricksSessionImpl session = BricksSessionImpl.getSession(iRequest);
    		if( session==null )
    		{
    			session = new BricksSessionImpl(this);
    			BricksSessionImpl.setSession(iRequest, session);
    		}
    		
    		// Uses the charset stored by the previous request of this session and must run before
    		// any parameter is read; on a session's first request no config exists yet, so the
    		// container's default encoding applies.
    		if( session.getLocaleConfig()!=null )
    			iRequest.setCharacterEncoding(session.getLocaleConfig().getCharSet());
    		
    		// The selector may return null; the config found for it then supplies the response
    		// locale.
    		Locale localeFromPolicy = this.localeSelector.getLocale(iRequest);
    		ILocaleConfig localeConfig = this.getLocaleConfig(localeFromPolicy);
    		
    		if( localeFromPolicy==null )
    			localeFromPolicy = localeConfig.getLocale();
    		
	    	session.setLocaleConfig(localeConfig);
			iResponse.setLocale(localeFromPolicy);
			
    		
    		// step 2: serve error page if needed
			Object error = iRequest.getAttribute("javax.servlet.error.exception");
			// The container sets this attribute when it forwards an error to this servlet; the
			// configured error handler renders it instead of normal dispatching.
			if( error != null )
			{
				errorHandler.servePage(iRequest, iResponse);
				return;
			}
			
			// step 3: parse url
			String pathInfo = iRequest.getPathInfo();
			String selector = null;
			String resourcePath = null;
			if( pathInfo != null )
			{
				// The search starts at 1 to skip the leading slash. Example: "/page/home" gives
				// idx 5, selector "/page", resourcePath "/home"; "/res" has no second slash, so
				// selector is "/res" and resourcePath stays null.
				int idx = pathInfo.indexOf('/',1);
				if( idx>0 )
				{
					selector = pathInfo.substring(0,idx);
					resourcePath = pathInfo.substring(idx);
				}
				else
					selector = pathInfo;
			}
			
			
			// step 4: if it's not a service or resource call, it's a page rendering call
			if( selector==null || selector.length()==0 || selector.equals("/page") )
			{
				try
				{
					String handler;
					// first, try action
					if( ( handler = iRequest.getParameter(HANDLER_PARAMNAME))!=null )
					{
						// Example: "/form1/save" gives id "/form1" and method "save". A value
						// without '/' makes substring throw, which the catch below turns into the
						// error page.
						int i = handler.lastIndexOf('/');
						String actionHandlerId = handler.substring(0,i);
						String actionHandlerMethod = handler.substring(i+1);
						logger.debug("Trigger action: "+actionHandlerId+"."+actionHandlerMethod+"()");
						
						// An action is run only when the target page exists and authorizes the
						// request: 404 when it is missing, 401 when it refuses.
						IPage target = this.getPage(resourcePath!=null? resourcePath.substring(1) : null);
						if( target==null || !target.getContextManager().isAuthorized(iRequest) )
						{
							iResponse.sendError(target==null? HttpServletResponse.SC_NOT_FOUND : HttpServletResponse.SC_UNAUTHORIZED);
							return;
						}
						
						// An unknown id yields null, and the getMethod call then throws into the
						// catch below.
						Object obj = getHandler(actionHandlerId);
						Method m = obj.getClass().getMethod(actionHandlerMethod, SERVICE_METHOD_SIGNATURE);
						m.invoke(obj, iRequest, iResponse);
						
						// If the action committed the response (a redirect, for example), the page
						// is not rendered; otherwise processing falls through and renders the same
						// target page.
						if( iResponse.isCommitted() ) return;
					}

					// then try displaying page
					String pageName = resourcePath!=null? resourcePath.substring(1) : null;
					IPage page = this.getPage(pageName);
					if( page==null )
					{
						logger.debug("Page '"+pageName+"' not found.");
						iResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
						return;
					}
					if( !page.getContextManager().isAuthorized(iRequest) )
					{
						logger.debug("Page '"+pageName+"' not authorized.");
						iResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED);
						return;
					}
					// The page context is updated from the request before the page renders with
					// it.
					page.getContextManager().updateContext(iRequest);
					page.servePage(iRequest, iResponse);			
					return;
				}
				catch( Throwable e ) 
				{
					// Reflective calls wrap thrown exceptions in InvocationTargetException;
					// unwrapping gives the error handler the real cause.
					Throwable t = e;
					if( t instanceof InvocationTargetException )
						t = ((InvocationTargetException)t).getTargetException();
					// Published so the error handler can read the exception, and removed again
					// once the error output is done.
					iRequest.setAttribute("javax.servlet.error.exception", t);
					
					// A committed response can no longer be reset, so the stack trace is appended
					// as HTML to whatever was already sent.
					if( iResponse.isCommitted() )
					{
						logger.warn("An error occured, but the response has already been committed. Error page will be ugly.", t);
						
						PrintWriter htmlWriter = iResponse.getWriter();
						htmlWriter.println("<div bgcolor='#FFFFFF' style='font-family: Verdana; color: #192c8f'>");
						HtmlUtils.writeStack(htmlWriter, t);
	         			htmlWriter.println("</div>");
	         			htmlWriter.flush();
	         			htmlWriter.close();
					}
					else
					{
						// Drops partly written page output so the error page is not mixed with it.
						iResponse.resetBuffer();
						errorHandler.servePage(iRequest, iResponse);
					}
					
					iRequest.removeAttribute("javax.servlet.error.exception");
					return;
				}
			}
			
			
			// step 5: ELSE if it's a service call
			if( selector.equals("/srv") )
			{
				try
				{
		    		String rendererPath = null;
		    		String rendererMethod = null;
					if( resourcePath != null )
					{
						// Expects the layout written by createServiceUrl. Example:
						// "/grid1/export/data.csv" gives idx 13, idx2 6, rendererPath "/grid1" and
						// rendererMethod "export"; everything before the second-to-last slash is
						// the handler path, so nested handler paths also work.
						int idx = resourcePath.lastIndexOf('/');
						if( idx>0 )
						{
							String fileName = resourcePath.substring(idx+1);
							int idx2 = resourcePath.lastIndexOf('/',idx-1);
							if( idx2>0 ) 
							{
								rendererPath = resourcePath.substring(0,idx2);
								rendererMethod = resourcePath.substring(idx2+1,idx);
							}
						}						
					}
					// Fewer than three segments after "/srv" cannot name a handler and method and
					// are answered with 500.
					if( rendererPath==null || rendererMethod==null )
					{
						logger.error("Invalid Path in Service Request: "+resourcePath);
						iResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
						return;
					}
				
					Object renderer = getHandler(rendererPath);
					Method serviceMethod = renderer.getClass().getMethod(rendererMethod, SERVICE_METHOD_SIGNATURE);
					serviceMethod.invoke(renderer, iRequest, iResponse);
					return;
				}
				catch( Throwable e ) 
				{
					Throwable t = e;
					if( t instanceof InvocationTargetException )
						t = ((InvocationTargetException)t).getTargetException();
					// Service errors are only logged and answered with 500; no error page is
					// rendered.
					logger.error("Error while processing service request: "+iRequest.getRequestURL(),t);
					iResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					return;
				}
			}

		
			// step 6: ELSE if it's a resource call
			if( !selector.equals("/res") )
			{
				// Any other selector is logged and left without a status or body being written
				// here.
				logger.error("Unknown request kind: "+iRequest.getRequestURL());
				return;
			}
			
			try
			{
				// step 6.1: Treat cache
				long lastModified = startupTime;
				// Only GET honours If-Modified-Since. Both sides are compared in whole seconds
				// because HTTP dates carry no milliseconds; an absent header gives -1, which is 0
				// after division, so the resource is sent.
				if("GET".equals(iRequest.getMethod()))
				{
					long ifModifiedSince = iRequest.getDateHeader("If-Modified-Since");
					if (lastModified/1000 <= ifModifiedSince/1000)
					{
						logger.debug("Resource requested: use cache (304)");
						iResponse.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
						return;
					}
				}
				
				if( resourcePath == null )
				{
					logger.error("Resource url does not define any resource path: resource not found (404).");
					iResponse.sendError( HttpServletResponse.SC_NOT_FOUND );
					return;
				}
					
				// Class loader resource names take no leading slash.
				if( resourcePath.startsWith("/") )
					resourcePath = resourcePath.substring(1);
				
				// step 6.2: Get resource
				URL authorization = this.getClass().getClassLoader().getResource(resourcePath+".res");
				if( authorization==null )
				{
					logger.error("Requested resource '"+resourcePath+"' not authorized: 403.");
					iResponse.sendError( HttpServletResponse.SC_FORBIDDEN );
					return;
				}
				
				// Null when the resource itself is missing, which skips to the 404 below.
				InputStream input = this.getClass().getClassLoader().getResourceAsStream(resourcePath);
				if( input!=null ) try
				{
					// step 6.3: Prepare response (mimetype, cache, data, ...)
					String mimeType = iRequest.getParameter("mime-type");
					if( mimeType==null )
						mimeType = iRequest.getSession().getServletContext().getMimeType(resourcePath);
					if( mimeType==null )
						logger.warn("Unknown content type for resource '"+resourcePath+"'.");
					else
						iResponse.setContentType(mimeType);
					
					// step 6.4: Serve resource
					logger.debug("Serve requested resource: "+resourcePath);
					
					long now = System.currentTimeMillis();
					iResponse.setHeader("Pragma", "");
					iResponse.setHeader("Cache-Control", "public");
					iResponse.addHeader("Cache-Control", "must-revalidate");
					iResponse.addHeader("Cache-Control", "max-age="+EXPIRATION_DELAY_SEC);
					iResponse.setDateHeader("Last-Modified",lastModified);
					iResponse.setDateHeader("Date",now);
					iResponse.setDateHeader("Expires",now+EXPIRATION_DELAY_SEC*1000);
					
					OutputStream output = iResponse.getOutputStream();
					// Copies in 512-byte chunks until read returns -1.
					byte[] buffer = new byte[512];
					int len;
					while( (len=input.read(buffer))>=0 )
						output.write(buffer,0,len);
					output.flush();
					output.close();
					return;
				}
				finally
				{
					// Runs on the return above as well, so the classpath stream is always closed
					// once opened.
					input.close();
				}
				// Reached only when the resource stream was null.
				logger.error("Resource '"+resourcePath+"' not found: 404.");
				iResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			catch( Throwable e ) 
			{
				Throwable t = e;
				if( t instanceof InvocationTargetException )
					t = ((InvocationTargetException)t).getTargetException();
				logger.error("Error while processing resource request: "+iRequest.getRequestURL(),t);
				iResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			}
    	}
    	finally
    	{
    		// Pairs with enterRequest so per-request thread state is cleared after every return
    		// and exception.
    		BricksSessionImpl.exitRequest();
    	}
    }	
	
	
	/**
	 * Asks each global bean source in declaration order and returns the first non-null type; null
	 * when there are no sources, no name or no match.
	 */
	public Type getBeanGenericType(String iName)
		throws IBeanProvider.UnresolvedBeanError
	{
		if( globalBeans==null )
			return null;
		
		if( iName==null )
			return null;
			
		for( int i=0; i<globalBeans.length; i++ )
		{
			Type t = globalBeans[i].getBeanGenericType(iName);
			if( t!=null )
				return t;
		}
		
		return null;
	}
	
	
	/**
	 * Same first-non-null search as getBeanGenericType, but for the raw class.
	 */
	public Class<?> getBeanType(String iName) 
		throws IBeanProvider.UnresolvedBeanError
	{
		if( globalBeans==null )
			return null;
		
		if( iName==null )
			return null;
			
		for( int i=0; i<globalBeans.length; i++ )
		{
			Class<?> c = globalBeans[i].getBeanType(iName);
			if( c!=null )
				return c;
		}
		
		return null;
	}
	
	
	/**
	 * Same first-non-null search; a source returning null for a defined bean lets later sources
	 * answer.
	 */
	public Object getBeanValue(HttpServletRequest iRequest, String iName) 
		throws Exception 
	{
		if( globalBeans==null )
			return null;
		
		if( iName==null )
			return null;
			
		for( int i=0; i<globalBeans.length; i++ )
		{
			Object o = globalBeans[i].getBeanValue(iRequest, iName);
			if( o!=null )
				return o;
		}
		
		return null;
	}
	
	
	/**
	 * Kept in step with _handler2Path by registerRequestHandler. Hashtable rejects null keys and
	 * values, so a null path or handler throws.
	 */
	private Hashtable<String,Object> _path2Handler = new Hashtable<String,Object>();
	private Hashtable<Object,String> _handler2Path = new Hashtable<Object,String>();
	
	
	/**
	 * Adds a leading slash when missing. Returns null when the path was free, otherwise the first
	 * free numbered variant: with "/grid" and "/grid1" taken, the handler gets "/grid2" and that
	 * path is returned. Registering the same handler again replaces its entry in _handler2Path.
	 */
	public String registerRequestHandler(String iHandlerPath, Object iHandler)
	{
		if( !iHandlerPath.startsWith("/") )
			iHandlerPath = "/"+iHandlerPath;
		
		if( getHandler(iHandlerPath)==null )
		{
			_path2Handler.put(iHandlerPath, iHandler);
			_handler2Path.put(iHandler, iHandlerPath);
			return null;
		}

		// ho ho, already registered. Try to find another name.
		int i = 1;
		// The empty body only advances i to the first unused suffix.
		for( ; getHandler(iHandlerPath + i)!= null; i++);
		_path2Handler.put(iHandlerPath + i, iHandler);
		_handler2Path.put(iHandler, iHandlerPath + i);
		return (iHandlerPath + i);
	}
	
	
	private Object getHandler(String path)
	{
		return _path2Handler.get(path);
	}
	
	
	private String getHandlerPath(Object iHandler)
	{
		return _handler2Path.get(iHandler);
	}
	
	
	public String getHandlerParamName()
	{
		return HANDLER_PARAMNAME;
	}
	
	
	/**
	 * Builds the value that service splits at its last '/', for example "/form1" and "save" give
	 * "/form1/save".
	 */
	public String getHandlerParamValue(Object iHandler, String iMethod)
	{
		String handlerPath = getHandlerPath(iHandler);
		return handlerPath + "/" + iMethod;
	}
	
	
	/**
	 * The copied URL keeps the current request's path, so the action runs before the same page is
	 * rendered again.
	 */
	public UrlBuilder createHandlerUrl(HttpServletRequest iRequest, Object iHandler, String iMethod)
	{
		String handlerPath = getHandlerPath(iHandler);
		
		BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, true);
		url.setParameter( HANDLER_PARAMNAME, handlerPath + "/" + iMethod );
		return url;
	}
	
	
	/**
	 * Produces "/srv" + handlerPath + "/" + method + "/" + fileName, for example
	 * "/srv/grid1/export/data.csv", which service parses back into handler and method.
	 */
	public UrlBuilder createServiceUrl(HttpServletRequest iRequest, Object iHandler, String iMethod, String iFileName)
	{
		String handlerPath = getHandlerPath(iHandler);
		
		BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, false);
		url.setPathInfo( "/srv" + handlerPath + "/" + iMethod + "/" + iFileName );
		return url;
	}
	
}
