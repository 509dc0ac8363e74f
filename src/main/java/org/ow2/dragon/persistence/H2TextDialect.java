package org.ow2.dragon.persistence;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;

/**
 * The H2 dialect with string columns of no set length: the JAXB-mapped classes store wildcard
 * content and endpoint references as XML text, longer than the default 255 characters.
 */
public class H2TextDialect extends H2Dialect {

    public H2TextDialect() {
        registerColumnType(Types.VARCHAR, "varchar");
    }
}
