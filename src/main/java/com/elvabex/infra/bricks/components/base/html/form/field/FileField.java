/*
 * Form field for one uploaded file. In edit mode it renders a file input, and on submit it hands
 * the uploaded part to the OnUpload binding. Otherwise it shows the file name from FileName,
 * linked when OnClick yields a URL. A field without OnUpload is never editable, so it renders in
 * view form and its submit only marks the upload part as skipped. preRender flags the rendering
 * context as having uploads when the field will render as an input. The uploaded part is exposed
 * to bindings under FileBeanName; the bean provider methods resolve that name and pass others to
 * the ancestor provider.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.action.IAction;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.impl.multiparts.IFileUploadPart;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.validation.LocalizedValidationError;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.bricks.validation.ValidationErrors;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@XmlDoc("A file field.<br/>"
		+ "In view mode, this field displays a filename, possibily clickable."
		+ "<br/>." + "In edit mode, it is an upload field.")
@XmlElement
public class FileField extends BaseEditableField implements IInitializable,
		IBeanProvider {
	private static Log logger = LogFactory.getLog(FileField.class);

	/**
	 * Nearest enclosing bean provider; when it is null, unknown bean names resolve to null instead
	 * of being delegated.
	 */
	@XmlAncestor
	private IBeanProvider parentProvider;

	// Edit mode attributes:
	@XmlDoc("Used in edit mode (upload). Number of text columns (in chars). Default: 20.")
	@XmlAttribute(name = "Cols", required = false)
	private int cols = 20;
	/**
	 * Mandatory status is a fixed attribute here; isMandatory ignores the request.
	 */
	@XmlDoc("Used in edit mode (upload). Defines whether this field is mandatory. Default: true.")
	@XmlAttribute(name = "Mandatory", required = false)
	private boolean mandatory = true;
	/**
	 * Request attribute name under which submit stores the IFileUploadPart before invoking
	 * OnUpload.
	 */
	@XmlDoc("Used in edit mode (upload). The name of the contextual bean that contains the "
			+ "object representing the file upload part (com.elvabex.infra.bricks.impl.multiparts.IFileUploadPart).<br/>"
			+ "Default: \"$file\".")
	@XmlAttribute(name = "FileBeanName", required = false)
	private String fileBeanName = "$file";
	// Common attributes:
	@XmlDoc("Retrieves (and possibly set) the filename. Binding type must be <code>java.lang.String</code>.")
	@XmlChild(name = "FileName", required = false)
	private IBinding fileName;
	@XmlDoc("Used in view mode. Defines the action top trigger when the filename is clicked (hyperlink).")
	@XmlChild(name = "OnClick", required = false)
	private IAction onClick;
	@XmlDoc("Used in edit mode (upload). This event is triggered when a file is uploaded. "
			+ "The application has to register this event, and react to the submission. The "
			+ "file data (stream and info) is retrieved through the "
			+ "com.elvabex.infra.bricks.impl.multiparts.IFileUploadPart class.")
	@XmlChild(name = "OnUpload", required = false)
	private IBinding onUpload;

	/**
	 * Only FileName is checked, and an absent FileName is accepted. Because isAssignableFrom is
	 * used, a binding typed String passes while one typed Object is reported.
	 */
	public void initialize(IInitializationSupport initSupport,
			Object additionalSupport) {
		// Check that FileName is a String:
		if (this.fileName != null && initSupport.initialize(this.fileName)) {
			Class<?> type = java.lang.String.class;
			if (!type.isAssignableFrom(this.fileName.getType())) {
				initSupport
						.addValidationMessage(
								this,
								"FileName",
								1,
								"Expression 'FileName' has invalid type: String expected.");
			}
		}
	}

	/**
	 * Overriding of
	 * {@link com.elvabex.infra.bricks.components.base.html.form.field.BaseEditableField#isEditable(HttpServletRequest)}
	 * Returns false if no OnUpload defined.
	 */
	public boolean isEditable(HttpServletRequest request) {
		// With no OnUpload there is nothing to receive the upload, so the field stays view-only
		// whatever the base class would decide.
		if (this.onUpload == null)
			return false;
		else
			return super.isEditable(request);
	}

	/**
	 * Overriding of
	 * {@link com.elvabex.infra.bricks.components.base.html.form.field.BaseEditableField#isMandatory(HttpServletRequest)}
	 */
	protected boolean isMandatory(HttpServletRequest request) {
		return this.mandatory;
	}

	/**
	 * Returns the field name (OnUpload or FileName binding ID)
	 */
	public String getFieldName() {
		// This name serves as the HTML input name, the multipart part key and the validation error
		// key. At least one of FileName and OnUpload must be configured for it to resolve.
		if (this.fileName != null)
			return this.fileName.getID();
		else
			return this.onUpload.getID();
	}

	public void submit(HttpServletRequest iRequest,
			FormSubmitContext submitContext) throws Exception {
		// No upload in view mode:
		if (!isEditable(iRequest)) {
			// Even in view mode the part is marked skipped, so the form does not treat it as
			// unhandled.
			submitContext.skipFileUpload(this.getFieldName());
			return;
		}
		// Not in submit mode:
		if (!submitContext.isSubmitAction())
			return;
		if (!submitContext.isMultipartEncoding())
			throw new Exception("Submission is not multipart encoded.");
		IFileUploadPart file = submitContext
				.getFileUpload(this.getFieldName());
		// A multipart request without this part is a hard error, not a validation error. An empty
		// stream on a mandatory field instead adds a "validator.null" error that stops further
		// validation.
		if (file == null)
			throw new Exception("File upload part '" + this.getFieldName()
					+ "' missing from request.");
		// Mandatory?
		if (this.mandatory && file.isEmptyStream())
			submitContext.getValidationErrors().addItemError(
					this.getFieldName(),
					new LocalizedValidationError("validator.null", "bricks")
							.setStopValidation(true));
		// Is there any "pre-existing" validation error?
		if (submitContext.getValidationErrors().hasErrors())
			logger.info("There are validation errors. onUpload event won't be triggered.");
		else {
			// Returns the file stream to the bean:
			iRequest.setAttribute(fileBeanName, file);
			// This branch runs only when the form has no validation errors yet, counting the
			// mandatory error just added and errors from fields submitted earlier. A
			// ValidationError from OnUpload is attached to this field, ValidationErrors are merged
			// as they are, and other exceptions propagate.
			try {
				this.onUpload.invoke(iRequest);
			} catch (ValidationError e) {
				submitContext.getValidationErrors().addItemError(
						this.getFieldName(), e);
			} catch (ValidationErrors e) {
				submitContext.getValidationErrors().addErrors(e);
			}
		}
		// Mark the upload part as handled.
		submitContext.skipFileUpload(this.getFieldName());
	}

	/**
	 * The context learns about uploads here, before rendering, so the form can choose its
	 * encoding; the conditions match the edit branch of renderInput.
	 */
	public void preRender(HttpServletRequest iRequest) throws Exception {
		FormRenderingContext context = this.getForm().getRenderingContext(
				iRequest);
		if (this.isVisible(iRequest) && this.isEditable(iRequest)
				&& context.isEditMode()) {
			context.setHasUploads();
		}
	}

	/**
	 * Renders the upload input in edit mode, or the (possibly clickable)
	 * filename otherwise.
	 * 
	 * @see com.elvabex.infra.bricks.components.base.html.form.field.BaseEditableField#renderInput(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse,
	 *      com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext)
	 */
	@SuppressWarnings("unused")
	protected void renderInput(HttpServletRequest iRequest,
			HttpServletResponse iResponse, FormRenderingContext iContext)
			throws Exception {
		PrintWriter iWriter = iResponse.getWriter();
		// The upload input is rendered only when the form context, the field and the edit mode all
		// allow editing.
		boolean editable = iContext.isEditable() && isEditable(iRequest);
		if (editable && iContext.isEditMode()) {
			// Edit mode: upload input
			iWriter.print("<input");
			iWriter.print(" type='file'");
			iWriter.print(" name='");
			// The input name equals getFieldName, so submit finds the part under the same key.
			iWriter.print(this.getFieldName());
			iWriter.print("'");
			iWriter.print(" size='");
			iWriter.print(String.valueOf(this.cols));
			iWriter.print("'");
			iWriter.print(">");
		} else {
			// View mode:
			String fileName = null;
			if (this.fileName != null) {
				Object fileNameValue = this.fileName.invoke(iRequest);
				// A null binding or a null value both end up displayed as "none".
				fileName = (fileNameValue == null) ? null : String.valueOf(fileNameValue);
			}
			if (fileName == null)
				fileName = "none";
			// The link is built only when OnClick is set and returns a non-null URL; otherwise the
			// name is plain text.
			String url = (this.onClick == null) ? null : this.onClick.getURL(
					iRequest, true);
			// Build URL link:
			if (url != null) {
				iWriter.print("<a href='");
				iWriter.print(url);
				iWriter.print("'");
				iWriter.print(">");
			}
			// The file name is HTML-encoded, whether or not it is linked.
			iWriter.print(HtmlUtils.encode2HTML(fileName));
			if (url != null) {
				iWriter.print("</a>");
			}
		}
	}

	/**
	 * The file bean is typed as IFileUploadPart, matching what submit stores; other names go to
	 * the parent provider if there is one.
	 */
	public Type getBeanGenericType(String name) throws UnresolvedBeanError {
		if (this.fileBeanName.equals(name))
			return IFileUploadPart.class;
		else if (this.parentProvider != null)
			return this.parentProvider.getBeanGenericType(name);
		return null;
	}

	@SuppressWarnings("rawtypes")
	public Class getBeanType(String name) throws UnresolvedBeanError {
		if (this.fileBeanName.equals(name))
			return IFileUploadPart.class;
		else if (this.parentProvider != null)
			return this.parentProvider.getBeanType(name);
		return null;
	}

	public Object getBeanValue(HttpServletRequest request, String name)
			throws Exception {
		if (this.fileBeanName.equals(name))
			return request.getAttribute(name);
		else if (this.parentProvider != null)
			return this.parentProvider.getBeanValue(request, name);
		return null;
	}
}
