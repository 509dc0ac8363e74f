package com.elvabex.infra.bricks.session;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.impl.context.BricksSessionImpl;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * La session Bricks d'un utilisateur: l'application, la locale, le contexte de page courant et
 * des attributs. Elle est rangee dans la session HTTP.
 */
public abstract class BricksSession
{
	/**
	 * @param iRequest la requete
	 * @return la session Bricks de l'utilisateur, null s'il n'en a pas encore
	 */
	public static BricksSession getSession(HttpServletRequest iRequest)
	{
		return BricksSessionImpl.getSession(iRequest);
	}

	/**
	 * @return la requete en cours de traitement par le thread courant, null hors requete
	 */
	public static HttpServletRequest getCurrentRequest()
	{
		return BricksSessionImpl.getCurrentRequest();
	}

	public abstract Application getApplication();

	/**
	 * @return la locale de l'utilisateur (celle de sa configuration de locale)
	 */
	public abstract Locale getLocale();

	/**
	 * @return la configuration de locale, null avant la premiere requete servie
	 */
	public abstract ILocaleConfig getLocaleConfig();

	public abstract PageContext getCurrentPageContext();

	public abstract Object getAttribute(String iName);

	public abstract void setAttribute(String iName, Object iValue);
}
