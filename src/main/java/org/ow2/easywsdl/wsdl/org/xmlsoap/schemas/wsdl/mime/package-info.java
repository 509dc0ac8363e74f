/**
 * Sets the default XML namespace for this package's types and elements; local elements such as
 * part are qualified with it too.
 */
@XmlSchema(namespace = "http://schemas.xmlsoap.org/wsdl/mime/", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
