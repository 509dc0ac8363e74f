/**
 * Sets the XML namespace used by default for this package's JAXB elements and types.
 */
@XmlSchema(namespace = "http://www.w3.org/ns/wsdl/soap")
package org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap;

import javax.xml.bind.annotation.XmlSchema;
