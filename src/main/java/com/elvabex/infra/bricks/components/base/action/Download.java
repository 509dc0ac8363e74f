/*
 * Serves a file download through a registered service URL whose last segment is the file name, and
 * exposes the servlet response to the OnDownload binding as the bean $response. initialize checks
 * that FileName yields a String and registers the handler under getPathID. getURL evaluates
 * FileName at render time to build the link; invoke stores the response as a request attribute and
 * then runs OnDownload, which writes the content. The bean lookups answer $response themselves and
 * pass every other name to the parent provider.
 */
package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.html.IFrame;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc(
	"This action triggers a file download."
)
@XmlElement
public class Download extends BaseBeanProvider implements IAction, IInitializable  {

    @XmlRoot
    private Application application;
    
    @XmlDoc("Defines the filename (with extension).")
    @XmlChild(name="FileName")
    private IBinding fileName;
    
    @XmlDoc(
    	"Handles the download. " +
    	"Processes the request and returns the HttpResponse (accessible through the $response bean)."
    )
    @XmlChild(name="OnDownload")
    private IBinding onDownload;
    
	private String responseBeanName = "$response";
	
	@XmlAncestor private IPage page;
	@XmlAncestor private IFrame frame;
	
	/**
	 * The path has no per-instance part, so two Download actions in the same page or frame share
	 * one path.
	 */
	public String getPathID() {
		if (page!=null) {
			return "/"+page.getName()+"/Download";
		} else {
			return "/"+frame.getName()+"/Download";
		}
	}
	
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// The type check runs only if the binding initialized; registration happens regardless.
		if (initSupport.initialize(fileName)) {
			if (!String.class.isAssignableFrom(fileName.getType())){
				initSupport.addValidationMessage(this, "FileName", 1, "FileName has invalid type ("+fileName.getType()+"): String expected.");
			}
		}
		application.registerRequestHandler(getPathID(), this);
	}

	public String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) throws Exception {
		String fileNameStr = fileName==null ? null : String.valueOf(fileName.invoke(iRequest));
		if (fileNameStr!=null) {
			// Keeps only the part after the last slash, so reports/q1/a.pdf becomes a.pdf in the
			// URL.
			int idx = fileNameStr.lastIndexOf('/');
			if (idx>=0) fileNameStr = fileNameStr.substring(idx+1);
		}
		UrlBuilder url = application.createServiceUrl(iRequest, this, "invoke", fileNameStr);
		return url.toUrl(iRequest.getCharacterEncoding(), iEncodeHtml);
	}

	public void invoke(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		// Must come before the binding call, because getBeanValue reads the response back from
		// this request attribute while OnDownload evaluates.
		iRequest.setAttribute(responseBeanName, iResponse);
		onDownload.invoke(iRequest);
	}

	/**
	 * Reports HttpServletResponse as both the generic and the raw type of $response, so bindings
	 * that use it can resolve its type.
	 */
	public Type getBeanGenericType(String name) throws IBeanProvider.UnresolvedBeanError {
        if (responseBeanName.equals(name))
        	return HttpServletResponse.class;
        return getParentBeanGenericType(name);
    }

    @SuppressWarnings("rawtypes")
	public Class getBeanType(String name) throws IBeanProvider.UnresolvedBeanError {
        if (responseBeanName.equals(name))
        	return HttpServletResponse.class;
        return getParentBeanType(name);
    }

    public Object getBeanValue(HttpServletRequest request, String name) throws Exception {
        if (responseBeanName.equals(name))
        	return request.getAttribute(responseBeanName);
        return getParentBeanValue(request, name);
    }

}
