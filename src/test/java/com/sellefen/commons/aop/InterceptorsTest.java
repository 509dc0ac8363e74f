/*
 * Proxies an AopExample through Spring's ProxyFactory with one of three interceptors and checks
 * what each logs or throws. A WriterAppender on the package logger captures output into a
 * StringWriter, so assertions read the log as text, one line per message.
 */
package com.sellefen.commons.aop;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.aop.framework.ProxyFactory;

import com.sellefen.commons.aop.annotation.BasicMethodTrace;
import com.sellefen.commons.aop.annotation.CheckArgumentsNotNull;
import com.sellefen.commons.aop.annotation.MethodDuration;
import com.sellefen.commons.aop.example.AopExample;
import com.sellefen.commons.aop.example.Catalog;
import com.sellefen.commons.aop.exception.NullArgumentException;

public class InterceptorsTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own empty writer and appender.
	 */
	StringWriter log = new StringWriter();
	WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
	Logger logger = Logger.getLogger("com.sellefen.commons.aop");

	@BeforeEach
	void capture() {
		logger.setLevel(Level.INFO);
		logger.addAppender(appender);
	}

	@AfterEach
	void release() {
		// Removing the appender keeps the shared logger from writing into writers of finished
		// tests.
		logger.removeAppender(appender);
	}

	static Catalog proxy(AdvisorInterceptor advisor, Class annotation) {
		// The annotation must be set before the proxy is built; it selects which methods the
		// advisor applies to.
		advisor.setAnnotation(annotation);
		ProxyFactory pf = new ProxyFactory(new AopExample());
		pf.addAdvisor(advisor);
		// The cast works because the proxy exposes the target's interfaces, Catalog among them.
		return (Catalog) pf.getProxy();
	}

	@Test
	public void methodDurationLogsEachMethodInItsOwnMode() throws Exception {
		Catalog catalog = proxy(new MethodDurationInterceptor(), MethodDuration.class);
		catalog.describe();
		catalog.count("a");
		catalog.describe();
		catalog.plain();
		// Four calls give three lines: describe logs a line naming the invocation object each
		// time, count logs a plain took line, and plain logs nothing.
		String[] lines = log.toString().split("\\R");
		assertEquals(3, lines.length, log.toString());
		assertTrue(lines[0].contains("ReflectiveMethodInvocation") && lines[0].contains("describe()"), lines[0]);
		assertTrue(lines[1].startsWith("INFO - [AOP] Method 'count()' took: "), lines[1]);
		assertTrue(lines[2].contains("ReflectiveMethodInvocation"), lines[2]);
	}

	@Test
	public void checkArgumentsNotNullRefusesANullArgument() throws Exception {
		Catalog catalog = proxy(new CheckArgumentsNotNullInterceptor(), CheckArgumentsNotNull.class);
		assertEquals("Found x", catalog.find("x"));
		NullArgumentException e = assertThrows(NullArgumentException.class, () -> catalog.find(null));
		assertTrue(e.getMessage().contains("Argument 0 of method 'find()'"), e.getMessage());
		// A null passed to count is not refused; the call still reaches the target and returns 1.
		assertEquals(1, catalog.count((String) null));
	}

	@Test
	public void basicMethodTraceLogsTheArguments() throws Exception {
		Catalog catalog = proxy(new BasicMethodTraceInterceptor(), BasicMethodTrace.class);
		catalog.find("Dune");
		catalog.plain();
		// Only find logs, and its arguments are printed in list form, so Dune appears as [Dune].
		assertEquals("INFO - [AOP] Method 'find()' called with: [Dune].", log.toString().trim());
	}
}
