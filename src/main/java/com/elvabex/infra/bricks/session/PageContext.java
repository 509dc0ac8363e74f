package com.elvabex.infra.bricks.session;

import com.elvabex.infra.bricks.components.base.page.ctx.IPageContextDef;
import com.elvabex.infra.bricks.impl.context.BricksSessionImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Le context associe a la resolution d'une page (rendu de page)
 * 
 * 
 */
public abstract class PageContext {
	/**
	 * One link of a context chain. Attributes and listeners belong to this link only, and reads
	 * fall back to the parent.
	 */
	private IPageContextDef contextManager;
	private PageContext parent;
	private HashMap<String, Object> _name2Attr = new HashMap<String, Object>();
	private List<IPageContextListener> _listeners;

	public PageContext(IPageContextDef contextManager, PageContext parent) {
		this.contextManager = contextManager;
		this.parent = parent;
	}

	public PageContext getParent() {
		return parent;
	}

	// ------------------------------------------------------------------------------
	// Gestion des attributs:
	/**
	 * Retourne l'attribut associe au nom. Si l'attributs n'est pas defini dans
	 * ce contexte, le getAttribute est propage vers le contexte parent
	 * 
	 * @param iName
	 *            le nom de l'attribut
	 */
	public Object getAttribute(String iName) {
		// A stored null counts as absent, so storing null never hides a parent value; the lookup
		// falls through.
		Object o = _name2Attr.get(iName);
		if (o != null)
			return o;
		if (parent != null)
			return parent.getAttribute(iName);
		return null;
	}

	/**
	 * Retourne les noms des attributs definis dans ce contexte
	 */
	public Set<String> getAttributeNames() {
		// Only this context's own names, not the parent's; the returned key set is a live view of
		// the map.
		return _name2Attr.keySet();
	}

	/**
	 * Supprime l'attribut du contexte
	 * 
	 * @param iName
	 *            le nom de l'attribut
	 */
	public void removeAttribute(String iName) {
		_name2Attr.remove(iName);
	}

	/**
	 * Met a jour un attribut dans le context
	 */
	public void setAttribute(String iName, Object iValue) {
		_name2Attr.put(iName, iValue);
	}

	// ------------------------------------------------------------------------------
	public IPageContextDef getContextManager() {
		return contextManager;
	}

	// ------------------------------------------------------------------------------
	// Listeners/Observers
	public void addListener(IPageContextListener listener) {
		// The list is created on the first listener only; contexts without listeners keep it null.
		if (_listeners == null)
			_listeners = new ArrayList<IPageContextListener>(1);
		_listeners.add(listener);
	}

	// ------------------------------------------------------------------------------
	// LOAD
	/**
	 * Met a jour le context courant de la session BricksSession. Ne charge pas
	 * le context (ne fait pas d'appel a load)
	 * 
	 * @param iRequest
	 * @throws Exception
	 */
	public void setCurrent(HttpServletRequest iRequest) throws Exception {
		BricksSessionImpl.getSession(iRequest).setCurrentPageContext(this);
	}

	// ------------------------------------------------------------------------------
	// Chargement et dechargement:
	/**
	 * Charge le contexte de page en memoire
	 */
	public void load(HttpServletRequest iRequest) throws Exception {
		// Becomes current before doLoad so loading code sees it. On failure current is reset to
		// null, not to the parent.
		BricksSessionImpl.getSession(iRequest).setCurrentPageContext(this);
		try {
			doLoad(iRequest);
		} catch (Exception ex) {
			BricksSessionImpl.getSession(iRequest).setCurrentPageContext(null);
			throw ex;
		}
	}

	/**
	 * Runs with this context already set as current.
	 */
	protected abstract void doLoad(HttpServletRequest iRequest) throws Exception;

	/**
	 * Decharge le contexte de page
	 */
	public void quit(HttpServletRequest iRequest) throws Exception {
		// Order: mark current, notify listeners, doQuit, then hand current to the parent. If a
		// listener or doQuit throws, this context stays current.
		BricksSessionImpl.getSession(iRequest).setCurrentPageContext(this);
		if (_listeners != null) {
			for (IPageContextListener listener : _listeners)
				listener.onQuit(iRequest, this);
		}

		doQuit(iRequest);
		BricksSessionImpl.getSession(iRequest).setCurrentPageContext(parent);
	}

	protected abstract void doQuit(HttpServletRequest iRequest) throws Exception;

}
