/**
 * The WSDL 1.1 SOAP 1.2 binding namespace.
 */
@XmlSchema(namespace = "http://schemas.xmlsoap.org/wsdl/soap12/", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap12;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
