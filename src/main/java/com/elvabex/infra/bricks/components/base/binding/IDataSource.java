/*
 * Adds nothing to IBeanProvider; the substitution-group annotation lets bean providers such as
 * JavaBeans be declared where data sources are expected.
 */
package com.elvabex.infra.bricks.components.base.binding;

import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

@XmlDoc("This is an interface for components able to provide beans.")
@XmlSubstitutionGroup
public interface IDataSource
	extends
		IBeanProvider
	{

}
