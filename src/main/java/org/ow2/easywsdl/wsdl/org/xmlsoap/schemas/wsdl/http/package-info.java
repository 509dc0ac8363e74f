/**
 * Sets the default XML namespace for this package's JAXB mappings to the WSDL HTTP binding
 * namespace.
 */
@XmlSchema(namespace = "http://schemas.xmlsoap.org/wsdl/http/")
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http;

import javax.xml.bind.annotation.XmlSchema;
