/**
 * Puts this package's types in the WSDL SOAP binding namespace, with qualified child elements.
 */
@XmlSchema(namespace = "http://schemas.xmlsoap.org/wsdl/soap/", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
