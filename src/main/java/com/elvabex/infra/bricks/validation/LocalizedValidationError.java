/*
 * Builds a validation error's text at request time rather than at creation. It stores a message
 * key, an optional provider name and optional arguments. When getMessage is called, it resolves
 * them through the message provider of the session's application, using the session's locale.
 */
package com.elvabex.infra.bricks.validation;

import com.elvabex.infra.bricks.components.base.msg.MessageProvider;
import com.elvabex.infra.bricks.session.BricksSession;

import javax.servlet.http.HttpServletRequest;

public class LocalizedValidationError
 extends ValidationError
{ private static final long serialVersionUID = 1L;
 
  private String _msgProvider;
  private String _key;
  private Object[] _args;
  
  public LocalizedValidationError(final String iKey,
                                  final String iMessageProvider,
                                  final Object[] iArguments) {
    _msgProvider = iMessageProvider;
    _key = iKey;
    _args = iArguments;
  }
  public LocalizedValidationError(final String iKey,
                                  final Object[] iArguments) {
    this(iKey, null, iArguments);
  }
  public LocalizedValidationError(final String iKey,
                                  final String iMessageProvider) {
    this(iKey, iMessageProvider, null);
  }
  public LocalizedValidationError(final String iKey) {
    this(iKey, null, null);
  }
  public String getMessage(final HttpServletRequest iRequest) {
    final BricksSession session = BricksSession.getSession(iRequest);
    final MessageProvider provider = session.getApplication().getMessageProvider(_msgProvider);
    // When no provider is found for the stored name, the key wrapped in exclamation marks is
    // returned, so a key "name.required" yields "!name.required!".
    if (provider==null)
      return "!"+_key+"!";

    return provider.getMessage(session.getLocale(), _key, _args);
  }
}
