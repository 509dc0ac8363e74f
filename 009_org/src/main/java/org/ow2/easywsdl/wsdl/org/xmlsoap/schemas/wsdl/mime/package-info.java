/**
 * Sets the default XML namespace for this package's types and elements.
 */
@XmlSchema(namespace = "http://schemas.xmlsoap.org/wsdl/mime/")
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime;

import javax.xml.bind.annotation.XmlSchema;
