package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for AgreementRoleType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AgreementRoleType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AgreementInitiator"/>
 *     &lt;enumeration value="AgreementResponder"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AgreementRoleType")
@XmlEnum
public enum AgreementRoleType {

    @XmlEnumValue("AgreementInitiator")
    AGREEMENT_INITIATOR("AgreementInitiator"),
    @XmlEnumValue("AgreementResponder")
    AGREEMENT_RESPONDER("AgreementResponder");
    private final String value;

    AgreementRoleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static AgreementRoleType fromValue(String v) {
        for (AgreementRoleType c: AgreementRoleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
