package com.sellefen.commons.aop.example;

import com.sellefen.commons.aop.exception.NullArgumentException;

/**
 * Example service whose implementation carries the interceptors' annotations.
 */
public interface Catalog {
	String find(String name) throws NullArgumentException;

	int count(String... names);

	String describe() throws InterruptedException;

	String plain();
}
