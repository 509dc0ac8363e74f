/**
 * Puts the package's JAXB-mapped elements in the ws-agreement schema namespace, with local
 * elements namespace-qualified.
 */
@XmlSchema(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", elementFormDefault = XmlNsForm.QUALIFIED)
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
