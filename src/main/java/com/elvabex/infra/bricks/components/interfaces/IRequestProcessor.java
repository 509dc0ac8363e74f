/*
 * Contract for an element that handles one HTTP request and writes its response, possibly failing
 * with an IOException.
 */
package com.elvabex.infra.bricks.components.interfaces;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IRequestProcessor
   {
   void service(final HttpServletRequest iRequest, final HttpServletResponse iResponse) throws IOException;
   }
