package com.sellefen.addressing.descriptor;

import javax.xml.transform.dom.DOMSource;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.w3c.dom.Element;

/**
 * XML conversions needed by the endpoint descriptors.
 */
public final class XmlUtils {

    private XmlUtils() {
    }

    /**
     * Converts a DOM element into an Axiom element, fully built.
     * @param element a DOM element, never null
     * @return the Axiom element
     */
    public static OMElement toOM( Element element ) {
        OMElement res = OMXMLBuilderFactory.createOMBuilder( new DOMSource( element )).getDocumentElement();
        res.build();
        return res;
    }
}
