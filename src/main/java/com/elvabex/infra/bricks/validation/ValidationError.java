package com.elvabex.infra.bricks.validation;

import javax.servlet.http.HttpServletRequest;

public abstract class ValidationError
  extends Exception
{ private static final long serialVersionUID = 1L;

  /**
   * Defaults to false, so other items keep being validated unless a caller opts in through the
   * chainable setter.
   */
  private boolean stopValidation=false;
  
  /**
   * Indicate if this validation error should stop validation of other items.
   * This method returns the current ValidationError, so calls can be chained.
   * @param stopValidation
   * @return this
   */
  public ValidationError setStopValidation(boolean stopValidation) {
    this.stopValidation = stopValidation;
    return this;
  }
  
  public boolean getStopValidation() {
    return stopValidation;
  }
  
  public abstract String getMessage(final HttpServletRequest iRequest);
}
