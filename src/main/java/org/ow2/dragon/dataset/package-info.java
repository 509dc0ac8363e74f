/**
 * Puts every element of these dataset types in one namespace, with namespace-qualified local
 * elements.
 */
@XmlSchema(namespace = "http://dragon.ow2.org/dataset", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ow2.dragon.dataset;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
