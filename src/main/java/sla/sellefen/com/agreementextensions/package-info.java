/**
 * Puts this package's types and elements in the agreement-extensions namespace, qualifying local
 * elements too.
 */
@XmlSchema(namespace = "http://com.sellefen.sla/agreementExtensions", elementFormDefault = XmlNsForm.QUALIFIED)
package sla.sellefen.com.agreementextensions;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
