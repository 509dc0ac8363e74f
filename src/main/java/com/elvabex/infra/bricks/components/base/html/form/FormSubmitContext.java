/*
 * Wraps one submitted request and gives uniform access to its values, whether it arrived
 * URL-encoded or as multipart. Plain requests are answered directly from the servlet parameters.
 * Multipart bodies are read forward only: data parts are drained into a name-to-values cache until
 * a file upload is reached. That upload must be taken and skipped by name before later values
 * become readable. The constructor already reads 'action', which drains the leading data parts.
 */
package com.elvabex.infra.bricks.components.base.html.form;

import com.elvabex.infra.bricks.impl.multiparts.IDataPart;
import com.elvabex.infra.bricks.impl.multiparts.IFileUploadPart;
import com.elvabex.infra.bricks.impl.multiparts.MultiPartsProcessor;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.validation.ValidationErrors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormSubmitContext {
	private static Log logger = LogFactory.getLog(FormSubmitContext.class);
	private ValidationErrors validationErrors = new ValidationErrors();
	private HttpServletRequest request;
	private boolean isMultipart = false;
	private String action;
	private static String[] STRING_ARRAY_TYPE = new String[0];
	private MultiPartsProcessor processor;
	/**
	 * Cache of multipart data values by input name; an empty list marks a name that was asked for
	 * before its part had been read.
	 */
	private HashMap<String, List<String>> name2Values;
	
	public FormSubmitContext(HttpServletRequest iRequest) throws IOException {
		this.request = iRequest;
		// Multipart is detected only from the content type prefix; a missing content type counts
		// as a plain request.
		this.isMultipart = iRequest.getContentType()!=null && iRequest.getContentType().startsWith("multipart/");
		if(this.isMultipart) {
			this.name2Values = new HashMap<String, List<String>>();
			BricksSession session = BricksSession.getSession(iRequest);
			// Part values are decoded with the session's locale character set, or 'utf-8' when the
			// session has no locale config.
			this.processor = new MultiPartsProcessor(iRequest, session.getLocaleConfig()==null?"utf-8":session.getLocaleConfig().getCharSet(), 4096);
			this.processor.init();
		}
		// Read after the processor is initialized; in multipart mode this already consumes every
		// data part before the first upload.
		this.action = this.getSubmitValue("action");
	}
	
	public String getAction() {
		return this.action;
	}
	
	public boolean isSubmitAction() {
		return "submit".equals(this.action);
	}
	
	public ValidationErrors getValidationErrors() {
		return this.validationErrors;
	}

	public boolean isMultipartEncoding() {
		return this.isMultipart;
	}
	
	/**
	 * Returns the submitted value for the specified name.
	 * 
	 * @param name
	 * @return
	 */
	public String getSubmitValue(String name) {
		if(!this.isMultipart) {
			return this.request.getParameter(name);			
		} else {
			String[] values = this.getSubmitValues(name);
			// Both an empty multipart result and a null from getParameterValues map to null.
			if(values==null || values.length==0) {
				return null;
			} else {
				if(values.length>1) {
					logger.warn("Multiple submit value '"+name+"' accessed as a single value.");
				}
				return values[0];
			}
		}
	}

	/**
	 * Returns the submitted values for the specified name.
	 * @param name
	 * @return
	 */
	public String[] getSubmitValues(String name) {
		if(!this.isMultipart) {
			return this.request.getParameterValues(name);			
		} else {
			// Example: for parts a=1, a=2, upload f, b=3, asking for 'b' caches a=[1,2], stops at
			// f and returns an empty array. After skipFileUpload("f"), the next call reads b=3 and
			// warns, because 'b' was cached empty.
			while(this.processor.getCurrentPart()!=null) {
				// Stops at the first non-data part and leaves it current, so getFileUpload can
				// still return it.
				if(!(this.processor.getCurrentPart() instanceof IDataPart)) {
					break;
				} else {
					IDataPart dataPart = (IDataPart)this.processor.getCurrentPart();
					List<String> values = this.name2Values.get(dataPart.getInputName());
					if(values==null) {
						values = new ArrayList<String>(1);
					} else if(values.size()==0) {
						logger.warn("submit input '"+dataPart.getInputName()+"' was requested earlier, but not yet available.");
					}
					values.add(dataPart.getValue());
					this.name2Values.put(dataPart.getInputName(), values);
					try {
						this.processor.getNextPart();
					} catch (IOException e) {
						logger.error("Error while reading next multipart entry.", e);
						throw new RuntimeException("Error while reading next multipart entry.", e);
					}
				}
			}
			List<String> values = this.name2Values.get(name);
			// Recording an empty list lets a part with this name that arrives later be detected
			// and logged.
			if(values==null) {
				values = new ArrayList<String>();
				this.name2Values.put(name, values);				
			}
			return values.toArray(STRING_ARRAY_TYPE);
		}
	}
	
	/**
	 * Returns the file upload part for the specified name.
	 * 
	 * Returns null if the current multipart is not a file upload with this name
	 * @param name
	 * @return
	 */
	public IFileUploadPart getFileUpload(String name) {
		if(!this.isMultipart) {
			return null;
		} else if(this.processor.getCurrentPart()!=null && this.processor.getCurrentPart() instanceof IFileUploadPart && this.processor.getCurrentPart().getInputName().equals(name)) {
			return (IFileUploadPart)this.processor.getCurrentPart();
		} else {
			return null;
		}		
	}
	
	/**
	 * Advances and returns true only when the current part is a file upload with this name;
	 * otherwise nothing is consumed and false is returned.
	 */
	public boolean skipFileUpload(String name) {
		if(!this.isMultipart) {
			return false;
		} else if(this.processor.getCurrentPart()!=null && this.processor.getCurrentPart() instanceof IFileUploadPart && this.processor.getCurrentPart().getInputName().equals(name)) {
			try {
				this.processor.getNextPart();
				return true;
			} catch (IOException e) {
				logger.error("Error while reading next multipart entry.", e);
				throw new RuntimeException("Error while reading next multipart entry.", e);
			}
		} else {
			return false;
		}		
	}

	/**
	 * Drains the rest of the multipart body and logs each part as unread; data values are still
	 * cached by name, while upload parts are passed over.
	 */
	protected void readAllParts() throws IOException {
		if(!this.isMultipart) {
			return;
		}
		while(this.processor.getCurrentPart()!=null) {
			logger.warn("Part not read by the application: "+this.processor.getCurrentPart());
			if(this.processor.getCurrentPart() instanceof IDataPart) {
				IDataPart dataPart = (IDataPart)this.processor.getCurrentPart();
				List<String> values = this.name2Values.get(dataPart.getInputName());
				if(values==null) {
					values = new ArrayList<String>(1);
				} else if(values.size()==0) {
					logger.warn("submit input '"+dataPart.getInputName()+"' was requested earlier, but not yet available.");
				}
				values.add(dataPart.getValue());
				this.name2Values.put(dataPart.getInputName(), values);
			}
			this.processor.getNextPart();
		}
	}
}
