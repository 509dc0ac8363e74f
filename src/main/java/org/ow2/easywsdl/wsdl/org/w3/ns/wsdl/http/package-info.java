/**
 * Sets the XML namespace used by default for this package's JAXB elements and types.
 */
@XmlSchema(namespace = "http://www.w3.org/ns/wsdl/http")
package org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http;

import javax.xml.bind.annotation.XmlSchema;
