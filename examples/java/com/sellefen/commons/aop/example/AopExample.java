/*
 * Implements the example catalog: three of its methods carry interceptor annotations and plain
 * carries none. main configures log4j, loads a Spring XML context and calls every method through
 * the bean named catalog, printing each result. The last call passes null to find, whose own body
 * never checks it, and prints the NullArgumentException that reaches the caller.
 */
package com.sellefen.commons.aop.example;

import com.sellefen.commons.aop.annotation.BasicMethodTrace;
import com.sellefen.commons.aop.annotation.CheckArgumentsNotNull;
import com.sellefen.commons.aop.annotation.MethodDuration;
import com.sellefen.commons.aop.exception.NullArgumentException;

import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Example: a Spring context (examples/aop/aop-context.xml) puts the three interceptors in front of
 * this catalog; main calls it and shows what reaches the caller.
 * Arguments: [context file] [log4j properties file].
 */
public class AopExample implements Catalog {

	@CheckArgumentsNotNull
	@BasicMethodTrace
	public String find(final String name) throws NullArgumentException {
		return "Found " + name;
	}

	@MethodDuration
	@BasicMethodTrace
	public int count(final String... names) {
		return names.length;
	}

	@MethodDuration(verboseMode = true)
	public String describe() throws InterruptedException {
		Thread.sleep(20);
		return "A catalog";
	}

	public String plain() {
		return "not intercepted";
	}

	public static void main(final String[] args) throws Exception {
		// Both arguments are optional: the second names the log4j file and the first the context
		// file, each defaulting to a path under examples/aop.
		PropertyConfigurator.configure(args.length > 1 ? args[1] : "examples/aop/log4j.properties");
		FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext(
				args.length > 0 ? args[0] : "examples/aop/aop-context.xml");
		try {
			Catalog catalog = context.getBean("catalog", Catalog.class);
			System.out.println(catalog.find("Dune"));
			System.out.println(catalog.count("Dune", "Emma"));
			System.out.println(catalog.describe());
			System.out.println(catalog.plain());
			try {
				catalog.find(null);
			} catch (NullArgumentException e) {
				System.out.println("Caller got: " + e);
			}
		} finally {
			context.close();
		}
	}
}
