/*
 * Validation error whose text comes from a configured IMessage and is resolved per request each
 * time getMessage is called, not when the error is constructed.
 */
package com.elvabex.infra.bricks.components.base.validation;

import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.validation.ValidationError;

import javax.servlet.http.HttpServletRequest;

public class BricksValidationError extends ValidationError {
	private static final long serialVersionUID = 1L;
	private IMessage _msg;
    public BricksValidationError(IMessage iMsg) {
    	_msg = iMsg;
    }
    
    @Override
    public String getMessage(HttpServletRequest iRequest) {
    	return _msg.getMessage(iRequest);
    }
}
