/**
 * The WSDL 2.0 namespace, which holds the base type of the extension elements.
 */
@XmlSchema(namespace = "http://www.w3.org/ns/wsdl", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ow2.easywsdl.wsdl.org.w3.ns.wsdl;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
