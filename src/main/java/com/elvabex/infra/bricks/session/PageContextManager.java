/*
 * Models a hierarchy of page contexts: each manager has a parent and supplies its own level's
 * behaviour through the self* methods, while the public methods walk the chain from the root down.
 * updateContext compares the session's current PageContext chain with this manager chain, keeps
 * the leading levels whose manager and request still match, quits the rest deepest first, then
 * creates and loads new contexts below the kept ones. Authorization needs every level to agree,
 * while bean lookups take the nearest level's non-null answer and fall back to the parent.
 */
package com.elvabex.infra.bricks.session;

import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.util.UrlBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class PageContextManager
{
  /**
   * A declared URL parameter of one manager level; manager and implicit are set by
   * getInputParameters, not by the constructor.
   */
  public static class UrlParameter
  {
    private String name;
    private boolean required;
    private boolean implicit = false;
    private PageContextManager manager;

    public UrlParameter(String name,  boolean required)
    {
      this.name = name;
      this.required = required;
    }

    public String getName()
    {
      return name;
    }

    public boolean isImplicit()
    {
      return implicit;
    }

		public boolean isRequired() {
			return required;
		}

		public PageContextManager getManager() {
			return manager;
		}
  }


  protected abstract PageContextManager getParent();
  protected abstract void selfTransferParameters(HttpServletRequest iRequest, UrlBuilder iUrl);
  protected abstract boolean selfContextMatchesRequest(HttpServletRequest iRequest, PageContext iContext);
  protected abstract PageContext selfCreateContext(HttpServletRequest iRequest, PageContext iParent);
  protected abstract boolean selfIsAuthorized(HttpServletRequest iRequest);
  protected abstract Type selfGetBeanGenericType(String iName) throws IBeanProvider.UnresolvedBeanError;
  protected abstract Class<?> selfGetBeanType(String iName) throws IBeanProvider.UnresolvedBeanError;
  protected abstract Object selfGetBeanValue(HttpServletRequest iRequest, String iName) throws Exception;
  protected abstract List<UrlParameter> selfGetInputParameters();

  /**
   * Builds the list root-first by inserting each ancestor at index 0; a null input gives null
   * rather than an empty list, so callers must check.
   */
  private static List<PageContext> getContextChain(PageContext iContext)
  {
    if (iContext == null) return null;
    ArrayList<PageContext> chain = new ArrayList<PageContext>(1);
    while (iContext != null)
    {
      chain.add(0, iContext);
      iContext = iContext.getParent();
    }
    return chain;
  }

  /**
   * Same root-first order for managers, e.g. C whose parent is B whose parent is A gives [A, B,
   * C].
   */
  private static List<PageContextManager> getManagerChain(PageContextManager iMgr)
  {
    if (iMgr == null) return null;
    ArrayList<PageContextManager> chain = new ArrayList<PageContextManager>(1);
    while (iMgr != null)
    {
      chain.add(0, iMgr);
      iMgr = iMgr.getParent();
    }
    return chain;
  }

  /**
   * Retourne les parametres d'appel de la portion de
   * pagecontext situee entre ce page-context et un page-context origine
   */
  public List<UrlParameter> getInputParameters(PageContextManager iOrigin)
  {
    List<UrlParameter> params = new ArrayList<UrlParameter>();

    List<PageContextManager> chainOrigin = getManagerChain(iOrigin);
    List<PageContextManager> chainThis = getManagerChain(this);
    boolean matches = true;

    for (int i=0;i<chainThis.size();i++)
    {
      // Once a level differs from the origin's chain, matches stays false for every deeper level;
      // with a null origin no parameter is implicit.
      if (!matches || chainOrigin == null || i >= chainOrigin.size())
        matches = false;
      else if (chainOrigin.get(i) != chainThis.get(i))
        matches = false;

      List<UrlParameter> plist = chainThis.get(i).selfGetInputParameters();
      if (plist != null)
      {
        for (int j=0;j<plist.size();j++)
        {
          UrlParameter p = plist.get(j);
          // The fields are set on the objects selfGetInputParameters returned; implicit is true
          // for levels shared from the root with the origin's chain.
          p.manager = chainThis.get(i);
          p.implicit = matches;
          params.add(p);
        }
      }
    }
    return params;
  }

  /**
   * Transfere les parametres d'appel de la portion de
   * pagecontext situee entre ce page-context et un page-context origine
   */
  public void transferParameters(HttpServletRequest iRequest, PageContextManager iOrigin, UrlBuilder iUrl)
  {
    // Only levels shared from the root with the origin transfer their parameters, and the loop
    // stops at the first difference, e.g. origin [A, B, X] and this [A, B, C] transfer A's and B's
    // only.
    if (iOrigin == null) return;

    List<PageContextManager> chainOrigin = getManagerChain(iOrigin);
    List<PageContextManager> chainThis = getManagerChain(this);
    int len = Math.min(chainOrigin.size(), chainThis.size());

    for (int i=0;i<len;i++)
    {
      if (chainThis.get(i) != chainOrigin.get(i)) return;
      chainThis.get(i).selfTransferParameters(iRequest, iUrl);
    }
  }

  /**
   * Met a jour le pageContext courant (conserve celui si possible ou le recree
   * @param iRequest requete
   * @return la nouvelle page context courant
   * @throws Exception
   */
  public PageContext updateContext(HttpServletRequest iRequest) throws Exception
  {
    BricksSession session = BricksSession.getSession(iRequest);

    // Null when the session has no current context, in which case every level is created.
    List<PageContext> chainContext = getContextChain(session.getCurrentPageContext());
    List<PageContextManager> chainMgr = getManagerChain(this);

    PageContext context = null;
    boolean matches = true;

    for (int i=0;i<chainMgr.size();i++)
    {
      if (matches)
      {
        // A level is kept only if the current context at the same depth belongs to this manager
        // and still matches the request.
        if (chainContext == null || i >= chainContext.size() || chainContext.get(i).getContextManager() != chainMgr.get(i))
          matches = false;
        else
        {
          PageContext curContext = chainContext.get(i);
          if (chainMgr.get(i).selfContextMatchesRequest(iRequest, curContext))
            context = curContext;
          else
            matches = false;
        }
        // At the first mismatch, every current context from this depth down is quit, deepest
        // first; this runs once, since matches then stays false.
        if (!matches && chainContext != null)
        {
          for (int n=chainContext.size()-1;n>=i;n--)
            chainContext.get(n).quit(iRequest);
        }
      }


      if (!matches)
      {
        // The new context's parent is the context of the level above, whether kept or just
        // created; at depth 0 it is null.
        context = chainMgr.get(i).selfCreateContext(iRequest, context);
        context.load(iRequest);
      }
    }


    // Deeper levels of the previous chain, beyond this manager's chain, are quit too (deepest
    // first): going from a page whose context extends this one back to this one leaves them.
    if (matches && chainContext != null)
    {
      for (int n=chainContext.size()-1;n>=chainMgr.size();n--)
        chainContext.get(n).quit(iRequest);
    }
    // Needed because quit resets the session's current context to the quitting context's parent,
    // so the deepest context must be made current again.
    context.setCurrent(iRequest);
    return context;
  }

  public boolean isAuthorized(HttpServletRequest iRequest)
  {
    // Parent levels are asked first; any level refusing denies the request.
    if (getParent() != null && getParent().isAuthorized(iRequest) == false)
      return false;
    return selfIsAuthorized(iRequest);
  }

  public Type getBeanGenericType(String iName) throws IBeanProvider.UnresolvedBeanError
  {
    // A non-null answer from this level hides any parent's answer for the same name; null at every
    // level gives null.
    Type t = selfGetBeanGenericType(iName);
    if (t != null) return t;
    if (getParent() != null) return getParent().getBeanGenericType(iName);
    return null;
  }

  public Class<?> getBeanType(String iName) throws IBeanProvider.UnresolvedBeanError
  {
    Class<?> c = selfGetBeanType(iName);
    if (c != null) return c;
    if (getParent() != null) return getParent().getBeanType(iName);
    return null;
  }

  public Object getBeanValue(HttpServletRequest iRequest, String iName) throws Exception
  {
    Object val = selfGetBeanValue(iRequest, iName);
    if (val != null) return val;
    if (getParent() != null) return getParent().getBeanValue(iRequest, iName);
    return null;
  }
}
